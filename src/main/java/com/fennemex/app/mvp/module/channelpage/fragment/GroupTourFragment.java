package com.fennemex.app.mvp.module.channelpage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.ChannelContentCommonDTO;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.mvp.model.bean.RecommendProductListBean;
import com.fennemex.app.mvp.module.channelpage.adapter.ChannelGalleryAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.ContentGridAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.DestinationRecyclerAdapter;
import com.fennemex.app.mvp.module.channelpage.adapter.SelectedSubjectAdapter;
import com.fennemex.app.mvp.module.channelpage.presenter.GroupTourPresenter;
import com.fennemex.app.mvp.module.home.main.adapter.RecommendPagerAdapter;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.MyGridView;
import com.fennemex.app.view.ViewUtil;
import com.fennemex.app.view.coolrefreshview.header.DefaultGrayHeader;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RequiresPresenter(GroupTourPresenter.class)
@NBSInstrumented
public class GroupTourFragment extends MvpBaseFragment<GroupTourPresenter> implements View.OnClickListener, com.fennemex.app.view.coolrefreshview.OnPullListener {

    private View rootView;

    @BindView(R.id.grouptour_refresh)
    public com.fennemex.app.view.coolrefreshview.CoolRefreshView grouptour_refresh;

    @BindView(R.id.grouptour_scrollview)
    ScrollView grouptour_scrollview;

    @BindView(R.id.channel_gallery)
    com.fennemex.app.view.AutoGallery AutoGallery;//顶部自定义轮播图

    @BindView(R.id.channel_layout_gallery)
    RelativeLayout channel_layout_gallery;

    @BindView(R.id.channel_iv_banner)
    ImageView channel_iv_banner;//轮播图

    @BindView(R.id.channel_tv_banner_index)
    TextView channel_tv_banner_index;//轮播图的索引

    @BindView(R.id.channel_grouptour_product_recycerview)
    RecyclerView product_recycerview;//父品牌列表

    @BindView(R.id.channel_grouptour_product_child_gv)
    MyGridView channel_grouptour_product_child_gv;//子品牌列表

    @BindView(R.id.layout_selected_subject_module)
    LinearLayout channel_grouptour_selectsubject_layout;//精选专题列表的父布局

    @BindView(R.id.include_channel_fixed_adv_layout)
    LinearLayout include_channel_fixed_adv_layout;

    @BindView(R.id.include_channel_fixed_adv_content_layout_top)
    LinearLayout include_channel_fixed_adv_content_layout_top;//固定广告上面部分的左图右图

    @BindView(R.id.fixed_adv_top_left)
    com.makeramen.roundedimageview.RoundedImageView fixed_adv_top_left;

    @BindView(R.id.fixed_adv_top_right)
    com.makeramen.roundedimageview.RoundedImageView fixed_adv_top_right;

    @BindView(R.id.include_channel_fixed_adv_content_layout_down)
    LinearLayout include_channel_fixed_adv_content_layout_down;//固定广告下面部分的左图右图

    @BindView(R.id.fixed_adv_down_left)
    com.makeramen.roundedimageview.RoundedImageView fixed_adv_down_left;

    @BindView(R.id.fixed_adv_down_right)
    com.makeramen.roundedimageview.RoundedImageView fixed_adv_down_right;

    @BindView(R.id.layout_selected_subject_title_layout)
    LinearLayout layout_selected_subject_title_layout;

    @BindView(R.id.rv_selected_subject)
    RecyclerView channel_grouptour_selectsubject;//精选专题列表

    @BindView(R.id.layout_tv_recommend_product_title)
    LinearLayout tv_recommend_product_title_layout;

    @BindView(R.id.layout_recommend_product)
    LinearLayout layout_recommend_product;

    @BindView(R.id.tv_selected_topics_title)
    com.fennemex.app.view.GradientHorizontalTextView tv_title_1;

    @BindView(R.id.tv_recommend_product_title)
    com.fennemex.app.view.GradientHorizontalTextView tv_title_2;

    @BindView(R.id.recommend_product_indicator_title)
    net.lucode.hackware.magicindicator.MagicIndicator recommend_product_indicator_title;

    @BindView(R.id.vp_recommend_product)
    com.fennemex.app.view.CustomViewPager vp_recommend_product;

    GlideImageLoader imageLoader;//glide加载器

    private SelectedSubjectAdapter selectedSubjectAdapter;//精选专题适配器

    private DestinationRecyclerAdapter destinationAdapter;//父类品牌适配器

    private ContentGridAdapter childProductAdapter;//子品牌适配器

    private ChannelGalleryAdapter bannerAdapter;//banner适配器

    public boolean dataLoaded = false;//是否加载进来标志

    public com.fennemex.app.mvp.model.bean.ChannelPageContentReceive.ContentBean contentBean;//数据bean

    private int currentRecommendPosition = 0;//推荐产品下面的位置

    private boolean viewCreated = false;//是否已经创建了view

    public boolean forceLoadChannelData = false;//是否强制加载频道数据

    private List<com.fennemex.app.mvp.model.bean.ChannelContentCommonDTO> bannerList = new java.util.ArrayList<>();//banner图列表

    private List<com.fennemex.app.mvp.model.bean.ChannelContentCommonDTO> fixedAdvList = new java.util.ArrayList<>();//广告列表

    private List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinationList = new java.util.ArrayList<>();//父品牌列表

    private List<com.fennemex.app.mvp.model.bean.ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> selectedSubjectList = new java.util.ArrayList<>();//专题列表

    private List<com.fennemex.app.mvp.model.bean.RecommendProductListBean> recommendProductList = new java.util.ArrayList<>();//推荐产品列表

    private List<ChannelPageRecommendProductFragment> recommendFragments = new java.util.ArrayList<>();//推荐产品fragment的数组

    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator indicatorNavigator;//推荐产品的指标导航

    private RecommendPagerAdapter recommendPagerAdapter;//推荐产品的适配器

    public int pendingRefresh = 0;//是否在刷新状态

    DefaultGrayHeader grayHeader = new DefaultGrayHeader();//头部view

    /**
     * Message 0 puts the pull-to-refresh header back to its idle state. Any other message is
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    grouptour_refresh.reset(true);
                    break;
                default:
                    break;
            }
        }
    };//主线程的执行器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root's layout params are not taken from the container.
        rootView = inflater.inflate(R.layout.fragment_grouptour, null);
        ButterKnife.bind(this, rootView);
        imageLoader = new GlideImageLoader(mContext);
        /*获取fragment传值参数信息*/
        initArguments();
        // With forceLoadChannelData the page builds its views and loads right away. Otherwise
        // lazyLoad waits until the fragment is both visible and created.
        if (forceLoadChannelData) {
            initViews();
            bindBannerClick();
            getPresenter().loadData();
        }
        // The restored offset comes from the "scrollview_flag" key that onDestroy writes.
        if (savedInstanceState != null && grouptour_scrollview != null) {
            grouptour_scrollview.setScrollY(savedInstanceState.getInt("scrollview_flag"));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // A visible hint that came before the view loads now.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// 相当于Fragment的onResume
            // 懒加载数据
            lazyLoad();
            // 轮播图部分加载
            if (null != bannerList && bannerList.size() > 1) {
                if (AutoGallery != null) {
                    AutoGallery.start();
                }
            }
        } else {// 相当于Fragment的onPause
            if (AutoGallery != null) {
                AutoGallery.stop();
            }
        }
    }

    //数据懒加载
    private void lazyLoad() {
        // All three conditions must hold. Visibility can be reported before onCreateView runs, and
        // viewCreated guards against touching unbound views. The presenter sets dataLoaded on a
        // successful answer; the view is set up only once.
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            if (product_recycerview.getItemDecorationCount() == 0) {
                initViews();
                bindBannerClick();
            }
            getPresenter().loadData();
        }
    }

    //绑定轮播图点击监听
    private void bindBannerClick() {
        // Banner taps arrive here as an Integer position. They are mapped to a bannerList entry at
        // tap time, so they always follow the list that updateContent set most recently.
        com.jakewharton.rxbinding.widget.RxAdapterView.itemClicks(AutoGallery)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new rx.functions.Action1() {
                    public void onBannerIndex(Integer integer) {
                        if (bannerList.size() > 0) {
                            // The gallery reports an ever-growing position so it can loop, and
                            // taking it modulo the list size maps it back onto a real entry. With
                            // 3 banners, position 7 opens banner 1. The size check above keeps the
                            // modulo from dividing by zero.
                            int index = integer % bannerList.size();//取余数得到真实的索引
                            com.fennemex.app.util.JumpUtil.jump(mContext,
                                    bannerList.get(index).getAdventWordType(),
                                    bannerList.get(index).getParameter(),
                                    bannerList.get(index).getJumpUrl(),
                                    bannerList.get(index).getTitleName(),
                                    bannerList.get(index).getImageUrl(),
                                    "品类频道页-banner轮播",
                                    null);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onBannerIndex((Integer) o);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onActivityCreatedForProject(Bundle savedInstanceState, String projectCode, String projectName) {
        super.onActivityCreatedForProject(savedInstanceState, projectCode, projectName);
    }

    private void initArguments() {
        // mContext must be set here, before anything uses it. getArguments() must not be null, or
        // this method throws while the view is being created.
        mContext = getActivity();
        Bundle bundle = getArguments();
        /*获取传过来的频道id*/
        getPresenter().keyword = bundle.getString("channelId");
        forceLoadChannelData = bundle.getBoolean("forceLoadChannelPageData");
        contentBean = bundle.getParcelable("channelBeanData");
    }

    private void initViews() {
        grouptour_refresh.setPullHeader(grayHeader);
        grouptour_refresh.addOnPullListener(this);
        grouptour_refresh.intentFlag = false;
        /*分别初始化父品牌列表的recycerview*/
        product_recycerview.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), 0);
        // Spacing for the horizontal destination list is given in dp and converted to pixels for
        // the current screen.
        itemDecoration.setSpace(0, ScreenUtil.dip2px(mContext, 20f), ScreenUtil.dip2px(mContext, 36f), ScreenUtil.dip2px(mContext, 20f));
        product_recycerview.addItemDecoration(itemDecoration);
        /**
         * 初始化精选专题
         */
        channel_grouptour_selectsubject.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false));
        // Keeping focus out of the list stops the outer ScrollView from jumping to it when the
        // content loads.
        channel_grouptour_selectsubject.setFocusable(false);//不让recyclerview获取焦点
        channel_grouptour_selectsubject.setNestedScrollingEnabled(false);//禁止嵌套滚动，交给外部的scrollview滚动
        /*
         * 父品牌列表的滚动监听
         * */
        product_recycerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        /**
         * topbanner部分
         */
        AutoGallery.setHorizontalFadingEdgeEnabled(false);//关闭水平渐隐边缘
        //设置轮播图width/height=19:10 高度=该比例x宽度
        int gallery_layout_wh = ScreenUtil.getInstance().getScreenWidth(mContext);
        LinearLayout.LayoutParams gallery_layoutParams = (LinearLayout.LayoutParams) channel_layout_gallery.getLayoutParams();
        gallery_layoutParams.width = gallery_layout_wh;
        // Banner height keeps a 19:10 width-to-height ratio. Integer division truncates, so a 1080
        // px wide screen gives 108000 / 190 = 568 px.
        gallery_layoutParams.height = gallery_layout_wh * 100 / 190;
        channel_layout_gallery.setLayoutParams(gallery_layoutParams);
        // Starting at selection 0 keeps the counter and the first shown banner in step before any
        // data arrives.
        AutoGallery.setSelection(0);
        AutoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                if (bannerList.size() > 0) {
                    // The counter is shown 1-based and uses the same modulo as the click handler.
                    // With 3 banners, position 7 displays "2/3".
                    channel_tv_banner_index.setText((position % bannerList.size()) + 1 + "/" + bannerList.size());
                }
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        include_channel_fixed_adv_layout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.weather_info_other_day_item_bg));
        vp_recommend_product.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        //viewpager的监听改变
        vp_recommend_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While offline, paging is locked if the pager's current recommend page has not
                // loaded yet. It unlocks again as soon as either condition changes.
                if (recommendFragments != null && recommendFragments.size() > 0) {
                    //没联网且推荐页未加载时禁止滑动
                    if (!NetworkUtil.isNetworkAvailable(mContext) &&
                            !recommendFragments.get(vp_recommend_product.getCurrentItem()).isLoaded()) {
                        vp_recommend_product.setScrollble(false);
                    } else {
                        vp_recommend_product.setScrollble(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Each page may have a different height, so the pager resizes to whichever page is
                // selected.
                vp_recommend_product.resetHeight(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
        // Neither the indicator nor the pager takes focus, so rebuilding them does not scroll the
        // page.
        recommend_product_indicator_title.setFocusable(false);
        vp_recommend_product.setFocusable(false);
    }

    //更新内容
    public void updateContent() {
        if (contentBean != null) {
            //是否在下拉刷新
            if (getPresenter().decodedResult != null && pendingRefresh == 1) {
                callback.onResult(getPresenter().decodedResult);
                pendingRefresh = 0;
            }
            if (null != bannerList && bannerList.size() > 0) {
                bannerList.clear();
            }
            // The field is replaced by the bean's list, which may be null. Every later use
            // therefore checks for null before size().
            bannerList = contentBean.getAdvertisementCarouselList();
            if (bannerList != null && bannerList.size() > 0) {
                if (channel_layout_gallery.getVisibility() != View.VISIBLE) {
                    channel_layout_gallery.setVisibility(View.VISIBLE);
                }
                if (bannerAdapter == null) {
                    bannerAdapter = new ChannelGalleryAdapter(getActivity(), bannerList);
                    AutoGallery.setAdapter(bannerAdapter);
                } else {
                    // The existing adapter is reused and only its items are swapped, so the
                    // gallery keeps the same adapter instance across refreshes.
                    bannerAdapter.items = bannerList;
                    bannerAdapter.notifyDataSetChanged();
                }
                // Length and selection are reset so that a shorter new list does not leave the
                // gallery on a position past its end.
                AutoGallery.setLength(bannerList.size());
                AutoGallery.setSelection(0);
                // A single banner neither slides nor autoplays. Two or more enable both.
                if (bannerList.size() > 1) {
                    AutoGallery.setSildeStaus(true);
                    AutoGallery.start();
                } else {
                    AutoGallery.setSildeStaus(false);
                    AutoGallery.stop();
                }
                if (bannerList.size() > 0) {
                    channel_tv_banner_index.setText(1 + "/" + bannerList.size());
                }
            } else {
                if (channel_layout_gallery.getVisibility() != View.GONE) {
                    channel_layout_gallery.setVisibility(View.GONE);
                }
            }
            /*父品牌列表的数据及显示控制*/
            if (destinationList != null && destinationList.size() > 0) {
                destinationList.clear();
            }
            destinationList = contentBean.getDestinationNavigationList();
            if (destinationList != null && destinationList.size() > 0) {
                if (product_recycerview.getVisibility() != View.VISIBLE) {
                    product_recycerview.setVisibility(View.VISIBLE);
                }
                if (channel_grouptour_product_child_gv.getVisibility() != View.VISIBLE) {
                    channel_grouptour_product_child_gv.setVisibility(View.VISIBLE);
                }
                if (destinationAdapter == null) {
                    destinationAdapter = new DestinationRecyclerAdapter(getActivity(), destinationList);
                    destinationAdapter.selectable = true;
                    product_recycerview.setAdapter(destinationAdapter);
                } else {
                    destinationAdapter.destinations = destinationList;
                    destinationAdapter.selectable = true;
                    // Selection goes back to the first destination, which matches the child grid
                    // being filled from entry 0 further down.
                    destinationAdapter.selectedPosition = 0;
                    destinationAdapter.notifyDataSetChanged();
                }
                // The listener reads destinationList when the click happens, so after an update it
                // indexes the new list. position must stay within that list's size.
                destinationAdapter.setListener(new DestinationRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A destination with no content hides the child grid instead of showing an
                        // empty one.
                        if (destinationList.get(position).getContentList() != null &&
                                destinationList.get(position).getContentList().size() > 0) {
                            if (channel_grouptour_product_child_gv.getVisibility() != View.VISIBLE) {
                                channel_grouptour_product_child_gv.setVisibility(View.VISIBLE);
                            }
                            if (childProductAdapter == null) {
                                childProductAdapter = new ContentGridAdapter(getActivity(), destinationList.get(position).getContentList());
                                channel_grouptour_product_child_gv.setAdapter(childProductAdapter);
                            } else {
                                childProductAdapter.contents = destinationList.get(position).getContentList();
                                childProductAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (channel_grouptour_product_child_gv.getVisibility() != View.GONE) {
                                channel_grouptour_product_child_gv.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // On every update the child grid first shows the contents of destination 0, before
                // the user picks anything.
                if (destinationList.get(0).getContentList() != null &&
                        destinationList.get(0).getContentList().size() > 0) {
                    if (channel_grouptour_product_child_gv.getVisibility() != View.VISIBLE) {
                        channel_grouptour_product_child_gv.setVisibility(View.VISIBLE);
                    }
                    if (childProductAdapter == null) {
                        childProductAdapter = new ContentGridAdapter(getActivity(), destinationList.get(0).getContentList());
                        channel_grouptour_product_child_gv.setAdapter(childProductAdapter);
                    } else {
                        childProductAdapter.contents = destinationList.get(0).getContentList();
                        childProductAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (channel_grouptour_product_child_gv.getVisibility() != View.GONE) {
                        channel_grouptour_product_child_gv.setVisibility(View.GONE);
                    }
                }
            } else {
                if (product_recycerview.getVisibility() != View.GONE) {
                    product_recycerview.setVisibility(View.GONE);
                }
                if (channel_grouptour_product_child_gv.getVisibility() != View.GONE) {
                    channel_grouptour_product_child_gv.setVisibility(View.GONE);
                }
            }
            if (fixedAdvList != null && fixedAdvList.size() > 0) {
                fixedAdvList.clear();
            }
            fixedAdvList = contentBean.getFixedAdvertisementList();
            if (fixedAdvList != null && fixedAdvList.size() > 0) {
                if (include_channel_fixed_adv_layout.getVisibility() != View.VISIBLE) {
                    include_channel_fixed_adv_layout.setVisibility(View.VISIBLE);
                }
                //如果广告超过两个，显示下面两个
                if (fixedAdvList.size() > 2) {
                    if (include_channel_fixed_adv_content_layout_down.getVisibility() != View.VISIBLE) {
                        include_channel_fixed_adv_content_layout_down.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < fixedAdvList.size(); i++) {
                        switch (i) {
                            case 0:
                                imageLoader.loadUrlWithPlaceholder(fixed_adv_top_left, fixedAdvList.get(i).getImageUrl(), R.drawable.desti_default_img2);
                                bindFixedAdv(fixed_adv_top_left, fixedAdvList.get(i));
                                break;
                            case 1:
                                imageLoader.loadUrlWithPlaceholder(fixed_adv_top_right, fixedAdvList.get(i).getImageUrl(), R.drawable.desti_default_img2);
                                bindFixedAdv(fixed_adv_top_right, fixedAdvList.get(i));
                                break;
                            case 2:
                                imageLoader.loadUrlWithPlaceholder(fixed_adv_down_left, fixedAdvList.get(i).getImageUrl(), R.drawable.desti_default_img2);
                                bindFixedAdv(fixed_adv_down_left, fixedAdvList.get(i));
                                break;
                            case 3:
                                imageLoader.loadUrlWithPlaceholder(fixed_adv_down_right, fixedAdvList.get(i).getImageUrl(), R.drawable.desti_default_img2);
                                bindFixedAdv(fixed_adv_down_right, fixedAdvList.get(i));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (include_channel_fixed_adv_content_layout_down.getVisibility() != View.GONE) {
                        include_channel_fixed_adv_content_layout_down.setVisibility(View.GONE);
                    }
                    // With one or two ads, only the top-row views receive an image and a click
                    // target.
                    for (int i = 0; i < fixedAdvList.size(); i++) {
                        switch (i) {
                            case 0:
                                imageLoader.loadUrlWithPlaceholder(fixed_adv_top_left, fixedAdvList.get(i).getImageUrl(), R.drawable.desti_default_img2);
                                bindFixedAdv(fixed_adv_top_left, fixedAdvList.get(i));
                                break;
                            case 1:
                                imageLoader.loadUrlWithPlaceholder(fixed_adv_top_right, fixedAdvList.get(i).getImageUrl(), R.drawable.desti_default_img2);
                                bindFixedAdv(fixed_adv_top_right, fixedAdvList.get(i));
                                break;
                            default:
                                break;
                        }

                    }

                }
            } else {
                if (include_channel_fixed_adv_layout.getVisibility() != View.GONE) {
                    include_channel_fixed_adv_layout.setVisibility(View.GONE);
                }
            }
            /*显示精选专题*/
            if (selectedSubjectList != null && selectedSubjectList.size() > 0) {
                selectedSubjectList.clear();
            }
            selectedSubjectList = contentBean.getSelectedSubjectList();
            if (selectedSubjectList != null && selectedSubjectList.size() > 0) {
                if (channel_grouptour_selectsubject_layout.getVisibility() != View.VISIBLE) {
                    channel_grouptour_selectsubject_layout.setVisibility(View.VISIBLE);
                }
                // An empty or null first title hides the title row, but the subject list itself is
                // still shown.
                if (contentBean.getFirstTitle() != null && !contentBean.getFirstTitle().equals("")) {
                    if (layout_selected_subject_title_layout.getVisibility() != View.VISIBLE) {
                        layout_selected_subject_title_layout.setVisibility(View.VISIBLE);
                    }
                    tv_title_1.setText(contentBean.getFirstTitle());
                } else {
                    if (layout_selected_subject_title_layout.getVisibility() != View.GONE) {
                        layout_selected_subject_title_layout.setVisibility(View.GONE);
                    }
                }

                if (selectedSubjectAdapter == null) {
                    selectedSubjectAdapter = new SelectedSubjectAdapter(
                            getActivity(), selectedSubjectList);
                    channel_grouptour_selectsubject.setAdapter(selectedSubjectAdapter);
                } else {
                    selectedSubjectAdapter.subjects = selectedSubjectList;
                    selectedSubjectAdapter.notifyDataSetChanged();
                }
            } else {
                if (channel_grouptour_selectsubject_layout.getVisibility() != View.GONE) {
                    channel_grouptour_selectsubject_layout.setVisibility(View.GONE);
                }
                // With no subjects, the gradient title view is hidden as well as its parent
                // layout.
                if (tv_title_1.getVisibility() != View.GONE) {
                    tv_title_1.setVisibility(View.GONE);
                }
            }
            if (null != recommendProductList && recommendProductList.size() > 0) {
                recommendProductList.clear();
            }
            recommendProductList = contentBean.getRecommendProductList();
            if (null != recommendProductList && recommendProductList.size() > 0) {
                // The recommend title row appears only when there are products and a non-empty
                // second title.
                if (contentBean.getSecondTitle() != null && !contentBean.getSecondTitle().equals("")) {
                    if (tv_recommend_product_title_layout.getVisibility() != View.VISIBLE) {
                        tv_recommend_product_title_layout.setVisibility(View.VISIBLE);
                    }
                    tv_title_2.setText(contentBean.getSecondTitle());
                } else {
                    if (tv_recommend_product_title_layout.getVisibility() != View.GONE) {
                        tv_recommend_product_title_layout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (tv_recommend_product_title_layout.getVisibility() != View.GONE) {
                    tv_recommend_product_title_layout.setVisibility(View.GONE);
                }
            }
            /*推荐产品初始化及显示控制*/
            initRecommendPager(recommendProductList);
        }
    }


    /**
     * Each fixed ad view gets its own click listener. The listener captures the DTO passed in, so
     * a later update must call this again to point the view at new data.
     */
    private void bindFixedAdv(View view, ChannelContentCommonDTO advert) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                com.fennemex.app.util.JumpUtil.jump(mContext,
                        advert.getAdventWordType(),
                        advert.getParameter(),
                        advert.getJumpUrl(),
                        advert.getTitleName(),
                        advert.getImageUrl(),
                        "品类频道页-固定广告位",
                        null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initIndicator(final List<RecommendProductListBean> list) {
        indicatorNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(mContext);
        indicatorNavigator.setLeftPadding(ScreenUtil.dip2px(mContext, 10f));
        indicatorNavigator.setSmoothScroll(true);
        indicatorNavigator.setSkimOver(true);
        indicatorNavigator.setReselectWhenLayout(false);
        indicatorNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs rather than throwing.
                return list == null ? 0 : list.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int position) {
                // This holds the index of the title view built most recently, not necessarily the
                // selected page.
                currentRecommendPosition = position;
                final net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_channel_recommend_product_indicator_text, null);
                final TextView titleView = (TextView) view.findViewById(R.id.tv_indicator_title);
                titleView.setText(list.get(position).getPositionName());

                simplePagerTitleView.setContentView(view);
                simplePagerTitleView.setOnPagerTitleChangeListener(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        if (null != recommendFragments && recommendFragments.size() > 0) {
                            // The title only turns red when the page can actually be shown,
                            // meaning the device is online or that page has already loaded. This
                            // mirrors the paging lock in onPageScrolled.
                            if (NetworkUtil.isNetworkAvailable(mContext) ||
                                    recommendFragments.get(position).isLoaded()) {
                                Log.i("recommendpage", "执行了onSelect" + index);
                                titleView.setTextColor(ContextCompat.getColor(mContext, R.color.channel_item_red));
                                recommend_product_indicator_title.clearFocus();
                                vp_recommend_product.clearFocus();
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (null != recommendFragments && recommendFragments.size() > 0) {
                            if (NetworkUtil.isNetworkAvailable(mContext) ||
                                    recommendFragments.get(position).isLoaded()) {
                                Log.i("recommendpage", "执行了onDeselect" + index);
                                titleView.setTextColor(ContextCompat.getColor(mContext, R.color.classify_gray));
                            }
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (null != recommendFragments && recommendFragments.size() > 0) {
                            // A tab tap switches pages without animation, and only under the same
                            // online-or-loaded rule.
                            if (NetworkUtil.isNetworkAvailable(mContext) ||
                                    recommendFragments.get(position).isLoaded()) {
                                vp_recommend_product.setCurrentItem(position, false);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.line_red));
                indicator.setLineWidth(ScreenUtil.dip2px(mContext, 25f));
                indicator.setLineHeight(ScreenUtil.dip2px(mContext, 2.5f));
                indicator.setRoundRadius(ScreenUtil.dip2px(mContext, 5f));
                return indicator;
            }
        });
        recommend_product_indicator_title.setNavigator(indicatorNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(recommend_product_indicator_title, vp_recommend_product);
    }

    /**
     * The fragment list is cleared and rebuilt on every update. A new pager adapter is created
     * each time as well, so no old page survives a refresh.
     */
    private void initRecommendPager(List<RecommendProductListBean> list) {
        if (null != recommendFragments && recommendFragments.size() > 0) {
            recommendFragments.clear();
        }
        if (null != list && list.size() > 0) {
            vp_recommend_product.resetHeight(0);
            setRecommendVisible(true);
            recommendPagerAdapter = new RecommendPagerAdapter(this);
            for (int i = 0; i < list.size(); i++) {
                ChannelPageRecommendProductFragment fragment = new ChannelPageRecommendProductFragment(vp_recommend_product);
                Bundle bundle = new Bundle();
                bundle.putInt("tabIndex", i);
                // Only the first tab is force-loaded and receives its product bean directly. The
                // other tabs get just a PositionId and ChannelId to load their own data.
                if (i == 0) {
                    bundle.putBoolean("forceLoad", true);
                    bundle.putParcelable("RecommendProductModelBean", list.get(i));
                }
                bundle.putString("PositionId", list.get(i).getPositionId());
                bundle.putString("ChannelId", getPresenter().keyword);//频道id
                fragment.setArguments(bundle);
                recommendFragments.add(fragment);
            }
            recommendPagerAdapter.setFragments(recommendFragments);
            initIndicator(list);
            vp_recommend_product.setAdapter(recommendPagerAdapter);
            vp_recommend_product.setCurrentItem(0, false);
            // The offscreen limit equals the page count, so every recommend page stays alive once
            // it has been created.
            vp_recommend_product.setOffscreenPageLimit(recommendFragments.size());
            // The height is reset again after the pager has laid out. This makes it match page 0
            // once its content has been measured.
            vp_recommend_product.post(new Runnable() {
                @Override
                public void run() {
                    vp_recommend_product.resetHeight(0);
                }
            });
        } else {
            setRecommendVisible(false);
        }
    }

    private void setRecommendVisible(boolean isRecommendVisible) {
        if (isRecommendVisible) {
            layout_recommend_product.setVisibility(View.VISIBLE);
        } else {
            layout_recommend_product.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // These flags are reset so that a recreated view runs the lazy-load path again.
        dataLoaded = false;
        viewCreated = false;
        // A non-zero scroll offset is written under "scrollview_flag", the key onCreateView reads
        // back. A zero offset is not stored.
        if (grouptour_scrollview != null &&
                grouptour_scrollview.getScrollY() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("scrollview_flag", grouptour_scrollview.getScrollY());
            this.onSaveInstanceState(bundle);
        }
        if (selectedSubjectAdapter != null) {
            selectedSubjectAdapter = null;
        }
        if (destinationAdapter != null) {
            destinationAdapter = null;
        }
        if (bannerAdapter != null) {
            bannerAdapter = null;
        }

        if (recommendPagerAdapter != null) {
            recommendPagerAdapter = null;
        }
        // Autoplay is stopped before the reference is dropped, so the gallery does not keep
        // advancing after the fragment is destroyed.
        if (AutoGallery != null) {
            AutoGallery.stop();
            AutoGallery = null;
        }
    }

    @Override
    public void onPullBegin(com.fennemex.app.view.coolrefreshview.CoolRefreshView pullLayout) {

    }

    @Override
    public void onPositionChange(com.fennemex.app.view.coolrefreshview.CoolRefreshView pullLayout, int pos, int total, int step, boolean captured) {

    }

    @Override
    public void onRefreshing(final com.fennemex.app.view.coolrefreshview.CoolRefreshView pullLayout) {
        // A reload starts only when the network is available, and pendingRefresh marks it so
        // updateContent delivers the result. Otherwise only the loading indicator is closed.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            getPresenter().reloadData();
            pendingRefresh = 1;
        } else {
            ViewUtil.closeLoading(getActivity());
        }
    }

    @Override
    public void onReset(com.fennemex.app.view.coolrefreshview.CoolRefreshView pullLayout, boolean immediate) {

    }

    @Override
    public void onPullRefreshComplete(com.fennemex.app.view.coolrefreshview.CoolRefreshView pullLayout) {

    }

    @Override
    public void OnPullIntentActivity(com.fennemex.app.view.coolrefreshview.CoolRefreshView pullLayout) {

    }

}
