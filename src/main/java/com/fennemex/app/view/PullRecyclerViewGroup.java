package com.fennemex.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向列表滑到最右后继续左拉，露出“查看更多”，拉够距离松手回调SetEvent.toIntent
 */
public class PullRecyclerViewGroup extends LinearLayout {
	private static final float FRICTION = 2f;
	private List<View> moveViews = new ArrayList<View>();
	private SetEvent event;
	private float downX, downY;
	private float offset = 0;
	private boolean pulling = false;
	private int threshold;

	public PullRecyclerViewGroup(Context context) {
		this(context, null);
	}

	public PullRecyclerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	/** 左拉时跟着显示的提示View */
	public void setMoveViews(View view) {
		moveViews.clear();
		moveViews.add(view);
		view.setVisibility(VISIBLE);
	}

	/** 清除提示View，不再响应左拉 */
	public void clearMoveViews() {
		for (View view : moveViews) {
			view.setVisibility(GONE);
		}
		moveViews.clear();
	}

	public void setEvent(SetEvent event) {
		this.event = event;
	}

	private RecyclerView findRecyclerView(View view) {
		if (view instanceof RecyclerView) {
			return (RecyclerView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				RecyclerView found = findRecyclerView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (moveViews.isEmpty()) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			RecyclerView recyclerView = findRecyclerView(this);
			if (dx < 0 && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& (recyclerView == null || !recyclerView.canScrollHorizontally(1))) {
				pulling = true;
				downX = ev.getX();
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
			offset = Math.min(0, (ev.getX() - downX) / FRICTION);
			moveChildren(offset);
			for (View view : moveViews) {
				if (view instanceof TextView) {
					((TextView) view).setText(-offset > threshold ? "释放查看" : "查看更多");
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (-offset > threshold && event != null) {
				event.toIntent();
			}
			offset = 0;
			moveChildren(0);
			for (View view : moveViews) {
				if (view instanceof TextView) {
					((TextView) view).setText("查看更多");
				}
			}
			return true;
		default:
			return true;
		}
	}

	private void moveChildren(float x) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationX(x);
		}
	}

	public interface SetEvent {
		void toIntent();
	}
}
