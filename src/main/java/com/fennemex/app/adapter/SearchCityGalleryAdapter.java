package com.fennemex.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.fennemex.app.domain.receive.SearchProductDetailReceive;

import java.util.List;

/**
 * 搜索页顶部的特价产品轮播，每页显示产品类型（跟团游/自助游），点击按产品ID打开详情
 */
public class SearchCityGalleryAdapter extends BaseAdapter {
	private Context context;
	private List<SearchProductDetailReceive> products;

	public SearchCityGalleryAdapter(Context context, List<SearchProductDetailReceive> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return products.get(position).getID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView page = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		page.setGravity(Gravity.CENTER);
		String travelClass = products.get(position).getUzaiTravelClassID();
		page.setText(travelClass == null ? "特价线路" : "特价" + travelClass);
		return page;
	}
}
