/*
 * Shows album topic images from PhoneAlbumTopReceive entries, with one image and a loading spinner
 * per cell. The screen width is measured once in the constructor, and every bind sets the image
 * width to just under half of it so two cells fit side by side. Images load through
 * xUtilsImageLoader, which is given the cell's ProgressBar. Views are recycled through a
 * ListItemView holder kept in the tag.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.PhoneAlbumTopReceive;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class HomeAlbumActivityAdapter extends BaseAdapter{
	private LayoutInflater listContainer;
	private List<PhoneAlbumTopReceive> listItems;
	private Activity context;
	/**
	 * Filled once in the constructor; the adapter never re-measures, so nowWidth stays the width
	 * from construction time.
	 */
	private DisplayMetrics dm = new DisplayMetrics();
	private int nowWidth;
	public HomeAlbumActivityAdapter(Activity context,
			List<PhoneAlbumTopReceive> listItems) {
		super();
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
		// The context must be an Activity because the display size comes from its WindowManager.
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		nowWidth = dm.widthPixels;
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
		// The position doubles as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if(null == convertView){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.home_album_galley_item, null);
			listItemView.img_product = (ImageView) convertView.findViewById(R.id.album_galley_image);
			listItemView.loading = (ProgressBar) convertView.findViewById(R.id.loading);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();  
		}
		//提前设置大小
		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) listItemView.img_product.getLayoutParams();
		// Example: on a 1080-pixel-wide screen the image becomes 1080/2-10 = 530 pixels wide; the
		// height is left as the layout defines it.
		layoutParams.width=nowWidth/2-10;
		listItemView.img_product.setLayoutParams(layoutParams);
		ProgressBar spinner = listItemView.loading;
		String img_url = listItems.get(position).getTopicsImgUrl();

		// A null URL skips loading and clears the row's image; loader exceptions
		// are logged.
		if(null != img_url){
				try {
					// A new loader is created on each bind of a row with a URL, built with the
					// hosting activity.
					xUtilsImageLoader xUtilsImageLoader = new xUtilsImageLoader(context);
					xUtilsImageLoader.display(listItemView.img_product, img_url,spinner);
				} catch (Exception e) {
					Log.e("HomeAlbumActivityAdapter", "Failed to display album image", e);
				}
		} else {
			listItemView.img_product.setImageDrawable(null);
		}
		return convertView;
	}
	
	public class ListItemView {
		ImageView img_product;
		ProgressBar loading;
	}
}
