package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** SKELETON */
public class HomePageGallery extends Gallery {
	public HomePageGallery(Context context) {
		super(context);
	}

	public HomePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
