package com.brilavia.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按钮的按下、获得焦点、不可用状态下的背景与文字颜色；传 null 的状态不单独设置
 */
public class ButtonStyles {

	public static StateListDrawable createBackground(Context context, Drawable normal, Drawable pressed,
			Drawable focused, Drawable disabled) {
		StateListDrawable states = new StateListDrawable();
		if (pressed != null) {
			states.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		}
		if (focused != null) {
			states.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled }, focused);
		}
		if (disabled != null) {
			states.addState(new int[] { -android.R.attr.state_enabled }, disabled);
		}
		if (normal != null) {
			states.addState(new int[] {}, normal);
		}
		return states;
	}

	public static ColorStateList createTextColors(int normal, int pressed, int focused, int disabled) {
		int[][] states = { { android.R.attr.state_pressed, android.R.attr.state_enabled },
				{ android.R.attr.state_focused, android.R.attr.state_enabled }, { -android.R.attr.state_enabled }, {} };
		return new ColorStateList(states, new int[] { pressed, focused, disabled, normal });
	}
}
