package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON */
public class FlowIndicator extends View {
	public FlowIndicator(Context context) {
		super(context);
	}

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
