/*
 * Shows a paged list of rankings in a RecyclerView nested in a ScrollView553, while the presenter
 * holds the title, currentPage and totalPages. Each page arrives through showRankingList, which
 * appends it to rankingList and refreshes the adapter. Reaching the bottom of the scroll view
 * posts a message to loadMoreHandler, which advances currentPage and asks the presenter for more.
 * canLoadMore allows only one request at a time: onBottomArrived clears it and showRankingList
 * sets it again.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.RanklingListDTO;
import com.fennemex.app.mvp.module.channelpage.adapter.ChannelTopicsAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.RanklingPolymerizationListPresenter;
import com.fennemex.app.util.MyLinearLayoutManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.view.ScrollView553;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 排行榜聚合列表
 */
@RequiresPresenter(RanklingPolymerizationListPresenter.class)
@NBSInstrumented
public class RanklingPolymerizationListActivity extends MvpBaseActivity<RanklingPolymerizationListPresenter> implements ScrollView553.OnScrollListener {
    @BindView(R.id.top_bars)
    LinearLayout top_bars;

    //标题布局部分
    @BindView(R.id.left_btn)
    Button left_btn; //左上角返回按钮

    @BindView(R.id.middleTitle)
    TextView middleTitle;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    //榜单部分
    @BindView(R.id.scrollview)
    ScrollView553 scrollview;

    @BindView(R.id.rankling_polymerization_recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.layout_reload_data)
    public RelativeLayout layout_reload_data;


    private int screenWidth, screenHeight, statusBarHeight;
    private ChannelTopicsAdapter adapter;
    public boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankling_polymerization_list);

        initView();
        bindListeners();
    }

    private void bindListeners() {
        setOnClickListener(left_btn, this);
        setOnClickListener(layout_reload_data, this);
    }

    private void initView() {
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(this);
        statusBarHeight = ScreenUtil.getInstance().getStatusBarHeight(this);

        //标题布局部分
        middleTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black));
        top_bars.setPadding(0, statusBarHeight, 0, 0);
        title_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));



        // This activity receives the scroll view's callbacks; only onBottomArrived acts on them.
        scrollview.setOnScrollListener(this);


        //排行榜聚合部分
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Scrolling is turned off on the layout manager, which leaves the outer scroll view, and
        // its bottom callback, to drive paging.
        layoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(layoutManager);
        //设置item间隔
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, 1, ScreenUtil.dip2px(this, 10));
        recyclerview.addItemDecoration(spaceItemDecoration);
        recyclerview.setFocusable(false);
    }

    /**
     * Holds every page shown so far; the reload click clears it before reloading.
     */
    List<RanklingListDTO> rankingList = new ArrayList<>();

    /**
     * The adapter is created on the first call with rankingList. Later calls hand it the same list
     * and refresh it fully. For the footer, currentPage 3 with totalPages 3 shows the no-more
     * text, while currentPage 2 shows the load-more text.
     */
    public void showRankingList(List<RanklingListDTO> rankings) {
        middleTitle.setText(getPresenter().topTitle);
        rankingList.addAll(rankings);
        if (adapter == null) {
            adapter = new ChannelTopicsAdapter(RanklingPolymerizationListActivity.this, recyclerview, rankingList);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.rankings = rankingList;
            adapter.notifyDataSetChanged();
        }

        if (getPresenter().currentPage >= getPresenter().totalPages) {
            adapter.changeFooterText("没有更多榜单了");
        } else {
            adapter.changeFooterText("加载更多");
        }
        // Re-arms bottom-of-scroll paging now that this page is shown.
        canLoadMore = true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_reload_data:
                // Clearing first stops reloaded data from being appended after the old entries.
                // After loadData, the case falls into default, which only breaks.
                if (rankingList != null && rankingList.size() > 0) rankingList.clear();
                getPresenter().loadData();
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void onBottomArrived() {
        // adapter stays null until the first page arrives, so paging waits for it. canLoadMore
        // drops to false so that further bottom arrivals are ignored until showRankingList runs.
        if ((adapter != null) && canLoadMore) {
            canLoadMore = false;
            loadMoreHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollView553 view, int scrollState) {

    }

    // 加载更多数据
    private Handler loadMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // currentPage is incremented before loadData so that the presenter requests
                    // the next page. On the last page nothing is requested and canLoadMore stays
                    // false, so later bottom arrivals post nothing.
                    if (getPresenter().currentPage >= getPresenter().totalPages) {
                        adapter.changeFooterText("没有更多榜单了");
                    } else {
                        adapter.changeFooterText("加载更多");
                        getPresenter().currentPage++;
                        getPresenter().loadData();
                    }
                    break;
            }
        }
    };

}
