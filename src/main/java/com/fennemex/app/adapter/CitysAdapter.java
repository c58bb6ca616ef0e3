/*
 * A sectioned, pinned-header city list for a city picker. Rows are counted from the flat list, but
 * each row is drawn by finding its section through a binary search over the caller's sorted
 * section start positions and then taking the offset inside that section's list in the map.
 * Tapping a city row stores it in a three-slot history table through StartCityDao, returns its
 * name and id as the activity result, and finishes the activity. Scroll callbacks hide the input
 * on StartCitySelectActivity and ask PinnedHeaderListView to redraw its header.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.StartCitySelectActivity;
import com.fennemex.app.domain.StartCityOrderDTO;
import com.fennemex.app.domain.receive.StartCityDao;
import com.fennemex.app.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitysAdapter extends BaseAdapter implements SectionIndexer,PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
	
	private Context mContext;
	private int mLocationPosition = -1;
	private boolean mLocation;
	private int mCount;
	private List<StartCityOrderDTO> mCitysResults2 = new ArrayList<StartCityOrderDTO>();
	/**
	 * Keyed by section title; each section's list must line up with the rows of the flat list that
	 * fall inside that section.
	 */
	private Map<String, List<StartCityOrderDTO>> mCitysMap = new HashMap<String, List<StartCityOrderDTO>>();
	private Map<String, Integer> mCitysIndexer = new HashMap<String, Integer>();
	private List<String> mCitysSections = new ArrayList<String>();
	/**
	 * Start position of each section, in the same order as mCitysSections; it must be ascending
	 * because getSectionForPosition binary-searches it.
	 */
	private List<Integer> mCitysPositions = new ArrayList<Integer>();
	
	public CitysAdapter(Context context,List<StartCityOrderDTO> citysResults2,Map<String, List<StartCityOrderDTO>> citysMap,Map<String, Integer> citysIndexer,List<String> citysSections,List<Integer> citysPositions){
		mContext = context;
		mCitysResults2 = citysResults2;
		mCitysMap = citysMap;
		mCitysIndexer = citysIndexer;
		mCitysSections = citysSections;
		mCitysPositions = citysPositions;
		// Size taken once here; getSectionForPosition bounds positions by it, while getCount reads
		// the live list size.
		mCount = citysResults2.size();
	}
	
	/**
	 * Matches a string whose first character is from the class a-z, comma or A-Z, as the
	 * single-letter section title rows are.
	 */
	private final String FORMAT = "^[a-z,A-Z].*$";
	@Override
	public int getCount() {
		return mCitysResults2.size();
	}

	@Override
	public Object getItem(int position) {
		return mCitysResults2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView cityName;
		TextView typeName;
		TextView nowName;
		RelativeLayout cityItem;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.citys_item, null);
			holder = new ViewHolder();
			holder.cityName = (TextView)convertView.findViewById(R.id.citys_item_name);
			holder.typeName = (TextView)convertView.findViewById(R.id.type_item_name);
			holder.nowName = (TextView) convertView.findViewById(R.id.now_city_name);
			holder.cityItem = (RelativeLayout) convertView.findViewById(R.id.cityItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int section = getSectionForPosition(position);
		// Example: with starts [0, 3, 10], position 5 gives section 1 and offset 5 - 3 = 2 in that
		// section's list.
		final StartCityOrderDTO result = mCitysMap.get(mCitysSections.get(section)).get(position - getPositionForSection(section));
		
    	if (result != null && result.getFristName() != null && result.getCityName() != null) {
    		
			// Header rows show only the title text and hide the clickable city area, so they get
			// no usable click target.
			if ((result.getFristName().length() ==1 && result.getCityName().matches(FORMAT) )|| ((result.getFristName().length() ==2) && (result.getCityName().equals("历史选择")||result.getCityName().equals("热门出发城市")) )) {//分类热门都是2
				holder.typeName.setVisibility(View.VISIBLE);
				holder.typeName.setText(result.getCityName());			
				holder.nowName.setVisibility(View.GONE);
				holder.cityItem.setVisibility(View.GONE);
			}else if(result.getFristName().length() ==2 && (result.getFristName().equals("当前"))){
			    holder.typeName.setVisibility(View.GONE);
			    holder.nowName.setVisibility(View.VISIBLE);
				holder.cityName.setText("当前城市：");
				holder.nowName.setText(result.getCityName());
					
				holder.cityItem.setVisibility(View.VISIBLE);
		    }else {
		    	holder.typeName.setVisibility(View.GONE);
		    	holder.cityName.setText(result.getCityName());
		    	holder.nowName.setVisibility(View.GONE);
				holder.cityItem.setVisibility(View.VISIBLE);
			}
			
			holder.cityItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Current-city rows with an empty name are ignored; every other row returns a
					// result.
					if(!result.getFristName().equals("当前")||(result.getFristName().equals("当前")&&!TextUtils.isEmpty(result.getCityName()))){
						
						// History is written before the activity finishes, so the next open of the
						// picker lists this choice.
						insertHistory(result);	
						Intent intent = new Intent();
						intent.putExtra("cityName", result.getCityName());
						intent.putExtra("cityId", result.getID());
						((Activity)mContext).setResult(Activity.RESULT_OK,intent);
						((Activity)mContext).finish();
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * The context must be a StartCitySelectActivity, or this cast throws.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		((StartCitySelectActivity)mContext).hideInput();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	// 0: header gone, 1: header visible, 2: header pushed up
	@Override
	public int getPinnedHeaderState(int position) {
		// Position 0 never gets a pinned header; past this check the location flag is cleared, so
		// that case suppresses the header only once.
		if (position == 0 || (mLocation && mLocationPosition != -1 && mLocationPosition == position)) {
			return 0;
		}
		mLocation = false;
		mLocationPosition = -1;

		int realPosition = position;
		int section = getSectionForPosition(realPosition);
		int nextSectionPosition = getPositionForSection(section + 1);
		// Returns 2 on the last row before the next section starts; with starts [0, 3, 10],
		// position 9 is in section 1, the next start is 10, so the header is pushed up. In the
		// last section getPositionForSection returns -1 and the state is 1.
		if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int realPosition = position;
		int section = getSectionForPosition(realPosition);
		String title = (String) getSections()[section];
		((TextView) header.findViewById(R.id.citys_list_header_text)).setText(title);
	}
	
	@Override
	public Object[] getSections() {
		return mCitysSections.toArray();
	}
	@Override
	public int getPositionForSection(int section) {
		// Returns -1 out of range, which getPinnedHeaderState reads as "no next section".
		if (section < 0 || section >= mCitysSections.size()) {
			return -1;
		}
		return mCitysPositions.get(section);
	}
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= mCount) {
			return -1;
		}
		
		int index = Arrays.binarySearch(mCitysPositions.toArray(), position);
		
		// A miss returns -(insertion point)-1, so -index-2 is the section just before the
		// insertion point; with starts [0, 3, 10], position 5 gives -3, then 3 - 2 = 1.
		return index >= 0 ? index : -index - 2;
	}
	
	/**
	 * 将所选城市插入历史记录，最多保留3条
	 * 
	 * @param result
	 * 
	 */
	private void insertHistory(StartCityOrderDTO result){
		StartCityDao startCityDao=new StartCityDao(mContext);
		// Only history rows are loaded, newest slot (highest idSite) first.
		List<StartCityOrderDTO> resultList = startCityDao.queryList(StartCityOrderDTO.class,"start_city_table", new String[]{"id","cityName","fristName","isHot"}, "fristName = ?",new String[]{"历史"}, "idSite desc",null, null);
		boolean flag=false;
		for(StartCityOrderDTO startCityOrderDTO :resultList){
			// A city already in the history, matched by name, is not written again.
			if(result.getCityName().equals(startCityOrderDTO.getCityName()))
			flag=true;
		}
		if(!flag){
			if(resultList.size()<3){//2以内
				ContentValues values = new ContentValues();
				values.put("id",result.getID());
				values.put("cityName",result.getCityName());
				values.put("fristName", "历史");
				values.put("isHot",result.getIsHot());
				// With fewer than three entries the new one takes the next slot, so slots run 1 to
				// 3.
				values.put("idSite",resultList.size()+1);
				startCityDao.insert("start_city_table", values);
				values.clear();
			}else{//清理第一个
				// When full, slot 1 is dropped, 2 and 3 shift down, and the new city takes slot 3;
				// the delete must run first so the shift to 1 never meets an existing slot 1.
				startCityDao.delete("start_city_table", "idSite = ?", new String[]{1+""});
				
				//2-1
				ContentValues values = new ContentValues();
				values.put("idSite",1);
				startCityDao.update("start_city_table", values, "idSite = ?", new String[]{2+""});
				values.clear();
				//3-2
				ContentValues values1 = new ContentValues();
				values1.put("idSite",2);
				startCityDao.update("start_city_table", values1, "idSite = ?", new String[]{3+""});
				values1.clear();
			
				//3
				ContentValues values2 = new ContentValues();
				values2.put("id",result.getID());
				values2.put("cityName",result.getCityName());
				values2.put("fristName", "历史");
				values2.put("isHot",result.getIsHot());
				values2.put("idSite",3);
				startCityDao.insert("start_city_table", values2);
				values2.clear();
				
				
			} 
		}
		// Closes the DAO opened at the top of this method.
		startCityDao.close();
	}
	
}
