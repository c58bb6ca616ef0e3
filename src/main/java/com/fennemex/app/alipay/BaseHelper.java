package com.fennemex.app.alipay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fennemex.app.R;

/**
 * 支付宝支付辅助: 支付结果提示框
 */
public class BaseHelper {

	public static void showDialog(Context context, String title, String message, int icon,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.confirm, listener);
		builder.setCancelable(false);
		builder.show();
	}
}
