package com.fennemex.app.mvp.module.product.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ProductBannerReceive;
import com.fennemex.app.mvp.model.bean.ProductFilterItemStatus;
import com.fennemex.app.mvp.model.bean.ProductFilterSelect;
import com.fennemex.app.mvp.module.home.search.activity.Search553Activity;
import com.fennemex.app.mvp.module.product.adapter.FilterSelectAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterDrawerAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterDrawerListAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterYearTrimAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterDrawerStatusAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterDrawerSelectAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductFilterDrawerBindAdapter;
import com.fennemex.app.mvp.module.product.adapter.ShowList553Adapter;
import com.fennemex.app.mvp.module.product.adapter.RecommendAdapter;
import com.fennemex.app.mvp.module.product.presenter.ProductShowList553Presenter;
import com.fennemex.app.util.MyGridLayoutManager;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ActivityHelper;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ListDividerDecoration;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.GridSpaceDecoration;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.ScrollView553;
import com.fennemex.app.view.XfermodeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to scrollview_layout's scroll events and handles clicks for every view registered in
 * bindClickListeners; the presenter named in RequiresPresenter is reached through getPresenter(),
 * and many of its public fields (pageStatus, currentPage, totalPages, the filter lists) are read
 * and written directly from here.
 */
@NBSInstrumented
@RequiresPresenter(ProductShowList553Presenter.class)
public class ProductShowList553Activity extends MvpBaseActivity<ProductShowList553Presenter> implements ScrollView553.OnScrollListener {

    private final String simpleClassName = this.getClass().getSimpleName();

    /**
     * Tabs of the first filter row; each has a *_bottom twin handled by an identical case in
     * onClick, so a change to one case usually needs the same change in its twin.
     */
    @BindView(R.id.filter_site)
    public TextView filter_site;
    @BindView(R.id.filter_type)
    public TextView filter_type;
    @BindView(R.id.filter_sort)
    public TextView filter_sort;
    @BindView(R.id.filter_filter)
    TextView filter_filter;
    @BindView(R.id.filter_discount)
    TextView filter_discount;
    @BindView(R.id.filter_site_bottom)
    public TextView filter_site_bottom;
    @BindView(R.id.filter_type_bottom)
    public TextView filter_type_bottom;
    @BindView(R.id.filter_sort_bottom)
    public TextView filter_sort_bottom;
    @BindView(R.id.filter_filter_bottom)
    TextView filter_filter_bottom;
    @BindView(R.id.filter_discount_bottom)
    TextView filter_discount_bottom;
    /**
     * Horizontal chip lists of the two filter rows; initHeaderViews gives both the single
     * filterSelectAdapter, so they show the same chips and a removal in one row shows in the
     * other.
     */
    @BindView(R.id.filter_show_filter)
    public RecyclerView filter_show_filter;
    @BindView(R.id.filter_show_filter_bottom)
    public RecyclerView filter_show_filter_bottom;
    @BindView(R.id.filter_layout_type)
    LinearLayout filter_layout_type;
    @BindView(R.id.filter_layout_type_bottom)
    LinearLayout filter_layout_type_bottom;
    @BindView(R.id.filter_discount_layout)
    FrameLayout filter_discount_layout;
    @BindView(R.id.filter_discount_layout_bottom)
    FrameLayout filter_discount_layout_bottom;
    @BindView(R.id.filter_show_filter_layout)
    RelativeLayout filter_show_filter_layout;
    @BindView(R.id.filter_show_filter_layout_bottom)
    RelativeLayout filter_show_filter_layout_bottom;
    @BindView(R.id.filter_showfilter_empty)
    TextView filter_showfilter_empty;
    @BindView(R.id.filter_showfilter_empty_bottom)
    TextView filter_showfilter_empty_bottom;
    /**
     * Positioned by hand in onScroll through View.layout, and made INVISIBLE by resetFilterTexts
     * until renderData makes it visible again.
     */
    @BindView(R.id.bottom_filter)
    public LinearLayout bottom_filter;
    /**
     * Its getTop() is the content offset where bottom_filter rests before the page is scrolled
     * past it, and the offset past which onScroll shows the go-to-top control.
     */
    @BindView(R.id.top_filter)
    LinearLayout top_filter;
    /**
     * Measured once in the runnable posted from onCreate; that height becomes topBarHeight.
     */
    @BindView(R.id.top_bars)
    RelativeLayout top_bars;
    /**
     * Spacer whose height onCreate sets to the status bar height.
     */
    @BindView(R.id.title_tianchong)
    View title_tianchong;
    @BindView(R.id.top_bar)
    RelativeLayout top_bar;
    /**
     * Shows blurBackground; onScroll raises its alpha in tenths while pageStatus is 1, and
     * updateTopBarStyle hides it in status 2.
     */
    @BindView(R.id.top_background_img)
    ImageView top_background_img;
    @BindView(R.id.top_back_layout)
    RelativeLayout top_back_layout;
    /**
     * Back and search icons are set as view backgrounds, so onScroll can fade them through
     * getBackground().setAlpha; updateTopBarStyle swaps their drawables for each page status.
     */
    @BindView(R.id.top_back_front)
    ImageView top_back_front;
    /**
     * Second back and search icons, shown in status 1 and hidden in status 2 by updateTopBarStyle.
     */
    @BindView(R.id.top_back_after)
    ImageView top_back_after;
    /**
     * Bar title; in status 1 onScroll fades it in while the header title and label fade out.
     */
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.top_search_layout)
    RelativeLayout top_search_layout;
    @BindView(R.id.top_search_front)
    ImageView top_search_front;
    @BindView(R.id.top_search_after)
    ImageView top_search_after;
    /**
     * Outer scroll view of the page; its offset drives every effect in onScroll and its
     * onBottomArrived event drives paging through message 2.
     */
    @BindView(R.id.scrollview_layout)
    public ScrollView553 scrollview_layout;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;
    /**
     * Banner image, loaded through Glide in renderData, or given a bundled drawable when the
     * banner has no image URL.
     */
    @BindView(R.id.head_img)
    XfermodeView head_img;
    @BindView(R.id.product_showlis_head_title)
    TextView product_showlis_head_title;
    @BindView(R.id.product_showlis_head_label)
    TextView head_label;
    @BindView(R.id.product_showlis_head_desc)
    TextView head_desc;
    /**
     * Recommendation strip; its final visibility is set by the recommendProductList check at the
     * end of renderData.
     */
    @BindView(R.id.tuijian_layout)
    LinearLayout tuijian_layout;
    @BindView(R.id.tuijian_text)
    TextView tuijian_text;
    @BindView(R.id.tuijian_recyclerview)
    RecyclerView tuijian_recyclerview;
    @BindView(R.id.data_control_layout)
    RelativeLayout data_control_layout;
    /**
     * Product grid; its layout manager has scrolling switched off in initHeaderViews, so the outer
     * scroll view does the scrolling.
     */
    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;
    /**
     * Empty-result view, given a top margin of 2/5 of data_control_layout in onCreate and a
     * CENTER_IN_PARENT rule by updateTopBarStyle in status 1.
     */
    @BindView(R.id.nodata_layout)
    LinearLayout nodata_layout;
    @BindView(R.id.nodata_text)
    TextView nodata_text;
    /**
     * Floating controls; setControlCenterVisible toggles the go-to-top button together with the
     * divider and the history button's background.
     */
    @BindView(R.id.control_center_layout)
    LinearLayout control_center_layout;
    @BindView(R.id.control_center_goto_history_layout)
    RelativeLayout control_center_goto_history_layout;
    @BindView(R.id.control_center_goto_top_layout)
    RelativeLayout control_center_goto_top_layout;
    /**
     * Filter drawer opened from the END edge; sections 01 to 08 pair with the section adapters
     * declared below, and section 03 is the price range, which has only a title and two EditTexts
     * bound.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.drawer_layout_01)
    LinearLayout drawer_layout_01;
    @BindView(R.id.drawer_layout_02)
    LinearLayout drawer_layout_02;
    @BindView(R.id.drawer_layout_03)
    LinearLayout drawer_layout_03;
    @BindView(R.id.drawer_layout_04)
    LinearLayout drawer_layout_04;
    @BindView(R.id.drawer_layout_05)
    LinearLayout drawer_layout_05;
    @BindView(R.id.drawer_layout_06)
    LinearLayout drawer_layout_06;
    @BindView(R.id.drawer_layout_07)
    LinearLayout drawer_layout_07;
    @BindView(R.id.drawer_layout_08)
    LinearLayout drawer_layout_08;
    @BindView(R.id.drawer_console_01)
    RelativeLayout drawer_console_01;
    @BindView(R.id.drawer_console_02)
    RelativeLayout drawer_console_02;
    @BindView(R.id.drawer_console_04)
    RelativeLayout drawer_console_04;
    @BindView(R.id.drawer_console_05)
    RelativeLayout drawer_console_05;
    @BindView(R.id.drawer_console_06)
    RelativeLayout drawer_console_06;
    @BindView(R.id.drawer_console_07)
    RelativeLayout drawer_console_07;
    @BindView(R.id.drawer_console_08)
    RelativeLayout drawer_console_08;
    @BindView(R.id.drawer_title_01)
    TextView drawer_title_01;
    @BindView(R.id.drawer_title_02)
    TextView drawer_title_02;
    @BindView(R.id.drawer_title_03)
    TextView drawer_title_03;
    @BindView(R.id.drawer_title_04)
    TextView drawer_title_04;
    @BindView(R.id.drawer_title_05)
    TextView drawer_title_05;
    @BindView(R.id.drawer_title_06)
    TextView drawer_title_06;
    @BindView(R.id.drawer_title_07)
    TextView drawer_title_07;
    @BindView(R.id.drawer_title_08)
    TextView drawer_title_08;
    /**
     * Expand controls of the drawer sections; renderData shows one only when its list has more
     * than six items, and onClick flips the section adapter's showAll flag.
     */
    @BindView(R.id.drawer_openorclose_01)
    ImageView drawer_openorclose_01;
    @BindView(R.id.drawer_openorclose_01_layout)
    RelativeLayout drawer_openorclose_01_layout;
    @BindView(R.id.drawer_openorclose_02)
    ImageView drawer_openorclose_02;
    @BindView(R.id.drawer_openorclose_02_layout)
    RelativeLayout drawer_openorclose_02_layout;
    @BindView(R.id.drawer_openorclose_04)
    ImageView drawer_openorclose_04;
    @BindView(R.id.drawer_openorclose_04_layout)
    RelativeLayout drawer_openorclose_04_layout;
    @BindView(R.id.drawer_openorclose_05)
    ImageView drawer_openorclose_05;
    @BindView(R.id.drawer_openorclose_05_layout)
    RelativeLayout drawer_openorclose_05_layout;
    @BindView(R.id.drawer_openorclose_06)
    ImageView drawer_openorclose_06;
    @BindView(R.id.drawer_openorclose_06_layout)
    RelativeLayout drawer_openorclose_06_layout;
    @BindView(R.id.drawer_openorclose_07)
    ImageView drawer_openorclose_07;
    @BindView(R.id.drawer_openorclose_07_layout)
    RelativeLayout drawer_openorclose_07_layout;
    @BindView(R.id.drawer_openorclose_08)
    ImageView drawer_openorclose_08;
    @BindView(R.id.drawer_openorclose_08_layout)
    RelativeLayout drawer_openorclose_08_layout;
    @BindView(R.id.drawer_recyclerview_01)
    RecyclerView drawer_recyclerview_01;
    @BindView(R.id.drawer_recyclerview_02)
    RecyclerView drawer_recyclerview_02;
    @BindView(R.id.drawer_recyclerview_04)
    RecyclerView drawer_recyclerview_04;
    @BindView(R.id.drawer_recyclerview_05)
    RecyclerView drawer_recyclerview_05;
    @BindView(R.id.drawer_recyclerview_06)
    RecyclerView drawer_recyclerview_06;
    @BindView(R.id.drawer_recyclerview_07)
    RecyclerView drawer_recyclerview_07;
    @BindView(R.id.drawer_recyclerview_08)
    RecyclerView drawer_recyclerview_08;
    /**
     * Price bounds typed in the drawer; the confirm button parses them with Integer.parseInt into
     * priceMin and priceMax, and refreshFilterAdapters writes those values back into these fields.
     */
    @BindView(R.id.drawer_price_left)
    EditText drawer_price_left;
    @BindView(R.id.drawer_price_right)
    EditText drawer_price_right;
    /**
     * Drawer buttons handled in onClick: shaixuan_empty resets the picks, shaixuan_confirm applies
     * them.
     */
    @BindView(R.id.shaixuan_empty)
    TextView shaixuan_empty;
    @BindView(R.id.shaixuan_confirm)
    TextView shaixuan_confirm;
    /**
     * Drawer content scroller; its listener does nothing but hide the soft keyboard on
     * scroll-state changes.
     */
    @BindView(R.id.drawer_scrollview)
    ScrollView553 drawer_scrollview;
    @BindView(R.id.drawer_content_layout)
    RelativeLayout drawer_content_layout;

    private GlideImageLoader imageLoader;
    private RecommendAdapter recommendAdapter;
    /**
     * Screen size from ScreenUtil; screenWidth scales the header, its description and the drawer
     * rows by ratios over 720.
     */
    private int screenHeight;
    private int screenWidth;
    private View contentView;
    /**
     * Measured height of top_bars; 0 until the runnable posted in onCreate runs, so the first blur
     * in initHeaderViews uses only topInset as its height.
     */
    private int topBarHeight;
    /**
     * Blurred image shown behind the top bar; each header image callback replaces it, and
     * onDestroy recycles the last one.
     */
    private Bitmap blurBackground;
    /**
     * Black bar background whose alpha onScroll derives from scroll distance; onScroll re-creates
     * it if it is null.
     */
    private ColorDrawable blackDrawable;
    /**
     * Last alpha value given to blackDrawable.
     */
    private int alphaLevel;
    /**
     * Scratch arrays that getLocationOnScreen fills in the image callbacks before the thresholds
     * are derived.
     */
    private int[] titleLocation = new int[2];
    private int[] descLocation = new int[2];
    /**
     * Scroll distances at which the header title and the header description have fully faded; both
     * are 0 until an image callback computes them from the views' screen positions.
     */
    private int titleThreshold;
    private int descThreshold;

    /**
     * One adapter per drawer section: playSubjectAdapter shows theAmusementThemeList (chip type
     * 1), categoryAdapter scenicList (2), featureAdapter departDateList (4), brandAdapter
     * dayTripsList (5), themeAdapter destinationTypeList (6), serviceAdapter cruisesCompanyList
     * (7) and facilityAdapter cruisesPortList (8); chip type 3 is the price range.
     */
    public ProductFilterAdapter playSubjectAdapter;
    public ProductFilterDrawerAdapter categoryAdapter;
    public ProductFilterDrawerListAdapter featureAdapter;
    public ProductFilterYearTrimAdapter brandAdapter;
    public ProductFilterDrawerStatusAdapter themeAdapter;
    public ProductFilterDrawerSelectAdapter serviceAdapter;
    public ProductFilterDrawerBindAdapter facilityAdapter;
    /**
     * Applied price bounds with 0 meaning that bound is unset; set by the drawer confirm, zeroed
     * by the empty button, by removing a price chip and by clearAllFilters.
     */
    public int priceMax;
    public int priceMin;

    /**
     * Created on first bind, then reused with the presenter's current productList.
     */
    private ShowList553Adapter productListAdapter;
    public FilterSelectAdapter filterSelectAdapter;
    /**
     * Applied chips, rebuilt from scratch on each drawer confirm; each entry has a type from 1 to
     * 8 and a content text, plus an ID for types 1 and 8, and renderData uses entries with status
     * 1 to mark matching items of freshly loaded filter lists.
     */
    public List<ProductFilterSelect> selectedFilters = new ArrayList<>();
    /**
     * Status bar height from ScreenUtil, used in the blur height, the scroll thresholds and the
     * status 2 scroll view margin.
     */
    private int topInset;
    /**
     * Page label passed to the list adapters and used to build the source label for the login
     * check.
     */
    public String pageName;
    /**
     * Scroll distance over which the bar background goes from transparent to opaque and the icons
     * fade; starts at 750 and is replaced by head_img's bottom minus topInset minus 80 once the
     * header image loads or fails.
     */
    private int scrollThreshold = 750;

    /**
     * Set to true when the drawer confirm button is pressed.
     */
    boolean discountChecked = false;
    /**
     * Scratch list reused by the drawer item listeners to count how many items of the clicked
     * section are already picked.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * Public so other objects can post to it; ActivityHandler lists what each message number does.
     */
    public Handler handler = new ActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null root and kept in contentView, which resetSelectedStatus invalidates
        // later.
        contentView = LayoutInflater.from(this).inflate(R.layout.product_showlist_553, null, false);
        setContentView(contentView);
        // initHeaderViews must come before initDrawer: it sets screenWidth, which initDrawer uses
        // to size the drawer rows, and it creates filterSelectAdapter.
        initHeaderViews();//初始化头部视图
        initDrawer();//初始化抽屉视图
        bindClickListeners();//绑定控制点击事件
        getPresenter().initDrawerListener();
        // Posted so it runs after the first layout pass, when top_bars and data_control_layout
        // report real heights; read directly in onCreate, both would be 0.
        contentView.post(new Runnable() {//延时进行自适应
            @Override
            public void run() {
                topBarHeight = top_bars.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_bars.getLayoutParams();
                // Writes the measured height back as a fixed height and keeps it in topBarHeight
                // for onScroll, the tab clicks and updateTopBarStyle.
                layoutParams.height = topBarHeight;
                top_bars.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams tianchongLayoutParams = (RelativeLayout.LayoutParams) title_tianchong.getLayoutParams();
                tianchongLayoutParams.height = getStatusBarHeight();
                title_tianchong.setLayoutParams(tianchongLayoutParams);
                RelativeLayout.LayoutParams nodataLayoutParams = (RelativeLayout.LayoutParams) nodata_layout.getLayoutParams();
                // Puts the empty-result view 2/5 of the way down the list area; with
                // data_control_layout 1000 px tall the top margin is 400 px.
                nodataLayoutParams.topMargin = data_control_layout.getHeight() * 2 / 5;
                nodata_layout.setLayoutParams(nodataLayoutParams);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls, including any made during initData,
        // return the new intent instead of the one that created the activity.
        setIntent(intent);
        getPresenter().resetFilters(1);
        // Index 0 makes resetFilterTexts restore all three tab labels; it also hides both chip
        // rows and bottom_filter until renderData binds the new results.
        resetFilterTexts(0);
        getPresenter().initData();
        getPresenter().loadProductList();
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; when the lookup returns 0
        // (not found) the method returns 0.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Every view listed here is routed to onClick, which switches on the view id, so a new
        // clickable control needs both a line here and a case there.
        setOnClickListener(filter_site, this);
        setOnClickListener(filter_type, this);
        setOnClickListener(filter_sort, this);
        setOnClickListener(filter_filter, this);
        setOnClickListener(filter_discount, this);
        setOnClickListener(filter_site_bottom, this);
        setOnClickListener(filter_type_bottom, this);
        setOnClickListener(filter_sort_bottom, this);
        setOnClickListener(filter_filter_bottom, this);
        setOnClickListener(filter_discount_bottom, this);
        setOnClickListener(filter_showfilter_empty_bottom, this);
        setOnClickListener(top_back_layout, this);
        setOnClickListener(top_search_layout, this);
        setOnClickListener(drawer_openorclose_01_layout, this);
        setOnClickListener(drawer_openorclose_01, this);
        setOnClickListener(drawer_openorclose_02_layout, this);
        setOnClickListener(drawer_openorclose_02, this);
        setOnClickListener(drawer_openorclose_04_layout, this);
        setOnClickListener(drawer_openorclose_04, this);
        setOnClickListener(drawer_openorclose_05_layout, this);
        setOnClickListener(drawer_openorclose_05, this);
        setOnClickListener(drawer_openorclose_06_layout, this);
        setOnClickListener(drawer_openorclose_06, this);
        setOnClickListener(drawer_openorclose_07_layout, this);
        setOnClickListener(drawer_openorclose_07, this);
        setOnClickListener(drawer_openorclose_08_layout, this);
        setOnClickListener(drawer_openorclose_08, this);
        setOnClickListener(shaixuan_confirm, this);
        setOnClickListener(shaixuan_empty, this);
        setOnClickListener(filter_showfilter_empty, this);
        setOnClickListener(control_center_goto_history_layout, this);
        setOnClickListener(control_center_goto_top_layout, this);
    }

    /**
     * 初始化
     * 顶部列表视图
     */
    private void initHeaderViews() {
        // Sets up the header, the chip rows and the product grid; sizes scale by screen width over
        // 720, e.g. on a 1080 px wide screen the header and its image are 1080 * 500 / 720 = 750
        // px tall and the description 1080 * 610 / 720 = 915 px wide.
        imageLoader = new GlideImageLoader(this);
        blackDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.black));
        screenHeight = ScreenUtil.getInstance().getScreenHeight(this);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this);
        topInset = ScreenUtil.getInstance().getStatusBarHeight(this);
        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) head_layout.getLayoutParams();
        headLayoutParams.height = screenWidth * 500 / 720;
        head_layout.setLayoutParams(headLayoutParams);
        ViewGroup.LayoutParams imgLayoutParams = head_img.getLayoutParams();
        imgLayoutParams.height = screenWidth * 500 / 720;
        head_img.setLayoutParams(imgLayoutParams);
        LinearLayout.LayoutParams headDescLayoutParams = (LinearLayout.LayoutParams) head_desc.getLayoutParams();
        headDescLayoutParams.width = screenWidth * 610 / 720;
        head_desc.setLayoutParams(headDescLayoutParams);
        tuijian_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration tuijianSid = new SpaceItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        tuijianSid.setSpace(0, 20, 20, 20);
        tuijian_recyclerview.addItemDecoration(tuijianSid);
        filter_show_filter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration filterSid = new SpaceItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        filterSid.setSpace(0, 15, 15, 15);
        filter_show_filter.addItemDecoration(filterSid);
        // On a repeat call the existing adapter is pointed at selectedFilters again and refreshed
        // instead of being replaced.
        if (filterSelectAdapter == null) {
            filterSelectAdapter = new FilterSelectAdapter(this, selectedFilters);
            filter_show_filter.setAdapter(filterSelectAdapter);
        } else {
            filterSelectAdapter.items = selectedFilters;
            filterSelectAdapter.notifyDataSetChanged();
        }
        // Removing a chip clears the matching drawer items, drops the chip and reloads the list;
        // without network it only shows a toast and changes nothing.
        filterSelectAdapter.setOnItemClickListener(new FilterSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, ProductFilterSelect selectItem) {
                if (!NetworkUtil.isNetworkAvailable(ProductShowList553Activity.this)) {
                    ToastUtil.showToast((Context) ProductShowList553Activity.this, getString(R.string.check_net));
                } else {
                    // The chip's type picks the drawer adapter, and each item of that adapter
                    // whose content equals the chip's content gets status 0, e.g. a type 2 chip
                    // unpicks every category item with the same text.
                    switch (selectItem.getType()) {
                        case 1:
                            if (playSubjectAdapter != null && playSubjectAdapter.items != null && playSubjectAdapter.items.size() > 0) {
                                for (int index = 0; index < playSubjectAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(playSubjectAdapter.items.get(index).getContent())) {
                                        playSubjectAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                        case 2:
                            if (categoryAdapter != null && categoryAdapter.items != null && categoryAdapter.items.size() > 0) {
                                for (int index = 0; index < categoryAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(categoryAdapter.items.get(index).getContent())) {
                                        categoryAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                        case 3:
                            // A price chip has no drawer item; zeroing both bounds makes
                            // refreshFilterAdapters empty both price fields the next time it runs.
                            priceMax = priceMin = 0;
                            break;
                        case 4:
                            // Type 4 chips unpick departDateList items through featureAdapter.
                            if (featureAdapter != null && featureAdapter.items != null && featureAdapter.items.size() > 0) {
                                for (int index = 0; index < featureAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(featureAdapter.items.get(index).getContent())) {
                                        featureAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                        case 5:
                            // Type 5 chips unpick dayTripsList items through brandAdapter.
                            if (brandAdapter != null && brandAdapter.items != null && brandAdapter.items.size() > 0) {
                                for (int index = 0; index < brandAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(brandAdapter.items.get(index).getContent())) {
                                        brandAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                        case 6:
                            // Type 6 chips unpick destinationTypeList items through themeAdapter.
                            if (themeAdapter != null && themeAdapter.items != null && themeAdapter.items.size() > 0) {
                                for (int index = 0; index < themeAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(themeAdapter.items.get(index).getContent())) {
                                        themeAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                        case 7:
                            // Type 7 chips unpick cruisesCompanyList items through serviceAdapter.
                            if (serviceAdapter != null && serviceAdapter.items != null && serviceAdapter.items.size() > 0) {
                                for (int index = 0; index < serviceAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(serviceAdapter.items.get(index).getContent())) {
                                        serviceAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                        case 8:
                            // Type 8 chips unpick cruisesPortList items through facilityAdapter,
                            // matched by content even though these chips also carry an ID.
                            if (facilityAdapter != null && facilityAdapter.items != null && facilityAdapter.items.size() > 0) {
                                for (int index = 0; index < facilityAdapter.items.size(); index++) {
                                    if (selectItem.getContent().equals(facilityAdapter.items.get(index).getContent())) {
                                        facilityAdapter.items.get(index).setStatus(0);
                                    }
                                }
                            }
                            break;
                    }
                    // removeSelectedItem's result decides whether both chip rows are hidden; the
                    // list reloads in either case, with whatever page number the presenter
                    // currently holds.
                    if (filterSelectAdapter.removeSelectedItem(pos)) {
                        filter_show_filter_layout.setVisibility(View.GONE);
                        filter_show_filter_layout_bottom.setVisibility(View.GONE);
                    }
                    getPresenter().loadProductList();
                }
            }
        });
        // The bottom chip row gets the same adapter and spacing as the top row.
        filter_show_filter_bottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration filterSid_bottom = new SpaceItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        filterSid_bottom.setSpace(0, 15, 15, 15);
        filter_show_filter_bottom.addItemDecoration(filterSid_bottom);
        filter_show_filter_bottom.setAdapter(filterSelectAdapter);
        // Two columns with scrolling switched off, leaving scrolling to scrollview_layout; its
        // bottom event, not the grid's, triggers paging.
        MyGridLayoutManager dataManager = new MyGridLayoutManager(this, 2);
        dataManager.setScrollEnabled(false);
        data_recyclerview.setLayoutManager(dataManager);
        ListDividerDecoration ldd = new ListDividerDecoration(this);
        ldd.setDrawFooter(true);
        ldd.setDividerScale(0.5);
        data_recyclerview.addItemDecoration(ldd);
        data_recyclerview.setFocusable(false);
        // This activity receives scrollview_layout's onScroll, onBottomArrived and
        // onScrollStateChanged callbacks.
        scrollview_layout.setOnScrollListener(this);
        // bottom_filter is placed with View.layout, which the parent overwrites on its next layout
        // pass; rerunning onScroll after each global layout puts it back. Only pageStatus 1 and 2
        // do this, so before renderData sets a status nothing is moved.
        parent_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getPresenter().pageStatus == 1 ||//首部显示
                        getPresenter().pageStatus == 2//首部隐藏
                        ) {
                    onScroll(scrollview_layout.getScrollY());
                }
            }
        });
        // topBarHeight is still 0 here because the runnable posted in onCreate has not run yet, so
        // the bundled default image is blurred with a height of topInset alone, e.g. 60 px.
        blurBackground = blurHeaderImageFallback(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.desti_default_img2), topBarHeight + topInset);
        top_background_img.setImageBitmap(blurBackground);
        // These are views that onScroll moves or fades on scroll steps; a hardware layer lets
        // their alpha changes redraw from a cached texture instead of re-rendering the view
        // content.
        bottom_filter.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        top_background_img.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        top_back_front.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        top_search_front.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        product_showlis_head_title.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        head_label.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        title_text.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        head_desc.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 初始化
     * 右侧抽屉视图
     */
    private void initDrawer() {
        drawer_layout.setWillNotCacheDrawing(false);
        RelativeLayout.LayoutParams drawerScrollViewRip = (RelativeLayout.LayoutParams) drawer_scrollview.getLayoutParams();
        // Pushes the drawer's scroll content down by the status bar height from
        // getStatusBarHeight.
        drawerScrollViewRip.setMargins(0, getStatusBarHeight(), 0, 0);
        drawer_scrollview.setLayoutParams(drawerScrollViewRip);
        // Only scroll-state changes are used: they close the soft keyboard, e.g. when the user
        // scrolls the drawer away from a price field.
        drawer_scrollview.setOnScrollListener(new ScrollView553.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {}
            @Override
            public void onBottomArrived() {}
            @Override
            public void onScrollStateChanged(ScrollView553 scrollView553, int scrollState) {
                ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
            }
        });
        // Drawer section header rows are width * 68 / 720 tall, e.g. 102 px on a 1080 px wide
        // screen.
        LinearLayout.LayoutParams ccllp01 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 68 / 720);
        drawer_console_01.setLayoutParams(ccllp01);
        LinearLayout.LayoutParams ccllp02 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 68 / 720);
        drawer_console_02.setLayoutParams(ccllp02);
        LinearLayout.LayoutParams ccllp04 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 68 / 720);
        drawer_console_04.setLayoutParams(ccllp04);
        LinearLayout.LayoutParams ccllp05 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 68 / 720);
        drawer_console_05.setLayoutParams(ccllp05);
        // Sections 06 to 08 reuse section 05's LayoutParams object, so all four get the same
        // height.
        drawer_console_06.setLayoutParams(ccllp05);
        drawer_console_07.setLayoutParams(ccllp05);
        drawer_console_08.setLayoutParams(ccllp05);
        // The price title wraps its width but uses the same 68/720 height ratio as the section
        // rows.
        LinearLayout.LayoutParams ccllp03 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 68 / 720);
        drawer_title_03.setLayoutParams(ccllp03);
        // Losing focus on the left price field hides the keyboard; the right field repeats this
        // below.
        drawer_price_left.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                }
            }
        });
        drawer_price_left.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The toast fires when a change starting at offset 6 leaves exactly seven
                // characters, e.g. typing a seventh digit after "123456"; an insertion at the
                // start that reaches seven characters does not trigger it.
                if (charSequence != null && i == 6 && charSequence.length() == 7) {
                    ToastUtil.showToast(ProductShowList553Activity.this, "最多输入七位");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        drawer_price_left.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Every DEL key press removes the last character, wherever the cursor is. The
                // event is consumed so the field's own deletion does not also run.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String contentStr = drawer_price_left.getText().toString();
                    if (event.getAction() == KeyEvent.ACTION_DOWN && contentStr != null && contentStr.length() > 0) {
                        // Drops the last character and puts the cursor after what remains: "1234"
                        // becomes "123" with the cursor at 3, whatever the cursor position was
                        // before.
                        drawer_price_left.setText(contentStr.substring(0, contentStr.length() - 1));
                        drawer_price_left.setSelection(contentStr.length() - 1);
                    }
                    consumed = true;
                }
                return consumed;
            }
        });
        drawer_price_right.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                }
            }
        });
        drawer_price_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same seven-character toast rule as the left field.
                if (charSequence != null && i == 6 && charSequence.length() == 7) {
                    ToastUtil.showToast(ProductShowList553Activity.this, "最多输入七位");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        drawer_price_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // As with the left field, DEL removes the last character on ACTION_DOWN, and both
                // its down and up events are consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String contentStr = drawer_price_right.getText().toString();
                    if (event.getAction() == KeyEvent.ACTION_DOWN && contentStr != null && contentStr.length() > 0) {
                        drawer_price_right.setText(contentStr.substring(0, contentStr.length() - 1));
                        drawer_price_right.setSelection(contentStr.length() - 1);
                    }
                    consumed = true;
                }
                return consumed;
            }
        });
        // The seven option grids use three columns, no scrolling of their own, and share one
        // GridSpaceDecoration instance without edge spacing.
        MyGridLayoutManager gridLayoutManager_01 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_01.setScrollEnabled(false);
        drawer_recyclerview_01.setLayoutManager(gridLayoutManager_01);
        GridSpaceDecoration gsd = new GridSpaceDecoration(this, 20, 20);
        gsd.setIncludeEdge(false);
        drawer_recyclerview_01.addItemDecoration(gsd);
        MyGridLayoutManager gridLayoutManager_02 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_02.setScrollEnabled(false);
        drawer_recyclerview_02.setLayoutManager(gridLayoutManager_02);
        drawer_recyclerview_02.addItemDecoration(gsd);
        MyGridLayoutManager gridLayoutManager_04 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_04.setScrollEnabled(false);
        drawer_recyclerview_04.setLayoutManager(gridLayoutManager_04);
        drawer_recyclerview_04.addItemDecoration(gsd);
        MyGridLayoutManager gridLayoutManager_05 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_05.setScrollEnabled(false);
        drawer_recyclerview_05.setLayoutManager(gridLayoutManager_05);
        drawer_recyclerview_05.addItemDecoration(gsd);
        MyGridLayoutManager gridLayoutManager_06 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_06.setScrollEnabled(false);
        drawer_recyclerview_06.setLayoutManager(gridLayoutManager_06);
        drawer_recyclerview_06.addItemDecoration(gsd);
        MyGridLayoutManager gridLayoutManager_07 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_07.setScrollEnabled(false);
        drawer_recyclerview_07.setLayoutManager(gridLayoutManager_07);
        drawer_recyclerview_07.addItemDecoration(gsd);
        MyGridLayoutManager gridLayoutManager_08 = new MyGridLayoutManager(this, 3);
        gridLayoutManager_08.setScrollEnabled(false);
        drawer_recyclerview_08.setLayoutManager(gridLayoutManager_08);
        drawer_recyclerview_08.addItemDecoration(gsd);
    }

    /**
     * Handles every registered click by view id. NBSEventTraceEngine enter and exit calls bracket
     * the handler, and each early return calls onClickEventExit itself before returning, so a new
     * early return needs the same call.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Expand controls act only while the drawer is open: they flip showAll on the section
            // adapter, swap the arrow icon and rebind, e.g. a collapsed section (showAll false)
            // becomes expanded with the up arrow.
            case R.id.drawer_openorclose_01_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (playSubjectAdapter.showAll) {
                        drawer_openorclose_01.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        playSubjectAdapter.setShowAll(false);
                    } else {
                        playSubjectAdapter.setShowAll(true);
                        drawer_openorclose_01.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    playSubjectAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle for section 02, the category adapter.
            case R.id.drawer_openorclose_02_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (categoryAdapter.showAll) {
                        drawer_openorclose_02.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        categoryAdapter.setShowAll(false);
                    } else {
                        categoryAdapter.setShowAll(true);
                        drawer_openorclose_02.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle for section 06, the theme adapter.
            case R.id.drawer_openorclose_06_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (themeAdapter.showAll) {
                        drawer_openorclose_06.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        themeAdapter.setShowAll(false);
                    } else {
                        themeAdapter.setShowAll(true);
                        drawer_openorclose_06.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    themeAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle for section 07, the service adapter.
            case R.id.drawer_openorclose_07_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (serviceAdapter.showAll) {
                        drawer_openorclose_07.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        serviceAdapter.setShowAll(false);
                    } else {
                        serviceAdapter.setShowAll(true);
                        drawer_openorclose_07.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    serviceAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle for section 08, the facility adapter.
            case R.id.drawer_openorclose_08_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (facilityAdapter.showAll) {
                        drawer_openorclose_08.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        facilityAdapter.setShowAll(false);
                    } else {
                        facilityAdapter.setShowAll(true);
                        drawer_openorclose_08.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    facilityAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle for section 04, the feature adapter.
            case R.id.drawer_openorclose_04_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (featureAdapter.showAll) {
                        drawer_openorclose_04.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        featureAdapter.setShowAll(false);
                    } else {
                        featureAdapter.setShowAll(true);
                        drawer_openorclose_04.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    featureAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle for section 05, the brand adapter.
            case R.id.drawer_openorclose_05_layout:
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    if (brandAdapter.showAll) {
                        drawer_openorclose_05.setImageResource(R.drawable.shaixuan_down_gray_icon);
                        brandAdapter.setShowAll(false);
                    } else {
                        brandAdapter.setShowAll(true);
                        drawer_openorclose_05.setImageResource(R.drawable.shaixuan_up_gray_icon);
                    }
                    brandAdapter.notifyDataSetChanged();
                }
                break;
            // The back control finishes the activity directly, without the network check used by
            // the other controls.
            case R.id.top_back_layout:
                finish();
                break;
            case R.id.top_search_layout:
                // Search opens only with network available; otherwise a toast and an early exit.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(this, Search553Activity.class);
                startActivity(intent);
                break;
            // Message 3 scrolls to the top, and does nothing when the page is already there.
            case R.id.control_center_goto_top_layout:
                handler.sendEmptyMessage(3);
                break;
            case R.id.control_center_goto_history_layout:
                // The history page needs both network and a logged-in user.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // checkLogin gets pageName with a suffix as its source label; a false result ends
                // the click here.
                if (!UserInfoCheckUtil.checkLogin((Activity) this, (CommonResponseField) null, 0, (Dialog) null, pageName + "->登录页"))
                {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intent2 = new Intent(this, ProductHistoryShowList553Activity.class);
                startActivity(intent2);
                break;
            case R.id.filter_site:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // In status 1 the filter row is scrolled under the bar before the popup opens; in
                // status 2 the popup opens at once; with any other pageStatus the tab does
                // nothing.
                if (getPresenter().pageStatus == 1) {
                    // Fills the shared location field with bottom_filter's position in the window.
                    bottom_filter.getLocationInWindow(location);
                    if (location[1] != topBarHeight + getStatusBarHeight()) { //当bottom_filter不在顶部显示时滚动到顶部
                        // Scrolls by the row's window y minus the bar height, e.g. a row at y 900
                        // under a 120 px bar scrolls 780 px; onScroll is called directly so the
                        // row's pinned position is applied right away instead of waiting for the
                        // scroll callback.
                        int y = location[1] - topBarHeight;
                        scrollview_layout.scrollBy(0, y);
                        onScroll(scrollview_layout.getScrollY());
                    }
                    // Popup index 0 is also the index getFilterTextView maps to the site tab; the
                    // type tab uses 1 and the sort tab 2.
                    getPresenter().showCityPopup(0);
                } else if (getPresenter().pageStatus == 2) {
                    getPresenter().showCityPopup(0);
                }
                break;
            case R.id.filter_type:
                //验证网络
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    // The type tab follows the same scroll-then-popup flow with popup index 1.
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (getPresenter().pageStatus == 1) {
                    bottom_filter.getLocationInWindow(location);
                    if (location[1] != topBarHeight + getStatusBarHeight()) {
                        int y = location[1] - topBarHeight;
                        scrollview_layout.scrollBy(0, y);
                        onScroll(scrollview_layout.getScrollY());
                    }
                    getPresenter().showTypePopup(1);
                } else if (getPresenter().pageStatus == 2) {
                    getPresenter().showTypePopup(1);
                }
                break;
            case R.id.filter_sort:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The sort tab follows the same flow with popup index 2.
                if (getPresenter().pageStatus == 1) {
                    bottom_filter.getLocationInWindow(location);
                    if (location[1] != topBarHeight + getStatusBarHeight()) {
                        int y = location[1] - topBarHeight;
                        scrollview_layout.scrollBy(0, y);
                        onScroll(scrollview_layout.getScrollY());
                    }
                    getPresenter().showSortPopup(2);
                } else if (getPresenter().pageStatus == 2) {
                    getPresenter().showSortPopup(2);
                }
                break;
            case R.id.filter_filter:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The filter tab toggles the drawer from the END edge.
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END);
                } else {
                    drawer_layout.openDrawer(Gravity.END);
                }
                break;
            case R.id.filter_discount:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The discount tab toggles its own selected state, text colour and icon, and
                // mirrors the new state into the presenter's travelAgentMatch flag.
                if (filter_discount.isSelected() == true) {
                    filter_discount.setSelected(false);
                    filter_discount.setTextColor(ContextCompat.getColor(this, R.color.color_black));
                    Drawable drawableRightNor = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.youhui_gray_icon));
                    // The icon is drawn at three times its intrinsic minimum size.
                    drawableRightNor.setBounds(0, 0, drawableRightNor.getMinimumWidth() * 3, drawableRightNor.getMinimumHeight() * 3);
                    filter_discount.setCompoundDrawables(null, null, drawableRightNor, null);
                    getPresenter().travelAgentMatch = false;
                } else {
                    filter_discount.setTextColor(ContextCompat.getColor(this, R.color.color_red_select));
                    Drawable drawableRightSel = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.youhui_select_ok_icon));
                    drawableRightSel.setBounds(0, 0, drawableRightSel.getMinimumWidth() * 3, drawableRightSel.getMinimumHeight() * 3);
                    filter_discount.setCompoundDrawables(null, null, drawableRightSel, null);
                    filter_discount.setSelected(true);
                    getPresenter().travelAgentMatch = true;
                }
                // Back to page 1 before reloading, so the discount change starts the results from
                // the first page.
                getPresenter().currentPage = 1;
                getPresenter().loadProductList();
                break;
            case R.id.filter_site_bottom:
                // Bottom-row twin of the site tab, with the same scroll-then-popup flow and popup
                // index 0.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (getPresenter().pageStatus == 1) {
                    bottom_filter.getLocationInWindow(location);
                    if (location[1] != topBarHeight + getStatusBarHeight()) { //当bottom_filter不在顶部显示时滚动到顶部
                        int y = location[1] - topBarHeight;
                        scrollview_layout.scrollBy(0, y);
                        onScroll(scrollview_layout.getScrollY());
                    }
                    getPresenter().showCityPopup(0);
                } else if (getPresenter().pageStatus == 2) {
                    getPresenter().showCityPopup(0);
                }
                break;
            case R.id.filter_type_bottom:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (getPresenter().pageStatus == 1) {
                    bottom_filter.getLocationInWindow(location);
                    if (location[1] != topBarHeight + getStatusBarHeight()) {
                        int y = location[1] - topBarHeight;
                        scrollview_layout.scrollBy(0, y);
                        onScroll(scrollview_layout.getScrollY());
                    }
                    getPresenter().showTypePopup(1);
                } else if (getPresenter().pageStatus == 2) {
                    getPresenter().showTypePopup(1);
                }
                break;
            case R.id.filter_sort_bottom:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (getPresenter().pageStatus == 1) {
                    bottom_filter.getLocationInWindow(location);
                    if (location[1] != topBarHeight + getStatusBarHeight()) {
                        int y = location[1] - topBarHeight;
                        scrollview_layout.scrollBy(0, y);
                        onScroll(scrollview_layout.getScrollY());
                    }
                    getPresenter().showSortPopup(2);
                } else if (getPresenter().pageStatus == 2) {
                    getPresenter().showSortPopup(2);
                }
                break;
            case R.id.filter_filter_bottom:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END);
                } else {
                    drawer_layout.openDrawer(Gravity.END);
                }
                break;
            case R.id.filter_discount_bottom:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The bottom discount tab keeps its own selected state; the top discount tab's
                // look is not changed here, and the reverse holds in the top tab's case.
                if (filter_discount_bottom.isSelected() == true) {
                    filter_discount_bottom.setSelected(false);
                    filter_discount_bottom.setTextColor(ContextCompat.getColor(this, R.color.color_black));
                    Drawable drawableRightNor = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.youhui_gray_icon));
                    drawableRightNor.setBounds(0, 0, drawableRightNor.getMinimumWidth() * 3, drawableRightNor.getMinimumHeight() * 3);
                    filter_discount_bottom.setCompoundDrawables(null, null, drawableRightNor, null);
                    getPresenter().travelAgentMatch = false;
                } else {
                    filter_discount_bottom.setTextColor(ContextCompat.getColor(this, R.color.color_red_select));
                    Drawable drawableRightSel = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.youhui_select_ok_icon));
                    drawableRightSel.setBounds(0, 0, drawableRightSel.getMinimumWidth() * 3, drawableRightSel.getMinimumHeight() * 3);
                    filter_discount_bottom.setCompoundDrawables(null, null, drawableRightSel, null);
                    filter_discount_bottom.setSelected(true);
                    getPresenter().travelAgentMatch = true;
                }
                getPresenter().currentPage = 1;
                getPresenter().loadProductList();
                break;
            // Clear-chips control: when chips exist, both rows are hidden and clearAllFilters
            // unpicks everything and reloads; with no chips the click changes nothing.
            case R.id.filter_showfilter_empty:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    filter_show_filter_layout.setVisibility(View.GONE);
                    filter_show_filter_layout_bottom.setVisibility(View.GONE);
                    clearAllFilters();
                }
                break;
            case R.id.filter_showfilter_empty_bottom:
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast((Context) this, getString(R.string.check_net));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    filter_show_filter_layout.setVisibility(View.GONE);
                    filter_show_filter_layout_bottom.setVisibility(View.GONE);
                    clearAllFilters();
                }
                break;
            case R.id.shaixuan_confirm:
                // Set on every confirm press, even when the drawer is closed and the rest of this
                // case is skipped.
                discountChecked = true;
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    // Rebuilds selectedFilters from scratch: cleared first, then one entry for
                    // each drawer item with status 1 or 2, then at most one price entry.
                    if (selectedFilters != null && selectedFilters.size() > 0) {
                        selectedFilters.clear();
                    }
                    if (playSubjectAdapter != null && playSubjectAdapter.items != null && playSubjectAdapter.items.size() > 0) {
                        for (int index = 0; index < playSubjectAdapter.items.size(); index++) {
                            // Section 01 entries copy the item's ID as well as its content and get
                            // type 1; renderData matches this section back by ID.
                            if (playSubjectAdapter.items.get(index).getStatus() == 2 || playSubjectAdapter.items.get(index).getStatus() == 1) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(playSubjectAdapter.items.get(index).getContent());
                                temp.setID(playSubjectAdapter.items.get(index).getID());
                                temp.setStatus(1);
                                temp.setType(1);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    if (categoryAdapter != null && categoryAdapter.items != null && categoryAdapter.items.size() > 0) {
                        for (int index = 0; index < categoryAdapter.items.size(); index++) {
                            // Category items become type 2 entries carrying content only, matched
                            // back by content in renderData.
                            if (categoryAdapter.items.get(index).getStatus() == 1 || categoryAdapter.items.get(index).getStatus() == 2) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(categoryAdapter.items.get(index).getContent());
                                temp.setStatus(1);
                                temp.setType(2);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    if (featureAdapter != null && featureAdapter.items != null && featureAdapter.items.size() > 0) {
                        for (int index = 0; index < featureAdapter.items.size(); index++) {
                            // Feature items become type 4 entries.
                            if (featureAdapter.items.get(index).getStatus() == 1 || featureAdapter.items.get(index).getStatus() == 2) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(featureAdapter.items.get(index).getContent());
                                temp.setStatus(1);
                                temp.setType(4);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    if (brandAdapter != null && brandAdapter.items != null && brandAdapter.items.size() > 0) {
                        for (int index = 0; index < brandAdapter.items.size(); index++) {
                            // Brand items become type 5 entries.
                            if (brandAdapter.items.get(index).getStatus() == 1 || brandAdapter.items.get(index).getStatus() == 2) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(brandAdapter.items.get(index).getContent());
                                temp.setStatus(1);
                                temp.setType(5);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    if (themeAdapter != null && themeAdapter.items != null && themeAdapter.items.size() > 0) {
                        for (int index = 0; index < themeAdapter.items.size(); index++) {
                            // Theme items become type 6 entries.
                            if (themeAdapter.items.get(index).getStatus() == 1 || themeAdapter.items.get(index).getStatus() == 2) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(themeAdapter.items.get(index).getContent());
                                temp.setStatus(1);
                                temp.setType(6);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    if (serviceAdapter != null && serviceAdapter.items != null && serviceAdapter.items.size() > 0) {
                        for (int index = 0; index < serviceAdapter.items.size(); index++) {
                            // Service items become type 7 entries.
                            if (serviceAdapter.items.get(index).getStatus() == 1 || serviceAdapter.items.get(index).getStatus() == 2) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(serviceAdapter.items.get(index).getContent());
                                temp.setStatus(1);
                                temp.setType(7);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    if (facilityAdapter != null && facilityAdapter.items != null && facilityAdapter.items.size() > 0) {
                        for (int index = 0; index < facilityAdapter.items.size(); index++) {
                            // Facility items become type 8 entries and also carry the item's ID.
                            if (facilityAdapter.items.get(index).getStatus() == 1 || facilityAdapter.items.get(index).getStatus() == 2) {
                                ProductFilterSelect temp = new ProductFilterSelect();
                                temp.setContent(facilityAdapter.items.get(index).getContent());
                                temp.setID(facilityAdapter.items.get(index).getID());
                                temp.setStatus(1);
                                temp.setType(8);
                                selectedFilters.add(temp);
                            }
                        }
                    }
                    //价格 start
                    String priceLeftStr = drawer_price_left.getText().toString();
                    String priceRightStr = drawer_price_right.getText().toString();
                    // One of three price cases is picked by which fields are filled; with both
                    // empty no price entry is added and priceMin and priceMax keep the values they
                    // had.
                    if (!TextUtils.isEmpty(priceLeftStr) && !TextUtils.isEmpty(priceRightStr)) {
                        priceMin = Integer.parseInt(priceLeftStr);
                        priceMax = Integer.parseInt(priceRightStr);
                        // Bounds typed in reverse order are swapped: left 500 and right 200 give
                        // priceMin 200, priceMax 500 and the chip text "200-500".
                        if (priceMin > priceMax) {
                            int temp = priceMin;
                            priceMin = priceMax;
                            priceMax = temp;
                        }
                        ProductFilterSelect temp = new ProductFilterSelect();
                        temp.setContent(priceMin + "-" + priceMax);
                        temp.setType(3);
                        selectedFilters.add(temp);
                    } else if (TextUtils.isEmpty(priceLeftStr) && !TextUtils.isEmpty(priceRightStr)) {
                        priceMin = 0;
                        priceMax = Integer.parseInt(priceRightStr);
                        ProductFilterSelect temp = new ProductFilterSelect();
                        temp.setContent("最高价" + priceMax + "元");
                        temp.setType(3);
                        selectedFilters.add(temp);
                    } else if (!TextUtils.isEmpty(priceLeftStr) && TextUtils.isEmpty(priceRightStr)) {
                        // Only a minimum: priceMax becomes 0 and the chip text is the number
                        // followed by 元以上.
                        priceMin = Integer.parseInt(priceLeftStr);
                        priceMax = 0;
                        ProductFilterSelect temp = new ProductFilterSelect();
                        temp.setContent(priceMin + "元以上");
                        temp.setType(3);
                        selectedFilters.add(temp);
                    }
                    //价格 end
                    getPresenter().currentPage = 1;
                    // Paging is reset to page 1 and re-enabled before the reload, and the drawer
                    // closes last.
                    canLoadMore = true;
                    getPresenter().loadProductList();
                    drawer_layout.closeDrawer(Gravity.END);
                }
                break;
            case R.id.shaixuan_empty:
                // The empty button acts only while the drawer is open.
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    // selectedCleared records whether applied chips existed; selectedReset stays
                    // true only if no drawer item was picked and both price fields were empty.
                    boolean selectedCleared = false;
                    boolean selectedReset = true;
                    if (selectedFilters != null && selectedFilters.size() > 0) {
                        selectedFilters.clear();
                        selectedCleared = true;
                    }
                    if (playSubjectAdapter != null && playSubjectAdapter.items != null && playSubjectAdapter.items.size() > 0) {
                        for (int index = 0; index < playSubjectAdapter.items.size(); index++) {
                            if (playSubjectAdapter.items.get(index).getStatus() == 1 || playSubjectAdapter.items.get(index).getStatus() == 2) {
                                playSubjectAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        playSubjectAdapter.notifyDataSetChanged();
                    }
                    if (categoryAdapter != null && categoryAdapter.items != null && categoryAdapter.items.size() > 0) {
                        for (int index = 0; index < categoryAdapter.items.size(); index++) {
                            if (categoryAdapter.items.get(index).getStatus() == 1 || categoryAdapter.items.get(index).getStatus() == 2) {
                                categoryAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        categoryAdapter.notifyDataSetChanged();
                    }
                    if (featureAdapter != null && featureAdapter.items != null && featureAdapter.items.size() > 0) {
                        for (int index = 0; index < featureAdapter.items.size(); index++) {
                            if (featureAdapter.items.get(index).getStatus() == 1 || featureAdapter.items.get(index).getStatus() == 2) {
                                featureAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        featureAdapter.notifyDataSetChanged();
                    }
                    if (brandAdapter != null && brandAdapter.items != null && brandAdapter.items.size() > 0) {
                        for (int index = 0; index < brandAdapter.items.size(); index++) {
                            if (brandAdapter.items.get(index).getStatus() == 1 || brandAdapter.items.get(index).getStatus() == 2) {
                                brandAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        brandAdapter.notifyDataSetChanged();
                    }
                    if (themeAdapter != null && themeAdapter.items != null && themeAdapter.items.size() > 0) {
                        for (int index = 0; index < themeAdapter.items.size(); index++) {
                            if (themeAdapter.items.get(index).getStatus() == 1 || themeAdapter.items.get(index).getStatus() == 2) {
                                themeAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        themeAdapter.notifyDataSetChanged();
                    }
                    if (serviceAdapter != null && serviceAdapter.items != null && serviceAdapter.items.size() > 0) {
                        for (int index = 0; index < serviceAdapter.items.size(); index++) {
                            if (serviceAdapter.items.get(index).getStatus() == 1 || serviceAdapter.items.get(index).getStatus() == 2) {
                                serviceAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        serviceAdapter.notifyDataSetChanged();
                    }
                    if (facilityAdapter != null && facilityAdapter.items != null && facilityAdapter.items.size() > 0) {
                        for (int index = 0; index < facilityAdapter.items.size(); index++) {
                            if (facilityAdapter.items.get(index).getStatus() == 1 || facilityAdapter.items.get(index).getStatus() == 2) {
                                facilityAdapter.items.get(index).setStatus(0);
                                if (selectedReset) {
                                    selectedReset = false;
                                }
                            }
                        }
                        facilityAdapter.notifyDataSetChanged();
                    }
                    String priceLeftStr = drawer_price_left.getText().toString();
                    String priceRightStr = drawer_price_right.getText().toString();
                    if (!TextUtils.isEmpty(priceLeftStr)) {
                        drawer_price_left.setText("");
                        priceMin = 0;
                        if (selectedReset) {
                            selectedReset = false;
                        }
                    }
                    if (!TextUtils.isEmpty(priceRightStr)) {
                        drawer_price_right.setText("");
                        priceMax = 0;
                        if (selectedReset) {
                            selectedReset = false;
                        }
                    }
                    // With nothing to reset the drawer just closes. Otherwise it stays open with
                    // the picks cleared, and the list reloads only when applied chips existed,
                    // e.g. an unconfirmed pick with no chips is cleared without a reload.
                    if (selectedReset) {
                        drawer_layout.closeDrawer(Gravity.END);
                    } else {
                        if (selectedCleared) {//如果有已选筛选项就清空
                            clearAllFilters();
                        }
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Turns items with status 2 (set by a tap in the drawer) back to 0 across the seven sections,
     * leaving status 1 items as they are, then syncs the chip rows with selectedFilters. The
     * section adapters are not notified here; refreshFilterAdapters does that.
     */
    public void resetSelectedStatus() {
        if (playSubjectAdapter != null && playSubjectAdapter.items != null && playSubjectAdapter.items.size() > 0) {
            for (int index = 0; index < playSubjectAdapter.items.size(); index++) {
                if (playSubjectAdapter.items.get(index).getStatus() == 2) {
                    playSubjectAdapter.items.get(index).setStatus(0);
                }
            }
        }
        if (categoryAdapter != null && categoryAdapter.items != null && categoryAdapter.items.size() > 0) {
            for (int index = 0; index < categoryAdapter.items.size(); index++) {
                if (categoryAdapter.items.get(index).getStatus() == 2) {
                    categoryAdapter.items.get(index).setStatus(0);
                }
            }
        }
        if (featureAdapter != null && featureAdapter.items != null && featureAdapter.items.size() > 0) {
            for (int index = 0; index < featureAdapter.items.size(); index++) {
                if (featureAdapter.items.get(index).getStatus() == 2) {
                    featureAdapter.items.get(index).setStatus(0);
                }
            }
        }
        if (brandAdapter != null && brandAdapter.items != null && brandAdapter.items.size() > 0) {
            for (int index = 0; index < brandAdapter.items.size(); index++) {
                if (brandAdapter.items.get(index).getStatus() == 2) {
                    brandAdapter.items.get(index).setStatus(0);
                }
            }
        }
        if (themeAdapter != null && themeAdapter.items != null && themeAdapter.items.size() > 0) {
            for (int index = 0; index < themeAdapter.items.size(); index++) {
                if (themeAdapter.items.get(index).getStatus() == 2) {
                    themeAdapter.items.get(index).setStatus(0);
                }
            }
        }
        if (serviceAdapter != null && serviceAdapter.items != null && serviceAdapter.items.size() > 0) {
            for (int index = 0; index < serviceAdapter.items.size(); index++) {
                if (serviceAdapter.items.get(index).getStatus() == 2) {
                    serviceAdapter.items.get(index).setStatus(0);
                }
            }
        }
        if (facilityAdapter != null && facilityAdapter.items != null && facilityAdapter.items.size() > 0) {
            for (int index = 0; index < facilityAdapter.items.size(); index++) {
                if (facilityAdapter.items.get(index).getStatus() == 2) {
                    facilityAdapter.items.get(index).setStatus(0);
                }
            }
        }
        // With chips, both rows are shown and the chip adapter is refreshed from selectedFilters;
        // with an empty list both rows are hidden.
        if (selectedFilters != null && selectedFilters.size() > 0) {
            filter_show_filter_layout_bottom.setVisibility(View.VISIBLE);
            filter_show_filter_layout.setVisibility(View.VISIBLE);
            filterSelectAdapter.items = selectedFilters;
            filterSelectAdapter.notifyDataSetChanged();
        } else {
            if (selectedFilters != null && selectedFilters.size() == 0) {
                filter_show_filter_layout_bottom.setVisibility(View.GONE);
                filter_show_filter_layout.setVisibility(View.GONE);
                filterSelectAdapter.items = selectedFilters;
            }
        }
        // Redraws the whole content view after the visibility changes.
        contentView.invalidate();
    }

    /**
     * Refreshes the non-empty section adapters and copies priceMin and priceMax back into the
     * price fields.
     */
    public void refreshFilterAdapters() {
        if (playSubjectAdapter != null && playSubjectAdapter.items != null && playSubjectAdapter.items.size() > 0) {
            playSubjectAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null && categoryAdapter.items != null && categoryAdapter.items.size() > 0) {
            categoryAdapter.notifyDataSetChanged();
        }
        if (featureAdapter != null && featureAdapter.items != null && featureAdapter.items.size() > 0) {
            featureAdapter.notifyDataSetChanged();
        }
        if (brandAdapter != null && brandAdapter.items != null && brandAdapter.items.size() > 0) {
            brandAdapter.notifyDataSetChanged();
        }
        if (themeAdapter != null && themeAdapter.items != null && themeAdapter.items.size() > 0) {
            themeAdapter.notifyDataSetChanged();
        }
        if (serviceAdapter != null && serviceAdapter.items != null && serviceAdapter.items.size() > 0) {
            serviceAdapter.notifyDataSetChanged();
        }
        if (facilityAdapter != null && facilityAdapter.items != null && facilityAdapter.items.size() > 0) {
            facilityAdapter.notifyDataSetChanged();
        }
        //价格
        if (priceMin == 0 && priceMax == 0) {
            // Price fields follow the bounds with 0 meaning empty: both 0 clears both fields, both
            // non-zero fills both, and with one zero only that field is cleared, e.g. priceMin 0
            // and priceMax 300 clears the left field and leaves the right text as it was.
            drawer_price_left.setText("");
            drawer_price_right.setText("");
        } else {
            if (priceMax != 0 && priceMin != 0) {
                drawer_price_left.setText(priceMin + "");
                drawer_price_right.setText(priceMax + "");
            } else {
                if (priceMin == 0) {
                    drawer_price_left.setText("");
                }
                if (priceMax == 0) {
                    drawer_price_right.setText("");
                }
            }
        }
    }

    /**
     * Unpicks every item of the seven sections (status 1 and 2 alike), zeroes both price bounds,
     * empties selectedFilters and reloads page 1 with paging re-enabled. It hides only the top
     * chip row, and only when selectedFilters had entries.
     */
    public void clearAllFilters() { //清理所有筛选控件
        if (playSubjectAdapter != null && playSubjectAdapter.items != null && playSubjectAdapter.items.size() > 0) {
            for (int index = 0; index < playSubjectAdapter.items.size(); index++) {
                playSubjectAdapter.items.get(index).setStatus(0);
            }
        }
        if (categoryAdapter != null && categoryAdapter.items != null && categoryAdapter.items.size() > 0) {
            for (int index = 0; index < categoryAdapter.items.size(); index++) {
                categoryAdapter.items.get(index).setStatus(0);
            }
        }
        if (featureAdapter != null && featureAdapter.items != null && featureAdapter.items.size() > 0) {
            for (int index = 0; index < featureAdapter.items.size(); index++) {
                featureAdapter.items.get(index).setStatus(0);
            }
        }
        if (brandAdapter != null && brandAdapter.items != null && brandAdapter.items.size() > 0) {
            for (int index = 0; index < brandAdapter.items.size(); index++) {
                brandAdapter.items.get(index).setStatus(0);
            }
        }
        if (themeAdapter != null && themeAdapter.items != null && themeAdapter.items.size() > 0) {
            for (int index = 0; index < themeAdapter.items.size(); index++) {
                themeAdapter.items.get(index).setStatus(0);
            }
        }
        if (serviceAdapter != null && serviceAdapter.items != null && serviceAdapter.items.size() > 0) {
            for (int index = 0; index < serviceAdapter.items.size(); index++) {
                serviceAdapter.items.get(index).setStatus(0);
            }
        }
        if (facilityAdapter != null && facilityAdapter.items != null && facilityAdapter.items.size() > 0) {
            for (int index = 0; index < facilityAdapter.items.size(); index++) {
                facilityAdapter.items.get(index).setStatus(0);
            }
        }
        // Zeroing both bounds means a later refreshFilterAdapters empties both price fields.
        priceMin = priceMax = 0;
        if (selectedFilters != null && selectedFilters.size() > 0) {
            selectedFilters.clear();
            filter_show_filter_layout.setVisibility(View.GONE);
        }
        // Page 1 and canLoadMore are reset before the reload so paging restarts from the first
        // page.
        getPresenter().currentPage = 1;
        canLoadMore = true;
        getPresenter().loadProductList();
    }

    /**
     * 绑定列表、头部和筛选数据
     */
    private void renderData() {
        // Binds a freshly loaded result set; runs from message 1. pageStatus becomes 1 when the
        // response carries a banner and 2 otherwise, and updateTopBarStyle applies the matching
        // bar style before the lists are bound.
        if (getPresenter().productListReceive.getProductBannerReceive() != null) {
            getPresenter().pageStatus = 1;
        } else {
            getPresenter().pageStatus = 2;
        }
        updateTopBarStyle(getPresenter().pageStatus);
        // A non-empty product list shows the grid and hides the empty view; the visibility checks
        // avoid setting a state the view already has.
        if (getPresenter().productList != null && getPresenter().productList.size() > 0) {
            if (data_recyclerview.getVisibility() != View.VISIBLE) {
                data_recyclerview.setVisibility(View.VISIBLE);
            }
            if (nodata_layout.getVisibility() != View.GONE) {
                nodata_layout.setVisibility(View.GONE);
            }

            // The grid adapter is created on first use and afterwards pointed at the presenter's
            // current productList.
            if (productListAdapter == null) {
                productListAdapter = new ShowList553Adapter(this, data_recyclerview, getPresenter().productList, pageName);
                data_recyclerview.setAdapter(productListAdapter);
            } else {
                productListAdapter.products = getPresenter().productList;
                productListAdapter.notifyDataSetChanged();
            }
            // Footer: on the last page (currentPage >= totalPages, e.g. page 3 of 3) the adapter's
            // no-argument footer text is set; before that it shows 加载更多, "load more".
            if (getPresenter().currentPage >= getPresenter().totalPages) {
                productListAdapter.changeFooterText();
            } else {
                productListAdapter.changeFooterText("加载更多");
            }
        } else {
            if (data_recyclerview.getVisibility() != View.GONE) {
                data_recyclerview.setVisibility(View.GONE);
            }
            if (nodata_layout.getVisibility() != View.VISIBLE) {
                nodata_layout.setVisibility(View.VISIBLE);
            }
            // With no results the list area is set to fill its parent, and the message depends on
            // whether chips are applied.
            LinearLayout.LayoutParams dclllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            data_control_layout.setLayoutParams(dclllp);
            // With chips applied the text suggests filtering again; otherwise it quotes
            // searchContent and suggests trying another keyword.
            if (selectedFilters != null && selectedFilters.size() != 0) {
                nodata_text.setText("很抱歉，没有找到符合条件的旅游产品\n您可以尝试重新筛选");
            } else {
                nodata_text.setText("很抱歉，没有找到\"" + getPresenter().searchContent + "\"相关旅游产品您可以尝试修改关键词重新搜索");
            }
        }
        // Banner present: header and recommendation strip are shown and filled from
        // ProductBannerReceive's title, label, description and list title.
        if (getPresenter().productListReceive.getProductBannerReceive() != null) {
            head_layout.setVisibility(View.VISIBLE);
            tuijian_layout.setVisibility(View.VISIBLE);
            ProductBannerReceive pbr = getPresenter().productListReceive.getProductBannerReceive();
            product_showlis_head_title.setText(pbr.getHeadTitle());
            head_label.setText(pbr.getHeadLabel());
            head_desc.setText(pbr.getHeadDesc());
            tuijian_text.setText(pbr.getListTitle());
            String imgUrl = getPresenter().productListReceive.getProductBannerReceive().getHeadImageUrl();
            // A non-empty image URL is rewritten by buildImageUrl and loaded with a listener that
            // also derives the scroll thresholds; without a URL head_img gets a bundled drawable
            // and the thresholds keep their values.
            if (imgUrl != null && imgUrl.length() > 0) { // 当有图的时候听图的
                try {
                    imgUrl = ScreenUtil.getInstance().buildImageUrl(this, imgUrl, 1, 0, 1);
                    imageLoader.loadUrlWithListener(ProductShowList553Activity.this, head_img, imgUrl, new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object o, Target target, boolean b) {
                            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.desti_default_img2);
                            blurBackground = blurHeaderImageFallback(bitmap, topBarHeight + topInset);
                            top_background_img.setImageBitmap(blurBackground);
                            // Example: head_img's bottom at 750 with topInset 60 gives 750 - 60 -
                            // 80 = 610.
                            scrollThreshold = head_img.getBottom() - topInset - 80;
                            product_showlis_head_title.getLocationOnScreen(titleLocation);
                            // Title's screen y minus topInset minus half the bar height: a title
                            // at y 600 with inset 60 and bar 120 gives 480. On this path the value
                            // is stored even when zero or negative.
                            titleThreshold = titleLocation[1] - topInset - (topBarHeight / 2);
                            head_desc.getLocationOnScreen(descLocation);
                            descThreshold = descLocation[1] - topInset - (topBarHeight / 2);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, boolean b, boolean b2) {
                            // By Glide 3's RequestListener signature b is isFromMemoryCache and b2
                            // isFirstResource; the header is updated only when either is true.
                            // Returning false lets Glide also deliver the resource to its target.
                            if (b2 || b) {
                                GlideBitmapDrawable loadedImage = (GlideBitmapDrawable) o;
                                Bitmap bitmap = loadedImage.getBitmap();
                                // head_img gets the loaded bitmap, and the same bitmap is blurred
                                // below for the bar background.
                                head_img.setIMageBitmap(bitmap);
                                scrollThreshold = head_img.getBottom() - topInset - 80;
                                product_showlis_head_title.getLocationOnScreen(titleLocation);
                                // Unlike the failure path, each threshold is updated only when
                                // positive, i.e. when its view sits below the bar's midline;
                                // otherwise the previous value stays.
                                if (titleLocation[1] > topInset + (topBarHeight / 2)) {
                                    titleThreshold = titleLocation[1] - topInset - (topBarHeight / 2);
                                }
                                head_desc.getLocationOnScreen(descLocation);
                                if (descLocation[1] > topInset + (topBarHeight / 2)) {
                                    descThreshold = descLocation[1] - topInset - (topBarHeight / 2);
                                }
                                // blurHeaderImage blurs only a strip of the image when it is tall
                                // enough; see that method for the crop rule.
                                blurBackground = blurHeaderImage(bitmap, topBarHeight + topInset);
                                top_background_img.setImageBitmap(blurBackground);

                            }
                            return false;
                        }
                    });
                } catch (Throwable throwable) {
                    // Exceptions from building the URL or starting the load are logged, and
                    // head_img keeps whatever it showed before.
                    LogUtil.e(this, throwable.toString());
                }
            } else { //当没有图片的时候使用备用图片
                head_img.setImage(R.drawable.desti_default_img);
            }
        } else {
            // No banner: header and recommendation strip are hidden here; the strip may still be
            // shown by the recommendProductList check at the end.
            head_layout.setVisibility(View.GONE);
            tuijian_layout.setVisibility(View.GONE);
        }
        // Section 01 (theAmusementThemeList, chip type 1) is shown when its list is non-empty,
        // with an expand control when it has more than six items.
        if (getPresenter().theAmusementThemeList != null && getPresenter().theAmusementThemeList.size() > 0) {
            drawer_layout_01.setVisibility(View.VISIBLE);
            drawer_title_01.setText(R.string.playsubject);
            if (getPresenter().theAmusementThemeList.size() > 6) {
                drawer_openorclose_01_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_01_layout.setVisibility(View.GONE);
            }

            if (playSubjectAdapter == null) {
                //填内容前需要填先对应上之前选中的状态
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    // Before binding, items whose ID equals the ID of a chip with status 1 get
                    // status 1, so applied filters show as picked in the new list.
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().theAmusementThemeList.size(); index1++) {
                            if (selectedFilters.get(index).getID() != null && selectedFilters.get(index).getID().equals(getPresenter().theAmusementThemeList.get(index1).getID()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().theAmusementThemeList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                playSubjectAdapter = new ProductFilterAdapter(this, getPresenter().theAmusementThemeList);
                drawer_recyclerview_01.setAdapter(playSubjectAdapter);
            } else {
                // Reuse path: the same ID matching, then the adapter is pointed at the new list
                // and refreshed.
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().theAmusementThemeList.size(); index1++) {
                        if (selectedFilters.get(index).getID() != null && selectedFilters.get(index).getID().equals(getPresenter().theAmusementThemeList.get(index1).getID()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().theAmusementThemeList.get(index1).setStatus(1);
                        }
                    }
                }
                playSubjectAdapter.items = getPresenter().theAmusementThemeList;
                playSubjectAdapter.notifyDataSetChanged();
            }
            // The listener is set again on every bind; it hides the keyboard and enforces this
            // section's limit of three picks.
            playSubjectAdapter.setClickListener(new ProductFilterAdapter.FilterClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    // selectedPositions is rebuilt with the index of each item in this section
                    // that has status 1 or 2.
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                        selectedPositions.clear();
                    }
                    for (int i = 0; i < playSubjectAdapter.items.size(); i++) {
                        if (playSubjectAdapter.items.get(i).getStatus() == 1 || playSubjectAdapter.items.get(i).getStatus() == 2) {
                            selectedPositions.add(i);
                        }
                    }

                    // With three items already picked, tapping an unpicked item (status 0) only
                    // shows a toast, while tapping one of the three still unpicks it.
                    if (selectedPositions.size() >= 3 && productFilterItemStatus.getStatus() == 0) {//最多能够选中三个
                        Toast.makeText(ProductShowList553Activity.this, "最多只能选择3个", Toast.LENGTH_SHORT).show();
                    } else {
                        // The toggle follows the tapped view's selected state: a selected view
                        // becomes status 0 with view b hidden, otherwise status 2 with b shown;
                        // the item is then written back at its position.
                        if (v.isSelected() == true) {
                            v.setSelected(false);
                            productFilterItemStatus.setStatus(0);
                            b.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            b.setVisibility(View.VISIBLE);
                            productFilterItemStatus.setStatus(2);
                        }
                        playSubjectAdapter.items.set(position, productFilterItemStatus);
                    }
                }
            });
        } else {
            drawer_layout_01.setVisibility(View.GONE);
        }
        // Section 02 (scenicList, chip type 2) follows the same pattern as section 01 but matches
        // chips by content instead of ID.
        if (getPresenter().scenicList != null && getPresenter().scenicList.size() > 0) {
            drawer_layout_02.setVisibility(View.VISIBLE);
            if (getPresenter().scenicList.size() > 6) {
                drawer_openorclose_02_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_02_layout.setVisibility(View.GONE);
            }
            if (categoryAdapter == null) {
                // Items whose content equals that of a chip with status 1 are marked 1 before the
                // adapter is created.
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().scenicList.size(); index1++) {
                            if (selectedFilters.get(index).getContent() != null && selectedFilters.get(index).getContent().equals(getPresenter().scenicList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().scenicList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                categoryAdapter = new ProductFilterDrawerAdapter(this, getPresenter().scenicList);
                drawer_recyclerview_02.setAdapter(categoryAdapter);
            } else {
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().scenicList.size(); index1++) {
                        if (selectedFilters.get(index).getContent().equals(getPresenter().scenicList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().scenicList.get(index1).setStatus(1);
                        }
                    }
                }
                categoryAdapter.items = getPresenter().scenicList;
                categoryAdapter.notifyDataSetChanged();
            }
            // Same three-pick rule and toggle as section 01.
            categoryAdapter.setOnItemClickListener(new ProductFilterDrawerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                        selectedPositions.clear();
                    }
                    for (int i = 0; i < categoryAdapter.items.size(); i++) {
                        if (categoryAdapter.items.get(i).getStatus() == 1 || categoryAdapter.items.get(i).getStatus() == 2) {
                            selectedPositions.add(i);
                        }
                    }

                    if (selectedPositions.size() >= 3 && productFilterItemStatus.getStatus() == 0) {//最多能够选中三个
                        Toast.makeText(ProductShowList553Activity.this, "最多只能选择3个", Toast.LENGTH_SHORT).show();
                    } else {
                        if (v.isSelected() == true) {
                            v.setSelected(false);
                            productFilterItemStatus.setStatus(0);
                            b.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            b.setVisibility(View.VISIBLE);
                            productFilterItemStatus.setStatus(2);
                        }
                        categoryAdapter.items.set(position, productFilterItemStatus);
                    }
                }
            });
        } else {
            drawer_layout_02.setVisibility(View.GONE);
        }
        // Section 04 (departDateList, chip type 4), matched to chips by content.
        if (getPresenter().departDateList != null && getPresenter().departDateList.size() > 0) {
            drawer_layout_04.setVisibility(View.VISIBLE);
            if (getPresenter().departDateList.size() > 6) {
                drawer_openorclose_04_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_04_layout.setVisibility(View.GONE);
            }
            if (featureAdapter == null) {
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().departDateList.size(); index1++) {
                            if (selectedFilters.get(index).getContent() != null && selectedFilters.get(index).getContent().equals(getPresenter().departDateList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().departDateList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                featureAdapter = new ProductFilterDrawerListAdapter(this, getPresenter().departDateList);
                drawer_recyclerview_04.setAdapter(featureAdapter);
            } else {
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().departDateList.size(); index1++) {
                        if (selectedFilters.get(index).getContent().equals(getPresenter().departDateList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().departDateList.get(index1).setStatus(1);
                        }
                    }
                }
                featureAdapter.items = getPresenter().departDateList;
                featureAdapter.notifyDataSetChanged();
            }
            // Section 04's listener has no pick limit: taps toggle an item between status 0 and 2
            // freely.
            featureAdapter.setOnItemClickListener(new ProductFilterDrawerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    if (v.isSelected() == true) {
                        v.setSelected(false);
                        productFilterItemStatus.setStatus(0);
                        b.setVisibility(View.GONE);
                    } else {
                        v.setSelected(true);
                        b.setVisibility(View.VISIBLE);
                        productFilterItemStatus.setStatus(2);
                    }
                    featureAdapter.items.set(position, productFilterItemStatus);
                }
            });
        } else {
            drawer_layout_04.setVisibility(View.GONE);
        }
        // Section 05 (dayTripsList, chip type 5), matched to chips by content.
        if (getPresenter().dayTripsList != null && getPresenter().dayTripsList.size() > 0) {
            drawer_layout_05.setVisibility(View.VISIBLE);
            if (getPresenter().dayTripsList.size() > 6) {
                drawer_openorclose_05_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_05_layout.setVisibility(View.GONE);
            }
            if (brandAdapter == null) {
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().dayTripsList.size(); index1++) {
                            if (selectedFilters.get(index).getContent() != null && selectedFilters.get(index).getContent().equals(getPresenter().dayTripsList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().dayTripsList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                brandAdapter = new ProductFilterYearTrimAdapter(this, getPresenter().dayTripsList);
                drawer_recyclerview_05.setAdapter(brandAdapter);
            } else {
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().dayTripsList.size(); index1++) {
                        if (selectedFilters.get(index).getContent().equals(getPresenter().dayTripsList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().dayTripsList.get(index1).setStatus(1);
                        }
                    }
                }
                brandAdapter.items = getPresenter().dayTripsList;
                brandAdapter.notifyDataSetChanged();
            }
            // Section 05 keeps the three-pick limit.
            brandAdapter.setOnItemClickListener(new ProductFilterYearTrimAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                        selectedPositions.clear();
                    }
                    for (int i = 0; i < brandAdapter.items.size(); i++) {
                        if (brandAdapter.items.get(i).getStatus() == 1 || brandAdapter.items.get(i).getStatus() == 2) {
                            selectedPositions.add(i);
                        }
                    }

                    if (selectedPositions.size() >= 3 && productFilterItemStatus.getStatus() == 0) {//最多能够选中三个
                        Toast.makeText(ProductShowList553Activity.this, "最多只能选择3个", Toast.LENGTH_SHORT).show();
                    } else {
                        if (v.isSelected() == true) {
                            v.setSelected(false);
                            productFilterItemStatus.setStatus(0);
                            b.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            b.setVisibility(View.VISIBLE);
                            productFilterItemStatus.setStatus(2);
                        }
                        brandAdapter.items.set(position, productFilterItemStatus);
                    }
                }
            });
        } else {
            drawer_layout_05.setVisibility(View.GONE);
        }
        // Section 06 (destinationTypeList, chip type 6), matched to chips by content.
        if (getPresenter().destinationTypeList != null && getPresenter().destinationTypeList.size() > 0) {
            drawer_layout_06.setVisibility(View.VISIBLE);
            if (getPresenter().destinationTypeList.size() > 6) {
                drawer_openorclose_06_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_06_layout.setVisibility(View.GONE);
            }
            if (themeAdapter == null) {
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().destinationTypeList.size(); index1++) {
                            if (selectedFilters.get(index).getContent() != null && selectedFilters.get(index).getContent().equals(getPresenter().destinationTypeList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().destinationTypeList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                themeAdapter = new ProductFilterDrawerStatusAdapter(this, getPresenter().destinationTypeList);
                drawer_recyclerview_06.setAdapter(themeAdapter);
            } else {
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().destinationTypeList.size(); index1++) {
                        if (selectedFilters.get(index).getContent().equals(getPresenter().destinationTypeList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().destinationTypeList.get(index1).setStatus(1);
                        }
                    }
                }
                themeAdapter.items = getPresenter().destinationTypeList;
                themeAdapter.notifyDataSetChanged();
            }
            // Section 06 keeps the three-pick limit.
            themeAdapter.setOnItemClickListener(new ProductFilterDrawerStatusAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                        selectedPositions.clear();
                    }
                    for (int i = 0; i < themeAdapter.items.size(); i++) {
                        if (themeAdapter.items.get(i).getStatus() == 1 || themeAdapter.items.get(i).getStatus() == 2) {
                            selectedPositions.add(i);
                        }
                    }

                    if (selectedPositions.size() >= 3 && productFilterItemStatus.getStatus() == 0) {//最多能够选中三个
                        Toast.makeText(ProductShowList553Activity.this, "最多只能选择3个", Toast.LENGTH_SHORT).show();
                    } else {
                        if (v.isSelected() == true) {
                            v.setSelected(false);
                            productFilterItemStatus.setStatus(0);
                            b.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            b.setVisibility(View.VISIBLE);
                            productFilterItemStatus.setStatus(2);
                        }
                        themeAdapter.items.set(position, productFilterItemStatus);
                    }
                }
            });
        } else {
            drawer_layout_06.setVisibility(View.GONE);
        }
        // Section 07 (cruisesCompanyList, chip type 7), matched to chips by content.
        if (getPresenter().cruisesCompanyList != null && getPresenter().cruisesCompanyList.size() > 0) {
            drawer_layout_07.setVisibility(View.VISIBLE);
            if (getPresenter().cruisesCompanyList.size() > 6) {
                drawer_openorclose_07_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_07_layout.setVisibility(View.GONE);
            }
            if (serviceAdapter == null) {
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().cruisesCompanyList.size(); index1++) {
                            if (selectedFilters.get(index).getContent() != null && selectedFilters.get(index).getContent().equals(getPresenter().cruisesCompanyList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().cruisesCompanyList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                serviceAdapter = new ProductFilterDrawerSelectAdapter(this, getPresenter().cruisesCompanyList);
                drawer_recyclerview_07.setAdapter(serviceAdapter);
            } else {
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().cruisesCompanyList.size(); index1++) {
                        if (selectedFilters.get(index).getContent().equals(getPresenter().cruisesCompanyList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().cruisesCompanyList.get(index1).setStatus(1);
                        }
                    }
                }
                serviceAdapter.items = getPresenter().cruisesCompanyList;
                serviceAdapter.notifyDataSetChanged();
            }
            // Section 07 keeps the three-pick limit.
            serviceAdapter.setOnItemClickListener(new ProductFilterDrawerSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                        selectedPositions.clear();
                    }
                    for (int i = 0; i < serviceAdapter.items.size(); i++) {
                        if (serviceAdapter.items.get(i).getStatus() == 1 || serviceAdapter.items.get(i).getStatus() == 2) {
                            selectedPositions.add(i);
                        }
                    }

                    if (selectedPositions.size() >= 3 && productFilterItemStatus.getStatus() == 0) {//最多能够选中三个
                        Toast.makeText(ProductShowList553Activity.this, "最多只能选择3个", Toast.LENGTH_SHORT).show();
                    } else {
                        if (v.isSelected() == true) {
                            v.setSelected(false);
                            productFilterItemStatus.setStatus(0);
                            b.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            b.setVisibility(View.VISIBLE);
                            productFilterItemStatus.setStatus(2);
                        }
                        serviceAdapter.items.set(position, productFilterItemStatus);
                    }
                }
            });
        } else {
            drawer_layout_07.setVisibility(View.GONE);
        }
        // Section 08 (cruisesPortList, chip type 8), matched to chips by content.
        if (getPresenter().cruisesPortList != null && getPresenter().cruisesPortList.size() > 0) {
            drawer_layout_08.setVisibility(View.VISIBLE);
            if (getPresenter().cruisesPortList.size() > 6) {
                drawer_openorclose_08_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_08_layout.setVisibility(View.GONE);
            }
            if (facilityAdapter == null) {
                if (selectedFilters != null && selectedFilters.size() != 0) {
                    for (int index = 0; index < selectedFilters.size(); index++) {
                        for (int index1 = 0; index1 < getPresenter().cruisesPortList.size(); index1++) {
                            if (selectedFilters.get(index).getContent() != null && selectedFilters.get(index).getContent().equals(getPresenter().cruisesPortList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                            {
                                getPresenter().cruisesPortList.get(index1).setStatus(1);
                            }
                        }
                    }
                }
                facilityAdapter = new ProductFilterDrawerBindAdapter(this, getPresenter().cruisesPortList);
                drawer_recyclerview_08.setAdapter(facilityAdapter);
            } else {
                for (int index = 0; index < selectedFilters.size(); index++) {
                    for (int index1 = 0; index1 < getPresenter().cruisesPortList.size(); index1++) {
                        if (selectedFilters.get(index).getContent().equals(getPresenter().cruisesPortList.get(index1).getContent()) && selectedFilters.get(index).getStatus() == 1)
                        {
                            getPresenter().cruisesPortList.get(index1).setStatus(1);
                        }
                    }
                }
                facilityAdapter.items = getPresenter().cruisesPortList;
                facilityAdapter.notifyDataSetChanged();
            }
            // Section 08 keeps the three-pick limit.
            facilityAdapter.setOnItemClickListener(new ProductFilterDrawerBindAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View b, int position, ProductFilterItemStatus productFilterItemStatus) {
                    ActivityHelper.hideSoftInput(ProductShowList553Activity.this);
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                        selectedPositions.clear();
                    }
                    for (int i = 0; i < facilityAdapter.items.size(); i++) {
                        if (facilityAdapter.items.get(i).getStatus() == 1 || facilityAdapter.items.get(i).getStatus() == 2) {
                            selectedPositions.add(i);
                        }
                    }

                    if (selectedPositions.size() >= 3 && productFilterItemStatus.getStatus() == 0) {//最多能够选中三个
                        Toast.makeText(ProductShowList553Activity.this, "最多只能选择3个", Toast.LENGTH_SHORT).show();
                    } else {
                        if (v.isSelected() == true) {
                            v.setSelected(false);
                            productFilterItemStatus.setStatus(0);
                            b.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            b.setVisibility(View.VISIBLE);
                            productFilterItemStatus.setStatus(2);
                        }
                        facilityAdapter.items.set(position, productFilterItemStatus);
                    }
                }
            });
        } else {
            drawer_layout_08.setVisibility(View.GONE);
        }
        // Runs after the banner branch and updateTopBarStyle, so this check has the final say on
        // tuijian_layout's visibility.
        if (getPresenter().recommendProductList != null && getPresenter().recommendProductList.size() > 0) {
            tuijian_layout.setVisibility(View.VISIBLE);
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendAdapter(this, getPresenter().recommendProductList, pageName);
                tuijian_recyclerview.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.products = getPresenter().recommendProductList;
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            tuijian_layout.setVisibility(View.GONE);
        }
        //标题
        if (getPresenter().title != null && !getPresenter().title.equals("")) {
            // Title: the presenter's title when non-empty, otherwise searchContent limited to
            // eight ems.
            title_text.setText(getPresenter().title);
        } else {
            title_text.setMaxEms(8);
            title_text.setText(getPresenter().searchContent);
        }
        // bottom_filter, hidden by resetFilterTexts, becomes visible once the data is bound.
        if (bottom_filter.getVisibility() != View.VISIBLE) {
            bottom_filter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds the product grid, the seven drawer sections and the recommendation strip from the
     * presenter's current lists; runs from message 4. Unlike renderData it does not restore chip
     * status, set item click listeners, touch the header, empty view or footer, so a section
     * adapter created here gets its listener on a later renderData.
     */
    private void refreshAdapters() {
        //数据
        if (productListAdapter == null) {
            // The grid adapter is created or updated even when the list is empty; there is no
            // switch to the empty view here.
            productListAdapter = new ShowList553Adapter(this, data_recyclerview, getPresenter().productList, pageName);
            data_recyclerview.setAdapter(productListAdapter);
        } else {
            productListAdapter.products = getPresenter().productList;
            productListAdapter.notifyDataSetChanged();
        }
        //进行筛选菜单子项的绑定数据显示
        if (getPresenter().theAmusementThemeList != null && getPresenter().theAmusementThemeList.size() > 0) {
            // Sections are shown, hidden and given expand controls by the same size rules as in
            // renderData: non-empty to show, more than six items for the expand control.
            drawer_layout_01.setVisibility(View.VISIBLE);
            drawer_title_01.setText(R.string.playsubject);
            if (getPresenter().theAmusementThemeList.size() > 6) {
                drawer_openorclose_01_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_01_layout.setVisibility(View.GONE);
            }

            if (playSubjectAdapter == null) {
                playSubjectAdapter = new ProductFilterAdapter(this, getPresenter().theAmusementThemeList);
                drawer_recyclerview_01.setAdapter(playSubjectAdapter);
            } else {
                playSubjectAdapter.items = getPresenter().theAmusementThemeList;
                playSubjectAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_01.setVisibility(View.GONE);
        }
        if (getPresenter().scenicList != null && getPresenter().scenicList.size() > 0) {
            drawer_layout_02.setVisibility(View.VISIBLE);
            if (getPresenter().scenicList.size() > 6) {
                drawer_openorclose_02_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_02_layout.setVisibility(View.GONE);
            }
            if (categoryAdapter == null) {
                categoryAdapter = new ProductFilterDrawerAdapter(this, getPresenter().scenicList);
                drawer_recyclerview_02.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.items = getPresenter().scenicList;
                categoryAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_02.setVisibility(View.GONE);
        }
        if (getPresenter().departDateList != null && getPresenter().departDateList.size() > 0) {
            drawer_layout_04.setVisibility(View.VISIBLE);
            if (getPresenter().departDateList.size() > 6) {
                drawer_openorclose_04_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_04_layout.setVisibility(View.GONE);
            }
            if (featureAdapter == null) {
                featureAdapter = new ProductFilterDrawerListAdapter(this, getPresenter().departDateList);
                drawer_recyclerview_04.setAdapter(featureAdapter);
            } else {
                featureAdapter.items = getPresenter().departDateList;
                featureAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_04.setVisibility(View.GONE);
        }
        if (getPresenter().dayTripsList != null && getPresenter().dayTripsList.size() > 0) {
            drawer_layout_05.setVisibility(View.VISIBLE);
            if (getPresenter().dayTripsList.size() > 6) {
                drawer_openorclose_05_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_05_layout.setVisibility(View.GONE);
            }
            if (brandAdapter == null) {
                brandAdapter = new ProductFilterYearTrimAdapter(this, getPresenter().dayTripsList);
                drawer_recyclerview_05.setAdapter(brandAdapter);
            } else {
                brandAdapter.items = getPresenter().dayTripsList;
                brandAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_05.setVisibility(View.GONE);
        }
        if (getPresenter().destinationTypeList != null && getPresenter().destinationTypeList.size() > 0) {
            drawer_layout_06.setVisibility(View.VISIBLE);
            if (getPresenter().destinationTypeList.size() > 6) {
                drawer_openorclose_06_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_06_layout.setVisibility(View.GONE);
            }
            if (themeAdapter == null) {
                themeAdapter = new ProductFilterDrawerStatusAdapter(this, getPresenter().destinationTypeList);
                drawer_recyclerview_06.setAdapter(themeAdapter);
            } else {
                themeAdapter.items = getPresenter().destinationTypeList;
                themeAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_06.setVisibility(View.GONE);
        }
        if (getPresenter().cruisesCompanyList != null && getPresenter().cruisesCompanyList.size() > 0) {
            drawer_layout_07.setVisibility(View.VISIBLE);
            if (getPresenter().cruisesCompanyList.size() > 6) {
                drawer_openorclose_07_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_07_layout.setVisibility(View.GONE);
            }
            if (serviceAdapter == null) {
                serviceAdapter = new ProductFilterDrawerSelectAdapter(this, getPresenter().cruisesCompanyList);
                drawer_recyclerview_07.setAdapter(serviceAdapter);
            } else {
                serviceAdapter.items = getPresenter().cruisesCompanyList;
                serviceAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_07.setVisibility(View.GONE);
        }
        if (getPresenter().cruisesPortList != null && getPresenter().cruisesPortList.size() > 0) {
            drawer_layout_08.setVisibility(View.VISIBLE);
            if (getPresenter().cruisesPortList.size() > 6) {
                drawer_openorclose_08_layout.setVisibility(View.VISIBLE);
            } else {
                drawer_openorclose_08_layout.setVisibility(View.GONE);
            }
            if (facilityAdapter == null) {
                facilityAdapter = new ProductFilterDrawerBindAdapter(this, getPresenter().cruisesPortList);
                drawer_recyclerview_08.setAdapter(facilityAdapter);
            } else {
                facilityAdapter.items = getPresenter().cruisesPortList;
                facilityAdapter.notifyDataSetChanged();
            }
        } else {
            drawer_layout_08.setVisibility(View.GONE);
        }
        //推荐
        if (getPresenter().recommendProductList != null && getPresenter().recommendProductList.size() > 0) {
            // Recommendation strip visibility follows recommendProductList alone here.
            tuijian_layout.setVisibility(View.VISIBLE);
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendAdapter(this, getPresenter().recommendProductList, pageName);
                tuijian_recyclerview.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.products = getPresenter().recommendProductList;
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            tuijian_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置筛选菜单文字
     */
    public void resetFilterTexts(int tab) {
        // Restores tab labels by tab: 0 resets site, type and sort; 1, or any value other than 0
        // and 2, resets type and sort; 2 resets only sort. It also hides both chip rows and makes
        // bottom_filter INVISIBLE.
        Drawable drawableRight = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.jiantou_down_gray_icon));
        // One down-arrow drawable is built and set on each reset tab at three times its minimum
        // size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth() * 3, drawableRight.getMinimumHeight() * 3);
        if (tab == 0) {
            filter_site.setText(R.string.chufadi);
            filter_site.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            filter_site.setCompoundDrawables(null, null, drawableRight, null);
            filter_site_bottom.setText(R.string.chufadi);
            filter_site_bottom.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            filter_site_bottom.setCompoundDrawables(null, null, drawableRight, null);
        }
        if (tab != 2) {
            filter_type.setText(R.string.fenlei);
            filter_type.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            filter_type.setCompoundDrawables(null, null, drawableRight, null);
            filter_type_bottom.setText(R.string.fenlei);
            filter_type_bottom.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            filter_type_bottom.setCompoundDrawables(null, null, drawableRight, null);
        }
        filter_sort.setText(R.string.text_xiaoliang);
        filter_sort.setTextColor(ContextCompat.getColor(this, R.color.color_black));
        filter_sort.setCompoundDrawables(null, null, drawableRight, null);
        filter_sort_bottom.setText(R.string.text_xiaoliang);
        filter_sort_bottom.setTextColor(ContextCompat.getColor(this, R.color.color_black));
        filter_sort_bottom.setCompoundDrawables(null, null, drawableRight, null);
        // Both chip rows are hidden when either is visible.
        if (filter_show_filter_layout.getVisibility() != View.GONE || filter_show_filter_layout_bottom.getVisibility() != View.GONE) {
            filter_show_filter_layout.setVisibility(View.GONE);
            filter_show_filter_layout_bottom.setVisibility(View.GONE);
        }
        if (bottom_filter.getVisibility() != View.INVISIBLE) {
            bottom_filter.setVisibility(View.INVISIBLE);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawer_layout;
    }

    /**
     * Scratch array for bottom_filter's window position, filled by the tab click handlers.
     */
    int[] location = new int[2];

    /**
     * Maps a popup index to the bottom row's tab: 0 site, 1 type, 2 sort; any other index returns
     * null.
     */
    public TextView getFilterTextView(int index) {
        TextView textView = null;
        switch (index) {
            case 0:
                textView = filter_site_bottom;
                break;
            case 1:
                textView = filter_type_bottom;
                break;
            case 2:
                textView = filter_sort_bottom;
                break;
            default:
                break;
        }
        return textView;
    }

    public View getBottomFilterLayout() {
        return bottom_filter;
    }

    /**
     * Status 1: transparent bar over the banner, header and strip shown, white shadowed title
     * hidden until scrolled, scroll view flush with the screen top. Status 2: white bar, red
     * icons, no header or strip, black title shown at full alpha, scroll view pushed below the
     * bar. Other values change nothing. Both styles end with message 3 to scroll back to the top.
     */
    private void updateTopBarStyle(int newStatus) {
        if (newStatus == 1) {
            if (title_text.getAlpha() != 0.0f) {
                title_text.setAlpha(0.0f);
            }
            // Clearing the bar background leaves the blackDrawable that onScroll sets as the only
            // bar colour in status 1.
            top_bar.setBackgroundDrawable(null);
            if (head_layout.getVisibility() != View.VISIBLE) {
                head_layout.setVisibility(View.VISIBLE);
            }
            if (tuijian_layout.getVisibility() != View.VISIBLE) {
                tuijian_layout.setVisibility(View.VISIBLE);
            }
            if (top_back_after.getVisibility() != View.VISIBLE) {
                top_back_after.setVisibility(View.VISIBLE);
            }
            if (top_search_after.getVisibility() != View.VISIBLE) {
                top_search_after.setVisibility(View.VISIBLE);
            }
            title_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (top_background_img.getVisibility() != View.VISIBLE) {
                top_background_img.setVisibility(View.VISIBLE);
            }
            Drawable topBack = getResources().getDrawable(R.drawable.top_back_black_icon);
            top_back_front.setBackground(topBack);
            Drawable topSearch = getResources().getDrawable(R.drawable.top_search_black_icon);
            top_search_front.setBackground(topSearch);
            RelativeLayout.LayoutParams scrollViewLayoutParams = (RelativeLayout.LayoutParams) scrollview_layout.getLayoutParams();
            if (scrollViewLayoutParams.topMargin != 0) {
                scrollViewLayoutParams.setMargins(0, 0, 0, 0);
                scrollview_layout.setLayoutParams(scrollViewLayoutParams);
            }
            title_text.setShadowLayer(1.0f, 3.0f, 3.0f, ContextCompat.getColor(this, R.color.transparent_black_35));
            RelativeLayout.LayoutParams nolayoutLayoutParams = (RelativeLayout.LayoutParams) nodata_layout.getLayoutParams();
            // CENTER_IN_PARENT is added on top of the top margin set in onCreate.
            nolayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nodata_layout.setLayoutParams(nolayoutLayoutParams);
            handler.sendEmptyMessage(3);
        } else if (newStatus == 2) {
            if (title_text.getAlpha() != 1.0f) {
                title_text.setAlpha(1.0f);
            }
            top_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            Drawable topBack = getResources().getDrawable(R.drawable.top_back_red_icon);
            top_back_front.setBackground(topBack);
            Drawable topSearch = getResources().getDrawable(R.drawable.top_search_red_icon);
            top_search_front.setBackground(topSearch);
            if (head_layout.getVisibility() != View.GONE) {
                head_layout.setVisibility(View.GONE);
            }
            if (tuijian_layout.getVisibility() != View.GONE) {
                tuijian_layout.setVisibility(View.GONE);
            }
            if (top_back_after.getVisibility() != View.GONE) {
                top_back_after.setVisibility(View.GONE);
            }
            if (top_search_after.getVisibility() != View.GONE) {
                top_search_after.setVisibility(View.GONE);
            }
            title_text.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            RelativeLayout.LayoutParams scrollViewLayoutParams = (RelativeLayout.LayoutParams) scrollview_layout.getLayoutParams();
            // E.g. a 120 px bar and a 60 px inset give a 180 px top margin; the params are reset
            // only when the margin differs.
            if (scrollViewLayoutParams.topMargin != topBarHeight + topInset) {
                scrollViewLayoutParams.setMargins(0, topBarHeight + topInset, 0, 0);
                scrollview_layout.setLayoutParams(scrollViewLayoutParams);
            }
            title_text.setShadowLayer(0.0f, 3.0f, 3.0f, ContextCompat.getColor(this, R.color.transparent_black_35));
            handler.sendEmptyMessage(3);
            if (top_background_img.getVisibility() != View.INVISIBLE) {
                top_background_img.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Any key, not only back, closes the drawer and is consumed while the drawer is open or the
     * presenter's drawerState is non-zero.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        if (drawer_layout.isDrawerOpen(Gravity.END) || getPresenter().drawerState != 0) {
            drawer_layout.closeDrawer(Gravity.END);
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    /**
     * Called by scrollview_layout, and directly by the tab clicks, the global layout listener and
     * message 3. Status 1 runs the full set of fades; status 2 only places bottom_filter and
     * updates the floating controls.
     */
    @Override
    public void onScroll(int scrollY) {
        if (getPresenter().pageStatus == 1) //当有头部背景时需做滚动视觉演化
        {
            // Background alpha rises by 0.1 per tenth of scrollThreshold: with 610 the tenths are
            // 61 px, so scrollY 0 gives 0.0, 1 to 60 give 0.1, 300 (between 244 and 305) gives
            // 0.5, and 549 or more gives 1.0.
            if (scrollThreshold > 0) {
                if (scrollY == 0) {
                    top_background_img.setAlpha(0.0f);
                } else if (scrollY > 0 && scrollThreshold / 10 > scrollY) {
                    top_background_img.setAlpha(0.1f);
                } else if (scrollY >= scrollThreshold / 10 && scrollThreshold * 2 / 10 > scrollY) {
                    top_background_img.setAlpha(0.2f);
                } else if (scrollY >= scrollThreshold * 2 / 10 && scrollThreshold * 3 / 10 > scrollY) {
                    top_background_img.setAlpha(0.3f);
                } else if (scrollY >= scrollThreshold * 3 / 10 && scrollThreshold * 4 / 10 > scrollY) {
                    top_background_img.setAlpha(0.4f);
                } else if (scrollY >= scrollThreshold * 4 / 10 && scrollThreshold * 5 / 10 > scrollY) {
                    top_background_img.setAlpha(0.5f);
                } else if (scrollY >= scrollThreshold * 5 / 10 && scrollThreshold * 6 / 10 > scrollY) {
                    top_background_img.setAlpha(0.6f);
                } else if (scrollY >= scrollThreshold * 6 / 10 && scrollThreshold * 7 / 10 > scrollY) {
                    top_background_img.setAlpha(0.7f);
                } else if (scrollY >= scrollThreshold * 7 / 10 && scrollThreshold * 8 / 10 > scrollY) {
                    top_background_img.setAlpha(0.8f);
                } else if (scrollY >= scrollThreshold * 8 / 10 && scrollThreshold * 9 / 10 > scrollY) {
                    top_background_img.setAlpha(0.9f);
                } else if (scrollThreshold * 9 / 10 <= scrollY) {
                    top_background_img.setAlpha(1.0f);
                }
            }
            // bottom_filter sits at the larger of top_filter's offset and the point just under the
            // bar: with bar 120, inset 60 and top_filter at 1200, scrollY 500 keeps it at 1200,
            // while scrollY 1100 moves it to 1280, 180 px below the scrolled top.
            int top = Math.max(topBarHeight + scrollY + topInset, top_filter.getTop());
            bottom_filter.layout(0, top, bottom_filter.getWidth(), top + bottom_filter.getHeight());
            // Go-to-top appears once the page is scrolled past top_filter.
            setControlCenterVisible(scrollY > top_filter.getTop());
            if (blackDrawable == null) {
                blackDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.black));
            }
            // Bar darkness is 3825 * scrollY / 100 / scrollThreshold in integer math: with 610,
            // scrollY 300 gives 18 and scrollY 610 gives 38. Results above 127 are not applied, so
            // beyond about 3.3 thresholds the last alpha set stays.
            if (255 * 15 * scrollY / 100 / scrollThreshold >= 0 && 255 * 15 * scrollY / 100 / scrollThreshold <= 127) {
                alphaLevel = 255 * 15 * scrollY / 100 / scrollThreshold;
                blackDrawable.setAlpha(alphaLevel);
                top_bar.setBackground(blackDrawable);
            }
            // Icon alpha is 255 - 65025 * scrollY / 100 / scrollThreshold: with 610, scrollY 100
            // gives 255 - 106 = 149, scrollY 240 gives 0, and larger offsets give negative values
            // that this branch turns into 0.
            if (-255 * 255 * scrollY / 100 / scrollThreshold + 255 < 0) {
                top_back_front.getBackground().setAlpha(0);
                top_search_front.getBackground().setAlpha(0);
            }
            if (-255 * 255 * scrollY / 100 / scrollThreshold + 255 >= 0 && -255 * 255 * scrollY / 100 / scrollThreshold + 255 <= 255) {
                top_back_front.getBackground().setAlpha(-255 * 255 * scrollY / 100 / scrollThreshold + 255);
                top_search_front.getBackground().setAlpha(-255 * 255 * scrollY / 100 / scrollThreshold + 255);
            }
            // head_img.setA receives 40 - 10200 * scrollY / 100 / scrollThreshold, and only while
            // that is between 0 and 40: with 610, scrollY 0 passes 40 and scrollY 100 passes 40 -
            // 16 = 24.
            if (-40 * 255 * scrollY / 100 / scrollThreshold + 40 >= 0 && -40 * 255 * scrollY / 100 / scrollThreshold + 40 <= 40) {
                head_img.setA(-40 * 255 * scrollY / 100 / scrollThreshold + 40);
            }
            // Title cross-fade in tenths of titleThreshold: with 480 the steps are 48 px, so
            // scrollY 100 shows the bar title at 0.2 and the header title and label at 0.8, and
            // from 480 on the bar title is fully shown. While titleThreshold is 0, any offset
            // above 0 goes straight to that final state.
            if (scrollY >= 0 && scrollY <= titleThreshold / 10) {
                title_text.setAlpha(0.0f);
                product_showlis_head_title.setAlpha(1.0f);
                head_label.setAlpha(1.0f);
            } else if (scrollY >= titleThreshold / 10 && scrollY < titleThreshold * 2 / 10) {
                title_text.setAlpha(0.1f);
                product_showlis_head_title.setAlpha(0.9f);
                head_label.setAlpha(0.9f);
            } else if (scrollY >= titleThreshold * 2 / 10 && scrollY < titleThreshold * 3 / 10) {
                title_text.setAlpha(0.2f);
                product_showlis_head_title.setAlpha(0.8f);
                head_label.setAlpha(0.8f);
            } else if (scrollY >= titleThreshold * 3 / 10 && scrollY < titleThreshold * 4 / 10) {
                title_text.setAlpha(0.3f);
                product_showlis_head_title.setAlpha(0.7f);
                head_label.setAlpha(0.7f);
            } else if (scrollY >= titleThreshold * 4 / 10 && scrollY < titleThreshold * 5 / 10) {
                product_showlis_head_title.setAlpha(0.6f);
                head_label.setAlpha(0.6f);
                title_text.setAlpha(0.4f);
            } else if (scrollY >= titleThreshold * 5 / 10 && scrollY < titleThreshold * 6 / 10) {
                product_showlis_head_title.setAlpha(0.5f);
                head_label.setAlpha(0.5f);
                title_text.setAlpha(0.5f);
            } else if (scrollY >= titleThreshold * 6 / 10 && scrollY < titleThreshold * 7 / 10) {
                product_showlis_head_title.setAlpha(0.4f);
                head_label.setAlpha(0.4f);
                title_text.setAlpha(0.6f);
            } else if (scrollY >= titleThreshold * 7 / 10 && scrollY < titleThreshold * 8 / 10) {
                product_showlis_head_title.setAlpha(0.3f);
                head_label.setAlpha(0.3f);
                title_text.setAlpha(0.7f);
            } else if (scrollY >= titleThreshold * 8 / 10 && scrollY < titleThreshold * 9 / 10) {
                product_showlis_head_title.setAlpha(0.2f);
                head_label.setAlpha(0.2f);
                title_text.setAlpha(0.8f);
            } else if (scrollY >= titleThreshold * 9 / 10 && scrollY < titleThreshold) {
                product_showlis_head_title.setAlpha(0.1f);
                head_label.setAlpha(0.1f);
                title_text.setAlpha(0.9f);
            } else {
                product_showlis_head_title.setAlpha(0.0f);
                head_label.setAlpha(0.0f);
                title_text.setAlpha(1.0f);
            }
            // The description fades the same way over descThreshold, e.g. with 560, scrollY 300
            // falls in [280, 336) and gives 0.5.
            if (scrollY >= 0 && scrollY < descThreshold / 10) {
                head_desc.setAlpha(1.0f);
            } else if (scrollY >= descThreshold / 10 && scrollY < descThreshold * 2 / 10) {
                head_desc.setAlpha(0.9f);
            } else if (scrollY >= descThreshold * 2 / 10 && scrollY < descThreshold * 3 / 10) {
                head_desc.setAlpha(0.8f);
            } else if (scrollY >= descThreshold * 3 / 10 && scrollY < descThreshold * 4 / 10) {
                head_desc.setAlpha(0.7f);
            } else if (scrollY >= descThreshold * 4 / 10 && scrollY < descThreshold * 5 / 10) {
                head_desc.setAlpha(0.6f);
            } else if (scrollY >= descThreshold * 5 / 10 && scrollY < descThreshold * 6 / 10) {
                head_desc.setAlpha(0.5f);
            } else if (scrollY >= descThreshold * 6 / 10 && scrollY < descThreshold * 7 / 10) {
                head_desc.setAlpha(0.4f);
            } else if (scrollY >= descThreshold * 7 / 10 && scrollY < descThreshold * 8 / 10) {
                head_desc.setAlpha(0.3f);
            } else if (scrollY >= descThreshold * 8 / 10 && scrollY < descThreshold * 9 / 10) {
                head_desc.setAlpha(0.2f);
            } else if (scrollY >= descThreshold * 9 / 10 && scrollY < descThreshold) {
                head_desc.setAlpha(0.1f);
            } else {
                head_desc.setAlpha(0.0f);
            }
        } else if (getPresenter().pageStatus == 2) {
            // In status 2 bottom_filter is placed at scrollY in content coordinates, which keeps
            // it at the top edge of the scrolled area.
            bottom_filter.layout(0, scrollY, bottom_filter.getWidth(), scrollY + bottom_filter.getHeight());
            setControlCenterVisible(scrollY > top_filter.getTop());
        }
    }

    /**
     * Shows or hides the go-to-top button and switches the container's middle divider and the
     * history button's background drawable with it.
     */
    private void setControlCenterVisible(boolean show) {
        if (show) {
            control_center_goto_top_layout.setVisibility(View.VISIBLE);
            control_center_layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            control_center_goto_history_layout.setBackgroundResource(R.drawable.down_circle_translucent_selecotr);
        } else {
            control_center_goto_top_layout.setVisibility(View.INVISIBLE);
            control_center_layout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            control_center_goto_history_layout.setBackgroundResource(R.drawable.circle_translucent_selector);
        }
    }

    /**
     * Paging gate: onBottomArrived clears it before requesting a page, and message 4, the drawer
     * confirm and clearAllFilters set it again, so repeated bottom events send no further request
     * until then.
     */
    public boolean canLoadMore = true;

    /**
     * Reaching the bottom requests the next page through message 2, once per re-enable of
     * canLoadMore and only after the grid adapter exists.
     */
    @Override
    public void onBottomArrived() {
        if (productListAdapter != null && canLoadMore) {
            canLoadMore = false;
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Scroll-state changes of the page scroller are not used.
     */
    @Override
    public void onScrollStateChanged(ScrollView553 scrollView553, int scrollState) {
    }

    //当活动被销毁时
    @Override
    protected void onDestroy() {
        // The last blurred background is recycled and pending handler messages are dropped, so
        // queued renders, page loads or scrolls do not run after destruction.
        super.onDestroy();
        if (blurBackground != null && !blurBackground.isRecycled()) {
            blurBackground.recycle();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Blurs a loaded header image with radius 80 for the bar background. When the image is taller
     * than twice blurHeight only the strip from y = blurHeight to 2 * blurHeight is blurred, e.g.
     * blurHeight 180 on a 750 px image gives rows 180 to 359; shorter images are blurred whole.
     * API 23 and later use blurNativelyPixels, older versions blurNatively; null input or an
     * exception yields null.
     */
    private Bitmap blurHeaderImage(Bitmap cacheBitmap, int blurHeight) {
        Bitmap returnBitmap = null;
        if (cacheBitmap != null){
            final int width = cacheBitmap.getWidth();
            final int height = cacheBitmap.getHeight();
            try {
                if (height > blurHeight * 2) {
                    Bitmap croppedBitmap = Bitmap.createBitmap(cacheBitmap, 0, blurHeight, width, blurHeight);
                    if (Build.VERSION.SDK_INT >= 23) {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blurNativelyPixels(croppedBitmap, 80, true);
                    } else {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blurNatively(croppedBitmap, 80, true);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blurNativelyPixels(cacheBitmap, 80, true);
                    } else {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blurNatively(cacheBitmap, 80, true);
                    }
                }
            } catch (Exception e) {
                // 模糊失败时返回 null
            }
        }
        return returnBitmap;
    }

    /**
     * Same crop rule as blurHeaderImage, used for the bundled default image; the uncropped case
     * calls StackBlur.blur instead of the native methods, with the last argument true on API 23
     * and later and false before. Null input or an exception yields null.
     */
    private Bitmap blurHeaderImageFallback(Bitmap cacheBitmap, int blurHeight) {
        Bitmap returnBitmap = null;
        if (cacheBitmap != null){
            final int width = cacheBitmap.getWidth();
            final int height = cacheBitmap.getHeight();
            try {
                if (height > blurHeight * 2) {
                    Bitmap croppedBitmap = Bitmap.createBitmap(cacheBitmap, 0, blurHeight, width, blurHeight);
                    if (Build.VERSION.SDK_INT >= 23) {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blurNativelyPixels(croppedBitmap, 80, true);
                    } else {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blurNatively(croppedBitmap, 80, true);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blur(cacheBitmap, 80, true);
                    } else {
                        returnBitmap = net.qiujuer.genius.blur.StackBlur.blur(cacheBitmap, 80, false);
                    }
                }
            } catch (Exception ex) {
                // 模糊失败时返回 null
            }
        }
        return returnBitmap;
    }

    /**
     * Runs the activity's UI messages on the thread that created the handler, which is the thread
     * that initialises the activity's fields. It reaches the activity through a WeakReference, so
     * queued messages do not keep the activity reachable.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<ProductShowList553Activity> activityRef;

        public ActivityHandler(ProductShowList553Activity activity) {
            this.activityRef = new WeakReference<ProductShowList553Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProductShowList553Activity productShowList553Activity = activityRef.get();
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 binds a newly loaded result set through renderData.
                case 1://重新布局及重新绑定数据
                    productShowList553Activity.renderData();
                    break;
                // Message 2: on the last page it only sets the end-of-list footer; otherwise it
                // keeps the load-more footer, advances currentPage and loads, e.g. page 2 of 5
                // becomes 3. canLoadMore stays false until message 4 or a filter reset.
                case 2://加载更多网络数据
                    if (productShowList553Activity.getPresenter().currentPage >= productShowList553Activity.getPresenter().totalPages) {
                        productShowList553Activity.productListAdapter.changeFooterText();
                    } else {
                        productShowList553Activity.productListAdapter.changeFooterText("加载更多");
                        productShowList553Activity.getPresenter().currentPage++;
                        productShowList553Activity.getPresenter().loadProductList();
                    }
                    break;
                // Message 3 scrolls smoothly to the top when not already there; in status 1 it
                // restores the header title over the bar title and reruns onScroll with the offset
                // reported at that moment.
                case 3:
                    if (productShowList553Activity.scrollview_layout.getScrollY() != 0) {
                        productShowList553Activity.scrollview_layout.smoothScrollTo(0, 0);
                        if (productShowList553Activity.getPresenter().pageStatus == 1) {
                            productShowList553Activity.title_text.setAlpha(0.0f);
                            productShowList553Activity.product_showlis_head_title.setAlpha(1.0f);
                            productShowList553Activity.head_label.setAlpha(1.0f);
                            productShowList553Activity.onScroll(productShowList553Activity.scrollview_layout.getScrollY());
                        }
                    }
                    break;
                // Message 4 re-enables paging and rebinds the lists through refreshAdapters.
                case 4:
                    productShowList553Activity.canLoadMore = true;
                    productShowList553Activity.refreshAdapters();
                    break;
            }
        }
    }
}
