/*
 * Lists entries that are either month headers or detail rows, chosen by each item's getType. Type
 * 1 is a header that shows getMonth, and PinnedSectionListView pins it through
 * isItemViewTypePinned. Any other type is a detail row showing getMethod and getUserCount. Both
 * kinds come from one layout, and getView shows one part and hides the other.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.MyJiFenNewScoreInfoItemDTO;
import com.fennemex.app.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 *	不可用U币\积分
 */
public class MyUBiOrJiFenUsedListAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter{
	/**
	 * The empty list is replaced by the constructor argument, and that same list object is read
	 * from then on.
	 */
	private List<MyJiFenNewScoreInfoItemDTO> lists = new ArrayList<MyJiFenNewScoreInfoItemDTO>();

	private LayoutInflater listContainer;

	private Context context;

	public MyUBiOrJiFenUsedListAdapter(Context context, List<MyJiFenNewScoreInfoItemDTO> lists) {
		this.context = context;
		this.lists = lists;
		listContainer = LayoutInflater.from(this.context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.my_ubi_usable_top_layout, null);
			listItemView.usable_ubiNum = (TextView) convertView
					.findViewById(R.id.usable_ubiNum);
			listItemView.usable_mianzhi = (TextView) convertView
					.findViewById(R.id.usable_mianzhi);
			listItemView.usable_shixiao = (TextView) convertView
					.findViewById(R.id.usable_shixiao);

			listItemView.father_item_name = (TextView)convertView.findViewById(R.id.father_item_name);
			listItemView.sonItem = (LinearLayout)convertView.findViewById(R.id.sonItem);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		MyJiFenNewScoreInfoItemDTO ubiInfo = getItem(position);
		listItemView.usable_ubiNum.setText(ubiInfo.getMethod());
		// This field is always cleared, so it never shows stale text from a recycled row.
		listItemView.usable_mianzhi.setText("");
		listItemView.usable_shixiao.setText(ubiInfo.getUserCount());

		// Both branches set both visibilities, because a recycled view may last have been the
		// other kind of row.
		if(ubiInfo.getType() == 1){
			listItemView.father_item_name.setText(ubiInfo.getMonth());
			listItemView.father_item_name.setVisibility(View.VISIBLE);
			listItemView.sonItem.setVisibility(View.GONE);
		}else {
			listItemView.father_item_name.setVisibility(View.GONE);
			listItemView.sonItem.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs getItemViewType to return a value from 0 to 1 here, so getType may only
		// return 0 or 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The item's type is used directly as the view type, which keeps headers and detail rows
		// in separate recycle pools.
		return getItem(position).getType();
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 1;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public MyJiFenNewScoreInfoItemDTO getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ListItemView {
		TextView usable_ubiNum;
		TextView usable_mianzhi;
		TextView usable_shixiao;

		TextView father_item_name;
		LinearLayout sonItem;
	}

}
