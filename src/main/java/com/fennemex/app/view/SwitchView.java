package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON */
public class SwitchView extends View {
	public SwitchView(Context context) {
		super(context);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
