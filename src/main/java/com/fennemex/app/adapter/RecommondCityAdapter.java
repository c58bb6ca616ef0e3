/*
 * Shows a list of city names in search city rows, keeping each row's title TextView in a Holder
 * tag so that recycled rows reuse it.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;

public class RecommondCityAdapter extends ArrayAdapter<String> {
	private String TAG = "RecommondCityAdapter";		
	 public RecommondCityAdapter(Context context,List<String> list) {
		super(context,0,list);
		
	}

	private class Holder 
	 {
		/**
		 * Found once per inflated row and reused whenever the row is recycled.
		 */
		TextView tv_titel=null;
		
	 }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			// The context passed to the constructor must be an Activity for its layout inflater to
			// be used.
			Activity activity = ((Activity)getContext());
			convertView = activity.getLayoutInflater().inflate(R.layout.search_city_list_item, null);
			holder=new Holder();
			holder.tv_titel=(TextView)convertView.findViewById(R.id.tv_titel);
		
			convertView.setTag(holder);	
		}
		else
		{
			holder=(Holder)convertView.getTag();
		}
		holder.tv_titel.setText(getItem(position));
		
		
		return convertView;
	}
	
	
	

}
