package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON */
public class SaoMiao_View extends View {
	public SaoMiao_View(Context context) {
		super(context);
	}

	public SaoMiao_View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
