package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** SKELETON */
public class ProductGallery extends Gallery {
	public ProductGallery(Context context) {
		super(context);
	}

	public ProductGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
