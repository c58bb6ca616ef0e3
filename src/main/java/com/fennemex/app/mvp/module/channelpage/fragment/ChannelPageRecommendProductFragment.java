package com.fennemex.app.mvp.module.channelpage.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.fennemex.app.mvp.model.bean.RecommendProductListBean;
import com.fennemex.app.mvp.module.channelpage.adapter.ChannelProductAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.ChannelPageRecommendProductPresenter;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.MyGridLayoutManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页推荐商品片段
 */
@RequiresPresenter(ChannelPageRecommendProductPresenter.class)
public class ChannelPageRecommendProductFragment extends MvpBaseFragment<ChannelPageRecommendProductPresenter> {

    @BindView(R.id.rv_recommmend_product)
    RecyclerView rv_recommmend_product;

    public int tabIndex;
    public ArrayList<ChannelProductDTO> productList;
    public RecommendProductListBean recommendProductList;
    public String positionId;
    public String channelId;

    private ChannelProductAdapter adapter;

    private View rootView;
    private boolean viewCreated;
    private boolean forceLoad = false;
    public boolean loaded = false;

    public ChannelPageRecommendProductFragment() {

    }

    private CustomViewPager viewPager;
    public ChannelPageRecommendProductFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built and no data is
        // requested.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_channel_recommend_product, container, false);
        // The container is the pager; a fragment rebuilt by the framework has none from the constructor.
        viewPager = (CustomViewPager) container;
        ButterKnife.bind(this, rootView);
        // Arguments must be read before the forceLoad check, since that flag comes from the
        // bundle.
        initArguments();
        // A forced fragment loads at once, without waiting for a visibility hint.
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
        // This can be called before the view exists; loadIfVisible then does nothing, because
        // viewCreated is still false.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }
    private void loadIfVisible() {
        // The loaded flag is never set to true here, so every visible hint with a live view sets
        // up the list and requests again.
        if (getUserVisibleHint() && !loaded && viewCreated) {
            setupRecyclerView();
            getPresenter().loadData();
            afterLoad();
        }
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // A missing tabIndex reads as -1, which matches neither the first tab nor the later-tab
        // branch of onDataLoaded.
        tabIndex = bundle.getInt("tabIndex", -1);
        detailTypeUtil = new DetailTypeUtil(mContext);
        preferencesUtils = new SharedPreferencesUtils(mContext, "productdetail");
        positionId = bundle.getString("PositionId");
        channelId = bundle.getString("ChannelId");
        // Only the first tab gets its product list from the arguments; the other tabs fill it from
        // the response in onDataLoaded.
        if (tabIndex == 0) {
            recommendProductList = bundle.getParcelable("RecommendProductModelBean");
        }
        forceLoad = bundle.getBoolean("forceLoad", false);
    }

    private void setupRecyclerView() {
        // The list is recreated on every setup, so products from a previous load are discarded.
        productList = new ArrayList<>();
        //两列的网格LayoutManager
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 2);
        // Scrolling is turned off so the outer scrolling container moves the grid.
        myGridLayoutManager.setScrollEnabled(false);
        rv_recommmend_product.setLayoutManager(myGridLayoutManager);
        rv_recommmend_product.setNestedScrollingEnabled(false);
        //使RecyclerView不获取焦点
        rv_recommmend_product.setFocusable(false);
    }

    private void afterLoad() {

    }

    public void onDataLoaded(int tabIndex, String json){
        // For tabs after the first, the response is read as an array indexed by tab, so it must
        // hold more than tabIndex entries.
        if(tabIndex > 0) {
            List<RecommendProductListBean> list = JSON.parseArray(json, RecommendProductListBean.class);
            recommendProductList = list.get(tabIndex);
        }
        if (recommendProductList != null) {
            List<ChannelProductDTO> newList = recommendProductList.getContentList();
            // An empty or missing content list leaves the adapter untouched.
            if (newList != null && newList.size() > 0) {
                productList.addAll(newList);
                if (adapter == null) {
                    adapter = new ChannelProductAdapter(getActivity(), 1, productList);
                    rv_recommmend_product.setAdapter(adapter);
                } else {
                    adapter.setProducts(productList);
                }
            }
        }
        // The pager is told which view belongs to this tab, so it needs both a built view and the
        // pager that view was built in.
        if (rootView != null && viewPager != null) {
            viewPager.invalidate();
            viewPager.setObjectForPosition(rootView, tabIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next view creation load again.
        loaded = false;
        viewCreated = false;
        adapter = null;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
