/*
 * Uploads a client error message, together with the common request fields, to the same
 * client-exception endpoint in two ways. upload maps the reply to a ResponseDTOReceive and lets
 * exceptions reach the caller. uploadCmcc reads only ErrorMessage.ID from the reply and turns it
 * into a boolean.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ClientExceptionDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 客户端错误上传
 * @ClassName ClientExceptionUploadLoader
 *
 */
public class ClientExceptionUploadLoader {
	private String TAG = "ClientExceptionUploadLoader";
	
	/**
	 * 客户端错误上传
	 * @param errorMsg 错误信息
	 * @param context  上下文
	 * @return ResponseDTOReceive
	 * @throws Exception 
	 */
	public ResponseDTOReceive upload(String errorMsg,Context context) throws Exception {
		CommonRequestField commonField = null;
		ClientExceptionDemand demand = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		ResponseDTOReceive receive = null;
		// The demand gets the four common fields plus the message; errorMsg is set as given, with
		// no check.
		demand = new ClientExceptionDemand();
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setErrorMsg(errorMsg);
		jsonObj = JSONConversionUtil.bean2Json(demand);
		LogUtil.i(this, "REQUEST JSONSting =>>"+jsonObj.toString());
		resultJSONstr = HttpRequestResponseManager.getRequestForPost("MobileCommon450/CatchUzaiTravelClientException", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>"+resultJSONstr);
		// A null or empty reply returns null. Otherwise the text goes through
		// StringDealUtil.replaceSign before parsing, and parse errors propagate.
		if (resultJSONstr != null && resultJSONstr.length()>0) {
			resultJSONstr = StringDealUtil.replaceSign(resultJSONstr);
			jsonObj = new JSONObj(resultJSONstr);
			receive = (ResponseDTOReceive)JSONConversionUtil.json2Bean(jsonObj, ResponseDTOReceive.class, null);
		}
		return receive;
	}
	
	/**
	 * cmcc客户端错误上传
	 * @param errorMsg 错误信息
	 * @param context  上下文
	 * @return 服务器返回ErrorMessage.ID为0时为true
	 * @throws Exception 
	 */
	public boolean uploadCmcc(String errorMsg,Context context) throws Exception {
		CommonRequestField commonField = null;
		ClientExceptionDemand demand = null;
		JSONObj jsonObj = null;
		String resultJSONstr = null;
		demand = new ClientExceptionDemand();
		commonField = CommReqFieldValuePackag.getCommReqField(context);
		demand.setStartCity(commonField.getStartCity());
		demand.setPhoneID(commonField.getPhoneID());
		demand.setPhoneVersion(commonField.getPhoneVersion());
		demand.setClientSource(commonField.getClientSource());
		demand.setErrorMsg(errorMsg);
		jsonObj = JSONConversionUtil.bean2Json(demand);
		LogUtil.i(this, "REQUEST JSONSting =>>"+jsonObj.toString());
		// The POST sits outside the try block below, so network exceptions still reach the caller.
		resultJSONstr = HttpRequestResponseManager.getRequestForPost("MobileCommon450/CatchUzaiTravelClientException", jsonObj);
		LogUtil.i(this, "RECEIVE JSONSting =>>"+resultJSONstr);
		if (resultJSONstr != null && resultJSONstr.length()>0) {
			// Unlike upload, this parses the raw reply without StringDealUtil.replaceSign.
			try {
				jsonObj = new JSONObj(resultJSONstr);
				// Only an ErrorMessage object whose ID is 0 yields true. For example, ID 1 falls
				// through to false, and a missing ErrorMessage or a malformed reply is caught and
				// also yields false.
				JSONObj object =jsonObj.getJSONObject("ErrorMessage");
				int id=object.getInt("ID");
				if (id==0) {
					return true;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null or empty reply also reaches here and returns false.
		return false;
	}
	
	
}
