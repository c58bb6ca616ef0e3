/*
 * Feeds a list of per-day destination weather entries to a list view, one weather_info_item row
 * per entry. The first time a row is inflated, a ViewCacheUtil wrapping it is stored as its tag;
 * later calls fetch it back and set the aim, icon, temperature, weekday and wind power. The
 * context must be an Activity, since getView casts it to get the layout inflater.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennemex.app.R;
import com.fennemex.app.domain.ResponseDayAimDTO;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.Arrays;
import java.util.List;

public class WeatherInfoAdapter extends BaseAdapter{
	private List<ResponseDayAimDTO> travelAimInfoList;
	private Context context;
	
	/**
	 * getCount and getItem read this list directly, so its size and order define the rows.
	 */
	public WeatherInfoAdapter(List<ResponseDayAimDTO> travelAimInfoList,final Context context){
		this.travelAimInfoList = travelAimInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return travelAimInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return travelAimInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0, so IDs cannot tell rows apart.
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		
		ViewCacheUtil viewCacheUtil;
		if(rowView == null){
			Activity weatherInfoActivity = (Activity) context;
			rowView = weatherInfoActivity.getLayoutInflater().inflate(R.layout.weather_info_item, null);
			viewCacheUtil = new ViewCacheUtil(rowView);
			rowView.setTag(viewCacheUtil);
		}else{
			viewCacheUtil = (ViewCacheUtil) rowView.getTag();
		}
		
		// The position indexes straight into the list through getItem.
		ResponseDayAimDTO responseDayAimDTO = (ResponseDayAimDTO) getItem(position);
		viewCacheUtil.getWeatherInfoItemAim().setText(responseDayAimDTO.getAim());
		// Finds the icon name's index in WEATHER_ICON_NAME and uses the resource at the same index
		// in WEATHER_ICON_ITEM_RESOURCES_ID, so both arrays must stay in the same order; an
		// unknown name clears the icon.
		int iconIndex = Arrays.asList(Const.WEATHER_ICON_NAME).indexOf(responseDayAimDTO.getAimPicName());
		viewCacheUtil.getWeatherInfoItemIcon().setBackgroundResource(iconIndex >= 0 ? Const.WEATHER_ICON_ITEM_RESOURCES_ID[iconIndex] : 0);
		viewCacheUtil.getWeatherInfoItemTemp().setText(responseDayAimDTO.getTemperature());
		viewCacheUtil.getWeatherInfoItemWeek().setText(responseDayAimDTO.getDayOfWeek());
		viewCacheUtil.getWeatherInfoItemWindPower().setText(responseDayAimDTO.getWindPower());
		
		return rowView;
	}
}
