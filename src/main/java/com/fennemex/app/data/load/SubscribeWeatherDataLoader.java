/*
 * Submits a weather subscription for a mobile number and city to Common.svc/SubscribeToTheWeather
 * and delivers the parsed CommonResponseField through the ILoadDataResponse callback given to the
 * constructor. The public method runs the request on the caller's thread. Any exception, whether
 * from the request, from parsing or from the callback itself, is posted to the supplied Handler
 * with what 2 and the exception in obj. The callback receives null when the reply is empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.demand.SubscribeToTheWeatherDemand;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

public class SubscribeWeatherDataLoader {

	private String TAG = "SubscribeWeatherDataLoader";

	private ILoadDataResponse responseInterface;
	private Context context;

	/**
	 * The callback receives every result, and the Context is used on each submit to build the
	 * common request fields.
	 */
	public SubscribeWeatherDataLoader(ILoadDataResponse response, Context mContext) {
		this.responseInterface = response;
		this.context = mContext;
	}
	/** 提交天气订阅信息 */
	public void submitSubscribe(String mobile, String city, Handler mHandler) {

		try {
			responseInterface.onLoadDataComplete(submitSubscribe(mobile, city));
		} catch (Exception e) {
			// what 2 marks a failure for the Handler, and the exception object travels as the
			// payload.
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			mHandler.sendMessage(msg);
		}
	}
	private CommonResponseField submitSubscribe(String mobile, String city) throws Exception {

		CommonResponseField mCommonResponseFiel = null;
		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(context);
		SubscribeToTheWeatherDemand mSubscribeToTheWeatherDemand = new SubscribeToTheWeatherDemand();
		mSubscribeToTheWeatherDemand.setStartCity(mCommReqField.getStartCity());
		mSubscribeToTheWeatherDemand.setPhoneID(mCommReqField.getPhoneID());
		mSubscribeToTheWeatherDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mSubscribeToTheWeatherDemand.setClientSource(mCommReqField.getClientSource());
		mSubscribeToTheWeatherDemand.setMobile(mobile);
		mSubscribeToTheWeatherDemand.setCity(city);
		// Every subscription asks for 5 days.
		mSubscribeToTheWeatherDemand.setDays(5);

		JSONObject mJson = JSONConversionUtil.bean2Json(mSubscribeToTheWeatherDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + mJson.toString());

		String jsonResult = HttpRequestResponseManager.getRequestForPost("Common.svc/SubscribeToTheWeather", mJson);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonResult);

		// An empty reply leaves the result null, and that null is what the callback receives.
		if (jsonResult != null && jsonResult.length() > 0) {

			// 服务器返回的特殊字符串处理
			jsonResult = StringDealUtil.replaceSign(jsonResult);

			mCommonResponseFiel = (CommonResponseField) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), CommonResponseField.class, null);

		}

		return mCommonResponseFiel;

	}

}
