package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.domain.receive.TeMainHuiGuizeItemDTO;

import java.util.List;

/**
 * 特卖会规则列表，逐条编号显示
 */
public class GuizeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TeMainHuiGuizeItemDTO> rules;

	public GuizeListAdapter(Context context, List<TeMainHuiGuizeItemDTO> rules) {
		this.inflater = LayoutInflater.from(context);
		this.rules = rules;
	}

	@Override
	public int getCount() {
		return rules == null ? 0 : rules.size();
	}

	@Override
	public Object getItem(int position) {
		return rules.get(position);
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
		((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + ". " + rules.get(position).getTitle() + "：" + rules.get(position).getContent());
		return convertView;
	}
}
