package com.fennemex.app.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.adapter.XuZhiDetailAdapter;
import com.fennemex.app.domain.receive.ProductDetailXuZhiReceive;

/**
 * 产品详情“须知”页：可展开的须知条目
 */
public class ProductDetailXuzhiView extends LinearLayout {

	public ProductDetailXuzhiView(Context context, ProductDetailXuZhiReceive xuZhiData) {
		super(context);
		setOrientation(VERTICAL);
		if (xuZhiData == null || xuZhiData.getList() == null || xuZhiData.getList().isEmpty()) {
			TextView empty = new TextView(context);
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			empty.setPadding(padding, padding, padding, padding);
			empty.setText("暂无须知");
			addView(empty);
			return;
		}
		CustomExpandableListView listView = new CustomExpandableListView(context);
		listView.setGroupIndicator(null);
		listView.setAdapter(new XuZhiDetailAdapter((BaseActivity) context, xuZhiData.getList()));
		addView(listView);
	}
}
