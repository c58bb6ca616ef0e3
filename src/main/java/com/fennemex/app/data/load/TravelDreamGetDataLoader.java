/*
 * Loads the logged-in user's travel dream list from User.svc/GetTravelDream, using the user ID and
 * token stored in the LoginStatus preferences, and hands the parsed TravelDreamReceive to the
 * ILoadDataResponse callback. The work runs on the caller's thread. Any exception, including one
 * thrown inside the callback, is posted to the Handler with what 2 and the exception in obj.
 * Replies are logged, long ones in 1500-character pieces.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqUzaiTokenDemand;
import com.fennemex.app.domain.receive.TravelDreamReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

public class TravelDreamGetDataLoader {

	private String TAG = "TravelDreamGetDataLoader";
	private ILoadDataResponse responseInterface;
	private Context context;

	/**
	 * The callback receives every result, and the Context supplies both the preferences and the
	 * common request fields.
	 */
	public TravelDreamGetDataLoader(ILoadDataResponse response, Context mContext) {
		this.responseInterface = response;
		this.context = mContext;
	}

	/** 获取用户梦想清单 */
	public void loadingTravelDream(Handler mHandler) {

		try {
			responseInterface.onLoadDataComplete(getTravelDream());
		} catch (Exception e) {
			// what 2 marks a failure, and the exception object travels as the payload.
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			mHandler.sendMessage(msg);
		}

	}

	private TravelDreamReceive getTravelDream() throws Exception {

		TravelDreamReceive mTravelDreamReceive = null;

		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		
		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(context);
		ReqUzaiTokenDemand mReqUzaiTokenDemand = new ReqUzaiTokenDemand();
		mReqUzaiTokenDemand.setStartCity(mCommReqField.getStartCity());
		mReqUzaiTokenDemand.setPhoneID(mCommReqField.getPhoneID());
		mReqUzaiTokenDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mReqUzaiTokenDemand.setClientSource(mCommReqField.getClientSource());
		// With no stored id, -1 is sent; with no stored token, null is sent. A non-numeric id
		// makes parseLong throw, and the exception ends up in the Handler.
		mReqUzaiTokenDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		mReqUzaiTokenDemand.setUzaiToken(settings.getString("token", null));
		
		JSONObject mJson = JSONConversionUtil.bean2Json(mReqUzaiTokenDemand);
		// 请求内容含用户token，不写入日志
		LogUtil.i(this, "REQUEST User.svc/GetTravelDream");

		String jsonResult = HttpRequestResponseManager.getRequestForPost("User.svc/GetTravelDream", mJson);

		// Long replies are logged in 1500-character pieces, with the piece count rounded up: 3200
		// characters gives 3 pieces, and the last piece runs to the end of the string.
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

			mTravelDreamReceive = (TravelDreamReceive) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), TravelDreamReceive.class, null);
		}
		
		return mTravelDreamReceive;
	}
}
