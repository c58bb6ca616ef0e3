/*
 * Adds a product to the logged-in user's favorites. It combines device fields, the stored user id
 * and token, and the product id into a request bean. It posts the bean to
 * User.svc/AddFavoriteProduct and returns the parsed ResponseDTOReceive, or null when the reply is
 * empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqFavoriteProductDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

public class AddFavoriteProductLoader {
	
	private String TAG = "AddFavoriteProductLoader";
	
	/**
	 * 加入收藏夹
	 * @param context
	 * @param productId
	 * @return
	 * @throws Exception
	 */
	public ResponseDTOReceive addFavoriteProduct(Context context, long productId) throws Exception
	{
		ResponseDTOReceive responseDTOReceive = null;
		
		SharedPreferences settings = context.getSharedPreferences(
				"LoginStatus", 0);
		
		ReqFavoriteProductDemand reqFavoriteProductDemand = new ReqFavoriteProductDemand();
		
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(context);
		
		reqFavoriteProductDemand.setStartCity(commonRequestField.getStartCity());

		reqFavoriteProductDemand.setPhoneID(commonRequestField.getPhoneID());
		reqFavoriteProductDemand.setPhoneVersion(commonRequestField
				.getPhoneVersion());
		reqFavoriteProductDemand
				.setClientSource(commonRequestField.getClientSource());
		// The stored id goes through parseLong and back to a String. A missing id becomes "-1", a
		// value like "007" becomes "7", and a non-numeric value throws NumberFormatException
		// before any request is sent.
		reqFavoriteProductDemand.setUserID(String.valueOf(Long.parseLong(settings.getString("uzaiId", "-1"))));

		// Token is null when the user never logged in; the bean receives it unchanged.
		String uzaiToken = settings.getString("token", null);
		reqFavoriteProductDemand.setUzaiToken(uzaiToken);
		reqFavoriteProductDemand.setProductID(productId);
		JSONObject jsonObj1 = JSONConversionUtil.bean2Json(reqFavoriteProductDemand);
		LogUtil.i(this,
				"REQUEST JSONSting =>> User.svc/AddFavoriteProduct");
		// 发送请求,并得到返回的JSONObject
		JSONObject jsonObj2 = null;
		// Endpoint path relative to the base address that HttpRequestResponseManager prepends.
		String JSONString = HttpRequestResponseManager.getRequestForPost(
				"User.svc/AddFavoriteProduct", jsonObj1);
		LogUtil.i(this,
				"RECEIVE JSONSting =>>" + JSONString);
		// Null or empty reply text leaves the result null instead of throwing.
		if (JSONString != null && JSONString.length() > 0) {
			JSONString = StringDealUtil.replaceSign(JSONString);
			jsonObj2 = new JSONObject(JSONString);
			// 解析jsonObj2
			responseDTOReceive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(jsonObj2, ResponseDTOReceive.class,
					null);
		}
		
		return responseDTOReceive;
	}
}
