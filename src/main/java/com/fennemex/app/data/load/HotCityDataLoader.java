/*
 * Asks User.svc/GetHotCity for a list of popular cities, sending the common request fields plus
 * how many cities to return. The reply is parsed into a HotCityReceive, and a null or empty reply
 * gives null.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.HotCityDemand;
import com.fennemex.app.domain.receive.HotCityReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 获取热门城市的类
 *
 */
public class HotCityDataLoader {
	private String TAG = "HotCityDataLoader";

	/**
	 * 获取热门城市
	 * @throws Exception 
	 */
	public HotCityReceive getHotCity(Context context, int count) throws Exception {
		CommonRequestField requestfield = CommReqFieldValuePackag
				.getCommReqField(context);
		HotCityDemand demand = new HotCityDemand();
		demand.setStartCity(requestfield.getStartCity());
		demand.setPhoneID(requestfield.getPhoneID());
		demand.setPhoneVersion(requestfield.getPhoneVersion());
		demand.setClientSource(requestfield.getClientSource());
		// count is passed through as-is with no range check here, so a zero or negative value
		// reaches the server unchanged.
		demand.setCount(count);
		
		JSONObject json = JSONConversionUtil.bean2Json(demand);
		LogUtil.i(this, "REQUEST JSONSting =>>"+json.toString());
		String mData = HttpRequestResponseManager.getRequestForPost(
				"User.svc/GetHotCity", json);

		LogUtil.i(this, "RECEIVE JSONSting =>>" + mData);
		HotCityReceive receive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsonobject = new JSONObject(mData);
			// No element-class map is passed, so no array fields are mapped for this reply.
			receive = (HotCityReceive) JSONConversionUtil.json2Bean(jsonobject,HotCityReceive.class, null);
		}
		return receive;
	}

}
