package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class StayTopScrollView extends ScrollView {
	public StayTopScrollView(Context context) {
		super(context);
	}

	public StayTopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnScrollListener { void onScroll(int scrollY); }
}
