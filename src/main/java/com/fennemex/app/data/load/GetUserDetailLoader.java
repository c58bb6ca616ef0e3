/*
 * Fetches the signed-in user's details. The user ID and token saved in the "LoginStatus"
 * preferences are added to the common request fields and posted to User.svc/GetUserDetail. The
 * reply is parsed into a RepUserDetailReceive, or the method returns null when the reply is empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqUzaiTokenDemand;
import com.fennemex.app.domain.receive.RepUserDetailReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 获取用户详细信息
 *
 */
public class GetUserDetailLoader {
	private String TAG = "GetUserDetailLoader";

	/**
	 * 获取用户信息
	 * @param context
	 */
	public RepUserDetailReceive getUserDetails(Context context) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE); // LoginStatus这是SharedPreferences的名字
		
		ReqUzaiTokenDemand mReqUzaiTokenDemand = new ReqUzaiTokenDemand();
		CommonRequestField requestfield = CommReqFieldValuePackag.getCommReqField(context);
		mReqUzaiTokenDemand.setStartCity(requestfield.getStartCity());
		mReqUzaiTokenDemand.setPhoneID(requestfield.getPhoneID());
		mReqUzaiTokenDemand.setPhoneVersion(requestfield.getPhoneVersion());
		mReqUzaiTokenDemand.setClientSource(requestfield.getClientSource());
		// With no stored "uzaiId" the ID sent is -1 and the token is null. A stored value that is
		// not a decimal number makes Long.parseLong throw NumberFormatException out of this
		// method.
		mReqUzaiTokenDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		mReqUzaiTokenDemand.setUzaiToken(settings.getString("token", null));
		JSONObject json = JSONConversionUtil.bean2Json(mReqUzaiTokenDemand);
		// 请求体含登录令牌，不写入日志
		LogUtil.i(this, "REQUEST JSONSting =>> User.svc/GetUserDetail");
		String mData = HttpRequestResponseManager.getRequestForPost(
				"User.svc/GetUserDetail", json);
		// Only the reply is logged, and it is written in full.
		LogUtil.i(this, "RECEIVE JSONSting =>>" + mData);

		RepUserDetailReceive mRepUserDetailReceive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsO = new JSONObject(mData);

			// Null is passed for the element-class map because no array fields are mapped for this
			// reply.
			mRepUserDetailReceive = (RepUserDetailReceive) JSONConversionUtil
					.json2Bean(jsO, RepUserDetailReceive.class, null);
			
		}
		return mRepUserDetailReceive;
	}

}
