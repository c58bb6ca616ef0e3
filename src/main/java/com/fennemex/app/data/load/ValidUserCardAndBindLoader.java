package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.demand.UserCardValidDemand;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 会员卡验证并绑定到当前用户
 */
public class ValidUserCardAndBindLoader {

	public CommonResponseField validUserCardAndBind(String cardNum, Context context) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		UserCardValidDemand demand = new UserCardValidDemand();
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setUserCardNum(cardNum);
		demand.setUserID(String.valueOf(Long.parseLong(settings.getString("uzaiId", "-1"))));
		demand.setUzaiToken(settings.getString("token", null));
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		String result = HttpRequestResponseManager.getRequestForPost("User.svc/ValidUserCardAndBind", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		return (CommonResponseField) JSONConversionUtil.json2Bean(new JSONObject(result),
				CommonResponseField.class, null);
	}
}
