/*
 * Fetches the signed-in user's profile in two ways, each encrypting its request and delivering the
 * reply through a listener. loadUserData puts the user fields, as a string under PostData, inside
 * an envelope that names the User controller and GetIndexUser action, and sends it through
 * NetWorks.getIndexUser. loadIndexUserDataOld serializes a GetUserInfoRequest with Gson and sends
 * it through NetWorks.getIndexUserOld. Both read the user ID from the LoginStatus preferences and
 * the device fields from CommonRequestUtil, DES-encrypt the UTF-8 JSON into a RequestDTO, and
 * return a subscriber that passes callbacks on to the listener.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.GetUserInfoRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUzaiproFragmentModel1 {
	public interface OnLoadUserDataListener {
		void onLoadUserDataCompleted();

		void onLoadUserDataError(Throwable e);

		void onLoadUserDataNext(ReceiveDTO dto);
	}

	/**
	 * Makes no connectivity check and shows no dialog; if encryption or dispatch throws, it logs,
	 * returns null and calls no listener method.
	 */
	public NetWorksSubscriber loadUserData(Context context,
			final OnLoadUserDataListener listener) {
		NetWorksSubscriber subscriber = null;
		SharedPreferences loginPrf = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField field = CommonRequestUtil
				.buildCommonRequestField(context);
		// 请求json
		JSONObject jsonObject = new JSONObject();
		JSONObject bodyobj = new JSONObject();
		// 请求参数
		try {
			// The inner object uses capitalized keys (UserId, StartCity, PhoneType, PhoneToken,
			// PhoneVersion), while the outer envelope uses lower-camel device keys.
			jsonObject.put("UserId",
					loginPrf.getString("uzaiId", "0"));
			jsonObject.put("StartCity", field.getStartCity());
			jsonObject.put("PhoneType", field.getPhoneType());
			// An absent or empty push token is sent as "0".
			jsonObject.put(
					"PhoneToken",
					AppConfig.phoneToken != null && !"".equals(AppConfig.phoneToken) ? AppConfig.phoneToken
							: "0");
			jsonObject.put("PhoneVersion",
					field.getPhoneVersion());

			bodyobj.put("clientSource", field.getClientSource());
			bodyobj.put("phoneID", field.getPhoneID());
			bodyobj.put("phoneType", field.getPhoneType());
			bodyobj.put("phoneVersion", field.getPhoneVersion());
			bodyobj.put("startCity", field.getStartCity());
			// Reads the start city's display name from the StartCity preferences, defaulting to 北京
			// when none is stored.
			bodyobj.put("StartCityName",
					new SharedPreferencesUtils(context, "StartCity")
							.getString("name", "北京"));
			bodyobj.put("Path", "http://service.example/api/");
			bodyobj.put("ControllerName", "User");
			bodyobj.put("ActionName", "GetIndexUser");
			// The inner object goes in through toString, so the outer JSON holds it as an escaped
			// string value rather than a nested object.
			bodyobj.put("PostData", jsonObject.toString());

		} catch (JSONException e1) {
			// A JSONException only prints a stack trace; whatever keys were put before it are
			// still encrypted and sent.
			e1.printStackTrace();
		}

		// 加密
		try {
			String risetext = DesCipher.desEncrypt(bodyobj.toString().getBytes(
					"UTF-8"), "DES_KEY_PLACEHOLDER");
			RequestDTO requestDTO = new RequestDTO();
			requestDTO.setContent(risetext);
			subscriber = getLoadUserDataListener(listener);

			NetWorks.getIndexUser(requestDTO, subscriber);
		} catch (Exception e) {
			LogUtil.i(context, e.toString());
			subscriber = null;
		}
		return subscriber;
	}

	private NetWorksSubscriber getLoadUserDataListener(
			final OnLoadUserDataListener listener) {
		return new NetWorksSubscriber<ReceiveDTO>() {
			@Override
			public void onCompleted() {
				super.onCompleted();
				listener.onLoadUserDataCompleted();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				listener.onLoadUserDataError(e);
			}

			@Override
			public void onNext(ReceiveDTO receiveDTO) {
				super.onNext(receiveDTO);
				listener.onLoadUserDataNext(receiveDTO);
			}
		};

	}

	/**
	 * Listener for loadIndexUserDataOld; its methods are reached only through the subscriber,
	 * because that method reports neither offline nor encryption failures itself.
	 */
	public interface OnLoadIndexUserDataListenerOld {
		void onLoadIndexUserDataCompleted();

		void onLoadIndexUserDataError(Throwable e);

		void onLoadIndexUserDataNext(ReceiveDTO dto);
	}

	// 获取用户个人信息
	public NetWorksSubscriber loadIndexUserDataOld(Context context,
			final OnLoadIndexUserDataListenerOld listener) {
		// Stays null, with no listener call, when offline or when encryption or dispatch throws;
		// otherwise it becomes the subscriber attached to the request.
		NetWorksSubscriber subscriber = null;

		if (!NetworkUtil.isWifiConnected(context)
				&& !NetworkUtil.isMobileConnected(context)) {
			return subscriber;
		}
		SharedPreferences loginPrf = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
		CommonRequestField field = CommonRequestUtil
				.buildCommonRequestField(context);

		getUserInfoRequest.setClientSource(field.getClientSource());
		getUserInfoRequest.setPhoneID(field.getPhoneID());
		getUserInfoRequest.setPhoneType(field.getPhoneType());
		getUserInfoRequest.setPhoneVersion(field.getPhoneVersion());
		getUserInfoRequest.setStartCity(field.getStartCity());
		getUserInfoRequest.setUserID(loginPrf.getString(
				"uzaiId", "0"));
		// Unlike loadUserData, this request also carries the stored session token, which is empty
		// when none is stored.
		getUserInfoRequest.setUzaiToken(loginPrf.getString(
				"token", ""));

		// As in loadUserData, an absent or empty push token becomes "0".
		getUserInfoRequest
				.setPhoneToken(AppConfig.phoneToken != null
						&& !"".equals(AppConfig.phoneToken) ? AppConfig.phoneToken
						: "0");

		Gson gson = new Gson();
		String json = gson.toJson(getUserInfoRequest);

		// 加密
		try {
			String risetext = DesCipher.desEncrypt(json.getBytes("UTF-8"),
					"DES_KEY_PLACEHOLDER");
			RequestDTO requestDTO = new RequestDTO();
			requestDTO.setContent(risetext);
			subscriber = getLoadIndexUserDataSubscriberOld(listener);

			NetWorks.getIndexUserOld(requestDTO, subscriber);
		} catch (Exception e) {
			LogUtil.i(context, e.toString());
			subscriber = null;
		}

		return subscriber;
	}

	private NetWorksSubscriber getLoadIndexUserDataSubscriberOld(
			final OnLoadIndexUserDataListenerOld listener) {
		return new NetWorksSubscriber<ReceiveDTO>() {
			@Override
			public void onCompleted() {
				super.onCompleted();
				listener.onLoadIndexUserDataCompleted();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				listener.onLoadIndexUserDataError(e);
			}

			@Override
			public void onNext(ReceiveDTO receiveDTO) {
				super.onNext(receiveDTO);
				listener.onLoadIndexUserDataNext(receiveDTO);
			}
		};
	}
}
