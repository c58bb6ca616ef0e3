/*
 * A ScrollView that turns its vertical scroll offset into a percentage passed to an
 * OnTranslateListener, shows or hides one marked view depending on where a second marked view sits
 * on screen, and lets mostly horizontal drags pass to its children. onScrollChanged drives both
 * the percentage and the visibility check on every scroll, and onLayout refreshes the percentage
 * after a layout change. The caller must set the marked views and the status-bar height before the
 * visibility check has any effect.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 *
 * 产品详情滑动视图，获取滑动比例
 *
 */
public class ProDetailXScrollView extends ScrollView {
	/**
	 * Accumulated absolute finger travel on each axis since the last ACTION_DOWN, plus the last
	 * touch point, used to tell horizontal drags from vertical ones.
	 */
	private float xDistance, yDistance, xLast, yLast;

	protected static final int REFRESHING_STATUS = 2;

	protected int mStatus = NORMAL_STATUS;

	private static final int PULL_TO_REFRESH_STATUS = 0;
	private static final int RELEASE_TO_REFRESH_STATUS = 1;
	private static final int NORMAL_STATUS = 3;

	public ProDetailXScrollView(Context context) {
		this(context, null);
	}

	private View mParallaxView;// 描点

	private View mParallaxViews;// 描点

	private int mDefautlTopMargin;

	public ProDetailXScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollUpDownListener(OnScrollUpDownListener listener) {
	}

	/**
	 * Acts only when the status actually changes, so repeated calls with the same value don't
	 * retrigger the header's transitions; returning to NORMAL_STATUS also makes the marked view
	 * visible again.
	 */
	private void updateStatus(int newStatus, ILoadingLayout headerLoadingLayout) {
		if (mStatus != newStatus) {
			mStatus = newStatus;
			switch (mStatus) {
			case PULL_TO_REFRESH_STATUS:
				headerLoadingLayout.pullToRefresh();
				break;
			case RELEASE_TO_REFRESH_STATUS:
				headerLoadingLayout.releaseToRefresh();
				break;
			case REFRESHING_STATUS:
				headerLoadingLayout.refreshing();
				break;
			case NORMAL_STATUS:
				headerLoadingLayout.normal();

				if (mParallaxView != null) {
					mParallaxView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	private int statusBarHeight;;

	private void getHeadViewTopMargins() {

		if (mParallaxViews != null) {

			int[] location = new int[2];
			mParallaxViews.getLocationOnScreen(location);// 括号内填入一个数组用于装载坐标

			if (location[1] - statusBarHeight <= 0) {// 当上滑到距离顶部剩余一个statusBarHeight时显示该view，反之隐藏它

				if (mParallaxView != null) {
					mParallaxView.setVisibility(View.VISIBLE);
				}
			} else {

				if (mParallaxView != null) {
					mParallaxView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Looks the id up inside this scroll view's own hierarchy, so the view must be one of its
	 * descendants.
	 */
	public void setParallaxView(int id) {
		mParallaxView = findViewById(id);

	}

	public void setParallaxView(View v) {
		mParallaxView = v;

	}

	public void setStatusBarHeight(int s) {

		this.statusBarHeight = s;

	}

	public void setParallaxViews(int id) {
		mParallaxViews = findViewById(id);

	}

	public interface OnTranslateListener {
		void onTranslate(int percent);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			applyParallax(getScrollY());
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		applyParallax(t);
		getHeadViewTopMargins();

	}

	private void applyParallax(int top) {
		// This is the percentage of a fixed 300-pixel scroll: top 150 gives 50 and top 450 gives
		// 150, because the value is not capped at 100.
		int delta = (int) (((double) top / 300) * 100);
		this.parallaxPercent = delta;
		if (onTranslateListener != null) {
			onTranslateListener.onTranslate(delta);
		}
	}

	/**
	 * 获取滚动上下滑动的比例
	 */
	public int getParallaxPercent() {
		return parallaxPercent;
	}

	private int parallaxPercent = 0;
	private OnTranslateListener onTranslateListener;

	public void setOnTranslateListener(OnTranslateListener onTranslateListener) {
		this.onTranslateListener = onTranslateListener;
	}

	private OnSwipeListener onSwipeListener;

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	public interface OnScrollUpDownListener {
		public void onScrollUp(boolean isScrollUp);
	}

	public interface OnSwipeListener {

		public void onSwiping(float percent);

		public void onSwipeUp();

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);

			xLast = curX;
			yLast = curY;

			// Returning false leaves mostly horizontal gestures to the child views instead of
			// scrolling vertically.
			if (xDistance > yDistance) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

}
