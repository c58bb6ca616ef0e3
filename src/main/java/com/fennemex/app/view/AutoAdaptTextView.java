package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** SKELETON */
public class AutoAdaptTextView extends TextView {
	public AutoAdaptTextView(Context context) {
		super(context);
	}

	public AutoAdaptTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
