package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennemex.app.domain.receive.DestinationReceive;

import java.util.ArrayList;
import java.util.List;

/**
 * 用ScrollView做的滚轮选择器：中间一行为选中项，停止滚动后对齐并回调
 */
public class WheelViewFromScrollView extends ScrollView {
	private LinearLayout views;
	private List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int addDisplayCount = 0;
	private int itemHeight = 0;
	private int selectedIndex = 1;
	private int lineColor = Color.parseColor("#83cde6");
	private int selectTextColor = Color.parseColor("#0288ce");
	private int defaltTextColor = Color.parseColor("#bbbbbb");
	private int selectRectColor = Color.TRANSPARENT;
	private boolean[] marked = new boolean[0];
	private OnWheelViewListener onWheelViewListener;
	private int lastScrollY = -1;
	private Runnable scrollerTask = new Runnable() {
		@Override
		public void run() {
			if (lastScrollY == getScrollY()) {
				if (itemHeight == 0) {
					return;
				}
				int remainder = lastScrollY % itemHeight;
				int divided = lastScrollY / itemHeight;
				if (remainder > itemHeight / 2) {
					divided++;
				}
				smoothScrollTo(0, divided * itemHeight);
				selectedIndex = divided + offset;
				onSeletedCallBack();
			} else {
				lastScrollY = getScrollY();
				postDelayed(this, 50);
			}
		}
	};

	public WheelViewFromScrollView(Context context) {
		this(context, null);
	}

	public WheelViewFromScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/** 选中行下方多显示的行数 */
	public void setAdddisplayCount(int addDisplayCount) {
		this.addDisplayCount = addDisplayCount;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setSelectTextColor(int selectTextColor) {
		this.selectTextColor = selectTextColor;
	}

	public void setDefaltTextColor(int defaltTextColor) {
		this.defaltTextColor = defaltTextColor;
	}

	public void setSelectRectColor(int selectRectColor) {
		this.selectRectColor = selectRectColor;
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	/** 设置数据，前后各补offset个空行，使首尾项也能滚到选中位置 */
	public void setItems(List<String> list) {
		items.clear();
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < offset + addDisplayCount; i++) {
			items.add("");
		}
		marked = new boolean[items.size()];
		views.removeAllViews();
		for (String item : items) {
			views.addView(createView(item));
		}
		selectedIndex = offset;
		refreshItemView(0);
		setBackgroundDrawable(new SelectionDrawable());
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		if (itemHeight == 0) {
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = tv.getMeasuredHeight();
			views.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			if (getLayoutParams() != null) {
				getLayoutParams().height = itemHeight * (offset * 2 + 1 + addDisplayCount);
			}
		}
		return tv;
	}

	/** 选中第position项（不含补位空行） */
	public void setSeletion(int position) {
		final int p = position;
		selectedIndex = p + offset;
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, p * itemHeight);
				refreshItemView(p * itemHeight);
			}
		});
	}

	/** 标出已有选择的项（isSelect为1的项加粗） */
	public void refreshSelectedItemView(List<DestinationReceive> data, int position) {
		for (int i = 0; i < data.size() && i + offset < marked.length; i++) {
			marked[i + offset] = data.get(i).getIsSelect() == 1;
		}
		refreshItemView(getScrollY());
	}

	private void refreshItemView(int y) {
		int position = offset;
		if (itemHeight > 0) {
			position = y / itemHeight + offset;
			if (y % itemHeight > itemHeight / 2) {
				position++;
			}
		}
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView itemView = (TextView) views.getChildAt(i);
			itemView.setTextColor(i == position ? selectTextColor : defaltTextColor);
			itemView.setTypeface(null, i < marked.length && marked[i] ? Typeface.BOLD : Typeface.NORMAL);
		}
	}

	private void onSeletedCallBack() {
		if (onWheelViewListener != null && selectedIndex < items.size()) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshItemView(t);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastScrollY = getScrollY();
			removeCallbacks(scrollerTask);
			postDelayed(scrollerTask, 50);
		}
		return super.onTouchEvent(ev);
	}

	/** 选中行的底色和上下两条分隔线 */
	private class SelectionDrawable extends Drawable {
		private Paint paint = new Paint();

		@Override
		public void draw(Canvas canvas) {
			int top = itemHeight * offset;
			int bottom = itemHeight * (offset + 1);
			paint.setColor(selectRectColor);
			canvas.drawRect(0, top, getWidth(), bottom, paint);
			paint.setColor(lineColor);
			paint.setStrokeWidth(2);
			canvas.drawLine(0, top, getWidth(), top, paint);
			canvas.drawLine(0, bottom, getWidth(), bottom, paint);
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}

	/**
	 * 选中回调；selectedIndex含前面补位的offset
	 */
	public static class OnWheelViewListener {
		public void onSelected(int selectedIndex, String item) {
		}
	}
}
