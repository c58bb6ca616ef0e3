package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.BillForPayDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 提交账单支付结果; 空响应返回null
 */
public class PayResultDataLoader {

	public ResponseDTOReceive payResult(BillForPayDemand demand, Context context) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		json.put("UserID", Long.parseLong(settings.getString("uzaiId", "-1")));
		json.put("UzaiToken", settings.getString("token", null));
		String result = HttpRequestResponseManager.getRequestForPost("Order.svc/BillForPay", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		ResponseDTOReceive receive = null;
		if (result != null && result.length() > 0) {
			result = StringDealUtil.replaceSign(result);
			receive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
					ResponseDTOReceive.class, null);
		}
		return receive;
	}
}
