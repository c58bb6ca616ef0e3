package com.fennemex.app.view.slidingviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 当前页原大，离开中间的页按距离缩小并变淡
 */
public class SlidingBallPageTransformer implements ViewPager.PageTransformer {
	private float minScale;
	private float minAlpha;

	public SlidingBallPageTransformer(float minScale, float minAlpha) {
		this.minScale = minScale;
		this.minAlpha = minAlpha;
	}

	@Override
	public void transformPage(View page, float position) {
		float distance = Math.min(1f, Math.abs(position));
		float scale = 1f - (1f - minScale) * distance;
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(1f - (1f - minAlpha) * distance);
	}
}
