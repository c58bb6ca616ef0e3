/*
 * Shows a product's customer reviews page by page in a load-more list. The presenter fetches pages
 * using the public productId, pageIndex and keyword, and the page result arrives in the public
 * reputationDemand field. onDataLoaded then reads that field, appends the reviews to talkBacks and
 * moves pageIndex forward. talkBacks, totalCount, pageIndex and the adapter are shared by the
 * reload click, the load-more listener and onDataLoaded. initViews has to run after setContentView
 * so the reload click and load-more listener are attached.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.GooReputationProductDetailsListDemand;
import com.fennemex.app.mvp.model.bean.TalkBacksInfo;
import com.fennemex.app.mvp.module.product.adapter.GoodReputationProductDetailsListAdapter;
import com.fennemex.app.mvp.module.product.presenter.GoodReputationProductDetailsListPresenter;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

@com.jude.beam.bijection.RequiresPresenter(GoodReputationProductDetailsListPresenter.class)
public class GoodReputationProductDetailsListActivity extends MvpBaseActivity<GoodReputationProductDetailsListPresenter> {

    private final Context context = this;
    private final String tag = "GoodReputationProductDetailsListActivity";
    @BindView(R.id.lv_product_panic_list)
    LoadMoreListView goodReputationList;

    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;

    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;

    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    //产品ID
    public long productId;
    //全部评论数据
    private List<TalkBacksInfo> talkBacks = new ArrayList<>();
    /**
     * Latest response, read by onDataLoaded; it must be set before each call.
     */
    public GooReputationProductDetailsListDemand reputationDemand;
    //总数
    private int totalCount = 0;
    //关键词
    public String keyword = "";
    //页面统计名称
    private String pageName;
    /**
     * 产品热门评论适配器
     */
    private GoodReputationProductDetailsListAdapter adapter = null;
    /**
     * 页数
     */
    public int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.cell_product_panic_buying_list);
        //得到页面统计名称
        pageName = gaPtahString;
    }

    /**
     * A missing "productID" extra leaves productId at 0.
     */
    public void initViews() {
        productId = getIntent().getExtras().getLong("productID", 0);
        //加载标题
        TitleBarHelper.initTitle(this, getString(R.string.customer_feedback), "用户点评页面");
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                // Reload clears the collected reviews and returns to page 1 before asking the
                // presenter again with true.
                talkBacks.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                getPresenter().loadTalkBacks(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // A zero (transparent) cache color hint stops the list from drawing a solid background
        // behind rows while scrolling.
        goodReputationList.setCacheColorHint(0);
        goodReputationList.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * Asks for the next page only while fewer reviews are held than totalCount; otherwise it marks
     * the list finished. For example, 20 of 45 held loads more, and 45 of 45 completes.
     */
    private LoadMoreListView.OnLoadMoreListener loadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            //判定是否有更多的数据
            if (talkBacks.size() < totalCount) {
                getPresenter().loadTalkBacks(false);
            } else {
                goodReputationList.onLoadMoreComplete();
            }
        }
    };

    /**
     * 显示详情
     *
     */
    public void onDataLoaded() {
        // The load-more footer is ended first, whatever the outcome.
        goodReputationList.onLoadMoreEnd();
        try {
            if (reputationDemand != null && reputationDemand.getErrorMessage() != null) {
                // An error ID of 0 means success. Any other ID shows its message as a toast, then
                // the no-data state.
                if (reputationDemand.getErrorMessage().getID() == 0) {
                    //总数
                    totalCount = reputationDemand.getTalkBackCount();
                    // Reviews accumulate across pages. The adapter is created once over the same
                    // talkBacks list and afterwards only notified.
                    if (reputationDemand.getTalkBacks().size() > 0) {
                        //将数据添加到集合中
                        talkBacks.addAll(reputationDemand.getTalkBacks());
                        if (adapter == null) {
                            adapter = new GoodReputationProductDetailsListAdapter(context, talkBacks, goodReputationList);
                            goodReputationList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        //判断全部评论集合的数量和实际数量
                        if (talkBacks.size() < totalCount) {
                            pageIndex++;
                        } else {
                            goodReputationList.onLoadMoreComplete();
                        }

                        layout_no_data.setVisibility(View.GONE);
                        layout_null_data.setVisibility(View.GONE);
                        goodReputationList.setVisibility(View.VISIBLE);
                    } else {
                        layout_no_data.setVisibility(View.GONE);
                        layout_null_data.setVisibility(View.VISIBLE);
                        goodReputationList.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(context, reputationDemand.getErrorMessage().getMessage());
                    showEmptyState();
                }
            } else {
                // A null response or error message only shows the generic load-fail toast; the
                // visible layouts stay as they are.
                ToastUtil.showToast(context, getResources().getString(R.string.loadDataFail));
            }
        } catch (Exception e) {
            // Any exception while reading the response is handed to the presenter.
            getPresenter().handleException(e);
        }
    }

    /**
     * 无数据
     */
    public void showEmptyState() {
        // Hides the list and shows layout_no_data, which the reload image clears.
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
        goodReputationList.setVisibility(View.GONE);
    }
}
