/*
 * Feeds an endlessly scrolling gallery: getCount reports Integer.MAX_VALUE, and getView maps each
 * position back onto the item list by remainder. Each search_push_product_item row shows an item's
 * image at full display width. A title and price overlay appears only when the item has no HTML
 * URL. getRealCount gives the true item count, or 3 when the list is empty.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.TalkGoLunboItemDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class TalkGoLunboGalleryAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private Context mContext;

	private List<TalkGoLunboItemDTO> lists;

	private int count;
	
	private int width;
	
	private int height;
	
	private int density;

	public TalkGoLunboGalleryAdapter(Context context,
			List<TalkGoLunboItemDTO> lists) {
		this.mContext = context;
		this.lists = lists;
		mInflater = LayoutInflater.from(this.mContext);
		this.count = lists.size();
		// With an empty list count becomes 4, while getRealCount reports 3; getView then reads no
		// item from the empty list.
		if (count == 0) {
			count = 4;
		}
		
		// Display width is read once here, and every row sizes its image from it.
		width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
		density = (int) PhoneInfoUtil.getInstance().getDisplayDensity(mContext);
	}

	public int getCount() {
		return Integer.MAX_VALUE; // 这个值设成最大，以供不断的访问
	}

	public int getRealCount() {
		return (lists.size() == 0) ? 3 : lists.size();
	}

	public class ViewHolder {
		ImageView productImg;
		ProgressBar spinner;
		TextView titleTv;
		TextView priceTv;
		RelativeLayout relativeLayout;
	}

	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		ImageView v;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.search_push_product_item, null);

			holder = new ViewHolder();
			holder.productImg = (ImageView) convertView
					.findViewById(R.id.search_push_detail_img);
			holder.spinner = (ProgressBar) convertView
					.findViewById(R.id.imgLoading);
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.search_push_detail_title);
			holder.priceTv = (TextView) convertView
					.findViewById(R.id.search_push_detail_price);
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.imgMessage);
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the ViewHolder kept as their tag.
			holder = (ViewHolder) convertView.getTag();
		}

		int index;
		if (lists.size() == 0) {
			// Example: with five items, position 12 maps to index 2; with no items, the remainder
			// by count gives an index that is never used to read the list.
			index = position % count;
		} else {
			index = position % lists.size();
		}
		// Items with an html URL hide the title and price overlay; other items make it visible
		// again, so a recycled view shows it for later plain items.
		if (lists.size() > 0 && (lists.get(index).getHtmlURL() == null
				|| lists.get(index).getHtmlURL().trim().length() <= 0)) {
			holder.relativeLayout.setVisibility(View.VISIBLE);
			holder.titleTv.setText(lists.get(index).getProductName());
			holder.priceTv.setText("" + lists.get(index).getPrice());
		} else {
			holder.relativeLayout.setVisibility(View.GONE);
		}

		String img_url = null;
		// An empty list leaves img_url null, so no load starts and the overlay stays hidden.
		if (lists.size() > 0) {
			img_url = lists.get(index).getImgURL();
		}
		ProgressBar spinner = holder.spinner;
		ViewGroup.LayoutParams paras;
		v = holder.productImg;
		paras = v.getLayoutParams();
		// Fixed aspect ratio: on a display 1080 pixels wide the image is 457 pixels high (1080 /
		// 2.36 = 457.6, truncated).
		paras.height = (int) (width / 2.36);
		paras.width = width;

		v.setLayoutParams(paras);
		v.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Load failures are caught and logged through LogUtil, so the row is still returned.
		if (img_url != null && img_url.length() > 0) {
			try {
				xUtilsImageLoader xUtils = new xUtilsImageLoader(mContext);
				xUtils.display(holder.productImg, img_url, spinner);
			} catch (Exception ex) {
				LogUtil.e(mContext, ex.toString());
			}
		}

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
