/*
 * Runs the weekend channel screen: it inflates the layout, binds its views through ButterKnife,
 * and wires the search box, the destination grid and the back button to their actions. A tap on
 * the search box or on a grid item opens a search or product-list activity and passes along the
 * source page that onActivityCreated stored in fromPage. clickEnabled stops a second launch until
 * onResume turns it back on. The fragment registers itself as the scroll head of the
 * StickyHeadScrollView, which calls stickstophead and stickstarthead to fade the search-bar
 * background in and out. initViews must run before those callbacks or any grid tap, because it
 * creates the animators and the adapter.
 */
package com.fennemex.app.mvp.module.home.weekend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.adapter.DestinationAdapter;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.weekend.activity.SearchForWeekendActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.WeekProuductListActivity;
import com.fennemex.app.mvp.module.home.weekend.presenter.SpendWeekendPresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.ScrollHead;
import com.fennemex.app.view.StickyHeadScrollView;

@RequiresPresenter(SpendWeekendPresenter.class)
public class SpendWeekendFragment extends MvpBaseFragment<SpendWeekendPresenter> implements ScrollHead {


    /**
     * 底层view
     */
    private View rootView;


    @BindView(R.id.spend_serch_serch)
    LinearLayout spend_serch_serch;
    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    @BindView(R.id.bg_serch_bg)
    ImageView bg_serch_bg;
    @BindView(R.id.serch_bg)
    View serch_bg;
    @BindView(R.id.spend_serch_rm_grid)
    CustomGridView spend_serch_rm_grid;
    @BindView(R.id.spend_serch_dq)
    LinearLayout spend_serch_dq;
    @BindView(R.id.spend_all)
    RelativeLayout spend_all;
    @BindView(R.id.headscrollview)
    StickyHeadScrollView headscrollview;
    @BindView(R.id.spend_back)
    ImageView spend_back;
    /**
     * 目的地Adapter
     *
     */
    private DestinationAdapter cityAdapter;
    //启动/隐藏动画效果
    private com.nineoldandroids.animation.ObjectAnimator showAnimator,hideAnimator;

    /**
     * The first accepted tap clears this, so a quick second tap cannot start a second activity.
     * onResume sets it back once the fragment is in front again.
     */
    public boolean clickEnabled = true;



    /**
     * 打开统计页面需要
     */
    public String fromPage;

    /**
     * Set only through setHomeActivity. The back button calls onResume on it, so it must be set
     * before that button can be pressed.
     */
    private HomeActivityNew homeActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container the fragment gets no view, and the ButterKnife fields stay unset.
        if (container == null) {
            return null;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.spend_the_weekend, container,
                false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreatedForProject(savedInstanceState, "", "度周末频道页");
        // fromPage is copied right after the base call, so it holds whatever gaPtahString that
        // call leaves. It becomes the "from" extra of every activity this screen launches.
        fromPage = gaPtahString;
    }

    @Override
    public void onResume() {
        // Taps are re-enabled before the base resume runs, so the screen accepts input again as
        // soon as it is visible.
        clickEnabled = true;
        super.onResume();
    }

    public void initListeners() {

        spend_serch_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (clickEnabled) {
                    // Cleared before startActivity, so taps that arrive while the new activity
                    // opens are ignored.
                    clickEnabled = false;
                    ScreenUtil.getInstance().trackEvent("ycfChannel", "", "");
                    com.ptmind.sdk.PtAgent.trackEvent(getContext(), "", null);
                    Intent intent = new Intent();
                    intent.setClass(getContext(),
                            SearchForWeekendActivity.class);
                    intent.putExtra("from", fromPage);
                    intent.putExtra("ga_to_flag", "");
                    startActivity(intent);
                    // Passing zero for both resources turns off the window transition into the new
                    // activity.
                    getActivity().overridePendingTransition(0, 0);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        spend_serch_rm_grid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(v, position, this);
                        if (clickEnabled) {

                            // The adapter item's toString() serves as the city name for tracking,
                            // for paraMap and for the "city" extra. Each put replaces any earlier
                            // "city" value in paraMap.
                            ScreenUtil.getInstance().trackEvent("ycfChannel", "destination", cityAdapter.getItem(position).toString());
                            paraMap.put("city", cityAdapter.getItem(position).toString());
                            com.ptmind.sdk.PtAgent.trackEvent(getContext(), "", paraMap);
                            // Here the flag is cleared only after tracking, but still before the
                            // launch.
                            clickEnabled = false;
                            Intent intent = new Intent();
                            intent.setClass(getContext(),
                                    WeekProuductListActivity.class);
                            intent.putExtra("city", cityAdapter.getItem(position).toString());
                            intent.putExtra("from", fromPage);
                            intent.putExtra("ga_to_flag", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(0, 0);
                        }
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });

        spend_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The flags are set before the home activity's onResume is called directly, so
                // they are already in place when that method runs.
                AppConfig.homeRefresh = true;
                AppConfig.homeTabIndex = 0;
                homeActivity.onResume();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    public void setHomeActivity(HomeActivityNew homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initViews() {
        // Top padding equal to the status bar height keeps the content clear of the status bar.
        layout_root.setPadding(0, ScreenUtil.getInstance().getStatusBarHeight(mContext), 0, 0);
        cityAdapter = new DestinationAdapter(this.getContext());
        spend_serch_rm_grid.setAdapter(cityAdapter);
        // From here on the scroll view can call stickstophead and stickstarthead, which depend on
        // the animators created just below.
        headscrollview.setScrollHead(this);

        //透明度启动效果
        showAnimator=com.nineoldandroids.animation.ObjectAnimator.ofFloat(serch_bg, "alpha", 0f, 1f);
        showAnimator.setDuration(500L);
        hideAnimator=com.nineoldandroids.animation.ObjectAnimator.ofFloat(serch_bg, "alpha", 1f, 0f);
        hideAnimator.setDuration(300L);
    }

    /**
     * 添加目的地搜索记录
     */
    public void addDestinationView(View addView) {
        // Each call appends the view to the end of spend_serch_dq, so the views keep the order of
        // the calls.
        spend_serch_dq.addView(addView);
    }

    @Override
    public void stickstophead() {
        spend_serch_serch.setBackgroundResource(R.drawable.bg_serch_fillet);
        serch_bg.setBackgroundResource(R.color.weather_info_other_day_item_bg);
        // The opposite animator is cancelled first so the two never drive serch_bg's alpha at
        // once. The fade-in then restarts from alpha 0, not from the current value.
        hideAnimator.cancel();
        showAnimator.start();
    }


    @Override
    public void stickstarthead() {
        spend_serch_serch.setBackgroundResource(R.drawable.bg_serch_bg_blue);
        // Same hand-off in the other direction: the fade-out restarts from alpha 1.
        showAnimator.cancel();
        hideAnimator.start();
    }
}
