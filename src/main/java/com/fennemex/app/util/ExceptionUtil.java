/*
 * Turns a caught exception into user feedback chosen by its simple class name: a prompt dialog, a
 * toast, a log line or nothing. Any progress dialog passed in is dismissed before the feedback.
 * Matching is by name only, so a subclass with a different simple name gets the default
 * server-busy toast. handleException always returns null.
 */
package com.fennemex.app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.fennemex.app.R;

public class ExceptionUtil {
    /**
     * 处理各种异常
     *
     */
    public static AlertDialog handleException(Exception e, Context context, Dialog progressDialog) {
        e.printStackTrace();
        String exception = e.getClass().getName();// 异常名称
        // lastIndexOf gives -1 for a name without a dot, so index becomes 0 and the whole name is
        // kept. For example, "java.net.SocketTimeoutException" becomes "SocketTimeoutException".
        int index = exception.lastIndexOf(".") + 1;
        int endIndex = exception.length();
        String exceptionName = exception.substring(index, endIndex);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (exceptionName) {
            case "UnknownHostException":
                showPromptDialog(context, R.string.server_busy, exceptionName);
                break;
            // Only logged; the user sees nothing.
            case "JSONException":
                LogUtil.i("CatchExceptionUtils", "-----**-----" + exceptionName);
                break;
            case "HttpHostConnectException":
                ToastUtil.showToast(context, context.getString(R.string.no_http_response));
                break;
            case "ConnectException":
                ToastUtil.showToast(context, context.getString(R.string.http_host_connection));
                break;
            case "SocketException":
                ToastUtil.showToast(context, context.getString(R.string.network_exception));
                break;
            case "SocketTimeoutException":
                ToastUtil.showToast(context, context.getString(R.string.http_host_connection));
                break;
            case "IOException":
                ToastUtil.showToast(context, context.getString(R.string.http_host_connection));
                break;
            // These names are swallowed with no log and no message.
            case "StringNullException":
            case "NullPointerException":
            case "ClientProtocolException":
                break;
            case "ConnectTimeoutException":
                ToastUtil.showToast(context, context.getString(R.string.connect_timeout));
                break;
            case "NoHttpResponseException":
                ToastUtil.showToast(context, context.getString(R.string.no_http_response));
                break;
            case "WeiboException":
                // Falls back to the "server busy" text if the exception has no message.
                showMessageDialog(context, e.getMessage() != null ? e.getMessage()
                        : context.getString(R.string.server_busy), exceptionName, progressDialog);
                break;
            // Any name not listed, such as "IllegalStateException", shows the server-busy toast.
            default:

                ToastUtil.showToast(context, context.getString(R.string.server_busy));
                break;
        }
        return null;
    }

    /**
     * 弹出提示对话框
     *
     * @param msg 提示内容的字符串资源id
     */
    public static AlertDialog showPromptDialog(Context context, int msg, String excName) {
        // msg is a string resource id; without a context nothing is shown and null is returned.
        if (context != null)
            return ActivityNavigator.showDialog(context, context.getString(R.string.prompt),
                    context.getString(msg), 0);
        return null;
    }

    public static AlertDialog showMessageDialog(Context context, String msg, String excName, Dialog progressDialog) {
        // Dismisses only a dialog still showing. Coming from handleException, the dialog was
        // already dismissed, so this does nothing there.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        return ActivityNavigator.showDialog(context, context.getString(R.string.prompt), msg,
                0);
    }

}
