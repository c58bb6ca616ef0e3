package com.fennemex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.domain.receive.OrderInfoYCF;

import java.util.List;

/**
 * 要出发订单的预订内容：项目名称 x 数量，有入住/离店日期时一并显示
 */
public class OrderInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderInfoYCF> orderInfoList;

	public OrderInfoAdapter(Context context, List<OrderInfoYCF> orderInfoList) {
		this.inflater = LayoutInflater.from(context);
		this.orderInfoList = orderInfoList;
	}

	@Override
	public int getCount() {
		return orderInfoList == null ? 0 : orderInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderInfoList.get(position);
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
		OrderInfoYCF info = orderInfoList.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getItemName() + " x" + info.getItemCount());
		TextView dates = (TextView) convertView.findViewById(android.R.id.text2);
		if (!TextUtils.isEmpty(info.getCheckInDate())) {
			dates.setText("入住：" + info.getCheckInDate() + (TextUtils.isEmpty(info.getCheckOutDate()) ? "" : "  离店：" + info.getCheckOutDate()));
			dates.setVisibility(View.VISIBLE);
		} else {
			dates.setVisibility(View.GONE);
		}
		return convertView;
	}
}
