package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可清除内容的输入框（与ClearEditText同一实现）
 */
public class ClearableEditText extends ClearEditText {

	public ClearableEditText(Context context) {
		super(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
