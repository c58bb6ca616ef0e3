/*
 * Fetches recommended topics from Product.svc/GetRecmdProductTopicsList and caches each list in
 * ApplicationValue.mapTopicsList keyed by address. A later call with the same address returns the
 * cached list without a request, provided the cached value is non-null. The user ID comes from the
 * LoginStatus preferences, with 0 used when none is stored. Request and parse exceptions propagate
 * to the caller.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.Topics;
import com.fennemex.app.domain.demand.ProductTopicsDemand;
import com.fennemex.app.domain.receive.RecmdProductTopicsReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专辑Loader
 */
public class TopicsDataLoader {

	private String TAG = "TopicsDataLoader";

	private Context context;

	public TopicsDataLoader(Context mContext) {

		this.context = mContext;
	}

	/**
	 * desc:获取专辑列表，结果按address缓存
	 * 
	 * @param address
	 * @param startCityId
	 * @throws Exception
	 */
	public List<Topics> getTopicsList(String address, String startCityId) throws Exception {

		RecmdProductTopicsReceive mData = null;

		// A cached null counts as a miss, so an address whose earlier list came back null is
		// requested again.
		if (ApplicationValue.getInstance().mapTopicsList.get(address) != null) {

			LogUtil.i(this, "get from mapTopics!!!");

			return ApplicationValue.getInstance().mapTopicsList.get(address);
		}

		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

		ProductTopicsDemand mDemand = new ProductTopicsDemand();
		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(context);

		// A non-null startCityId overrides the common start city; null falls back to the common
		// value.
		if (startCityId != null) {
			mDemand.setStartCity(startCityId);
		} else {
			mDemand.setStartCity(mCommReqField.getStartCity());
		}

		mDemand.setPhoneID(mCommReqField.getPhoneID());
		mDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mDemand.setClientSource(mCommReqField.getClientSource());
		// Only the first 20 topics are requested, with no paging.
		mDemand.setStartIndex("1");
		mDemand.setCount("20");
		// Long.parseLong throws NumberFormatException if the stored id is not numeric, and that
		// exception reaches the caller.
		mDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));

		JSONObject mJson = JSONConversionUtil.bean2Json(mDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + mJson.toString());

		String jsonResult = HttpRequestResponseManager.getRequestForPost("Product.svc/GetRecmdProductTopicsList", mJson);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonResult);

		if (jsonResult != null && jsonResult.length() > 0) {

			// 服务器返回的特殊字符串处理
			jsonResult = StringDealUtil.replaceSign(jsonResult);

			Map<String, Class> mapField = new HashMap<String, Class>();

			mapField.put("TopicsList", Topics.class);

			mData = (RecmdProductTopicsReceive) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), RecmdProductTopicsReceive.class, mapField);
			// The list is cached under address before it is returned, even when getTopicsList() is
			// null.
			ApplicationValue.getInstance().mapTopicsList.put(address, mData.getTopicsList());
		}

		return mData == null ? null : mData.getTopicsList();
	}
}
