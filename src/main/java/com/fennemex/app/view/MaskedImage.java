package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** SKELETON */
public class MaskedImage extends ImageView {
	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
