package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.MyUBiInfoUsableUDTO;

import java.util.List;

/**
 * 可用U币列表：U币码、面值、失效时间
 */
public class MyUBiInfoUsableUListAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<MyUBiInfoUsableUDTO> lists;

	public MyUBiInfoUsableUListAdapter(Context context, List<MyUBiInfoUsableUDTO> lists) {
		this.listContainer = LayoutInflater.from(context);
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.my_ubi_usable_top_layout, null);
			listItemView.usable_ubiNum = (TextView) convertView.findViewById(R.id.usable_ubiNum);
			listItemView.usable_mianzhi = (TextView) convertView.findViewById(R.id.usable_mianzhi);
			listItemView.usable_shixiao = (TextView) convertView.findViewById(R.id.usable_shixiao);
			View header = convertView.findViewById(R.id.father_item_name);
			if (header != null) {
				header.setVisibility(View.GONE);
			}
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		MyUBiInfoUsableUDTO ubi = lists.get(position);
		listItemView.usable_ubiNum.setText(ubi.getUCode());
		listItemView.usable_mianzhi.setText(ubi.getUCodeCount());
		listItemView.usable_shixiao.setText(ubi.getLostTime());
		return convertView;
	}

	class ListItemView {
		TextView usable_ubiNum;
		TextView usable_mianzhi;
		TextView usable_shixiao;
	}
}
