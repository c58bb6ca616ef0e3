/*
 * Builds the destination picker of the weekend screen. onCreate fills two parallel lists, area
 * names and each area's place names, and buildAreaViews inflates one item view per area with a
 * grid of its places. Tapping a place while the view's clickable flag is set records tracking
 * events, clears the flag and opens the product list with the place name as "city". buildAreaViews
 * needs onCreate to have run first, since both lists are null before it.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.RecommondCityAdapter;
import com.fennemex.app.mvp.module.home.weekend.activity.SpendWeekendActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.WeekProuductListActivity;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpendWeekendActivityPresenter extends Presenter<SpendWeekendActivity> {
    /**
     * Raw map passed as event parameters to PtAgent; nothing here puts entries in it.
     */
    public Map trackingParams;

    public SpendWeekendActivityPresenter() {

        trackingParams=new HashMap<>();
    }

    /**
     * Parallel to areaNames: entry i holds the places for area name i, and both hold eight
     * entries.
     */
    private List<List<String>> areaCityList;
    private List<String> areaNames;


    @Override
    protected void onCreate(SpendWeekendActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        initAreaData();
    }

    /**
     * 初始化地区热门城市数据
     */
    private void initAreaData(){
        areaCityList = new ArrayList<>();
        List<String> citys = new ArrayList<>();

        citys.add("广东");
        citys.add("海南");
        citys.add("福建");
        citys.add("江西");
        citys.add("广西");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("上海");
        citys.add("浙江");
        citys.add("江苏");
        citys.add("安徽");
        citys.add("山东");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("北京");
        citys.add("天津");
        citys.add("河北");
        citys.add("山西");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("四川");
        citys.add("重庆");
        citys.add("云南");
        citys.add("贵州");
        citys.add("西藏");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("陕西");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("吉林");
        citys.add("辽宁");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("湖南");
        citys.add("湖北");
        citys.add("河南");
        areaCityList.add(citys);

        citys = new ArrayList<>();
        citys.add("香港");
        citys.add("澳门");
        citys.add("台湾");
        areaCityList.add(citys);

        areaNames = new ArrayList<>();
        areaNames.add("华南地区");
        areaNames.add("华东地区");
        areaNames.add("华北地区");
        areaNames.add("西南地区");
        areaNames.add("西北地区");
        areaNames.add("东北地区");
        areaNames.add("华中地区");
        areaNames.add("港澳台");


    }
    /**
     * 构建地区热门城市
     */
    public void buildAreaViews() {
        // The loop is bounded by areaNames, so a name added without a matching place list fails at
        // areaCityList.get(i).
        for (int i = 0; i < areaNames.size(); i++) {
            View areaItemView = LayoutInflater.from(getView().mActivity).inflate(R.layout.spend_area_city_item, null);//加载View,父级ViewGroup为空，代表普通的View
            SpendWeekendPresenter.ViewHolder holder = new SpendWeekendPresenter.ViewHolder(areaItemView);

            // Final so the click listener can read the tapped item from it.
            final RecommondCityAdapter gridAdapter = new RecommondCityAdapter(getView().mActivity, areaCityList.get(i));
            holder.spend_city_grid.setAdapter(gridAdapter);
            holder.spend_areacity_text.setText(areaNames.get(i));

            holder.spend_city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The enter and exit trace calls bracket the handler, and the exit runs even
                    // when the tap is ignored.
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);

                    // Once a tap is handled the flag stays false here, so any later tap is ignored
                    // until the activity sets it again.
                    if(getView().clickable){
                        ScreenUtil.getInstance().trackEvent("ycfChannel","destination",gridAdapter.getItem(position).toString());
                        PtAgent.trackEvent(getView().mActivity,"度周末搜索页/目的地列表/选择",trackingParams);

                        Intent intent = new Intent();
                        // Cleared before the activity starts, so a second tap arriving while the
                        // first is handled does not open a second list.
                        getView().clickable=false;
                        intent.setClass(getView().mActivity, WeekProuductListActivity.class);
                        intent.putExtra("city", gridAdapter.getItem(position).toString());
                        intent.putExtra("from", getView().fromFlag);
                        intent.putExtra("ga_to_flag", "度周末列表页");
                        getView().mActivity.startActivity(intent);
                        getView().mActivity.overridePendingTransition(0, 0);
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });

            getView().addview(areaItemView);
        }
    }
    /**
     * Its two fields are filled through the generated binder by the layout ids given.
     */
    static class ViewHolder {
        @BindView(R.id.spend_city_grid)
        CustomGridView spend_city_grid;

        @BindView(R.id.spend_areacity_text)
        TextView spend_areacity_text;
    }


}
