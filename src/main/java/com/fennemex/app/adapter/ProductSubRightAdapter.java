package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.ProductClassDTO;

import java.util.ArrayList;

/**
 * 产品分类右侧的子分类列表
 */
public class ProductSubRightAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ProductClassDTO> subClasses;

	public ProductSubRightAdapter(Context context, ArrayList<ProductClassDTO> subClasses) {
		this.inflater = LayoutInflater.from(context);
		this.subClasses = subClasses;
	}

	@Override
	public int getCount() {
		return subClasses == null ? 0 : subClasses.size();
	}

	@Override
	public Object getItem(int position) {
		return subClasses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return subClasses.get(position).getClassID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_city_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_titel)).setText(subClasses.get(position).getClassName());
		return convertView;
	}
}
