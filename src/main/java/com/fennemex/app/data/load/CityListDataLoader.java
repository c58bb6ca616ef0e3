/*
 * Loads the start-city list from MobileCommon450/GetStartCityList and hands it to an
 * ILoadDataResponse callback. The constructor stores the callback and the Context. loadingCityList
 * runs the request through getCityList on the calling thread, then passes the StartCityReceive, or
 * null, to onLoadDataComplete.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.City;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.StartCityReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 城市列表
 * @ClassName CityListDataLoader
 */
public class CityListDataLoader {
	private String TAG = "CityListDataLoader";
	private Context context = null;
	/**
	 * Must be non-null before loadingCityList runs, because the callback is invoked on it without
	 * a check.
	 */
	private ILoadDataResponse responseInterface;

	public CityListDataLoader(ILoadDataResponse responseInterface, Context context) {
		this.responseInterface = responseInterface;
		this.context = context;
	}

	/**
	 * 加载城市列表
	 * */
	public void loadingCityList() {
		StartCityReceive startCityReceive = null;
		// Any failure, network or parse, is logged here, and the callback receives a null result.
		// Callers wait on onLoadDataComplete for success, or a null result on an empty reply or failure.
		try {
			startCityReceive = getCityList();
		} catch (Exception e) {
			LogUtil.i(TAG, "loadingCityList failed =>>" + e);
		}
		responseInterface.onLoadDataComplete(startCityReceive);
	}

	/**
	 * 获得城市列表
	 * @return StartCityReceive
	 * @Title: getCityList
	 */
	private StartCityReceive getCityList() throws ConnectException, ConnectTimeoutException,
												  ClientProtocolException, NoHttpResponseException, IOException, Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		StartCityReceive receive = null;

		// Sends only the common request fields; every exception, whatever its declared type, is
		// left for loadingCityList to catch.
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		jsonObj = JSONConversionUtil.bean2Json(commonField);
		LogUtil.i(TAG, "REQUEST JSONSting =>>" + jsonObj.toString());
		resultJSONstr = HttpRequestResponseManager.getRequestForPost(
				"MobileCommon450/GetStartCityList", jsonObj);
		LogUtil.i(TAG, "RECEIVE json =>>" + resultJSONstr);
		// A null or empty reply skips parsing, so loadingCityList reports null for it just as it
		// does for a failure.
		if (resultJSONstr != null && resultJSONstr.length() > 0) {
			resultJSONstr = StringDealUtil.replaceSign(resultJSONstr);
			jsonObj = new JSONObj(resultJSONstr);
			// The map pairs the CityList field name with City.class and is handed to json2Bean as
			// the class to use for that field; the other loaders pass null here.
			Map<String, Class> map = new HashMap<String, Class>();
			map.put("CityList", City.class);
			receive = (StartCityReceive) JSONConversionUtil.json2Bean(jsonObj,
					StartCityReceive.class, map);
		}
		return receive;
	}

}
