/*
 * Drives a sectioned city picker list with a pinned section header and a section index. The caller
 * supplies a flat city list plus, for each section title, that section's cities and its starting
 * row offset. getSectionForPosition and getPositionForSection translate between flat rows and
 * sections, and getView uses both to pick the city from the per-section list. A row is a section
 * label, the current-city row or an ordinary city. Tapping a selectable city optionally saves it
 * to history, returns its name and id to the calling Activity as RESULT_OK, and finishes that
 * Activity.
 */
package com.fennemex.app.mvp.module.home.main.adapter;

import android.app.Activity;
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.StartCitySelectModel;
import com.fennemex.app.mvp.model.greendaobean.StartCity;
import com.fennemex.app.mvp.module.home.main.activity.StartCitySelectActivity;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartCityAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * When true and pinnedSection equals the queried position, getPinnedHeaderState hides the
     * header. Any other query resets both fields.
     */
    private boolean headerLocked;
    private Context context;
    private List<StartCity> cities;
    private Map<String, List<StartCity>> citiesByInitial;
    private int pinnedSection = -1;
    private Map<String, Integer> sectionPositionMap;
    private List<String> sectionTitles;
    private List<Integer> sectionOffsets;
    /**
     * Row count fixed at construction. The bounds check in getSectionForPosition uses this value,
     * not the current list size.
     */
    private int cityCount;
    /**
     * Matches names whose first character is an ASCII letter or a comma. It is used to recognise
     * single-letter section label rows.
     */
    private final String letterPattern = "^[a-z,A-Z].*$";
    private StartCitySelectModel model;

    /**
     * When false, a chosen city is returned without being written to history.
     */
    public boolean recordHistory =true;
    public StartCityAdapter(Context ctx, List<StartCity> cities, Map<String, List<StartCity>> citiesByInitial,
                       Map<String, Integer> sectionIndexer, List<String> sectionTitles, List<Integer> sectionOffsets) {
        // The empty collections created here are replaced below by the caller's own instances,
        // which the adapter keeps and reads directly. sectionOffsets must be ascending and aligned
        // index for index with sectionTitles.
        this.cities = new ArrayList<StartCity>();
        this.citiesByInitial = new HashMap<String, List<StartCity>>();
        this.sectionPositionMap = new HashMap<String, Integer>();
        this.sectionTitles = new ArrayList<String>();
        this.sectionOffsets = new ArrayList<Integer>();
        this.context = ctx;
        this.cities = cities;
        this.citiesByInitial = citiesByInitial;
        this.sectionPositionMap = sectionIndexer;
        this.sectionTitles = sectionTitles;
        this.sectionOffsets = sectionOffsets;
        cityCount = cities.size();
        model =new StartCitySelectModel();

    }

    public int getCount() {
        return cities.size();
    }

    public Object getItem(int position) {
        return cities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        CityViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.citys_item, null);
            holder = new CityViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.citys_item_name);
            holder.typeText = (TextView) view.findViewById(R.id.type_item_name);
            holder.currentCityText = (TextView) view.findViewById(R.id.now_city_name);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.cityItem);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CityViewHolder) view.getTag();
        }
        // 根据position获取所在分组的索引
        int section = getSectionForPosition(position);

        // 获取当前需要显示的CITY对象
        final StartCity city = citiesByInitial.get(sectionTitles.get(section)).get(position - getPositionForSection(section));
        // The index inside a section is the position minus the section's start. With offsets [0,
        // 3, 7], position 5 falls in section 1 and is item 5 - 3 = 2 of that section's list. Views
        // are reused, so all three texts are cleared before the branch below sets only the ones
        // this row needs.
        holder.nameText.setText("");
        holder.currentCityText.setText("");
        holder.typeText.setText("");

        if (city != null && city.getFristName()!=null && city.getCityName()!=null){
            // Label rows are either a one-character first name whose city name starts with a
            // letter, or a two-character first name with one of the two listed group labels. They
            // show only typeText and hide the clickable layout.
            if ((city.getFristName().length()==1 && city.getCityName().matches(letterPattern)) || (city.getFristName().length()==2 && (city.getCityName().equals("历史选择")||city.getCityName().equals("热门出发城市")))) {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText(city.getCityName());
                holder.currentCityText.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.GONE);
            }else if (city.getFristName().length()==2 && city.getFristName().equals("当前")){
                holder.typeText.setVisibility(View.GONE);
                holder.currentCityText.setVisibility(View.VISIBLE);
                holder.nameText .setText("当前城市：");
                holder.currentCityText.setText(city.getCityName());
                holder.itemLayout.setVisibility(View.VISIBLE);
            }else{
                holder.typeText.setVisibility(View.GONE);
                holder.nameText .setText(city.getCityName());
                holder.currentCityText.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind so that it captures this row's city.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paired with onClickEventExit at the end of the handler, which every path
                    // through the handler reaches.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // 点击返回目的地
                    String citysText = ((TextView)v.findViewById(R.id.citys_item_name)).getText().toString();
                    // Taps do nothing on a row whose nameText is empty, or on a current-city row
                    // that has no city name.
                    if (TextUtils.isEmpty(citysText)) {

                    }
                    else if(city.getFristName().equals("当前") && TextUtils.isEmpty(city.getCityName())){

                    }
                    else {
                        //点击之后，保存到历史
                        if (!ClickUtil.isFastClick()) {
                            //保存历史数据
                            if(recordHistory){
                                // Runs only when ClickUtil.isFastClick reports false and
                                // recordHistory is set.
                                model.insertHistory(city);
                            }
                            // The result carries cityName and cityId. context must be an Activity,
                            // which is then finished.
                            Intent intent = new Intent();
                            intent.putExtra("cityName", city.getCityName());
                            intent.putExtra("cityId", city.get_ids());
                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                            ((Activity) context).finish();

                        }

                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
        return view;
    }

    class CityViewHolder {
        TextView nameText;
        TextView currentCityText;
        TextView typeText;
        RelativeLayout itemLayout;
    }

    /**
     * Any change in scroll state hides the keyboard. context must be a StartCitySelectActivity, or
     * this cast fails.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
       ((StartCitySelectActivity)context).hideKeyboard();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Only a PinnedHeaderListView is asked to reposition its header for the new first visible
        // row.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    // 0: 隐藏, 1: 显示, 2: 被下一分组顶上去
    @Override
    public int getPinnedHeaderState(int position) {
        // Row 0 never shows a pinned header.
        if (position == 0) {
            return 0;
        }

        if (headerLocked && (pinnedSection != -1) && (pinnedSection == position)){
            return 0;
        }
        headerLocked = false;
        pinnedSection = -1;
        int section = getSectionForPosition(position);
        // Example with offsets [0, 3, 7]: position 6 is in section 1 and the next section starts
        // at 7, so 6 is the last row and state 2 lets the next header push this one up. Position 4
        // returns 1. In the last section getPositionForSection returns -1, so the state stays 1.
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1
                && position == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // header must contain citys_list_header_text. The title comes from sectionTitles through
        // getSections.
        int section = getSectionForPosition(position);
        String title = (String) getSections()[section];
        TextView sectionTextView = (TextView) header.findViewById(R.id.citys_list_header_text);
        sectionTextView.setText(title);

    }

    @Override
    public int getPositionForSection(int section) {
        // A section outside the range yields -1, which getPinnedHeaderState reads as meaning there
        // is no next section.
        if (section < 0 || section >= sectionTitles.size()) {
            return -1;
        }
        return sectionOffsets.get(section).intValue();
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns -1 for rows outside the count captured at construction.
        if (position < 0 || position >= cityCount) {
            return -1;
        }
        // Binary search over the ascending offsets. An exact hit is a section start; otherwise
        // -index - 2 turns the insertion point into the section before it. With offsets [0, 3, 7],
        // position 5 gives -3 and so section 1, while position 7 gives 2.
        int index = Arrays.binarySearch(sectionOffsets.toArray(), Integer.valueOf(position));
        return index >= 0 ? index : -index - 2;
    }
}
