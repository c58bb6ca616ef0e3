package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;

/**
 * 行程游记的图片九宫格，每张图为边长width的正方形
 */
public class JourneyImageGridViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] imageUrls;
	private WebImageCache webImageCache;
	private int width;

	public JourneyImageGridViewAdapter(Context context, String[] imageUrls, WebImageCache webImageCache, int width) {
		this.inflater = LayoutInflater.from(context);
		this.imageUrls = imageUrls;
		this.webImageCache = webImageCache;
		this.width = width;
	}

	@Override
	public int getCount() {
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.home_img);
		webImageCache.handleImageView(image, convertView.findViewById(R.id.imgLoading), imageUrls[position], "journey", 1);
		return convertView;
	}
}
