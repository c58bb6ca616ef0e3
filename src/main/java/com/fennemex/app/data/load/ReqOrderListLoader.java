package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.OrderDTO;
import com.fennemex.app.domain.demand.ReqOrderListDemand;
import com.fennemex.app.domain.receive.RepOrderListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看用户订单列表 (每页10条, startIndex从1开始)
 */
public class ReqOrderListLoader {

	public RepOrderListReceive getOrderListByUserID(Context context, int listCondition,
			int startIndex, int orderType) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		ReqOrderListDemand demand = new ReqOrderListDemand();
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
		demand.setUzaiToken(settings.getString("token", null));
		demand.setListCondition(listCondition);
		demand.setStartIndex(startIndex);
		demand.setCount(10);
		demand.setOrderType(orderType);
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		String result = HttpRequestResponseManager.getRequestForPost("Order.svc/GetOrderListByUserID", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		Map<String, Class> map = new HashMap<String, Class>();
		map.put("OrderList", OrderDTO.class);
		map.put("ImageUrls", ImageDTO.class);
		return (RepOrderListReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				RepOrderListReceive.class, map);
	}
}
