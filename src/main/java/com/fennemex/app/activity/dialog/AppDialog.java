/*
 * Shows a "registration successful" tip dialog through DialogUtil. The caller's listener is passed
 * as the handler for the single confirm button.
 */
package com.fennemex.app.activity.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.mobile.core.view.DialogUtil;

/**
 * 项目自定义的Dialog弹框集合 <b>名称：</b>AppDialog.java<br>
 */
public class AppDialog {

	/**
	 * 注册成功弹框
	 * 
	 * @param context
	 * @param okClick
	 */
	public static void showRegisterSuccess(Context context, final android.content.DialogInterface.OnClickListener okClick) {
		DialogUtil du = new DialogUtil();
		du.showTipDialog(context, "注册成功!", "欢迎使用XXXX", okClick, "确定", null, 0);
	}

}
