/*
 * Shows a ranking detail screen with a title, a header image, a tab indicator and a pager that
 * holds one product-list fragment per entry in the ranking's content list. onCreate reads
 * positionTypeId from the intent and sets up the views and listeners. parseRankingData later turns
 * a JSON string into a ChannelRankingDTO, fills the header, and rebuilds the indicator and the
 * fragments. The fragments list is shared state: the pager's scroll listener, the indicator's
 * title callbacks and the scroll view's bottom callback all index into it. While the network is
 * unavailable, they block moving onto a tab whose fragment has not loaded data.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ChannelRankingDTO;
import com.fennemex.app.mvp.model.bean.RecommendProductListBean;
import com.fennemex.app.mvp.module.channelpage.adapter.RecommendProductPagerAdapter;
import com.fennemex.app.mvp.module.channelpage.fragment.ChannelPageRecommendProductLoadMoreFragment;
import com.fennemex.app.mvp.module.channelpage.presenter.RanklingListPresenter;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.ScrollView553;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Description : 排行榜聚合详情页（推荐排行页）
 */
@RequiresPresenter(RanklingListPresenter.class)
@NBSInstrumented
public class RanklingListActivity extends MvpBaseActivity<RanklingListPresenter> {
    /**
     * Set to this activity in initData2; used as the Context for the image loader, the navigator
     * and the indicator colors.
     */
    public Context context;

    @BindView(R.id.top_bars)
    LinearLayout top_bars;

    //标题布局部分
    @BindView(R.id.left_btn)
    Button left_btn;
    @BindView(R.id.middleTitle)
    TextView middleTitle;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    //榜单部分
    @BindView(R.id.rankling_title_img)
    RoundedImageView rankling_title_img; //榜单标题图片

    @BindView(R.id.rankling_indicator_title)
    MagicIndicator rankling_indicator_title; //指示分类列表

    @BindView(R.id.rankling_vp_recommend_product)
    CustomViewPager vp_recommend_product; //显示精选商品的ViewPager

    @BindView(R.id.scrollview)
    ScrollView553 scrollview;

    /**
     * Filled in initView from ScreenUtil. statusBarHeight becomes the top padding of top_bars.
     */
    private int screenWidth, screenHeight, statusBarHeight;
    //自定义的指示器布局
    private CommonNavigator commonNavigator;
    //推荐页内容部分
    private RecommendProductPagerAdapter pagerAdapter; //显示精选商品的adapter
    private GlideImageLoader imageLoader;

    private int indicatorPosition = 0; //指示器位置
    /**
     * Updated in onPageSelected. The swipe check in onPageScrolled and the load-more call in
     * onBottomArrived both index fragments with it.
     */
    private int currentPageIndex = 0; //vp 位置

    /**
     * Read from the intent extra of the same name and copied into every fragment's arguments.
     */
    public String positionTypeId; //接上个页面传过来的

    private List<RecommendProductListBean> recommendProducts; //推荐页精选商品数组
    private List<ChannelPageRecommendProductLoadMoreFragment> fragments; //商品分页fragment数组
    /**
     * The last ranking parsed by parseRankingData; it is also handed to fragment 0 as rankBean.
     */
    private ChannelRankingDTO rankingDto;

    /**
     * initData2 must run before initView and initListener, because it creates the fragments list
     * that the listeners read and the image loader that parseRankingData uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankling_list);

        initData2();
        initView();
        initListener();
    }


    /**
     * Reads positionTypeId from the launching intent and creates the lists and the Glide-based
     * image loader that later steps fill.
     */
    private void initData2() {
        positionTypeId = getIntent().getStringExtra("positionTypeId");

        fragments = new ArrayList<>();

        context = this;
        imageLoader = new GlideImageLoader(context);

        recommendProducts = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void initView() {
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(this);
        statusBarHeight = ScreenUtil.getInstance().getStatusBarHeight(this);

        //标题布局部分
        middleTitle.setTextColor(ContextCompat.getColor(RanklingListActivity.this, R.color.color_black));
        // Moves the title bar below the status bar by the status bar's height.
        top_bars.setPadding(0, statusBarHeight, 0, 0);
        title_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        //精选排行榜部分
        rankling_indicator_title.setFocusable(false);
        vp_recommend_product.setFocusable(false);
    }

    private void initListener() {
        // Routes back-button clicks to this activity's onClick.
        setOnClickListener(left_btn, this);

        vp_recommend_product.setOverScrollMode(View.OVER_SCROLL_NEVER); //设置滑动到边界无反馈
        vp_recommend_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When offline, swiping is locked while the target page's fragment has no data.
                // When online, or once that data is loaded, the call below unlocks swiping.
                if (!NetworkUtil.isNetworkAvailable(RanklingListActivity.this)) {
                    // The fragment is looked up by the page being swiped towards.
                    int swipedPage = (position == currentPageIndex && positionOffset > 0) ? position + 1 : position;
                    // For example, with currentPageIndex 2, dragging toward page 3 reports
                    // position 2 with an offset above 0, giving swipedPage 3. Dragging back toward
                    // page 1 reports position 1, giving swipedPage 1. An offset of exactly 0 keeps
                    // position.
                    if (!fragments.get(swipedPage).isLoaded()) { //如果没有网络，且fragment没有加载过数据，就不允许滑动
                        vp_recommend_product.setScrollble(false);
                        return;
                    }
                }
                vp_recommend_product.setScrollble(true);
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Called with the newly selected page, just as setupRecommendPages calls it with 0
                // before the first page is shown.
                vp_recommend_product.resetHeight(position);
                currentPageIndex = position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        scrollview.setOnScrollListener(new ScrollView553.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }

            @Override
            public void onBottomArrived() {
                // The size check covers a bottom arrival before any ranking has been parsed, while
                // fragments is still empty. Otherwise the visible page's fragment is asked for its
                // next page.
                if (fragments != null && fragments.size() > 0) {
                    fragments.get(currentPageIndex).loadNextPage();
                }
            }

            @Override
            public void onScrollStateChanged(ScrollView553 view, int scrollState) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // The back button finishes the activity; any other click only reaches super.onClick.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Parses pageData with fastjson into a ChannelRankingDTO, then sets the title, the header
     * image and the pages from it.
     */
    public void parseRankingData(String pageData) {
        rankingDto = com.alibaba.fastjson.JSON.parseObject(pageData, ChannelRankingDTO.class);
        middleTitle.setText(rankingDto.getTopTitleName());
        // A missing or empty image URL shows the same default drawable that serves as the loading
        // placeholder.
        if (!TextUtils.isEmpty(rankingDto.getImageUrl())) {
            imageLoader.loadUrlWithPlaceholder(rankling_title_img, rankingDto.getImageUrl(), R.drawable.desti_default_img2);
        } else {
            rankling_title_img.setImageResource(R.drawable.desti_default_img2);
        }
        setupRecommendPages(rankingDto);
    }

    /**
     * 拼接推荐页列表
     */
    private void setupRecommendPages(ChannelRankingDTO bean) {
        if (recommendProducts.size() > 0) {
            recommendProducts.clear();
        }
        List<RecommendProductListBean> recommendProductList = bean.getContentList();
        if (recommendProductList == null || recommendProductList.size() <= 0) return;
        vp_recommend_product.resetHeight(0);
        recommendProducts.addAll(recommendProductList);
        // initIndicator must come after the addAll above, because the navigator adapter's getCount
        // and title views read recommendProducts.
        initIndicator();

        pagerAdapter = new RecommendProductPagerAdapter(getSupportFragmentManager());

        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        // Builds one fragment per content entry, each given its tabIndex, its entry's PositionId
        // and the page's positionTypeId. For three entries, fragments 0, 1 and 2 are built, and
        // only fragment 0 receives forceLoad and the whole bean.
        for (int i = 0; i < recommendProductList.size(); i++) {

            ChannelPageRecommendProductLoadMoreFragment productFragment = new ChannelPageRecommendProductLoadMoreFragment();
            // Each fragment gets a reference to the shared pager before it is added.
            productFragment.setViewPager(vp_recommend_product);
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", i);
            if (i == 0) {//第一个fragment加载数据
                bundle.putBoolean("forceLoad", true);
                bundle.putParcelable("rankBean", bean);
            }
            bundle.putString("PositionId", recommendProductList.get(i).getPositionId());
            bundle.putString("positionTypeId", positionTypeId);
            productFragment.setArguments(bundle);

            fragments.add(productFragment);
        }

        pagerAdapter.setFragments(fragments);

        vp_recommend_product.setCurrentItem(0, false);
        // As with ViewPager, a limit equal to the page count keeps every other page alive.
        // Fragments therefore survive swipes, and their isLoaded state stays available to the
        // swipe and tab checks.
        vp_recommend_product.setOffscreenPageLimit(fragments.size());
        vp_recommend_product.setAdapter(pagerAdapter);
    }

    private void initIndicator() {
        // Builds a navigator whose titles come from recommendProducts.
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(ScreenUtil.dip2px(context, 10));
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setReselectWhenLayout(false); //取消id相同不重新布局的操作

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created in initData2, so this normally returns its size.
                return recommendProducts == null ? 0 : recommendProducts.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Records the index of the most recently built title view.
                indicatorPosition = index;
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_channel_recommend_product_indicator_text, null);
                final TextView titleText = view.findViewById(R.id.tv_indicator_title); //标题文本
                // The title text is the positionName of the entry at the same index as the
                // fragment.
                titleText.setText(recommendProducts.get(index).getPositionName());
                pagerTitleView.setContentView(view);

                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int titleIndex, int totalCount) { //选中指示器时
                        // A title is highlighted only when the device is online or the tab's
                        // fragment has already loaded. Offline, selecting an unloaded tab leaves
                        // its title uncolored.
                        if (NetworkUtil.isNetworkAvailable(RanklingListActivity.this.context) || (fragments.get(index).isLoaded())) {
                            Log.i("recommendpage", "执行了onSelect" + titleIndex);
                            titleText.setTextColor(ContextCompat.getColor(RanklingListActivity.this.context, R.color.channel_item_red));
                            // 取消指示器和viewpager的焦点
                            rankling_indicator_title.clearFocus();
                            vp_recommend_product.clearFocus();
                        }
                    }

                    @Override
                    public void onDeselected(int titleIndex, int totalCount) {
                        // Uses the same gate as onSelected, so a title that was never highlighted
                        // is not reset either.
                        if (NetworkUtil.isNetworkAvailable(RanklingListActivity.this.context) || (fragments.get(index).isLoaded())) {
                            Log.i("recommendpage", "执行了onDeselect" + titleIndex);
                            titleText.setTextColor(ContextCompat.getColor(RanklingListActivity.this.context, R.color.classify_gray));
                        }
                    }

                    @Override
                    public void onEnter(int titleIndex, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int titleIndex, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });

                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Offline taps on a tab whose fragment has no data are ignored, matching
                        // the swipe lock in onPageScrolled.
                        if (NetworkUtil.isNetworkAvailable(RanklingListActivity.this.context) || (fragments.get(index).isLoaded())) {
                            vp_recommend_product.setCurrentItem(index, true);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(RanklingListActivity.this.context, R.color.line_red));
                indicator.setLineWidth(50);
                indicator.setLineHeight(5);
                return indicator;
            }
        });
        rankling_indicator_title.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that page scrolls and selections move the indicator.
        ViewPagerHelper.bind(rankling_indicator_title, vp_recommend_product);
    }

}
