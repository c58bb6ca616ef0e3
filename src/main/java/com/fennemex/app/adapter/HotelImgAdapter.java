/*
 * Shows a hotel's pictures as grid cells from an array of image URLs, and opens a full-screen
 * pager when a cell is tapped. The constructor derives a second array of larger-size URLs from the
 * screen width. getView loads the listed URL into each cell through xUtilsImageLoader with a
 * progress spinner. The tap handler hands the larger array and the tapped index to
 * ViewPagerActivity.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.activity.ViewPagerActivity;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

class HotelImgAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Activity context;
	/**
	 * listItems holds the URLs as given and drives the count and the cell images. items holds the
	 * enlarged versions passed to the pager, and stays null when the list is null or empty.
	 */
	private String[] listItems;
	private String[] items;

	private DisplayMetrics dm = new DisplayMetrics();  
	

	public HotelImgAdapter(Activity context, String[] list) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		listItems = list;
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		if (list != null && list.length >0) {
			items = new String[list.length];
			for (int i =0; i < list.length;i++) {
				String url = list[i];
				// Swap the thumbnail size segment in the url for a larger one
				try {
					// With a width of 1080, the code looks for "/w270", keeps everything before it
					// and appends "/w540/h405/t1" (1080/8 = 135, times 3 = 405). If that segment
					// is absent, indexOf gives -1, substring throws, and the catch keeps the URL
					// unchanged.
					items[i] = url.substring(0, url.indexOf("/w"+width/4))+"/w"+width/2+"/h"+width/8*3+"/t1";
				} catch (Exception e) {
					items[i] = url;
				}

			}
		}
	}

	@Override
	public int getCount() {
		return listItems == null ? 0 : listItems.length;
	}

	@Override
	public Object getItem(int arg0) {
		return listItems.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		// Only a new row inflates the layout and caches its two views in a ListItemView tag;
		// recycled rows reuse the cached references.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.push_daily_tag_img_listitem, null);

			listItemView.push_daily_tag_img_list = (ImageView) convertView
					.findViewById(R.id.push_daily_tag_img_list);
			listItemView.loading = (ProgressBar)convertView.findViewById(R.id.pushLoading);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		ViewGroup.LayoutParams paras = listItemView.push_daily_tag_img_list
				.getLayoutParams();
		// The picture fills its grid cell.
		paras.width = ViewGroup.LayoutParams.MATCH_PARENT;
		paras.height = ViewGroup.LayoutParams.MATCH_PARENT;
		listItemView.push_daily_tag_img_list.setLayoutParams(paras);
		listItemView.push_daily_tag_img_list
				.setScaleType(ImageView.ScaleType.CENTER_CROP);

		String img_url = listItems[position];

		// A null URL skips loading; loader failures are printed and the cell is still returned.
		if (img_url != null) {
			try {
				xUtilsImageLoader imageLoader = new xUtilsImageLoader(context);
				imageLoader.display(listItemView.push_daily_tag_img_list,
						img_url , listItemView.loading);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ImageView imgItem = listItemView.push_daily_tag_img_list;
		// The listener is reattached on every bind so it captures this cell's position, not the
		// one a recycled view was first built for.
		imgItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listItems != null && listItems.length > 0) {
					Intent intent = new Intent(context,
							ViewPagerActivity.class);

					intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", items);
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	public class ListItemView {
		ImageView push_daily_tag_img_list;
		ProgressBar loading;
	}
}
