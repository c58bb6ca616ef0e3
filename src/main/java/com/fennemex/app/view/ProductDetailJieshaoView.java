package com.fennemex.app.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.adapter.ProductDetailJieshaoHangbanAdapter;
import com.fennemex.app.adapter.ProductDetailJieshaoHotelAdapter530;
import com.fennemex.app.domain.receive.ProductDetailJieshaoReceive;

/**
 * 产品详情“介绍”页：往返航班 + 入住酒店
 */
public class ProductDetailJieshaoView extends LinearLayout {

	public ProductDetailJieshaoView(Context context, ProductDetailJieshaoReceive jieshaoData) {
		super(context);
		setOrientation(VERTICAL);
		if (jieshaoData == null) {
			return;
		}
		if (jieshaoData.getListFlights() != null && jieshaoData.getListFlights().size() > 0) {
			addTitle(context, "往返航班");
			NoScollListView flightList = new NoScollListView(context);
			flightList.setAdapter(new ProductDetailJieshaoHangbanAdapter(context, jieshaoData.getListFlights(),
					jieshaoData.getListFlights().size()));
			addView(flightList);
		}
		if (jieshaoData.getListHotelS() != null && jieshaoData.getListHotelS().size() > 0) {
			addTitle(context, "入住酒店");
			NoScollListView hotelList = new NoScollListView(context);
			hotelList.setAdapter(new ProductDetailJieshaoHotelAdapter530(context, jieshaoData.getListHotelS()));
			addView(hotelList);
		}
		if (getChildCount() == 0) {
			addTitle(context, "暂无介绍");
		}
	}

	private void addTitle(Context context, String text) {
		TextView title = new TextView(context);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		title.setPadding(padding, padding, padding, padding);
		title.setText(text);
		title.setVisibility(View.VISIBLE);
		addView(title);
	}
}
