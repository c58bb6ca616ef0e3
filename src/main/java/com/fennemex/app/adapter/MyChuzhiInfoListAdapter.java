/*
 * Shows MyChuZhiEntityRecordDTO records, one row per record with its create time, operation type
 * and operation amount, using the my_ubi_usable_top_layout row layout. Views are recycled through
 * a ListItemView holder stored in the tag. The holder's field names do not describe what each
 * field shows; see the binding in getView.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.MyChuZhiEntityRecordDTO;

import java.util.ArrayList;
import java.util.List;

public class MyChuzhiInfoListAdapter extends BaseAdapter {
	/**
	 * The initial empty ArrayList is replaced by the constructor argument, so getCount reflects
	 * the caller's list, and a null argument makes getCount throw.
	 */
	private List<MyChuZhiEntityRecordDTO> listItems = new ArrayList<MyChuZhiEntityRecordDTO>();
	private LayoutInflater listContainer;
	private Context context;


	public MyChuzhiInfoListAdapter(Context context,List<MyChuZhiEntityRecordDTO> listItems) {
		super();
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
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
		// The row id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if(null == convertView){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.my_ubi_usable_top_layout, null);

			listItemView.usable_ubiNum = (TextView) convertView.findViewById(R.id.usable_ubiNum);
			listItemView.usable_mianzhi = (TextView) convertView.findViewById(R.id.usable_mianzhi); 
			listItemView.usable_shixiao = (TextView) convertView.findViewById(R.id.usable_shixiao);

			
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// usable_ubiNum receives the creation time, usable_mianzhi the operation type and
		// usable_shixiao the amount.
		listItemView.usable_ubiNum.setText(listItems.get(position).getCreateTime());
		listItemView.usable_mianzhi.setText(listItems.get(position).getOpType());
		listItemView.usable_shixiao.setText(listItems.get(position).getOpMoney());
		
		
		return convertView;
	}
	
	
	public class ListItemView{
		/**
		 * Field names follow the layout ids, not the data bound into them.
		 */
		TextView usable_ubiNum;
		TextView usable_mianzhi;	
		TextView usable_shixiao;
	}

}
