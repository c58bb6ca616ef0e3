/*
 * Shows a paged list of weekend products with pull-to-refresh, load-more paging and a price sort
 * that cycles through three states. onCreate sets the layout, has the presenter read the intent
 * extras, wires the listeners, then asks for the first page. showProductList appends the page held
 * in searchResult, which must be set before it runs. It advances pageNo while fewer than
 * totalCount items are held. showReloadView and showNullDataView replace the list with an error
 * view or an empty view, but only when nothing is loaded. The page counters, isRefreshing and the
 * sort fields are shared between the listeners and these display methods.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.RepWeekProductListDetailDTO;
import com.fennemex.app.mvp.model.bean.SearchProductListReceiveDTO;
import com.fennemex.app.mvp.module.home.weekend.adapter.WeekProuductListAdapter;
import com.fennemex.app.mvp.module.home.weekend.presenter.WeekProuductListPresenter;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.PullToRefreshHead;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 周末游产品列表
 */
@RequiresPresenter(WeekProuductListPresenter.class)
public class WeekProuductListActivity extends MvpBaseActivity<WeekProuductListPresenter> {
    @BindView(R.id.left_btn)
    Button left_btn;
    @BindView(R.id.spendweek_cityname)
    TextView spendweek_cityname;
    @BindView(R.id.price_sort_click)
    LinearLayout price_sort_click;
    @BindView(R.id.price_desc_or_asc)
    ImageView price_desc_or_asc;
    @BindView(R.id.store_house_ptr_frame)
    PtrFrameLayout store_house_ptr_frame;
    @BindView(R.id.product_list_zs)
    LoadMoreListView product_list_zs;
    @BindView(R.id.img_reload_data) ImageView img_reload_data;
    @BindView(R.id.layout_null_data) TextView layout_null_data;
    public WeekProuductListAdapter adapter;//产品列表适配器
    /**
     * Holds the page after the last page that came back with data. Load more restores pageNo from
     * it, so a refresh that reset pageNo to 1 and then failed does not make the next load more ask
     * for page 1 again.
     */
    private int lastPageNo = 1;
    /**
     * sortOrder and sortType always change together in the sort click handler: "normal" goes with
     * 3, "" with 2, and "desc" with 5.
     */
    public String sortOrder = "normal";//排序方式，默认是 normal
    public int sortType = 3;//排序字段  2 价格由低到高  3 默认  5 价格由高到低
    public String sortParam = "";//排序参数 -- 暂时不用

    public SearchProductListReceiveDTO searchResult;
    public int pageNo = 1;//显示第几页，默认是1
    public List<RepWeekProductListDetailDTO> productList = new ArrayList<>();//来源于接口的产品数据
    public int totalCount = 0;//产品总数
    /**
     * Within this class it is set back to true only in showReloadView.
     */
    public boolean canClickItem = true; // 为false 且在详情页没返回时，不可以点击
    /**
     * True while a pull-to-refresh is running. showProductList then drops the old items before
     * appending, and stopRefresh closes the header only while this is set.
     */
    public boolean isRefreshing = false;
    public String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class receives the "from" and "ga_to_flag" extras. fromPage copies gaPtahString
        // from it and passes it on to the detail page.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
        fromPage = gaPtahString;
        setContentView(R.layout.week_product_list);
        // Extras are read before the first request. loadList gets true here and after a sort or
        // reload click, and false for pull-to-refresh and load more.
        getPresenter().readIntentExtras();
        initListeners();
        getPresenter().loadList(true);
    }

    //刚进来需要先显示缓存中的城市名称
    public void setCityName(String weekCity) {
        // Appending "" makes a null city show as the text "null" instead of passing null to
        // setText.
        spendweek_cityname.setText(weekCity + "");
    }


    public void initListeners() {
        product_list_zs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The tap is ignored while a detail page is opening or when no data is loaded. The
                // position check rejects rows at or beyond the item count.
                if (canClickItem && productList != null && productList.size() > 0) {//可以点击 且 有数据的时候可以点击
                    if (position < productList.size()) {
                        // Cleared before the detail page starts, so a second quick tap cannot open
                        // another one.
                        canClickItem = false;
                        RepWeekProductListDetailDTO productListItem = (RepWeekProductListDetailDTO)adapter.getItem(position);
                        Intent intent = new Intent();
                        intent.setClass(WeekProuductListActivity.this, ProductDetail544Activity.class);
                        intent.putExtra("ProductID", Long.valueOf(productListItem.getPoiID()));
                        intent.putExtra("from" ,fromPage);
                        intent.putExtra("ga_to_flag" ,"");
                        startActivity(intent);
                        // Passing 0 for both animations turns off the transition.
                        overridePendingTransition(0, 0);
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        product_list_zs.setOnLoadMoreListener(loadMoreListener);

        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        price_sort_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Any running pull-to-refresh header is closed and its flag cleared before the
                // list reloads in the new order.
                stopRefresh();
                isRefreshing = false;
                // Each tap moves one step through the cycle: normal (3) to "" (2, price low to
                // high), then to "desc" (5, high to low), then back to normal.
                if ("normal".equals(sortOrder)) {
                    price_desc_or_asc.setImageResource(R.drawable.price_asc);
                    sortOrder = "";
                    sortType = 2;
                    recordPriceSort("价格从低到高排");
                } else if ("".equals(sortOrder)) {
                    price_desc_or_asc.setImageResource(R.drawable.price_desc);
                    sortOrder = "desc";
                    sortType = 5;
                    recordPriceSort("价格从高到低排");
                } else {
                    price_desc_or_asc.setImageResource(R.drawable.price_normal);
                    sortOrder = "normal";
                    sortType = 3;
                    recordPriceSort("");
                }
                // The old items are removed and both page counters reset, so the new order starts
                // again from page 1.
                productList.clear();
                if (adapter !=null) {
                    adapter.notifyDataSetChanged();
                }
                product_list_zs.setVisibility(View.VISIBLE);
                img_reload_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                pageNo =1;
                lastPageNo=1;
                getPresenter().loadList(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        /**点击重新加载按钮*/
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // pageNo is left unchanged, so this retries the page that failed.
                product_list_zs.setVisibility(View.VISIBLE);
                img_reload_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                getPresenter().loadList(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        PullToRefreshHead head =new PullToRefreshHead(WeekProuductListActivity.this);
        store_house_ptr_frame.setHeaderView(head);
        store_house_ptr_frame.addPtrUIHandler(head);
        store_house_ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is at its top and cannot scroll further
                // up.
                return !PtrDefaultHandler.canChildScrollUp(product_list_zs);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting the flag makes showProductList clear the old items when the new first
                // page arrives. pageNo set to 1 restarts paging.
                isRefreshing = true;
                pageNo=1;
                getPresenter().loadList(false);

            }
        });
    }


    public void recordPriceSort(String price) {
        ScreenUtil.getInstance().trackEvent("", "arrayPrice", price);
        com.ptmind.sdk.PtAgent.trackEvent(this, "" + price, null);
    }

    public void stopRefresh(){
        if(isRefreshing){
            // Closes the pull-to-refresh header only while a refresh is running.
            store_house_ptr_frame.refreshComplete();
        }
    }

    public void showProductList() {
        if(isRefreshing){
            productList.clear();
        }
        // A missing or empty page goes to showNullDataView. That method shows the empty view only
        // if nothing is loaded, so an empty later page just ends the load-more indicator.
        if (searchResult != null && searchResult.getProductList() != null && searchResult.getProductList().size() > 0) {
            getPresenter().hideLoading();
            // totalCount is taken only from the first page's response.
            if (pageNo == 1) {
                totalCount = searchResult.getTotal();
            }
            productList.addAll(searchResult.getProductList());
            if (adapter == null) {
                adapter = new WeekProuductListAdapter(this, productList);
                product_list_zs.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Example: totalCount 45, and 20 items held after page 1 gives pageNo 2 and lastPageNo
            // 2. Once 45 items are held, load more is marked complete.
            if (productList.size() < totalCount) {
                pageNo++;
                lastPageNo = pageNo;
            } else {
                product_list_zs.onLoadMoreComplete();
            }

            product_list_zs.onLoadMoreEnd();
        } else {
            showNullDataView();
        }
    }

    public void showReloadView(){
        // With items already shown, the list stays visible and only the loading indicators end.
        if (productList.size() == 0) {
            product_list_zs.setVisibility(View.GONE);
            img_reload_data.setVisibility(View.VISIBLE);
            layout_null_data.setVisibility(View.GONE);
        }
        getPresenter().hideLoading();
        product_list_zs.onLoadMoreEnd();
        canClickItem = true;
    }

 public void showNullDataView() {
        if (productList.size() == 0) {
            product_list_zs.setVisibility(View.GONE);
            img_reload_data.setVisibility(View.GONE);
            layout_null_data.setVisibility(View.VISIBLE);
        }
        getPresenter().hideLoading();
        product_list_zs.onLoadMoreEnd();
    }


    /**
     * Loads the next page while fewer than totalCount items are held. Otherwise it marks the list
     * complete so no more requests are made.
     */
    LoadMoreListView.OnLoadMoreListener loadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (productList.size() < totalCount) {
                stopRefresh();
                isRefreshing=false;
                // Restores the next page number in case a refresh reset pageNo to 1.
                pageNo= lastPageNo;
                getPresenter().loadList(false);
            } else {
                product_list_zs.onLoadMoreComplete();
            }
        }
    };

}
