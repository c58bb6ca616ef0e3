/*
 * Maps an exception to a user-facing prompt by its simple class name. catchExceptions picks a
 * string resource and shows it through dlialogShow, returning that dialog. catchExceptionsForDeal
 * shows the same kinds of prompts through DialogUtil.showDialog with a click listener.
 * catchExceptionsPro shows a caller-given message. Each of the three first dismisses a passed-in
 * dialog so it does not stay on screen under the prompt.
 */
package com.fennemex.app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.fennemex.app.R;

/** 捕获异常的工具类 **/
public class CatchExceptionUtils {

    /** 捕获异常 **/
    public static AlertDialog catchExceptions(Exception e, Context context,
                                              Dialog dialog) {
        e.printStackTrace();
        AlertDialog mBuilder = null;
        // The simple name is the text after the last dot, e.g. java.net.SocketTimeoutException
        // gives SocketTimeoutException.
        String exceptionString = e.getClass().getName();
        int exceptionLength = exceptionString.length();
        String exceptionNameString = exceptionString.substring(
                exceptionString.lastIndexOf(".") + 1, exceptionLength);
        // Dismissed whenever it is non-null, even if it is not showing.
        if (null != dialog) {
            dialog.dismiss();
        }
        // Matching is on exact simple names, not on type, so a subclass such as
        // FileNotFoundException misses the IOException branch and falls to the final else, showing
        // server_busy.
        if (exceptionNameString.equals("ClientProtocolException")) {
            // 不弹出提示
        } else if (exceptionNameString.equals("NoHttpResponseException")) {
            mBuilder = dlialogShow(context,
                    R.string.no_http_response, exceptionNameString);
        } else if (exceptionNameString.equals("IOException")) {
            mBuilder = dlialogShow(context,
                    R.string.http_host_connection, exceptionNameString);
        } else if (exceptionNameString.equals("JSONException")) {
            Log.d("CatchExceptionUtils", "-----**-----" + exceptionNameString);
        } else if (exceptionNameString.equals("ConnectTimeoutException")) {
            mBuilder = dlialogShow(context,
                    R.string.connect_timeout, exceptionNameString);
        } else if (exceptionNameString.equals("ConnectException")) {
            mBuilder = dlialogShow(context,
                    R.string.http_host_connection, exceptionNameString);
        } else if (exceptionNameString.equals("HttpHostConnectException")) {
            mBuilder = dlialogShow(context,
                    R.string.no_http_response, exceptionNameString);
        } else if (exceptionNameString.equals("SocketTimeoutException")) {
            mBuilder = dlialogShow(context,
                    R.string.net_time_out, exceptionNameString);
        } else if (exceptionNameString.equals("SocketException")) {
            mBuilder = dlialogShow(context, R.string.network_exception,
                    exceptionNameString);
        } else if (exceptionNameString.equals("UnknownHostException")) {
            mBuilder = dlialogShow(context, R.string.server_busy,
                    exceptionNameString);
        } else if (exceptionNameString.equals("WeiboException")) {
            // Falls back to the server busy text if the exception has no message.
            mBuilder = dlialogShowPro(context, e.getMessage() != null ? e.getMessage()
                    : context.getString(R.string.server_busy),
                    exceptionNameString, dialog);
        } else if (exceptionNameString.equals("StringNullException")
                || exceptionNameString.equals("NullPointerException")) {
            // 不弹出提示
        } else {
            mBuilder = dlialogShow(context, R.string.server_busy,
                    exceptionNameString);
        }
        // Null for ClientProtocolException, JSONException, StringNullException and
        // NullPointerException, which show nothing, and also when context is null; otherwise the
        // dialog that was opened.
        return mBuilder;
    }

    /** 捕获异常并弹出带点击监听的提示框 **/
    public static AlertDialog.Builder catchExceptionsForDeal(Exception e, Context context,
                                                             Dialog dialog, DialogInterface.OnClickListener listener) {
        // Same name-based dispatch as catchExceptions, but prompts go through
        // DialogUtil.showDialog with the caller's listener, and the method always returns null.
        e.printStackTrace();
        String exceptionString = e.getClass().getName();
        int exceptionLength = exceptionString.length();
        String exceptionNameString = exceptionString.substring(
                exceptionString.lastIndexOf(".") + 1, exceptionLength);

        // Unlike catchExceptions, the dialog is dismissed only while it is showing.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!exceptionNameString.equals("ClientProtocolException")) {
            if (exceptionNameString.equals("NoHttpResponseException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.no_http_response), listener, context);
            } else if (exceptionNameString.equals("IOException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.http_host_connection), listener, context);
            } else if (exceptionNameString.equals("JSONException")) {
                Log.d("CatchExceptionUtils", "-----**-----" + exceptionNameString);
            } else if (exceptionNameString.equals("ConnectTimeoutException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.connect_timeout),listener,context);
            } else if (exceptionNameString.equals("ConnectException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.http_host_connection),listener,context);
            } else if (exceptionNameString.equals("HttpHostConnectException")) {
                // Here HttpHostConnectException shows check_net, whereas catchExceptions shows
                // no_http_response for it.
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.check_net), listener, context);
            } else if (exceptionNameString.equals("SocketTimeoutException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt), context
                        .getString(R.string.net_time_out), listener, context);
            } else if (exceptionNameString.equals("SocketException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.network_exception), listener, context);
            } else if (exceptionNameString.equals("UnknownHostException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        context.getString(R.string.server_busy), listener, context);
            } else if (exceptionNameString.equals("WeiboException")) {
                DialogUtil.showDialog(context.getString(R.string.prompt),
                        e.getMessage() != null ? e.getMessage()
                                : context.getString(R.string.server_busy), listener, context);
            } else if (exceptionNameString.equals("StringNullException")) {
                // StringNullException shows network_exception here, while catchExceptions shows
                // nothing; NullPointerException has no branch of its own here and reaches the
                // final else.
                DialogUtil.showDialog(context.getString(R.string.prompt),context.getString(R.string.network_exception), listener, context);
            } else {
                // The fallback goes through dlialogShow, so the listener is not attached and the
                // returned dialog is discarded.
                dlialogShow(context, R.string.server_busy, exceptionNameString);
            }
        }
        return null;
    }

    /**
     * Only type 0 shows the given message; any other type only dismisses the dialog.
     */
    public static void catchExceptionsPro(Context context,
                                          DialogInterface.OnClickListener listener, int type, String string,
                                          Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (type) {
            case 0:
                DialogUtil.showDialog(context.getString(R.string.prompt), string, listener, context);
                break;
        }
    }

    /** 错误弹出框 **/
    public static AlertDialog dlialogShow(Context context, int tostMessage,
                                          String errorMessage) {
        // Returns null without showing anything when context is null.
        if (context != null) {
            AlertDialog mBuilder = UzaiProUtil.openExceptionBuilder(context,
                    context.getString(R.string.prompt),
                    context.getString(tostMessage), 0);

            return mBuilder;
        } else {
            return null;
        }
    }

    /** 弹出指定内容的错误弹出框 **/
    public static AlertDialog dlialogShowPro(Context context, String message,
                                             String errorMessage, Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Shows the caller's message text directly rather than a string resource.
        AlertDialog mBuilder = UzaiProUtil.openExceptionBuilder(context,
                context.getString(R.string.prompt), message, 0);

        return mBuilder;
    }

}
