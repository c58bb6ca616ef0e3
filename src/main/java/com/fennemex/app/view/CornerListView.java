package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * 圆角边框的ListView，高度撑开
 */
public class CornerListView extends NoScollListView {

	public CornerListView(Context context) {
		super(context);
		init();
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * density);
		bg.setStroke((int) Math.max(1, density), Color.parseColor("#dddddd"));
		setBackgroundDrawable(bg);
	}
}
