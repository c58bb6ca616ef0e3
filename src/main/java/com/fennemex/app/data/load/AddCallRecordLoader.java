/*
 * Posts the device's common request fields to the MobileProduct450/AddCallRecord endpoint and maps
 * the reply to a ResponseDTOReceive; the body holds no call details beyond those fields.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 提交拨打电话记录
 * @ClassName AddCallRecordLoader
 *
 */
public class AddCallRecordLoader {

	/**
	 * 提交记录
	 * */
	public ResponseDTOReceive addCallRecord(Context context) throws Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONStr = null;
		ResponseDTOReceive receive = null;

		commonField = CommReqFieldValuePackag.getCommReqField(context);
		jsonObj = JSONConversionUtil.bean2Json(commonField);
		LogUtil.i(this, "REQUEST JSONSting =>>" + jsonObj.toString());
		// The POST returns its reply as a String, so this waits for the round trip; exceptions
		// from the POST or from parsing pass straight to the caller.
		resultJSONStr = HttpRequestResponseManager.getRequestForPost(
				"MobileProduct450/AddCallRecord", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + resultJSONStr);
		// A null or empty reply makes the method return null, so callers must null-check the
		// result.
		if (resultJSONStr != null && resultJSONStr.length() > 0) {
			resultJSONStr = StringDealUtil.replaceSign(resultJSONStr);
			jsonObj = new JSONObj(resultJSONStr);
			receive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(jsonObj,
					ResponseDTOReceive.class, null);
		}
		return receive;
	}
}
