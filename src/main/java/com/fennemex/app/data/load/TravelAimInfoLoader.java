/*
 * Requests the introduction of a destination, identified by location name and tree ID, from
 * Common.svc/GetTravalAimInfo. The reply is parsed into a TravelAiInfoByLocationNameReceive whose
 * TravelAimInfo entries are built as ResponseDayAimDTO. Nothing is cached, so every call makes a
 * request. An empty reply returns null, and exceptions propagate to the caller.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ResponseDayAimDTO;
import com.fennemex.app.domain.demand.TravelAiInfoByLocationNameDemand;
import com.fennemex.app.domain.receive.TravelAiInfoByLocationNameReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:获取目的地简介
 */
public class TravelAimInfoLoader {

	private String TAG = "TravelAimInfoLoader";

	public TravelAiInfoByLocationNameReceive getAimInfo(String locationName, Context mContext, int treeID) throws Exception {

		TravelAiInfoByLocationNameReceive mData = null;

		TravelAiInfoByLocationNameDemand mDemand = new TravelAiInfoByLocationNameDemand();
		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(mContext);

		mDemand.setStartCity(mCommReqField.getStartCity());
		mDemand.setPhoneID(mCommReqField.getPhoneID());
		mDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mDemand.setClientSource(mCommReqField.getClientSource());
		mDemand.setLocationName(locationName);
		// treeID is sent exactly as given, without validation.
		mDemand.setTreeID(treeID);

		JSONObject mJson = JSONConversionUtil.bean2Json(mDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + mJson.toString());

		String jsonResult = HttpRequestResponseManager.getRequestForPost("Common.svc/GetTravalAimInfo", mJson);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonResult);

		if (jsonResult != null && jsonResult.length() > 0) {

			// 服务器返回的特殊字符串处理
			jsonResult = StringDealUtil.replaceSign(jsonResult);
			// 初始化Map
			Map<String, Class> mapField = new HashMap<String, Class>();
			// This tells json2Bean to build each TravelAimInfo element as a ResponseDayAimDTO.
			mapField.put("TravelAimInfo", ResponseDayAimDTO.class);

			// 解析获得数据
			mData = (TravelAiInfoByLocationNameReceive) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), TravelAiInfoByLocationNameReceive.class, mapField);
		}
		return mData;
	}
}
