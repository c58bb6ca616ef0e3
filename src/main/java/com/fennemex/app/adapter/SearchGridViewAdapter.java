/*
 * Supplies keyword strings from a fixed array to a grid, one search list item per keyword, with
 * each item id equal to its position.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 搜索关键字适配器
 * 
 * @ClassName: SearchGridViewAdapter
 */
public class SearchGridViewAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 视图容器
	private Context mContext;
	private String[] buildList;

	/**
	 * Drops the context and the keyword array so that the adapter no longer holds them.
	 */
	public void clear() {
		mContext = null;
		if (buildList != null) {
			buildList = null;
		}
	}

	/**
	 * 构造方法
	 * 
	 * @param c
	 */
	public SearchGridViewAdapter(Context c, String[] list) {
		mContext = c;
		buildList = list;
		inflater = LayoutInflater.from(mContext);

	}

	public int getCount() {
		return buildList.length;
	}

	public String getItem(int arg0) {
		return buildList[arg0];
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {
		// Each call inflates a new row instead of reusing convertView, and the row's padding is
		// reset to zero.
		convertView = inflater.inflate(R.layout.search_list_item, null);
		TextView txt_search = (TextView) convertView.findViewById(R.id.search_txt);
		convertView.setPadding(0, 0, 0, 0);
		txt_search.setText(buildList[position]);
		return convertView;
	}

}
