package com.mobile.core.view;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class DensityHelper {

	private final float density;

	public DensityHelper(Context context) {
		this.density = context.getResources().getDisplayMetrics().density;
	}

	public int dip2px(float dip) {
		return (int) (dip * density + 0.5f);
	}
}
