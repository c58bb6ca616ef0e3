/*
 * Adapts a list of XuZhiDetailReceive entries to an expandable list. Each entry is a group headed
 * by its title, with at most one child holding its description. A group has that child only when
 * the description still has text after trimming, so entries without text have no body. Group rows
 * are inflated anew on each call and show an up or down arrow for their expansion state, while
 * child rows are recycled through a holder in the tag. A null or empty list gives zero groups.
 */
package com.fennemex.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.receive.XuZhiDetailReceive;

import java.util.List;

public class XuZhiDetailAdapter extends BaseExpandableListAdapter{

	private List<XuZhiDetailReceive> parentData;
	/**
	 * Child holder kept as a field and replaced on each getChildView call.
	 */
	ChildViewHolder holder = null;
	LayoutInflater inflater = null;
	int currentPos = -1;
	BaseActivity mthis;

	public XuZhiDetailAdapter(BaseActivity mthis, List<XuZhiDetailReceive> data){
		this.parentData = data;
		this.inflater = LayoutInflater. from(mthis);
		this.mthis=mthis;
	}

	public void setCurrentPos(int currentPos) {
		this.currentPos = currentPos;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child of a group is that entry's description, whatever childPosition is.
		return parentData.get(groupPosition).getDesc();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Uses the same test as getChildrenCount: 1 when the description has visible text, 0 when
		// it is null, empty or only whitespace.
		return TextUtils.isEmpty(parentData.get(groupPosition).getDesc())||parentData.get(groupPosition).getDesc().trim().length()<=0?0:1;
	}

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.xuzhi_detail_expand_item_detail, null);
            holder = new ChildViewHolder();
            holder.sub_tv = (TextView)convertView.findViewById(R.id.xuzhi_detail_expand_item_desc);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildViewHolder)convertView.getTag();
        }
        try {
			// Any exception while reading or setting the description is printed and the view is
			// returned as it is.
			holder.sub_tv.setText(parentData.get(groupPosition).getDesc());
		} catch (Exception e) {
			e.printStackTrace();
		}


        return convertView;
    }

	public class ChildViewHolder
	{
		TextView  sub_tv;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A description such as "  " trims to length 0, so that group has no child.
		return TextUtils.isEmpty(parentData.get(groupPosition).getDesc())||parentData.get(groupPosition).getDesc().trim().length()<=0?0:1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// For a null or empty list this returns the Integer 0 rather than an entry.
		return parentData!=null&&parentData.size()!=0? parentData.get(groupPosition):0;
	}

	@Override

	public int getGroupCount() {
		// A null list gives zero groups, so the list does not call the group and child methods for
		// it.
		return parentData!=null&&parentData.size()!=0? parentData.size():0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View myView = null;
    	// Returns null when there is no data; with getGroupCount at 0 the list does not reach this
    	// path.
    	if (parentData == null || parentData.size() == 0) {
            return null;
        }
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and convertView is not used, so this holder is never
		// stored in a tag.
		myView= LayoutInflater.from(mthis).inflate(R.layout.xuzhi_detail_list_item, null, false);


        RelativeLayout layout = (RelativeLayout) myView
				.findViewById(R.id.xuzhi_detail_expand_ly);
        TextView tvText = (TextView) myView
				.findViewById(R.id.xuzhi_detail_expand_name);
        ImageView arrow = (ImageView) myView
				.findViewById(R.id.xuzhi_detail_item_jiantou);
        holder.tvText = tvText;
        holder.arrow = arrow;
        holder.tvText.setText(parentData.get(groupPosition).getTitle());
        // The arrow is set on each call from isExpanded: up while the group is open, down while it
        // is closed.
        if(isExpanded){
        	holder.arrow.setBackgroundResource(R.drawable.voucher_arrows_up);
    	}else{
    		holder.arrow.setBackgroundResource(R.drawable.voucher_arrows_down);
    	}

		return myView;
	}

	@Override
	public boolean hasStableIds() {
		// False because every group id is 0 and child ids are only 0 or 1, so ids do not identify
		// items.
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

    public class ViewHolder {
    	TextView tvText;
    	ImageView arrow;
    }

}
