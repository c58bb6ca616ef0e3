package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqUzaiTokenDemand;
import com.fennemex.app.domain.receive.UserMessageCountReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 获取用户未读消息数
 */
public class MessageCountDataLoader {

	public UserMessageCountReceive getMessageCount(Context context) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		ReqUzaiTokenDemand demand = new ReqUzaiTokenDemand();
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		demand.setUzaiToken(settings.getString("token", null));
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		String result = HttpRequestResponseManager.getRequestForPost("User.svc/UnReadMemberMessage", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		return (UserMessageCountReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				UserMessageCountReceive.class, null);
	}
}
