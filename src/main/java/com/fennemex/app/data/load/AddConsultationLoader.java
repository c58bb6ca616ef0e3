/*
 * Sends a user consultation about a product. It fills a request bean with the device fields from
 * CommReqFieldValuePackag and the login id and token stored in the "LoginStatus" preferences. It
 * then posts the bean as JSON to Product.svc/AddConsultation and maps the reply to a
 * ResponseDTOReceive.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.AddConsultationDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

public class AddConsultationLoader {

	private String TAG = "AddConsultationLoader";
	/**
	 * 添加咨询信息
	 * 
	 * @param context
	 * @param email
	 * @param mContent
	 * @param mPhone
	 * @param productCode
	 * @return
	 * @throws Exception
	 */
	public ResponseDTOReceive addConsultation(Context context, String email,
			String mContent, String mPhone, String productCode) throws Exception {
		ResponseDTOReceive responseDTOReceive = null;

		// Mode 0 is Context.MODE_PRIVATE; this is the same preferences file the other loaders read
		// login data from.
		SharedPreferences settings = context.getSharedPreferences(
				"LoginStatus", 0);

		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(context);

		AddConsultationDemand addConsultationDemand = new AddConsultationDemand();
		
		addConsultationDemand.setStartCity(commonRequestField.getStartCity());

		addConsultationDemand.setPhoneID(commonRequestField.getPhoneID());
		addConsultationDemand.setPhoneVersion(commonRequestField
				.getPhoneVersion());
		addConsultationDemand
				.setClientSource(commonRequestField.getClientSource());
		// When no user is stored, the default "-1" gives user id -1. A stored value that is not a
		// number makes parseLong throw NumberFormatException to the caller.
		addConsultationDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));

		// Missing token stays null and is passed to the bean as is.
		String uzaiToken = settings.getString("token", null);
		addConsultationDemand.setUzaiToken(uzaiToken);
		addConsultationDemand.setEmail(email);
		addConsultationDemand.setMContent(mContent);
		addConsultationDemand.setMPhone(mPhone);
		addConsultationDemand.setProductCode(productCode);
		JSONObject jsonObj1 = JSONConversionUtil.bean2Json(addConsultationDemand);
		LogUtil.i(this,
				"REQUEST JSONSting =>> Product.svc/AddConsultation");
		// 发送请求,并得到返回的JSONObject
		JSONObject jsonObj2 = null;
		// The reply comes back as raw text and is checked before any JSON parsing.
		String JSONString = HttpRequestResponseManager.getRequestForPost(
				"Product.svc/AddConsultation", jsonObj1);
		LogUtil.i(this,
				"RECEIVE JSONSting =>>" + JSONString);
		// A null or empty reply skips parsing, so the method returns null and callers must handle
		// that as well as thrown exceptions.
		if (JSONString != null && JSONString.length() > 0) {
			// replaceSign rewrites the raw text before it is handed to the JSONObject constructor.
			JSONString = StringDealUtil.replaceSign(JSONString);
			jsonObj2 = new JSONObject(JSONString);
			// 解析jsonObj2
			responseDTOReceive = (ResponseDTOReceive) JSONConversionUtil
					.json2Bean(jsonObj2, ResponseDTOReceive.class, null);
		}
		return responseDTOReceive;
	}

}
