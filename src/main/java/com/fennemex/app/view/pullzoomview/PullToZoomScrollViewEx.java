package com.fennemex.app.view.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class PullToZoomScrollViewEx extends ScrollView {
	public PullToZoomScrollViewEx(Context context) {
		super(context);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
