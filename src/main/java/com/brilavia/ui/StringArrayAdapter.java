/*
 * Shows a string array in a list-style view, one row per string, reusing recycled rows and writing
 * each string into the row's title text.
 */
package com.brilavia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

public class StringArrayAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	private LayoutInflater inflater;
	TextView textView;

	public StringArrayAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the view shows no rows.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated without a parent only when none is offered for reuse; recycled
			// rows are rebound below.
			convertView = inflater.inflate(R.layout.abc_action_bar_title_item, null);
		}
		// The lookup runs for every row, recycled or not, and the field keeps the last bound
		// TextView.
		textView = (TextView) convertView.findViewById(R.id.action_bar_title);
		textView.setText(items[position]);

		return convertView;
	}

}
