/*
 * Shows orders on four swipeable pages inside a ViewPager: all, awaiting payment, awaiting travel
 * and awaiting review. Each page is an inflated layout with a pull-to-refresh frame, a load-more
 * list, a failure view and an empty view. Loads go through the presenter's loadOrderList after the
 * activity sets the shared loadType, the per-page counters and the loaded flags. The public
 * update*List and showLoadFailed methods then redraw a page from the public item lists and totals,
 * which this class itself only clears. A popup under the title picks the travelType category, and
 * the stop/resume cycle and the per-page loaded flags decide when lists are cleared and fetched
 * again.
 */
package com.fennemex.app.mvp.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.OrderListItem;
import com.fennemex.app.mvp.model.bean.OrderListReceive;
import com.fennemex.app.mvp.module.order.adapter.OrderListAdapter;
import com.fennemex.app.mvp.module.order.presenter.OrderListNewPresenter;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.PullToRefreshHead;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单界面
 */
@RequiresPresenter(OrderListNewPresenter.class)
@NBSInstrumented
public class OrderListNewActivity extends MvpBaseActivity<OrderListNewPresenter> implements View.OnClickListener {
    /**
     * Set by onStop and consumed by onResume, so coming back after the activity was fully hidden
     * reloads the current page. Being static, it is shared by every instance, so a stop of one
     * instance also makes the next resume of another instance reload.
     */
    public static boolean needReload = false;
    @BindView(R.id.left_btn)
    Button leftBtn;//返回按钮
    @BindView(R.id.middleTitle)
    TextView title;//标题
    @BindView(R.id.middleLayout)
    LinearLayout llMiddleTitle;//中间标题栏
    @BindView(R.id.city_down_arrows)
    ImageView ivDownArrow;//下拉箭头
    @BindView(R.id.grayground_ll)
    ImageView ivGrayBacground;//灰色背景
    /**
     * Underline indicator below the four tab labels; its width is set to one tab column in
     * initViews, and animateTabIndicator slides it between columns.
     */
    @BindView(R.id.img_tab_now)
    ImageView mTabImg;
    @BindView(R.id.order_list_viewpage)
    ViewPager mTabPager;
    @BindView(R.id.all_order_tab)
    TextView allOrderTab;
    @BindView(R.id.daifukuan_order_tab)
    TextView daifukuanOrderTab;
    @BindView(R.id.daichuxing_order_tab)
    TextView daichuxingOrderTab;
    @BindView(R.id.daipingjia_order_tab)
    TextView daipingjiaOrderTab;
    /**
     * Anchor view for the category popup, which drops down directly beneath it.
     */
    private View topBar;//头部栏
    /**
     * Rebuilt on every showStatusPopup call and set back to null by dismissStatusPopup after it is
     * dismissed.
     */
    private PopupWindow statusPopup;//顶部弹出框
    private View statusPopupView;//顶部弹出框视图
    /**
     * The three category choices inside the popup view; highlightTab colours the chosen one pink
     * and the other two gray.
     */
    private TextView allOrderListTv;
    private TextView travelOrderListTv;
    private TextView nativePlayOrderListTv;
    /**
     * The activity itself, used for inflating layouts, reading colours and preferences, and
     * building intents.
     */
    private Context context = this;
    private int screenWidth;
    private int screenHeight;
    /**
     * One quarter of the screen width, one column per tab; for example, a 1080 px wide screen
     * gives 270 px.
     */
    private int tabWidth = 0;
    /**
     * Index of the selected page, 0 to 3. It is updated only in onPageSelected, and reloadOrders
     * and animateTabIndicator read it to know where the view currently is.
     */
    public int currentTab = 0;
    public int travelType = 0;//0全部订单，1旅游度假，43当地玩乐
    /**
     * Page index taken from the launching intent; values outside 0 to 3 leave the flags at their
     * defaults and highlight no tab label.
     */
    private int orderListType;

    /**
     * Next page number to request for each tab. Each starts at 1, is reset to 1 by pull-to-refresh
     * and reloadOrders, and is incremented by the matching update*List while items remain.
     */
    public int pageAll = 1;
    public int pagePay = 1;
    public int pageTravel = 1;
    public int pageReview = 1;
    public int pageSize = 10;
    /**
     * Total item counts for each tab. Nothing in this class assigns them; they are compared
     * against the list sizes to decide whether more pages exist.
     */
    public int totalAll;
    public int totalPay;
    public int totalTravel;
    public int totalReview;
    /**
     * Backing lists for the four adapters; the adapters are created with these same list objects.
     * This class only clears them, and because they are public, the items come from outside the
     * class.
     */
    public List<OrderListItem> orderItemsAll = new ArrayList<>();
    public List<OrderListItem> orderItemsPay = new ArrayList<>();
    public List<OrderListItem> orderItemsTravel = new ArrayList<>();
    public List<OrderListItem> orderItemsReview = new ArrayList<>();
    public String fromPage;
    /**
     * Unlike the page index, this uses the codes in the trailing comment, so page 2 maps to 4 and
     * page 3 maps to 5. Each load-more listener and onPageSelected sets it before starting a load.
     */
    public int loadType;//0全部，1待付款，4待出行，5待点评
    private LoadMoreListView listAll;
    private OrderListAdapter adapterAll;
    private LoadMoreListView listPay;
    private OrderListAdapter adapterPay;
    private LoadMoreListView listTravel;
    private OrderListAdapter adapterTravel;
    private LoadMoreListView listReview;
    private OrderListAdapter adapterReview;
    /**
     * Whether a page's first load has already been started. Only the page given by orderListType
     * (or currentTab in reloadOrders) starts as true, so onPageSelected fetches each other page
     * the first time it is shown.
     */
    private boolean allTabLoaded = true;
    private boolean payTabLoaded = false;
    private boolean travelTabLoaded = false;
    private boolean reviewTabLoaded = false;
    private RelativeLayout failLayoutAll;
    private RelativeLayout failLayoutPay;
    private RelativeLayout failLayoutTravel;
    private RelativeLayout failLayoutReview;
    private TextView nullDataAll;
    private TextView nullDataPay;
    private TextView nullDataTravel;
    private TextView nullDataReview;
    public OrderListReceive orderListReceive;
    private PtrFrameLayout refreshAll;
    private PtrFrameLayout refreshPay;
    private PtrFrameLayout refreshTravel;
    private PtrFrameLayout refreshReview;
    /**
     * Each flag is set to true when a pull-to-refresh starts and back to false when a load-more
     * starts on the same page.
     */
    public boolean refreshingAll = false;
    public boolean refreshingPay = false;
    public boolean refreshingTravel = false;
    public boolean refreshingReview = false;
    /**
     * The four inflated page roots, in tab order 0 to 3; the PagerAdapter hands out these same
     * instances instead of inflating new ones.
     */
    private ArrayList<View> pageViews;
    private PagerAdapter pagerAdapter;
    /**
     * Set by switchToAllTab when it moves the pager away from another page, so that the page-0
     * selection callback skips its own load; reloadOrders issues that load instead.
     */
    private boolean skipNextPageSelect = false;
    // 从商品详情页打开时为true
    private boolean fromProductDetail = false;

    /**
     * Load-more for page 0. It fetches only while fewer items are held than totalAll, and
     * otherwise tells the list there is nothing more to load. Before fetching, it clears the
     * refreshing flag and stops any pull-to-refresh animation, so the two kinds of load don't show
     * progress at once.
     */
    LoadMoreListView.OnLoadMoreListener loadMoreAll = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Set before calling the presenter, so loadType names the page being paged at the
            // moment of the call.
            loadType = 0;
            if (orderItemsAll.size() < totalAll) {
                refreshingAll = false;
                refreshAll.refreshComplete();
                getPresenter().loadOrderList(false);
            } else {
                listAll.onLoadMoreComplete();
            }
        }
    };
    /**
     * Same pattern as loadMoreAll, for the awaiting-payment page with loadType 1, compared against
     * totalPay.
     */
    LoadMoreListView.OnLoadMoreListener loadMorePay = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadType = 1;
            if (orderItemsPay.size() < totalPay) {
                refreshingPay = false;
                refreshPay.refreshComplete();
                getPresenter().loadOrderList(false);
            } else {
                listPay.onLoadMoreComplete();
            }
        }
    };
    /**
     * Same pattern for the awaiting-travel page, which uses loadType 4 rather than its page index
     * 2.
     */
    LoadMoreListView.OnLoadMoreListener loadMoreTravel = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadType = 4;
            if (orderItemsTravel.size() < totalTravel) {
                refreshingTravel = false;
                refreshTravel.refreshComplete();
                getPresenter().loadOrderList(false);
            } else {
                listTravel.onLoadMoreComplete();
            }
        }
    };
    /**
     * Same pattern for the awaiting-review page, which uses loadType 5 rather than its page index
     * 3.
     */
    LoadMoreListView.OnLoadMoreListener loadMoreReview = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadType = 5;
            if (orderItemsReview.size() < totalReview) {
                refreshingReview = false;
                refreshReview.refreshComplete();
                getPresenter().loadOrderList(false);
            } else {
                listReview.onLoadMoreComplete();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands the base class the caller's "from" extra and a fixed page-name string along with
        // the saved state.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "订单列表页");
        setContentView(R.layout.want_go_order_all_list);
    }

    /**
     * Builds every view, listener and adapter, selects the starting page and issues the first
     * load; it reads the isFromProductDetail and orderListType intent extras. The
     * ButterKnife-bound fields must already be bound when this runs, since it uses them right
     * away.
     */
    public void initViews() {
        fromProductDetail = getIntent().getBooleanExtra("isFromProductDetail", false);
        // The initial tab index, also passed to setCurrentItem below. Only that tab is marked
        // loaded, the others not.
        orderListType = getIntent().getIntExtra("orderListType", 0);
        // Marks only the starting page as loaded, because the first load for it is issued at the
        // end of this method rather than by onPageSelected.
        switch (orderListType) {
            case 0:
                allTabLoaded = true;
                payTabLoaded = false;
                travelTabLoaded = false;
                reviewTabLoaded = false;
                break;
            case 1:
                allTabLoaded = false;
                payTabLoaded = true;
                travelTabLoaded = false;
                reviewTabLoaded = false;
                break;
            case 2:
                allTabLoaded = false;
                payTabLoaded = false;
                travelTabLoaded = true;
                reviewTabLoaded = false;
                break;
            case 3:
                allTabLoaded = false;
                payTabLoaded = false;
                travelTabLoaded = false;
                reviewTabLoaded = true;
                break;
        }
        topBar = findViewById(R.id.top_bar);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        title.setText("全部订单");
        llMiddleTitle.setOnClickListener(this);
        ivDownArrow.setVisibility(View.VISIBLE);
        ivDownArrow.setBackgroundResource(R.drawable.order_list_down_arrow);
        // Inflated once here and reused by every PopupWindow that showStatusPopup creates.
        statusPopupView = LayoutInflater.from(context).inflate(R.layout.order_list_type_pop, null);
        allOrderListTv = (TextView) statusPopupView.findViewById(R.id.all_order_list_tv);
        allOrderListTv.setOnClickListener(this);
        travelOrderListTv = (TextView) statusPopupView.findViewById(R.id.travle_order_list_tv);
        travelOrderListTv.setOnClickListener(this);
        nativePlayOrderListTv = (TextView) statusPopupView.findViewById(R.id.native_play_order_list_tv);
        nativePlayOrderListTv.setOnClickListener(this);

        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
        // Four equal columns. With tabWidth equal to a quarter of the width, the centring margin
        // on the next lines is (1080/4 - 270)/2 = 0 on a 1080 px screen.
        tabWidth = screenWidth / 4;

        mTabPager.setOnPageChangeListener(new PageChangeListener());

        RelativeLayout.LayoutParams cursor_Params = (RelativeLayout.LayoutParams) mTabImg.getLayoutParams();
        cursor_Params.width = tabWidth;
        cursor_Params.leftMargin = (screenWidth / 4 - tabWidth) / 2;//设定图片居中
        allOrderTab.setOnClickListener(new TabClickListener(0));
        daifukuanOrderTab.setOnClickListener(new TabClickListener(1));
        daichuxingOrderTab.setOnClickListener(new TabClickListener(2));
        daipingjiaOrderTab.setOnClickListener(new TabClickListener(3));
        // Colours the starting tab label before the pager is positioned on it.
        updateOrderTabs(orderListType);

        // 将要分页显示的View装入数组中
        pageViews = new ArrayList<>();
        // Each page inflates the same layout separately, so each has its own list, failure view,
        // empty view and refresh frame, found under the same ids.
        View loadMoreAllView = LayoutInflater.from(context).inflate(R.layout.order_list_loadmore, null);
        View loadMorePayView = LayoutInflater.from(context).inflate(R.layout.order_list_loadmore, null);
        View loadMoreTravelView = LayoutInflater.from(context).inflate(R.layout.order_list_loadmore, null);
        View loadMoreReviewView = LayoutInflater.from(context).inflate(R.layout.order_list_loadmore, null);
        pageViews.add(loadMoreAllView);
        pageViews.add(loadMorePayView);
        pageViews.add(loadMoreTravelView);
        pageViews.add(loadMoreReviewView);
        listAll = (LoadMoreListView) loadMoreAllView.findViewById(R.id.order_list);
        failLayoutAll = (RelativeLayout) loadMoreAllView.findViewById(R.id.layout_get_data_fail);
        nullDataAll = (TextView) loadMoreAllView.findViewById(R.id.layout_null_data);
        listAll.setOnLoadMoreListener(loadMoreAll);
        listAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // size - 1 >= position means the position is inside the list, so clicks on a row
                // past the data (such as a footer) do nothing. The trace engine's exit call is
                // made on both paths.
                if (orderItemsAll != null && (orderItemsAll.size() - 1) >= position) {
                    // Class ID 51 opens a web page for the order in IndexWebActivityNew; every
                    // other class opens the native detail activity.
                    if (orderItemsAll.get(position).getUzaiTravelClassID() == 51) {
                        //跳转到H5订单详情页
                        Intent intent = new Intent(context, IndexWebActivityNew.class);
                        intent.putExtra("url", "https://mhome.travel.example/order/singleorderdetail.html?orderid="
                                + orderItemsAll.get(position).getOrderId());
                        intent.putExtra("from", fromPage);
                        intent.putExtra("CompleteInfoFlag", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, OrderDetailNewActivity.class);
                        // The detail activity gets the order ID through the "Pay" shared
                        // preferences file rather than the intent; apply() writes in the
                        // background, while the in-memory value is already set when startActivity
                        // runs.
                        SharedPreferences.Editor sharedata = context.getSharedPreferences("Pay", Context.MODE_PRIVATE).edit();
                        sharedata.putInt("TravelType", 0);
                        sharedata.putLong("OrderID", orderItemsAll.get(position).getOrderId());
                        sharedata.apply();
                        intent.putExtra("orderType", orderItemsAll.get(position).getUzaiTravelClassID());
                        intent.putExtra("from", fromPage);
                        // The tracking label depends on the class name: anything other than the
                        // two named classes counts as a weekend order.
                        if (isWeekendOrder(orderItemsAll, position)) {
                            intent.putExtra("ga_to_flag", "度周末订单详情_" + getOrderStateText(orderItemsAll.get(position).getOrderState()));
                        } else {
                            intent.putExtra("ga_to_flag", "订单详情页_" + getOrderStateText(orderItemsAll.get(position).getOrderState()));
                        }
                        startActivity(intent);
                    }
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        listPay = (LoadMoreListView) loadMorePayView.findViewById(R.id.order_list);
        listPay.setOnLoadMoreListener(loadMorePay);
        listPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Same branching as the all-orders list; the only difference is that the tracking
                // label has a fixed awaiting-payment suffix instead of one looked up from the
                // order state.
                if (orderItemsPay != null && (orderItemsPay.size() - 1) >= position) {
                    if (orderItemsPay.get(position).getUzaiTravelClassID() == 51) {
                        //跳转到H5订单详情页
                        Intent intent = new Intent(context, IndexWebActivityNew.class);
                        intent.putExtra("url", "https://mhome.travel.example/order/singleorderdetail.html?orderid="
                                + orderItemsPay.get(position).getOrderId());
                        intent.putExtra("from", fromPage);
                        intent.putExtra("CompleteInfoFlag", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, OrderDetailNewActivity.class);
                        SharedPreferences.Editor sharedata = context.getSharedPreferences("Pay", Context.MODE_PRIVATE).edit();
                        sharedata.putInt("TravelType", 0);
                        sharedata.putLong("OrderID", orderItemsPay.get(position).getOrderId());
                        sharedata.apply();
                        intent.putExtra("orderType", orderItemsPay.get(position).getUzaiTravelClassID());
                        intent.putExtra("from", fromPage);
                        if (isWeekendOrder(orderItemsPay, position)) {
                            intent.putExtra("ga_to_flag", "度周末订单详情_" + "待付款");
                        } else {
                            intent.putExtra("ga_to_flag", "订单详情页_" + "待付款");
                        }
                        startActivity(intent);
                    }
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        listTravel = (LoadMoreListView) loadMoreTravelView.findViewById(R.id.order_list);
        listTravel.setOnLoadMoreListener(loadMoreTravel);
        listTravel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // This page has no class-51 web branch; every row opens the native detail
                // activity.
                if (orderItemsTravel == null || position >= orderItemsTravel.size()) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailNewActivity.class);
                SharedPreferences.Editor sharedata = context.getSharedPreferences("Pay", Context.MODE_PRIVATE).edit();
                sharedata.putInt("TravelType", 0);
                // Reads the order at the clicked position, after the range check above.
                sharedata.putLong("OrderID", orderItemsTravel.get(position).getOrderId());
                sharedata.apply();
                intent.putExtra("orderType", orderItemsTravel.get(position).getUzaiTravelClassID());
                intent.putExtra("from", fromPage);
                if (isWeekendOrder(orderItemsTravel, position)) {
                    intent.putExtra("ga_to_flag", "度周末订单详情_" + "待出行");
                } else {
                    intent.putExtra("ga_to_flag", "订单详情页_" + "待出行");
                }
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        listReview = (LoadMoreListView) loadMoreReviewView.findViewById(R.id.order_list);
        listReview.setOnLoadMoreListener(loadMoreReview);
        listReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Positions at or past the list size, including a footer row, return without
                // navigating.
                if (orderItemsReview == null || position >= orderItemsReview.size()) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailNewActivity.class);
                SharedPreferences.Editor sharedata = context.getSharedPreferences("Pay", Context.MODE_PRIVATE).edit();
                sharedata.putInt("TravelType", 0);
                sharedata.putLong("OrderID", orderItemsReview.get(position).getOrderId());
                sharedata.apply();
                intent.putExtra("orderType", orderItemsReview.get(position).getUzaiTravelClassID());
                intent.putExtra("from", fromPage);
                // Review-tab clicks always use the plain detail label, without the
                // weekend-order check.
                intent.putExtra("ga_to_flag", "订单详情页_" + "待点评");
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // Looks up the same view as earlier in this method. Tapping the failure view hides the
        // failure and empty views, shows the list and starts a fresh load of the current loadType
        // with true.
        failLayoutAll = (RelativeLayout) loadMoreAllView.findViewById(R.id.layout_get_data_fail);
        failLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                failLayoutAll.setVisibility(View.GONE);
                nullDataAll.setVisibility(View.GONE);
                listAll.setVisibility(View.VISIBLE);
                getPresenter().loadOrderList(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The pay, travel and review failure views follow the same pattern. Each retry uses
        // whatever loadType was last set, which onPageSelected keeps in step with the visible
        // page.
        failLayoutPay = (RelativeLayout) loadMorePayView.findViewById(R.id.layout_get_data_fail);
        nullDataPay = (TextView) loadMorePayView.findViewById(R.id.layout_null_data);
        failLayoutPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                failLayoutPay.setVisibility(View.GONE);
                nullDataPay.setVisibility(View.GONE);
                listPay.setVisibility(View.VISIBLE);
                getPresenter().loadOrderList(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        failLayoutTravel = (RelativeLayout) loadMoreTravelView.findViewById(R.id.layout_get_data_fail);
        nullDataTravel = (TextView) loadMoreTravelView.findViewById(R.id.layout_null_data);
        failLayoutTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                failLayoutTravel.setVisibility(View.GONE);
                nullDataTravel.setVisibility(View.GONE);
                listTravel.setVisibility(View.VISIBLE);
                getPresenter().loadOrderList(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        failLayoutReview = (RelativeLayout) loadMoreReviewView.findViewById(R.id.layout_get_data_fail);
        nullDataReview = (TextView) loadMoreReviewView.findViewById(R.id.layout_null_data);
        failLayoutReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                failLayoutReview.setVisibility(View.GONE);
                nullDataReview.setVisibility(View.GONE);
                listReview.setVisibility(View.VISIBLE);
                getPresenter().loadOrderList(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A pull is allowed only when the list cannot scroll further up, i.e. it is at its top.
        // Starting a refresh resets the page counter to 1 and loads with false, the same argument
        // that load-more uses.
        refreshAll = (PtrFrameLayout) loadMoreAllView.findViewById(R.id.store_house_ptr_frame);
        PullToRefreshHead headAll = new PullToRefreshHead(context);
        refreshAll.setHeaderView(headAll);
        refreshAll.addPtrUIHandler(headAll);
        refreshAll.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !PtrDefaultHandler.canChildScrollUp(listAll);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshingAll = true;
                pageAll = 1;
                getPresenter().loadOrderList(false);
            }
        });

        // Same refresh wiring for the awaiting-payment page, resetting pagePay.
        refreshPay = (PtrFrameLayout) loadMorePayView.findViewById(R.id.store_house_ptr_frame);
        PullToRefreshHead headPay = new PullToRefreshHead(context);
        refreshPay.setHeaderView(headPay);
        refreshPay.addPtrUIHandler(headPay);
        refreshPay.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !PtrDefaultHandler.canChildScrollUp(listPay);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshingPay = true;
                pagePay = 1;
                getPresenter().loadOrderList(false);
            }
        });

        // Same refresh wiring for the awaiting-travel page, resetting pageTravel.
        refreshTravel = (PtrFrameLayout) loadMoreTravelView.findViewById(R.id.store_house_ptr_frame);
        PullToRefreshHead headTravel = new PullToRefreshHead(context);
        refreshTravel.setHeaderView(headTravel);
        refreshTravel.addPtrUIHandler(headTravel);
        refreshTravel.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !PtrDefaultHandler.canChildScrollUp(listTravel);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshingTravel = true;
                pageTravel = 1;
                getPresenter().loadOrderList(false);
            }
        });

        // Same refresh wiring for the awaiting-review page, resetting pageReview.
        refreshReview = (PtrFrameLayout) loadMoreReviewView.findViewById(R.id.store_house_ptr_frame);
        PullToRefreshHead headReview = new PullToRefreshHead(context);
        refreshReview.setHeaderView(headReview);
        refreshReview.addPtrUIHandler(headReview);
        refreshReview.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !PtrDefaultHandler.canChildScrollUp(listReview);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshingReview = true;
                pageReview = 1;
                getPresenter().loadOrderList(false);
            }
        });

        // 填充ViewPager的数据适配器
        pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The object returned from instantiateItem is the page view itself, so identity
                // comparison is enough to match them.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // Always 4, the number of views added to pageViews above.
                return pageViews.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {

                ((ViewPager) container).removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {

                ((ViewPager) container).addView(pageViews.get(position));
                return pageViews.get(position);
            }
        };
        // 绑定适配器
        mTabPager.setAdapter(pagerAdapter);

        // Sets the listener again after the adapter is attached. setCurrentItem on the next line
        // then fires onPageSelected for the starting page if it isn't 0, and that page's loaded
        // flag, set above, stops a duplicate load there.
        mTabPager.setOnPageChangeListener(new PageChangeListener());
        mTabPager.setCurrentItem(orderListType);

        // 加载初始数据
        getPresenter().loadOrderList(true);

        // Title bar setup runs last, after the views and the first load request.
        TitleBarHelper mhelper = new TitleBarHelper(this);
        mhelper.init(this);

    }

    /**
     * 订单状态码对应的显示文字
     */
    private String getOrderStateText(int state) {
        // States 1, 2 and 8 all map to the awaiting-payment text, while any code not listed, such
        // as 9 or 0, gives an empty string, so the tracking label then ends with just the
        // underscore.
        String text = "";
        switch (state) {
            case 1:
                text = "待付款";
                break;
            case 2:
                text = "待付款";
                break;
            case 3:
                text = "已付款";
                break;
            case 4:
                text = "待出行";
                break;
            case 5:
                text = "待评价";
                break;
            case 6:
                text = "已评价";
                break;
            case 7:
                text = "已取消";
                break;
            case 8:
                text = "待付款";
                break;
        }
        return text;
    }

    /**
     * Compares the class name against the two named categories; for example, the name of either
     * one returns false and any other name returns true.
     */
    private boolean isWeekendOrder(List<OrderListItem> orderItems, int position) {
        String className = orderItems.get(position).getUzaiTravelClassName();
        return !className.equals("自由行") && !className.equals("跟团游");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class gets the click first, and the switch below then handles the ids this
        // activity owns.
        super.onClick(v);
        switch (v.getId()) {
            // Unless opened from a product detail page, leaving finishes every activity tracked by
            // AppManager and flags the main screen to switch to tab index 4. The same logic is
            // repeated in onKeyDown for the back key.
            case R.id.left_btn:
                if (!fromProductDetail) {
                    AppManager.getInstance().finishAll();
                    AppConfig.switchMainTab = true;
                    AppConfig.mainTabIndex = 4;
                }
                finish();
                break;
            case R.id.middleLayout:
                showStatusPopup();
                break;
            case R.id.all_order_list_tv:
                highlightTab(allOrderListTv, travelOrderListTv, nativePlayOrderListTv);
                // The title text records which category is active, so choosing the one already
                // shown only re-highlights it and closes the popup, with no reload.
                if (!this.title.getText().toString().equals("全部订单")) {
                    title.setText("全部订单");
                    travelType = 0;
                    // Moves to the all page before reloadOrders, because reloadOrders loads
                    // whichever page currentTab names.
                    switchToAllTab();
                    reloadOrders();
                }
                dismissStatusPopup();
                break;
            case R.id.travle_order_list_tv:
                highlightTab(travelOrderListTv, allOrderListTv, nativePlayOrderListTv);
                if (!this.title.getText().toString().equals("旅游度假")) {
                    title.setText("旅游度假");
                    travelType = 1;
                    switchToAllTab();
                    reloadOrders();
                }
                dismissStatusPopup();
                break;
            case R.id.native_play_order_list_tv:
                highlightTab(nativePlayOrderListTv, allOrderListTv, travelOrderListTv);
                if (!this.title.getText().toString().equals("当地玩乐")) {
                    title.setText("当地玩乐");
                    travelType = 43;
                    switchToAllTab();
                    reloadOrders();
                }
                dismissStatusPopup();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The first argument is the selected option; the other two are reset to the unselected colour
     * and background.
     */
    private void highlightTab(TextView tab1, TextView tab2, TextView tab3) {
        tab1.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
        tab1.setBackgroundResource(R.drawable.register_login_btn_normal);
        tab2.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        tab2.setBackgroundResource(R.drawable.register_btn_gray);
        tab3.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        tab3.setBackgroundResource(R.drawable.register_btn_gray);
    }

    /**
     * The argument is a page index 0 to 3, not a loadType code. The failure view replaces the list
     * only when that page holds no items, so a failed later page keeps the rows already shown.
     * Refresh and load-more indicators are always stopped.
     */
    public void showLoadFailed(int type) {
        switch (type) {
            case 0:
                if (orderItemsAll.size() == 0) {
                    refreshAll.setVisibility(View.GONE);
                    listAll.setVisibility(View.GONE);
                    failLayoutAll.setVisibility(View.VISIBLE);
                    nullDataAll.setVisibility(View.GONE);
                }
                refreshAll.refreshComplete();
                listAll.onLoadMoreEnd();
                break;
            case 1:
                if (orderItemsPay.size() == 0) {
                    refreshPay.setVisibility(View.GONE);
                    listPay.setVisibility(View.GONE);
                    failLayoutPay.setVisibility(View.VISIBLE);
                    nullDataPay.setVisibility(View.GONE);
                }
                refreshPay.refreshComplete();
                listPay.onLoadMoreEnd();
                break;
            case 2:
                if (orderItemsTravel.size() == 0) {
                    refreshTravel.setVisibility(View.GONE);
                    listTravel.setVisibility(View.GONE);
                    failLayoutTravel.setVisibility(View.VISIBLE);
                    nullDataTravel.setVisibility(View.GONE);
                }
                refreshTravel.refreshComplete();
                listTravel.onLoadMoreEnd();
                break;
            case 3:
                if (orderItemsReview.size() == 0) {
                    refreshReview.setVisibility(View.GONE);
                    listReview.setVisibility(View.GONE);
                    failLayoutReview.setVisibility(View.VISIBLE);
                    nullDataReview.setVisibility(View.GONE);
                }
                refreshReview.refreshComplete();
                listReview.onLoadMoreEnd();
                break;
        }
    }

    /**
     * Like showLoadFailed, but it shows the empty-data text and keeps the refresh frame visible.
     * With items already present it only stops the indicators, which is the path taken when a
     * later page comes back empty.
     */
    private void showNoData(int type) {
        switch (type) {
            case 0:
                if (orderItemsAll.size() == 0) {
                    refreshAll.setVisibility(View.VISIBLE);
                    listAll.setVisibility(View.GONE);
                    failLayoutAll.setVisibility(View.GONE);
                    nullDataAll.setVisibility(View.VISIBLE);
                }
                listAll.onLoadMoreEnd();
                refreshAll.refreshComplete();
                break;
            case 1:
                if (orderItemsPay.size() == 0) {
                    refreshPay.setVisibility(View.VISIBLE);
                    listPay.setVisibility(View.GONE);
                    failLayoutPay.setVisibility(View.GONE);
                    nullDataPay.setVisibility(View.VISIBLE);
                }
                listPay.onLoadMoreEnd();
                refreshPay.refreshComplete();
                break;
            case 2:
                if (orderItemsTravel.size() == 0) {
                    refreshTravel.setVisibility(View.VISIBLE);
                    listTravel.setVisibility(View.GONE);
                    failLayoutTravel.setVisibility(View.GONE);
                    nullDataTravel.setVisibility(View.VISIBLE);
                }
                listTravel.onLoadMoreEnd();
                refreshTravel.refreshComplete();
                break;
            case 3:
                if (orderItemsReview.size() == 0) {
                    refreshReview.setVisibility(View.VISIBLE);
                    listReview.setVisibility(View.GONE);
                    failLayoutReview.setVisibility(View.GONE);
                    nullDataReview.setVisibility(View.VISIBLE);
                }
                listReview.onLoadMoreEnd();
                refreshReview.refreshComplete();
                break;
        }
    }

    /**
     * Makes the refresh frame and list visible and hides both status views for the given page
     * index; other values change nothing.
     */
    private void showListContent(int type) {
        switch (type) {
            case 0:
                refreshAll.setVisibility(View.VISIBLE);
                listAll.setVisibility(View.VISIBLE);
                failLayoutAll.setVisibility(View.GONE);
                nullDataAll.setVisibility(View.GONE);
                break;
            case 1:
                refreshPay.setVisibility(View.VISIBLE);
                listPay.setVisibility(View.VISIBLE);
                failLayoutPay.setVisibility(View.GONE);
                nullDataPay.setVisibility(View.GONE);
                break;
            case 2:
                refreshTravel.setVisibility(View.VISIBLE);
                listTravel.setVisibility(View.VISIBLE);
                failLayoutTravel.setVisibility(View.GONE);
                nullDataTravel.setVisibility(View.GONE);
                break;
            case 3:
                refreshReview.setVisibility(View.VISIBLE);
                listReview.setVisibility(View.VISIBLE);
                failLayoutReview.setVisibility(View.GONE);
                nullDataReview.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Width is the full screen and height is one ninth of the screen height; for example, 1920 px
     * / 9 = 213 px with integer division.
     */
    private void showStatusPopup() {
        int screenWidth = ScreenUtil.getInstance().getScreenWidth(context);//屏幕宽度
        statusPopup = new PopupWindow(statusPopupView, screenWidth, screenHeight / 9);
        // Pre-selects the option that matches the current title, so the popup reflects the active
        // category each time it opens.
        switch (title.getText().toString()) {
            case "全部订单":
                highlightTab(allOrderListTv, travelOrderListTv, nativePlayOrderListTv);
                break;
            case "旅游度假":
                highlightTab(travelOrderListTv, allOrderListTv, nativePlayOrderListTv);
                break;
            case "当地玩乐":
                highlightTab(nativePlayOrderListTv, allOrderListTv, travelOrderListTv);
                break;
        }
        statusPopup.setTouchable(true);
        statusPopup.setFocusable(true);
        statusPopup.setOutsideTouchable(true);
        // Together with outside-touchable, a background drawable lets a touch outside the popup
        // dismiss it on older Android versions. The dismiss listener then hides the gray overlay
        // shown just below.
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
        statusPopup.showAsDropDown(topBar, 0, 0);
        ivGrayBacground.setVisibility(View.VISIBLE);
        statusPopup.setOnDismissListener(new PopupDismissListener());
    }

    private void dismissStatusPopup() {
        // Null check plus isShowing makes a repeated call harmless; clearing the reference means
        // the next showStatusPopup builds a new window.
        if (statusPopup != null && statusPopup.isShowing()) {
            statusPopup.dismiss();
            statusPopup = null;
        }
    }

    /**
     * All four labels are reset to gray first, so exactly one is pink for indexes 0 to 3 and none
     * for any other value.
     */
    private void updateOrderTabs(int tabIndex) {
        allOrderTab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        daifukuanOrderTab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        daichuxingOrderTab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        daipingjiaOrderTab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        switch (tabIndex) {
            case 0:
                allOrderTab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 1:
                daifukuanOrderTab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 2:
                daichuxingOrderTab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 3:
                daipingjiaOrderTab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
        }
    }

    /**
     * Called with orderItemsAll already holding the merged results. The adapter is created on
     * first use and reused afterwards. Example: totalAll 25 and pages of 10 give sizes 10 and 20,
     * which raise pageAll to 2 then 3; at 25, load-more is marked complete instead.
     */
    public void updateAllList() {
        if (orderItemsAll != null && orderItemsAll.size() > 0) {
            showListContent(0);
            refreshAll.refreshComplete();
            if (adapterAll == null) {
                adapterAll = new OrderListAdapter(this, orderItemsAll, fromPage);
                listAll.setAdapter(adapterAll);
            } else {
                adapterAll.setData(orderItemsAll);
                adapterAll.notifyDataSetChanged();
            }
            //判断这次加载完更多的数据后，list的总数据长度是否小于按查询出的总条目数
            if (orderItemsAll.size() < totalAll) {
                pageAll++;
            } else {
                listAll.onLoadMoreComplete();
            }
            listAll.onLoadMoreEnd();
        } else {
            // An empty list shows the empty-data state rather than the list.
            showNoData(0);
        }
    }

    /**
     * Same flow as updateAllList for the awaiting-payment page, using pagePay and totalPay.
     */
    public void updatePayList() {
        if (orderItemsPay != null && orderItemsPay.size() > 0) {
            showListContent(1);
            refreshPay.refreshComplete();
            if (adapterPay == null) {
                adapterPay = new OrderListAdapter(this, orderItemsPay, fromPage);
                listPay.setAdapter(adapterPay);
            } else {
                adapterPay.setData(orderItemsPay);
                adapterPay.notifyDataSetChanged();
            }
            //判断这次加载完更多的数据后，list的总数据长度是否小于按查询出的总条目数
            if (orderItemsPay.size() < totalPay) {
                pagePay++;
            } else {
                listPay.onLoadMoreComplete();
            }
            listPay.onLoadMoreEnd();
        } else {
            showNoData(1);
        }
    }

    /**
     * Same flow for the awaiting-travel page, using pageTravel and totalTravel.
     */
    public void updateTravelList() {
        if (orderItemsTravel != null && orderItemsTravel.size() > 0) {
            showListContent(2);
            refreshTravel.refreshComplete();
            if (adapterTravel == null) {
                adapterTravel = new OrderListAdapter(this, orderItemsTravel, fromPage);
                listTravel.setAdapter(adapterTravel);
            } else {
                adapterTravel.setData(orderItemsTravel);
                adapterTravel.notifyDataSetChanged();
            }
            //判断这次加载完更多的数据后，list的总数据长度是否小于按查询出的总条目数
            if (orderItemsTravel.size() < totalTravel) {
                pageTravel++;
            } else {
                listTravel.onLoadMoreComplete();
            }
            listTravel.onLoadMoreEnd();
        } else {
            showNoData(2);
        }
    }

    /**
     * Same flow for the awaiting-review page, using pageReview and totalReview.
     */
    public void updateReviewList() {
        if (orderItemsReview != null && orderItemsReview.size() > 0) {
            showListContent(3);
            refreshReview.refreshComplete();
            if (adapterReview == null) {
                adapterReview = new OrderListAdapter(this, orderItemsReview, fromPage);
                listReview.setAdapter(adapterReview);
            } else {
                adapterReview.setData(orderItemsReview);
                adapterReview.notifyDataSetChanged();
            }
            //判断这次加载完更多的数据后，list的总数据长度是否小于按查询出的总条目数
            if (orderItemsReview.size() < totalReview) {
                pageReview++;
            } else {
                listReview.onLoadMoreComplete();
            }
            listReview.onLoadMoreEnd();
        } else {
            showNoData(3);
        }
    }

    /**
     * fillAfter leaves the indicator drawn at the end position while its layout stays at column 0,
     * so each animation starts from the old column's absolute offset. For example, with tabWidth
     * 270, moving from 1 to 3 translates from 270 to 810.
     */
    private void animateTabIndicator(int currentTab, int newTab) {
        Animation animation = null;
        if (currentTab == newTab) {
            return;
        }
        if (currentTab == 0 && newTab == 1) {
            animation = new TranslateAnimation(0, tabWidth, 0, 0);
        } else if (currentTab == 0 && newTab == 2) {
            animation = new TranslateAnimation(0, tabWidth * 2, 0, 0);
        } else if (currentTab == 1 && newTab == 0) {
            animation = new TranslateAnimation(tabWidth, 0, 0, 0);
        } else if (currentTab == 1 && newTab == 2) {
            animation = new TranslateAnimation(tabWidth, tabWidth * 2, 0, 0);
        } else if (currentTab == 2 && newTab == 0) {
            animation = new TranslateAnimation(tabWidth * 2, 0, 0, 0);
        } else if (currentTab == 2 && newTab == 1) {
            animation = new TranslateAnimation(tabWidth * 2, tabWidth, 0, 0);
        } else if (currentTab == 0 && newTab == 3) {
            animation = new TranslateAnimation(0, tabWidth * 3, 0, 0);
        } else if (currentTab == 1 && newTab == 3) {
            animation = new TranslateAnimation(tabWidth, tabWidth * 3, 0, 0);
        } else if (currentTab == 2 && newTab == 3) {
            animation = new TranslateAnimation(tabWidth * 2, tabWidth * 3, 0, 0);
        } else if (currentTab == 3 && newTab == 0) {
            animation = new TranslateAnimation(tabWidth * 3, 0, 0, 0);
        } else if (currentTab == 3 && newTab == 1) {
            animation = new TranslateAnimation(tabWidth * 3, tabWidth, 0, 0);
        } else if (currentTab == 3 && newTab == 2) {
            animation = new TranslateAnimation(tabWidth * 3, tabWidth * 2, 0, 0);
        } else {
            return;
        }
        animation.setFillAfter(true);
        animation.setDuration(150);//动画持续时间
        mTabImg.startAnimation(animation);//开始动画
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after reloading, so later resumes reload only after another onStop.
        if (needReload) {
            reloadOrders();
            needReload = false;
        }
    }

    /**
     * Cancels outstanding presenter requests, then clears all four lists. Only the current page is
     * marked loaded and has its counter reset before it is fetched; the other pages are marked
     * unloaded, so onPageSelected fetches them when they are next shown.
     */
    private void reloadOrders() {
        getPresenter().cancelRequests();
        orderItemsAll.clear();
        orderItemsPay.clear();
        orderItemsTravel.clear();
        orderItemsReview.clear();
        switch (currentTab) {
            case 0:
                allTabLoaded = true;
                payTabLoaded = false;
                travelTabLoaded = false;
                reviewTabLoaded = false;
                pageAll = 1;
                getPresenter().loadOrderList(true);
                break;
            case 1:
                allTabLoaded = false;
                payTabLoaded = true;
                travelTabLoaded = false;
                reviewTabLoaded = false;
                pagePay = 1;
                getPresenter().loadOrderList(true);
                break;
            case 2:
                allTabLoaded = false;
                payTabLoaded = false;
                travelTabLoaded = true;
                reviewTabLoaded = false;
                pageTravel = 1;
                getPresenter().loadOrderList(true);
                break;
            case 3:
                allTabLoaded = false;
                payTabLoaded = false;
                travelTabLoaded = false;
                reviewTabLoaded = true;
                pageReview = 1;
                getPresenter().loadOrderList(true);
                break;
        }
    }


    private void switchToAllTab() {
        // setCurrentItem(0) fires onPageSelected only when the pager was on another page, so the
        // skip flag is set only in that case; it sets currentTab to 0 before reloadOrders runs.
        skipNextPageSelect = mTabPager.getCurrentItem() != 0;
        mTabPager.setCurrentItem(0);
        // Once the all page has an adapter, its rows are emptied right away, so stale orders from
        // the previous category are not visible while the new load runs.
        if (adapterAll != null) {
            failLayoutAll.setVisibility(View.GONE);
            nullDataAll.setVisibility(View.GONE);
            listAll.setVisibility(View.VISIBLE);
            orderItemsAll.clear();
            adapterAll.setData(orderItemsAll);
            adapterAll.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 106 triggers a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 106:
                    reloadOrders();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onResume: any navigation that fully hides this activity causes a reload on
        // return.
        needReload = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = true;
        // Only the first back press is handled, not auto-repeats, and returning true consumes it.
        // Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!fromProductDetail){
                AppManager.getInstance().finishAll();
                AppConfig.switchMainTab = true;
                AppConfig.mainTabIndex = 4;
            }
            finish();
            return true;
        } else {
            processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }

    /*状态切换点击事件*/
    @NBSInstrumented
    public class TabClickListener implements View.OnClickListener {

        /**
         * The page index that this listener moves the pager to.
         */
        private int tabIndex = 0;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Tapping the current tab does nothing; otherwise the pager's onPageSelected callback
            // does the indicator, label, loadType and loading work.
            if (currentTab != tabIndex) {
                mTabPager.setCurrentItem(tabIndex);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /*页面显示切换监听器*/
    @NBSInstrumented
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * For each page it animates the indicator from the previous currentTab, so the animation
         * call must come before currentTab is updated. It then sets loadType and loads the page
         * only if its loaded flag is false, clearing stale rows and status views first.
         */
        @Override
        public void onPageSelected(int arg0) {
            NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
            switch (arg0) {
                case 0:
                    animateTabIndicator(currentTab, 0);
                    currentTab = 0;
                    updateOrderTabs(0);
                    loadType = 0;
                    // Consumes the one-shot flag from switchToAllTab; that path's reloadOrders
                    // issues the load instead of this branch.
                    if (skipNextPageSelect) {
                        skipNextPageSelect = false;
                    } else if (!allTabLoaded) {
                        orderItemsAll.clear();
                        if (adapterAll != null) {
                            adapterAll.notifyDataSetChanged();
                        }
                        failLayoutAll.setVisibility(View.GONE);
                        nullDataAll.setVisibility(View.GONE);
                        listAll.setVisibility(View.VISIBLE);
                        allTabLoaded = true;
                        getPresenter().loadOrderList(true);
                    }
                    break;
                case 1:
                    animateTabIndicator(currentTab, 1);
                    currentTab = 1;
                    updateOrderTabs(1);
                    loadType = 1;
                    if (!payTabLoaded) {
                        orderItemsPay.clear();
                        if (adapterPay != null) {
                            adapterPay.notifyDataSetChanged();
                        }
                        failLayoutPay.setVisibility(View.GONE);
                        nullDataPay.setVisibility(View.GONE);
                        listPay.setVisibility(View.VISIBLE);
                        payTabLoaded = true;
                        getPresenter().loadOrderList(true);
                    }
                    break;
                case 2:
                    animateTabIndicator(currentTab, 2);
                    currentTab = 2;
                    updateOrderTabs(2);
                    loadType = 4;
                    if (!travelTabLoaded) {
                        orderItemsTravel.clear();
                        if (adapterTravel != null) {
                            adapterTravel.notifyDataSetChanged();
                        }
                        failLayoutTravel.setVisibility(View.GONE);
                        nullDataTravel.setVisibility(View.GONE);
                        listTravel.setVisibility(View.VISIBLE);
                        travelTabLoaded = true;
                        getPresenter().loadOrderList(true);
                    }
                    break;
                case 3:
                    animateTabIndicator(currentTab, 3);
                    currentTab = 3;
                    updateOrderTabs(3);
                    loadType = 5;
                    if (!reviewTabLoaded) {
                        orderItemsReview.clear();
                        if (adapterReview != null) {
                            adapterReview.notifyDataSetChanged();
                        }
                        failLayoutReview.setVisibility(View.GONE);
                        nullDataReview.setVisibility(View.GONE);
                        listReview.setVisibility(View.VISIBLE);
                        reviewTabLoaded = true;
                        getPresenter().loadOrderList(true);
                    }
                    break;
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    // 添加弹框消失监听事件
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Hides the gray overlay that showStatusPopup made visible, whether the popup closed
            // by an outside touch or by dismissStatusPopup.
            ivGrayBacground.setVisibility(View.GONE);


        }
    }
}
