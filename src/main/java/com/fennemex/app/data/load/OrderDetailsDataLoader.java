package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.receive.OrderDetailReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 加载订单详情: 按订单ID查询, ID不大于0时按订单编号查询
 */
public class OrderDetailsDataLoader {

	private ILoadDataResponse responseInterface;
	private Context context;

	public OrderDetailsDataLoader(ILoadDataResponse responseInterface, Context context) {
		this.responseInterface = responseInterface;
		this.context = context;
	}

	/**
	 * 后台线程请求, 结果交给responseInterface, 异常以what=2发给handle
	 */
	public void loadingOrderDetails(final long orderID, final String orderCode, final Handler handle) {
		new Thread() {
			@Override
			public void run() {
				try {
					responseInterface.onLoadDataComplete(getOrderDetails(orderID, orderCode));
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = e;
					handle.sendMessage(msg);
				}
			}
		}.start();
	}

	public OrderDetailReceive getOrderDetails(long orderID, String orderCode) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		JSONObject json = JSONConversionUtil.bean2Json(CommReqFieldValuePackag.getCommReqField(context));
		json.put("UserID", Long.parseLong(settings.getString("uzaiId", "-1")));
		json.put("UzaiToken", settings.getString("token", null));
		json.put("OrderID", orderID);
		json.put("OrderCode", orderCode);
		LogUtil.i(this, "REQUEST JSONSting =>> OrderID=" + orderID + " OrderCode=" + orderCode);
		String result = HttpRequestResponseManager.getRequestForPost("Order.svc/GetOrderDetail", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		return (OrderDetailReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				OrderDetailReceive.class, null);
	}
}
