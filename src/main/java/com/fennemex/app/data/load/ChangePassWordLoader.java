/*
 * Changes the signed-in user's password through MobileUser450/ChangePassWord. It reads the user id
 * and token saved in the LoginStatus preferences and puts them, the common request fields and both
 * passwords into a ReqChangePassWordDemand. It then maps the reply to a ResponseDTOReceive, or
 * returns null when the reply is empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqChangePassWordDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 修改密码任务
 * @ClassName ChangePassWordLoader
 */
public class ChangePassWordLoader {
	private String TAG = "ChangePassWordLoader";
	
	/**
	 * 修改密码
	 * */
	public ResponseDTOReceive changePasswod(Context context, String oldPassString, String newsString)throws Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		ReqChangePassWordDemand reqchangepassworddemand = null;//修改密码请求参数实体
		ResponseDTOReceive receive = null;
		
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);//获取登录信息
		reqchangepassworddemand = new ReqChangePassWordDemand();
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		reqchangepassworddemand.setStartCity(commonField.getStartCity());
		reqchangepassworddemand.setPhoneID(commonField.getPhoneID());
		reqchangepassworddemand.setPhoneVersion(commonField.getPhoneVersion());
		reqchangepassworddemand.setClientSource(commonField.getClientSource());
		// With no stored id, the default "-1" parses to -1L and is sent as the UserID; a stored
		// value that is not a whole number makes Long.parseLong throw NumberFormatException before
		// any request is made.
		reqchangepassworddemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		// A missing token is sent as null.
		reqchangepassworddemand.setUzaiToken(settings.getString("token",null));
		reqchangepassworddemand.setOldPassWord(oldPassString);
		reqchangepassworddemand.setNewPassWord(newsString);
		jsonObj = JSONConversionUtil.bean2Json(reqchangepassworddemand);
		// 请求体含密码和令牌，不写入日志
		LogUtil.i(this, "REQUEST JSONSting =>> (credentials omitted)");
		resultJSONstr = HttpRequestResponseManager.getRequestForPost("MobileUser450/ChangePassWord", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + resultJSONstr);
		// Parse and conversion failures propagate to the caller; only a null or empty reply is
		// mapped to a null result.
		if (resultJSONstr != null && resultJSONstr.length() > 0) {
			resultJSONstr = StringDealUtil.replaceSign(resultJSONstr);
			jsonObj = new JSONObj(resultJSONstr);
			receive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(jsonObj,ResponseDTOReceive.class, null);
		}
		return receive;
	}
}
