package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** SKELETON */
public class CircleImageView extends ImageView {
	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
