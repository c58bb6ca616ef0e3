package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 酒店图片滑动Gallery，每次翻一页
 */
public class ScollGallery extends ProductGallery {

	public ScollGallery(Context context) {
		super(context);
	}

	public ScollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
