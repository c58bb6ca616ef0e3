package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.CommentOrderDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 提交订单点评 (含Base64图片)
 */
public class TravelOrderCommentLoader {

	public ResponseDTOReceive commitConmentBack(CommentOrderDemand demand, Context context) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setUserID(String.valueOf(Long.parseLong(settings.getString("uzaiId", "-1"))));
		demand.setUzaiToken(settings.getString("token", null));
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		LogUtil.i(this, "REQUEST OrderID =>>" + demand.getOrderID());
		String result = HttpRequestResponseManager.getRequestForPost("Order.svc/CommentOrder", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		return (ResponseDTOReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				ResponseDTOReceive.class, null);
	}
}
