package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.SaleMainReceive;

import java.util.List;

/**
 * 特卖列表，产品卡片显示首图、名称、最低价、出游人数和出发城市
 */
public class SaleMainAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<SaleMainReceive> sales;

	public SaleMainAdapter(Context context, List<SaleMainReceive> sales) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.sales = sales;
	}

	@Override
	public int getCount() {
		return sales == null ? 0 : sales.size();
	}

	@Override
	public Object getItem(int position) {
		return sales.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_product_show_list_allitem, null);
			holder = new ProductListAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ProductListAdapter.ViewHolder) convertView.getTag();
		}
		SaleMainReceive sale = sales.get(position);
		String imageUrl = sale.getUzaiProductPicUrl() != null && sale.getUzaiProductPicUrl().size() > 0
				? sale.getUzaiProductPicUrl().get(0).getImgPath() : null;
		holder.bind(context, sale.getUzaiProductName(), imageUrl, toNumber(sale.getMinPrice()),
				(int) toNumber(sale.getGoTravelNum()), sale.getStartCity(), null);
		return convertView;
	}

	/** 取出字符串里的数字，如“已有120人出游”得120，没有数字得0 */
	private long toNumber(String text) {
		if (text == null) {
			return 0;
		}
		String digits = text.replaceAll("\\..*$", "").replaceAll("[^0-9]", "");
		return digits.length() == 0 || digits.length() > 18 ? 0 : Long.parseLong(digits);
	}
}
