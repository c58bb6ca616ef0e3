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
import com.fennemex.app.mvp.module.channelpage.adapter.DestinationGridAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.SelectedTopicsAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.DomesticTravelFragmentPresenter;
import com.fennemex.app.mvp.module.home.main.adapter.RecommendPagerAdapter;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.AutoGallery;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.GradientHorizontalTextView;
import com.fennemex.app.view.NoScrollGridView;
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
 * 国内游
 */
@RequiresPresenter(DomesticTravelFragmentPresenter.class)
@NBSInstrumented
public class DomesticTravelFragment extends MvpBaseFragment<DomesticTravelFragmentPresenter> implements View.OnClickListener {

    @BindView(R.id.domestictravel_scrollview)
    ScrollView scrollview;

    //引入布局
    @BindView(R.id.includ_domestictravel_recommend_product)
    View includ_domestictravel_recommend_product;
    @BindView(R.id.include_channel_fixed_adv_layout)
    LinearLayout include_channel_fixed_adv_layout;
    @BindView(R.id.include_channel_fixed_adv_content_layout_top)
    View include_channel_fixed_adv_content_layout_top;
    @BindView(R.id.include_channel_fixed_adv_content_layout_down)
    View include_channel_fixed_adv_content_layout_down;

    //reload_data
    @BindView(R.id.layout_reload_data)
    RelativeLayout layout_reload_data;
    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;

    //广告轮播
    @BindView(R.id.domestictravel_gallery)
    AutoGallery gallery;
    @BindView(R.id.layout_domestictravel_gallery)
    RelativeLayout layout_gallery;
    @BindView(R.id.tv_domestictravel_banner_index)
    TextView tv_banner_index;

    //目的地导航
    @BindView(R.id.ll_domestictravel_desti)
    LinearLayout ll_domestictravel_desti;
    @BindView(R.id.gv_domestictravel_desti)
    NoScrollGridView gv_domestictravel_desti;
    @BindView(R.id.ll_domestictravel_desti_title)
    LinearLayout ll_domestictravel_desti_title;
    @BindView(R.id.tv_domestictravel_desti_title)
    GradientHorizontalTextView tv_domestictravel_desti_title;

    //固定广告
    //上方两个广告
    @BindView(R.id.fixed_adv_top_left)
    RoundedImageView adv_top_left;
    @BindView(R.id.fixed_adv_top_right)
    RoundedImageView adv_top_right;
    //下方两个广告
    @BindView(R.id.fixed_adv_down_left)
    RoundedImageView adv_down_left;
    @BindView(R.id.fixed_adv_down_right)
    RoundedImageView adv_down_right;

    //---编辑精选主题
    @BindView(R.id.layout_selected_subject_module)
    LinearLayout layout_selected_subject_module;
    @BindView(R.id.layout_selected_subject_title_layout)
    LinearLayout layout_selected_subject_title_layout;
    @BindView(R.id.tv_selected_topics_title)
    GradientHorizontalTextView tv_selected_topics_title;
    @BindView(R.id.rv_selected_subject)
    RecyclerView rv_selected_subject;

    //---热卖推荐
    @BindView(R.id.vp_recommend_product)
    CustomViewPager vp_recommend_product;
    @BindView(R.id.recommend_product_indicator_title)
    MagicIndicator recommend_product_indicator_title;
    @BindView(R.id.layout_tv_recommend_product_title)
    LinearLayout tv_recommend_product_title_layout;
    @BindView(R.id.tv_recommend_product_title)
    GradientHorizontalTextView tv_recommend_product_title;

    public String channelId = "";  //频道页id
    public ChannelPageContentReceive.ContentBean channelContent;  //频道页内容bean

    ChannelGalleryAdapter bannerAdapter;  //banner的adapter
    private GlideImageLoader imageLoader;
    private List<ChannelContentCommonDTO> bannerList = new ArrayList<>();

    DestinationGridAdapter destinationAdapter;  //目的地的adapter
    List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinationList = new ArrayList<>();

    SelectedTopicsAdapter selectedSubjectAdapter; //精选编辑主题的adapter
    List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> selectedSubjectList = new ArrayList<>();

    //---热卖推荐
    private RecommendPagerAdapter pagerAdapter;
    private CommonNavigator indicatorNavigator;
    private List<RecommendProductListBean> recommendProductList = new ArrayList<>(); //热卖推荐的title集合
    private List<ChannelPageRecommendProductFragment> recommendFragments = new ArrayList<>();  //热卖推荐的fragment集合
    private int currentTabIndex = 0; //热卖推荐当前选中标签的索引

    public boolean forceLoadData = false;  // 是否强制加载数据
    private boolean viewCreated = false;
    public boolean hasLoaded =false;  //数据是否加载完毕
    DefaultGrayHeader refreshHeader = new DefaultGrayHeader();  //下拉刷新头部
    @BindView(R.id.domestictravel_refresh)
    public CoolRefreshView domestictravel_refresh;
    public int refreshState = 0;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is created.
        if (container == null)
        {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_domestictravel, container, false);
        ButterKnife.bind(this, rootView);
        readArguments();
        //需要强制加载时立即加载数据
        if (forceLoadData)
        {
            initView();
            initListeners();
            getPresenter().loadData();
        }
        //重新创建时恢复Y轴位置
        if (savedInstanceState != null && scrollview != null)
        {
            //保存的坐标
            int scrollerY = savedInstanceState.getInt("scrollview_flag");
            //滚动条位置（移动坐标）
            scrollview.setScrollY(scrollerY);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated=true;
        // A visible hint that came before the view loads now.
        loadIfVisible();
    }

    //是否显示给用户
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
        if (isVisibleToUser) {
            // The banner auto-scrolls only when there is more than one image, which matches
            // setBanner.
            if (bannerList != null && bannerList.size() > 1 && gallery != null) {
                gallery.start();
            }
        } else {
            if (gallery != null)
                gallery.stop();
        }
    }
    private void loadIfVisible() {
        // Loads only when the fragment is visible, has not loaded yet, and its view is created;
        // setUserVisibleHint can run before onCreateView, when the bound views are still null.
        if (getUserVisibleHint()&&!hasLoaded&&viewCreated) {
            initView();
            initListeners();
            getPresenter().loadData();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mContext = getActivity();
        imageLoader = new GlideImageLoader(mContext);
        //初始化下拉刷新
        domestictravel_refresh.setPullHeader(refreshHeader);
        //初始化轮播
        gallery.setHorizontalFadingEdgeEnabled(false);//取消横向边缘渐变
        bannerAdapter = new ChannelGalleryAdapter(mContext, bannerList);
        gallery.setAdapter(bannerAdapter);
        //设置Gallery 的显示宽高
        int item_width = ScreenUtil.getInstance().getScreenWidth(mContext);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_gallery.getLayoutParams();
        layoutParams.width = item_width;
        // Keeps the banner at a 190:100 width-to-height ratio; on a 1080 px wide screen the height
        // is 1080*100/190 = 568 px after integer truncation.
        layoutParams.height = item_width * 100 / 190;
        layout_gallery.setLayoutParams(layoutParams);
        //初始化目的地
        destinationAdapter = new DestinationGridAdapter(mContext, destinationList);
        //初始化固定广告
        include_channel_fixed_adv_layout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_search_frame));
        //初始化编辑精选主题
        rv_selected_subject.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selectedSubjectAdapter = new SelectedTopicsAdapter(selectedSubjectList,mContext);
        rv_selected_subject.setNestedScrollingEnabled(false); //实现滚动条的流畅滚动
        //热卖推荐 vp初始化
        vp_recommend_product.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vp_recommend_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //满足网络条件或当前标签页已加载时才允许左右滑动
                if (NetworkUtil.isNetworkAvailable(mContext) ||recommendFragments.get(vp_recommend_product.getCurrentItem()).isLoaded())
                {
                    vp_recommend_product.setScrollble(true);
                }
                else
                {
                    vp_recommend_product.setScrollble(false);
                }
            }
            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                //重新获得高度
                vp_recommend_product.resetHeight(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //去掉获得焦点
        recommend_product_indicator_title.setFocusable(false);
        vp_recommend_product.setFocusable(false);
    }

    /**
     * 获得参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelId");  //获得频道id
            channelContent = arguments.getParcelable("channelBeanData"); //获得频道内容
            forceLoadData = arguments.getBoolean("forceLoadChannelPageData"); //是否强制加载频道页数据
        }
    }

    //初始化事件监听
    private void initListeners() {
        setThrottledClickListener(img_reload_data, this);
        //轮播图切换时更新序号
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemSelectedEnter(view, i, this);
                if (bannerList.size() > 0) {
                    // The gallery position can run past the list size, so it is wrapped with a
                    // modulo; with 3 banners, position 7 shows "2/3".
                    tv_banner_index.setText((i % bannerList.size()) + 1+ "/" + bannerList.size());
                }
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //点击当前显示的轮播图
        com.jakewharton.rxbinding.widget.RxAdapterView.itemClicks(gallery)
                .throttleFirst(1L, TimeUnit.SECONDS)//两次点击间隔的时间为1秒
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        openBanner((Integer) o);
                    }

                    public void openBanner(Integer i) {
                        if (bannerList.size() > 0) {
                            // The same wrap as the index label, so a click on a repeated position
                            // opens the matching banner; the size check above keeps the modulo
                            // from dividing by zero.
                            int index = (i % bannerList.size());
                            ChannelContentCommonDTO channelContentCommonDTO = bannerList.get(index);
                            JumpUtil.jump(mContext,
                                    channelContentCommonDTO.getAdventWordType(),
                                    channelContentCommonDTO.getParameter(),
                                    channelContentCommonDTO.getJumpUrl(),
                                    channelContentCommonDTO.getTitleName(),
                                    channelContentCommonDTO.getImageUrl(),
                                    "品类频道-国内游-banner" + channelContentCommonDTO.getTitleName(), null);
                        }
                    }
                });

        //下拉监听
        domestictravel_refresh.addOnPullListener(new OnPullListener() {
            @Override
            public void onPullBegin(CoolRefreshView view) {

            }

            @Override
            public void onPositionChange(CoolRefreshView view, int state, int lastPercent, int currentPercent, boolean isComplete) {
                // When the network drops during a pull, the refresh is cancelled at once so the
                // spinner does not stay.
                if(!NetworkUtil.isNetworkAvailable(mContext))
                {
                    domestictravel_refresh.postSetRefreshing(false);
                    domestictravel_refresh.intentFlag = false;
                }
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                if(NetworkUtil.isNetworkAvailable(mContext))
                {
                    getPresenter().fetchData();
                    // Marks this load as a pull-refresh so bindData sends the result to the
                    // refresh callback.
                    refreshState = 1;
                }
                else
                {
                    ViewUtil.closeLoading(getActivity());
                }
            }

            @Override
            public void onPullRefreshComplete(CoolRefreshView view) {

            }

            @Override
            public void OnPullIntentActivity(CoolRefreshView view) {

            }

            @Override
            public void onReset(CoolRefreshView view, boolean isComplete) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_reload_data: //重新加载
                // Reload only fetches when the network is up; otherwise the loading view closes
                // and a network-check toast shows.
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    getPresenter().fetchData();
                } else {
                    ViewUtil.closeLoading(getActivity());
                    ToastUtil.showToast(mContext, mContext.getString(R.string.check_net));
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 绑定数据
     */
    public void bindData() {
        // Each section hides itself on null or empty data; any exception while binding is logged
        // and the remaining sections are skipped.
        if (channelContent != null) {
            try {
                // refreshState is set to 1 by a pull-to-refresh, so the refresh callback fires
                // once per pull and then the state is cleared.
                if (getPresenter().result != null && refreshState == 1)
                {
                    callback.onResult(getPresenter().result);
                    refreshState = 0;
                }

                //设置banner
                setBanner(channelContent.getAdvertisementCarouselList());
                //设置固定广告
                setFixedAdv(channelContent.getFixedAdvertisementList());
                //设置目的地
                bindDestinations(channelContent.getDestinationNavigationList());
                //设置编辑精选主题
                setSelectedSubjects(channelContent.getSelectedSubjectList());
                //设置热卖推荐
                setRecommendProducts(channelContent.getRecommendProductList(),channelContent.getThirdTitle());

            } catch (Exception e) {
                Log.e("ldq", "--e    " + e.toString());
            }
        }
    }

    /**
     * 设置轮播图
     * @param banners
     */
    public void setBanner(List<ChannelContentCommonDTO> banners) {
        if (bannerList.size() > 0) {
            bannerList.clear();
        }
        if (banners != null && banners.size() > 0) { //有广告数据
            layout_gallery.setVisibility(View.VISIBLE);//设置轮播图所在的relativayout可见
            gallery.setVisibility(View.VISIBLE);
            // The length is set before the list is filled and the first image is selected, so the
            // gallery's wrap-around uses the new count.
            gallery.setLength(banners.size());
            gallery.setSelection(0); //设置第一张图片
            bannerList.addAll(banners);
            bannerAdapter.notifyDataSetChanged();
            if (bannerList.size() > 1) {
                gallery.setSildeStaus(true);  //设置滑动
                gallery.start();
            } else {
                gallery.setSildeStaus(false);
                gallery.stop();
            }

            tv_banner_index.setText("1/" + bannerList.size()); //设置图片索引
            //设置轮播图层以及图层序号的显示
            layout_gallery.setVisibility(View.VISIBLE);
            tv_banner_index.setVisibility(View.VISIBLE);
        } else { //没广告数据
            layout_gallery.setVisibility(View.GONE);
        }
    }

    /**
     * 设置目的地
     * @param destinations
     */
    private void bindDestinations(List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations) {
        if (destinations == null || destinations.size() == 0) { //没数据
            ll_domestictravel_desti.setVisibility(View.GONE);
            return;
        }
        //设置目的地导航模块标题
        if (!TextUtils.isEmpty(channelContent.getFirstTitle())) {
            ll_domestictravel_desti_title.setVisibility(View.VISIBLE);
            tv_domestictravel_desti_title.setText(channelContent.getFirstTitle());
        } else {
            //没标题
            ll_domestictravel_desti_title.setVisibility(View.GONE);
        }

        ll_domestictravel_desti.setVisibility(View.VISIBLE);

        //有数据
        if (destinationList.size() != 0 && destinationList != null) {  //若已有数据则清空
            destinationList.clear();
        }
        // The list is replaced by a copy, so the clear above never empties the bean a re-created
        // view binds again, and a new adapter is made so the grid shows the new data.
        destinationList = new ArrayList<>(destinations);  //给目的地数据赋值
        destinationAdapter = new DestinationGridAdapter(mContext, destinationList);
        gv_domestictravel_desti.setAdapter(destinationAdapter);
    }


    /**
     * 设置固定广告
     * @param fixedAdvertisementList
     */
    private void setFixedAdv(List<ChannelContentCommonDTO> fixedAdvertisementList) {
        //把广告的imageView存到集合中,便于for循环加载
        List<RoundedImageView> fixedAdvImages = new ArrayList();
        // Only 2 or 4 ads are laid out: 2 fill the top row, 4 fill both rows; any other count
        // hides the whole block.
        if (fixedAdvertisementList == null || fixedAdvertisementList.size() <= 0) { //没有数据
            include_channel_fixed_adv_layout.setVisibility(View.GONE);
            return;
        } else if (fixedAdvertisementList.size() == 2) { //有两个数据，显示上层布局
            include_channel_fixed_adv_layout.setVisibility(View.VISIBLE);
            include_channel_fixed_adv_content_layout_top.setVisibility(View.VISIBLE);
            include_channel_fixed_adv_content_layout_down.setVisibility(View.GONE);

            fixedAdvImages.add(adv_top_left);
            fixedAdvImages.add(adv_top_right);

        } else if (fixedAdvertisementList.size() == 4) { //有4个数据，显示两个布局
            include_channel_fixed_adv_layout.setVisibility(View.VISIBLE);
            include_channel_fixed_adv_content_layout_top.setVisibility(View.VISIBLE);
            include_channel_fixed_adv_content_layout_down.setVisibility(View.VISIBLE);

            fixedAdvImages.add(adv_top_left);
            fixedAdvImages.add(adv_top_right);
            fixedAdvImages.add(adv_down_left);
            fixedAdvImages.add(adv_down_right);
        } else { //其他不满足上面的情况，为异常情况
            include_channel_fixed_adv_layout.setVisibility(View.GONE);
            return;
        }
        // The loop runs over the image views, not the data list, so it never reads past 2 or 4
        // items.
        for (int i = 0; i < fixedAdvImages.size(); i++) {
            // Each listener captures its own item, so every ad opens its own link.
            final ChannelContentCommonDTO item = fixedAdvertisementList.get(i);
            imageLoader.loadUrlWithPlaceholder(fixedAdvImages.get(i), fixedAdvertisementList.get(i).getImageUrl(), R.drawable.desti_default_img);
            //绑定事件
            fixedAdvImages.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    JumpUtil.jump(mContext,
                            item.getAdventWordType(),
                            item.getParameter(),
                            item.getJumpUrl(),
                            item.getTitleName(),
                            item.getImageUrl(),
                            "国内品类频道页-固定广告",null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * 设置编辑精选主题
     * @param data
     */
    private void setSelectedSubjects(List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> data) {
        if (data != null && data.size() != 0) {
            layout_selected_subject_module.setVisibility(View.VISIBLE);
            //当有标题的时候,加载标题数据
            if(!TextUtils.isEmpty(channelContent.getSecondTitle()))
            {
                layout_selected_subject_title_layout.setVisibility(View.VISIBLE);
                tv_selected_topics_title.setText(channelContent.getSecondTitle());
            }
            else
            {
                //当没有标题的时候就不显示标题
                layout_selected_subject_title_layout.setVisibility(View.GONE);
            }
            //若已有数据则清空
            if (selectedSubjectList.size() != 0 && selectedSubjectList != null) {
                selectedSubjectList.clear();
            }
            selectedSubjectList = new ArrayList<>(data);
            //适配器创建
            selectedSubjectAdapter = new SelectedTopicsAdapter(selectedSubjectList,mContext);
            rv_selected_subject.setAdapter(selectedSubjectAdapter);
        } else {
            layout_selected_subject_module.setVisibility(View.GONE);
        }
    }

    /**
     * 设置热卖推荐
     * @param data
     */
    public void setRecommendProducts(List<RecommendProductListBean> data,String title) {
        if (data == null || data.size() == 0)
        {
            setRecommendVisible(false);
        }
        else
        {
            if (data != null && data.size() > 0) { //有数据
                //当有标题的时候,加载标题数据
                if(!TextUtils.isEmpty(title))
                {
                    tv_recommend_product_title_layout.setVisibility(View.VISIBLE);
                    tv_recommend_product_title.setText(title);
                }
                else
                {
                    //当没有标题的时候就不显示标题
                    tv_recommend_product_title_layout.setVisibility(View.GONE);
                }
                //重置
                vp_recommend_product.resetHeight(0);
                setRecommendVisible(true);
                //填充数据
                recommendProductList.clear();
                recommendProductList.addAll(data);
                //创建指示器
                initRecommendIndicator();
                //创建适配器
                pagerAdapter = new RecommendPagerAdapter(this);
                //创建fragment
                recommendFragments.clear();
                for (int i = 0; i < data.size(); i++) {
                    ChannelPageRecommendProductFragment fragment = new ChannelPageRecommendProductFragment(vp_recommend_product);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabIndex", i);
                    // Only the first tab is force-loaded and given its bean up front; the other
                    // tabs get just their position id and channel id.
                    if (i == 0) {
                        bundle.putBoolean("forceLoad", true);
                        bundle.putParcelable("RecommendProductModelBean", data.get(i));
                    }
                    bundle.putString("PositionId", data.get(i).getPositionId());
                    bundle.putString("ChannelId",channelId);
                    fragment.setArguments(bundle);
                    recommendFragments.add(fragment);
                }
                pagerAdapter.setFragments(recommendFragments);
                vp_recommend_product.setAdapter(pagerAdapter);
                // Page 0 is selected without animation so it matches the first tab, which is the
                // only one force-loaded.
                vp_recommend_product.setCurrentItem(0, false);
                // All recommend pages stay alive, so a loaded tab keeps its data and isLoaded()
                // stays true when the user swipes away and back.
                vp_recommend_product.setOffscreenPageLimit(recommendFragments.size());
            } else { //没数据
                setRecommendVisible(false);
            }
        }
    }

    //设置热卖推荐模块显示与否
    private void setRecommendVisible(boolean isVisible) {
        if (isVisible) {
            includ_domestictravel_recommend_product.setVisibility(View.VISIBLE);
        } else {
            includ_domestictravel_recommend_product.setVisibility(View.GONE);
        }
    }

    //创建热卖推荐指示器
    private void initRecommendIndicator() {
        indicatorNavigator = new CommonNavigator(mContext);
        indicatorNavigator.setLeftPadding(ScreenUtil.dip2px(mContext, 10.0f));
        indicatorNavigator.setSmoothScroll(true);
        indicatorNavigator.setSkimOver(true);
        indicatorNavigator.setReselectWhenLayout(false);
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {//设置适配器
            @Override
            public int getCount() {
                return recommendProductList == null ? 0 : recommendProductList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // currentTabIndex takes the index of the last title view built, not the page the
                // user selected, so after layout it holds the last tab; the scroll lock reads the
                // pager's current item instead.
                currentTabIndex = index;
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_channel_recommend_product_indicator_text, null);
                final TextView titleText = (TextView) contentView.findViewById(R.id.tv_indicator_title);
                titleText.setText(recommendProductList.get(index).getPositionName());
                pagerTitleView.setContentView(contentView);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        // Highlighting changes only when the tab can show content (online or
                        // already loaded); this matches the click and swipe rules so the red title
                        // stays on a page that can be reached.
                        if (NetworkUtil.isNetworkAvailable(mContext) ||recommendFragments.get(index).isLoaded())
                        {
                            Log.i("recommendpage", "执行了onSelect" + selectedIndex);
                            titleText.setTextColor(ContextCompat.getColor(mContext, R.color.channel_item_red));
                            recommend_product_indicator_title.clearFocus();
                            vp_recommend_product.clearFocus();
                        }

                    }

                    @Override
                    public void onDeselected(int deselectedIndex, int totalCount) {
                        if (NetworkUtil.isNetworkAvailable(mContext) ||recommendFragments.get(index).isLoaded())
                        {
                            Log.i("recommendpage", "执行了onDeselect" + deselectedIndex);
                            titleText.setTextColor(ContextCompat.getColor(mContext, R.color.classify_gray));
                        }

                    }

                    @Override
                    public void onLeave(int pageIndex, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int pageIndex, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // A tab click switches pages only when online or when that tab's fragment
                        // has already loaded.
                        if (NetworkUtil.isNetworkAvailable(mContext) ||recommendFragments.get(index).isLoaded())
                        {
                            vp_recommend_product.setCurrentItem(index, true);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return pagerTitleView;
            }
            //设置指示器样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.line_red));
                indicator.setLineWidth(ScreenUtil.dip2px(mContext, 25.0f));
                indicator.setLineHeight(ScreenUtil.dip2px(mContext, 2.5f));
                indicator.setRoundRadius(ScreenUtil.dip2px(mContext, 5.0f));
                return indicator;
            }
        });
        recommend_product_indicator_title.setNavigator(indicatorNavigator);
        ViewPagerHelper.bind(recommend_product_indicator_title, vp_recommend_product);
    }

    public void setReloadVisible(boolean isVisibie)
    {
        if (isVisibie)
        {
            // The reload layout and the refresh view are exclusive; only one is ever visible.
            layout_reload_data.setVisibility(View.VISIBLE);
            domestictravel_refresh.setVisibility(View.GONE);
        }
        else
        {
            layout_reload_data.setVisibility(View.GONE);
            domestictravel_refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These flags are reset so that a recreated view runs the lazy-load path again.
        hasLoaded = false;
        viewCreated = false;
        // The scroll offset is saved only when it is not zero; onCreateView reads it back under
        // the same "scrollview_flag" key.
        if (scrollview != null && scrollview.getScrollY() != 0) {
            //记住滚动条位置（移动坐标）
            Bundle bundle = new Bundle();
            bundle.putInt("scrollview_flag", scrollview.getScrollY());
            onSaveInstanceState(bundle);
        }

        // The gallery is stopped and then cleared so its auto-scroll does not keep running after
        // the fragment is destroyed.
        if (gallery != null)
        {
            gallery.stop();
            gallery = null;
        }
    }
}
