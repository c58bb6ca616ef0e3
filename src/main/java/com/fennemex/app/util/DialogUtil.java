/*
 * Builds and shows the app's dialogs and toasts. Each method that shows a dialog sets it up and
 * shows it inside a try block, and on any exception calls dismiss instead of passing the error to
 * the caller. Null button labels fall back to the confirm and cancel strings from resources.
 * Methods that return a dialog give the caller a handle for dismissing it later. The two toast
 * methods share one static Toast.
 */
package com.fennemex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.fennemex.app.R;
import com.fennemex.app.view.MyAlertDialog;
import com.fennemex.app.view.MyAnimationDialog;
import com.fennemex.app.view.MyDialog;

/**
 * 对所有对话框操作
 */
public class DialogUtil {

    /**
     * Shared by both toast methods. It is created once from the application context, so it holds
     * no Activity, and is reused for every later message.
     */
    private static Toast mToast;

    // 只有确认按钮
    public static AlertDialog.Builder showDialog(String title, String msg,
                                                 DialogInterface.OnClickListener listener, Context context
    ) {
        // setCancelable(false) means the back key and outside touches do not close the dialog,
        // only the confirm button does. The builder is returned after the dialog is already shown,
        // so calling show on it again opens a second dialog.
        AlertDialog.Builder yesOrNo = new AlertDialog.Builder(context);


        try {
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setTitle(title);
            yesOrNo.setMessage(msg);
            yesOrNo.setPositiveButton(context.getString(R.string.confirm), listener);

            yesOrNo.setCancelable(false);
            yesOrNo.create().show();
        } catch (Exception e) {
            yesOrNo.create().dismiss();
        }

        return yesOrNo;

    }

    /**
     * 自定义的dialog直接显示
     */

    public static AlertDialog.Builder showMyDialog(String title, String msg,
                                                   DialogInterface.OnClickListener listener, Context context
    ) {
        // Uses MyAlertDialog with the AlertDialogCustom style instead of the platform builder. The
        // dialog is shown but not handed back to the caller.
        MyAlertDialog yesOrNo = new MyAlertDialog(context, R.style.AlertDialogCustom);

        try {
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setTitle(title);
            yesOrNo.setMessage(msg);
            yesOrNo.setButton(context.getString(R.string.confirm), listener);

            yesOrNo.show();


        } catch (Exception e) {
            yesOrNo.dismiss();
        }

        return null;

    }

    public static MyAlertDialog showMyDialogHaveTwoBtn(View view, Context context, String title, String msg,
                                                       String positive, String neutral,
                                                       DialogInterface.OnClickListener listenerpositive,
                                                       DialogInterface.OnClickListener listenerneutral) {

        // Null positive or neutral labels default to the confirm and cancel strings. The custom
        // view is placed together with the title and message. The dialog is returned even when
        // showing failed and it was dismissed.
        MyAlertDialog yesOrNo = new MyAlertDialog(context, R.style.AlertDialogCustom);


        try {
            yesOrNo.setTitle(title);
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setMessage(msg);
            yesOrNo.setView(view);
            if (positive == null) {
                positive = context.getString(R.string.confirm);
            }
            if (neutral == null) {
                neutral = context.getString(R.string.cancel);
            }
            yesOrNo.setButton(positive, listenerpositive);
            yesOrNo.setButton2(neutral, listenerneutral);

            yesOrNo.show();


        } catch (Exception e) {
            yesOrNo.dismiss();
        }

        return yesOrNo;

    }

    /**
     * 确认/取消对话框
     *
     * @param title          :标题
     * @param msg            :消息
     * @param listenerpositive：确认按钮监听
     * @param context
     */
    public static void showDialogs(String title, String msg,
                                   DialogInterface.OnClickListener listenerpositive, Context context
    ) {

        // The ContextThemeWrapper applies the custom dialog style to the builder. The cancel
        // button has no listener, so pressing it only closes the dialog.
        AlertDialog.Builder yesOrNo = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        try {
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setTitle(title);
            yesOrNo.setMessage(msg);


            yesOrNo.setPositiveButton(context.getString(R.string.confirm), listenerpositive);
            yesOrNo.setNegativeButton(context.getString(R.string.cancel), null);

            yesOrNo.create().show();
        } catch (Exception e) {
            yesOrNo.create().dismiss();
        }


    }


    //封装多个方法方便调用
    public static AlertDialog showBuilders(View view, Context context, String title, String msg,
                                           String positive,
                                           DialogInterface.OnClickListener listenerpositive) {

        AlertDialog alertDialog;
        AlertDialog.Builder yesOrNo = new AlertDialog.Builder(context);
        // Stays null if anything throws before create, so callers must handle a null return.
        alertDialog = null;
        try {
            yesOrNo.setTitle(title);
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setMessage(msg);
            yesOrNo.setView(view);

            if (positive == null) {
                positive = context.getString(R.string.confirm);
            }
            yesOrNo.setPositiveButton(positive, listenerpositive);

            // Keeping the created dialog, rather than calling show on the builder, gives the
            // caller the exact instance to dismiss later.
            alertDialog = yesOrNo.create();
            alertDialog.show();


        } catch (Exception e) {
            yesOrNo.create().dismiss();
        }

        return alertDialog;

    }

    //封装多个方法方便调用
    public static AlertDialog showBuilders(View view, Context context, String title, String msg,
                                           String neutral) {
        AlertDialog mDialog;
        AlertDialog.Builder yesOrNo = new AlertDialog.Builder(context);
        mDialog = null;
        try {
            yesOrNo.setTitle(title);
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setMessage(msg);
            yesOrNo.setView(view);
            if (neutral == null) {
                neutral = context.getString(R.string.cancel);
            }
            // The only button is a neutral one without a listener, so the dialog can only be
            // closed by it or by cancelling. A null label becomes the cancel string.
            yesOrNo.setNeutralButton(neutral, null);

            mDialog = yesOrNo.create();
            mDialog.show();


        } catch (Exception e) {
            yesOrNo.create().dismiss();
        }

        return mDialog;

    }

    //封装多个方法方便调用
    public static AlertDialog showBuilders(View view, Context context, String title, String msg,
                                           String positive,
                                           String neutral,
                                           DialogInterface.OnClickListener listenerpositive) {
        AlertDialog alertDialog;
        AlertDialog.Builder yesOrNo = new AlertDialog.Builder(context);
        alertDialog = null;
        try {

            yesOrNo.setTitle(title);
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setMessage(msg);
            yesOrNo.setView(view);
            if (positive == null) {
                positive = context.getString(R.string.confirm);
            }
            if (neutral == null) {
                neutral = context.getString(R.string.cancel);
            }
            // The neutral button only closes the dialog, and the positive button runs
            // listenerpositive.
            yesOrNo.setNeutralButton(neutral, null);
            yesOrNo.setPositiveButton(positive, listenerpositive);

            alertDialog = yesOrNo.create();
            alertDialog.show();


        } catch (Exception e) {
            yesOrNo.create().dismiss();
        }

        return alertDialog;

    }


    /**
     * 默认了两个按钮
     *
     * @param view
     * @param context
     * @param title
     * @param msg
     * @param positive
     * @param neutral
     * @param listenerpositive
     * @param listenerneutral
     * @return
     */
    public static AlertDialog showBuilders(View view, Context context, String title, String msg,
                                           String positive,
                                           String neutral,
                                           DialogInterface.OnClickListener listenerpositive, DialogInterface.OnClickListener listenerneutral) {
        AlertDialog alertDialog;
        AlertDialog.Builder yesOrNo = new AlertDialog.Builder(context);
        alertDialog = null;
        try {

            yesOrNo.setTitle(title);
            yesOrNo.setIcon(android.R.drawable.ic_dialog_info);
            yesOrNo.setMessage(msg);
            yesOrNo.setView(view);
            // Unlike the other overloads, this one cannot be cancelled, so the user must press one
            // of the two buttons.
            yesOrNo.setCancelable(false);
            if (positive == null) {
                positive = context.getString(R.string.confirm);
            }
            if (neutral == null) {
                neutral = context.getString(R.string.cancel);
            }
            yesOrNo.setNeutralButton(neutral, listenerneutral);
            yesOrNo.setPositiveButton(positive, listenerpositive);

            alertDialog = yesOrNo.create();
            alertDialog.show();


        } catch (Exception e) {
            yesOrNo.create().dismiss();
        }

        return alertDialog;

    }

    /**
     * 未实现，始终返回null
     */
    public static AlertDialog.Builder createShortcutDialog() {

        return null;

    }

    /**
     * 创建并显示加载中的对话框
     *
     * @param context
     * @return
     */
    public static Dialog buildDialogRecover(Activity context) {
        Dialog dialog;

        // MyDialog with dialog_styles shows the loadingimager layout centred on screen. The cancel
        // listener only logs, so cancelling has no other effect.
        dialog = new MyDialog(context, R.style.dialog_styles);


        try {
            View view = context.getLayoutInflater().inflate(R.layout.loadingimager, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.d("CreatLoadingDialog", "Dialog is cancle");
                }
            });
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }

        return dialog;
    }

    /**
     * 创建分享对话框，从屏幕四分之一高度处开始显示
     *
     * @param context
     * @param view
     * @return
     */
    public static Dialog shareddDilog(Activity context, View view) {
        Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_styles);

        try {

            dialog.setContentView(view);
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();

            // params.y is set to a quarter of the screen height and the height to the remaining
            // three quarters, at full width. For example a 1920 px screen gives y 480 and height
            // 1440.
            int screeenHeught = UzaiProUtil.initScreenHeight(context);
            int dialogWidth = (int) (screeenHeught * 0.25);
            params.x = 0;
            params.y = dialogWidth;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = screeenHeught - dialogWidth;
            dialog.getWindow().setAttributes(params);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }

        return dialog;
    }


    /**
     * 创建自定义Dialog，创建，弹出
     */
    public static Dialog paySelectDilog(Activity context, View view, int duration) {
        MyAnimationDialog dialog;
        // duration goes to the MyAnimationDialog constructor, and the content view is passed again
        // to its show(View) method.
        dialog = new MyAnimationDialog(context, R.style.dialog_styles, duration);
        try {


            dialog.setContentView(view);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            dialog.show(view);
        } catch (Exception e) {
            dialog.dismiss();
        }

        return dialog;
    }

    public static void toastForLong(Context context, String text) {

        // A null context shows nothing. The first call creates the toast, and later calls only
        // change its text and duration and show it again, so one toast is reused instead of a new
        // one queued for each message.
        if (context != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
            } else {
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
        }
    }

    public static void toastForShort(Context context, String text) {

        // Shares mToast with toastForLong, switching its duration to short before showing the new
        // text.
        if (context != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }

}
