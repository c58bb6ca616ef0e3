package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（基于roundedimageview库）
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

	public RoundedImageView(Context context) {
		super(context);
		setOval(true);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOval(true);
	}
}
