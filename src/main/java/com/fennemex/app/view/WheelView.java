package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fennemex.app.adapter.WheelAdapter;
import com.fennemex.app.interfaces.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用WheelAdapter的滚轮选择器（证件类型等）
 */
public class WheelView extends com.fennemex.app.view.wheel.widget.WheelView {
	/** 字号（像素），大于0时生效 */
	public int TEXT_SIZE = 0;
	private WheelAdapter adapter;
	private List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	protected int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return adapter == null ? null : adapter.getItem(index);
	}

	@Override
	protected float getTextSize() {
		return TEXT_SIZE > 0 ? TEXT_SIZE : super.getTextSize();
	}

	@Override
	protected void notifyChangingListeners(int oldValue, int newValue) {
		super.notifyChangingListeners(oldValue, newValue);
		for (OnWheelChangedListener listener : listeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
