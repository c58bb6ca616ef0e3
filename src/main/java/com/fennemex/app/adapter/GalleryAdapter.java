/*
 * Supplies images for a gallery that appears endless. getCount reports Integer.MAX_VALUE and
 * getView maps each position back into the topic list by modulo, so the real items repeat. Every
 * row is full width and one third of the display width tall. Images load through xUtilsImageLoader
 * with a progress spinner. When the list is empty, or a topic has a blank URL, the row shows a
 * default drawable instead.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.PhoneAlbumTopReceive;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<PhoneAlbumTopReceive> {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<PhoneAlbumTopReceive> mListTopics;
	/**
	 * Divisor for the position modulo when the list is empty. It is fixed at construction and is
	 * never refreshed if the list later changes.
	 */
	private int count;
	private int width;
	ViewHolder holder = null;

	public GalleryAdapter(Context context, List<PhoneAlbumTopReceive> list) {
		super(context, 0, list);
		mContext = context;
		mListTopics = list;
		mInflater = LayoutInflater.from(mContext);
		count = mListTopics.size();
		// With an empty list, position % 0 would throw ArithmeticException, so 4 is used as the
		// divisor instead.
		if (count == 0) {
			count = 4;
		}
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
	}

	@Override
	public int getCount() {
		// A near-unbounded count lets the gallery scroll without end. getView wraps each position
		// onto the real items.
		return Integer.MAX_VALUE;
		
	}

	/**
	 * 获取实际的图片数量
	 * @return
	 */
	public int getRealCount(){
		// Returns the list size, or 3 when the list is empty.
		return mListTopics.size()==0?3:mListTopics.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gallery_item, null);
			holder = new ViewHolder();
			holder.home_img = (ImageView) convertView.findViewById(R.id.home_img);
			holder.spinner = (ProgressBar) convertView.findViewById(R.id.imgLoading);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With 5 topics, position 12 maps to 12 % 5 = 2. With no topics the index is computed but
		// no URL is read.
		int i = mListTopics.size() == 0 ? position % count
				: position % mListTopics.size();
		String imageUrl = null;
		if (mListTopics.size() > 0) {
			PhoneAlbumTopReceive topics = mListTopics.get(i);
			imageUrl = topics.getTopicsImgUrl();
		}
		
		ProgressBar spinner = holder.spinner;
		ImageView v = holder.home_img;
		ViewGroup.LayoutParams paras = v.getLayoutParams();
		paras.width = ViewGroup.LayoutParams.FILL_PARENT;
		// Height is one third of the display width, so a 1080-px wide screen gives rows 360 px
		// tall.
		paras.height = width / 3;
		v.setLayoutParams(paras);
		v.setScaleType(ImageView.ScaleType.CENTER_CROP);//CENTER, CENTER_CROP , CENTER_INSIDE
		// A null or empty URL skips the loader and falls back to the default background drawable.
		if (null != imageUrl && imageUrl.length() > 0) {
			try {
				new xUtilsImageLoader(mContext).display(v, imageUrl,spinner);
			} catch (Throwable e) {
				LogUtil.e(mContext, e.toString());
			}
		} else {
			v.setBackgroundResource(R.drawable.product_large_image_default);
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView home_img;
		ProgressBar spinner;
	}

}
