package com.fennemex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.fennemex.app.R;

/**
 * 提示: Toast、加载框、确认框
 */
public class ToastUtil {

	public static void showToast(Context context, CharSequence text) {
		DialogUtil.toastForShort(context, text == null ? "" : text.toString());
	}

	public static void showLongToast(Context context, CharSequence text) {
		DialogUtil.toastForLong(context, text == null ? "" : text.toString());
	}

	/** 显示加载中的对话框 */
	public static Dialog showLoadingDialog(Context context) {
		if (context instanceof Activity) {
			return DialogUtil.buildDialogRecover((Activity) context);
		}
		return showProgressDialog(context);
	}

	/** 显示加载中的对话框, 窗口背景使用给定颜色(如 "#00FFFFFF") */
	public static Dialog showLoadingDialog(Context context, String backgroundColor) {
		Dialog dialog = showLoadingDialog(context);
		if (dialog.getWindow() != null && backgroundColor != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(backgroundColor)));
		}
		return dialog;
	}

	public static ProgressDialog showProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	/** 只有确认按钮的提示框 */
	public static AlertDialog.Builder showDialog(String title, String msg,
			DialogInterface.OnClickListener listener, Context context) {
		return DialogUtil.showDialog(title, msg, listener, context);
	}

	/** 确认/取消对话框 */
	public static AlertDialog showConfirmDialog(View view, Context context, String title, String msg,
			String positive, String negative, DialogInterface.OnClickListener listener) {
		return DialogUtil.showBuilders(view, context, title, msg, positive, negative, listener);
	}

	public static AlertDialog showConfirmDialog(View view, Context context, String title, String msg,
			String positive, DialogInterface.OnClickListener listener) {
		return DialogUtil.showBuilders(view, context, title, msg, positive, listener);
	}

	public static AlertDialog showConfirmDialog(View view, Context context, String title, String msg,
			String button) {
		return DialogUtil.showBuilders(view, context, title, msg, button);
	}

	/** 询问后拨打客服电话, 并记录统计事件 */
	public static void showCallPhoneDialog(final Context context, String category, String action, String label) {
		ScreenUtil.getInstance().trackEvent(category, action == null ? "call" : action, label == null ? "" : label);
		String phone = AppConfig.servicePhone;
		showConfirmDialog(null, context, context.getString(R.string.prompt),
				context.getString(R.string.call_text_tip) + phone, context.getString(R.string.call),
				context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.servicePhoneDigits));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				});
	}
}
