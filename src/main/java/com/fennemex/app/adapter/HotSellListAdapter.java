/*
 * Binds hot-selling products from PhoneProductTopReceive entries to rows that show a name, a
 * go-travel count, a styled price and a picture loaded through xUtilsImageLoader. The price is the
 * least obvious part. The minimum-price string is parsed as an int; zero, null or empty input
 * gives a phone-inquiry label, and any other value gets a small currency sign with a larger bold
 * number. Rows are recycled via a ListItemView holder stored in the tag.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.fennemex.app.domain.receive.PhoneProductTopReceive;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class HotSellListAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer;
	private List<PhoneProductTopReceive> listItems;
	private Activity context;

	public HotSellListAdapter(Activity context,List<PhoneProductTopReceive> listItems) {
		super();
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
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
		// The position is used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if(null == convertView){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.main_item_2rexiao_item, null);

			listItemView.productImg = (ImageView) convertView.findViewById(R.id.product_list_item_img);
			listItemView.productTitle = (TextView) convertView.findViewById(R.id.product_list_item_title); 
			listItemView.productCount = (TextView) convertView.findViewById(R.id.product_list_item_num);
			listItemView.productPrice = (TextView) convertView.findViewById(R.id.product_list_item_money);
			listItemView.loading = (ProgressBar) convertView.findViewById(R.id.loading);
			
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.productTitle.setText(listItems.get(position).getProductName());
		int productPrice =0;
		// Null or empty minimum prices leave productPrice at 0; a string that is not a plain
		// integer, such as "12.5", makes Integer.valueOf throw NumberFormatException, which
		// getView does not catch.
		if(listItems.get(position).getMinPrice()!=null&&listItems.get(position).getMinPrice().length()>0){
			productPrice =  Integer.valueOf(listItems.get(position).getMinPrice());
		} 
		if(productPrice == 0){
			// Only the leading ￥ gets the 16dp size; the remaining characters keep the TextView's
			// own text size.
			SpannableString spanText = new SpannableString("￥请电询");
			spanText.setSpan(new AbsoluteSizeSpan(16,true),0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			listItemView.productPrice.setText(spanText);
		}else{
			// Example: "1280" yields "￥1280" with ￥ at 15dp (index 0 to 1) and "1280" at 18dp bold
			// (index 1 to 5).
			SpannableString spanText = new SpannableString("￥"+productPrice);
			spanText.setSpan(new AbsoluteSizeSpan(15,true),0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new AbsoluteSizeSpan(18,true),1,spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD),1,spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			listItemView.productPrice.setText(spanText);
		}
		
		listItemView.productCount.setText(listItems.get(position).getGoTravelNum());
		ProgressBar spinner = listItemView.loading;
		String img_url = listItems.get(position).getPictureURL();
		if(null != img_url){
				try {
					// A new loader is built per bind; exceptions from it are printed and the row
					// is still returned.
					xUtilsImageLoader xUtilsImageLoader = new xUtilsImageLoader(context);
					xUtilsImageLoader.display(listItemView.productImg, img_url, spinner);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return convertView;
	}
	public class ListItemView{
		ImageView productImg;
		TextView productTitle;
		TextView productCount;
		TextView productPrice;
		ProgressBar loading;
	}
}
