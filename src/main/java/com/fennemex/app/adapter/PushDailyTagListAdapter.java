/*
 * Lists daily-pushed tag sections, each with a title, body text and an optional set of DetailImage
 * pictures. getView reuses rows through a ListItemView holder and, for every bind, builds a fresh
 * child adapter: a PushTagImgListAdapter in the embedded NoScollListView when "Rule" is 1,
 * otherwise a PushTagImgGridAdapter in the GridView. Only one of the two child views is visible at
 * a time, and both are hidden when there are no pictures.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.DetailImage;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.NoScollListView;

import java.util.HashMap;
import java.util.List;

public class PushDailyTagListAdapter extends BaseAdapter {
	private Activity context;//运行上下文activity
	
	private LayoutInflater listContainer;//视图容器
	
	private List<HashMap<String, Object>> listItems;
	
	private DisplayMetrics dm=new DisplayMetrics();
	public PushDailyTagListAdapter(Activity context,List<HashMap<String, Object>> listItems){
		this.context = context;
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(
				context, "ImageZoomSize");
		// Resets the shared "zoomSize" preference to 0, the same write the child image adapters
		// make again when they are built.
		sharedPreferencesUtils.putInt("zoomSize", 0);
		this.listContainer = LayoutInflater.from(context);
		this.listItems=listItems;
		context.getWindowManager().getDefaultDisplay().getMetrics(dm); 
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
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//自定义视图
		ListItemView  listItemView=null;
		if (convertView == null) {
			listItemView = new ListItemView();
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.push_daily_tag_listitem, null);
			//获取控件对象
			listItemView.push_daily_tag_tv = (TextView)convertView.findViewById(R.id.push_daily_tag_tv);
			listItemView.push_daily_tag_content = (TextView)convertView.findViewById(R.id.push_daily_tag_content);
			listItemView.push_daily_tag_listview = (NoScollListView) convertView.findViewById(R.id.push_daily_tag_listview);
			listItemView.push_daily_tag_gridview = (GridView) convertView.findViewById(R.id.push_daily_tag_gridview);
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		listItemView.push_daily_tag_tv.setText((String)listItems.get(position).get("Title"));
		listItemView.push_daily_tag_content.setText((String)listItems.get(position).get("Content"));
		// "Rule" must hold an Integer for every item, even one with no pictures, because it is
		// unboxed before the picture list is checked.
		int type= (Integer) listItems.get(position).get("Rule");
		@SuppressWarnings("unchecked")
		List<DetailImage> arrList= (List<DetailImage>) listItems.get(position).get("arr");
		if (null!=arrList&&arrList.size()>0) {
			// Rule 1 shows the images as a list, anything else as a grid
			if (type==1) {
				listItemView.push_daily_tag_gridview.setVisibility(View.GONE);
				listItemView.push_daily_tag_listview.setVisibility(View.VISIBLE);
				// A new child adapter is built on each bind, so a recycled row never keeps the
				// previous row's pictures.
				PushTagImgListAdapter listAdapter=new PushTagImgListAdapter(context, arrList);
				listItemView.push_daily_tag_listview.setAdapter(listAdapter);
			}else {
				listItemView.push_daily_tag_gridview.setVisibility(View.VISIBLE);
				listItemView.push_daily_tag_listview.setVisibility(View.GONE);
				PushTagImgGridAdapter gridAdapter=new PushTagImgGridAdapter(context, arrList);
				listItemView.push_daily_tag_gridview.setAdapter(gridAdapter);
			}
		}else {
			// Both views are hidden explicitly because a recycled row may have shown either one
			// before.
			listItemView.push_daily_tag_gridview.setVisibility(View.GONE);
			listItemView.push_daily_tag_listview.setVisibility(View.GONE);
		}
		return convertView;
	}

	
	public class ListItemView {
		TextView push_daily_tag_tv;
		TextView push_daily_tag_content;
		NoScollListView push_daily_tag_listview;
		GridView push_daily_tag_gridview;
	}
}
