/*
 * Sends the user's phone and a second contact string, together with the common device and client
 * fields, to Common.svc/RequestSpecialUser and parses the reply into a ResponseDTOReceive. The
 * call is synchronous. An empty reply returns null, and request or parse exceptions propagate to
 * the caller.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.RequestSpecialUserDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

public class RequestSpecialUserLoader {
	
	private String TAG = "RequestSpecialUserLoader";
	
	// 请求客服
	public ResponseDTOReceive requestSpecialUser(Context mContext,String phoneString,String qqString) throws Exception {

		ResponseDTOReceive mResponseDTOReceive = null;

		RequestSpecialUserDemand mDemand = new RequestSpecialUserDemand();
		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(mContext);

		mDemand.setStartCity(mCommReqField.getStartCity());
		mDemand.setPhoneID(mCommReqField.getPhoneID());
		mDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mDemand.setClientSource(mCommReqField.getClientSource());
		mDemand.setUserPhone(phoneString);
		// The qqString argument is sent in the request's UserEmail field.
		mDemand.setUserEmail(qqString);

		JSONObject mJson = JSONConversionUtil.bean2Json(mDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + mJson.toString());

		String jsonResult = HttpRequestResponseManager.getRequestForPost("Common.svc/RequestSpecialUser", mJson);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonResult);

		// A null or empty reply leaves the result null instead of raising an error, so callers
		// must check for null.
		if (jsonResult != null && jsonResult.length() > 0) {

			// 服务器返回的特殊字符串处理
			jsonResult = StringDealUtil.replaceSign(jsonResult);

			mResponseDTOReceive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), ResponseDTOReceive.class, null);
		}

		return mResponseDTOReceive;
	}

}
