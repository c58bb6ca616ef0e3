/*
 * Lists the user's saved travel products in a swipe list with pull-to-refresh, paging,
 * swipe-to-delete and item clicks that open a product page. onCreateView binds the views, wires
 * the list and asks the presenter for the first page. updateProductList and showClearResult read
 * the public fields productListResponse and clearResponse, and they are public for outside callers
 * along with showDeleteResult. requestData sets loading, and only updateProductList clears it and
 * advances pageIndex. The host must be a MyCollectionsActivity, since several methods cast
 * getActivity() to it to show or hide its delete control.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.activity.SaleDetailUI;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenu;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuCreator;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuItem;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ProductNew;
import com.fennemex.app.domain.receive.RepProductListReceiveNew;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.MyCollectionsModel;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyCollectionsActivity;
import com.fennemex.app.mvp.module.home.myuzai.adapter.MyCollectionsProductAdapter;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyCollectionsProductPresenter;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的收藏的旅游产品
 */
@RequiresPresenter(MyCollectionsProductPresenter.class)
public class MyCollectionsProductFragment extends MvpBaseFragment<MyCollectionsProductPresenter> implements XListView.XListViewListener {

    @BindView(R.id.xlist)
    SwipeMenuListView xListView;

    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    @BindView(R.id.load_data_fail)
    RelativeLayout load_data_fail;

    private MyCollectionsProductAdapter adapter;

    /**
     * Guards requestData against overlapping requests. It is set true there and set false only at
     * the end of updateProductList.
     */
    public boolean loading = false;
    /**
     * Page to ask for next, starting at 1. It goes back to 1 on refresh or retry, and
     * updateProductList raises it only while fewer than totalCount products are held.
     */
    public int pageIndex = 1;
    /**
     * Total reported by the last response, compared with products.size() to decide whether more
     * pages exist.
     */
    private int totalCount;

    private List<ProductNew> products = new ArrayList<>();
    private FragmentActivity activity;

    public RepProductListReceiveNew productListResponse;

    /**
     * Set after a successful delete so the next load-more shows the no-more-data toast instead of
     * requesting; it is reset there.
     */
    private boolean deleted = false;
    /**
     * Row index chosen in the swipe menu, read by showDeleteResult to remove that product once the
     * delete succeeds.
     */
    public int deletePosition;

    public CommonResponseField clearResponse;

    public Dialog loadingDialog;
    private View rootView;
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // fromPage is copied from gaPtahString right after the base call with the two page labels.
        // onCreateView runs before this, so fromPage is still null there.
        super.onActivityCreatedForProject(savedInstanceState, "我的->我的收藏", "旅游产品Page");
        this.fromPage = this.gaPtahString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated, and none of the list setup or the first load
        // below runs.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_collections_product, container, false);
        activity = getActivity();
        // Binding must come before initListView and initListeners, which use the bound views, and
        // both must run before loadFirstPage.
        ButterKnife.bind(this, rootView);
        preferencesUtils = new SharedPreferencesUtils(activity, "productdetail");
        initListView();
        initListeners();
        loadFirstPage();
        return rootView;
    }

    /**
     * clearResponse must be set before this call. Error ID 0 shows the success toast and the empty
     * state; any other ID shows the response's message.
     */
    public void showClearResult() {
        if (clearResponse.getErrorMessage().getID() == 0) {
            ToastUtil.showToast(activity, getString(R.string.clear_scan_records_success));
            xListView.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
        } else {
            ToastUtil.showToast(activity, clearResponse.getErrorMessage().getMessage());
        }
    }

    /**
     * Removes the row at deletePosition only when errorID is 0, so the position stored at swipe
     * time must still match the list. When the last product goes, the no-data view replaces the
     * list.
     */
    public void showDeleteResult(int errorID) {
        if (errorID == 0) {
            deleted = true;
            products.remove(deletePosition);
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(activity, "删除成功");
            if (products.size() == 0) {
                xListView.setVisibility(View.GONE);
                no_data_layout.setVisibility(View.VISIBLE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(activity, "删除失败，请稍后再试！");
        }
    }

    /**
     * An empty list here shows the load-failure view, whose click handler retries, rather than the
     * no-data view.
     */
    public void updateEmptyView() {
        if (products.size() == 0) {
            load_data_fail.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
        } else {
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        xListView.setRefreshTime("刚刚");
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setFootReadyText(getResources().getString(R.string.xlistview_header_hint_ready));
        xListView.getFooterView().setShowDirect(true);
        xListView.setFootNormalText(getResources().getString(R.string.xlistview_footer_hint_normal));
        // The model is assigned here, before loadFirstPage makes the first loadCollections call.
        getPresenter().model = new MyCollectionsModel();
        load_data_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 埋点 NBSEventTraceEngine
                 * 参数1：v    控件的对象
                 * 参数2：this 当前的点击监听
                 */
                NBSEventTraceEngine.onClickEventEnter(v,this);
                xListView.setVisibility(View.VISIBLE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
                // Retry starts over from page 1 and clears products directly, then requests as a
                // first load.
                pageIndex = 1;
                products.clear();
                requestData(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initListeners() {
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new ProductItemClickListener());
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.all_pink_pressed)));
                // set item width
                openItem.setWidth(dpToPx(70));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        xListView.setMenuCreator(creator);

        // step 2. listener item click event
        xListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The delete request goes out with the product ID at the swiped position, and
                // deletePosition is stored for showDeleteResult.
                getPresenter().deleteCollection(products.get(position).getProductID());
                deletePosition = position;
                return false;
            }
        });
    }

    private void loadFirstPage() {
        requestData(true);
    }

    /**
     * Shows the footer, hides both empty views and marks loading before asking the presenter. A
     * call made while loading is dropped without a request.
     */
    private void requestData(boolean isFirst) {
        if (!loading) {
            xListView.getFooterView().setVisibility(View.VISIBLE);
            loading = true;
            load_data_fail.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.GONE);
            getPresenter().loadCollections(isFirst);
        }
    }

    public void stopListLoading() {
        if (xListView != null) {
            xListView.hideHeader();
            xListView.hideFooter();
        }
    }

    @Override
    public void onRefresh() {
        // The refresh header stops at once. Products are not cleared here, because
        // updateProductList replaces them when the page-1 result arrives.
        xListView.stopRefresh();
        if (loading) {
            return;
        }
        pageIndex = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with 20 products held and a total of 25, another page is requested. At 25 of
        // 25, or right after a delete, the no-more-data toast shows and the footer hides.
        xListView.stopLoadMore();
        if (products.size() < totalCount && !deleted) {
            requestData(false);
        } else {
            ToastUtil.showToast(activity, "没有更多数据了");
            xListView.hideFooter();
            deleted = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views and data are released after the base call. products is null from here on, and
        // onHiddenChanged checks for that.
        xListView = null;
        no_data_layout = null;
        products.clear();
        products = null;
        productListResponse = null;
    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        // Converts with the current display density and truncates to int; at density 2.0, 70 dp
        // gives 140 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public void updateProductList() {
        // A null response keeps the current list and shows the no-data state only when nothing is
        // held.
        if (productListResponse == null) {
            if (products.size() == 0) {
                no_data_layout.setVisibility(View.VISIBLE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
            }
        } else {
            List<ProductNew> newProducts = productListResponse.getProductList();
            if (newProducts != null && newProducts.size() > 0) {
                xListView.setVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
                ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
                // Page 1 replaces the list, and later pages append. Example with a total of 25 and
                // pages of 10: sizes go 10, 20, 25 and pageIndex goes 2, 3, then stays 3 because
                // 25 is not below 25.
                if (pageIndex == 1) {
                    products.clear();
                }
                products.addAll(newProducts);
                totalCount = productListResponse.getTotal();
                // The adapter is built on the first non-empty page and holds the products list
                // itself, so later changes only need notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new MyCollectionsProductAdapter(activity, products);
                    xListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (products.size() < totalCount) {
                    pageIndex++;
                }
            } else {
                // An empty page 1 clears the list and takes the new total; an empty later page
                // leaves the list as it is.
                if (pageIndex == 1) {
                    products.clear();
                    totalCount = productListResponse.getTotal();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (products.size() == 0) {
                    no_data_layout.setVisibility(View.VISIBLE);
                    ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
                }
            }
            // When the held count equals the total, the footer is hidden so no further load is
            // offered.
            if (products.size() == totalCount) {
                xListView.getFooterView().setVisibility(View.GONE);
            }
        }
        // Cleared on every path, including a null response, so the next request can start.
        loading = false;
    }

    @NBSInstrumented
    private class ProductItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            /**
             * 埋点 NBSEventTraceEngine
             * 参数1：view    控件的对象
             * 参数2：请求的位置position
             * 参数3：this 当前的点击监听
             */
            NBSEventTraceEngine.onItemClickEnter(view,position,this);
            if (ClickUtil.isFastClick()) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // Maps the list position to an index in products: positions 0, 1 and 2 all give index
            // 0, and position 5 gives 3.
            int realPosition = 0;
            if (position > 1) {
                realPosition = position - 2;
            }
            // Class ID 41 opens SaleDetailUI with the ID as a string. Otherwise, a type
            // description containing "自助游" or "自由行" opens ProductDetailUi540, and anything else
            // goes through detailTypeUtil. Each branch ends with onItemClickExit, as does the
            // fast-click early return.
            if (products.get(realPosition).getUzaiTravelClassID() == 41) {
                Intent intent = new Intent();
                intent.setClass(activity, SaleDetailUI.class);
                intent.putExtra("productID", "" + products.get(realPosition).getProductID());
                intent.putExtra("from", fromPage);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
            // 原来是自由行
            else if (products.get(realPosition).getProductTypeDesc().contains("自助游") | products.get(realPosition).getProductTypeDesc().contains("自由行")) {
                Intent intent = new Intent(activity, ProductDetailUi540.class);
                intent.putExtra("UzaiTravelClass", "自助游");
                intent.putExtra("ProductID", products.get(realPosition).getProductID());
                intent.putExtra("from", fromPage + "->自由产品页");
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            } else {
                productID = products.get(realPosition).getProductID();
                detailTypeUtil.toProductDetail(productID, products.get(realPosition).getUzaiTravelClassID(), 0, fromPage + "->跟团产品页");
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    }

    /**
     * Showing or hiding the fragment sets the host's delete control from whether any products are
     * held.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (products != null && products.size() > 0) {
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.VISIBLE);
        } else {
            ((MyCollectionsActivity) getActivity()).setDeleteVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // loadingDialog is public and is dismissed here only if something has set it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
