package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** SKELETON */
public class RoundedImageView extends ImageView {
	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
