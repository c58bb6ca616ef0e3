package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** SKELETON */
public class XfermodeView extends ImageView {
	public XfermodeView(Context context) {
		super(context);
	}

	public XfermodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
