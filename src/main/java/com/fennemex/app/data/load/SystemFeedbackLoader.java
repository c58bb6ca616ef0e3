package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 提交系统意见反馈
 */
public class SystemFeedbackLoader {

	public ResponseDTOReceive commitConmentBack(EditText feedbackText, String userPhone,
			String userEmail, Context context) throws Exception {
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		JSONObject json = JSONConversionUtil.bean2Json(CommReqFieldValuePackag.getCommReqField(context));
		json.put("UserID", Long.parseLong(settings.getString("uzaiId", "-1")));
		json.put("Content", feedbackText.getText().toString());
		json.put("Phone", userPhone);
		json.put("Email", userEmail);
		LogUtil.i(this, "REQUEST JSONSting =>>" + json.toString());
		String result = HttpRequestResponseManager.getRequestForPost("Common.svc/AddSystemFeedback", json);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
		result = StringDealUtil.replaceSign(result);
		return (ResponseDTOReceive) JSONConversionUtil.json2Bean(new JSONObject(result),
				ResponseDTOReceive.class, null);
	}
}
