/*
 * Supplies full-width picture rows for a product's feature images, one row per
 * ProductDetailPicListReceive in the list given at construction. The constructor reads the screen
 * size once. getView inflates a row or reuses a recycled one, sizes its picture and background
 * views from the screen width, and hands the row's URL to xUtilsImageLoader along with the row's
 * progress bar.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.ProductDetailPicListReceive;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class ProductDetailTeSeAdapter extends BaseAdapter {
	/** 父类上下文 **/
	private Activity context;

	/**
	 * Created once from the activity, so each new row is inflated without looking the inflater up
	 * again.
	 */
	private LayoutInflater listContainer;

	/**
	 * Held by reference, not copied; getCount, getItem and getView all index it directly, so every
	 * position must stay below its size.
	 */
	private List<ProductDetailPicListReceive> listItems;

	private int width;

	private int height;

	private DisplayMetrics dm = new DisplayMetrics();

	private int density;

	public ProductDetailTeSeAdapter(Activity context,
			List<ProductDetailPicListReceive> list) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = list;

		// Read once here; every row uses this width instead of measuring its parent.
		width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		height = PhoneInfoUtil.getInstance().getDisplayHeight(context);
		density = (int) PhoneInfoUtil.getInstance().getDisplayDensity(context);
		this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.menu_tese_desc_listitem, null);
			listItemView.push_daily_tag_img_list = (ImageView) convertView
					.findViewById(R.id.menu_tese_item_img);
			listItemView.loading = (ProgressBar) convertView
					.findViewById(R.id.menu_tese_item_img_loading);
			listItemView.imgBg = (ImageView) convertView
					.findViewById(R.id.menu_tese_item_img_bg);

			// Storing the holder on the row lets a recycled row skip the findViewById lookups in
			// the else branch.
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		final ProgressBar loading = listItemView.loading;
		final String img_url = listItems.get(position).getImgUrl();

		ViewGroup.LayoutParams paras = listItemView.push_daily_tag_img_list
				.getLayoutParams();
		paras.width = width;
		// Height is 40% of the screen width, truncated; a 1080-pixel-wide screen gives (int)(1080
		// * 0.40) = 432.
		paras.height = (int) (width * 0.40);

		listItemView.push_daily_tag_img_list.setLayoutParams(paras);
		// The same params object goes to both views, so the background always matches the
		// picture's size.
		listItemView.imgBg.setLayoutParams(paras);

		listItemView.push_daily_tag_img_list
				.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// With a null URL nothing is loaded and the row's image is cleared.
		if (img_url != null) {
			try {
					xUtilsImageLoader img = new xUtilsImageLoader(
							context);
					img.display(listItemView.push_daily_tag_img_list,
							img_url, loading);
			} catch (Exception e) {
				// A loader error is only logged, and the row is still returned, so one bad URL
				// does not stop the list from drawing.
				LogUtil.e(context, e.toString());
			}
		} else {
			listItemView.push_daily_tag_img_list.setImageDrawable(null);
		}

		return convertView;
	}

	public class ListItemView { // 自定义控件集合

		ImageView push_daily_tag_img_list;
		ImageView imgBg;
		ProgressBar loading;
	}

}
