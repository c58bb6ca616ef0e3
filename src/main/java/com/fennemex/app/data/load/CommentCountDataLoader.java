/*
 * Fetches the logged-in user's comment count. It builds a token request from device fields and
 * login preferences, posts it to User.svc/GetUserCommentCount, and maps the JSON reply onto
 * UserCommentCountReceive. It returns null when the reply is empty.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ReqUzaiTokenDemand;
import com.fennemex.app.domain.receive.UserCommentCountReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 类描述：点评数量业务处理类
 *
 */
public class CommentCountDataLoader {

	public UserCommentCountReceive getCommentCount(Context context) throws Exception 
	{
		UserCommentCountReceive commentCountReceive = null;
		// Reads the same "LoginStatus" file as the other loaders, with MODE_PRIVATE written out
		// instead of 0.
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		ReqUzaiTokenDemand reqUzaiTokenDemand = new ReqUzaiTokenDemand();
		CommonRequestField	commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
		
		reqUzaiTokenDemand.setStartCity(commonRequestField.getStartCity());
		reqUzaiTokenDemand.setPhoneID(commonRequestField.getPhoneID());
		reqUzaiTokenDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
		reqUzaiTokenDemand.setClientSource(commonRequestField.getClientSource());
		// The defaults here differ from the sibling loaders: a missing id becomes 0, not -1, and a
		// missing token becomes "", not null.
		reqUzaiTokenDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
		reqUzaiTokenDemand.setUzaiToken(settings.getString("token", ""));

		JSONObject jsonObj1 = JSONConversionUtil.bean2Json(reqUzaiTokenDemand);
		 LogUtil.i(this,"REQUEST JSONSting =>> User.svc/GetUserCommentCount");
		 //发送请求,并得到返回的JSONObject
		JSONObject jsonObj2 = null;
		String JSONString = HttpRequestResponseManager.getRequestForPost("User.svc/GetUserCommentCount", jsonObj1);
		 LogUtil.i(this,"RECEIVE JSONSting =>>" + JSONString);
		 
		 // Only a non-empty reply is cleaned with replaceSign and parsed; otherwise the method
		 // returns null.
		 if(JSONString != null && JSONString.length() > 0)
		 {
			 JSONString = StringDealUtil.replaceSign(JSONString);
			 jsonObj2 = new JSONObject(JSONString);
			 commentCountReceive = (UserCommentCountReceive)JSONConversionUtil
					.json2Bean(jsonObj2, UserCommentCountReceive.class, null);
		 }
		return commentCountReceive;
	}
}
