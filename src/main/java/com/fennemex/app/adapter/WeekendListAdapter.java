/*
 * Lists product entries in recycled rows, each with a ViewHolder in its tag. Every row shows the
 * minimum price, travel count, title, start city, class name and a picture. The picture is loaded
 * through xUtilsImageLoader, with the row's spinner shown during the fetch. All text is taken
 * straight from the item at the row's position on each call.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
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

public class WeekendListAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Activity context;
	private List<PhoneProductTopReceive> listItems;

	public WeekendListAdapter(Activity _context,
			List<PhoneProductTopReceive> list) {
		super();
		this.context = _context;
		listContainer = LayoutInflater.from(_context);
		listItems = list;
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
		// Uses the position as the row id, so ids follow list order rather than product identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer
					.inflate(R.layout.main_item_1_detail, null);
			// 获取控件对象
			listItemView.productImg = (ImageView) convertView
					.findViewById(R.id.item_1_img);
			listItemView.productTitle = (TextView) convertView
					.findViewById(R.id.item_1_title);
			listItemView.productCount = (TextView) convertView
					.findViewById(R.id.item_1_count);
			listItemView.productStartCity = (TextView) convertView
					.findViewById(R.id.item_1_startcity);
			listItemView.productType = (TextView) convertView
					.findViewById(R.id.item_1_type);
			listItemView.productPrice = (TextView) convertView
					.findViewById(R.id.item_1_money);
			listItemView.loading = (ProgressBar) convertView
					.findViewById(R.id.loading);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			// Recycled rows reuse the holder stored at inflation, so the findViewById lookups
			// above run once per row view.
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.productPrice.setText(listItems.get(position).getMinPrice());
		listItemView.productCount.setText(listItems.get(position).getGoTravelNum());
		listItemView.productTitle.setText(listItems.get(position).getProductName());
		// Appends "出发" directly to the start city with no separator.
		listItemView.productStartCity.setText(listItems.get(position).getStartCity()+"出发");
		listItemView.productType.setText(listItems.get(position).getClassName());
		ProgressBar loading = listItemView.loading;
		String img_url = listItems.get(position).getPictureURL();
		// A null URL starts no load, so a recycled row keeps the previous product's image.
		if (img_url != null) {
			try {
				new xUtilsImageLoader(context).display(
						listItemView.productImg, img_url, loading);
			} catch (Exception ex) {
				// Loader exceptions are only printed; the row is still returned with its text
				// bound.
				ex.printStackTrace();
			}
		}
		return convertView;
	}

	public class ListItemView { // 自定义控件集合
		ImageView productImg;
		TextView productTitle;
		TextView productCount;
		TextView productStartCity;
		TextView productType;
		TextView productPrice;
		ProgressBar loading;
	}
}
