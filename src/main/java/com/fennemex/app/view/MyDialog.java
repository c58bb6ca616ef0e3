package com.fennemex.app.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框：点外面不消失，返回键可关闭
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}
}
