/*
 * Runs one generic request on a new thread while a blocking dialog is shown. The worker fills the
 * caller's request bean through reflection with device fields, and with the login id and token
 * when isCheckToken is set. It posts the bean to requestName and parses the reply into
 * responseClass. On success it signals the Handler, which dismisses the dialog, and hands the
 * result to the completion interface. Any exception goes to the Handler as message 2 and is passed
 * to CatchExceptionUtils.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.interfaces.DownLoadCompelteInterfaces;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.StringNullException;

import java.lang.reflect.Method;
import java.util.Map;

public class DownLoadDataLoader {
	/**
	 * Context, dialog and response fields are overwritten by each getDataFromServer call, so
	 * overlapping calls on one instance share them.
	 */
	private Context context;
	private Dialog dialog;
	private String responseContent = null;
	CommonResponseField commonresponsefield = null;
	/**
     * 关闭对话框并处理下载异常
     */
    Handler dataHandler = new Handler(){
        // Every message dismisses the dialog first. Message 7 only closes it; message 2 also
        // routes its Exception to CatchExceptionUtils.
        public void handleMessage(Message msg)
        {  
        	if(dialog != null)
        	{
        		dialog.dismiss();
        	}
        	
            switch(msg.what){
            case 2:
            	Object obj = msg.obj;
            	if(obj != null)
            	{
            		CatchExceptionUtils.catchExceptions((Exception)obj, context, dialog);
            	}
                break;
            }
            
        }
    };
    
    /**
     * Returns immediately. The result is delivered later through
     * downLoadCompleteInterfaces.compelte, and failures go to dataHandler.
     */
    public void getDataFromServer(final Context context,
    		final String requestName,
    		final CommonRequestField commonRequestField, 
    		final boolean isCheckToken,
            final Map<String, Class> collectionComponentTypes,
            final Class responseClass,
            final DownLoadCompelteInterfaces downLoadCompleteInterfaces)
    {
    	this.context = context;
    	// The cast requires an Activity context; any other Context throws ClassCastException on
    	// the calling thread before the worker starts.
    	dialog = DialogUtil.buildDialogRecover((Activity)context);
    	new Thread(new Runnable() 
        {
            public void run() 
            {
            	try 
            	{
            		CommonRequestField	commonRequestFieldValue = CommReqFieldValuePackag
            				.getCommReqField(context);
            		// Reflection needs public setters with these exact parameter types on the
            		// runtime class. A missing one throws NoSuchMethodException, which is reported
            		// like any other failure through message 2.
            		Class classObj = commonRequestField.getClass();
            		Method method = classObj.getMethod("setStartCity", String.class);
            		method.invoke(commonRequestField, commonRequestFieldValue.getStartCity());
            		method = classObj.getMethod("setPhoneID", String.class);
            		method.invoke(commonRequestField, commonRequestFieldValue.getPhoneID());
            		method = classObj.getMethod("setClientSource", String.class);
            		method.invoke(commonRequestField, commonRequestFieldValue.getClientSource());
            		
            		// Only token-checked requests get the user id and token. setUserID must take a
            		// primitive long, because the lookup uses long.class.
            		if(isCheckToken)
            		{
            			SharedPreferences settings = context.getSharedPreferences(
            					"LoginStatus", 0);
            			method = classObj.getMethod("setUserID", long.class);
            			method.invoke(commonRequestField, Long.parseLong(settings.getString("uzaiId", "-1")));
            			method = classObj.getMethod("setUzaiToken", String.class);
            			method.invoke(commonRequestField, settings.getString("token", null));
            		}
            		
            		
            		JSONObject jsonObj1 = JSONConversionUtil.bean2Json(commonRequestField);
            		LogUtil.i(this,
            				"REQUEST JSONSting =>> " + requestName);
            		responseContent = HttpRequestResponseManager.getRequestForPost(requestName, jsonObj1);
            		
            		LogUtil.i(this,
            				"RECEIVE JSONSting =>>" + responseContent);
            		// The text is cleaned only when non-empty, but parsing on the next statement
            		// runs in every case. Any exception it raises ends in the catch below.
            		if(responseContent != null && responseContent.length() > 0)
            		{
            			responseContent = StringDealUtil.replaceSign(responseContent);
            		}
            		
                	 commonresponsefield = (CommonResponseField) JSONConversionUtil.json2Bean(new JSONObject(responseContent), responseClass, collectionComponentTypes);
                    
                    // A null mapping result is turned into an exception so it reaches the same
                    // error path as network and parse failures.
                    if(commonresponsefield == null)
                    {
                    	throw new StringNullException("receive json is null!");
                    }
                    // The dialog-close message is sent before the callback. compelte runs on this
                    // worker thread, not on the Handler's thread, so UI work inside it must be
                    // posted.
                    dataHandler.sendEmptyMessage(7);
                    downLoadCompleteInterfaces.compelte(commonresponsefield);
				}
                catch (Exception e) 
                {
                	// An exception thrown by compelte also lands here, so message 2 can follow a
                	// message 7 that was already sent.
                	Message msg = new Message();
                	msg.obj = e;
                	msg.what = 2;
                	dataHandler.sendMessage(msg);
				}
            }
        }).start();
    }
    

}
