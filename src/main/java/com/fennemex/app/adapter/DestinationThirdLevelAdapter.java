/*
 * Shows each ProductClass's class name in a row of the destination_third_level_list layout. It
 * reuses the ViewCacheUtil stored as the row's tag when the list hands back a recycled row, and
 * takes the text view from that util's third-level getter.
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
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.List;

/**
 * 	目的地-三级分类适配类
 */
public class DestinationThirdLevelAdapter extends ArrayAdapter<ProductClass>{

	private String TAG = "DestinationThirdLevelAdapter";
	
	public DestinationThirdLevelAdapter(Context context,
			List<ProductClass> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewCacheUtil viewCacheUtil = null;
		if (row == null) {
			// The cast requires the adapter's context to be an Activity; any other Context throws
			// ClassCastException the first time a row is inflated.
			Activity context = (Activity) getContext();
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.destination_third_level_list, null);
			viewCacheUtil = new ViewCacheUtil(row);
			row.setTag(viewCacheUtil);
		} else {
			viewCacheUtil = (ViewCacheUtil) row.getTag();
		}
		
		/*获取内容*/
		ProductClass productClass = getItem(position);

		/*显示内容到相应控件*/
		TextView txtView = viewCacheUtil.getDestinationThirdLevelTextView();
		txtView.setText(productClass.getClassName());
		return row;
	}

}
