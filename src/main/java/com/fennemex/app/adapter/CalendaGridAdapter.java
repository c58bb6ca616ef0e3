/*
 * Backs a calendar grid in which each cell is a map of strings. "detail1" fills the top line,
 * "money" the middle line and "people" the bottom line, and an "isSelected" entry marks the chosen
 * cell. Unselected cells without a money value get a light grey background. clear drops the
 * context and the list, after which the adapter must not be used.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;
import java.util.Map;

public class  CalendaGridAdapter extends BaseAdapter{

	private Context mContext;
	
	public void clear() {
		// The list is the caller's own reference, so clearing it here also empties the caller's
		// list. After this, getCount and getView would throw on the null field.
		mContext = null;
		if (buildList != null) {
			buildList.clear();
			buildList = null;
		}
	}
	
	public CalendaGridAdapter(Context context, List<Map<String,String>> list) {
		mContext = context;
		this.buildList = list;
		inflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return buildList.size();
	}

	@Override
	public Object getItem(int position) {
		return buildList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
			// A null convertView means a fresh cell: its three text views are looked up once and
			// cached in a holder stored in the tag.
			if(convertView == null) {
				//定义ViewHolder缓存项
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.calendar_grid_text, null);
				viewHolder.calendarTextView_one = (TextView) convertView.findViewById(R.id.grid_one);
				viewHolder.calendarTextView_two = (TextView) convertView.findViewById(R.id.grid_two);
				viewHolder.calendarTextView_three = (TextView) convertView.findViewById(R.id.grid_three);
				// The colour is taken from the freshly inflated view before any colour is set, so
				// a recycled cell can later return to the layout's own colour.
				viewHolder.defaultTextColorOne = viewHolder.calendarTextView_one.getTextColors();
				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Keys missing from the map come back as null; the top line then shows no text.
			final Map<String, String> map = buildList.get(position);
			String deString1 = map.get("detail1");
			String deString2 = map.get("money");
			String deString3 = map.get("people");
			viewHolder.calendarTextView_one.setText(deString1);
			// Colour is only set when the value exists; the text is cleared when the key is missing.
			if(deString2 != null){
				viewHolder.calendarTextView_two.setText(deString2);
				viewHolder.calendarTextView_two.setTextColor(mContext.getResources().getColor(R.color.main_item_text_color_4));
			} else {
				viewHolder.calendarTextView_two.setText(null);
			}
			if(deString3 != null){
				viewHolder.calendarTextView_three.setText(deString3);
				viewHolder.calendarTextView_three.setTextColor(mContext.getResources().getColor(R.color.grey_text));
			} else {
				viewHolder.calendarTextView_three.setText(null);
			}
			
			if(map.get("isSelected") == "true"){
				//被选中
				convertView.findViewById(R.id.grid_text_lay).setBackgroundColor(mContext.getResources().getColor(R.color.main_item_text_color_4));
				viewHolder.calendarTextView_one.setTextColor(Color.WHITE);
				viewHolder.calendarTextView_two.setTextColor(Color.WHITE);
				viewHolder.calendarTextView_three.setTextColor(Color.WHITE);
			}else{
				// Unselected cells reset the background and the top line's colour on every bind,
				// because a recycled view may come from a selected cell with white text.
				if(deString2 != null){
					//有钱数
					convertView.findViewById(R.id.grid_text_lay).setBackgroundColor(Color.WHITE);
					viewHolder.calendarTextView_one.setTextColor(Color.BLACK);
				}else{
					//null钱数（灰色）
					convertView.findViewById(R.id.grid_text_lay).setBackgroundColor(Color.rgb(245, 245, 245));
					// Restores the colour saved at inflation, since a recycled cell may still be
					// black or white.
					viewHolder.calendarTextView_one.setTextColor(viewHolder.defaultTextColorOne);
				}
				
			}
			return convertView;
	}
	
	
	//定义ViewHolder，用于缓存setTag
		class ViewHolder {
			TextView calendarTextView_one;
			TextView calendarTextView_two;
			TextView calendarTextView_three;
			ColorStateList defaultTextColorOne;
		}
	/**
	 * Holds one map per grid cell in display order, and getView reads it by position.
	 */
	private List<Map<String,String>> buildList;//放置获取到的日期（多组文本的一个缓存）
	private LayoutInflater inflater;
}
