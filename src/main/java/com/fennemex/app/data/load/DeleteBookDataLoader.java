/*
 * Cancels a booked order through MobileOrder450/CancelOrder. The signed-in user's id and token
 * from the LoginStatus preferences, the common request fields, the order id and the reason go into
 * a CanceOrderDemand. The reply is mapped to a ResponseDTOReceive, or the method returns null when
 * the reply is empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.CanceOrderDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 取消预订
 * @ClassName DeleteBookDataLoader
 */
public class DeleteBookDataLoader {
	private String TAG = "DeleteBookDataLoader";
	
	/**
	 * 取消预订
	 * @param orderID 订单ID
	 * @param cancelReason 取消原因
	 * @return ResponseDTOReceive
	 * */
	public ResponseDTOReceive cancelBookData(Context context, long orderID,String cancelReason) throws Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		CanceOrderDemand canceOrderDemand = null;//取消订单请求参数实体
		ResponseDTOReceive receive = null;
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);//获取登录信息
		canceOrderDemand = new CanceOrderDemand();
		
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		canceOrderDemand.setStartCity(commonField.getStartCity());
		canceOrderDemand.setPhoneID(commonField.getPhoneID());
		canceOrderDemand.setPhoneVersion(commonField.getPhoneVersion());
		canceOrderDemand.setClientSource(commonField.getClientSource());
		
		// A missing stored id falls back to "-1" and is sent as UserID -1. A non-numeric stored
		// value throws NumberFormatException before the request, and a missing token is sent as
		// null.
		canceOrderDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		canceOrderDemand.setUzaiToken(settings.getString("token",null));
		// orderID and cancelReason are set here without any checks.
		canceOrderDemand.setOrderID(orderID);
		canceOrderDemand.setCancelReason(cancelReason);
		jsonObj = JSONConversionUtil.bean2Json(canceOrderDemand);
		// 请求体含登录令牌，不写入日志
		LogUtil.i(this, "REQUEST JSONSting =>> (credentials omitted)");
		resultJSONstr = HttpRequestResponseManager.getRequestForPost("MobileOrder450/CancelOrder", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + resultJSONstr);
		// Only a null or empty reply gives null; exceptions from the POST, replaceSign or parsing
		// propagate.
		if (resultJSONstr != null && resultJSONstr.length() > 0) {
			resultJSONstr = StringDealUtil.replaceSign(resultJSONstr);
			jsonObj = new JSONObj(resultJSONstr);
			receive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(jsonObj,ResponseDTOReceive.class, null);
		}
		return receive;
	}
}
