package com.fennemex.app.mvp.module.channelpage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.ChannelContentCommonDTO;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.mvp.model.bean.RecommendProductListBean;
import com.fennemex.app.mvp.module.channelpage.adapter.ChannelGalleryAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.DestinationRecyclerAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.SelectedTopicsAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.IndependentTravelPresenter;
import com.fennemex.app.mvp.module.home.main.adapter.RecommendPagerAdapter;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.AutoGallery;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.GradientHorizontalTextView;
import com.fennemex.app.view.ViewUtil;
import com.fennemex.app.view.coolrefreshview.CoolRefreshView;
import com.fennemex.app.view.coolrefreshview.OnPullListener;
import com.fennemex.app.view.coolrefreshview.header.DefaultGrayHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * The presenter is bound through the annotation and fetched with getPresenter(). Content
 * arrives in contentBean, from the arguments or from the presenter, and fillContent() pushes it
 * into each section.
 */
@RequiresPresenter(IndependentTravelPresenter.class)
@NBSInstrumented
public class IndependentTravelFragment extends MvpBaseFragment<IndependentTravelPresenter>
        implements View.OnClickListener {

    public Context context;
    public String channelId;
    public boolean forceLoad = false;  //强制加载Fragment

    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    @BindView(R.id.layout_reload_data)
    RelativeLayout layout_reload_data;
    @BindView(R.id.independent_scrollview)
    ScrollView layout_scrollview;                  // 总布局

    //顶部轮播
    @BindView(R.id.channel_layout_gallery)
    RelativeLayout channel_layout_gallery;         // RelativeLayout
    @BindView(R.id.channel_gallery)
    AutoGallery channel_gallery;                   // 轮播控件
    @BindView(R.id.channel_tv_banner_index)
    TextView channel_tv_banner_index;              // 当前banner下标
    private ChannelGalleryAdapter bannerAdapter;   // Banner轮播适配器
    private List<ChannelContentCommonDTO> bannerList;      // banner集合

    //目的地入口
    @BindView(R.id.rv_horizontal_entrance)
    RecyclerView rv_horizontal_entrance;          // 横向滑动的RecyclerView
    private DestinationRecyclerAdapter entranceAdapter;        // 目的地入口适配器
    private List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinationList;    // 目的地入口的集合

    //固定投放广告
    @BindView(R.id.include_channel_fixed_adv)
    LinearLayout include_channel_fixed_adv;                                      // 固定投放广告布局
    @BindView(R.id.include_channel_fixed_adv_content_layout_top)
    LinearLayout include_channel_fixed_adv_content_layout_top;                   // 固定投放1、2栏布局
    @BindView(R.id.include_channel_fixed_adv_content_layout_down)
    LinearLayout include_channel_fixed_adv_content_layout_down;                  // 固定投放3、4栏布局
    @BindView(R.id.fixed_adv_top_left)
    RoundedImageView iv_fixed_adv_top_left;                           // 顶部投放广告控件 左
    @BindView(R.id.fixed_adv_top_right)
    RoundedImageView iv_fixed_adv_top_right;                          // 顶部投放广告控件 右
    @BindView(R.id.fixed_adv_down_left)
    RoundedImageView iv_fixed_adv_down_left;                          // 底部投放广告控件 左
    @BindView(R.id.fixed_adv_down_right)
    RoundedImageView iv_fixed_adv_down_right;                         // 底部投放广告控件 右
    private List<ImageView> fixedAdvImages;

    //单项模块
    @BindView(R.id.layout_single_module)
    LinearLayout layout_single_module;           // 单项模块布局
    @BindView(R.id.ll_single_title)
    LinearLayout ll_single_title;                // 单项标题
    @BindView(R.id.layout_single_entrance)
    RelativeLayout layout_single_entrance;       // 单项入口布局
    @BindView(R.id.tv_single_title)
    GradientHorizontalTextView tv_single_title;    // 单项模块标题
    private List<View> singleEntranceViews;

    //精选专题
    @BindView(R.id.layout_selected_subject_title_layout)
    LinearLayout layout_selected_subject_title_layout;    // 精选专题title布局
    @BindView(R.id.tv_selected_topics_title)
    GradientHorizontalTextView tv_selected_topics_title;    // 精选专题标题
    @BindView(R.id.rv_selected_subject)
    RecyclerView rv_selected_subject;   // 精选专题专栏入口
    @BindView(R.id.layout_selected_subject_module)
    LinearLayout layout_selected_subject_module;  // 精选专题布局
    List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> selectedSubjectList =
            new ArrayList<>();
    SelectedTopicsAdapter selectedSubjectAdapter;

    //为你推荐
    @BindView(R.id.recommend_product_indicator_title)
    MagicIndicator recommend_product_indicator_title;             // 标题栏指示器
    @BindView(R.id.vp_recommend_product)
    CustomViewPager vp_recommend_product;          // 推荐的商品专栏
    @BindView(R.id.layout_recommend_product)
    LinearLayout layout_recommend_product;   // 推荐专栏布局
    @BindView(R.id.tv_recommend_product_title)
    GradientHorizontalTextView tv_recommend_product_title;  //为你推荐标题
    @BindView(R.id.layout_tv_recommend_product_title)
    LinearLayout layout_tv_recommend_product_title;   // 为你推荐标题布局
    private RecommendPagerAdapter pagerAdapter; // viewpager的适配器
    private List<RecommendProductListBean> recommendProductList; // 推荐商品分类集合
    private List<ChannelPageRecommendProductFragment> recommendFragments; // 推荐商品Fragment集合

    @BindView(R.id.refresh_view_independent)
    CoolRefreshView refresh_view_independent;  // 下拉刷新的布局
    private GlideImageLoader imageLoader;
    private int screenWidth;

    private String logTag = "IndependentTravel-->";  // 打印Log标记
    public ChannelPageContentReceive.ContentBean contentBean;  // 所有内容信息类
    private CommonNavigator indicatorNavigator; // 指示器navigator
    private int currentPosition = 0;             // 选种的Tab下标
    /**
     * Set in onViewCreated and cleared in onDestroyView. loadIfVisible() needs it so it never
     * touches views that don't exist yet.
     */
    private boolean viewCreated = false;          //View是否创建完成
    /**
     * Cleared in onDestroyView, so a recreated view passes the loadIfVisible() check again.
     */
    public boolean dataLoaded = false;            // 数据是否加载完成
    private View rootView;


    DefaultGrayHeader refreshHeader = new DefaultGrayHeader();    //下拉刷新的头
    /**
     * Set to 1 once a pull-to-refresh request has been sent. fillContent() then forwards the
     * result to callback once and sets it back to 0, so ordinary loads don't report a refresh
     * completion.
     */
    public int pendingRefresh = 0;   //标记进行下拉刷新


    /**
     * A message with what == 0 ends the pull-to-refresh animation; every other message is ignored.
     * This handler is cleared and nulled in onDestroy, so senders must expect it to be null
     * afterwards.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refresh_view_independent.reset(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built and none of the
        // bound fields are set.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_independent_travel, container, false);
        ButterKnife.bind(this, rootView);
        // Must run before the forceLoad check, because forceLoad is only read from the arguments
        // here.
        initArguments();
        // A forced fragment sets up and loads at once. Otherwise setup waits for loadIfVisible(),
        // so only the tab the user actually sees fetches data.
        if (forceLoad) {
            initViews();
            getPresenter().loadData();
            initListeners();
        }
        // Restores the scroll offset saved under "scrollview_flag" when a saved state is present.
        if (savedInstanceState != null) {
            if (layout_scrollview != null) {
                layout_scrollview.setScrollY(savedInstanceState.getInt("scrollview_flag"));
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;   // View创建结束
        // A visible hint that came before the view loads now.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists; loadIfVisible() checks viewCreated
        // and does nothing in that case.
        if (isVisibleToUser) {
            loadIfVisible();
        }
        if (isVisibleToUser) {
            // Auto-scroll runs only for more than one banner; a single banner stays still. The
            // gallery is stopped whenever the page is hidden.
            if (bannerList != null && bannerList.size() > 1 && channel_gallery != null) {
                channel_gallery.start();
            }
        } else {
            if (channel_gallery != null) {
                channel_gallery.stop();
            }
        }
    }

    /**
     * Runs loading only when all three hold: the page is visible, its data isn't loaded yet, and
     * its view exists. The view is set up only on its first load: initViews fills
     * singleEntranceViews, which initArguments makes anew for each view.
     */
    private void loadIfVisible() {
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            if (singleEntranceViews.isEmpty()) {
                initViews();
                initListeners();
            }
            getPresenter().loadData();
        }
    }


    /**
     * 获取传递过来的参数信息
     */
    private void initArguments() {
        // Creates all backing lists here, so the fill methods can call clear()/addAll() on them
        // without null checks.
        context = getActivity();
        bannerList = new ArrayList<>();
        recommendFragments = new ArrayList<>();
        recommendProductList = new ArrayList<>();
        destinationList = new ArrayList<>();
        imageLoader = new GlideImageLoader(context);
        singleEntranceViews = new ArrayList<>();
        fixedAdvImages = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelId");
            contentBean = arguments.getParcelable("channelBeanData");
            // When the arguments are missing, channelId and contentBean stay null and forceLoad
            // keeps its false default.
            forceLoad = arguments.getBoolean("forceLoadChannelPageData");
        }
        // 获取屏幕宽度
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
    }


    /**
     * Must run after ButterKnife.bind, since it dereferences the bound views. It also inflates the
     * three single-entry views that fillSingleModule() later fills by index.
     */
    private void initViews() {
        refresh_view_independent.intentFlag = false;
        refresh_view_independent.setPullHeader(refreshHeader);

        channel_gallery.setHorizontalFadingEdgeEnabled(false);
        bannerAdapter = new ChannelGalleryAdapter(getActivity(), bannerList);
        channel_gallery.setAdapter(bannerAdapter);
        //设置banner轮播大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) channel_layout_gallery.getLayoutParams();
        layoutParams.width = screenWidth;
        // Banner height is width × 100/190 in integer maths. For example, a 1080 px screen gives
        // 1080 × 100 / 190 = 568 px.
        layoutParams.height = screenWidth * 100 / 190;
        channel_layout_gallery.setLayoutParams(layoutParams);
        // 目的地入口
        LinearLayoutManager entranceLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_horizontal_entrance.setLayoutManager(entranceLayoutManager);
        // 设置item间距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity(), 0);
        spaceItemDecoration.setSpace(0, ScreenUtil.dip2px(context, 20.0F), ScreenUtil.dip2px(context, 36.0F),
                ScreenUtil.dip2px(context, 20.0F));
        rv_horizontal_entrance.addItemDecoration(spaceItemDecoration);
        entranceAdapter = new DestinationRecyclerAdapter(getActivity(), destinationList);
        rv_horizontal_entrance.setAdapter(entranceAdapter);
        // 固定广告
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) include_channel_fixed_adv_content_layout_top.getLayoutParams();
        // Each of the two side-by-side tiles is (width − 60) / 2 wide. The row height keeps a
        // 190:346 ratio to that width. On 1080 px: (1080 − 60) / 2 = 510, and 510 × 190 / 346 =
        // 280 px, with integer truncation at each step.
        topParams.height = (screenWidth - 60) / 2 * 190 / 346;
        topParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        include_channel_fixed_adv_content_layout_top.setLayoutParams(topParams);
        LinearLayout.LayoutParams downParams =
                (LinearLayout.LayoutParams) include_channel_fixed_adv_content_layout_down.getLayoutParams();
        // The lower row copies the top row's size, so all four tiles match, and it sits 10 dp
        // below the top row.
        downParams.height = topParams.height;
        downParams.width = topParams.width;
        downParams.setMargins(0, ScreenUtil.dip2px(context, 10.0F), 0, 0);
        include_channel_fixed_adv_content_layout_down.setLayoutParams(downParams);

        //精选专栏
        rv_selected_subject.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Turned off so this list scrolls with the outer ScrollView instead of handling scroll on
        // its own.
        rv_selected_subject.setNestedScrollingEnabled(false);
        // This adapter is not attached yet; fillSelectedSubjects() creates and attaches the one
        // that is shown.
        selectedSubjectAdapter = new SelectedTopicsAdapter(selectedSubjectList, context);

        //单项入口的添加
        int singleNum = 3;
        for (int i = 0; i < singleNum; i++) {
            //加载单项入口布局
            View singleEntrance = getActivity().getLayoutInflater().inflate(R.layout.item_channel_single_entrance, null);
            //设置布局位置RelativeLayout动态位置
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (i == 1) {
                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (i == 2) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            //先决条件，必须要先清空一下当前view附属view(必要步骤)
            ViewGroup parent = (ViewGroup) singleEntrance.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            layout_single_entrance.addView(singleEntrance, relativeParams);
            //获取单项入口的图片，改变图片大小
            ImageView single = (ImageView) singleEntrance.findViewById(R.id.iv_single);
            LinearLayout.LayoutParams singleParams = (LinearLayout.LayoutParams) single.getLayoutParams();
            // The icon is square, with width × 60/755 as its side. On 1080 px: 64800 / 755 = 85
            // px.
            singleParams.width = screenWidth * 60 / 755;
            singleParams.height = singleParams.width;
            single.setLayoutParams(singleParams);
            //添加到view集合中
            singleEntranceViews.add(singleEntrance);
        }


        //为你推荐添加数据
        vp_recommend_product.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vp_recommend_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When offline, swiping is allowed only if the current tab already has its data,
                // so the user can't swipe to a page that can't load.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    vp_recommend_product.setScrollble(true);
                } else if (recommendFragments.get(vp_recommend_product.getCurrentItem()).isLoaded()) {
                    vp_recommend_product.setScrollble(true);
                } else {
                    vp_recommend_product.setScrollble(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // The pager is told the selected page so its height follows that page's content.
                vp_recommend_product.resetHeight(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        recommend_product_indicator_title.setFocusable(false);
        vp_recommend_product.setFocusable(false);
    }


    private void initListeners() {
        //下拉刷新
        refresh_view_independent.addOnPullListener(new OnPullListener() {
            @Override
            public void onPullBegin(CoolRefreshView view) {
            }

            @Override
            public void onPositionChange(CoolRefreshView view, int lastY, int curY,int deltaY, boolean canRefresh) {
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                // Only a successful request sets pendingRefresh; when offline the loading
                // indicator is closed right away.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    getPresenter().requestData();
                    pendingRefresh = 1;
                } else {
                    ViewUtil.closeLoading(getActivity());
                }
            }

            @Override
            public void onReset(CoolRefreshView view, boolean automatic) {
            }

            @Override
            public void onPullRefreshComplete(CoolRefreshView view) {
            }

            @Override
            public void OnPullIntentActivity(CoolRefreshView view) {
            }
        });

        channel_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                // The gallery position can run past the list length, so it is reduced modulo the
                // size. For example, position 7 with 3 banners shows "2/3". The size check avoids
                // dividing by zero.
                if (bannerList.size() > 0) {
                    channel_tv_banner_index.setText((position % bannerList.size() + 1) + "/" + bannerList.size());
                }
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //banner轮播的点击效果
        com.jakewharton.rxbinding.widget.RxAdapterView.itemClicks(channel_gallery).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                onBannerChanged((Integer) o);
            }

            // Uses the same modulo mapping as the index label, so the banner that was tapped
            // matches the one opened.
            public void onBannerChanged(Integer position) {
                if (bannerList.size() > 0) {
                    position = position % bannerList.size();
                    JumpUtil.jump(context, bannerList.get(position).getAdventWordType(), bannerList.get(position).getParameter(), bannerList.get(position).getJumpUrl(), bannerList.get(position).getTitleName(), bannerList.get(position).getImageUrl(), "品类频道页-banner轮播", null);
                }
            }
        });

        //目的地入口
        entranceAdapter.setListener(new DestinationRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against an empty list, which can happen after fillDestinations() clears
                // it.
                if (destinationList.size() > 0) {
                    JumpUtil.jump(context, destinationList.get(position).getAdventWordType(), destinationList.get(position).getParameter(), destinationList.get(position).getJumpUrl(), destinationList.get(position).getTitleName(), destinationList.get(position).getImageUrl(), "品类频道页-目的地入口", null);
                }
            }
        });



        //重新加载
        setThrottledClickListener(img_reload_data, this);
    }


    /**
     * Builds one tab per recommendProductList entry and binds the tabs to the pager. It is called
     * again on every fill, replacing the previous navigator.
     */
    private void initIndicator() {
        indicatorNavigator = new CommonNavigator(context);
        indicatorNavigator.setLeftPadding(ScreenUtil.dip2px(context, 10.0F));
        indicatorNavigator.setSmoothScroll(true);
        indicatorNavigator.setSkimOver(true);
        indicatorNavigator.setReselectWhenLayout(false);
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list is treated as having no tabs.
                return recommendProductList == null ? 0 : recommendProductList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Records the position of the title view being built. onPageScrolled checks the
                // pager's current item to see whether that tab has loaded.
                currentPosition = position;
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View customTabView = LayoutInflater.from(context).inflate(R.layout.item_channel_recommend_product_indicator_text, null);
                final TextView titleText = (TextView) customTabView.findViewById(R.id.tv_indicator_title);
                titleText.setText(recommendProductList.get(position).getPositionName());
                titleView.setContentView(customTabView);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // While offline, a tab changes colour only if its fragment has loaded.
                        // This keeps tab highlighting in step with the pager, which also won't
                        // move to unloaded tabs.
                        if (NetworkUtil.isNetworkAvailable(IndependentTravelFragment.this.context)) {
                            Log.i("recommendpage", "执行了onSelect" + index);
                            titleText.setTextColor(ContextCompat.getColor(IndependentTravelFragment.this.context, R.color.channel_item_red));
                            recommend_product_indicator_title.clearFocus();
                            vp_recommend_product.clearFocus();

                        } else {
                            // recommendFragments is indexed in step with recommendProductList;
                            // both are rebuilt together in fillRecommendProducts().
                            if (recommendFragments.get(position).isLoaded()) {
                                Log.i("recommendpage", "执行了onSelect" + index);
                                titleText.setTextColor(ContextCompat.getColor(IndependentTravelFragment.this.context, R.color.channel_item_red));
                                recommend_product_indicator_title.clearFocus();
                                vp_recommend_product.clearFocus();
                            }
                        }
                    }
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (NetworkUtil.isNetworkAvailable(IndependentTravelFragment.this.context)) {
                            Log.i("recommendpage", "执行了onDeselect" + index);
                            titleText.setTextColor(ContextCompat.getColor(IndependentTravelFragment.this.context, R.color.classify_gray));

                        } else {
                            if (recommendFragments.get(position).isLoaded()) {
                                Log.i("recommendpage", "执行了onDeselect" + index);
                                titleText.setTextColor(ContextCompat.getColor(IndependentTravelFragment.this.context, R.color.classify_gray));
                            }
                        }
                    }
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Tapping a tab moves the pager only when online or when that tab's data
                        // is already loaded.
                        if (NetworkUtil.isNetworkAvailable(IndependentTravelFragment.this.context)) {
                            vp_recommend_product.setCurrentItem(position, true);
                        } else {
                            if (recommendFragments.get(position).isLoaded()) {
                                vp_recommend_product.setCurrentItem(position, true);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(IndependentTravelFragment.this.context, R.color.line_red));
                indicator.setLineWidth(ScreenUtil.dip2px(IndependentTravelFragment.this.context, 25.0F));
                indicator.setLineHeight(ScreenUtil.dip2px(IndependentTravelFragment.this.context, 2.5F));
                indicator.setRoundRadius(ScreenUtil.dip2px(IndependentTravelFragment.this.context, 5.0F));
                return indicator;
            }
        });
        recommend_product_indicator_title.setNavigator(indicatorNavigator);
        ViewPagerHelper.bind(recommend_product_indicator_title, vp_recommend_product);
    }

    //填充所有数据
    public void fillContent() {
        // With no contentBean the page keeps its current content. Otherwise all six sections are
        // filled in page order.
        if (contentBean != null) {
            //下拉刷新
            if (getPresenter().decodedResult != null && pendingRefresh == 1) {
                callback.onResult(getPresenter().decodedResult);
                pendingRefresh = 0;
            }

            fillBanner(contentBean.getAdvertisementCarouselList());
            fillDestinations(contentBean.getDestinationNavigationList());
            fillFixedAdv(contentBean.getFixedAdvertisementList());
            fillSingleModule(contentBean.getSingleProjectList());
            fillSelectedSubjects(contentBean.getSelectedSubjectList());
            fillRecommendProducts(contentBean.getRecommendProductList());
        }
    }

    private void fillSingleModule(List<ChannelContentCommonDTO> singles) {
        // An empty or null list hides the whole section. An empty first title hides only the title
        // row.
        if (singles != null && singles.size() > 0) {
            layout_single_module.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentBean.getFirstTitle())) {
                ll_single_title.setVisibility(View.VISIBLE);
                tv_single_title.setText(contentBean.getFirstTitle());
                tv_single_title.invalidate();
            } else {
                ll_single_title.setVisibility(View.GONE);
            }
            // Each inflated entry view that has an item gets the item with the same index.
            for (int i = 0; i < singleEntranceViews.size() && i < singles.size(); i++) {
                ImageView imageView = (ImageView) singleEntranceViews.get(i).findViewById(R.id.iv_single);
                TextView textView = (TextView) singleEntranceViews.get(i).findViewById(R.id.tv_single);

                textView.setText(singles.get(i).getTitleName());
                imageLoader.loadUrlWithPlaceholder(imageView, singles.get(i).getImageUrl(), R.drawable.desti_default_img2);

                // Captured in a final local so each click handler keeps its own item.
                final ChannelContentCommonDTO channelContentCommonDTO = singles.get(i);
                singleEntranceViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        JumpUtil.jump(context, channelContentCommonDTO.getAdventWordType(),
                                channelContentCommonDTO.getParameter(),
                                channelContentCommonDTO.getJumpUrl(),
                                channelContentCommonDTO.getTitleName(),
                                channelContentCommonDTO.getImageUrl(),
                                "品类频道页-单项入口", null);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        } else {
            layout_single_module.setVisibility(View.GONE);
        }
    }

    private void fillDestinations(List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations) {
        // Clears the old data first, so an empty response leaves no stale entries and hides the
        // list.
        if (destinationList.size() > 0) {
            destinationList.clear();
        }
        if (destinations != null && destinations.size() > 0) {
            rv_horizontal_entrance.setVisibility(View.VISIBLE);
            destinationList.addAll(destinations);
            // Recreates the adapter when it is missing and reuses it otherwise.
            if (entranceAdapter == null) {
                entranceAdapter = new DestinationRecyclerAdapter(getActivity(), destinationList);
                rv_horizontal_entrance.setAdapter(entranceAdapter);
            } else {
                entranceAdapter.setDestinations(destinationList);
            }
        } else {
            rv_horizontal_entrance.setVisibility(View.GONE);
        }

    }

    /**
     * 顶部广告的顶部轮播内容
     */
    private void fillBanner(final List<ChannelContentCommonDTO> banners) {
        // Clears the old banners before refilling. The gallery length and position are reset so
        // the index label restarts at "1/n".
        if (bannerList.size() > 0) {
            bannerList.clear();
        }
        if (banners != null && banners.size() > 0) {
            channel_layout_gallery.setVisibility(View.VISIBLE);
            channel_gallery.setVisibility(View.VISIBLE);
            channel_gallery.setLength(banners.size());
            channel_gallery.setSelection(0);
            bannerList.addAll(banners);
            bannerAdapter.notifyDataSetChanged();
            // Sliding and auto-scroll are turned on only for more than one banner.
            if (bannerList.size() > 1) {
                channel_gallery.setSildeStaus(true);
                channel_gallery.start();
            } else {
                channel_gallery.setSildeStaus(false);
                channel_gallery.stop();
            }
            channel_tv_banner_index.setText("1" + "/" + bannerList.size());
            channel_layout_gallery.setVisibility(View.VISIBLE);
            channel_tv_banner_index.setVisibility(View.VISIBLE);
        } else {
            channel_layout_gallery.setVisibility(View.GONE);
        }
    }


    private void fillFixedAdv(final List<ChannelContentCommonDTO> fixedAdvs) {
        // The image list is rebuilt on every fill. Its size decides how many ads are bound in the
        // loop below.
        if (fixedAdvImages.size() > 0) {
            fixedAdvImages.clear();
        }
        if (fixedAdvs != null && fixedAdvs.size() > 0) {
            include_channel_fixed_adv.setVisibility(View.VISIBLE);
            // Only 2 or 4 ads are laid out, as one or two rows. Any other count hides the block
            // and leaves fixedAdvImages empty, so the loop binds nothing.
            if (fixedAdvs.size() == 2) {
                include_channel_fixed_adv_content_layout_top.setVisibility(View.VISIBLE);
                include_channel_fixed_adv_content_layout_down.setVisibility(View.GONE);
                fixedAdvImages.add(iv_fixed_adv_top_left);
                fixedAdvImages.add(iv_fixed_adv_top_right);
            } else if (fixedAdvs.size() == 4) {
                include_channel_fixed_adv_content_layout_top.setVisibility(View.VISIBLE);
                include_channel_fixed_adv_content_layout_down.setVisibility(View.VISIBLE);
                fixedAdvImages.add(iv_fixed_adv_top_left);
                fixedAdvImages.add(iv_fixed_adv_top_right);
                fixedAdvImages.add(iv_fixed_adv_down_left);
                fixedAdvImages.add(iv_fixed_adv_down_right);
            } else {
                include_channel_fixed_adv.setVisibility(View.GONE);
            }
            for (int i = 0; i < fixedAdvImages.size(); i++) {
                imageLoader.loadUrlWithPlaceholder(fixedAdvImages.get(i), fixedAdvs.get(i).getImageUrl(), R.drawable.desti_default_img);
                // A final copy of i, so each click opens the ad at its own index.
                final int finalI = i;
                com.jakewharton.rxbinding.view.RxView.clicks(fixedAdvImages.get(i)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        ChannelContentCommonDTO fixedAdv = fixedAdvs.get(finalI);
                        JumpUtil.jump(context, fixedAdv.getAdventWordType(),
                                fixedAdv.getParameter(),
                                fixedAdv.getJumpUrl(),
                                fixedAdv.getTitleName(),
                                fixedAdv.getImageUrl(),
                                "品类频道页-固定广告", null);
                    }
                });
            }
        } else {
            include_channel_fixed_adv.setVisibility(View.GONE);
        }
    }

    private void fillSelectedSubjects(List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> subjects) {
        if (subjects == null || subjects.size() == 0) {
            layout_selected_subject_module.setVisibility(View.GONE);
            return;
        }
        layout_selected_subject_module.setVisibility(View.VISIBLE);
        //精选专题标题
        if (!TextUtils.isEmpty(contentBean.getSecondTitle())) {
            layout_selected_subject_title_layout.setVisibility(View.VISIBLE);
            tv_selected_topics_title.setText(contentBean.getSecondTitle());
        } else {
            layout_selected_subject_title_layout.setVisibility(View.GONE);
        }
        //精选专题集合
        if (selectedSubjectList != null && selectedSubjectList.size() != 0) {
            selectedSubjectList.clear();
        }
        selectedSubjectList = new ArrayList<>(subjects);
        selectedSubjectAdapter = new SelectedTopicsAdapter(selectedSubjectList, context);
        rv_selected_subject.setAdapter(selectedSubjectAdapter);
    }

    private void fillRecommendProducts(List<RecommendProductListBean> recommendProductLists) {
        if (recommendProductList.size() > 0) {
            recommendProductList.clear();
        }
        // The recommend section is rebuilt from scratch each time: tabs, pager adapter and one
        // fragment per category.
        if (recommendProductLists != null && recommendProductLists.size() > 0) {
            if (!TextUtils.isEmpty(contentBean.getThirdTitle())) {
                layout_tv_recommend_product_title.setVisibility(View.VISIBLE);
                tv_recommend_product_title.setText(contentBean.getThirdTitle());
            } else {
                layout_tv_recommend_product_title.setVisibility(View.GONE);
            }
            // The pager height is reset to the first page before the new pages are added.
            vp_recommend_product.resetHeight(0);
            setRecommendVisible(true);
            recommendProductList.addAll(recommendProductLists);
            initIndicator();
            pagerAdapter = new RecommendPagerAdapter<>(this);
            recommendFragments.clear();
            for (int i = 0; i < recommendProductLists.size(); i++) {
                ChannelPageRecommendProductFragment channelPageRecommendProductFragment = new ChannelPageRecommendProductFragment(vp_recommend_product);
                Bundle recommendBundle = new Bundle();
                recommendBundle.putInt("tabIndex", i);
                // Only the first tab is handed its data and told to load at once. The other tabs
                // get just PositionId and ChannelId to fetch with.
                if (i == 0) {
                    recommendBundle.putBoolean("forceLoad", true);
                    recommendBundle.putParcelable("RecommendProductModelBean", recommendProductLists.get(i));
                }
                recommendBundle.putString("PositionId", recommendProductLists.get(i).getPositionId());
                recommendBundle.putString("ChannelId", channelId);
                channelPageRecommendProductFragment.setArguments(recommendBundle);
                recommendFragments.add(channelPageRecommendProductFragment);
            }
            pagerAdapter.setFragments(recommendFragments);
            vp_recommend_product.setAdapter(pagerAdapter);
            vp_recommend_product.setCurrentItem(0, false);
            // The offscreen page limit equals the tab count, so every tab fragment is kept alive
            // once created.
            vp_recommend_product.setOffscreenPageLimit(recommendFragments.size());
        } else {
            setRecommendVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves a non-zero scroll offset under the same key that onCreateView reads back.
        if (layout_scrollview != null && layout_scrollview.getScrollY() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("scrollview_flag", layout_scrollview.getScrollY());
            onSaveInstanceState(bundle);
        }
        // Stops auto-scroll before dropping the reference, and the handler's pending messages are
        // removed before it is nulled.
        if (channel_gallery != null) {
            channel_gallery.stop();
            channel_gallery = null;
        }
        if (handler != null) {
            // 清空所有Message
            handler.removeCallbacksAndMessages(null);
            // 移除what为0的Message
            handler.removeMessages(0);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_reload_data:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    getPresenter().requestData();
                } else {
                    ViewUtil.closeLoading(getActivity());
                    ToastUtil.showToast(context, context.getString(R.string.check_net));
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets a recreated view pass loadIfVisible() and load again.
        dataLoaded = false;
        viewCreated = false;
    }


    private void setRecommendVisible(boolean isVisible) {
        if (isVisible) {
            layout_recommend_product.setVisibility(View.VISIBLE);
        } else {
            layout_recommend_product.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the content and the reload screen; exactly one of the two is visible.
     */
    public void showContent(boolean isShow) {
        if (isShow) {
            layout_scrollview.setVisibility(View.VISIBLE);
            layout_reload_data.setVisibility(View.GONE);
        } else {
            layout_scrollview.setVisibility(View.GONE);
            layout_reload_data.setVisibility(View.VISIBLE);
        }
    }
}
