package com.fennemex.app.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉 / 上拉刷新容器：包住一个可滚动的View，滚到顶部继续下拉或滚到底部继续上拉时露出提示，
 * 超过提示高度松手即回调OnRefreshListener2，调用onRefreshComplete收回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final float FRICTION = 2.0f;
	private T refreshableView;
	private TextView headerView;
	private TextView footerView;
	private int loadingHeight;
	private int touchSlop;
	private boolean pullEnabled = true;
	private boolean refreshing = false;
	private float initialY;
	private int pullDirection = 0;
	private OnRefreshListener2<T> onRefreshListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerView = createLoadingView(context, "下拉刷新");
		footerView = createLoadingView(context, "上拉加载");
		refreshableView = createRefreshableView(context, attrs);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
		headerParams.topMargin = -loadingHeight;
		super.addView(headerView, -1, headerParams);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
		footerParams.bottomMargin = -loadingHeight;
		super.addView(footerView, -1, footerParams);
	}

	private TextView createLoadingView(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可滚动View已在顶部 */
	protected abstract boolean isReadyForPullStart();

	/** 可滚动View已在底部 */
	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// 布局文件里写在里面的子View放进可滚动View
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.onRefreshListener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		this.pullEnabled = enabled;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
		footerView.setText("上拉加载");
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pullEnabled || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - initialY;
			if (dy > touchSlop && isReadyForPullStart()) {
				pullDirection = 1;
				return true;
			}
			if (dy < -touchSlop && isReadyForPullEnd()) {
				pullDirection = -1;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullDirection == 0) {
			return false;
		}
		int pull = (int) ((ev.getY() - initialY) / FRICTION);
		pull = pullDirection > 0 ? Math.max(0, Math.min(pull, loadingHeight * 2)) : Math.min(0, Math.max(pull, -loadingHeight * 2));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			scrollTo(0, -pull);
			String hint = Math.abs(pull) >= loadingHeight ? "松开刷新" : (pullDirection > 0 ? "下拉刷新" : "上拉加载");
			(pullDirection > 0 ? headerView : footerView).setText(hint);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(pull) >= loadingHeight) {
				refreshing = true;
				scrollTo(0, pullDirection > 0 ? -loadingHeight : loadingHeight);
				(pullDirection > 0 ? headerView : footerView).setText("正在刷新...");
				if (onRefreshListener != null) {
					if (pullDirection > 0) {
						onRefreshListener.onPullDownToRefresh(this);
					} else {
						onRefreshListener.onPullUpToRefresh(this);
					}
				}
			} else {
				scrollTo(0, 0);
			}
			pullDirection = 0;
			return true;
		default:
			return true;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
