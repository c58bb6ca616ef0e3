package com.fennemex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.ProductClassDTO;
import com.fennemex.app.domain.RepProductListDetailDTO;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表：线路列表时每行为产品卡片（图片、名称、价格、出游人数，出发地与当前出发城市不同时显示出发地）；
 * 产品分类列表时每行为分类名称和其子分类概要
 */
public class ProductListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<RepProductListDetailDTO> products;
	private List<ProductClassDTO> classes;
	private String startCity;

	public ProductListAdapter(Context context, ArrayList<ProductClassDTO> classes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.classes = classes;
	}

	public ProductListAdapter(Context context, List<RepProductListDetailDTO> products, ListView listView,
			String startCity, int travelClassId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.products = products;
		this.startCity = startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	@Override
	public int getCount() {
		List<?> list = products != null ? products : classes;
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return products != null ? products.get(position) : classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (products == null) {
			if (convertView == null) {
				convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			ProductClassDTO productClass = classes.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(productClass.getClassName());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(productClass.getItemContent());
			return convertView;
		}
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_product_show_list_allitem, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RepProductListDetailDTO product = products.get(position);
		holder.bind(context, product.getProductName(), product.getImageURL(), product.getMinPrice(),
				product.getGoTravelNum(), product.getGoCity(), startCity);
		return convertView;
	}

	/**
	 * 产品卡片的控件，SaleMainAdapter、ProductAdapter共用
	 */
	static class ViewHolder {
		ImageView pic;
		TextView name;
		TextView money;
		TextView peoples;
		TextView goCity;
		ProgressBar loading;

		ViewHolder(View view) {
			pic = (ImageView) view.findViewById(R.id.cell_product_complex_pic1);
			name = (TextView) view.findViewById(R.id.cell_product_complex_name);
			money = (TextView) view.findViewById(R.id.cell_product_complex_money);
			peoples = (TextView) view.findViewById(R.id.tour_peoples);
			goCity = (TextView) view.findViewById(R.id.start_city);
			loading = (ProgressBar) view.findViewById(R.id.loading);
		}

		/** 价格为0时请电询；出游人数为0时不显示 */
		void bind(Context context, String productName, String imageUrl, long price, int travelNum,
				String city, String currentStartCity) {
			name.setText(productName);
			if (!TextUtils.isEmpty(imageUrl)) {
				new xUtilsImageLoader(context).display(pic, imageUrl, loading);
			} else {
				pic.setImageResource(R.drawable.panel_bg);
			}
			money.setText(price == 0 ? "请电询" : "￥" + price);
			if (travelNum > 0) {
				peoples.setText(travelNum + "人出游");
				peoples.setVisibility(View.VISIBLE);
			} else {
				peoples.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(city) && (currentStartCity == null || !currentStartCity.contains(city))) {
				goCity.setText(city + "出发");
				goCity.setVisibility(View.VISIBLE);
			} else {
				goCity.setVisibility(View.GONE);
			}
		}
	}
}
