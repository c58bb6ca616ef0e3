/*
 * Sends an encrypted request for the stored user's score data under a given template ID and passes
 * the reply to an OnMyJiFenListener. asynLoadData checks connectivity and shows a loading dialog.
 * It then fills the request from the common device fields and the stored user ID, serializes it
 * with Gson, DES-encrypts the UTF-8 JSON and hands it to NetWorks.getUserScore. The subscriber
 * built by getMyJiFenSubscriber passes each callback on to the matching listener method once the
 * base class has handled it.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyJiFenInfoRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

public class MyJiFenModel {
	/**
	 * Receives the outcome of asynLoadData; onMyJiFenError is also called directly, before any
	 * request goes out, when there is no connection or encryption fails.
	 */
	public interface OnMyJiFenListener {
		void onMyJiFenCompleted();

		void onMyJiFenError(Throwable e);

		void onMyJiFenNext(ReceiveDTO dto);
	}

	/**
	 * Returns the subscriber bound to the request, or null when offline or when encryption or
	 * dispatch throws, both after the listener has been told; context must be an Activity because
	 * the loading dialog casts it.
	 */
	public NetWorksSubscriber asynLoadData(Context context,String templateID,final OnMyJiFenListener listener) {
		NetWorksSubscriber subscriber = null;

		if (!NetworkUtil.isWifiConnected(context)
				&& !NetworkUtil.isMobileConnected(context)) {
			// With neither Wi-Fi nor mobile data the listener gets a SocketTimeoutException, so
			// callers handle being offline the same way as a timeout.
			listener.onMyJiFenError(new SocketTimeoutException());
			return subscriber;
		}
		ViewUtil.showLoadingDialog((Activity)context);

		MyJiFenInfoRequest jiFenRequest = new MyJiFenInfoRequest();
		SharedPreferences loginPrf = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		// Falls back to "0" when no user ID is stored under LoginStatus.
		String uzaiID = loginPrf.getString("uzaiId", "0");
		CommonRequestField field = CommonRequestUtil
				.buildCommonRequestField(context);

		jiFenRequest.setClientSource(field.getClientSource());
		jiFenRequest.setPhoneID(field.getPhoneID());
		jiFenRequest.setPhoneType(field.getPhoneType());
		jiFenRequest.setPhoneVersion(field.getPhoneVersion());
		jiFenRequest.setStartCity(field.getStartCity());
		jiFenRequest.setUserID(uzaiID);

		jiFenRequest.setTemplateID(templateID);

		Gson gson = new Gson();
		String json = gson.toJson(jiFenRequest);

		LogUtil.i(context, "REQUEST JSONSting =>>" + json);

		// 加密
		try {
			String risetext = DesCipher.desEncrypt(json.getBytes("UTF-8"),
					"DES_KEY_PLACEHOLDER");
			RequestDTO requestDTO = new RequestDTO();
			requestDTO.setContent(risetext);
			// Built before dispatch so the same instance is both driven by NetWorks and returned
			// to the caller as a handle on the request.
			subscriber = getMyJiFenSubscriber(listener);

			NetWorks.getUserScore(requestDTO, subscriber);
		} catch (Exception e) {
			LogUtil.i(context, e.toString());
			listener.onMyJiFenError(e);
			// A null return tells the caller that no request is in flight.
			subscriber = null;
		}

		return subscriber;
	}

	private NetWorksSubscriber getMyJiFenSubscriber(
			final OnMyJiFenListener listener) {
		return new NetWorksSubscriber<ReceiveDTO>() {
			@Override
			public void onCompleted() {
				// The base handling runs first, then the listener, and the same order holds in
				// onError and onNext.
				super.onCompleted();
				listener.onMyJiFenCompleted();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				listener.onMyJiFenError(e);
			}

			@Override
			public void onNext(ReceiveDTO receiveDTO) {
				super.onNext(receiveDTO);
				listener.onMyJiFenNext(receiveDTO);
			}
		};
	}
}
