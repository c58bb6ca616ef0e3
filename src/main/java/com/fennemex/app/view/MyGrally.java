package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** SKELETON */
public class MyGrally extends ViewGroup {
	public MyGrally(Context context) {
		super(context);
	}

	public MyGrally(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
