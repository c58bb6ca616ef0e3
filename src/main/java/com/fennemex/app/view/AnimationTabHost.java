package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * 切换 Tab 时带左右滑动动画的 TabHost
 */
public class AnimationTabHost extends TabHost {

	private static final long DURATION = 300;
	private boolean openAnimation;

	public AnimationTabHost(Context context) {
		super(context);
	}

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 是否在切换时播放动画 */
	public void setOpenAnimation(boolean openAnimation) {
		this.openAnimation = openAnimation;
	}

	@Override
	public void setCurrentTab(int index) {
		int current = getCurrentTab();
		View oldView = getCurrentView();
		super.setCurrentTab(index);
		if (!openAnimation || current < 0 || index == current || getTabWidget().getTabCount() == 0) {
			return;
		}
		boolean toRight = index > current;
		if (oldView != null) {
			oldView.startAnimation(slide(0f, toRight ? -1f : 1f));
		}
		View newView = getCurrentView();
		if (newView != null) {
			newView.startAnimation(slide(toRight ? 1f : -1f, 0f));
		}
	}

	private static Animation slide(float fromX, float toX) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(DURATION);
		return animation;
	}
}
