/*
 * Sends an edited TravelDreamDTO for the logged-in user to User.svc/ModifyTravelDream, using the
 * user ID and token from the LoginStatus preferences, and passes the parsed ResponseDTOReceive to
 * the ILoadDataResponse callback. The request runs on the caller's thread. Any exception,
 * including one raised by the callback, is posted to the Handler with what 2 and the exception in
 * obj. Replies are logged, long ones in 1500-character pieces.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.TravelDreamDTO;
import com.fennemex.app.domain.demand.ModifyTravelDreamDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

public class TravelDreamModifyDataLoader {

	private String TAG = "TravelDreamModifyDataLoader";
	private ILoadDataResponse responseInterface;
	private Context context;

	/**
	 * The callback receives every result, and the Context supplies both the preferences and the
	 * common request fields.
	 */
	public TravelDreamModifyDataLoader(ILoadDataResponse response, Context mContext) {
		this.responseInterface = response;
		this.context = mContext;
	}

	/** 修改用户梦想清单 */
	public void modifyTravelDream(Handler mHandler, TravelDreamDTO mTravelDreamDTO) {

		try {
			responseInterface.onLoadDataComplete(modifyTravelDream(mTravelDreamDTO));
		} catch (Exception e) {
			// what 2 marks a failure, and the exception object travels as the payload.
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			mHandler.sendMessage(msg);
		}
	}

	private ResponseDTOReceive modifyTravelDream(TravelDreamDTO mTravelDreamDTO) throws Exception {
		ResponseDTOReceive mResponseDTOReceive = null;

		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(context);

		ModifyTravelDreamDemand mDemand = new ModifyTravelDreamDemand();
		mDemand.setStartCity(mCommReqField.getStartCity());
		mDemand.setPhoneID(mCommReqField.getPhoneID());
		mDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mDemand.setClientSource(mCommReqField.getClientSource());
		// With no stored id, -1 is sent; with no stored token, null is sent. A non-numeric id
		// makes parseLong throw, and the exception is routed to the Handler.
		mDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		mDemand.setUzaiToken(settings.getString("token", null));
		// The caller's DTO is placed into the request as the TravelDream field without any checks.
		mDemand.setTravelDream(mTravelDreamDTO);

		JSONObject mJson = JSONConversionUtil.bean2Json(mDemand);
		// 请求内容含用户token，不写入日志
		LogUtil.i(this, "REQUEST User.svc/ModifyTravelDream");

		String jsonResult = HttpRequestResponseManager.getRequestForPost("User.svc/ModifyTravelDream", mJson);

		// Long replies are logged in 1500-character pieces, with the piece count rounded up: 3000
		// characters gives 2 pieces, 0–1500 and 1500–3000.
		if (jsonResult.length() > 1500) {

			int intLenght = 0;
			if (jsonResult.length() % 1500 == 0) {
				intLenght = jsonResult.length() / 1500;
			} else {
				intLenght = jsonResult.length() / 1500 + 1;
			}

			for (int i = 0; i < intLenght; i++) {

				LogUtil.i(this, jsonResult.substring(i * 1500, (i + 1) * 1500));
				if (intLenght - i == 2) {
					LogUtil.i(this, jsonResult.substring((i + 1) * 1500, jsonResult.length()));
					break;
				}
			}
		} else {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonResult);
		}

		// An empty reply leaves the result null, and that null is what the callback receives.
		if (jsonResult != null && jsonResult.length() > 0) {

			// 服务器返回的特殊字符串处理
			jsonResult = StringDealUtil.replaceSign(jsonResult);

			mResponseDTOReceive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), ResponseDTOReceive.class, null);
		}

		return mResponseDTOReceive;
	}

}
