/*
 * Shows destination sub-entries as rows, each with its nav link name and a tick, and keeps a
 * single selection. The selection is matched by name, not by position: selectedName is compared
 * with each row's name in getView. One shared click listener reads the tapped row's index from the
 * view id that getView assigns. It then updates the selection, redraws the list and forwards the
 * tap to the optional OnItemClickListener. setSelectedPosition sets a default choice without
 * redrawing.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.receive.DestinationSubDTO;

import java.util.List;

public class DestinationNavAdapter extends BaseAdapter{
	
	private Context context;
	private List<DestinationSubDTO> items;

	/**
	 * -1 means no row has been chosen yet.
	 */
	private int selectedPosition = -1;
	private String selectedName = "";
	private int columnCount; //勾选列表的列数
	private int rowCount;  //勾选列表的行数
	
	private View.OnClickListener clickListener; //单选的点击编辑
	
	private OnItemClickListener itemClickListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 * @param columnCount
	 * @param rowCount
	 */
	public DestinationNavAdapter(BaseActivity context,
			List<DestinationSubDTO> items, int columnCount, int rowCount) {
		super();
		this.context = context;
		this.items = items;
		this.columnCount = columnCount;
		this.rowCount = rowCount;
		
		initClickListener();
	}

	/**
	 * 初始化点击监听器
	 */
	private void initClickListener() {
		this.clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// getView sets each row layout's id to its position, so the id is the row index;
				// tapping the third row gives 2.
				selectedPosition = v.getId();
				// If the index is not below the item count, selectItem changes nothing, but
				// selectedPosition already holds the index and the listener still receives it.
				selectItem(selectedPosition);
				
				if(itemClickListener != null) {
					itemClickListener.onItemClick(v, selectedPosition);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};
	}

	/**
	 * 设置默认选中
	 * @param position
	 */
	private void selectItem(int position) {
		// The name is what getView compares against, so it is updated together with the position,
		// and notifyDataSetChanged redraws the list so the tick moves.
		if (null != items && position < items.size()) {
			selectedPosition = position;
			selectedName = items.get(selectedPosition).getNavLinkName();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置默认位置
	 * @param position
	 */
	public void setSelectedPosition(int position){
		// Unlike selectItem, this does not redraw, so call it before the list is shown or call
		// notifyDataSetChanged afterwards; an index not below the size is stored while the name
		// keeps its previous value.
		selectedPosition = position;
		if(null != items && position < items.size()){
			selectedName = items.get(position).getNavLinkName();
		}
	}

	@Override
	public int getCount() {
		return null != items && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed index itself, not the DTO at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;  //显示控件
		
		if(convertView == null){
			holder = new ViewHolder();

			//加载底部item界面
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_product_show_bottom_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLayout);
			holder.cityName = (TextView) convertView.findViewById(R.id.cityName);
			holder.tickFlag = (ImageView) convertView.findViewById(R.id.tick_flag);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Rebinding overwrites the id on every call, so a recycled row always carries its current
		// position for the click listener.
		holder.itemLayout.setId(position);

		String cityName = "";
		if (null != items && position < items.size()) {
			cityName = items.get(position).getNavLinkName();
		}
		// Any name containing this literal is shown as the literal alone, while the tick
		// comparison below still uses the full name.
		if(cityName.contains("不限")){
			holder.cityName.setText("不限");
		}else{
			holder.cityName.setText(cityName);
		}
		holder.itemLayout.setBackgroundResource(R.drawable.item_product_list_bottom_right_sl);
		
		// Because names are compared, every row whose name equals the selected one gets the tick.
		if(selectedName != null && selectedName.equals(cityName)){
			holder.tickFlag.setVisibility(View.VISIBLE);
			holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
		}else{
			holder.tickFlag.setVisibility(View.GONE);
			holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
		}
		holder.itemLayout.setOnClickListener(clickListener);
		
		return convertView;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}
	
	public class ViewHolder {
		RelativeLayout itemLayout;
		TextView cityName;
		ImageView tickFlag;
	}
}
