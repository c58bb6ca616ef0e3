package com.fennemex.app.view.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉时头部背景放大的ScrollView：头部 = 放大图(zoomView) + 头部内容(headerView)，下面接内容
 */
public class PullToZoomScrollViewEx extends ScrollView {
	private static final float FRICTION = 2.0f;
	private LinearLayout rootContainer;
	private FrameLayout headerContainer;
	private View zoomView;
	private View headerView;
	private int headerHeight = 0;
	private float startY = -1;
	private boolean zooming = false;
	private View headSettingView;
	private OnHeadChangedListener onHeadChangedListener;

	public PullToZoomScrollViewEx(Context context) {
		this(context, null);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootContainer = new LinearLayout(context);
		rootContainer.setOrientation(LinearLayout.VERTICAL);
		headerContainer = new FrameLayout(context);
		rootContainer.addView(headerContainer);
		addView(rootContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setZoomView(View zoomView) {
		if (this.zoomView != null) {
			headerContainer.removeView(this.zoomView);
		}
		this.zoomView = zoomView;
		headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setHeaderView(View headerView) {
		if (this.headerView != null) {
			headerContainer.removeView(this.headerView);
		}
		this.headerView = headerView;
		headerContainer.addView(headerView);
	}

	public void setScrollContentView(View contentView) {
		if (rootContainer.getChildCount() > 1) {
			rootContainer.removeViewAt(1);
		}
		rootContainer.addView(contentView);
	}

	public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
		headerHeight = layoutParams.height;
		headerContainer.setLayoutParams(layoutParams);
	}

	/**
	 * @param headSettingView 顶部悬浮栏，滚动比例按头部高度减去它的高度计算
	 */
	public void setScrollListener(View headSettingView, OnHeadChangedListener listener) {
		this.headSettingView = headSettingView;
		this.onHeadChangedListener = listener;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		if (params != null) {
			params.height = height;
			headerContainer.setLayoutParams(params);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerHeight > 0) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0) {
					if (startY < 0) {
						startY = ev.getY();
					}
					int pull = (int) ((ev.getY() - startY) / FRICTION);
					if (pull > 0) {
						zooming = true;
						setHeaderHeight(headerHeight + pull);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (zooming) {
					zooming = false;
					setHeaderHeight(headerHeight);
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onHeadChangedListener != null && headerHeight > 0) {
			int range = headerHeight - (headSettingView == null ? 0 : headSettingView.getHeight());
			float f = range > 0 ? Math.min(1f, t / (float) range) : 1f;
			onHeadChangedListener.onInternalScrollChanged(f);
		}
	}

	public interface OnHeadChangedListener {
		/** @param f 滚动距离占头部可滚动高度的比例，0到1 */
		void onInternalScrollChanged(float f);
	}
}
