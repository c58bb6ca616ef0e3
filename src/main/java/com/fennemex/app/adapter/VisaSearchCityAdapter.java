/*
 * Shows visa countries in a list in which entries named "nodata" act as index headers: they use
 * their own layout, show their key text and cannot be clicked. Other entries show the country name
 * and a logo, which is loaded through xUtilsImageLoader with a progress spinner, or a default
 * image when the logo is null or "nodata". Headers and countries use different layouts, so every
 * getView call inflates a fresh row instead of reusing convertView.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.greendaobean.VisaCountry;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class VisaSearchCityAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater listContainer;
	private List<VisaCountry> listItems;

	public VisaSearchCityAdapter(Activity _context, List<VisaCountry> list) {
		super();
		// Each time an adapter is built, the stored "zoomSize" under "ImageZoomSize" is reset to
		// 0.
		SharedPreferencesUtils sharedPreferencesUtil = new SharedPreferencesUtils(_context, "ImageZoomSize");
		sharedPreferencesUtil.putInt("zoomSize", 0);
		this.mContext = _context;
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
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	// index rows ("nodata") are not clickable
	@Override
	public boolean isEnabled(int position) {
		// Every item needs a non-null country name, because equals is called on it here and in
		// getView.
		String cName = listItems.get(position).getCountryname();
		if (cName.equals("nodata")) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = new ListItemView();
		View view = null;
		String cName = listItems.get(position).getCountryname();
		if (cName.equals("nodata")) {
			view = listContainer.inflate(R.layout.visa_search_country_index, null);
		} else {
			view = listContainer.inflate(R.layout.visa_search_country_item, null);
		}
		// Both layouts are looked up with the same ids. In a header row, the image gets the
		// hot-country background below.
		listItemView.img = (ImageView) view.findViewById(R.id.visa_search_country_img);
		listItemView.name = (TextView) view.findViewById(R.id.visa_search_country_name);
		listItemView.spinner = (ProgressBar) view.findViewById(R.id.loading);
		view.setTag(listItemView);
		if (listItems.get(position).getCountryname().equals("nodata")) {
			listItemView.name.setText(listItems.get(position).getKey());
			listItemView.img.setBackgroundResource(R.drawable.visa_hot_country_btn_bg);
		} else {
			ProgressBar loading = listItemView.spinner;
			listItemView.name.setText(listItems.get(position).getCountryname());
			String img_url = listItems.get(position).getLogo();
			if (img_url == null || img_url.equals("nodata")) {
				listItemView.img.setBackgroundResource(R.drawable.default_daren_product_img);
			} else {
				try {
					// The row's spinner is passed so the loader can show progress while it
					// fetches. Exceptions are logged, and the row keeps the image from its layout.
					new xUtilsImageLoader(mContext).display(listItemView.img, img_url, loading);
				} catch (Exception ex) {
					LogUtil.e(mContext, ex.toString());
				}
			}
		}
		return view;
	}

	public class ListItemView {
		ImageView img;
		TextView name;
		ProgressBar spinner;
	}

}
