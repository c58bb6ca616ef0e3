/*
 * Submits an order review to MobileOrder450/AddOrderFeedBack and maps the reply to a
 * ResponseDTOReceive. The Context given to the constructor is kept and used on each call to read
 * the common request fields. Those fields are copied into the caller's demand before it is
 * serialized.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.AddOrderFeedBackDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 点评接口
 * @ClassName AddOrderFeedBackDataLoader
 */
public class AddOrderFeedBackDataLoader {
	private String TAG = "AddOrderFeedBackDataLoader";
	private Context context = null;

	public AddOrderFeedBackDataLoader(Context context) {
		this.context = context;
	}

	/**
	 * 提交点评
	 * */
	public ResponseDTOReceive addOrderFeedBack(
			AddOrderFeedBackDemand addOrderFeedBackDemand) throws Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONStr = null;
		ResponseDTOReceive receive = null;
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		// These four setters change the caller's own demand object and overwrite any values it
		// held for those fields; a null demand fails here with a NullPointerException.
		addOrderFeedBackDemand.setStartCity(commonField.getStartCity());
		addOrderFeedBackDemand.setPhoneID(commonField.getPhoneID());
		addOrderFeedBackDemand.setPhoneVersion(commonField.getPhoneVersion());
		addOrderFeedBackDemand.setClientSource(commonField.getClientSource());
		jsonObj = JSONConversionUtil.bean2Json(addOrderFeedBackDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + jsonObj.toString());
		resultJSONStr = HttpRequestResponseManager.getRequestForPost(
				"MobileOrder450/AddOrderFeedBack", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + resultJSONStr);
		// A null or empty reply gives a null result. A non-empty reply goes through
		// StringDealUtil.replaceSign before parsing, and parse errors reach the caller.
		if (resultJSONStr != null && resultJSONStr.length() > 0) {
			resultJSONStr = StringDealUtil.replaceSign(resultJSONStr);
			jsonObj = new JSONObj(resultJSONStr);
			receive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(jsonObj,
					ResponseDTOReceive.class, null);
		}
		return receive;
	}

}
