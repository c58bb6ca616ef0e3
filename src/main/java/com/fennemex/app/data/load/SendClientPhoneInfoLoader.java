package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ClientPhoneInfoDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 上传手机推送令牌
 */
public class SendClientPhoneInfoLoader {

	public ResponseDTOReceive sendClientPhoneInfo(Context context, long uzaiID, String phoneToken)
			throws Exception {
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		ClientPhoneInfoDemand demand = new ClientPhoneInfoDemand();
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setUzaiID(uzaiID);
		demand.setPhoneToken(phoneToken);
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + json.toString());
		String result = HttpRequestResponseManager.getRequestForPost("Common.svc/SendClientPhoneInfo", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		return (ResponseDTOReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				ResponseDTOReceive.class, null);
	}
}
