/*
 * Fetches the product search filter options from the server. A demand bean is filled with the four
 * common request fields, turned into JSON and posted to Product.svc/GetSearchCondition, and the
 * text reply is parsed back into a SearchConditionReceive. The method returns only after the HTTP
 * reply string is back.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.PriceRangeDTO;
import com.fennemex.app.domain.demand.SearchConditionDemand;
import com.fennemex.app.domain.receive.SearchConditionReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取条件筛选库
 *
 */
public class GetSearchConditionLoader {
	private String TAG = "GetSearchConditionLoader";

	/**
	 * 加载条件筛选列表
	 * @throws Exception
	 */
	public SearchConditionReceive getSearchCondition(Context context) throws Exception {
		// Only four values are copied from the common-field bundle: start city, phone ID, phone
		// version and client source. No other filter criteria are sent.
		SearchConditionDemand mSearchConditionDemand = new SearchConditionDemand();
		CommonRequestField requestfield = CommReqFieldValuePackag.getCommReqField(context);
		mSearchConditionDemand.setStartCity(requestfield.getStartCity());
		mSearchConditionDemand.setPhoneID(requestfield.getPhoneID());
		mSearchConditionDemand.setPhoneVersion(requestfield.getPhoneVersion());
		mSearchConditionDemand.setClientSource(requestfield.getClientSource());
		
		JSONObject json = JSONConversionUtil.bean2Json(mSearchConditionDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>"+json.toString());
		String mData = HttpRequestResponseManager.getRequestForPost(
				"Product.svc/GetSearchCondition", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + mData);

		// This stays null when the reply is null or empty, so callers must treat a null result as
		// "no data".
		SearchConditionReceive mSearchConditionReceive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsO = new JSONObject(mData);

			// The map names the JSON array "PriceRanges", so that json2Bean builds each of its
			// elements as a PriceRangeDTO.
			Map<String, Class> mapCollect = new HashMap<String, Class>();
			mapCollect.put("PriceRanges", PriceRangeDTO.class);

			mSearchConditionReceive = (SearchConditionReceive) JSONConversionUtil
					.json2Bean(jsO, SearchConditionReceive.class,
							mapCollect);
			
		}
		return mSearchConditionReceive;
	}

}
