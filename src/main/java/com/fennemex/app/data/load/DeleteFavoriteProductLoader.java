/*
 * Removes a product from the signed-in user's favorites through
 * MobileUser450/DeleteFavoriteProduct. It combines the common request fields with the user id and
 * token read from the LoginStatus preferences and the product id in a ReqFavoriteProductDemand. It
 * then maps the reply to a ResponseDTOReceive, or returns null when the reply is empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqFavoriteProductDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 删除收藏页面商品
 * @ClassName DeleteFavoriteProductLoader
 *
 */
public class DeleteFavoriteProductLoader {
	private String TAG = "DeleteFavoriteProductLoader";
	
	/**
	 * 删除收藏商品
	 * @param productID 商品ID
	 * @return ResponseDTOReceive
	 * */
	public ResponseDTOReceive deleteFavoriteProduct(Context context, long productID) throws Exception {
		CommonRequestField commonField = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		ReqFavoriteProductDemand reqfavoriteproductdemand = null;//删除收藏请求参数实体
		ResponseDTOReceive receive = null;
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);//获取登录信息
		reqfavoriteproductdemand = new ReqFavoriteProductDemand();
		
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		reqfavoriteproductdemand.setStartCity(commonField.getStartCity());
		reqfavoriteproductdemand.setPhoneID(commonField.getPhoneID());
		reqfavoriteproductdemand.setPhoneVersion(commonField.getPhoneVersion());
		reqfavoriteproductdemand.setClientSource(commonField.getClientSource());
		
		// This demand takes the user id as a String, so the stored text is parsed and printed
		// back: "0042" becomes 42 and then "42", a missing id gives "-1", and non-numeric text
		// throws NumberFormatException.
		reqfavoriteproductdemand.setUserID(String.valueOf(Long.parseLong(settings.getString("uzaiId", "-1"))));
		// A missing token is sent as null.
		reqfavoriteproductdemand.setUzaiToken(settings.getString("token",null));
		// productID is set without any check.
		reqfavoriteproductdemand.setProductID(productID);
		jsonObj = JSONConversionUtil.bean2Json(reqfavoriteproductdemand);
		// 请求体含登录令牌，不写入日志
		LogUtil.i(this, "REQUEST JSONSting =>> (credentials omitted)");
		resultJSONstr = HttpRequestResponseManager.getRequestForPost("MobileUser450/DeleteFavoriteProduct", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + resultJSONstr);
		// Exceptions from the POST, replaceSign or parsing propagate to the caller; only a null or
		// empty reply yields null.
		if (resultJSONstr != null && resultJSONstr.length() > 0) {
			resultJSONstr = StringDealUtil.replaceSign(resultJSONstr);
			jsonObj = new JSONObj(resultJSONstr);
			receive = (ResponseDTOReceive) JSONConversionUtil.json2Bean(jsonObj,ResponseDTOReceive.class, null);
		}
		return receive;
	}
}
