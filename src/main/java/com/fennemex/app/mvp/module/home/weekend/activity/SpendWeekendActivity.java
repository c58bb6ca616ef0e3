/*
 * Shows the weekend channel home page, made of a destination grid, a search bar and an area
 * container that other code can fill through addview. onCreate sets the layout, creates the grid
 * adapter and fade animators, registers the activity as the sticky scroll view's ScrollHead, wires
 * the click listeners and finally asks the presenter to build the area views. Tapping the search
 * bar opens SearchForWeekendActivity, and tapping a grid item opens WeekProuductListActivity for
 * that item. A shared clickable flag blocks any further launch until onResume resets it. The
 * sticky-head callbacks swap the search bar's background and fade serch_bg in or out.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.DestinationAdapter;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.weekend.presenter.SpendWeekendActivityPresenter;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.ScrollHead;
import com.fennemex.app.view.StickyHeadScrollView;

/**
 * 玩转度周末——首页
 *
 *
 */
@com.jude.beam.bijection.RequiresPresenter(SpendWeekendActivityPresenter.class)
public class SpendWeekendActivity extends MvpBaseActivity<SpendWeekendActivityPresenter> implements ScrollHead {

    /**
     * Forwarded as the "from" extra to both activities started from this page.
     */
    public String fromFlag;

    private DestinationAdapter cityAdapter;
    /**
     * Starts true, is cleared when a launch begins and is set back in onResume, so a second tap
     * made before returning to this page is ignored.
     */
    public boolean clickable = true;

    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    @BindView(R.id.spend_all)
    RelativeLayout spend_all;
    @BindView(R.id.spend_serch_dq)
    LinearLayout spend_serch_dq;
    @BindView(R.id.spend_serch_serch)
    LinearLayout spend_serch_serch;
    @BindView(R.id.spend_serch_rm_grid)
    CustomGridView spend_serch_rm_grid;
    @BindView(R.id.spend_back)
    ImageView spend_back;
    @BindView(R.id.headscrollview)
    StickyHeadScrollView headscrollview;
    @BindView(R.id.serch_bg)
    View serch_bg;
    @BindView(R.id.bg_serch_bg)
    ImageView bg_serch_bg;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the search page, the second label is a fixed page name and not an intent extra.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "度周末频道页");
        setContentView(R.layout.spend_the_weekend);
        initViews();
        initListeners();
        // Called last, after the adapter, animators and listeners already exist.
        getPresenter().buildAreaViews();
    }

    public void initListeners() {
        /** 热门搜索框点击监听，跳转到搜索页**/
        spend_serch_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (clickable) {
                    // Cleared before startActivity, so a quick second tap finds it false and does
                    // nothing.
                    clickable = false;
                    ScreenUtil.getInstance().trackEvent("ycfChannel", "", "");
                    PtAgent.trackEvent(mActivity, "", null);
                    Intent intent = new Intent();
                    intent.setClass(mActivity, SearchForWeekendActivity.class);
                    intent.putExtra("from", fromFlag);
                    intent.putExtra("ga_to_flag", "");
                    startActivity(intent);

                    // Passing zero for both animations turns off the transition into the search
                    // page.
                    overridePendingTransition(0, 0);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        /**目的地点击**/
        spend_serch_rm_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (clickable) {
                    // The tapped item's toString result is used three times: as the tracking
                    // label, as the paraMap "city" value and as the "city" extra.
                    ScreenUtil.getInstance().trackEvent("ycfChannel", "destination", cityAdapter.getItem(position).toString());
                    paraMap.put("city", cityAdapter.getItem(position).toString());
                    PtAgent.trackEvent(mActivity, "", paraMap);
                    clickable = false;
                    Intent intent = new Intent();
                    intent.setClass(mActivity, WeekProuductListActivity.class);
                    intent.putExtra("city", cityAdapter.getItem(position).toString());
                    intent.putExtra("from", fromFlag);
                    intent.putExtra("ga_to_flag", "");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        spend_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Only delegates to the superclass, with no handling of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initViews() {
        // The top padding equals the status bar height, which keeps the content below the status
        // bar.
        layout_root.setPadding(0, ScreenUtil.getInstance().getStatusBarHeight(this), 0, 0);
        cityAdapter = new DestinationAdapter(mActivity);
        spend_serch_rm_grid.setAdapter(cityAdapter);
        // Registering this activity lets the scroll view call stickstophead and stickstarthead.
        headscrollview.setScrollHead(this);
        // The show fade runs alpha from 0 to 1 over 500 ms, and the hide fade runs from 1 to 0
        // over 300 ms.
        showAnimator = ObjectAnimator.ofFloat(serch_bg, "alpha", new float[]{0.0F, 1.0F});
        showAnimator.setDuration(500L);
        hideAnimator = ObjectAnimator.ofFloat(serch_bg, "alpha", new float[]{1.0F, 0.0F});
        hideAnimator.setDuration(300L);
    }

    /**
     * Appends the given view to the spend_serch_dq container.
     */
    public void addview(View addview) {
        spend_serch_dq.addView(addview);
    }

    @Override
    public void stickstophead() {
        spend_serch_serch.setBackgroundResource(R.drawable.bg_serch_fillet);
        serch_bg.setBackgroundResource(R.color.weather_info_other_day_item_bg);
        // Each callback cancels the opposite animator first, so the two never drive serch_bg's
        // alpha at the same time.
        hideAnimator.cancel();
        showAnimator.start();
    }

    @Override
    public void stickstarthead() {
        spend_serch_serch.setBackgroundResource(R.drawable.bg_serch_bg_blue);
        showAnimator.cancel();
        hideAnimator.start();
    }

    @Override
    public void onResume() {
        // Re-enables both launch paths whenever the page comes back to the front.
        clickable = true;
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes the activity here and is still passed to the superclass, whose
            // result is returned.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
