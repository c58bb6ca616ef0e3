package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class DampScrollView extends ScrollView {
	public DampScrollView(Context context) {
		super(context);
	}

	public DampScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
