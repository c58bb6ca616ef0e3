package com.fennemex.app.mvp.module.channelpage.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.fennemex.app.mvp.module.channelpage.adapter.OutboundDestinationAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.OutboundParentAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.SelectedTopicsAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.OutboundTravelFragmentPresenter;
import com.fennemex.app.mvp.module.home.main.adapter.RecommendPagerAdapter;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.ToastUtil;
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

import rx.functions.Action1;

/**
 * 国外频道页面.
 */
@RequiresPresenter(OutboundTravelFragmentPresenter.class)
@NBSInstrumented
public class OutboundTravelFragment extends MvpBaseFragment<OutboundTravelFragmentPresenter> implements View.OnClickListener {

	private CommonNavigator navigator;
    @BindView(R.id.include_channel_fixed_adv_content_layout_top)
    View include_channel_fixed_adv_content_layout_top;
    @BindView(R.id.include_channel_fixed_adv_content_layout_down)
    View include_channel_fixed_adv_content_layout_down;
    /**
     * 根布局.
     */
    private View rootView;
    /**
     * 刷新头部.
     */
    DefaultGrayHeader refreshHeader = new DefaultGrayHeader();
    /**
     * banner的集合.
     */
    private List<ChannelContentCommonDTO> advertisementCarouselList = new ArrayList<>();
    /**
     * 图片加载器.
     */
    private GlideImageLoader imageLoader;
    /**
     * gallery的适配器.
     */
    ChannelGalleryAdapter galleryAdapter;
    /**
     * 固定广告布局
     */
    @BindView(R.id.includ_outboundtravel_adv)
    View includ_outboundtravel_adv;
    /**
     * 上方左侧广告
     */
    @BindView(R.id.fixed_adv_top_left)
    RoundedImageView adv_top_left;
    /**
     * 上方右侧广告
     */
    @BindView(R.id.fixed_adv_top_right)
    RoundedImageView adv_top_right;
    /**
     * 底部左侧广告
     */
    @BindView(R.id.fixed_adv_down_left)
    RoundedImageView adv_down_left;
    /**
     * 底部右侧广告
     */
    @BindView(R.id.fixed_adv_down_right)
    RoundedImageView adv_down_right;
    /**
     * 整个页面的滚动布局
     */
    @BindView(R.id.outboundtravel_scrollview)
    ScrollView scrollview;
    /**
     * 整个可以进行下拉刷新的布局
     */
    @BindView(R.id.outboundtravel_refresh)
    public CoolRefreshView outboundtravel_refresh;
    /**
     * 顶部banner轮播
     */
    @BindView(R.id.outboundtravel_gallery)
    AutoGallery gallery;
    /**
     * 目的地的 标题  第一行的
     */
    @BindView(R.id.rv_outboundtravel_destination_one)
    RecyclerView rv_destination_one;
    /**
     * banner页码指示
     */
    @BindView(R.id.tv_outboundtravel_banner_index)
    TextView tv_banner_index;

    /**
     * 目的地详细列表
     */
    @BindView(R.id.rv_outboundtravel_destination_two)
    RecyclerView rv_destination_two;

    /**
     * 精选主题模块最外层布局文件
     */
    @BindView(R.id.layout_selected_subject_module)
    LinearLayout layout_selected_subject_module;
    /*精选主题的标题布局*/
    @BindView(R.id.layout_selected_subject_title_layout)
    LinearLayout layout_selected_subject_title_layout;
    /*精选主题的标题*/
    @BindView(R.id.tv_selected_topics_title)
    GradientHorizontalTextView tv_selected_topics_title;

    @BindView(R.id.rv_selected_subject)
    RecyclerView rv_selected_subject;

    /**
     * 推荐产品指示器标题.
     */
    @BindView(R.id.recommend_product_indicator_title)
    MagicIndicator recommend_product_indicator_title;
    /**
     * viewpagert推荐产品容器.
     */
    @BindView(R.id.vp_recommend_product)
    CustomViewPager vp_recommend_product;
    /**
     * 推荐产品模块.
     */
    @BindView(R.id.includ_outboundtravel_recommend_product)
    View includ_outboundtravel_recommend_product;
    /**
     * 推荐产品标题布局
     */
    @BindView(R.id.layout_tv_recommend_product_title)
    LinearLayout tv_recommend_product_title_layout;
    /**
     * 推荐产品标题
     */
    @BindView(R.id.tv_recommend_product_title)
    GradientHorizontalTextView tv_recommend_product_title;

    /**
     * 入口控件的根布局.
     */
    @BindView(R.id.layout_single_entrance)
    RelativeLayout layout_single_entrance;
    /**
     * banner布局.
     */
    @BindView(R.id.layout_outboundtravel_gallery)
    RelativeLayout layout_gallery;

    /**
     * 入口模块标题布局.
     */
    @BindView(R.id.ll_single_title)
    LinearLayout ll_single_title;
    /**
     * 入口模块标题.
     */
    @BindView(R.id.tv_single_title)
    GradientHorizontalTextView tv_single_title;

    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    @BindView(R.id.outbound_layout_reload_data)
    RelativeLayout layout_reload_data;
    /**
     * 单个入口集合.
     */
    private List<View> singleEntranceViews = new ArrayList<>();

    /**
     * 全数据Bean.
     */
    public ChannelPageContentReceive.ContentBean channelBean;

    /**
     * 目的地的 标题 的adapter
     */
    OutboundParentAdapter destinationAdapter;
    /**
     * 目的地的详细 adapter
     */
    OutboundDestinationAdapter destinationDetailAdapter;
    /**
     * 精选主题adatper
     */
    SelectedTopicsAdapter subjectAdapter;


    /**
     * 目的地集合
     */
    private List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinationList = new ArrayList<>();

    /**
     * 精选主题集合
     */
    List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> selectedSubjectList = new ArrayList<>();

    /**
     * 推荐产品模块集合.
     */
    private List<RecommendProductListBean> recommendProductList = new ArrayList<>();
    /**
     * 推荐产品集合.
     */
    private List<ChannelPageRecommendProductFragment> recommendFragments = new ArrayList<>();
    /**
     * 推荐产品adapter.
     */
    private RecommendPagerAdapter pagerAdapter;
    /**
     * 当前 第几个tab
     */
    private int currentTabIndex = 0;
    /**
     * 下拉刷新的标志  1 表示正在下拉刷新
     */
    public int pullRefreshing = 0;
    /**
     * 视图是否已创建.
     */
    private boolean viewCreated = false;
    /**
     * 是否强制加载数据.
     */
    public boolean forceLoadData = false;
    /**
     * 是否已加载数据.
     */
    public boolean dataLoaded = false;
    /**
     * 频道id.
     */
    public String channelId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built. In that case
        // onViewCreated is not reached and viewCreated stays false.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_outboundtravel, container, false);
        ButterKnife.bind(this, rootView);
        readArguments();
        // A caller can ask for an immediate load through arguments. Otherwise loading waits for
        // setUserVisibleHint via loadDataIfVisible, as happens with pager-hosted fragments that
        // are not yet visible.
        if (forceLoadData) {
            initViews();
            initListeners();
            getPresenter().loadData();
        }
        if (savedInstanceState != null) {
            if (scrollview != null) {
                // This reads the scroll offset stored under "scrollview_flag" by onDestroy. The
                // value is 0 when the key is absent.
                int scrollY_flag = savedInstanceState.getInt("scrollview_flag");
                scrollview.setScrollY(scrollY_flag);
            }
        }
        return rootView;
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This flag gates loadDataIfVisible, because setUserVisibleHint can arrive before the view
        // exists and the bound views would then be null; such a hint's load runs here.
        viewCreated = true;
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Lazy load until the presenter sets dataLoaded on a successful answer, so a return
            // after a failed load tries again; the view is set up only once.
            loadDataIfVisible();
        }
        if (isVisibleToUser){
            // Auto-scrolling is only useful with at least two banners. A single banner stays
            // still.
            if (advertisementCarouselList != null && advertisementCarouselList.size() > 1) {
                if (gallery != null){
                    gallery.start();//gallery滑动开始
                }
            }
        } else {
            // The gallery is stopped whenever the fragment becomes hidden, so it does not keep
            // scrolling off-screen.
            if (gallery != null){
                gallery.stop();//gallery滑动停止
            }
        }

    }

    /**
     * 可见加载
     */
    private void loadDataIfVisible() {
        // All three conditions must hold. The fragment must be visible, the data must not already
        // be loaded, and the view must have been created.
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            if (rv_destination_one.getItemDecorationCount() == 0) {
                initViews();
                initListeners();
            }
            getPresenter().loadData();
        }
    }

    /**
     * Runs once per view, either from onCreateView when forceLoadData is set or from
     * loadDataIfVisible. It refills singleEntranceViews with this view's three entrance views
     * and adds item decorations each time, so a second call on one view would duplicate them.
     */
    private void initViews() {
        mContext = getActivity();
        //初始化 图片加载器
        imageLoader = new GlideImageLoader(mContext);
        //初始化 下拉刷新布局
        outboundtravel_refresh.setPullHeader(refreshHeader);
        gallery.setHorizontalFadingEdgeEnabled(false);
        galleryAdapter = new ChannelGalleryAdapter(mContext, advertisementCarouselList);
        gallery.setAdapter(galleryAdapter);
        int screenWidth = ScreenUtil.getInstance().getScreenWidth(mContext);
        LinearLayout.LayoutParams galleryParams = (LinearLayout.LayoutParams)layout_gallery.getLayoutParams();
        galleryParams.width = screenWidth;
        // The banner keeps a fixed 190:100 width-to-height ratio. For a 1080 px wide screen the
        // height is 1080 * 100 / 190 = 568 px, with the integer division dropping the fraction.
        galleryParams.height = screenWidth * 100 / 190;
        layout_gallery.setLayoutParams(galleryParams);

        // Exactly three entrance slots are built, placed left, centre and right inside the
        // RelativeLayout. showSingleEntrance later indexes the server list by these slots.
        singleEntranceViews.clear();
        for (int i = 0; i < 3; i++) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_channel_single_entrance, null);
            RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                paramsView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (i == 1) {
                paramsView.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (i == 2) {
                paramsView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // A freshly inflated view with a null root has no parent, so this branch does not run
            // for views inflated here.
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent != null){
                parent.removeAllViews();
            }
            layout_single_entrance.addView(view,paramsView);
            singleEntranceViews.add(view);
        }
        destinationAdapter = new OutboundParentAdapter(mContext, destinationList);
        rv_destination_one.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration sItemDecoration = new SpaceItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        sItemDecoration.setSpace(0, ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 39), ScreenUtil.dip2px(mContext, 20));
        rv_destination_one.addItemDecoration(sItemDecoration);
        rv_destination_one.setAdapter(destinationAdapter);
        rv_destination_two.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration sItemDecoration2 = new SpaceItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        sItemDecoration2.setSpace(0, ScreenUtil.dip2px(mContext, 5), ScreenUtil.dip2px(mContext, 8), ScreenUtil.dip2px(mContext, 5));
        rv_destination_two.addItemDecoration(sItemDecoration2);
        // destinationDetailAdapter is still null at this point. showDestinations creates it and
        // sets it once destination data arrives.
        rv_destination_two.setAdapter(destinationDetailAdapter);
        // subjectAdapter is created here but only attached to the list in showSelectedSubjects,
        // which replaces it with a new instance on every bind.
        rv_selected_subject.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));//设置布局管理器
        subjectAdapter = new SelectedTopicsAdapter(selectedSubjectList, mContext);//实例化adapter
        // Nested scrolling is turned off so the vertical list scrolls with the outer ScrollView
        // instead of separately.
        rv_selected_subject.setNestedScrollingEnabled(false);

        vp_recommend_product.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vp_recommend_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Paging is locked while offline if the pager's current page has not loaded
                // yet, so the user cannot swipe onto empty content.
                if (!NetworkUtil.isNetworkAvailable(mContext) && !recommendFragments.get(vp_recommend_product.getCurrentItem()).isLoaded()) {
                    vp_recommend_product.setScrollble(false);
                } else {
                    vp_recommend_product.setScrollble(true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // The pager height is recomputed for the newly selected page, since each
                // recommendation page can have a different content height.
                vp_recommend_product.resetHeight(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both views are made non-focusable so that they do not take focus and make the enclosing
        // ScrollView jump to them.
        recommend_product_indicator_title.setFocusable(false);
        vp_recommend_product.setFocusable(false);
    }

    /**
     * 获取 传递过来的.
     */
    public void readArguments() {
        // When the arguments are missing, the defaults stay in place: channelId is "", channelBean
        // is null and forceLoadData is false. A null channelBean makes bindChannelContent do
        // nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null when the key is absent, which replaces the "" default.
            this.channelId = arguments.getString("channelId");
            this.channelBean = arguments.getParcelable("channelBeanData");
            this.forceLoadData = arguments.getBoolean("forceLoadChannelPageData");
        }
    }


    private void initListeners() {
        // These clicks go through the throttled helper so that rapid repeated taps are filtered.
        // The fixed-ad views also get a plain listener later in showFixedAdv, which replaces this
        // one.
        setThrottledClickListener(adv_top_left, this);
        setThrottledClickListener(adv_top_right, this);
        setThrottledClickListener(adv_down_left, this);
        setThrottledClickListener(adv_down_right, this);
        setThrottledClickListener(img_reload_data,this);

        //gallery滑动监听
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                if (advertisementCarouselList.size() > 0){
                    // The gallery position can exceed the list size, so it is wrapped. For
                    // example, position 7 with 3 banners shows "2/3".
                    tv_banner_index.setText(position % advertisementCarouselList.size() + 1 + "/" + advertisementCarouselList.size());
                }
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Banner item clicks are throttled to one per second. The emitted Integer is a gallery
        // position and is wrapped by the list size the same way as the page label.
        com.jakewharton.rxbinding.widget.RxAdapterView.itemClicks(gallery).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // This guard against an empty list prevents a modulo by zero.
                if (advertisementCarouselList.size() > 0){
                    int index = integer % advertisementCarouselList.size();
                    ChannelContentCommonDTO bannerBean = advertisementCarouselList.get(index);
                    JumpUtil.jump(mContext, bannerBean.getAdventWordType(), bannerBean.getParameter(), bannerBean.getJumpUrl(),
                            bannerBean.getTitleName(), bannerBean.getImageUrl(), "品类频道-国内游-banner" + bannerBean.getTitleName(), null);
                }
            }
        });

        outboundtravel_refresh.addOnPullListener(new OnPullListener() {
            @Override
            public void onPullBegin(CoolRefreshView pullHeader) {

            }

            @Override
            public void onPositionChange(CoolRefreshView pullHeader, int currentPos, int lastPos, int refreshPos, boolean pullRefreshing) {
                // While offline, a pull is cancelled as soon as the header moves, so no refresh
                // starts.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    outboundtravel_refresh.postSetRefreshing(false);
                    outboundtravel_refresh.intentFlag = false;
                }
            }

            /**
             * 正在刷新
             * @param pullHeader 刷新的头部的View
             */
            @Override
            public void onRefreshing(CoolRefreshView pullHeader) {
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    // pullRefreshing = 1 marks this request as a pull refresh. bindChannelContent
                    // checks it to forward the result to the callback and then resets it to 0.
                    pullRefreshing = 1;
                    getPresenter().requestData();
                } else {
                    ViewUtil.closeLoading(getActivity());
                }
            }

            @Override
            public void onReset(CoolRefreshView pullHeader, boolean pullRefreshing) {

            }

            @Override
            public void onPullRefreshComplete(CoolRefreshView pullHeader) {

            }

            @Override
            public void OnPullIntentActivity(CoolRefreshView pullHeader) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.img_reload_data:
                // The reload button only requests data when the network is available. Otherwise it
                // dismisses any loading indicator and shows the check-network toast.
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    getPresenter().requestData();
                } else {
                    ViewUtil.closeLoading(getActivity());
                    ToastUtil.showToast(mContext, mContext.getString(R.string.check_net));
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 绑定频道页面数据.
     */
    public void bindChannelContent() {
        // Without channelBean there is nothing to bind, and every section keeps its previous
        // state.
        if (channelBean == null) {
            return;
        }
        // Any exception thrown by one section stops the remaining sections from binding. The
        // exception is only logged.
        try {
            if (getPresenter().decodedResult != null) {//首页数据
                // The decoded result goes to the callback only for a pull refresh, and only once
                // per refresh.
                if (pullRefreshing == 1) {//如果是下拉刷新 - 首页数据
                    callback.onResult(getPresenter().decodedResult);
                    pullRefreshing = 0;
                }
            }
            // 广告数据.
            showBanner(channelBean.getAdvertisementCarouselList());
            // 固定广告.
            showFixedAdv(channelBean.getFixedAdvertisementList());
            // 目的地导航数据.
            showDestinations(channelBean.getDestinationNavigationList());
            // 单个入口.
            showSingleEntrance(channelBean.getSingleProjectList(), channelBean.getFirstTitle());
            // 优选主题.
            showSelectedSubjects(channelBean.getSelectedSubjectList());
            // 推荐产品.
            showRecommendProducts(channelBean.getRecommendProductList(), channelBean.getThirdTitle());
        } catch (Exception e) {
            Log.e("ldq", "--e    " + e.toString());
        }
    }

    /**
     * 顶部广告.
     *
     * @param advertisementCarouselList 广告内容
     */
    public void showBanner(List<ChannelContentCommonDTO> advertisementCarouselList) {
        // The field list is cleared before the null check, so an empty or null input also empties
        // the adapter's data. The adapter is not notified in that case because the layout is
        // hidden.
        if (this.advertisementCarouselList.size() > 0) {
            this.advertisementCarouselList.clear();
        }
        if (advertisementCarouselList == null || advertisementCarouselList.size() <= 0) {
            layout_gallery.setVisibility(View.GONE);
        } else {
            layout_gallery.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.VISIBLE);
            // The gallery is told the real banner count before the data is swapped in, and it is
            // reset to the first position so that the "1/n" label matches.
            gallery.setLength(advertisementCarouselList.size());
            gallery.setSelection(0);
            this.advertisementCarouselList.addAll(advertisementCarouselList);
            galleryAdapter.notifyDataSetChanged();
            // Sliding is enabled only for more than one banner, matching the rule in
            // setUserVisibleHint.
            if (this.advertisementCarouselList.size() > 1) {
                gallery.setSildeStaus(true);
                gallery.start();//gallery滑动开始
            } else {
                gallery.setSildeStaus(false);
                gallery.stop();//gallery滑动停止
            }
            tv_banner_index.setText("1/" + this.advertisementCarouselList.size());
            layout_gallery.setVisibility(View.VISIBLE);
            tv_banner_index.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 固定广告
     *
     * @param list 集合
     */
    private void showFixedAdv(List<ChannelContentCommonDTO> list) {
        List<RoundedImageView> views = new ArrayList<>();
        //有数据的显示 无数据的隐藏
        if (list == null || list.size() <= 0) {
            includ_outboundtravel_adv.setVisibility(View.GONE);
        } else {
            includ_outboundtravel_adv.setVisibility(View.VISIBLE);
            // Only exactly 2 ads (top row) or 4 ads (both rows) are shown. Any other count hides
            // the whole block and binds nothing, because views stays empty.
            if (list.size() == 2) {
                include_channel_fixed_adv_content_layout_top.setVisibility(View.VISIBLE);
                include_channel_fixed_adv_content_layout_down.setVisibility(View.GONE);
                views.add(adv_top_left);
                views.add(adv_top_right);
            } else if (list.size() == 4) {
                include_channel_fixed_adv_content_layout_top.setVisibility(View.VISIBLE);
                include_channel_fixed_adv_content_layout_down.setVisibility(View.VISIBLE);
                views.add(adv_top_left);
                views.add(adv_top_right);
                views.add(adv_down_left);
                views.add(adv_down_right);
            } else {
                includ_outboundtravel_adv.setVisibility(View.GONE);
            }
            for (int i = 0; i < views.size(); i++) {
                // Index i pairs the views with the list in this order: top-left, top-right,
                // down-left, down-right.
                imageLoader.loadUrlWithPlaceholder(views.get(i), list.get(i).getImageUrl(), R.drawable.desti_default_img);
                final ChannelContentCommonDTO content = list.get(i);
                // This plain listener replaces the throttled one set in initListeners for the same
                // view.
                views.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        JumpUtil.jump(mContext, content.getAdventWordType(), content.getParameter(), content.getJumpUrl(), content.getTitleName(), content.getImageUrl(), "出境品类频道页-固定广告", null);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }

    }

    /**
     * 目的地.
     *
     * @param list 目的地集合
     */
    private void showDestinations(List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> list) {
        if (list == null || list.size() == 0) {
            rv_destination_one.setVisibility(View.GONE);
            rv_destination_two.setVisibility(View.GONE);
            return;
        }
        rv_destination_one.setVisibility(View.VISIBLE);
        rv_destination_two.setVisibility(View.VISIBLE);
        if (destinationList != null && destinationList.size() > 0) {
            destinationList.clear();
        }
        // The field takes a copy of the server's list, so the clear above never empties the bean
        // that a re-created view binds again.
        destinationList = new ArrayList<>(channelBean.getDestinationNavigationList());
        if (destinationList != null && destinationList.size() > 0) {
            if (rv_destination_one.getVisibility() != View.VISIBLE) {
                rv_destination_one.setVisibility(View.VISIBLE);
            }
            if (rv_destination_two.getVisibility() != View.VISIBLE) {
                rv_destination_two.setVisibility(View.VISIBLE);
            }
            if (destinationAdapter == null) {
                destinationAdapter = new OutboundParentAdapter(getActivity(), destinationList);
                rv_destination_one.setAdapter(destinationAdapter);
            } else {
                // The adapter's list is swapped directly and then the whole adapter is refreshed.
                destinationAdapter.destinations = destinationList;
                destinationAdapter.notifyDataSetChanged();
            }
            destinationAdapter.setListener(new OutboundParentAdapter.ParentItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // A tapped destination with no contents hides the detail row instead of
                    // showing stale items.
                    if (destinationList.get(position).getContentList() != null && destinationList.get(position).getContentList().size() > 0) {
                        if (rv_destination_two.getVisibility() != View.VISIBLE) {
                            rv_destination_two.setVisibility(View.VISIBLE);
                        }
                        if (destinationDetailAdapter == null) {
                            destinationDetailAdapter = new OutboundDestinationAdapter(getActivity(), destinationList.get(position).getContentList());
                            rv_destination_two.setAdapter(destinationDetailAdapter);
                        } else {
                            destinationDetailAdapter.contents = destinationList.get(position).getContentList();
                            destinationDetailAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (rv_destination_two.getVisibility() != View.GONE) {
                            rv_destination_two.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // On every bind, the detail row starts with the first destination's contents.
            if (destinationList.get(0).getContentList() != null && destinationList.get(0).getContentList().size() > 0) {
                if (rv_destination_two.getVisibility() != View.VISIBLE) {
                    rv_destination_two.setVisibility(View.VISIBLE);
                }
                if (destinationDetailAdapter == null) {
                    destinationDetailAdapter = new OutboundDestinationAdapter(getActivity(), destinationList.get(0).getContentList());
                    rv_destination_two.setAdapter(destinationDetailAdapter);
                } else {
                    destinationDetailAdapter.contents = destinationList.get(0).getContentList();
                    destinationDetailAdapter.notifyDataSetChanged();
                }
            } else {
                if (rv_destination_two.getVisibility() != View.GONE) {
                    rv_destination_two.setVisibility(View.GONE);
                }
            }
        } else {
            if (rv_destination_one.getVisibility() != View.GONE) {
                rv_destination_one.setVisibility(View.GONE);
            }
            if (rv_destination_two.getVisibility() != View.GONE) {
                rv_destination_two.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 单个入口.
     *
     * @param list 集合
     */
    private void showSingleEntrance(List<ChannelContentCommonDTO> list, String title) {
        if (list != null && list.size() > 0) {
            layout_single_entrance.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(title)) {
                ll_single_title.setVisibility(View.VISIBLE);
                tv_single_title.setText(title);
            } else {
                ll_single_title.setVisibility(View.GONE);
            }
            ImageView iv_single;
            TextView tv_single;
            // The loop fills the slots that have an item; extra items beyond three are ignored.
            for (int i = 0; i < singleEntranceViews.size() && i < list.size(); i++) {
                iv_single = (ImageView) singleEntranceViews.get(i).findViewById(R.id.iv_single);
                tv_single = (TextView) singleEntranceViews.get(i).findViewById(R.id.tv_single);
                tv_single.setText(list.get(i).getTitleName());
                imageLoader.loadUrlWithPlaceholder(iv_single, list.get(i).getImageUrl(), R.drawable.desti_default_img2);

                final ChannelContentCommonDTO content = list.get(i);
                singleEntranceViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        JumpUtil.jump(mContext, content.getAdventWordType(), content.getParameter(), content.getJumpUrl(), content.getTitleName(), content.getImageUrl(), "出境品类频道页—" + content.getTitleName(), null);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        } else {
            ll_single_title.setVisibility(View.GONE);
            layout_single_entrance.setVisibility(View.GONE);
        }
    }

    /**
     * 设置精选主题.
     *
     * @param selectedSubjects 精选主题数据
     */
    private void showSelectedSubjects(List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> selectedSubjects) {
        if (selectedSubjects == null || selectedSubjects.size() == 0) {
            layout_selected_subject_module.setVisibility(View.GONE);
            return;
        } else {
            layout_selected_subject_module.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(channelBean.getSecondTitle())) {
            layout_selected_subject_title_layout.setVisibility(View.VISIBLE);
            tv_selected_topics_title.setText(channelBean.getSecondTitle());
        } else {
            layout_selected_subject_title_layout.setVisibility(View.GONE);
        }
        // size() is evaluated before the null check. The field holds a copy of the server list,
        // so the clear leaves the bean's list intact.
        if (selectedSubjectList.size() != 0 && selectedSubjectList != null) {
            selectedSubjectList.clear();
        }
        selectedSubjectList = new ArrayList<>(selectedSubjects);
        // A new adapter is built on each bind instead of notifying the old one.
        subjectAdapter = new SelectedTopicsAdapter(selectedSubjectList, mContext);//实例化adapter

        rv_selected_subject.setAdapter(subjectAdapter);
    }

    /**
     * 设置推荐产品.
     */
    public void showRecommendProducts(List<RecommendProductListBean> recommendProductList, String title) {
        if (recommendProductList == null || recommendProductList.size() == 0) {
            setRecommendVisible(false);
            return;
        }

        if (recommendProductList == null || recommendProductList.size() <= 0) { //没有数据隐藏推荐产品
            setRecommendVisible(false);
        } else {//有数据显示
            if (recommendProductList != null && recommendProductList.size() > 0) {
                if (!TextUtils.isEmpty(title)) {
                    tv_recommend_product_title.setText(title);
                    tv_recommend_product_title_layout.setVisibility(View.VISIBLE);
                } else {
                    tv_recommend_product_title_layout.setVisibility(View.GONE);
                }
                // The pager height is reset to the first page before new fragments are installed.
                vp_recommend_product.resetHeight(0);
                setRecommendVisible(true);
                this.recommendProductList.clear();
                this.recommendProductList.addAll(recommendProductList);
                // The indicator reads this.recommendProductList, so that list must be filled
                // before the indicator is built.
                initRecommendIndicator();
                pagerAdapter = new RecommendPagerAdapter<ChannelPageRecommendProductFragment>(this);
                recommendFragments.clear();
                for (int i = 0; i < recommendProductList.size(); i++) {
                    ChannelPageRecommendProductFragment f = new ChannelPageRecommendProductFragment(vp_recommend_product);
                    Bundle arg = new Bundle();
                    arg.putInt("tabIndex", i);
                    // Only the first tab receives its data up front and is forced to load. The
                    // other tabs get only PositionId and ChannelId and load through their own
                    // fragment.
                    if (i == 0) {
                        arg.putBoolean("forceLoad", true);
                        arg.putParcelable("RecommendProductModelBean", recommendProductList.get(i));
                    }
                    arg.putString("PositionId", recommendProductList.get(i).getPositionId());
                    arg.putString("ChannelId", channelId);
                    f.setArguments(arg);
                    recommendFragments.add(f);
                }
                pagerAdapter.setFragments(recommendFragments);
                vp_recommend_product.setAdapter(pagerAdapter);
                vp_recommend_product.setCurrentItem(0, false);
                // The offscreen limit equals the tab count, so every page stays alive once
                // created. This keeps isLoaded results valid for the offline checks.
                vp_recommend_product.setOffscreenPageLimit(recommendFragments.size());
            } else {
                setRecommendVisible(false);
            }
        }
    }

    /**
     * 设置推荐产品显示隐藏.
     *
     * @param isVisible true 显示 false 隐藏
     */
    private void setRecommendVisible(boolean isVisible) {
        if (isVisible) {
            includ_outboundtravel_recommend_product.setVisibility(View.VISIBLE);
        } else {
            includ_outboundtravel_recommend_product.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化推荐产品指示器.
     */
    private void initRecommendIndicator() {
        navigator = new CommonNavigator(mContext);
        navigator.setLeftPadding(ScreenUtil.dip2px(mContext, 10));
        navigator.setSmoothScroll(true);
        navigator.setSkimOver(true);
        navigator.setReselectWhenLayout(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from the field list, which showRecommendProducts fills before
                // this adapter is attached.
                return recommendProductList == null ? 0 : recommendProductList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // currentTabIndex ends up as the last index for which a title view was built, not
                // necessarily the selected tab.
                currentTabIndex = index;
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_channel_recommend_product_indicator_text, null);
                final TextView titleText = (TextView) view.findViewById(R.id.tv_indicator_title);
                titleText.setText(recommendProductList.get(index).getPositionName());
                simplePagerTitleView.setContentView(view);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        // While offline, selection styling is applied only to tabs whose page has
                        // already loaded.
                        if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(index).isLoaded()) {
                            Log.i("recommendpage", "执行了onSelect" + selectedIndex);
                            titleText.setTextColor(ContextCompat.getColor(mContext, R.color.channel_item_red));
                            recommend_product_indicator_title.clearFocus();
                            vp_recommend_product.clearFocus();
                        }

                    }

                    @Override
                    public void onDeselected(int deselectedIndex, int totalCount) {
                        if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(index).isLoaded()) {
                            Log.i("recommendpage", "执行了onDeselect" + deselectedIndex);
                            titleText.setTextColor(ContextCompat.getColor(mContext, R.color.classify_gray));
                        }

                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Tapping a tab is ignored while offline unless that page has already
                        // loaded.
                        if (NetworkUtil.isNetworkAvailable(mContext) || recommendFragments.get(index).isLoaded()) {
                            vp_recommend_product.setCurrentItem(index, true);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.line_red));
                indicator.setLineWidth(ScreenUtil.dip2px(mContext, 25));
                indicator.setLineHeight(ScreenUtil.dip2px(mContext, 2.5f));
                indicator.setRoundRadius(ScreenUtil.dip2px(mContext, 5));
                return indicator;
            }
        });
        recommend_product_indicator_title.setNavigator(navigator);
        // This links the indicator's position to the pager so that swipes and tab selection stay
        // in sync.
        ViewPagerHelper.bind(recommend_product_indicator_title, vp_recommend_product);
    }


    /**
     * 设置页面失败重载模式
     *
     * @param isReload true 显示重载按钮 false 显示内容
     */
    public void setReloadMode(boolean isReload) {
        if (isReload) {
            layout_reload_data.setVisibility(View.VISIBLE);
            // The reload screen and the content are mutually exclusive. Showing one always hides
            // the other.
            outboundtravel_refresh.setVisibility(View.GONE);
        } else {
            layout_reload_data.setVisibility(View.GONE);
            outboundtravel_refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These flags are reset so that a recreated view runs the lazy-load path again.
        dataLoaded = false;
        viewCreated = false;
        // A non-zero scroll position is written into a new Bundle through onSaveInstanceState. The
        // Bundle is local to this method.
        if (scrollview != null && scrollview.getScrollY() != 0){
            Bundle bundle = new Bundle();
            bundle.putInt("scrollview_flag", scrollview.getScrollY());
            onSaveInstanceState(bundle);
        }
        if (gallery != null){
            gallery.stop();//滚动Gallery停止滚动
            // After this, setUserVisibleHint's null checks skip starting or stopping the gallery.
            gallery = null;
        }
    }
}
