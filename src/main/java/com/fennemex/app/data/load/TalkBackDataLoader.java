package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.TalkBack;
import com.fennemex.app.domain.TalkBackListRequest;
import com.fennemex.app.domain.receive.TalkBackListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品点评列表 (每页10条)
 */
public class TalkBackDataLoader {

	public TalkBackListReceive getTalkBackData(Context context, int startIndex, int productID)
			throws Exception {
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		TalkBackListRequest request = new TalkBackListRequest();
		request.setStartCity(commonField.getStartCity());
		request.setPhoneID(commonField.getPhoneID());
		request.setPhoneVersion(commonField.getPhoneVersion());
		request.setClientSource(commonField.getClientSource());
		request.setProductID((long) productID);
		request.setStartIndex(startIndex);
		request.setCount(10);
		JSONObject json = JSONConversionUtil.bean2Json(request);
		LogUtil.i(this, "REQUEST JSONSting =>>" + json.toString());
		String result = HttpRequestResponseManager.getRequestForPost("Product.svc/GetTalkBackList", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		Map<String, Class> map = new HashMap<String, Class>();
		map.put("TalkBacks", TalkBack.class);
		return (TalkBackListReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				TalkBackListReceive.class, map);
	}
}
