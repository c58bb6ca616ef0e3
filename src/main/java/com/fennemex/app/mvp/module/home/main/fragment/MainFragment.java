/*
 * Builds and drives the home tab screen: it inflates the layout, binds every view with
 * ButterKnife, sets up adapters and listeners in a fixed order in onActivityCreated, and then asks
 * the presenter to refresh. Public entry points such as bindHomeData and bindLimitedBuy take raw
 * JSON strings, parse them with fastjson and spread the result over the section binders: top
 * background, grid pager, banner carousel, activity strip, theme images, recommended-product pager
 * and service phone. Most list fields are owned here and handed once to their adapters, so binders
 * clear and refill them in place rather than replacing them. The city label doubles as a trigger:
 * any text change on it scrolls to the top and reloads, and the city picker result and onResume
 * both write to it. Version upgrade prompts go through the static UiHandler with message code 10,
 * and the phone-consultation bottom dialog handles calling and online help.
 */
package com.fennemex.app.mvp.module.home.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.beam.bijection.RequiresPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.model.bean.MainContentCommonDTO;
import com.fennemex.app.mvp.model.bean.MainContentReceive;
import com.fennemex.app.mvp.model.bean.TeMaiHuiProductListReceive;
import com.fennemex.app.mvp.model.bean.TeMainHui_TmhProductListDTO;
import com.fennemex.app.mvp.model.bean.VersionInfoReceive;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.main.adapter.ActivityAdapter;
import com.fennemex.app.mvp.module.home.main.adapter.GalleryAdapter;
import com.fennemex.app.mvp.module.home.main.adapter.GridItemAdapter;
import com.fennemex.app.mvp.module.home.main.adapter.GridPagerAdapter;
import com.fennemex.app.mvp.module.home.main.adapter.LimitedBuyAdapter;
import com.fennemex.app.mvp.module.home.main.adapter.RecommendPagerAdapter;
import com.fennemex.app.mvp.module.home.main.activity.MainAdvActivity;
import com.fennemex.app.mvp.module.home.main.activity.StartCitySelectActivity;
import com.fennemex.app.mvp.module.home.main.presenter.MainFragmentPresenter;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageListActivity;
import com.fennemex.app.mvp.module.home.search.activity.Search553Activity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.activity.CaptureActivityPortraitActivity;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.LocationHelper;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.AutoGallery;
import com.fennemex.app.view.CustomDialog;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.MyDialog556;
import com.fennemex.app.view.ScrollHead;
import com.fennemex.app.view.StickyHeadScrollView;
import com.fennemex.app.view.ViewUtil;
import com.fennemex.app.view.coolrefreshview.CoolRefreshView;
import com.fennemex.app.view.coolrefreshview.OnPullListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 文件说明： 首页Tab
 */
@RequiresPresenter(MainFragmentPresenter.class)
@NBSInstrumented
public class MainFragment extends MvpBaseFragment<MainFragmentPresenter> implements View.OnClickListener,ScrollHead {

    /**
     * Pull-to-refresh container around the page. Its intentFlag field is written by
     * updateTopBackground and onPositionChange, and reset(true) is called from the host activity's
     * touch callback whenever a finger lifts.
     */
    @BindView(R.id.layout_refreshview)
    public CoolRefreshView layout_refreshview;

    @BindView(R.id.layout_view_height)
    View layout_view_height;
    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    @BindView(R.id.img_header_location)
    ImageView img_header_location;
    @BindView(R.id.tv_header_location)
    TextView tv_header_location;
    @BindView(R.id.iv_header_phone)
    ImageView iv_header_phone;

    @BindView(R.id.layout_header_message)
    RelativeLayout layout_header_message;

    @BindView(R.id.tv_message_number)
    TextView tv_message_number;

    @BindView(R.id.home_search_text)
    TextView home_search_text;

    @BindView(R.id.img_home_search_saoma)
    ImageView img_home_search_saoma;

    @BindView(R.id.layout_scrollview)
    StickyHeadScrollView layout_scrollview;


    @BindView(R.id.gallery)
    AutoGallery gallery;
    @BindView(R.id.layout_gallery)
    RelativeLayout layout_gallery;
    @BindView(R.id.tv_banner_index)
    TextView tv_banner_index;

    @BindView(R.id.vp_grid_navigator)
    ViewPager viewPagerNavigator;
    @BindView(R.id.layout_indicator)
    LinearLayout layout_indicator;


    @BindView(R.id.rv_activity)
    RecyclerView rv_activity;

    @BindView(R.id.iv_theme_style1)
    ImageView iv_theme_style1;
    @BindView(R.id.iv_theme_style2)
    RoundedImageView iv_theme_style2;
    @BindView(R.id.iv_theme_style3)
    RoundedImageView iv_theme_style3;
    @BindView(R.id.iv_theme_style4)
    RoundedImageView iv_theme_style4;
    @BindView(R.id.iv_theme_style5)
    RoundedImageView iv_theme_style5;
    @BindView(R.id.iv_theme_style6)
    RoundedImageView iv_theme_style6;
    @BindView(R.id.iv_theme_style7)
    RoundedImageView iv_theme_style7;
    @BindView(R.id.iv_theme_style8)
    RoundedImageView iv_theme_style8;
    @BindView(R.id.iv_theme_style9)
    RoundedImageView iv_theme_style9;

    @BindView(R.id.layout_theme_style1)
    LinearLayout layout_theme_style1;
    @BindView(R.id.layout_theme_style2)
    LinearLayout layout_theme_style2;
    @BindView(R.id.layout_theme_style3)
    LinearLayout layout_theme_style3;

    @BindView(R.id.layout_recommend_title)
    LinearLayout layout_recommend_title;

    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.tv_recommend_subtitle)
    TextView tv_recommend_subtitle;


    @BindView(R.id.recommend_indicator_title)
    MagicIndicator recommend_indicator_title;
    @BindView(R.id.vp_recommend_product)
    CustomViewPager vp_recommend_product;

    @BindView(R.id.layout_reload_data)
    RelativeLayout layout_reload_data;


    @BindView(R.id.rv_limited_buy)
    RecyclerView rv_limited_buy;


    /*获取首页的数据*/
    MainContentReceive homeContent;

    /*获取版本的信息*/
    public VersionInfoReceive versionInfo;
    /*是否登录*/
    boolean isLoggedIn;

    //设置广告栏或者推荐页面默认展示的数量pageSize
    private int pageSize = 8;// 每页显示的按钮个数
    //	 数据读取完毕,刷新UI
    public boolean needReload = false;

    //跳转的意图
    Intent productIntent = null;


    /**
     * Bottom-sheet dialog for phone or online consultation, built by initConsultationDialog in
     * initViews and rebuilt lazily in onClick if it is null.
     */
    MyDialog556 consultationDialog;
    /**
     * Used by the online-consultation button and by the permission result for request code 1; both
     * paths create it if it is null before calling start().
     */
    private LocationHelper locationHelper;

    private RecommendPagerAdapter recommendAdapter;
    private GalleryAdapter galleryAdapter;
    private ActivityAdapter activityAdapter;
    private GridPagerAdapter gridPagerAdapter;
    private LimitedBuyAdapter limitedBuyAdapter;
    private GlideImageLoader imageLoader;
    //根据城市的id进行读取城市数据
    public boolean cityChanged = false;
    //顶部活动的数据
    private List<MainContentCommonDTO> activityList;
    /**
     * Backing list shared with galleryAdapter; bindBanner clears and refills this same instance so
     * the adapter keeps seeing it. Gallery positions run past its size for endless scrolling, so
     * every lookup takes the position modulo its size.
     */
    private List<MainContentCommonDTO> bannerList;
    /**
     * Backing list handed to limitedBuyAdapter in initViews; bindLimitedBuy clears and refills it,
     * and item clicks index it directly by adapter position.
     */
    private List<TeMainHui_TmhProductListDTO> limitedBuyProducts;
    /**
     * Read by the indicator adapter for both its count and each tab's title. Index i here must
     * match recommendFragments index i, because the title listeners look up
     * recommendFragments.get(index) for the same tab.
     */
    private List<MainContentReceive.UzaiProductRecommendBean.TitleModelsBean> titleModels;
    /**
     * One MainRecommendProductFragment per title, rebuilt on every bindProductRecommend. The pager
     * listeners index it by the current item, so it has to hold an entry for every page the pager
     * shows.
     */
    private List<MainRecommendProductFragment> recommendFragments;
    //导航标题的指示器的
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator indicatorNavigator;
    /*广告栏榜单入口GridView*/
    private List<GridView> gridViews;
    //广告栏的标小圆点的数量
    private int indicatorCount;
    //广告栏下面标小圆点的控件
    private ImageView[] indicatorViews;
    //产品推荐获取当前标签index
    private int currentRecommendIndex = 0;

    private View rootView;
    private String fromSource;
    /**
     * Upgrade prompt created by showUpgradeDialog; onPause dismisses it and onDestroy dismisses
     * and clears it.
     */
    private CustomDialog versionDialog;

    /**
     * Returns null when there is no container, so no view is created in that case. Otherwise it
     * inflates the layout, registers a touch callback with the host, which must be a
     * HomeActivityNew because of the cast, and binds the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Only ACTION_UP is acted on: when the finger lifts, the refresh view is reset, and every
        // other action is ignored.
        HomeActivityNew.TouchCallback callback = new HomeActivityNew.TouchCallback() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        layout_refreshview.reset(true);
                        break;
                    default:
                        break;
                }
            }
        };
        ((HomeActivityNew) getActivity()).setTouchCallback(callback);
        // Must run before any @BindView field is read. The callback above only touches
        // layout_refreshview when it fires later, so registering it first is fine.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * The order of the calls matters. initData creates the lists that initViews hands to the
     * adapters, initViews creates activityAdapter and limitedBuyAdapter that initListeners
     * attaches click listeners to, and refresh comes last so that results arrive once all
     * listeners exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Hands the saved state to the base class with an empty first label and the tracking
        // screen name for this tab.
        super.onActivityCreatedForProject(savedInstanceState, "", getString(R.string.ga_main_item_1));
        initData();
        initViews();
        requestLocationPermission();
        initListeners();
        getPresenter().refresh();
    }

    /**
     * Sets mContext and the login flag, creates every backing list as an empty non-null list so
     * later size() checks work on first use, and shows the city saved from a previous session.
     */
    private void initData() {
        mContext = getActivity();
        isLoggedIn = UserInfoCheckUtil.ifLogin(mContext);
        imageLoader = new GlideImageLoader(mContext);

        bannerList = new ArrayList<>();
        activityList = new ArrayList<>();
        limitedBuyProducts = new ArrayList<>();
        titleModels = new ArrayList<>();
        recommendFragments = new ArrayList<>();
        gridViews = new ArrayList<>();
        // Reads the last chosen start city from the "StartCity" preferences and falls back to an
        // empty name. This runs before initListeners, so the text watcher on the city label is not
        // attached yet and this first write does not start a reload.
        String locaCityName = new SharedPreferencesUtils(mContext, "StartCity").getString("name", "");
        setHeaderLocation(locaCityName);
    }

    /**
     * Wires click targets through setThrottledClickListener, sizes the banner, and sets up the two
     * horizontal lists and the recommend pager with its paging gate.
     */
    private void initViews() {
        // The application object keeps a reference to the city label.
        mBaseApplicate.mStartCityBtn = tv_header_location;

        // Builds the consultation dialog up front; it reads AppConfig.servicePhone at this moment.
        initConsultationDialog();
        locationHelper = new LocationHelper(getActivity());
        setThrottledClickListener(tv_header_location, this);
        setThrottledClickListener(img_header_location, this);
        setThrottledClickListener(iv_header_phone, this);
        setThrottledClickListener(layout_header_message, this);
        setThrottledClickListener(home_search_text, this);
        setThrottledClickListener(img_home_search_saoma, this);
        setThrottledClickListener(layout_reload_data, this);


        // The top padding equals the status bar height, so the header content starts below the
        // status bar.
        layout_root.setPadding(0, ScreenUtil.getInstance().getStatusBarHeight(getActivity()), 0, 0);
        layout_scrollview.setScrollHead(this);

        viewPagerNavigator.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 无限轮播广告栏
        gallery.setHorizontalFadingEdgeEnabled(false); // 取消图片渐变模式
        galleryAdapter = new GalleryAdapter(mContext, bannerList);
        gallery.setAdapter(galleryAdapter);

        // The banner is kept at a 190:100 aspect ratio across the full screen width. For example,
        // a width of 1080 px gives a height of 1080 * 100 / 190 = 568 px after integer division.
        int mScreenWidth = ScreenUtil.getInstance().getScreenWidth(mContext);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_gallery.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenWidth * 100 / 190;

        layout_gallery.setLayoutParams(layoutParams);
        Log.i("", layoutParams.width + "---" + layoutParams.height);
        // The activity strip scrolls horizontally and has 10 dp of spacing on the top, right and
        // bottom sides and none on the left.
        rv_activity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration decoration = new SpaceItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
        decoration.setSpace(0, ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10));
        rv_activity.addItemDecoration(decoration);

        activityAdapter = new ActivityAdapter(mContext, activityList);
        rv_activity.setAdapter(activityAdapter);

        rv_limited_buy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
        spaceItemDecoration.setSpace(0, ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10));
        rv_limited_buy.addItemDecoration(spaceItemDecoration);
        // With a cache size of 0, items scrolled off screen are not kept ready and rebind when
        // they come back.
        rv_limited_buy.setItemViewCacheSize(0);

        limitedBuyAdapter = new LimitedBuyAdapter(mContext, limitedBuyProducts);
        rv_limited_buy.setAdapter(limitedBuyAdapter);


        // The gradient depends on the measured width, which is known only after layout, so it is
        // applied from a global layout listener. The listener is never removed, so the shader is
        // rebuilt on every layout pass.
        final ViewTreeObserver observer_recommend_title = tv_recommend_title.getViewTreeObserver();
        observer_recommend_title.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * 获取宽度
                 */
                int width = tv_recommend_title.getMeasuredWidth();//获取textView的宽度
                // The gradient runs from a quarter of the width to the full width and is clamped
                // at both ends. For example, with a width of 400 px, x 0 to 100 is solid black, it
                // fades from 100 to 400, and the end colour is reached at 400.
                LinearGradient mLinearGradient = new LinearGradient(width / 4, 0, width, 0,
                        getResources().getColor(R.color.black), getResources().getColor(R.color.gradient_end_color), Shader.TileMode.CLAMP);
                tv_recommend_title.getPaint().setShader(mLinearGradient);
            }
        });

        vp_recommend_product.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vp_recommend_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Swiping is allowed only while the network is up or the page now showing has
                // already loaded, so an offline user cannot reach pages that have no data.
                if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(vp_recommend_product.getCurrentItem()).isLoaded()) {
                    vp_recommend_product.setScrollble(true);
                } else {
                    vp_recommend_product.setScrollble(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the pager to the page just selected, since the product pages can differ
                // in height.
                vp_recommend_product.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Neither the indicator nor the pager takes focus, and the title listener clears their
        // focus again on every selection.
        recommend_indicator_title.setFocusable(false);
        vp_recommend_product.setFocusable(false);

    }

    /**
     * Builds a fresh CommonNavigator on each bind, whose tab count and titles come from
     * titleModels, and links it to the recommend pager with ViewPagerHelper so that swipes move
     * the tabs and tab taps move the pager.
     */
    private void initRecommendIndicator() {
        indicatorNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(mContext);
        indicatorNavigator.setLeftPadding(ScreenUtil.dip2px(mContext, 10));
        indicatorNavigator.setSmoothScroll(true);
        indicatorNavigator.setSkimOver(true);
        // Stops the navigator from reselecting a tab when it lays out again.
        indicatorNavigator.setReselectWhenLayout(false);
        indicatorNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleModels == null ? 0 : titleModels.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs; the selected
                // state is shown only by each title's own background.
                return null;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(final Context context, final int index) {
                // Set each time the navigator builds a title view, so it ends up holding the index
                // of the last tab built.
                currentRecommendIndex = index;
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);

                View view = LayoutInflater.from(context).inflate(R.layout.item_main_recommend_product_indicator, null);
                final LinearLayout bgLayout = (LinearLayout) view.findViewById(R.id.layout_bg);
                final TextView titleText = (TextView) view.findViewById(R.id.tv_indicator_title);
                // The title comes from the same index in titleModels, so titleModels must already
                // be filled before setNavigator triggers the build.
                titleText.setText(titleModels.get(index).getTitle());
                simplePagerTitleView.setContentView(view);
                simplePagerTitleView.setOnPagerTitleChangeListener(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        // Uses the same network-or-loaded gate as the pager, so a tab only takes
                        // the selected look (white text on a red rounded background) when its page
                        // can actually be shown.
                        if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(index).isLoaded()) {
                            Log.i("recommendpage", selectedIndex + "");
                            titleText.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.white));
                            bgLayout.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.bg_btn_red_half_round_shadow));
                            trackClick("typetab", titleModels.get(selectedIndex) + "_" + selectedIndex + "1");
                            recommend_indicator_title.clearFocus();
                            vp_recommend_product.clearFocus();
                        }
                    }

                    @Override
                    public void onDeselected(int deselectedIndex, int totalCount) {
                        // Under the same gate, a deselected tab goes back to gray text and loses
                        // both its background and its padding.
                        if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(index).isLoaded()) {
                            Log.i("recommendpage", deselectedIndex + "");
                            titleText.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.classify_gray));
                            bgLayout.setBackground(null);
                            bgLayout.setPadding(0, 0, 0, 0);
                        }
                    }

                    @Override
                    public void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap jumps straight to that page with no smooth scroll, and only under
                        // the same network-or-loaded gate.
                        if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(index).isLoaded())
                            vp_recommend_product.setCurrentItem(index, false);
                    }
                });

                return simplePagerTitleView;
            }
        });
        recommend_indicator_title.setNavigator(indicatorNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(recommend_indicator_title, vp_recommend_product);
    }

    /**
     * Asks for coarse and fine location together. RxPermissions emits a single true only when both
     * are granted.
     */
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(granted -> onLocationPermissionResult(granted));
    }

    /**
     * Handle permissions request result
     *
     * @param granted A boolean flag indicates all permissions has been granted or not
     */
    private void onLocationPermissionResult(Boolean granted) {
        // When granted, the application starts its location client. When refused, the user gets a
        // toast and the booking city cookie is set from what the app already knows.
        if (granted) {
            mBaseApplicate.initBaiduLocation();
            mBaseApplicate.mLocationClient.start();
        } else {
            ToastUtil.showToast(mContext, "请同意我们的权限，才能提供定位服务");
            WebCookieHelper.setBookingCityCookie(mContext);
        }
    }

    /**
     * Attaches the pull-to-refresh, city-change, grid-page, banner and list-click listeners. It
     * must run after initViews, because it uses the adapters created there.
     */
    private void initListeners() {
        layout_refreshview.addOnPullListener(new OnPullListener() {
            @Override
            public void onPullBegin(CoolRefreshView coolRefreshView) {

            }

            @Override
            public void onPositionChange(CoolRefreshView coolRefreshView, int i, int i1, int i2, boolean b) {
                // While the user pulls with no network, refreshing is cancelled and the
                // pull-through entry is turned off, so an offline pull neither spins nor opens a
                // page.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    layout_refreshview.postSetRefreshing(false);
                    layout_refreshview.intentFlag = false;
                }
            }

            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                // An online refresh reloads three things in parallel: the main content, the
                // limited-time products and the message count. Offline, it only closes any loading
                // dialog.
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    getPresenter().loadMainData();
                    getPresenter().loadTeMaiProducts();
                    getPresenter().loadMessages();
                } else {
                    ViewUtil.closeLoading(getActivity());
                }
            }

            @Override
            public void onReset(CoolRefreshView coolRefreshView, boolean b) {

            }

            @Override
            public void OnPullIntentActivity(CoolRefreshView coolRefreshView) {
                // A pull past the refresh range opens the drop-down entry from the last bound home
                // data. Nothing happens until bindHomeData has run and the entry exists.
                if (homeContent != null && homeContent.getUzaiDropDownMarketEntity() != null) {
                    MainContentCommonDTO bannerData = homeContent.getUzaiDropDownMarketEntity();
                    getPresenter().handleClick(bannerData.getAdventWordType(), bannerData.getWords(), bannerData.getImageJumpUrl(), bannerData.getTitleName(), bannerData.getImageUrl());
                }

            }

            @Override
            public void onPullRefreshComplete(CoolRefreshView coolRefreshView) {

            }
        });
        layout_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        tv_header_location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change on the city label comes from onActivityResult, onResume or
                // setHeaderLocation. Each one scrolls back to the top, marks the city as changed,
                // asks for a full reload and refreshes the booking city cookies.
                layout_scrollview.scrollTo(0, 0);
                cityChanged = true;
                getPresenter().reload();
                WebCookieHelper.setCityCookiesForBooking(mContext);
            }
        });
        /**
         * 首页广告栏的监听事件
         * 当切换到相应广告页时，更改对应下标小圆点的状态
         */
        viewPagerNavigator.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page dots in step with the grid pager. Only pages after the first are
                // tracked, with the page number as the value.
                selectIndicator(position);
                if (position >= 1) {
                    trackClick("toptab", position + "");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The gallery's position keeps growing as it loops, so the counter wraps it. For
                // example, position 7 with 3 banners gives 7 % 3 + 1 = 2, shown as "2/3".
                if (bannerList.size() > 0) {
                    tv_banner_index.setText((position % bannerList.size() + 1 + "/" + bannerList.size()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // RxBinding turns gallery item clicks into a stream, and throttleFirst lets only the first
        // click in any one-second window through. The emitted object is the clicked position as an
        // Integer.
        com.jakewharton.rxbinding.widget.RxAdapterView.itemClicks(gallery).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object position) {
                onBannerTick((Integer) position);
            }

            public void onBannerTick(Integer position) {
                if (bannerList.size() > 0) {
                    // The same modulo mapping as the counter: with 3 banners, position 5 opens
                    // bannerList.get(2).
                    int index = position % bannerList.size();
                    getPresenter().handleClick(bannerList.get(index).getAdventWordType(), bannerList.get(index).getWords(),
                            bannerList.get(index).getImageJumpUrl(), bannerList.get(index).getTitleName(), bannerList.get(index).getImageUrl());

                }
            }
        });

        // Each activity item opens through the presenter's handleClick with the item's type,
        // words, jump URL, title and image URL.
        activityAdapter.setOnItemClickListener(new ActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickUtil.isFastClick() && activityList.size() > 0 && activityList != null) {
                    getPresenter().handleClick(activityList.get(position).getAdventWordType(), activityList.get(position).getWords(),
                            activityList.get(position).getImageJumpUrl(), activityList.get(position).getTitleName(), activityList.get(position).getImageUrl());
                }

            }
        });

        limitedBuyAdapter.setOnItemClickListener(new LimitedBuyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    // Builds the product-detail intent from the tapped item, passing its ID, its
                    // product ID and its travel class as extras; the "from" extra is then chosen
                    // by comparing the travel class.
                    TeMainHui_TmhProductListDTO tmhProductListDTO = limitedBuyProducts.get(position);

                    productIntent = new Intent(mContext, ProductDetailUi540.class);
                    String UzaiTravelClass = limitedBuyProducts.get(position).getUzaiTravelClass();
                    productIntent.putExtra("", tmhProductListDTO.getID());
                    productIntent.putExtra("ProductID", tmhProductListDTO.getUzaiProductId());
                    productIntent.putExtra("UzaiTravelClass", UzaiTravelClass);

                    if ("".equals(UzaiTravelClass)) {
                        productIntent.putExtra("from", "");
                    } else if ("".equals(UzaiTravelClass)) {
                        productIntent.putExtra("from", "");
                    } else if ("".equals(UzaiTravelClass) || "".equals(UzaiTravelClass)) {
                        productIntent.putExtra("from", "首页->限时秒杀_自由行产品页");
                    }
                    mContext.startActivity(productIntent);
                }
            }
        });

    }


    //    选中
    private void selectIndicator(int position) {
        // Does nothing with fewer than two dots. Otherwise every dot is first set to selected and
        // then every dot except the one at position is set back to unselected, so exactly one dot
        // ends up selected.
        if (indicatorViews != null && indicatorViews.length > 1) {
            for (int i = 0; i < indicatorCount; i++) {
                indicatorViews[i].setBackgroundResource(R.drawable.desti_indicator_selected);
                if (position != i) {
                    indicatorViews[i].setBackgroundResource(R.drawable.desti_indicator_unselected);
                }
            }
        }
    }

    /**
     * The first call comes from initData before the text watcher is attached; later callers
     * trigger the watcher's reload.
     */
    public void setHeaderLocation(String cityName) {
        if (cityName.length() >= 4) {
            tv_header_location.setText(cityName.substring(0) + "..." + cityName.substring(cityName.length()));
        } else {
            tv_header_location.setText(cityName);
        }
    }

    /**
     * homeContent is assigned first because bindProductRecommend reads it again through the field.
     * Each section binder then handles a null or empty part itself, mostly by hiding that section.
     */
    public void bindHomeData(String data) {
        homeContent = JSON.parseObject(data, MainContentReceive.class);
        updateTopBackground(homeContent.getUzaiDropDownMarketEntity());
        setupGridPages(homeContent.getUzaiBusinessPortalList());
        bindBanner(homeContent.getUzaiTopCarouselList());
        bindActivityList(homeContent.getUzaiMiddleCarouselList());
        bindThemeStyles(homeContent.getUzaiThemeStyleEntity());
        bindProductRecommend(homeContent.getUzaiProductRecommend());
        saveTelePhone(homeContent.getTelePhone());
    }

    //    保存首页获取到的固定电话
    private void saveTelePhone(String telePhone) {
        //获取返回的固定的客服电话
        if (telePhone != null && !telePhone.equals("")) {
            AppConfig.servicePhone = telePhone;
        }
        //将电话保存到sp中
        SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(mContext, "kefuPhone");
        prefsHelper.putString("kefuPhone", AppConfig.servicePhone);
        if (!TextUtils.isEmpty(AppConfig.servicePhone)) {
            AppConfig.servicePhoneDigits = AppConfig.servicePhone.replace("-", "");
        }
    }

    /**
     * Without an entity, the header gets the default drop-down background and pull-through is off.
     * With an entity, it gets the remote image when there is one, and pull-through is on unless
     * the field that its type needs is empty.
     */
    private void updateTopBackground(MainContentCommonDTO uzaiDropDownMarketEntity) {
        if (uzaiDropDownMarketEntity == null) {
            layout_root.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.bg_drop_down));
            layout_refreshview.intentFlag = false;
        } else {
            int adventWordType = uzaiDropDownMarketEntity.getAdventWordType();
            String imageJumpUrl = uzaiDropDownMarketEntity.getImageJumpUrl();
            String words = uzaiDropDownMarketEntity.getWords();
            if (!TextUtils.isEmpty(uzaiDropDownMarketEntity.getImageUrl())) {
                // Glide loads the image as a 250x250 bitmap, keeps the source data in its disk
                // cache, and sets the result as the header background once it is ready.
                Glide.with(mContext)
                        .load(uzaiDropDownMarketEntity.getImageUrl())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//设置缓存
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(250, 250) {
                            @Override
                            public void onResourceReady(final Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                BitmapDrawable drawable = new BitmapDrawable(resource);
                                layout_root.setBackground(drawable);
                            }
                        });
            } else {
                layout_root.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.bg_drop_down));
            }
            // Type 1 needs a jump URL, and types 2 and 3 need words. Any other type always turns
            // pull-through on.
            if (adventWordType == 1 && TextUtils.isEmpty(imageJumpUrl)) {
                layout_refreshview.intentFlag = false;
            } else if (adventWordType == 2 && TextUtils.isEmpty(words)) {
                layout_refreshview.intentFlag = false;
            } else if (adventWordType == 3 && TextUtils.isEmpty(words)) {
                layout_refreshview.intentFlag = false;
            } else {
                layout_refreshview.intentFlag = true;
            }
        }
    }


    /**
     * Splits the entries into pages of pageSize (8) grid items. Each page's adapter receives the
     * full list plus its page index, and a tap maps back with pageIndex * 8 + position.
     */
    private void setupGridPages(final List<MainContentCommonDTO> pageItems) {
        viewPagerNavigator.setVisibility(View.VISIBLE);
        // Goes back to page 0 and drops the old grids before rebuilding, so a shorter new list
        // cannot leave the pager on a page that no longer exists.
        viewPagerNavigator.setCurrentItem(0, false);
        if (gridViews.size() > 0)
            gridViews.clear();
        // With no entries, both the grid pager and its dots are hidden, and indicatorCount and
        // indicatorViews keep their previous values.
        if (pageItems == null || pageItems.size() <= 0) {
            viewPagerNavigator.setVisibility(View.GONE);
            layout_indicator.setVisibility(View.GONE);
            return;
        }
        viewPagerNavigator.removeAllViews();
        // Rounds the page count up. For example, 10 entries give ceil(10 / 8.0) = 2 pages, and 16
        // entries give exactly 2.
        indicatorCount = (int) Math.ceil(pageItems.size() * 1.0 / pageSize);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int pageIndex = 0; pageIndex < indicatorCount; pageIndex++) {
            GridView view = (GridView) inflater.inflate(R.layout.item_main_gridview, viewPagerNavigator, false);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            GridItemAdapter adapter = new GridItemAdapter(mContext, pageItems, pageIndex);
            view.setAdapter(adapter);
            gridViews.add(view);
            final int pageIndex2 = pageIndex;
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Converts a cell on a page back to an index in the full list. For example,
                    // page 1, cell 1 is entry 1 * 8 + 1 = 9, the tenth item.
                    int index = pageIndex2 * pageSize + position;
                    getPresenter().handleClick(pageItems.get(index).getAdventWordType(), pageItems.get(index).getWords(),
                            pageItems.get(index).getImageJumpUrl(), pageItems.get(index).getTitleName(), pageItems.get(index).getImageUrl());
                }
            });


        }
        // The pager adapter is created once and later given new pages through setPages, so the
        // pager keeps the same adapter object.
        if (gridPagerAdapter != null) {
            gridPagerAdapter.setPages(gridViews);
        } else {
            gridPagerAdapter = new GridPagerAdapter(gridViews);
            viewPagerNavigator.setAdapter(gridPagerAdapter);
        }

        viewPagerNavigator.setCurrentItem(0, false);
        // Rebuilds the dots from the indicatorCount just computed.
        setupPageIndicator();
    }

    /**
     * 创建广告栏底部的小圆点，和获取广告页的数量相关，一页对应一个小圆点
     */

    private void setupPageIndicator() {
        // Creates one dot per grid page in indicatorViews, so the array length equals
        // indicatorCount, which selectIndicator relies on. With more than one page, the first dot
        // is selected and each later dot gets a 10 px left margin. With a single page, the row is
        // made INVISIBLE, keeping its space, while an empty list hides it with GONE.
        layout_indicator.removeAllViews();
        if (indicatorViews != null) {
            indicatorViews = null;
        }
        indicatorViews = new ImageView[indicatorCount];
        if (indicatorCount > 1) {
            layout_indicator.setVisibility(View.VISIBLE);
            for (int i = 0; i < indicatorCount; i++) {
                View imageView = LayoutInflater.from(mContext).inflate(R.layout.indicator_image, null).findViewById(R.id.indicator_iamge);
                imageView.setBackgroundResource(R.drawable.desti_indicator_selected);
                indicatorViews[i] = new ImageView(mContext);
                if (i == 0) {
                    indicatorViews[i].setBackgroundResource(R.drawable.desti_indicator_selected);
                } else {
                    indicatorViews[i].setBackgroundResource(R.drawable.desti_indicator_unselected);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(10, 0, 0, 0);
                    indicatorViews[i].setLayoutParams(layoutParams);
                }
                layout_indicator.addView(indicatorViews[i]);
            }
        } else {
            layout_indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refills the shared banner list in place and notifies the adapter. Autoplay runs only with
     * more than one banner, and the counter starts at "1/n". An empty or null list clears the data
     * and hides the whole banner area.
     */
    private void bindBanner(List<MainContentCommonDTO> bannerList) {
        if (this.bannerList.size() > 0)
            this.bannerList.clear();
        if (bannerList == null || bannerList.size() <= 0) {
            layout_gallery.setVisibility(View.GONE);
            return;
        }
        layout_gallery.setVisibility(View.VISIBLE);
        gallery.setVisibility(View.VISIBLE);

        // The gallery is given the real banner count, separate from the adapter data.
        gallery.setLength(bannerList.size());
        gallery.setSelection(0);
        this.bannerList.addAll(bannerList);
        this.galleryAdapter.notifyDataSetChanged();
        if (this.bannerList.size() > 1) {
            gallery.setSildeStaus(true);
            gallery.start();
        } else {
            gallery.setSildeStaus(false);
            gallery.stop();
        }
        tv_banner_index.setText(1 + "/" + this.bannerList.size());
        layout_gallery.setVisibility(View.VISIBLE);
        tv_banner_index.setVisibility(View.VISIBLE);
    }

    /**
     * A null list returns before anything is cleared, so the previous items stay on screen. An
     * empty list clears the items and hides the strip, and a non-empty list replaces them.
     */
    private void bindActivityList(List<MainContentCommonDTO> activityList) {
        if (activityList == null) {
            return;
        }
        if (this.activityList.size() > 0)
            this.activityList.clear();
        if (activityList == null || activityList.size() <= 0) {
            rv_activity.setVisibility(View.GONE);
            return;
        }
        rv_activity.setVisibility(View.VISIBLE);
        this.activityList.addAll(activityList);
        if (activityAdapter == null) {
            activityAdapter = new ActivityAdapter(getActivity(), this.activityList);
            rv_activity.setAdapter(activityAdapter);
        } else {
            activityAdapter.updateData(this.activityList);
        }
    }

    /**
     * Picks which image slots to fill from the number of styles and the layout type. Counts 1 to 4
     * use slots 1 to n for any type. Counts 5 and 6 are handled only for type 2 (slots 1 to 6) and
     * type 3 (slots 1 to 4, then 7 and 8). A count of 7 is handled only for type 3 (slots 1 to 4,
     * then 7, 8 and 9).
     */
    private void bindThemeStyles(MainContentReceive.UzaiThemeStyleEntityBean uzaiThemeStyleEntity) {
        if (uzaiThemeStyleEntity == null) {
            // Without a style entity, or with an empty list, all three theme blocks are removed
            // with GONE.
            setThemeLayoutVisibility(false, false, false);
        } else {
            final List<MainContentCommonDTO> themeStyles = uzaiThemeStyleEntity.getUzaiThemeStyles();
            if (themeStyles == null || themeStyles.size() <= 0) {
                setThemeLayoutVisibility(false, false, false);
            } else {
                int themeStyleType = uzaiThemeStyleEntity.getThemeStyleType();
                List<ImageView> themeStyleIvList = new ArrayList<>();
                if (themeStyleIvList.size() > 0) {
                    themeStyleIvList.clear();
                }
                if (themeStyles.size() == 1) {
                    themeStyleIvList.add(iv_theme_style1);
                    setThemeImageVisibility(true, false, false, false, false, false, false, false, false);
                }
                if (themeStyles.size() == 2) {
                    themeStyleIvList.add(iv_theme_style1);
                    themeStyleIvList.add(iv_theme_style2);
                    setThemeImageVisibility(true, true, false, false, false, false, false, false, false);
                }
                if (themeStyles.size() == 3) {
                    themeStyleIvList.add(iv_theme_style1);
                    themeStyleIvList.add(iv_theme_style2);
                    themeStyleIvList.add(iv_theme_style3);
                    setThemeImageVisibility(true, true, true, false, false, false, false, false, false);
                }
                if (themeStyles.size() == 4) {
                    themeStyleIvList.add(iv_theme_style1);
                    themeStyleIvList.add(iv_theme_style2);
                    themeStyleIvList.add(iv_theme_style3);
                    themeStyleIvList.add(iv_theme_style4);
                    setThemeImageVisibility(true, true, true, true, false, false, false, false, false);
                }
                // Type 1 shows only the first block, type 2 the first and second, and type 3 the
                // first and third. Any other type leaves the block visibility as it was.
                if (themeStyleType == 1) {
                    setThemeLayoutVisibility(true, false, false);
                } else if (themeStyleType == 2) {
                    setThemeLayoutVisibility(true, true, false);
                    if (themeStyles.size() == 5) {
                        themeStyleIvList.add(iv_theme_style1);
                        themeStyleIvList.add(iv_theme_style2);
                        themeStyleIvList.add(iv_theme_style3);
                        themeStyleIvList.add(iv_theme_style4);
                        themeStyleIvList.add(iv_theme_style5);
                        setThemeImageVisibility(true, true, true, true, true, false, false, false, false);
                    }
                    if (themeStyles.size() == 6) {
                        themeStyleIvList.add(iv_theme_style1);
                        themeStyleIvList.add(iv_theme_style2);
                        themeStyleIvList.add(iv_theme_style3);
                        themeStyleIvList.add(iv_theme_style4);
                        themeStyleIvList.add(iv_theme_style5);
                        themeStyleIvList.add(iv_theme_style6);
                        setThemeImageVisibility(true, true, true, true, true, true, false, false, false);
                    }
                } else if (themeStyleType == 3) {
                    setThemeLayoutVisibility(true, false, true);
                    if (themeStyles.size() == 5) {
                        themeStyleIvList.add(iv_theme_style1);
                        themeStyleIvList.add(iv_theme_style2);
                        themeStyleIvList.add(iv_theme_style3);
                        themeStyleIvList.add(iv_theme_style4);
                        // In type 3, the fifth style goes to slot 7, not slot 5. For example, 6
                        // styles fill slots 1, 2, 3, 4, 7 and 8, so style index 4 loads into
                        // iv_theme_style7.
                        themeStyleIvList.add(iv_theme_style7);
                        setThemeImageVisibility(true, true, true, true, false, false, true, false, false);
                    }
                    if (themeStyles.size() == 6) {
                        themeStyleIvList.add(iv_theme_style1);
                        themeStyleIvList.add(iv_theme_style2);
                        themeStyleIvList.add(iv_theme_style3);
                        themeStyleIvList.add(iv_theme_style4);

                        themeStyleIvList.add(iv_theme_style7);
                        themeStyleIvList.add(iv_theme_style8);
                        setThemeImageVisibility(true, true, true, true, false, false, true, true, false);
                    }
                    if (themeStyles.size() == 7) {
                        themeStyleIvList.add(iv_theme_style1);
                        themeStyleIvList.add(iv_theme_style2);
                        themeStyleIvList.add(iv_theme_style3);
                        themeStyleIvList.add(iv_theme_style4);

                        themeStyleIvList.add(iv_theme_style7);
                        themeStyleIvList.add(iv_theme_style8);
                        themeStyleIvList.add(iv_theme_style9);
                        setThemeImageVisibility(true, true, true, true, false, false, true, true, true);
                    }
                }

                // Style i always goes to the i-th view collected above, in order. A count and type
                // pair that is not listed adds no views, so no image is loaded for it.
                for (int index = 0; index < themeStyleIvList.size(); index++) {
                    imageLoader.loadUrlWithPlaceholder(themeStyleIvList.get(index), themeStyles.get(index).getImageUrl(), R.drawable.desti_default_img);
                    // The index is copied into a final local so each click handler opens its own
                    // style.
                    final int i = index;
                    themeStyleIvList.get(index).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPresenter().handleClick(themeStyles.get(i).getAdventWordType(), themeStyles.get(i).getWords(),
                                    themeStyles.get(i).getImageJumpUrl(), themeStyles.get(i).getTitleName(), themeStyles.get(i).getImageUrl());
                        }
                    });
                }

            }


        }


    }

    /**
     * Whole blocks are removed from the layout with GONE.
     */
    private void setThemeLayoutVisibility(boolean layout_theme_style1, boolean layout_theme_style2, boolean layout_theme_style3) {
        if (layout_theme_style1) {
            this.layout_theme_style1.setVisibility(View.VISIBLE);
        } else {
            this.layout_theme_style1.setVisibility(View.GONE);
        }
        if (layout_theme_style2) {
            this.layout_theme_style2.setVisibility(View.VISIBLE);
        } else {
            this.layout_theme_style2.setVisibility(View.GONE);
        }
        if (layout_theme_style3) {
            this.layout_theme_style3.setVisibility(View.VISIBLE);
        } else {
            this.layout_theme_style3.setVisibility(View.GONE);
        }


    }

    /**
     * Unused image slots become INVISIBLE rather than GONE, so they still take up their space
     * inside a visible block.
     */
    private void setThemeImageVisibility(boolean iv_theme_style1, boolean iv_theme_style2, boolean iv_theme_style3, boolean iv_theme_style4, boolean iv_theme_style5, boolean iv_theme_style6, boolean iv_theme_style7, boolean iv_theme_style8, boolean iv_theme_style9) {
        if (iv_theme_style1) {
            this.iv_theme_style1.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style1.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style2) {
            this.iv_theme_style2.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style2.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style3) {
            this.iv_theme_style3.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style3.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style4) {
            this.iv_theme_style4.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style4.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style5) {
            this.iv_theme_style5.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style5.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style6) {
            this.iv_theme_style6.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style6.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style7) {
            this.iv_theme_style7.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style7.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style8) {
            this.iv_theme_style8.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style8.setVisibility(View.INVISIBLE);
        }
        if (iv_theme_style9) {
            this.iv_theme_style9.setVisibility(View.VISIBLE);
        } else {
            this.iv_theme_style9.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null entity hides only the title row and leaves the spacer and the pager as they are.
     */
    private void bindRecommendTitle(MainContentCommonDTO uzaiProductUpTitleEntity) {
        if (uzaiProductUpTitleEntity != null) {
            layout_view_height.setVisibility(View.VISIBLE);
            layout_recommend_title.setVisibility(View.VISIBLE);
            tv_recommend_title.setText(uzaiProductUpTitleEntity.getTitleName());
            tv_recommend_subtitle.setText(uzaiProductUpTitleEntity.getWords());
        } else {
            layout_recommend_title.setVisibility(View.GONE);
        }
    }

    /**
     * The section is hidden unless there are both title models and product models, each non-empty.
     * Each bind rebuilds the indicator, the pager adapter and one fragment per title.
     */
    private void bindProductRecommend(MainContentReceive.UzaiProductRecommendBean uzaiProductRecommend) {
        if (uzaiProductRecommend == null || uzaiProductRecommend.getTitleModels() == null || uzaiProductRecommend.getTitleModels().size() == 0 || uzaiProductRecommend.getProductModel() == null || uzaiProductRecommend.getProductModel().size() == 0) {
            setRecommendVisible(false);
            return;
        }
        List<MainContentReceive.UzaiProductRecommendBean.TitleModelsBean> titleModels = uzaiProductRecommend.getTitleModels();
        if (this.titleModels.size() > 0)
            this.titleModels.clear();
        if (titleModels == null || titleModels.size() <= 0) {
            setRecommendVisible(false);
            return;
        }
        // The pager height is reset to page 0 before the new pages are attached.
        vp_recommend_product.resetHeight(0);
        setRecommendVisible(true);
        // Reads the title entity through the homeContent field, so bindHomeData must have set that
        // field first.
        bindRecommendTitle(homeContent.getUzaiProductUpTitleEntity());
        // titleModels is filled before initRecommendIndicator, because the navigator adapter reads
        // it for its count and titles.
        this.titleModels.addAll(titleModels);
        initRecommendIndicator();
        recommendAdapter = new RecommendPagerAdapter(this);
        recommendFragments.clear();
        for (int i = 0; i < this.titleModels.size(); i++) {
            MainRecommendProductFragment fragment = new MainRecommendProductFragment(vp_recommend_product);
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", i);
            // Only tab 0 is force-loaded and given its product list from productModel index 0.
            // Every tab gets its own tabIndex and PositionId.
            if (i == 0) {
                bundle.putBoolean("forceLoad", true);
                bundle.putParcelableArrayList("RecommendProductModelBean", uzaiProductRecommend.getProductModel().get(i).getUzaiProductsList());
            }

            bundle.putString("PositionId", uzaiProductRecommend.getTitleModels().get(i).getPositionId());
            fragment.setArguments(bundle);
            recommendFragments.add(fragment);
        }
        recommendAdapter.setFragments(recommendFragments);
        vp_recommend_product.setAdapter(recommendAdapter);
        vp_recommend_product.setCurrentItem(0, false);
        // The offscreen limit equals the number of tabs, so every product page stays alive once
        // created.
        vp_recommend_product.setOffscreenPageLimit(recommendFragments.size());
    }

    /**
     * Shows or hides the spacer, the title row, the tabs and the pager together.
     */
    private void setRecommendVisible(boolean visibility) {
        if (visibility) {
            layout_view_height.setVisibility(View.VISIBLE);
            layout_recommend_title.setVisibility(View.VISIBLE);
            recommend_indicator_title.setVisibility(View.VISIBLE);
            vp_recommend_product.setVisibility(View.VISIBLE);
        } else {
            layout_view_height.setVisibility(View.GONE);
            layout_recommend_title.setVisibility(View.GONE);
            recommend_indicator_title.setVisibility(View.GONE);
            vp_recommend_product.setVisibility(View.GONE);
        }

    }

    /**
     * Each branch except the phone button also checks ClickUtil.isFastClick, on top of the
     * throttled listener that delivers the click.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_search_text:
                if (!ClickUtil.isFastClick()) {
//                    搜索框
                    openSearchPage();
                }
                break;
            case R.id.layout_reload_data:
                if (!ClickUtil.isFastClick()) {
//                    重新加载网络页面
                    setReloadVisible(false);
                    ViewUtil.showLoadingDialog(((Activity) mContext));
                    getPresenter().refresh();
                }
                break;
            case R.id.tv_header_location:
            case R.id.img_header_location:
                if (!ClickUtil.isFastClick()) {//城市
                    Intent intent = new Intent(mContext, StartCitySelectActivity.class);
                    intent.putExtra("from", fromSource);
                    intent.putExtra("location", "left");
                    // Request code 200 is the one onActivityResult handles for the city picker
                    // result.
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.iv_header_phone:
                // Builds the dialog if it is missing, shows it and records a "phone" tap.
                if (consultationDialog != null) {
                    consultationDialog.show();
                } else {
                    initConsultationDialog();
                    consultationDialog.show();
                }
                trackClick("phone", "");
                break;
            case R.id.img_home_search_saoma:
                if (!ClickUtil.isFastClick()) {
                    openScanner();
                }
                break;
            case R.id.layout_header_message:
                if (!ClickUtil.isFastClick()) {
                    // The login state is checked again at tap time, because it may have changed
                    // since initData.
                    isLoggedIn = UserInfoCheckUtil.ifLogin(mContext);
                    if (isLoggedIn) {
                        productIntent = new Intent(mContext, MessageListActivity.class);
                        startActivity(productIntent);
                    } else {
                        //不是从我的页面点的
                        mBaseApplicate.ifRutrnMyUzaiPage = false;
                        // When the user is not logged in, the application flag is set to false
                        // first and then the login check runs with no response, no dialog and
                        // request value 0.
                        UserInfoCheckUtil.checkLogin(getActivity(), (CommonResponseField) null, 0, (Dialog) null, "");
                    }
                }
                break;

        }
    }

    /**
     * Exactly one of the two is visible: the reload placeholder or the scrolling content.
     */
    public void setReloadVisible(boolean visibility) {
        if (visibility) {
            layout_reload_data.setVisibility(View.VISIBLE);
            layout_scrollview.setVisibility(View.GONE);
        } else {
            layout_reload_data.setVisibility(View.GONE);
            layout_scrollview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only RESULT_OK for request 200. A non-empty city that differs from the saved name is
     * saved first and only then written to the label, so the text watcher's reload and the later
     * onResume comparison both see the new name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK && requestCode == 200) {
            Bundle extras = data.getExtras();
            String cityNameLattest = extras.getString("cityName");
            String startCityName = new SharedPreferencesUtils(mContext, "StartCity").getString("name", "");
            if (!TextUtils.isEmpty(cityNameLattest) && !cityNameLattest.trim().equals(startCityName)) {
//                保存城市名字到本地
                mBaseApplicate.locaCityName = cityNameLattest.contains("") ? cityNameLattest.replace("", "") : cityNameLattest;
                SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(mContext, "StartCity");
                prefsHelper.putString("name", mBaseApplicate.locaCityName);
                mBaseApplicate.locationCityName = mBaseApplicate.locaCityName;
                // The city id comes from the local database by name and must be a decimal string
                // for parseInt.
                CityHelper.cityId = Integer.parseInt(DaoManager.getInstance().getCityIdByName(cityNameLattest));
                tv_header_location.setText(cityNameLattest);

            }
        }
    }

    /**
     * Restarts the carousel only when there is more than one banner, reloads the message count,
     * hides the badge for logged-out users, may post the upgrade check, and resyncs the label with
     * the saved city.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 轮播图开始循环滚动
        if (bannerList != null && bannerList.size() > 1 && gallery != null)
            gallery.start();
        getPresenter().loadMessages();

        isLoggedIn = UserInfoCheckUtil.ifLogin(mContext);
        if (!isLoggedIn) {
            tv_message_number.setVisibility(View.GONE);
        }

        // Posts message 10 only when all three version fields are present, a newer version exists
        // and the installed version name starts with the main version number. UiHandler then asks
        // the presenter before any dialog is shown.
        if (versionInfo != null && versionInfo.getLastVersionNO() != null && versionInfo.getIsForceUpdate() != null && versionInfo.getLastMainVersionNO() != null && VersionUtil.hasNewVersion(ScreenUtil.getInstance().getVersionName(mContext), versionInfo.getLastVersionNO().trim()) && !"".equals(versionInfo.getIsForceUpdate().trim().toUpperCase()) && ScreenUtil.getInstance().getVersionName(mContext).startsWith(versionInfo.getLastMainVersionNO().trim())) {
            uiHandler.sendEmptyMessage(10);
        }
        String location_city = new SharedPreferencesUtils(mContext, "StartCity").getString("name", "");
        // The label is written only when it differs from the saved name, because each write fires
        // the text watcher and a full reload. For example, coming back from a screen that left the
        // city unchanged causes no reload.
        if (!tv_header_location.getText().toString().trim().equals(location_city)) {
            CityHelper.cityId = Integer.parseInt(DaoManager.getInstance().getCityIdByName(location_city));
            tv_header_location.setText(location_city);
        }
    }

    /**
     * Stops the carousel and closes any upgrade prompt while the tab is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 轮播广告栏停止滚动
        if (gallery != null)
            gallery.stop();
        if (versionDialog != null)
            versionDialog.dismiss();
    }

    /**
     * Stops the carousel, closes the dialog and clears pending handler work before the references
     * are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gallery != null) {
            gallery.stop();
            gallery = null;
        }
        if (versionDialog != null) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        if (uiHandler != null) {
            // Passing null removes every pending callback and message, including an upgrade check
            // with code 10 that has not run yet.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (gridViews != null) {
            gridViews = null;
        }
    }

    @Override
    public void stickstophead() {
    }

    @Override
    public void stickstarthead() {
    }


    /**
     * 绑定限时秒杀的数据
     *
     * @param data
     */
    public void bindLimitedBuy(String data) {
        needReload = false;
        if (limitedBuyProducts.size() > 0)
            limitedBuyProducts.clear();
        if (!TextUtils.isEmpty(data)) {
            rv_limited_buy.setVisibility(View.VISIBLE);
            if (getPresenter().refreshIntervalSeconds > 0)
                getPresenter().scheduleProductRefresh();
            List<TeMainHui_TmhProductListDTO> tmhProductList = JSON.parseObject(data, TeMaiHuiProductListReceive.class).getTmhProductList();
            if (tmhProductList != null && tmhProductList.size() > 0) {
                this.limitedBuyProducts.addAll(tmhProductList);
                limitedBuyAdapter.updateData(this.limitedBuyProducts);
            } else {
                hideLimitedBuy();
            }
        }
    }

    public void hideLimitedBuy() {
        rv_limited_buy.setVisibility(View.GONE);
    }

    /**
     * Shows the sum of activity and product messages. For example, 40 + 10 shows "50", 60 + 45 =
     * 105 shows "99+", and a total of 0 or less hides the badge.
     */
    public void updateMessageBadge(UserMessageListReceive result) {
        int tempMessageCount = result.getActivityCount() + result.getProductCount();
        if (tempMessageCount > 0 && tempMessageCount <= 99) {
            tv_message_number.setVisibility(View.VISIBLE);
            tv_message_number.setText(String.valueOf(tempMessageCount));
        } else if (tempMessageCount > 99) {
            tv_message_number.setVisibility(View.VISIBLE);
            tv_message_number.setText("99+");
        } else {
            tv_message_number.setVisibility(View.GONE);
        }

    }

    /**
     * Shown only when the three version fields are present, the enable flag is 1 and a newer
     * version exists. The title holds the latest version number, and the message is the update
     * log, or a default string when the log is empty.
     */
    private void showUpgradeDialog() {
        if (versionInfo != null && versionInfo.getLastVersionNO() != null && versionInfo.getIsForceUpdate() != null && versionInfo.getLastMainVersionNO() != null && versionInfo.getAPPleEnable() == 1 && VersionUtil.hasNewVersion(ScreenUtil.getInstance().getVersionName(mContext), versionInfo.getLastVersionNO().trim())) {

            final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("" + versionInfo.getLastVersionNO());
            if (versionInfo != null && versionInfo.getLastVersionUpdateLog() != null && versionInfo.getLastVersionUpdateLog().length() > 0) {
                builder.setMessage(versionInfo.getLastVersionUpdateLog());
            } else {
                builder.setMessage(getString(R.string.version_upgrade_msg));
            }

            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.d(TAG, "");
                    try {
                        // The trimmed download URL is encoded and handed to AppUpgradeService as
                        // the "downloadUrl" extra. Any exception here is printed, and the dialog
                        // is still dismissed.
                        String mAppDownLoadURL = VersionUtil.encodeUrl(versionInfo.getDownLoadUrl().trim());
                        Intent updateIntent = new Intent(mContext, AppUpgradeService.class);
                        updateIntent.putExtra("downloadUrl", mAppDownLoadURL);
                        getActivity().startService(updateIntent);

                        // Unless the force flag check and the main-version prefix check both pass,
                        // AppManager finishAll is called after the download starts.
                        if (!"".equals(versionInfo.getIsForceUpdate().trim().toUpperCase()) || !ScreenUtil.getInstance().getVersionName(mContext).startsWith(versionInfo.getLastMainVersionNO().trim())) {
                            AppManager.getInstance().finishAll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                }
            });


            // 判断是否强制更新
            if ("".equals(versionInfo.getIsForceUpdate().trim().toUpperCase()) && ScreenUtil.getInstance().getVersionName(mContext).startsWith(versionInfo.getLastMainVersionNO().trim())) {
                // This button exists only when both checks pass. It saves the tap time and the
                // offered version in the "updateTime" preferences with a blocking commit, then
                // closes the dialog.
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 保存点击更新的时间
                        long currentTime = DateUtil.getCurrentTime();
                        SharedPreferences sharedPreferenves = mContext.getSharedPreferences("updateTime", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenves.edit();
                        editor.putLong("clickTime", currentTime);
                        editor.putString("currentVersion", versionInfo.getLastVersionNO());
                        editor.commit();
                        dialog.dismiss();
                    }
                });

            }
            versionDialog = builder.create();
            versionDialog.show();
        }
    }

    /**
     * 弹出电话进行咨询的对话框
     */
    private void initConsultationDialog() {
        consultationDialog = new MyDialog556(mContext, R.style.dialog_style);

        View consultationView = LayoutInflater.from(mContext).inflate(R.layout.main_consultatioin_dialog, null);
        consultationDialog.setContentView(consultationView);
        TextView dialogCancel = (TextView) consultationView.findViewById(R.id.dialog_consultation_cancel);
        final RelativeLayout rootLayout = (RelativeLayout) consultationView.findViewById(R.id.dialog_consultation_root_layout);
        final LinearLayout dialogLayout = (LinearLayout) consultationView.findViewById(R.id.dialog_consultation_layout);
        TextView dialogPhone = (TextView) consultationView.findViewById(R.id.dialog_consultation_phone);
        TextView dialogOnline = (TextView) consultationView.findViewById(R.id.dialog_consultation_online);

//        实现底部弹出效果
        consultationDialog.setAnimationView(rootLayout, dialogLayout);

        // The phone text is read when the dialog is built, so a later change to
        // AppConfig.servicePhone does not appear in this view.
        dialogPhone.setText("" + AppConfig.servicePhone + "");
//        取消拨打的电话
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultationDialog.dismiss();
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("phone_detail", "");
                consultationDialog.dismiss();
            }
        });

//        电话咨询
        dialogPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions
                            .request("android.permission.CALL_PHONE")
                            .subscribe(granted -> onCallPermissionResult(granted));
                }
                // The dialog closes right away, before the permission result arrives.
                consultationDialog.dismiss();
            }

            /**
             * Handle permissions request result
             * @param granted A boolean flag indicates all permissions has been granted or not
             */
            void onCallPermissionResult(Boolean granted) {
                // The call dials the hyphen-free AppConfig.servicePhoneDigits. Writing the call
                // log afterwards is wrapped in try and catch, so a failure there only prints a
                // stack trace.
                if (granted) {
                    trackClick("phone_detail", AppConfig.servicePhoneDigits);
                    com.ptmind.sdk.PtAgent.trackEvent(mContext, "", null);
                    ((Activity) mContext).startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.servicePhoneDigits)));

                    CallLogHelper callLogHelper = new CallLogHelper();
                    try {
                        callLogHelper.record(mContext);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(mContext, "请同意我们的权限，才能提供拨打电话服务");
                }
            }
        });
//        在线咨询
        dialogOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("phone_detail", "");
                //美洽咨询
                if (locationHelper == null) {
                    locationHelper = new LocationHelper(getActivity());
                    locationHelper.start();
                } else {
                    locationHelper.start();
                }
                consultationDialog.dismiss();
            }
        });
        // Both width and height are MATCH_PARENT and gravity is bottom, so the root fills the
        // screen and the panel sits at its bottom. With setCanceledOnTouchOutside, a tap outside
        // cancels the dialog.
        android.view.WindowManager.LayoutParams dialog_window = consultationDialog.getWindow().getAttributes();

        dialog_window.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialog_window.gravity = Gravity.BOTTOM;
        dialog_window.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        consultationDialog.getWindow().setAttributes(dialog_window);
        consultationDialog.setCanceledOnTouchOutside(true);


        //设置dialog动画的显示
        consultationDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The factor animates from 1 to 0. At 0.5, for example, the panel sits half its
                // height below its resting place and the background alpha is (1 - 0.5) * 256 =
                // 128.
                com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(1f, 0f).setDuration(300L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                        float factor = (Float) animation.getAnimatedValue();
                        dialogLayout.setTranslationY(factor * dialogLayout.getHeight());
                        ((ColorDrawable) rootLayout.getBackground()).setAlpha((int) ((1 - factor) * 256));
                    }
                });
                animator.start();
            }
        });
    }

    /**
     * Only request code 1 is handled. When granted, it starts the location helper, creating it if
     * needed; when refused, it shows a toast from a string resource.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationHelper == null) {
                        locationHelper = new LocationHelper(getActivity());
                        locationHelper.start();
                    } else {
                        locationHelper.start();
                    }
                } else {
                    com.meiqia.meiqiasdk.util.MQUtils.show(mContext, R.string.mq_sdcard_no_permission);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * The extras come from fields on the presenter, along with the "from" source and type 1.
     */
    public void openAdvPage() {
        Intent intent = new Intent();
        intent.setClass(mContext, MainAdvActivity.class);
        intent.putExtra("from", fromSource);
        intent.putExtra("", getPresenter().advUrl);
        intent.putExtra("", getPresenter().advHtmlUrl);
        intent.putExtra("advTitle", getPresenter().advUrlDescribe);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Zero for both transition animations means the search screen appears with no slide.
     */
    private void openSearchPage() {
        Intent intent = new Intent(getActivity(), Search553Activity.class);
        intent.putExtra("from", fromSource);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * The scanner opens only after the CAMERA permission is granted; a refusal shows a toast.
     */
    private void openScanner() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request("android.permission.CAMERA")
                .subscribe(granted -> onCameraPermissionResult(granted));
    }

    /**
     * Handle permissions request result
     *
     * @param granted A boolean flag indicates all permissions has been granted or not
     */
    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            ScreenUtil.getInstance().trackEvent("home", "scanCode", "scanCode");
            com.ptmind.sdk.PtAgent.trackEvent(mContext, "", null);
            Intent intent = new Intent();
            intent.setClass(mContext, CaptureActivityPortraitActivity.class);
            intent.putExtra("from", fromSource + "");
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        } else {
            ToastUtil.showToast(mContext, "请同意我们的权限，才能提供服务");
        }
    }

    /**
     * The screen name joins "android_index" with the current city label text, so the same tap is
     * tracked separately per city. For example, a label of "X" gives "android_indexX".
     */
    final void trackClick(String label, String value) {
        String screenName = "android_index" + tv_header_location.getText() + "";
        ScreenUtil.getInstance().trackEvent(screenName, label, value);
    }

    /**
     * Receives message 10, which onResume posts; onDestroy clears its queue and sets this field to
     * null.
     */
    public Handler uiHandler = new UiHandler(this);

    /**
     * Static, and holds the fragment only through a WeakReference, so queued messages do not keep
     * a destroyed fragment strongly reachable.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<MainFragment> activityRef;

        public UiHandler(MainFragment activity) {
            activityRef = new WeakReference<MainFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 10 shows the upgrade dialog only when the presenter's needsUpdate returns
                // true. Any exception is caught and logged under the fragment's TAG.
                case 10:
                    // 版本更新判断
                    try {
                        if (activityRef.get().getPresenter().needsUpdate()) {
                            activityRef.get().showUpgradeDialog();
                        }
                    } catch (Exception e) {
                        LogUtil.e(activityRef.get().TAG, e.toString());
                    }
                    break;
            }

        }
    }
}
