package com.fennemex.app.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.activity.GoodReputationProductDetailsListActivity;
import com.fennemex.app.adapter.ProductDetailsDianpingListAdapter;
import com.fennemex.app.domain.demand.GooReputationProductDetailsListDemand;

/**
 * 产品详情“点评”页：前几条点评 + 查看全部
 */
public class ProductDetailDianpingView extends LinearLayout {

	public ProductDetailDianpingView(final Context context, GooReputationProductDetailsListDemand dianpingData,
			final Long productID) {
		super(context);
		setOrientation(VERTICAL);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		if (dianpingData == null || dianpingData.getTalkBacks() == null || dianpingData.getTalkBacks().isEmpty()) {
			TextView empty = new TextView(context);
			empty.setPadding(padding, padding, padding, padding);
			empty.setText("暂无点评");
			addView(empty);
			return;
		}
		NoScollListView listView = new NoScollListView(context);
		listView.setAdapter(new ProductDetailsDianpingListAdapter(context, dianpingData.getTalkBacks()));
		addView(listView);
		TextView more = new TextView(context);
		more.setGravity(Gravity.CENTER);
		more.setPadding(padding, padding, padding, padding);
		more.setText("查看全部" + dianpingData.getTalkBackCount() + "条点评");
		more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodReputationProductDetailsListActivity.class);
				intent.putExtra("productID", productID == null ? 0L : productID.longValue());
				context.startActivity(intent);
			}
		});
		addView(more);
	}
}
