package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** SKELETON */
public class StickyHeadScrollView extends ScrollView {
	public StickyHeadScrollView(Context context) {
		super(context);
	}

	public StickyHeadScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
