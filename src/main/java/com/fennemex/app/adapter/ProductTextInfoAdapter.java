/*
 * Shows a list of text lines in simple product rows, each with an icon picked by its position from
 * one of two icon tables in Const, depending on the IsVisa flag. Row views are reused through a
 * ViewCacheUtil kept as the row's tag.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.List;

public class ProductTextInfoAdapter extends ArrayAdapter<String> {
	private String TAG = "ProductTextInfoAdapter";
	/**
	 * Selects the visa icon table when true; it stays false when the two-argument constructor is
	 * used.
	 */
	private boolean IsVisa;

	public ProductTextInfoAdapter(Context context, List<String> all) {
		super(context, 0, all);
	}

	public ProductTextInfoAdapter(Context context, List<String> all, boolean IsVisa) {
		super(context, 0, all);
		this.IsVisa = IsVisa;
	}

	/**
	 * Takes effect the next time getView runs for a row.
	 */
	public void setIsVisa(boolean IsVisa) {
		this.IsVisa = IsVisa;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// cache the views
		ViewCacheUtil viewCacheUtil = null;
		if (rowView == null) {
			Activity activity = (Activity) getContext();
			rowView = activity.getLayoutInflater().inflate(R.layout.cell_product_simple, null);
			viewCacheUtil = new ViewCacheUtil(rowView);
			rowView.setTag(viewCacheUtil);
		} else {
			viewCacheUtil = (ViewCacheUtil) rowView.getTag();
		}
		// get data
		String poductDetailList = getItem(position);
		// get view and fill data
		TextView poductDetailListNameTxt = viewCacheUtil.getProductDetailListNameText();
		poductDetailListNameTxt.setText(poductDetailList);
		ImageView icon = viewCacheUtil.getProductDetailItemImage();
		// Rows past the end of the icon table get no icon set; for example, with three icons the
		// fourth row's icon is left untouched.
		if (position < Const.PRODUCT_DETAILS_ICON.length) {
			if (IsVisa)
				icon.setBackgroundResource(Const.PRODUCT_DETAILS_ICON[position]);
			else {
				icon.setBackgroundResource(Const.PRODUCT_DETAILS_NOVISA_ICON[position]);
			}
		}

		return rowView;
	}

}
