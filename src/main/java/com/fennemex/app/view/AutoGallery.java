package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** SKELETON */
public class AutoGallery extends Gallery {
	public AutoGallery(Context context) {
		super(context);
	}

	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
