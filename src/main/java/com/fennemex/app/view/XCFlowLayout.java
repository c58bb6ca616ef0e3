package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** SKELETON */
public class XCFlowLayout extends ViewGroup {
	public XCFlowLayout(Context context) {
		super(context);
	}

	public XCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
