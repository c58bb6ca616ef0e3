package com.fennemex.app.view.coolrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fennemex.app.view.coolrefreshview.header.DefaultGrayHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新容器：内容不能再往上滚时下拉露出头部，超过刷新距离松手开始刷新，reset后收回。
 * intentFlag为true时拉过更远的距离松手则回调OnPullIntentActivity（打开活动页）而不刷新。
 */
public class CoolRefreshView extends FrameLayout {
	private static final float FRICTION = 2f;
	public boolean intentFlag = false;
	private DefaultGrayHeader pullHeader;
	private View headerView;
	private List<OnPullListener> listeners = new ArrayList<OnPullListener>();
	private int headerHeight;
	private int offset = 0;
	private float downY;
	private boolean pulling = false;
	private boolean refreshing = false;

	public CoolRefreshView(Context context) {
		this(context, null);
	}

	public CoolRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setPullHeader(DefaultGrayHeader header) {
		if (headerView != null) {
			removeView(headerView);
			listeners.remove(pullHeader);
		}
		pullHeader = header;
		headerView = header.createHeaderView(this);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
		listeners.add(0, header);
		moveTo(offset, false);
	}

	public void addOnPullListener(OnPullListener listener) {
		listeners.add(listener);
	}

	/** 在下一帧设置刷新状态：true开始刷新，false收回头部 */
	public void postSetRefreshing(final boolean refresh) {
		post(new Runnable() {
			@Override
			public void run() {
				if (refresh) {
					startRefresh();
				} else {
					reset(false);
				}
			}
		});
	}

	/** 结束刷新并收回头部 */
	public void reset(boolean complete) {
		boolean wasRefreshing = refreshing;
		refreshing = false;
		pulling = false;
		moveTo(0, false);
		for (OnPullListener l : new ArrayList<OnPullListener>(listeners)) {
			if (complete && wasRefreshing) {
				l.onPullRefreshComplete(this);
			}
			l.onReset(this, complete);
		}
	}

	private void startRefresh() {
		refreshing = true;
		moveTo(headerHeight, false);
		for (OnPullListener l : new ArrayList<OnPullListener>(listeners)) {
			l.onRefreshing(this);
		}
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != headerView) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private void moveTo(int pos, boolean touch) {
		int last = offset;
		offset = Math.max(0, pos);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setTranslationY(child == headerView ? offset - headerHeight : offset);
		}
		if (last != offset) {
			for (OnPullListener l : new ArrayList<OnPullListener>(listeners)) {
				l.onPositionChange(this, offset, last, headerHeight, touch);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			View content = content();
			if (ev.getY() - downY > 0 && (content == null || !content.canScrollVertically(-1))) {
				pulling = true;
				downY = ev.getY();
				for (OnPullListener l : new ArrayList<OnPullListener>(listeners)) {
					l.onPullBegin(this);
				}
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
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveTo((int) ((ev.getY() - downY) / FRICTION), true);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (intentFlag && offset >= headerHeight * 2) {
				for (OnPullListener l : new ArrayList<OnPullListener>(listeners)) {
					l.OnPullIntentActivity(this);
				}
				reset(false);
			} else if (offset >= headerHeight) {
				startRefresh();
			} else {
				reset(false);
			}
			return true;
		default:
			return true;
		}
	}
}
