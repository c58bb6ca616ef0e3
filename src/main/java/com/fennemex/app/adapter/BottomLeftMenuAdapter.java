/*
 * Drives a single-choice menu of destination names. Each row's layout gets its position as its
 * view ID, and one shared click listener reads that ID back as the clicked position. The selection
 * is kept both as a position and as the selected name. getView highlights rows by comparing names,
 * so every row whose name equals the selected one is drawn as selected. After updating the
 * selection, the click listener passes the position on to an optional OnItemClickListener.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.receive.DestinationReceive;

import java.util.List;

public class BottomLeftMenuAdapter extends BaseAdapter {
	private Context mContext;
	private OnItemClickListener mOnItemClickListener;
	private List<DestinationReceive> mListData;
	private View.OnClickListener onClickListener;
	private int selectedPos = -1;
	private int selectedDrawbleId;
	private int normalDrawbleId;
	private String selectedText = "";
	private boolean isShow = false;
	/**
	 * sId and nId are passed to getColor, so they must be colour resource IDs. isShow turns on the
	 * check mark for rows whose ID is non-zero.
	 */
	public BottomLeftMenuAdapter(BaseActivity context,List<DestinationReceive> listData,int sId, int nId, boolean isShow) {
		this.isShow = isShow;
		mContext = context;
		mListData = listData;
		this.selectedDrawbleId = sId;
		this.normalDrawbleId = nId;
		init();
	}

	private void init() {
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The view ID is the position set in getView. The selection is updated and a
				// redraw requested before the outside callback runs.
				selectedPos = view.getId();
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, selectedPos);
				}
			}
		};
	}
	
	public void setSelectedPosition(int pos) {
		// A position at or past the end, or a null list, is ignored. A negative position throws
		// from get.
		if(mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			selectedText = mListData.get(pos).getNavLinkName();
			notifyDataSetChanged();
		}
	}
	
	public void setSelectedPositionNoNotify(int pos) {
		// Stores pos even when it is out of range, but updates the name only when it is in range,
		// and does not redraw; the caller must call notifyDataSetChanged.
		selectedPos = pos;
		if(mListData != null && pos < mListData.size()) {
			selectedText = mListData.get(pos).getNavLinkName();
		}
	}

	public int getSelectedPosition(){
		// Returns -1 for a null list or an out-of-range position; the initial -1 also comes back
		// as -1.
		return (mListData != null && selectedPos < mListData.size()) ? selectedPos : -1;
	}
	
	public class ListItemView { // 自定义控件集合
		RelativeLayout itemLayout;
		TextView cityName;
		ImageView checked_flag;
	}
		

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.cell_product_show_bottom_item, null);
			// 获取控件对象
			listItemView.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLayout);
			listItemView.cityName = (TextView) convertView.findViewById(R.id.cityName);
			listItemView.checked_flag = (ImageView) convertView.findViewById(R.id.checked_flag);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		
		// This ID is what the shared click listener reads back as the clicked position.
		listItemView.itemLayout.setId(position);

		String mString = "";
		if(mListData != null && position < mListData.size()){
			mString = mListData.get(position).getNavLinkName();
		}

		// Any name containing this marker is shown as just the marker, but the selection test
		// below still compares the full name.
		if (mString.contains("不限")) {
			listItemView.cityName.setText("不限");
		} else {
			listItemView.cityName.setText(mString);
		}
		if (selectedText != null && selectedText.equals(mString)) {
			listItemView.itemLayout.setBackgroundColor(mContext.getResources().getColor(selectedDrawbleId));
		} else {
			listItemView.itemLayout.setBackgroundColor(mContext.getResources().getColor(normalDrawbleId));
		}
		listItemView.itemLayout.setOnClickListener(onClickListener);
		// getCount returns 0 for a null list, so getView only runs when the list exists.
		if(isShow && mListData.get(position).getID() != 0) {
			listItemView.checked_flag.setVisibility(View.VISIBLE);
		} else {
			listItemView.checked_flag.setVisibility(View.GONE);
		}
		return convertView;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public int getCount() {
		return (mListData != null && mListData.size() > 0) ? mListData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
