package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class ScrollView553 extends ScrollView {
	public ScrollView553(Context context) {
		super(context);
	}

	public ScrollView553(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
public interface OnScrollListener { void onScroll(int scrollY);
 void onBottomArrived();
 void onScrollStateChanged(ScrollView553 view, int scrollState); }
}
