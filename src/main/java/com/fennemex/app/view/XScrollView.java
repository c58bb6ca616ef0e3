package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView：在顶部下拉超过头部高度后松开，回调onRefresh，stopRefresh后收起
 */
public class XScrollView extends ScrollView {
	private static final float OFFSET_RADIO = 1.8f;
	private IXScrollViewListener listener;
	private float lastY = -1;
	private int headerHeight;
	private int pull = 0;
	private boolean refreshing = false;
	private Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XScrollView(Context context) {
		this(context, null);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		hintPaint.setColor(Color.GRAY);
		hintPaint.setTextSize(13 * density);
		hintPaint.setTextAlign(Paint.Align.CENTER);
		setWillNotDraw(false);
	}

	public void setXScrollViewListener(IXScrollViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		setPull(0);
	}

	private void setPull(int value) {
		pull = Math.max(0, value);
		View inner = getChildAt(0);
		if (inner != null) {
			inner.setTranslationY(pull);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!refreshing && getScrollY() == 0 && (pull > 0 || deltaY > 0)) {
				setPull(pull + (int) (deltaY / OFFSET_RADIO));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && pull > 0) {
				if (pull >= headerHeight) {
					refreshing = true;
					setPull(headerHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setPull(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pull > 0) {
			String hint = refreshing ? "正在刷新..." : pull >= headerHeight ? "松开刷新" : "下拉刷新";
			canvas.drawText(hint, getWidth() / 2f, getScrollY() + pull / 2f + hintPaint.getTextSize() / 2, hintPaint);
		}
	}

	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
