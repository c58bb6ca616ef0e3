/*
 * Asks MobileCommon450/GetAndroidMessage for pending push messages, sending only the common
 * request fields, and maps the reply to a PullMsgReceive.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.PullMsgReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 检验是否有推送消息
 * @ClassName CheckPushMsgDataLoader
 */
public class CheckPushMsgDataLoader {

	private String TAG = "CheckPushMsgDataLoader";

	/**
	 * 获取消息
	 * */
	public PullMsgReceive checkStatus(Context context) throws Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		PullMsgReceive receive = null;

		commonField = CommReqFieldValuePackag.getCommReqField(context);
		jsonObj = JSONConversionUtil.bean2Json(commonField);
		LogUtil.i(this, "REQUEST JSONSting =>>" + jsonObj.toString());
		// Network and parsing exceptions are not caught here and reach the caller.
		resultJSONstr = HttpRequestResponseManager.getRequestForPost(
				"MobileCommon450/GetAndroidMessage", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + resultJSONstr);
		// When the reply is null or empty the method returns null, which callers must handle
		// before using the result.
		if (resultJSONstr != null && resultJSONstr.length() > 0) {
			// The reply is passed through StringDealUtil.replaceSign before it is parsed into
			// JSON.
			resultJSONstr = StringDealUtil.replaceSign(resultJSONstr);
			jsonObj = new JSONObj(resultJSONstr);
			receive = (PullMsgReceive) JSONConversionUtil.json2Bean(jsonObj,
					PullMsgReceive.class, null);
		}
		return receive;
	}
}
