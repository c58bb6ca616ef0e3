package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滚动位置、滚动状态、滑到底部的ScrollView
 */
public class ScrollView553 extends ScrollView {
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
	public static final int SCROLL_STATE_FLING = 2;

	private OnScrollListener onScrollListener;
	private int scrollState = SCROLL_STATE_IDLE;
	private int lastCheckY = -1;
	private Runnable idleChecker = new Runnable() {
		@Override
		public void run() {
			if (getScrollY() == lastCheckY) {
				changeState(SCROLL_STATE_IDLE);
			} else {
				lastCheckY = getScrollY();
				postDelayed(this, 50);
			}
		}
	};

	public ScrollView553(Context context) {
		super(context);
	}

	public ScrollView553(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	private void changeState(int state) {
		if (scrollState != state) {
			scrollState = state;
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(this, state);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			changeState(SCROLL_STATE_TOUCH_SCROLL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			changeState(SCROLL_STATE_FLING);
			lastCheckY = getScrollY();
			removeCallbacks(idleChecker);
			postDelayed(idleChecker, 50);
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener == null) {
			return;
		}
		onScrollListener.onScroll(t);
		View child = getChildAt(0);
		if (child != null && t != oldt && t + getHeight() >= child.getMeasuredHeight()) {
			onScrollListener.onBottomArrived();
		}
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);

		void onBottomArrived();

		void onScrollStateChanged(ScrollView553 view, int scrollState);
	}
}
