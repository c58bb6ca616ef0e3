package com.fennemex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果筛选条件列表：每行显示条件的Text，与当前选中文字相同的一行高亮
 */
public class FilterConditonAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HashMap<String, Object>> conditions;
	private String selectedText;

	public FilterConditonAdapter(Context context, List<HashMap<String, Object>> conditions, String selectedText) {
		this.inflater = LayoutInflater.from(context);
		this.conditions = conditions;
		this.selectedText = selectedText;
	}

	@Override
	public int getCount() {
		return conditions == null ? 0 : conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return conditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		String text = String.valueOf(conditions.get(position).get("Text"));
		textView.setText(text);
		textView.setTextColor(text.equals(selectedText) ? Color.parseColor("#ff5a5f") : Color.DKGRAY);
		return convertView;
	}
}
