package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 首页导航按钮：按下时变暗
 */
public class HomeMenuButton extends TextView {

	public HomeMenuButton(Context context) {
		this(context, null);
	}

	public HomeMenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		setAlpha(pressed ? 0.6f : 1f);
	}
}
