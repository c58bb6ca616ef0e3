package com.fennemex.app.view.slidingviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 同时露出左右两页的ViewPager，配合SlidingBallPageTransformer缩放两侧页面
 */
public class SlidingBallViewPager extends ViewPager {

	public SlidingBallViewPager(Context context) {
		super(context);
		setClipChildren(false);
	}

	public SlidingBallViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipChildren(false);
	}
}
