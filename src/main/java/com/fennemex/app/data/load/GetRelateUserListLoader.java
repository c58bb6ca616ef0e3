/*
 * Fetches the logged-in user's list of related travelers. It builds a request from device fields
 * plus the stored user id and token, and posts it to Order.svc/GetRelateUserList. It then parses
 * the reply, mapping the RelateUserList array elements to RelateDTO.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.RelateDTO;
import com.fennemex.app.domain.demand.RelateUserListDemand;
import com.fennemex.app.domain.receive.RelateUserListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

public class GetRelateUserListLoader {

	private String TAG = "GetRelateUserListLoader";
	
	/**
	 * 获取出游人信息
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public RelateUserListReceive getRelateUser(Context context) throws Exception 
	{
		RelateUserListReceive relateUserListReceive = null;
		// Same "LoginStatus" preferences as the other loaders; MODE_PRIVATE equals the 0 used
		// elsewhere.
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		RelateUserListDemand relateUserListDemand = new RelateUserListDemand();
		CommonRequestField	commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
		
		relateUserListDemand.setStartCity(commonRequestField.getStartCity());

		relateUserListDemand.setPhoneID(commonRequestField.getPhoneID());
		relateUserListDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
		relateUserListDemand.setClientSource(commonRequestField.getClientSource());
		// A missing id defaults to -1; a non-numeric stored value throws NumberFormatException
		// before the request is sent.
		relateUserListDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));

		// Token is null when absent and is set on the bean unchanged.
		String uzaiToken = settings.getString("token", null);
		relateUserListDemand.setUzaiToken(uzaiToken);
	
		JSONObject jsonObj1 = JSONConversionUtil.bean2Json(relateUserListDemand);
		 LogUtil.i(this,"REQUEST JSONSting =>> Order.svc/GetRelateUserList");
		 //发送请求,并得到返回的JSONObject
		JSONObject jsonObj2 = null;
		String JSONString = HttpRequestResponseManager.getRequestForPost("Order.svc/GetRelateUserList", jsonObj1);
		 LogUtil.i(this,"RECEIVE JSONSting =>>" + JSONString);
		 
		 if(JSONString != null && JSONString.length() > 0)
		 {
			 JSONString = StringDealUtil.replaceSign(JSONString);
			 jsonObj2 = new JSONObject(JSONString);
			 //解析jsonObj2
			 Map<String, Class> collectionComponentTypes = new HashMap<String, Class>();
			 collectionComponentTypes.put("RelateUserList", RelateDTO.class);
			 relateUserListReceive = (RelateUserListReceive)JSONConversionUtil
					.json2Bean(jsonObj2, RelateUserListReceive.class, collectionComponentTypes);
		 }
		 // Null when the reply text is null or empty; parse errors are thrown to the caller
		 // instead.
		 return relateUserListReceive;
	}
}
