/*
 * Builds a paged order-list query for the stored user and sends it DES-encrypted through
 * NetWorks.getOrderList, reporting offline and encryption failures straight to the caller's
 * subscriber. The caller supplies that subscriber and so owns all result callbacks; one Gson
 * instance is kept per model and exposed through getGson.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.OrderlistNewRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;

import java.net.SocketTimeoutException;

public class OrderListNewModel {

	private Gson gson = new Gson();

	public Gson getGson() {
		return gson;
	}

	/**
	 * Page index, page size, order type and order state go into the request unchanged; nothing is
	 * returned, so every outcome reaches the caller through the subscriber.
	 */
	public void getOrderList(Context context, int pageIndex, int pageSize, int ordertype, int ordtState,
							 NetWorksSubscriber subscriber){
		if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
			// Being offline is reported as a SocketTimeoutException before any request is built.
			subscriber.onError(new SocketTimeoutException());
			return ;
		}

		SharedPreferences loginPrf = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

		String uzaiID = loginPrf.getString("uzaiId", "0");
		// With no stored token this is null, and Gson by default leaves null fields out, so the
		// request then carries no token key at all.
		String token = loginPrf.getString("token", null);

		OrderlistNewRequest request = new OrderlistNewRequest();

		CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);

		request.setClientSource(field.getClientSource());
		request.setPhoneID(field.getPhoneID());
		request.setPhoneType(field.getPhoneType());
		request.setPhoneVersion(field.getPhoneVersion());
		request.setStartCity(field.getStartCity());

		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);
		request.setUserId(uzaiID);
		request.setUzaiToken(token);
        request.setOrderType(ordertype);
        request.setOrderState(ordtState);

		// The shared Gson instance is used here, so any change to its configuration also changes
		// this request's JSON.
		String json = gson.toJson(request);

		// reports the error and sends nothing if encryption fails
		String content;
		try {
			content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
		} catch (Exception e) {
			subscriber. onError(e);
			return;
		}

		RequestDTO requestDTO = new RequestDTO();
		requestDTO.setContent(content);

		NetWorks.getOrderList(requestDTO, subscriber);
	}




}
