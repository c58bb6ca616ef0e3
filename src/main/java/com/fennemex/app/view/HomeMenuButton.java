package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** SKELETON */
public class HomeMenuButton extends LinearLayout {
	public HomeMenuButton(Context context) {
		super(context);
	}

	public HomeMenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
