package com.brilavia.widget.picker;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * CardPickerView 的数据：每项显示 toString()，样式取自所在 CardPickerView 的 itemConfig
 */
public class ItemArrayAdapter<T> extends BaseAdapter {
	private final T[] items;

	public ItemArrayAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView text = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
				: new CheckedTextView(parent.getContext());
		CardPickerView.ItemConfig config = ((CardPickerView) parent).itemConfig;
		text.setTextSize(config.textSize);
		text.setTextColor(config.textColor);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);
		text.setCheckMarkDrawable(android.R.drawable.btn_radio);
		text.setText(String.valueOf(items[position]));
		return text;
	}
}
