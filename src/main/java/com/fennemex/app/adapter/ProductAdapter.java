package com.fennemex.app.adapter;

import android.content.Context;
import android.widget.ListView;

import com.fennemex.app.domain.RepProductListDetailDTO;

import java.util.List;

/**
 * 浏览记录里的产品列表，产品卡片与线路列表相同
 */
public class ProductAdapter extends ProductListAdapter {

	public ProductAdapter(Context context, List<RepProductListDetailDTO> products, ListView listView,
			String startCity, int travelClassId) {
		super(context, products, listView, startCity, travelClassId);
	}
}
