/*
 * Shows one tab of a channel page's recommended products in a paged two-column grid with a footer.
 * It loads when the forceLoad argument is set, or on the first visible hint after the view exists.
 * Each load starts from an empty productList and asks the presenter for data. onDataLoaded
 * receives the results, records the server's current and total page numbers, appends this tab's
 * products and sets the footer text. loadNextPage asks for the following page, and canLoadMore
 * keeps only one such request pending until onDataLoaded answers.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.RequiresPresenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.ChannelProductDTO;
import com.fennemex.app.mvp.model.bean.ChannelRankingDTO;
import com.fennemex.app.mvp.model.bean.RecommendProductListBean;
import com.fennemex.app.mvp.module.channelpage.adapter.LoadMoreProductAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.ChannelPageRecommendProductLoadMorePresenter;
import com.fennemex.app.util.MyGridLayoutManager;
import com.fennemex.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页推荐商品
 */
@RequiresPresenter(ChannelPageRecommendProductLoadMorePresenter.class)
public class ChannelPageRecommendProductLoadMoreFragment extends MvpBaseFragment<ChannelPageRecommendProductLoadMorePresenter> {

    @BindView(R.id.rv_recommmend_product)
    RecyclerView rv_recommmend_product;

    public int tabIndex;
    /**
     * Pages count from 1; totalPages stays 0 until the first result arrives, so loadNextPage does
     * nothing before then.
     */
    public int currentPage = 1;
    public int totalPages;//总页数
    public String positionTypeId;//位置类型id
    private ChannelRankingDTO rankBean;//从参数传入的频道ranking对象
    public ArrayList<ChannelProductDTO> productList;
    public RecommendProductListBean recommendProductList;
    public String positionId;

    private LoadMoreProductAdapter adapter;
    private ChannelPageRecommendProductLoadMoreFragment self;

    private View rootView;
    private boolean viewCreated;
    //是否强制加载
    private boolean forceLoad = false;
    public boolean loaded = false;
    public boolean canLoadMore = true;

    private CustomViewPager viewPager;
    /**
     * Without this call viewPager stays null, and onDataLoaded never registers the root view with
     * the pager.
     */
    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_channel_recommend_product, container, false);
        ButterKnife.bind(this, rootView);
        initArguments();
        if (forceLoad) {
            setupRecyclerView();
            getPresenter().loadData();
            afterLoad();
        }
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("dev-->", "setUserVisibleHint---->" + isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }
    private void loadIfVisible() {
        // The presenter sets the loaded flag once data arrives, so later visible hints keep the
        // list as it is.
        if (getUserVisibleHint() && !loaded && viewCreated) {
            setupRecyclerView();
            getPresenter().loadData();
            afterLoad();
        }
    }

    /**
     * The rankBean argument supplies tab 0's first page directly, so that page needs no JSON.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        tabIndex = bundle.getInt("tabIndex", -1);
        positionId = bundle.getString("PositionId");
        forceLoad = bundle.getBoolean("forceLoad", false);
        positionTypeId = bundle.getString("positionTypeId");
        rankBean = bundle.getParcelable("rankBean");
    }

    /**
     * Resets the list and the adapter so that a reload rebuilds both rather than appending to
     * stale rows; self is kept only for the log lines in onDataLoaded.
     */
    private void setupRecyclerView() {
        productList = new ArrayList<>();
        adapter = null;
        //两列的网格LayoutManager
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 2);
        myGridLayoutManager.setScrollEnabled(false);
        rv_recommmend_product.setLayoutManager(myGridLayoutManager);
        rv_recommmend_product.setNestedScrollingEnabled(false);
        //使RecyclerView不获取焦点
        rv_recommmend_product.setFocusable(false);
        self = this;
    }

    public void afterLoad() {

    }

    /**
     * With currentPage 1 and totalPages 3, the first call bumps the page to 2 and sends one
     * request. Further calls are ignored until onDataLoaded sets canLoadMore again, and at page 3
     * of 3 nothing happens.
     */
    public void loadNextPage() {
        if (canLoadMore && currentPage < totalPages) {
            currentPage++;
            canLoadMore = false;
            getPresenter().loadData();
        }
    }

    public void onDataLoaded(int tabIndex, String json){
        // Reset first, so that even a null result lets loadNextPage try again.
        canLoadMore = true;
        ChannelRankingDTO rank = null;
        if (tabIndex == 0 && currentPage == 1) {//第一个tab的第一页直接使用参数传入的rankBean
            rank = rankBean;
        } else {
            rank = JSON.parseObject(json, ChannelRankingDTO.class);
        }
        if (rank != null) {
            // The server's page numbers replace the local count, so currentPage follows what was
            // actually returned.
            currentPage = rank.getCurrentPage();
            totalPages = rank.getTotalPages();
            // contentList holds one entry per tab, indexed by tabIndex, so it must have more
            // entries than this tab's index.
            recommendProductList = rank.getContentList().get(tabIndex);
            if (recommendProductList != null) {
                List<ChannelProductDTO> newList = recommendProductList.getContentList();
                if (newList != null && newList.size() > 0) {

                    productList.addAll(newList);
                    if (adapter == null) {
                        adapter = new LoadMoreProductAdapter(getActivity(), rv_recommmend_product, 3, productList);
                        Log.e("dev-->display-->", adapter.hashCode() + "tabindex:" + tabIndex);
                        Log.e("dev-->display-->", self.hashCode() + "");
                        rv_recommmend_product.setAdapter(adapter);
                    } else {
                        adapter.setProducts(productList);
                    }
                    // With currentPage 2 of 3 the footer offers to load more; at 3 of 3 it says
                    // there are no more recommendations.
                    if (currentPage < totalPages) {
                        adapter.changeFooterText("加载更多");
                    } else {
                        adapter.changeFooterText("没有更多推荐了");
                    }
                }
            }
            // This runs for any non-null result, even one with no products for this tab.
            if (rootView != null && viewPager != null) {
                viewPager.setObjectForPosition(rootView, tabIndex);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these flags makes the next created view load again; currentPage and totalPages
        // keep their values.
        loaded = false;
        viewCreated = false;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
