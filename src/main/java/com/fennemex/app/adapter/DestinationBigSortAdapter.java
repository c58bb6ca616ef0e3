/*
 * Shows a flat list of encoded strings, each of which is either a heading or a plain item. Each
 * string is split on "-". The first part is the text. A second part equal to "true" marks a
 * heading row, which shows the title view and hides the content view. Any other second part does
 * the reverse.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;

/**
 * 	目的地-大分类适配类
 */
public class DestinationBigSortAdapter extends ArrayAdapter<String>{
	private String TAG = "DestinationBigSortAdapter";
	
	/** 构造函数
	 * @param context
	 * @param objects
	 */
	public DestinationBigSortAdapter(Context context, List<String> objects) {
		// Resource id 0 is passed because getView inflates its own layout and never uses
		// ArrayAdapter's default view.
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		Holder holder = null;
		if (row == null) {
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			row = inflater.inflate(R.layout.destination_first_level_list, null);
			holder = new Holder();
			holder.titalTextView = (TextView) row.findViewById(R.id.tital_textview);
			holder.subTextView = (TextView) row.findViewById(R.id.context_textview);
			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}
		
		/*获取内容*/
		String s = getItem(position);
		// Example: "Asia-true" gives "Asia" as a heading and "Paris-false" gives "Paris" as an
		// item. Only the first two parts are read, so with "a-b-true" the flag is "b" and the row
		// is an item.
		String[] ss = s.split("-");
		String itemString = ss[0];

		/*判断显示还是标题还是内容*/
		if(ss[1].equals("true")){
			// Each branch sets the visibility of both views, so a recycled heading row can turn
			// back into an item row.
			holder.titalTextView.setVisibility(View.VISIBLE);
			holder.titalTextView.setText(itemString);
			holder.subTextView.setVisibility(View.GONE);
		}else{
			holder.titalTextView.setVisibility(View.GONE);
			holder.subTextView.setVisibility(View.VISIBLE);
			holder.subTextView.setText(itemString);
		}
		return row;
	}
	
	
	/*==============================内部类=================================*/
	private class Holder{
		TextView titalTextView = null;
		TextView subTextView = null;
	}
}
