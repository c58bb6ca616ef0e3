/*
 * Lists transport legs, one row each, showing the company name, the traffic name joined with its
 * space value, and departure and arrival times, cities and ports. Connector lines above and below
 * a row are shown or hidden based on the row's position in the list and its preTrafficID. Each
 * row's two dates come from parsing sDate and adding splitDayNum days, then both are shown as
 * month and day.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.JiaotongInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 产品详情 - 交通班次列表适配器
 *
 */
public class ProductDetailsJiaotongListAdapter extends ArrayAdapter<JiaotongInfo>{
	/* 声明上下文 */
	private Context context;
	/* 列表Item */
	private List<JiaotongInfo> listItems;
	/* 布局转换器 */
	private LayoutInflater listContainer;
    /* 列表 */
    private ListView list;

	public ProductDetailsJiaotongListAdapter(Context context, List<JiaotongInfo> items, ListView list) {
		// Layout id 0 is passed because getView inflates its own layout and never uses the
		// ArrayAdapter default.
		super(context, 0, items);
		this.context = context;
		this.listItems = items;
		this.list = list;
		// 创建列表视图布局
		listContainer = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Counts the list passed to the constructor, the same one read by getItem and getView.
		return listItems.size();
	}

	@Override
	public JiaotongInfo getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 创建列表项所需组件
			convertView = listContainer.inflate(R.layout.product_details_jiaotong_item, null);
			// 航空公司
			listItemView.airlineName = (TextView) convertView.findViewById(R.id.airlineName);
			// 航班号
			listItemView.flightNumber = (TextView) convertView.findViewById(R.id.flightNumber);
			// 出发时间
			listItemView.startTime = (TextView) convertView.findViewById(R.id.startTime);
			// 出发城市
			listItemView.startCity = (TextView) convertView.findViewById(R.id.startCity);
			// 出发机场
			listItemView.startAirportName = (TextView) convertView.findViewById(R.id.startAirportName);
			// 到达时间
			listItemView.endTime = (TextView) convertView.findViewById(R.id.endTime);
			// 到达城市
			listItemView.endCity = (TextView) convertView.findViewById(R.id.endCity);
			// 到达机场
			listItemView.endAirportName = (TextView) convertView.findViewById(R.id.endAirportName);
			listItemView.topLine = (ImageView) convertView.findViewById(R.id.topLine);
			listItemView.bottomLine = (ImageView) convertView.findViewById(R.id.bottomLine);
			listItemView.bottomLineLayout = (RelativeLayout) convertView.findViewById(R.id.bottomLineLayout);
			listItemView.startDate = (TextView) convertView.findViewById(R.id.startDate);
			listItemView.endDate = (TextView) convertView.findViewById(R.id.endDate);
			listItemView.topLineLayout = (RelativeLayout) convertView.findViewById(R.id.topLineLayout);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		//航空公司
		listItemView.airlineName.setText(listItems.get(position).getCompanyName());
		//航班号
		listItemView.flightNumber.setText(listItems.get(position).getTrafficName()+listItems.get(position).getSpace());
		//出发时间
		listItemView.startTime.setText(listItems.get(position).getStartTime());
		//出发城市
		listItemView.startCity.setText(listItems.get(position).getStartCity());
		//出发机场
		listItemView.startAirportName.setText(listItems.get(position).getStartPort());
		//到达时间
		listItemView.endTime.setText(listItems.get(position).getEndTime());
		//到达城市
		listItemView.endCity.setText(listItems.get(position).getEndCity());
		//到达机场
		listItemView.endAirportName.setText(listItems.get(position).getEndPort());
		// The bottom line is reset to visible first because the last-row branch may have hidden it
		// on a recycled view.
		listItemView.bottomLine.setVisibility(View.VISIBLE);
		listItemView.bottomLineLayout.setVisibility(View.VISIBLE);
		// For the first row, the top line is kept as invisible space and its layout is removed.
		// With a single item only this branch runs, so that row keeps its bottom line.
		if (position == 0) {
	        listItemView.topLine.setVisibility(View.INVISIBLE);
	        listItemView.topLineLayout.setVisibility(View.GONE);
		} else if(position == listItems.size()-1){
	        listItemView.topLineLayout.setVisibility(View.GONE);
			listItemView.bottomLine.setVisibility(View.INVISIBLE);
			listItemView.bottomLineLayout.setVisibility(View.INVISIBLE);
		}
		else {
			// Middle rows always show the top line; its layout appears only when preTrafficID is
			// 0.
			if (listItems.get(position).getPreTrafficID() == 0) {
				listItemView.topLine.setVisibility(View.VISIBLE);
				listItemView.topLineLayout.setVisibility(View.VISIBLE);
			}else {
				listItemView.topLine.setVisibility(View.VISIBLE);
				listItemView.topLineLayout.setVisibility(View.GONE);
			}
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate = null;
		Date endDate = null;
        try {
			// sDate must be in yyyy-MM-dd form. The end date is that day plus splitDayNum days,
			// and Calendar rolls the month and year over when the sum passes the month's end.
			// splitDayNum must parse as an integer, since only ParseException is caught.
			beginDate = formatter.parse(listItems.get(position).getSDate());
			Calendar c = Calendar.getInstance();
			c.setTime(beginDate);
			c.add(Calendar.DAY_OF_MONTH, Integer.valueOf(listItems.get(position).getSplitDayNum()));
			endDate = c.getTime();
		} catch (ParseException e) {
			// On a parse failure beginDate stays null, and both date fields are cleared below.
			e.printStackTrace();
		}
        // The year is dropped for display.
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd");
        // 日期解析失败时不显示日期
        if (beginDate != null) {
            listItemView.startDate.setText(formatter2.format(beginDate));
            // endDate is set whenever beginDate is, because both come from the same try block
            // succeeding.
            listItemView.endDate.setText(formatter2.format(endDate));
        } else {
            listItemView.startDate.setText("");
            listItemView.endDate.setText("");
        }

		return convertView;
	}

	/**
	 * Holds one row's views and is stored as the row's tag for reuse.
	 */
	public class ListItemView {
		TextView airlineName;//航空公司
		TextView flightNumber;//航班号
		TextView startTime;//出发时间
		TextView startCity;//出发城市
		TextView startAirportName;//出发机场
		TextView endTime;//达到时间
		TextView endCity;//达到城市
		TextView endAirportName;//达到机场
		TextView startDate;
		TextView endDate;
		ImageView topLine,bottomLine;//上下的线
		RelativeLayout bottomLineLayout;
		RelativeLayout topLineLayout;
	}
}
