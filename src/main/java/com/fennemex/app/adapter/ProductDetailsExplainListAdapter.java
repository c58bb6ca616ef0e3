package com.fennemex.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.domain.ProductDetailsExplainInfo;

import java.util.List;

/**
 * 产品说明列表：标题 + 说明内容（内容可含html）
 */
public class ProductDetailsExplainListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ProductDetailsExplainInfo> explains;

	public ProductDetailsExplainListAdapter(Context context, List<ProductDetailsExplainInfo> explains, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.explains = explains;
	}

	@Override
	public int getCount() {
		return explains == null ? 0 : explains.size();
	}

	@Override
	public Object getItem(int position) {
		return explains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ProductDetailsExplainInfo explain = explains.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(explain.getTitle());
		String desc = explain.getDesc();
		((TextView) convertView.findViewById(android.R.id.text2)).setText(desc == null ? "" : Html.fromHtml(desc));
		return convertView;
	}
}
