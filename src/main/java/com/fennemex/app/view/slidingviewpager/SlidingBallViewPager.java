package com.fennemex.app.view.slidingviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** SKELETON */
public class SlidingBallViewPager extends ViewPager {
	public SlidingBallViewPager(Context context) {
		super(context);
	}

	public SlidingBallViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
