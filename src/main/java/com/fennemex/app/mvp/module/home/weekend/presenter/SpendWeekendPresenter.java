/*
 * Builds the fragment's destination picker from two parallel lists: region names and, at the same
 * index, that region's province names. onCreateView fills the lists, lets the fragment set up its
 * views and listeners, then inflates one item per region with a label and a grid of its provinces.
 * Tapping a grid cell while the fragment's clickEnabled flag is true logs tracking events, clears
 * the flag, and starts WeekProuductListActivity with the tapped name as "city". initCityData must
 * run before buildAreaViews, which indexes both lists by the same position.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.RecommondCityAdapter;
import com.fennemex.app.mvp.module.home.weekend.activity.WeekProuductListActivity;
import com.fennemex.app.mvp.module.home.weekend.fragment.SpendWeekendFragment;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpendWeekendPresenter extends Presenter<SpendWeekendFragment> {

    //region 变量
    private List<List<String>> areaCityGroups;
    /**
     * Index i names the region whose provinces are areaCityGroups.get(i); both lists get eight
     * entries, so they stay aligned.
     */
    private List<String> areaNames;
    //数据统计参数MAP
    public Map trackingParams = new HashMap();
    //endregion

    //region 初始化
    @Override protected void onCreateView(SpendWeekendFragment view) {
        super.onCreateView(view);
        initCityData();
        getView().initViews();//初始化View
        getView().initListeners();//设置监听
        // Depends on initCityData having filled both lists, otherwise areaNames.size() would hit a
        // null list.
        buildAreaViews();//动态初始化城市区域
    }
    //endregion

    //region 功能方法

    //根据区域数据动态生成
    private void buildAreaViews() {
        for (int i = 0; i < areaNames.size(); i++) {
            // Inflated with a null parent, so the item stays detached until addDestinationView
            // hands it to the fragment.
            View itemView = LayoutInflater.from(getView().getContext()).inflate(R.layout.spend_area_city_item, null);
            ViewHolder holder = new ViewHolder(itemView);
            // Final so the tap listener can read the tapped name from this region's adapter; for
            // example i = 4 gives a grid with one cell.
            final RecommondCityAdapter adapter = new RecommondCityAdapter(getView().getContext(), areaCityGroups.get(i));
            holder.spend_city_grid.setAdapter(adapter);
            holder.spend_areacity_text.setText(areaNames.get(i));
            holder.spend_city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view1, position, this);
                    // Taps are ignored while clickEnabled is false; it is cleared before the
                    // activity starts so a quick second tap does nothing, and this class never
                    // sets it back to true.
                    if(getView().clickEnabled){
                        ScreenUtil.getInstance().trackEvent("ycfChannel", "destination",  adapter.getItem(position).toString());
                        //数据统计
                        PtAgent.trackEvent(getView().getContext(), "度周末搜索页/目的地列表/选择", trackingParams);
                        //需要跳转
                        Intent intet = new Intent();
                        getView().clickEnabled=false;
                        intet.setClass(getView().getContext(), WeekProuductListActivity.class);
                        // The StringBuilder yields the same text as the tapped item's toString,
                        // which is also the value sent to trackEvent above.
                        intet.putExtra("city", new StringBuilder().append(adapter.getItem(position).toString()).toString());
                        intet.putExtra("from", getView().fromPage);
                        //跳转数据统计需要到下一页时设置数据统计参数
                        intet.putExtra("ga_to_flag", "度周末列表页");
                        getView().getContext().startActivity(intet);
                        // Passing zero for both animations turns off the transition between the
                        // two screens.
                        getView().getActivity().overridePendingTransition(0, 0);
                    }
                    // Runs on both branches, pairing with the enter call at the top of the
                    // handler.
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
            getView().addDestinationView(itemView);
        }
    }

    /**
     * @desc 初始化城市区域数据
     */
    private void initCityData() {
        areaCityGroups = new ArrayList<>();

        List<String> areaCity = new ArrayList<>();
        areaCity.add("广东");
        areaCity.add("海南");
        areaCity.add("福建");
        areaCity.add("江西");
        areaCity.add("广西");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("上海");
        areaCity.add("浙江");
        areaCity.add("江苏");
        areaCity.add("安徽");
        areaCity.add("山东");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("北京");
        areaCity.add("天津");
        areaCity.add("河北");
        areaCity.add("山西");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("四川");
        areaCity.add("重庆");
        areaCity.add("云南");
        areaCity.add("贵州");
        areaCity.add("西藏");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("陕西");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("吉林");
        areaCity.add("辽宁");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("湖南");
        areaCity.add("湖北");
        areaCity.add("河南");
        areaCityGroups.add(areaCity);

        areaCity = new ArrayList<>();
        areaCity.add("香港");
        areaCity.add("澳门");
        areaCity.add("台湾");
        areaCityGroups.add(areaCity);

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
    //endregion

    //region 静态内部类
    static class ViewHolder {
        @BindView(R.id.spend_areacity_text)
        TextView spend_areacity_text;
        @BindView(R.id.spend_city_grid)
        CustomGridView spend_city_grid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //endregion

}
