/*
 * Loads one page of consultations, either for a product or, when productCode is null, for the
 * logged-in user. The same null test picks the request bean, the endpoint and the log text, so
 * each body goes to its matching service. The reply is parsed with ConsultationDTO as the element
 * type of ConsultationList.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ConsultationDTO;
import com.fennemex.app.domain.demand.GetConsultationByProductCodeDemand;
import com.fennemex.app.domain.demand.GetConsultationByUserIDDemand;
import com.fennemex.app.domain.receive.GetConsultationReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

public class GetConsultationDataLoader {

	private String TAG = "GetConsultationDataLoader";

	/**
	 * 获取咨询信息列表
	 * 
	 * @param context
	 * @param productCode
	 * @param startIndex
	 * @return
	 * @throws Exception
	 */
	public GetConsultationReceive getConsultation(Context context, String productCode, int startIndex)
			throws Exception {
		GetConsultationReceive getConsultationReceive = null;
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(context);
		JSONObject jsonObj1 = null;
		// The product query carries only device fields; the user query also needs the stored login
		// id and token.
		if(productCode != null)
		{
			GetConsultationByProductCodeDemand consultationByProductCodeDemand = new GetConsultationByProductCodeDemand();
			consultationByProductCodeDemand.setStartCity(commonRequestField.getStartCity());
			consultationByProductCodeDemand.setPhoneID(commonRequestField.getPhoneID());
			consultationByProductCodeDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
			consultationByProductCodeDemand.setClientSource(commonRequestField.getClientSource());
			consultationByProductCodeDemand.setStartIndex(startIndex);
			consultationByProductCodeDemand.setProductCode(productCode);
			// The page size is fixed at 15 in both branches; startIndex is passed through from the
			// caller unchanged.
			consultationByProductCodeDemand.setCount(15);
			jsonObj1 = JSONConversionUtil.bean2Json(consultationByProductCodeDemand);
		}
		else
		{
			GetConsultationByUserIDDemand consultationByUserIDDemand = new GetConsultationByUserIDDemand();
			consultationByUserIDDemand.setStartCity(commonRequestField.getStartCity());
			consultationByUserIDDemand.setPhoneID(commonRequestField.getPhoneID());
			consultationByUserIDDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
			consultationByUserIDDemand.setClientSource(commonRequestField.getClientSource());
			consultationByUserIDDemand.setStartIndex(startIndex);
			consultationByUserIDDemand.setCount(15);
			SharedPreferences settings = context.getSharedPreferences(
					"LoginStatus", 0);
			// A missing id becomes -1 and the token stays null; a non-numeric stored id throws
			// NumberFormatException.
			consultationByUserIDDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
			consultationByUserIDDemand.setUzaiToken(settings.getString("token", null));
			jsonObj1 = JSONConversionUtil.bean2Json(consultationByUserIDDemand);
		}
		
		LogUtil.i(this,
				"REQUEST JSONSting =>> " + (productCode != null ? "Product.svc/GetConsultationByProductCode" : "User.svc/GetConsultationByUserID"));
		// 发送请求,并得到返回的JSONObject
		JSONObject jsonObj2 = null;
		String JSONString = null;
		// This repeats the branch test above, so a bean built for one service is never posted to
		// the other.
		if(productCode != null)
		{
			JSONString = HttpRequestResponseManager.getRequestForPost(
					"Product.svc/GetConsultationByProductCode", jsonObj1);
		}
		else
		{
			JSONString = HttpRequestResponseManager.getRequestForPost(
					"User.svc/GetConsultationByUserID", jsonObj1);
		}
		LogUtil.i(this,
				"RECEIVE JSONSting =>>" + JSONString);
		if (JSONString != null && JSONString.length() > 0) {
			JSONString = StringDealUtil.replaceSign(JSONString);
			jsonObj2 = new JSONObject(JSONString);
			// 解析jsonObj2
			Map<String, Class> collectionComponentTypes = new HashMap<String, Class>();
			collectionComponentTypes
					.put("ConsultationList", ConsultationDTO.class);
			
			getConsultationReceive = (GetConsultationReceive) JSONConversionUtil
					.json2Bean(jsonObj2, GetConsultationReceive.class,
							collectionComponentTypes);
		}
		// Null when the server returned no text.
		return getConsultationReceive;
	}

}
