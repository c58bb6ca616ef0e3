/*
 * Loads the help FAQ list. The common request field bean itself is sent as the JSON body to
 * Common.svc/GetHelpInfoList. The reply is parsed into a HelpInfoReceive whose "InfoList" array
 * holds HelpInfo items, and a null or empty reply yields null.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.HelpInfo;
import com.fennemex.app.domain.receive.HelpInfoReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 常见问题解答
 *
 */
public class HelpInfoLoader {
	private String TAG = "HelpInfoLoader";
	public HelpInfoLoader() {
		super();
	}
	/**
	 * 获取帮助常见问题解答
	 * @param context 上下文
	 * @throws Exception
	 */
	public HelpInfoReceive gethelpInfoList(Context context) throws Exception {
		CommonRequestField requestfield = CommReqFieldValuePackag
		.getCommReqField(context);

		// There is no separate demand bean here: the whole CommonRequestField is serialized, so
		// every field it carries goes into the request.
		JSONObject json = JSONConversionUtil.bean2Json(requestfield);
		LogUtil.i(this, "REQUEST JSONString"+json.toString());
		String mData = HttpRequestResponseManager.getRequestForPost(
				"Common.svc/GetHelpInfoList", json);
		LogUtil.i(this, "RECEIVE JSONString =>>" + mData);
		HelpInfoReceive mHelpInfoReceive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsO = new JSONObject(mData);
			// Maps the "InfoList" array to HelpInfo so that json2Bean is given the element type.
			Map<String, Class> mapCollect = new HashMap<String, Class>();
			mapCollect.put("InfoList", HelpInfo.class);
			mHelpInfoReceive = (HelpInfoReceive) JSONConversionUtil.json2Bean(
					jsO, HelpInfoReceive.class, mapCollect);

		}
		return mHelpInfoReceive;
	}

}
