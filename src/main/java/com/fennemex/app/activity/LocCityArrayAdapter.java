/*
 * Adapter for a list of city-name strings that inflates resourceId into a new LinearLayout on
 * every call and shows a check mark on the row whose text equals keyword.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;

class LocCityArrayAdapter extends ArrayAdapter<String> {

	private int resourceId;
	private String keyword;

	public LocCityArrayAdapter(Context context, int textViewResourceId,
			List<String> objects, String key) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
		keyword = key;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String list = getItem(position);
		LinearLayout userListItem;
		LayoutInflater vi;
		// A new row is built on every call; convertView is not used.
		userListItem = new LinearLayout(getContext());
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		vi = (LayoutInflater) getContext()
				.getSystemService(inflater);
		vi.inflate(resourceId, userListItem, true);

		TextView cityName = (TextView) userListItem
				.findViewById(R.id.location_city_name);
		ImageView cityCheck = (ImageView) userListItem
				.findViewById(R.id.location_city_check);

		cityName.setText(list);
		// Exact, case-sensitive match; keyword must not be null. The check is only made visible
		// here and never hidden, so its default state comes from the layout.
		if (keyword.equals(list)) {
			cityCheck.setVisibility(View.VISIBLE);
		}

		return userListItem;
	}
}
