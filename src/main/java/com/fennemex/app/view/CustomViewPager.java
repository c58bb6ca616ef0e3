package com.fennemex.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页内容变化、可禁止左右滑动的ViewPager
 */
public class CustomViewPager extends ViewPager {
	private int current;
	private boolean scrollble = true;
	private Map<Integer, View> objects = new HashMap<Integer, View>();

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View child = objects.get(current);
		if (child != null) {
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = child.getMeasuredHeight();
			if (height > 0) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 切换到position页时按该页内容重新计算高度 */
	public void resetHeight(int position) {
		current = position;
		View child = objects.get(position);
		if (child != null) {
			child.measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : 0,
					getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			ViewGroup.LayoutParams params = getLayoutParams();
			if (params != null && child.getMeasuredHeight() > 0) {
				params.height = child.getMeasuredHeight();
				setLayoutParams(params);
			}
		}
		requestLayout();
	}

	/** 记录每一页的根View，用于计算高度 */
	public void setObjectForPosition(View view, int position) {
		objects.put(position, view);
	}

	public void setScrollble(boolean scrollble) {
		this.scrollble = scrollble;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollble && super.onTouchEvent(ev);
	}
}
