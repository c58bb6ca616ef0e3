/*
 * Static helpers for three separate loading dialogs, each kept in its own static field: a text
 * loading dialog, a dialog built by ToastUtil, and a login progress dialog. Showing one replaces
 * the previous dialog of that kind. Each dismiss listener clears its field only if the field still
 * holds the dialog being dismissed, so a late dismiss of an old dialog never clears a newer one.
 */
package com.fennemex.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.ToastUtil;

public class ViewUtil {
    /**
     * Holds the dialog from showLoading; read by closeLoading and loadingStatus.
     */
    static Dialog dialog;
    /**
     * Holds the login dialog; created in showLoginLoadingDialog.
     */
    static ProgressDialog progressDialog;
    /**
     * Holds the dialog from ToastUtil; guarded by cancelDialog.
     */
    static Dialog loadingDialog;

    /**
     * Any exception, including from inflating or showing, is printed and swallowed, so on failure
     * no dialog appears and no error reaches the caller. A null or empty msg falls back to the
     * default text "加载中...".
     */
    public static void showLoading(Context context, String msg) {
        try {
            View textEntryView = LayoutInflater.from(context).inflate(R.layout.g_loading_text, null);
            if (textEntryView != null) {
                // A still-showing earlier dialog is closed before the field is overwritten, so it
                // is not left on screen with no reference.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(textEntryView);
                TextView txtMsg = (TextView) textEntryView.findViewById(R.id.txtLoading);

                if (TextUtils.isEmpty(msg)) {
                    txtMsg.setText("加载中...");
                } else {
                    txtMsg.setText(msg);
                }
                // The identity check matters because the dismissed dialog may already have been
                // replaced by a newer call.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (ViewUtil.dialog == dialog)
                            ViewUtil.dialog = null;
                    }
                });
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * cancel goes on to dismiss, so the listener from showLoading then clears the field.
     */
    public static void closeLoading(FragmentActivity context) {
        if (dialog != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.cancel();
                }
            });

        }
    }

    /**
     * Returns true only while a dialog exists and is on screen. A dialog that was created but not
     * shown, or was hidden, reads false.
     */
    public static boolean loadingStatus() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * Replaces any earlier ToastUtil dialog. Whether the new one is already on screen depends on
     * ToastUtil.
     */
    public static void showLoadingDialog(Activity context) {

        // The old dismiss is posted to the UI thread; if this runs on a background thread, that
        // posted dismiss can run after the new dialog is assigned; it closes only the old one.
        cancelDialog(context);
        loadingDialog = ToastUtil.showLoadingDialog(context);
        // Clears the field on any dismiss, including dismisses not made through cancelDialog.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadingDialog == dialog)
                    loadingDialog = null;
            }
        });

    }

    /**
     * False when no dialog exists or when it is not showing.
     */
    public static boolean loadingDialogStatus() {
        if (loadingDialog == null) {
            return false;
        } else {
            return loadingDialog.isShowing();
        }
    }


    /**
     * Does nothing unless a dialog exists, is showing and its window has a window manager. The
     * dismiss runs on the UI thread.
     */
    public static void cancelDialog(Activity context) {
        if (loadingDialog != null) {
            if(loadingDialog.isShowing()){
                if(loadingDialog.getWindow().getWindowManager()!=null){
                    // Captured so the posted task dismisses this exact dialog even if the field
                    // points to another one by then.
                    final Dialog current = loadingDialog;
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            if (current.getWindow().getDecorView() != null) {
                                current.dismiss();
                                if (loadingDialog == current)
                                    loadingDialog = null;
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Closes any showing login dialog first, then creates and shows a new one with the fixed text
     * "Loading...".
     */
    public static void showLoginLoadingDialog(Activity context) {
        cancelLoginDialog(context);
        progressDialog = new ProgressDialog(context);
        // Requested before show, because window features must be set before the dialog's content
        // is added.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Loading...");
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (progressDialog == dialog)
                    progressDialog = null;
            }
        });
        progressDialog.show();
    }


    /**
     * Dismisses only a showing dialog, on the UI thread. The dismiss listener set in
     * showLoginLoadingDialog then clears the field.
     */
    public static void cancelLoginDialog(Activity context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.dismiss();

                }
            });

        }
    }
}
