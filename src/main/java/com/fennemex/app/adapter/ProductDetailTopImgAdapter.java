/*
 * Feeds an endlessly scrolling gallery of top product images from a URL array. getCount reports
 * Integer.MAX_VALUE, and getView reduces each position modulo the image count, so the same few
 * images repeat. With an empty array, no URL is chosen and every row shows a default drawable.
 * Screen width, height and density are read once in the constructor and set the size of each row.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

public class ProductDetailTopImgAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private String[] topImgs;
	private int count;
	private int width;
	private int height;
	private float density;

	public ProductDetailTopImgAdapter(Context context, String[] topImgs){
		mContext = context;
		this.topImgs = topImgs;
		mInflater = LayoutInflater.from(mContext);

		// With an empty array, count becomes 4. getView uses it only as the modulo divisor, so the
		// index computation never divides by zero.
		count = topImgs.length;

		if (count == 0) {
			count = 4;
		}

		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(mContext);
	}

	// 循环展示，位置对图片数取模
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Number of distinct images; an empty array reports 3 here.
	 */
	public int getRealCount() {
		return topImgs.length == 0 ? 3 : topImgs.length;
	}

	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gallery_item, null);
			holder = new ViewHolder();
			holder.home_img = (ImageView) convertView.findViewById(R.id.home_img);
			holder.spinner = (ProgressBar)convertView.findViewById(R.id.imgLoading);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Example: with 3 URLs, position 7 gives index 7 % 3 = 1, the second image.
		int i = topImgs.length == 0 ? (position %count) : (position % topImgs.length);
		String imageUrl = null;
		if (topImgs.length>0) {
			imageUrl = topImgs[i];
		}

		final ProgressBar spinner = holder.spinner;
		final ImageView v = holder.home_img;

		ViewGroup.LayoutParams paras = v.getLayoutParams();
		// Height is 40% of the screen height, minus 40 density units; a 1920-pixel screen at
		// density 3.0 gives (int)(768 - 120) = 648 pixels.
		paras.height = (int)(height / 2.5 - density * 40);
		paras.width = width;

		v.setLayoutParams(paras);
			
		v.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// A null or empty URL falls through to the default background instead of calling the
		// loader.
		if (imageUrl != null && imageUrl.length()>0) {
			try {
				xUtilsImageLoader img = new xUtilsImageLoader(mContext);
				img.display(v, imageUrl, spinner);
			} catch (Exception e) {
				LogUtil.e(mContext, e.toString());
			}
		}else{
			v.setBackgroundResource(R.drawable.product_large_image_default);
		}

		return convertView;
	}

	public class ViewHolder {
		ImageView home_img;
		ProgressBar spinner;
	}

}
