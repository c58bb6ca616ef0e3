/*
 * Binds the product list nested inside each weekend category row, showing each product's title,
 * price and image. A price of zero shows a fixed label in place of a number. Otherwise the price
 * is drawn as a currency sign followed by larger bold digits. Item clicks are not handled here:
 * WeekendTripFatherListAdapter attaches the listener to the list view that uses this adapter.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.WeekendTripLunboItemDTO;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class WeekendTripSonProductListAdapter extends BaseAdapter {

	/**
	 * Used for the inflater and for every image loader this adapter creates.
	 */
	private Activity context = null;
	private LayoutInflater listContainer;// 视图容器
	/**
	 * Held by reference, so getCount and getView reflect the caller's list as it is at bind time.
	 */
	private List<WeekendTripLunboItemDTO> listItems;// 数据集合


	public WeekendTripSonProductListAdapter(Activity context, List<WeekendTripLunboItemDTO> productList) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = productList;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();// 控件集合
			convertView = listContainer.inflate(R.layout.weekend_product_list_item_bottom_item, null);
			// 获取控件对象
			listItemView.productImg = (ImageView) convertView.findViewById(R.id.product_list_item_img);
			listItemView.productTitle = (TextView) convertView.findViewById(R.id.product_list_item_title);
			listItemView.productPrice = (TextView) convertView.findViewById(R.id.product_list_item_money);
			listItemView.loading = (ProgressBar) convertView.findViewById(R.id.loading);
			// Storing the holder lets recycled rows skip the findViewById lookups.
			convertView.setTag(listItemView);// 绑定ListItemView对象
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		//设置商品标题
		listItemView.productTitle.setText(listItems.get(position).getProductName());
		
		//设置商品价格
		int productPrice = listItems.get(position).getPrice();
		// Zero is treated as having no price. Only the label's first character gets a 16dip size
		// span (the boolean true means the size is in dip).
		if(productPrice == 0){
			SpannableString spanText =  new SpannableString("￥请电询");
			spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			listItemView.productPrice.setText(spanText);
		}else{
			// Example: price 299 gives "￥299". Span 0–1 sizes the sign at 15dip, and span 1–4
			// makes the digits 18dip and bold.
			SpannableString spanText =  new SpannableString("￥" + productPrice);
			spanText.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new AbsoluteSizeSpan(18, true), 1, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), 1, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			listItemView.productPrice.setText(spanText);
		}
		//设置商品图片
		// 设置进度
		final ProgressBar loading = listItemView.loading; 
		String productImgUrl = listItems.get(position).getImgURL();
		// Only a null URL is skipped; an empty string still goes to the loader. Any exception from
		// the loader is printed and the row is returned without an image.
		if(productImgUrl != null){	
			try {
				xUtilsImageLoader xUpy = new xUtilsImageLoader(this.context);
				xUpy.display(listItemView.productImg, productImgUrl,loading);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		return convertView;
	}
	
	public class ListItemView { // 自定义控件集合
		ImageView productImg;// 商品图片
		TextView productTitle;// 商品标题
		TextView productPrice;// 商品价格
		ProgressBar loading; // 加载进度条
	}

}
