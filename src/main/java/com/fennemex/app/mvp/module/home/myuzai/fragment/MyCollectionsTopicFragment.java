/*
 * Shows the user's saved topics in a list where rows can be swiped to delete and pulled to refresh
 * or load more, and opens a tapped topic in IndexWebActivityNew. requestData sets isLoading and
 * asks the presenter to load. onTopicsLoaded then reads the JSON held in commonReceiver, merges
 * the page into favoriteList, advances pageIndex and clears isLoading. A refresh that arrives
 * during a load is recorded in refreshQueued and replayed once that load finishes. The delete
 * control in the host MyCollectionsActivity follows whether the list is empty, and the casts
 * require that activity as host.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenu;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuCreator;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuItem;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.MyCollectionTopicDTO;
import com.fennemex.app.domain.receive.MyCollectionTopicReceiver;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.MyCollectionsModel;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyCollectionsActivity;
import com.fennemex.app.mvp.module.home.myuzai.adapter.MyCollectionsTopicAdapter;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyCollectionsTopicPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MyCollectionsTopicPresenter.class)
public class MyCollectionsTopicFragment extends MvpBaseFragment<MyCollectionsTopicPresenter> implements
        XListView.XListViewListener {
    /**
     * Cached in onCreateView; used for toasts, preferences, the swipe-menu margin and the web
     * intent.
     */
    private FragmentActivity activity;

    @BindView(R.id.xlist)
    SwipeMenuListView xListView;

    private View rootView;

    /**
     * Guard for one load at a time: set by requestData and cleared only at the end of
     * onTopicsLoaded, so while it is true requestData does nothing and onRefresh queues.
     */
    public boolean isLoading = false;// 判断是否正在加载
    /**
     * Page counter starting at 1; reset by onRefresh and retryLoad, and advanced by onTopicsLoaded
     * only while fewer rows than totalCount are held.
     */
    public int pageIndex = 1;
    /**
     * Backing list handed to the adapter when it is created, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<MyCollectionTopicDTO> favoriteList = new ArrayList<MyCollectionTopicDTO>();
    private Dialog loadingDialog;

    private MyCollectionsTopicAdapter adapter;
    /**
     * Set by a successful delete so the next onLoadMore stops instead of requesting, and cleared
     * by that onLoadMore.
     */
    private boolean justDeleted = false;
    /**
     * Server record count from the latest non-empty page; compared with favoriteList.size() to
     * decide whether more pages exist.
     */
    private int totalCount;

    /**
     * Holds the raw response that onTopicsLoaded parses; it must be non-null before onTopicsLoaded
     * runs.
     */
    public CommonReceiver commonReceiver;
    /**
     * favoriteList index of the row whose swipe delete was tapped; onDeleteResult removes that
     * index.
     */
    private int deletePosition;
    /**
     * Logged-in user id from the LoginStatus preferences, "0" when absent; appended to topic links
     * as the disu parameter.
     */
    private String uzaiId;
    private String pageName;
    /**
     * Set by onRefresh so the next onTopicsLoaded drops the old rows before merging the fresh
     * page.
     */
    private boolean refreshPending = false;
    /**
     * Set when a refresh is asked for while another load is running; onTopicsLoaded then starts it.
     */
    private boolean refreshQueued = false;
    private String encodedStartCity;

    @BindView(R.id.load_data_fail)
    RelativeLayout load_data_fail;

    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // pageName is copied after this call, so any value the call gives gaPtahString is picked
        // up and later forms the "from" extra.
        super.onActivityCreatedForProject(savedInstanceState, "我的->我的收藏", "专题Page");
        pageName = gaPtahString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With no container nothing is inflated, bound or loaded.
        if (container == null) {
            return null;
        }
        rootView = inflater
                .inflate(R.layout.fragment_collections_topic, container, false);
        // Binding must come before initXList, which uses the bound views.
        ButterKnife.bind(this, rootView);

        // activity is assigned before the init calls because the swipe menu margin and the
        // preference read in initUserAndLoad use it.
        activity = getActivity();
        initXList();
        initListeners();
        initUserAndLoad();
        return rootView;
    }

    private void initXList() {
        // 设置头部刷新文字日期
        xListView.setRefreshTime("刚刚");

        // 允许头部刷新
        xListView.setPullRefreshEnable(true);

        // 允许尾部刷新
        xListView.setPullLoadEnable(true);
        xListView.setFootReadyText(getResources().getString(
                R.string.xlistview_header_hint_ready));

        // 提示直接滑至底部
        xListView.getFooterView().setShowDirect(true);
        xListView.setFootNormalText(getResources().getString(
                R.string.xlistview_footer_hint_normal));

        // The presenter's model is set here, before initUserAndLoad issues the first loadData.
        getPresenter().model = new MyCollectionsModel();

        load_data_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry resets to page 1 and reloads from cache.
                retryLoad();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initListeners() {
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new TopicItemClickListener());

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.all_pink_pressed)));
                // 70dp converted with dipToPx, e.g. 140px at density 2.0.
                openItem.setWidth(dipToPx(70));

                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                openItem.setMargin(ScreenUtil.dip2px(activity, 10));
                menu.addMenuItem(openItem);
            }
        };
        xListView.setMenuCreator(creator);
        xListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swipe position is used directly as the favoriteList index; the request goes
                // out first and deletePosition is kept for onDeleteResult.
                getPresenter().deleteFavorite(favoriteList.get(position).getFavoriteId());
                deletePosition = position;
                return false;
            }
        });
    }

    private void initUserAndLoad() {
        SharedPreferences settingsStatus = activity.getSharedPreferences(
                "LoginStatus", Context.MODE_PRIVATE);
        uzaiId = settingsStatus.getString("uzaiId", "0");

        // First load may use cached data.
        requestData(true);
    }

    /**
     * Empty list shows the failure layout, hides the list and hides the host's delete control;
     * otherwise only shows that control.
     */
    public void updateEmptyState() {
        if (favoriteList.size() == 0) {
            load_data_fail.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
        } else {
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
        }
    }

    /**
     * 200 means success: a toast, the list hidden and the no-data layout shown; any other code
     * toasts the message.
     */
    public void onDeleteResponse(int code, String message) {
        if (code == 200) {
            ToastUtil.showToast(activity, "删除成功！");
            xListView.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);

        } else {
            ToastUtil.showToast(activity, message.toString());
        }
    }

    /**
     * Does nothing while a load is running; otherwise shows the footer, hides both empty layouts
     * and hands isFromCache to the presenter.
     */
    private void requestData(boolean isFromCache) {
        if (!isLoading) {
            xListView.getFooterView().setVisibility(View.VISIBLE);

            isLoading = true;
            load_data_fail.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.GONE);

            getPresenter().loadData(isFromCache);
        }
    }

    public void stopRefreshing() {
        // Skips when the list view is not bound.
        if (xListView != null) {
            // 停止刷新
            xListView.stopRefresh();
            xListView.stopLoadMore();
        }
    }

    /**
     * On 200 removes the row at deletePosition and refreshes the adapter, e.g. three rows and
     * index 1 leaves two; the no-data layout appears when the last row goes.
     */
    public void onDeleteResult(int resultCode) {
        if (resultCode == 200) {
            justDeleted = true;
            favoriteList.remove(deletePosition);
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(activity, "删除成功");
            if (favoriteList.size() == 0) {
                xListView.setVisibility(View.GONE);
                no_data_layout.setVisibility(View.VISIBLE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(activity, "删除失败，请稍后再试！");
        }
    }

    /**
     * During a load the refresh is only queued; otherwise page 1 is requested fresh (not from
     * cache) and refreshPending makes onTopicsLoaded replace the old rows.
     */
    @Override
    public void onRefresh() {
        if (isLoading) {
            refreshQueued = true;
            return;
        }
        refreshPending = true;
        pageIndex = 1;
        xListView.beginRefresh();
        requestData(false);
    }

    @Override
    public void onLoadMore() {
        xListView.beginLoadMore();

        // Requests the next page only if rows remain on the server and no delete happened since,
        // e.g. 10 of 25 loaded requests; 25 of 25 toasts "no more" and stops.
        if (favoriteList.size() < totalCount && !justDeleted) {
            // Also skipped while loadingDialog is showing.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                requestData(false);
            }
        } else {
            ToastUtil.showToast(activity, "没有更多数据了");
            xListView.stopLoadMore();
            justDeleted = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rows are dropped with the fragment.
        favoriteList.clear();
    }

    /**
     * applyDimension multiplies dips by display density and the cast truncates, e.g. 70dp at
     * density 2.625 gives 183px.
     */
    private int dipToPx(int dipValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int pxValue = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
        return pxValue;
    }

    @NBSInstrumented
    private class TopicItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view,position,this);
            // Fast repeat taps are ignored; the trace exit is recorded before returning so enter
            // and exit stay paired.
            if(ClickUtil.isFastClick())
            {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // the list has two header rows before the first item
            String subjectType = favoriteList.get(position - 2).getSubjectType();
            try {
                // Start city name from the StartCity preferences, defaulting to "北京", UTF-8
                // URL-encoded; if encoding throws, encodedStartCity keeps its previous value.
                encodedStartCity = URLEncoder.encode(
                        new SharedPreferencesUtils(getActivity(), "StartCity").getString("name",
                                "北京"),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Intent mWebViewIntent = new Intent(activity, IndexWebActivityNew.class);
            // Subject type "1" gets startcity and disu, "2" only disu, any other the bare link;
            // suffixes begin with "&", so they extend a query string already in the link.
            if (subjectType.equals("1")) {
                mWebViewIntent.putExtra("url", favoriteList.get(position - 2)
                        .getProductLinkUrl() + "&startcity=" + encodedStartCity
                        + "&disu=" + uzaiId);
                LogUtil.i("dtn", favoriteList.get(position - 2).getProductLinkUrl()
                        + "&startciy=" + encodedStartCity  + "&disu=" + uzaiId);
            } else if (subjectType.equals("2")) {
                mWebViewIntent.putExtra("url", favoriteList.get(position - 2)
                        .getProductLinkUrl() + "&disu=" + uzaiId);
            } else {
                mWebViewIntent.putExtra("url", favoriteList.get(position - 2)
                        .getProductLinkUrl());
            }
            mWebViewIntent.putExtra("topicId", favoriteList.get(position - 2)
                    .getProductId());
            mWebViewIntent.putExtra("subjectType", favoriteList.get(position - 2).getSubjectType());
            // Records the navigation path shown by the web page.
            mWebViewIntent.putExtra("from", pageName + "->专题详情页");
            activity.startActivity(mWebViewIntent);
            NBSEventTraceEngine.onItemClickExit();
        }

    }

    /**
     * Makes the list visible again, restores the delete control, resets to page 1 and clears the
     * rows before a cached reload.
     */
    private void retryLoad() {
        xListView.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
        pageIndex = 1;
        favoriteList.clear();
        requestData(true);
    }

    /**
     * Example: totalCount 25 and pages of 10 give 10 rows and pageIndex 2, then 20 and 3, then 25,
     * where pageIndex stays and the footer is hidden.
     */
    public void onTopicsLoaded() {

        // Done before parsing so a refreshed page replaces the old rows instead of adding to them.
        if (refreshPending) {
            favoriteList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshPending = false;
        }

        // An empty result shows the no-data layout only when nothing is held and page 1 was asked
        // for, so a failed later page keeps loaded rows.
        if (TextUtils.isEmpty(commonReceiver.getJsonResult())) {
            if (favoriteList.size() == 0 && pageIndex == 1) {
                no_data_layout.setVisibility(View.VISIBLE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
            }
        } else {
            final MyCollectionTopicReceiver receiver = JSON.parseObject(commonReceiver.getJsonResult(),
                    MyCollectionTopicReceiver.class);
            // Parsed with fastjson into MyCollectionTopicReceiver.
            List<MyCollectionTopicDTO> topicList = receiver.getMyFavorite();
            if (topicList != null && topicList.size() > 0) {
                xListView.setVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
                // Page 1 replaces the rows; later pages append.
                if (pageIndex == 1) {
                    favoriteList.clear();
                }
                favoriteList.addAll(topicList);
                totalCount = receiver.getRecordCountCount();
                // The adapter is created once around favoriteList; later pages only notify it.
                if (adapter == null) {
                    LogUtil.d("kpm", "adapter:productList.size+responseLoad"
                            + favoriteList.size());
                    adapter = new MyCollectionsTopicAdapter(activity, favoriteList);
                    xListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // pageIndex moves only while rows remain, so the last page leaves it unchanged.
                if (favoriteList.size() < totalCount) {
                    pageIndex++;
                }

            } else {
                if (favoriteList.size() == 0 && pageIndex == 1) {
                    no_data_layout.setVisibility(View.VISIBLE);
                    ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
                }
            }
            // All rows loaded hides the footer; this also holds when both counts are 0.
            if (favoriteList.size() == totalCount) {
                xListView.getFooterView().setVisibility(View.GONE);
            }
        }
        // isLoading is cleared before the queued refresh replays, since onRefresh would otherwise
        // just queue again.
        isLoading = false;
        if (refreshQueued) {
            refreshQueued = false;
            onRefresh();
        }
    }

    /**
     * Shows the host's delete control only while rows are held.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (favoriteList != null && favoriteList.size() > 0) {
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
        } else {
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
        }
    }
}
