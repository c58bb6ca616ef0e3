/*
 * Fills a grid with travel topic images from PhoneAlbumTopReceive entries. Each image is sized
 * from the display width and loaded with xUtilsImageLoader while the cell's spinner is shown. The
 * constructor also writes 0 to "zoomSize" in the "ImageZoomSize" preferences, so building this
 * adapter resets that stored value for any code that reads it. Cells reuse views through a
 * ListItemView holder in the tag.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.PhoneAlbumTopReceive;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class HomeTravelImgGridAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private List<PhoneAlbumTopReceive> listItems;
	private Activity context;
	/**
	 * Display width in pixels, read from PhoneInfoUtil once at construction and used for every
	 * cell.
	 */
	private int width;

	public HomeTravelImgGridAdapter(Activity context,
			List<PhoneAlbumTopReceive> listItems) {
		super();
		this.context = context;
		SharedPreferencesUtils sp = new SharedPreferencesUtils(context,
				"ImageZoomSize");
		// This write happens each time an adapter is constructed, not once per app run.
		sp.putInt("zoomSize", 0);

		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
		width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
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
		// Ids are positions, so they are only stable while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (null == convertView) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.home_special_travel_item, null);
			listItemView.push_daily_tag_img_list = (ImageView) convertView
					.findViewById(R.id.push_daily_tag_img_list);
			listItemView.spinner = (ProgressBar) convertView
					.findViewById(R.id.loading);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// 按屏幕宽度设置图片大小
		ViewGroup.LayoutParams paras = listItemView.push_daily_tag_img_list
				.getLayoutParams();
		// Example: a width of 1080 gives cells 540 wide by 216 tall, a fixed 5:2 ratio.
		paras.height = width / 5;
		paras.width = width / 2;
		listItemView.push_daily_tag_img_list.setLayoutParams(paras);
		ProgressBar spinner = listItemView.spinner;
		String img_url = listItems.get(position).getTopicsImgUrl();

		// Null URLs skip the load and clear any image a recycled view already had.
		if (null != img_url) {
			try {
				// A new loader is built for each bind of a row with a URL.
				xUtilsImageLoader xUtilsImageLoader = new xUtilsImageLoader(context);
				xUtilsImageLoader.display(listItemView.push_daily_tag_img_list,
						img_url, spinner);
			} catch (Exception e) {
				// Load failures are only printed; getView still returns the row.
				e.printStackTrace();
			}

		} else {
			listItemView.push_daily_tag_img_list.setImageDrawable(null);
		}

		return convertView;
	}

	public class ListItemView {
		ImageView push_daily_tag_img_list;
		ProgressBar spinner;
	}

}
