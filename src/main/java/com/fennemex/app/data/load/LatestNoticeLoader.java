/*
 * Fetches the latest notice board entries by posting the serialized CommonRequestField to
 * Common.svc/GetNoticeBoardList. The reply is parsed into a NoticeBoardReceive, with
 * "NoticeBoardList" elements built as NoticeBoardDTO. A null or empty reply returns null.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.NoticeBoardDTO;
import com.fennemex.app.domain.receive.NoticeBoardReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取最新通知
 *
 */
public class LatestNoticeLoader {
	private String TAG = "LatestNoticeLoader";
	public LatestNoticeLoader() {
		super();
	}
	
	public NoticeBoardReceive getNoticeBoardList(Context context) throws Exception {
		CommonRequestField requestfield = CommReqFieldValuePackag
		.getCommReqField(context);
		// The common field bean is the entire request; no notice-specific parameters such as a
		// count or page are sent.
		JSONObject json = JSONConversionUtil.bean2Json(requestfield);
		LogUtil.i(this, "REQUEST JSONString"+json.toString());
		String mData = HttpRequestResponseManager.getRequestForPost(
				"Common.svc/GetNoticeBoardList", json);
		LogUtil.i(this, "RECEIVE JSONSrting =>>" + mData);
		NoticeBoardReceive mNoticeBoardReceive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsO = new JSONObject(mData);

			// This entry is what tells json2Bean the element class of the "NoticeBoardList" array.
			Map<String, Class> mapCollect = new HashMap<String, Class>();
			mapCollect.put("NoticeBoardList", NoticeBoardDTO.class);

			mNoticeBoardReceive = (NoticeBoardReceive) JSONConversionUtil
					.json2Bean(jsO, NoticeBoardReceive.class,
							mapCollect);

		}
		return mNoticeBoardReceive;
	}

}
