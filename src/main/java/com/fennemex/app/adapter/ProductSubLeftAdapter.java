/*
 * Drives a list of destination names in which one row, picked by position, gets a different
 * background. getView binds each DestinationReceive to a recycled row through a ViewHolder kept in
 * the view's tag. setSelectId moves the highlight and asks the list to redraw, so the caller only
 * has to pass the new position.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.DestinationReceive;

import java.util.List;

public class ProductSubLeftAdapter extends BaseAdapter {

	/** 列表信息*/
	private List<DestinationReceive> listData;
	
	/**
	 * Built once from the activity in the constructor and reused for every row inflation.
	 */
	LayoutInflater inflater = null;
	
	/**
	 * Position of the highlighted row; it starts at 0, so the first row is highlighted until
	 * setSelectId is called.
	 */
	int selectId;
	
	int what;
	
	Context mthis;

	public ProductSubLeftAdapter(FragmentActivity conticion,List<DestinationReceive> list){
		this.listData = list;
		inflater = LayoutInflater.from(conticion);
		this.mthis = conticion;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		if(listData != null){
			return listData.size();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.product_sub_left_item, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tv_titel);
			convertView.setTag(holder);
		}else{
			holder = (com.fennemex.app.adapter.ProductSubLeftAdapter.ViewHolder)convertView.getTag();
		}
		DestinationReceive product = listData.get(position);
		holder.tvTitle.setText(product.getNavLinkName());
		// Every row gets the plain background first, because a recycled view may still carry the
		// highlighted one from another position.
		holder.tvTitle.setTextColor(Color.BLACK);
		convertView.setBackgroundResource(R.drawable.bg_product_sub_item_sl);
		if(position == selectId){
			convertView.setBackgroundResource(R.drawable.bg_product_sub_item_nl);
		}
		return convertView;
	}
	
	/**
	 * Stores the position and triggers notifyDataSetChanged, so visible rows are rebound and only
	 * the new position keeps the highlight.
	 */
	public void setSelectId(int id){
		this.selectId = id;
		this.notifyDataSetChanged();
	}

	public class ViewHolder{
		TextView tvTitle;
		LinearLayout linLayout;
	}
	
}
