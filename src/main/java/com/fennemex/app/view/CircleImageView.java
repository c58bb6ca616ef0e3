package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，可带边框
 */
public class CircleImageView extends com.makeramen.roundedimageview.RoundedImageView {

	public CircleImageView(Context context) {
		super(context);
		setOval(true);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOval(true);
	}

	/** 边框宽度，单位像素 */
	@Override
	public void setBorderWidth(int width) {
		super.setBorderWidth((float) width);
	}
}
