package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** SKELETON */
public class GradientHorizontalTextView extends TextView {
	public GradientHorizontalTextView(Context context) {
		super(context);
	}

	public GradientHorizontalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
