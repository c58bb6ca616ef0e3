package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** SKELETON */
public class ScollGallery extends Gallery {
	public ScollGallery(Context context) {
		super(context);
	}

	public ScollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
