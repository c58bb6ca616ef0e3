/*
 * Binds a list of maps to rows of the my_uzai_list_inside_layout layout, using a ViewHolder kept
 * in each row's tag. The "title" key is read as a String and the "img" key as an Integer drawable
 * resource ID. Each bind also reads the "new_show" SharedPreferences, storing the current time
 * under "newshow" the first time and comparing against it afterwards. Every row ends with the new
 * marker hidden and the arrow shown.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;
import java.util.Map;

public class ProductSimpleAdapter extends BaseAdapter {

	private Context mContext;
	private List<Map<String, Object>> buildList;
	private int nType = 0;
	private boolean isshow = true;

	public ProductSimpleAdapter(Context context, List<Map<String, Object>> buildList) {
		mContext = context;
		this.buildList = buildList;
	}

	public ProductSimpleAdapter(Context context, List<Map<String, Object>> buildList, int intType) {
		mContext = context;
		this.buildList = buildList;
		nType = intType;
	}

	/**
	 * The list cleared here is the caller's own list object, and the field is then null, so
	 * getCount must not run after this.
	 */
	public void clear() {
		mContext = null;
		if (buildList != null) {
			buildList.clear();
			buildList = null;
		}

	}

	public int getCount() {
		return buildList.size();
	}

	public Object getItem(int position) {
		return buildList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView picView;
		TextView nameText;
		ImageView arrowhead;
		ImageView newImager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_uzai_list_inside_layout, null);
			viewHolder.picView = (ImageView) convertView.findViewById(R.id.iv_my_uzai_list);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_my_uzai_titie_name);
			viewHolder.arrowhead = (ImageView) convertView.findViewById(R.id.iv_arrowhead_selector);
			viewHolder.newImager = (ImageView) convertView.findViewById(R.id.uzai_new);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Padding is reset on every bind, so a recycled row never keeps padding applied elsewhere.
		convertView.setPadding(0, 0, 0, 0);

		Map<String, Object> map = buildList.get(position);
		String namestring = (String) map.get("title");
		// A value under "img" that is not an Integer throws ClassCastException. A missing key
		// leaves a recycled row showing the picture it last had, and the same holds for the title
		// below.
		Integer nInteger = (Integer) map.get("img");
		if (nInteger != null) {
			viewHolder.picView.setImageResource((Integer) map.get("img"));
		}

		if (namestring != null) {
			viewHolder.nameText.setText(namestring);
		}

		// The first bind after install writes the current time. Every later bind compares against
		// that stored time, and commit writes synchronously on the calling thread.
		SharedPreferences preferences = mContext.getSharedPreferences("new_show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (!preferences.contains("newshow")) {
			editor.putLong("newshow", System.currentTimeMillis());
			editor.commit();
		} else {
			// 超过两天后不再显示“新”标记
			if ((System.currentTimeMillis() - preferences.getLong("newshow", 0)) > 172800000L) {
				isshow = false;
			}
		}

		// These visibilities are set on every bind regardless of isshow, so each row ends with the
		// marker gone and the arrow visible.
		viewHolder.newImager.setVisibility(View.GONE);
		viewHolder.arrowhead.setVisibility(View.VISIBLE);
		return convertView;
	}

}
