package com.fennemex.app.view.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennemex.app.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动切换当前项，松手对齐到最近一项，当前项变化时回调OnWheelChangedListener
 */
public class WheelView extends View {
	private ArrayWheelAdapter<?> viewAdapter;
	private int visibleItems = 5;
	private boolean cyclic = false;
	private int currentItem = 0;
	private float scrollingOffset = 0;
	private float lastY;
	private int[] shadowColors = { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();
	private Paint shadowPaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#cccccc"));
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		this.viewAdapter = viewAdapter;
		if (getItemsCount() > 0 && currentItem >= getItemsCount()) {
			setCurrentItem(getItemsCount() - 1);
		}
		invalidate();
	}

	/** 数据项个数 */
	protected int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/** 第index项的文字 */
	protected CharSequence getItemText(int index) {
		return viewAdapter == null ? null : viewAdapter.getItemText(index);
	}

	/** 字号（像素） */
	protected float getTextSize() {
		return 18 * getResources().getDisplayMetrics().scaledDensity;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/** 上、中、下三处阴影颜色 */
	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				index = Math.max(0, Math.min(count - 1, index));
			} else {
				index = ((index % count) + count) % count;
			}
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemHeight() {
		return (int) (getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		float center = getHeight() / 2f;
		textPaint.setTextSize(getTextSize());
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic && count > 0) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = getItemText(index);
			if (text == null) {
				continue;
			}
			float y = center + i * itemHeight + scrollingOffset;
			textPaint.setColor(i == 0 && Math.abs(scrollingOffset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
			canvas.drawText(text.toString(), getWidth() / 2f, y + getTextSize() / 3, textPaint);
		}
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
		shadowPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
				new int[] { shadowColors[0], shadowColors[1], shadowColors[1], shadowColors[2] },
				new float[] { 0f, 0.4f, 0.6f, 1f }, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += event.getY() - lastY;
			lastY = event.getY();
			scroll(itemHeight);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(scrollingOffset) > itemHeight / 2f) {
				scrollingOffset += scrollingOffset > 0 ? itemHeight / 2f : -itemHeight / 2f;
				scroll(itemHeight);
			}
			scrollingOffset = 0;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	/** 把拖动的距离换算成整项移动 */
	private void scroll(int itemHeight) {
		int steps = (int) (scrollingOffset / itemHeight);
		if (steps == 0) {
			return;
		}
		int target = currentItem - steps;
		int count = getItemsCount();
		if (!cyclic && (target < 0 || target >= count)) {
			target = Math.max(0, Math.min(count - 1, target));
			scrollingOffset = 0;
		} else {
			scrollingOffset -= steps * itemHeight;
		}
		setCurrentItem(target);
	}
}
