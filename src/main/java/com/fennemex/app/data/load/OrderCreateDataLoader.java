/*
 * Submits a new order. The caller's prepared OrderCreateDemand gets the common request fields
 * stamped on and is posted to Order.svc/CreateOrder. The reply is parsed into an
 * OrderCreateReceive, or null if the reply is empty. The Context kept from construction is used
 * only to read those common fields.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.OrderCreateDemand;
import com.fennemex.app.domain.receive.OrderCreateReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 创建订单的类
 *
 */
public class OrderCreateDataLoader {
	private String TAG = "OrderCreateDataLoader";
	private Context context;

	public OrderCreateDataLoader(Context context) {
		this.context = context;
	}


	/**
	 * 创建订单，下单
	 * @param demand
	 * @return
	 * @throws Exception
	 */
	public OrderCreateReceive createOrder(OrderCreateDemand demand) throws Exception{
		// The caller's demand object is modified in place: its start city, phone and client fields
		// are overwritten with the current common values before sending.
		CommonRequestField requestfield = CommReqFieldValuePackag.getCommReqField(context);
		demand.setStartCity(requestfield.getStartCity());
		demand.setPhoneID(requestfield.getPhoneID());
		demand.setPhoneVersion(requestfield.getPhoneVersion());
		demand.setClientSource(requestfield.getClientSource());

		JSONObject json = JSONConversionUtil.bean2Json(demand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + json.toString());
		String mData = HttpRequestResponseManager.getRequestForPost("Order.svc/CreateOrder", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + mData);
		OrderCreateReceive receive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsonobject = new JSONObject(mData);
			// No element-class map is given, so no array fields of the reply are mapped.
			receive = (OrderCreateReceive) JSONConversionUtil.json2Bean(jsonobject,OrderCreateReceive.class, null);
		}
		return receive;
	}
	
}
