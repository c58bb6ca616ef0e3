package com.fennemex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.domain.receive.OrderOtherUserEntity;

import java.util.List;

/**
 * 订单详情的出游人：姓名；要出发订单显示手机号，其他订单显示证件号（出境游另显示邮箱）
 */
public class TravelPeopleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderOtherUserEntity> users;
	private boolean isWantGo;
	private String isDomestic;

	public TravelPeopleAdapter(Context context, List<OrderOtherUserEntity> users, boolean isWantGo, String isDomestic) {
		this.inflater = LayoutInflater.from(context);
		this.users = users;
		this.isWantGo = isWantGo;
		this.isDomestic = isDomestic;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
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
		OrderOtherUserEntity user = users.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(user.getName());
		String detail;
		if (isWantGo) {
			detail = "手机号：" + nullToEmpty(user.getMobile());
		} else {
			detail = "证件号：" + nullToEmpty(user.getCertificateNO());
			if (!"1".equals(isDomestic) && !TextUtils.isEmpty(user.getEmail())) {
				detail += "  邮箱：" + user.getEmail();
			}
		}
		((TextView) convertView.findViewById(android.R.id.text2)).setText(detail);
		return convertView;
	}

	private String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
