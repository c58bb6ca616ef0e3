package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.SaleMainUrlReceive;

import java.util.List;

/**
 * 特卖详情的图文模块菜单，每行一个模块名
 */
public class ModuleMenuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SaleMainUrlReceive> menus;

	public ModuleMenuAdapter(Context context, List<SaleMainUrlReceive> menus) {
		this.inflater = LayoutInflater.from(context);
		this.menus = menus;
	}

	@Override
	public int getCount() {
		return menus == null ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_city_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_titel)).setText(menus.get(position).getModuleName());
		return convertView;
	}
}
