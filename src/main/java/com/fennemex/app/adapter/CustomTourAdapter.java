/*
 * Expandable list of custom tour options: each group shows a CustomTourDTO's name and its current
 * result, and its children are rows made from the left and right name arrays of that group's
 * single CustomTourSubItem. The child count comes from the left array, and the right array may be
 * shorter. Tapping either cell of a row reports the group name and the tapped text to
 * OnSelectListener. A shared processFlag, reset by TimeThread after one second, blocks further
 * taps across all cells in the meantime.
 */
package com.fennemex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.CustomTourDTO;
import com.fennemex.app.domain.CustomTourSubItem;

import java.util.List;

public class CustomTourAdapter extends BaseExpandableListAdapter {
    private List<CustomTourDTO> parentData;
    
    BaseActivity mthis;
    /**
     * Shared by the whole adapter and reassigned on each getChildView call; the click listeners
     * capture the group data, not this holder.
     */
    ChildViewHolder holder = null;
    LayoutInflater inflater = null;
    int currentPos = -1;
    private OnSelectListener mOnSelectListener;
    
    public CustomTourAdapter(BaseActivity mthis,List<CustomTourDTO> parentData)
    {
    	this.parentData = parentData;
    	inflater = LayoutInflater.from(mthis);
    	this.mthis = mthis;
    }
    
    public void setCurrentPos(int pos){
    	currentPos = pos;
    }
    
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the whole sub item whatever childPosition is.
		return parentData.get(groupPosition).getCustomItem();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		CustomTourSubItem subData = parentData.get(groupPosition).getCustomItem();
		// Every child of a group gets the left array's length as its id, so ids are not unique;
		// hasStableIds returns false.
		return subData.getSubNameLeft().length;
	}

	@Override
	public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_tour_expand_item_detail, null);
			holder = new ChildViewHolder();
			holder.sub_tv_left = (TextView)convertView.findViewById(R.id.custom_tour_detail_left);
			holder.sub_tv_right = (TextView)convertView.findViewById(R.id.custom_tour_detail_right);
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		final CustomTourSubItem productList = parentData.get(groupPosition).getCustomItem();
		
		try{
			holder.sub_tv_left.setText(productList.getSubNameLeft()[childPosition]);
			// A right array shorter than the left one leaves the right cell blank for the extra
			// rows.
			if(productList.getSubNameRight().length > childPosition){
				holder.sub_tv_right.setText(productList.getSubNameRight()[childPosition]);
			}else {
				holder.sub_tv_right.setText("");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		holder.sub_tv_left.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									// The first tap clears the flag and starts TimeThread; taps on
									// any cell are ignored until the flag comes back.
									if(processFlag){
										setProcessFlag();
										if(mOnSelectListener != null){
											mOnSelectListener.getValue(parentData.get(groupPosition).getCustomName(),productList.getSubNameLeft()[childPosition]);
										}
										new TimeThread().start();
									}
								}    	
    						});
		holder.sub_tv_right.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if(processFlag){
										setProcessFlag();
										// The right cell reports only when its array has an entry
										// for this row, but the one-second block still starts.
										if(mOnSelectListener != null && productList.getSubNameRight().length > childPosition){
											mOnSelectListener.getValue(parentData.get(groupPosition).getCustomName(),productList.getSubNameRight()[childPosition]);
										}
										new TimeThread().start();
									}
								}    	
    						});
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		CustomTourSubItem subData = parentData.get(groupPosition).getCustomItem();
		return subData.getSubNameLeft().length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the Integer 0, not a group, when there is no data.
		if(parentData != null && parentData.size() != 0)
			return parentData.get(groupPosition);
		else
			return 0;
	}

	@Override
	public int getGroupCount() {
		if(parentData != null && parentData.size() != 0)
			return parentData.size();
		else
			return 0;
	}

	
	
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		View myView = null;
		TextView tvText;
		TextView tvResult;
		RelativeLayout layout;
		// A fresh view is inflated on every call and convertView is not reused; with no data, null
		// is returned.
		if(parentData != null && parentData.size() != 0)
		{
			holder = new ViewHolder();
			myView = LayoutInflater.from(this.mthis).inflate(R.layout.custom_tour_list_item, null, false);
			
			layout = (RelativeLayout)myView.findViewById(R.id.custom_tour_expand_ly);
			tvText = (TextView)myView.findViewById(R.id.custom_tour_expand_name);
			tvResult = (TextView)myView.findViewById(R.id.custom_tour_expand_result);
			
			
			holder.tvText = tvText;
			holder.tvResult = tvResult;
			holder.tvText.setText(parentData.get(groupPosition).getCustomName());
			holder.tvResult.setText(parentData.get(groupPosition).getCustomItemResult());
			
			
		}
		return myView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return super.getChildType(groupPosition, childPosition);
	}

	@Override
	public int getGroupType(int groupPosition) {
		return super.getGroupType(groupPosition);
	}

	public class ChildViewHolder
	{
		TextView sub_tv_left;
		TextView sub_tv_right;
	}
	
	public class ViewHolder{
		TextView tvResult;
		TextView tvText;
	}
	
	/**
	 * Volatile because TimeThread writes it from a background thread while click handlers read it
	 * on the UI thread.
	 */
	private volatile boolean processFlag = true;
	private synchronized void setProcessFlag()
	{
		processFlag = false;
	}
	
	// Re-enables clicks after one second
	private class TimeThread extends Thread 
	{
	    @Override
	    public void run(){
	    	try{
	    		// If the sleep is interrupted, the exception is printed and the flag stays false,
	    		// so taps stay blocked.
	    		sleep(1000);
	    		processFlag = true;
			}catch(Exception e){
				e.printStackTrace();
			}
	    }
	}
	
	
	/**
	 * 设置选择事件
	 */
	 public void setOnSelectListener(OnSelectListener onSelectListener){
		 mOnSelectListener = onSelectListener;
	 }
	
	 public interface OnSelectListener{
		 /**
		  * Receives the group's name and the text of the tapped cell.
		  */
		 public void getValue(String custom,String data);
	 }
}
