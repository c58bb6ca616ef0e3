/*
 * Shows one travel product's details. A presenter fetches the product record and then its price,
 * and this activity decrypts each reply, parses it with fastjson and fills the bound views.
 * onProductDetailReceived draws the static sections through showProductDetail, which builds the
 * itinerary tabs and selects the first one. It then requests either the flash-sale price (behavior
 * code 3) or the normal price, and onPriceReceived decodes that reply into showPriceInfo.
 * Flash-sale phases move through updateSeckillState, startPreSaleCountdown, startSaleCountdown and
 * showSoldOut, which share saleState and serverTime. A scroll listener fades the top bar, onClick
 * routes taps on the registered rows to analytics, presenter calls or new screens, and requests
 * are cancelled on pause and destroy.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.activity.city.ZxFlagHolder;
import com.fennemex.app.activity.webOrPay.YoulunTouristWebActivity;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.FlightInfoReceive;
import com.fennemex.app.mvp.model.bean.ProductDetailPriceReceive;
import com.fennemex.app.mvp.model.bean.ProductDetailReceive;
import com.fennemex.app.mvp.model.bean.ProductDetailTuiJianReceive;
import com.fennemex.app.mvp.model.bean.ProductJouneryGroupReceive;
import com.fennemex.app.mvp.model.bean.ProductTrafficReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.ResHotelReceive;
import com.fennemex.app.mvp.module.home.main.activity.MainAdvActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContacts543Activity;
import com.fennemex.app.adapter.GoodReputationDetailsImagesAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductDetailFlightInfoAdapter540;
import com.fennemex.app.mvp.module.product.adapter.ProductDetailHotelInfoAdapter540;
import com.fennemex.app.mvp.module.product.adapter.XingchengGailanAdapter;
import com.fennemex.app.mvp.module.product.presenter.ProductDetailUi540Presenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ActivityHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LocationHelper;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.CountdownView;
import com.fennemex.app.view.NoScollListView;
import com.fennemex.app.view.NoScrollGridView;
import com.fennemex.app.view.ProDetailXScrollView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品详情
 */
@com.jude.beam.bijection.RequiresPresenter(ProductDetailUi540Presenter.class)
public class ProductDetailUi540 extends MvpBaseActivity<ProductDetailUi540Presenter> implements View.OnClickListener {
    /**
     * Its background must be an AnimationDrawable, because showPriceLoading casts it and starts
     * the frame animation; any other drawable type would throw ClassCastException there.
     */
    @BindView(R.id.loadImagerCenter) ImageView ivLoading;//进度条
    /**
     * Rotated with the loading_bacground_rotate animation while the price area is in its loading
     * state.
     */
    @BindView(R.id.loading_bac_img) ImageView ivBacdround;
    /**
     * Phone consultation row; its click logs an analytics event and then hands the call itself to
     * the presenter's phoneConsult.
     */
    @BindView(R.id.phone_consult) LinearLayout ziyunBtn;
    @BindView(R.id.online_consult) LinearLayout online_consult;//在线咨询
    /**
     * Horizontal strip that initTabs fills with one lettered TextView per itinerary group.
     */
    @BindView(R.id.linearLayoutMenu) LinearLayout menuLinerLayout;
    @BindView(R.id.product_detail_xingchenggailan_list) NoScollListView xingchenggailanList;
    /**
     * Lists either every flight or only the leading part of the flight list, as decided in
     * showProductDetail.
     */
    @BindView(R.id.transport_info_listview) NoScollListView transportLv;//交通方式条目listview
    /**
     * Rows come from the product's hotel list, and a tap opens the hotel screen for that row.
     */
    @BindView(R.id.hotel_info_listview) NoScollListView hotelLv;//酒店信息条目
    @BindView(R.id.gentuan_ll) LinearLayout llGentuan;//跟团线路
    @BindView(R.id.free_tour_ll) LinearLayout llFreeTour;//自由行线路
    /**
     * Reports a 0-100 translation value to the listener set in initView. It also receives the top
     * bar as its parallax view and the measured status bar height.
     */
    @BindView(R.id.prodetail_scrollview) ProDetailXScrollView detailXScrollView;
    @BindView(R.id.pro_detail_top) View top_bar;//头部
    @BindView(R.id.pro_detail_title_bottom_line) View title_bottom_line;//下划线
    @BindView(R.id.product_detail_top_back) ImageView ivBack;//返回键
    @BindView(R.id.product_detail_top_share) ImageView ivshare;//分享
    /**
     * Container for the flash-sale countdown; only showCountdownLayout makes it visible.
     */
    @BindView(R.id.dingshi_layout) LinearLayout dingshi_layout;
    /**
     * Circular backdrop behind the share icon; its background alpha falls as the page scrolls
     * down, and it is switched back to circle_black near the top.
     */
    @BindView(R.id.product_detail_share_bac) ImageView ivSharebac;
    /**
     * Backdrop behind the back icon; this view, not ivBack, is registered for the back click
     * handled in onClick.
     */
    @BindView(R.id.product_detail_back_bac) ImageView ivBackBac;
    @BindView(R.id.product_detail_start_city_tv) TextView tvStartCity;//出发城市
    /**
     * Copy of the start city inside the top bar; its text colour fades in with the bar and is set
     * to transparent near the top.
     */
    @BindView(R.id.product_detail_start_city_tv_top) TextView product_detail_start_city_tv_top;
    @BindView(R.id.transport_info_ll) LinearLayout transportLl;//交通方式
    @BindView(R.id.more_transport_methods) TextView tvMoreTransport;//更多交通方式
    @BindView(R.id.product_detail_code_tv) TextView tvProductCode;//产品编号
    /**
     * Copy of the product code inside the top bar, faded the same way as the start city copy.
     */
    @BindView(R.id.product_detail_code_tv_top) TextView product_detail_code_tv_top;
    @BindView(R.id.hotel_info_ll) LinearLayout hotelInfoLl;//酒店信息
    /**
     * Opens the full recommendation text; updateTuiJianArrow enables it only when the text runs
     * past three lines.
     */
    @BindView(R.id.introduce_layout) RelativeLayout moreContentLayout;//客户或质检的其他信息
    /**
     * Made clickable only when showProductDetail holds back part of the flight list.
     */
    @BindView(R.id.product_traffic_info_layout) RelativeLayout moreTransport;//更多交通方式
    @BindView(R.id.product_xingchengshouming_rl) RelativeLayout rlXngchengExplain;//行程说明
    @BindView(R.id.product_visia_layout) RelativeLayout visaRl;//费用签证
    @BindView(R.id.product_detail_dianping_rl) RelativeLayout dianpingRl;//大咖点评
    @BindView(R.id.product_userInfoLayout) RelativeLayout dianpingHeadRl;//点评头像
    @BindView(R.id.product_xingchenggailan_layout) RelativeLayout rlFindDetailXingcheng;//查看行程详情
    @BindView(R.id.product_feature_layout) RelativeLayout linTeseRl;//产品特色
    @BindView(R.id.introduceAuther) LinearLayout introduceRl;//产品介绍
    @BindView(R.id.product_xingcheng_expalin_line) View expalinLine;//行程说明下的横线
    @BindView(R.id.layout_no_data) RelativeLayout layout_no_data;//加载失败
    @BindView(R.id.product_daren_auther_img) ImageView ivDarenHead;
    @BindView(R.id.product_daren_jiantou) ImageView ivDarenArrow;
    @BindView(R.id.detailsUserName) TextView tvDarenName;//用户名
    @BindView(R.id.product_daren_num_tv) TextView tvDarenNum;//点评人数
    @BindView(R.id.days) TextView tvDay;//点评时间
    @BindView(R.id.product_introduce_tjly_tv) TextView autherTuiJianTv;//大咖推荐理由内容
    @BindView(R.id.reputationMessage1) TextView tvreputationMessage;
    @BindView(R.id.sale_detail_0_title) TextView tvProIntroduce;//产品名称
    @BindView(R.id.sale_detail_tour_type) TextView tvTourType;//产品类型
    @BindView(R.id.product_banqi_tv) TextView tvBanqi;//班期
    @BindView(R.id.product_old_price_tv) TextView tvOldPrice;//旧价格
    @BindView(R.id.product_now_price_tv) TextView tvNowPrice;//现价
    //收藏
    @BindView(R.id.collect_ll) LinearLayout llCollect;
    /**
     * Visible while the product is not collected; the collect click reads isShown() on this view
     * to choose between adding and cancelling.
     */
    @BindView(R.id.sale_detail_collect) ImageView ivAttation;
    /**
     * Shown in place of ivAttation once the product is collected; showPriceInfo and
     * updateCollectState toggle the two as a pair.
     */
    @BindView(R.id.sale_detail_collect_cancel) ImageView ivAttationCancle;
    @BindView(R.id.collect_tv) TextView tvCollect;
    @BindView(R.id.product_banqi_layout) RelativeLayout rlBanqi;//班期
    @BindView(R.id.productAreaItem) LinearLayout darenUserInfoLl;
    @BindView(R.id.product_youhui_layout) RelativeLayout youHuiRl;//优惠信息
    @BindView(R.id.produce_price_arrow) ImageView ivYouhuiArrow;//优惠信息
    @BindView(R.id.product_youhui_info_tv_one) TextView tvYouhuiInfoOne;//优惠信息第一条
    @BindView(R.id.product_youhui_info_tv_one_end) TextView tvYouhuiInfoOneEnd;//优惠信息第一条
    @BindView(R.id.product_youhui_info_tv_two) TextView tvYouhuiInfoTwo;//优惠信息第二条
    @BindView(R.id.product_youhui_info_tv_two_end) TextView tvYouhuiInfoTwoEnd;//优惠信息第二条
    @BindView(R.id.product_youhui_info_tv_three) TextView tvYouhuiInfoThree;//优惠信息第三条
    @BindView(R.id.product_youhui_info_tv_three_end) TextView tvYouhuiInfoThreeEnd;//优惠信息第三条
    /**
     * Booking button; hidden during pre-sale and after sell-out, and shown while a flash sale is
     * running or for non-flash-sale products.
     */
    @BindView(R.id.product_yuding) RelativeLayout yudingBtn;//预定
    @BindView(R.id.product_yuding_text) TextView product_yuding_text;//预定
    @BindView(R.id.product_detail_tuijian_arrow) ImageView ivTuijianArrow;//大咖推荐的箭头
    @BindView(R.id.fitDate) TextView fitDate;//适用团期
    @BindView(R.id.xingchenggailanTextView) TextView xingchenggailanTextView;
    /**
     * Non-bookable button shown instead of the booking button: clickable for filling in travellers
     * before a sale, grey and unclickable once sold out.
     */
    @BindView(R.id.product_no_yuding) Button product_no_yuding;//无预定
    /**
     * Countdown widget, started with a duration in milliseconds; its end listener moves the flash
     * sale on to its next phase.
     */
    @BindView(R.id.daojishi) CountdownView daojishi;
    /**
     * Label beside the countdown, set to the time_from_start text before a sale opens.
     */
    @BindView(R.id.kaiDing) TextView kaiDing;
    @BindView(R.id.xingChengbuts) LinearLayout xingChengbuts;//行程

    /**
     * Second empty-state page; the paths in this class only ever hide it.
     */
    @BindView(R.id.layout_null_data) RelativeLayout layout_null_data;//无数据页面

    /**
     * Starts hidden and is shown at random by showYaoshi. It is disabled while its request runs
     * and re-enabled only on a null reply or an exception in onYaoshiResult.
     */
    @BindView(R.id.yaoshi) ImageView yaoshi;//摇一摇

    /**
     * Main content block, made visible at the start of showProductDetail.
     */
    @BindView(R.id.productDetailContent) LinearLayout productDetailContent;
    @BindView(R.id.reputationImgGridView) NoScrollGridView reputationImgGridView;//评论图片
    /**
     * Price placeholder container; it stays visible in both the loading state and the error state,
     * with the spinner or the retry button shown inside it.
     */
    @BindView(R.id.product_price_nodata_layout) RelativeLayout layout_price_no_data;//价格无数据页面
    @BindView(R.id.product_price_loading) RelativeLayout product_price_loading;// 加载
    /**
     * Holds the real price content; only showPriceInfo shows it.
     */
    @BindView(R.id.product_price_hasdata_layout) LinearLayout layout_price_has_data;
    @BindView(R.id.product_price_img_reload_data) ImageView img_price_reload_data;//加载重试重试按钮
    @BindView(R.id.img_reload_data) ImageView img_reload_data;//加载重试按钮
    /**
     * Banner image; showProductDetail sizes it from the screen and loads the first product picture
     * into it.
     */
    @BindView(R.id.home_img) ImageView ivHomeProduct;//图片
    @BindView(R.id.recent_banqi_ll) LinearLayout llBanqi;
    /**
     * Helper started for online consultation. It is created in initView and recreated on demand in
     * onClick or onRequestPermissionsResult if it has become null.
     */
    private LocationHelper serviceHelper;

    /**
     * The activity itself, used as the Context inside listeners and, through the handler's weak
     * reference, as the Activity for the permission check.
     */
    private Context context = this;
    /**
     * Loads the banner and reviewer avatar. It is not assigned in this class; if it is null when
     * showProductDetail runs, the resulting exception is caught and logged and no image appears.
     */
    public GlideImageLoader imageLoader;
    /**
     * Server clock in milliseconds, parsed from the price reply in updateSeckillState. Pre-sale
     * countdowns subtract it from the start time, so the device clock plays no part.
     */
    public long serverTime = 0;//server 当前时间
    /**
     * Compared with the radio_self_help_text string to tell a free tour from a group tour. That
     * choice picks the visible layout, the analytics category, the share link and the discount
     * class.
     */
    public String tourMode;
    /**
     * Sent as the product ID with analytics events and with every detail screen opened here.
     */
    public Long productId;//productId
    /**
     * First departure date from the price reply; while it is empty, booking is refused with the
     * off-shelf toast.
     */
    public String goDate;//出发日期
    public String productType;
    /**
     * Set from getIsYoulun; 1 marks a cruise product, whose booking opens a cabin web page instead
     * of the presenter's booking flow.
     */
    public int youlunType;
    /**
     * Flash-sale phase: 1 not started, 2 on sale, 3 sold out. The departure-date row click reads
     * it.
     */
    public int saleState;
    public String fromPage;
    /**
     * Created on the main thread at construction, so its delayed messages run on the UI thread.
     */
    public Handler uiHandler = new UiHandler(this);
    /**
     * Parsed product record. It stays null until a successful product reply, and several click
     * branches test for that.
     */
    public ProductDetailReceive productDetail;//产品详情对象
    /**
     * Parsed price record; showPriceInfo and updateSeckillState read it without a null check.
     */
    public ProductDetailPriceReceive priceInfo;
    /**
     * Decides whether tapping the review row opens the review list; false for a count of zero or
     * one.
     */
    private boolean hasComments = true;//默认有
    private boolean dataLoaded = false;
    /**
     * Six drawables chosen at random by showYaoshi. The random index is scaled by 6, so the array
     * needs at least six entries.
     */
    private int[] yaoshiImages = {
            R.drawable.yaoshi1, R.drawable.yaoshi2, R.drawable.yaoshi3, R.drawable.yaoshi4,
            R.drawable.yaoshi5, R.drawable.yaoshi6
    };
    /**
     * Trip explanation page of the selected itinerary group; selectTab sets it and the trip
     * explanation row opens it.
     */
    private String tripUrl;//行程说明

    /**
     * Holds the activity only through a weak reference, so the message that onResume delays does
     * not keep a finished activity reachable; onDestroy also empties its queue.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<ProductDetailUi540> activityRef;

        public UiHandler(ProductDetailUi540 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 2 is the only message handled. onResume posts it, and it runs the permission
            // check with the activity as host.
            switch (msg.what) {
                case 2:
                    ActivityHelper.checkPermissions((Activity) activityRef.get().context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the from and ga_to_flag extras to the base class, which fills gaPtahString. That
     * value is kept as fromPage and appended to the from extra of most screens opened here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
                getIntent().getStringExtra("ga_to_flag"));
        setContentView(R.layout.product_detail_ui540);
        fromPage = gaPtahString;
    }

    /**
     * Tab labels in the same order as productDetail.getOverview(), so a tab's index is also its
     * overview index in selectTab.
     */
    private List<TextView> tabViews;//目录title

    /**
     * Screen size in pixels, read once in initView to size the banner. statusBarHeight stays 0
     * until the first pre-draw pass measures it.
     */
    private int screenWidth,//屏幕宽
            screenHeight,// 屏幕高
            statusBarHeight;//状态栏高

    /**
     * Display density cut to an int (2.75 becomes 2), used as a rough dp-to-pixel factor for the
     * banner height.
     */
    private int dpOffset;

    /**
     * Measures the screen, wires the click listeners, picks the free-tour or group section from
     * tourMode, hooks the scroll fade and the status bar measurement, and resets the price area.
     * tourMode must already be set, or the group section is chosen.
     */
    public void initView() {
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
        dpOffset = (int) ScreenUtil.getInstance().getDensity(context);
        rlBanqi.setOnClickListener(this);
        moreContentLayout.setOnClickListener(this);
        // The recommendation text is capped at four lines, and updateTuiJianArrow compares its
        // line count with three to decide whether the row opens the full text.
        autherTuiJianTv.setMaxLines(4);
        rlXngchengExplain.setOnClickListener(this);
        visaRl.setOnClickListener(this);

        dianpingRl.setOnClickListener(this);
        rlFindDetailXingcheng.setOnClickListener(this);

        linTeseRl.setOnClickListener(this);
        yudingBtn.setOnClickListener(this);
        product_yuding_text.setText("");
        ziyunBtn.setOnClickListener(this);
        online_consult.setOnClickListener(this);
        youHuiRl.setOnClickListener(this);
        // Compares against a localized resource string rather than a code, so tourMode must hold
        // exactly that label; null falls through to the group layout.
        if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {
            llFreeTour.setVisibility(View.VISIBLE);
            llGentuan.setVisibility(View.GONE);
        } else {
            llFreeTour.setVisibility(View.GONE);
            llGentuan.setVisibility(View.VISIBLE);
        }

        // The top bar becomes the scroll view's parallax view before the translate listener below
        // is attached.
        detailXScrollView.setParallaxView(top_bar);
        moreTransport.setOnClickListener(this);
        ivBackBac.setOnClickListener(this);
        ivshare.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        /**
         * 在线客服系统初始化
         */
        serviceHelper = new LocationHelper(this);

        /**
         * 监听滚动，处理头部Title和背景图的透明度变化
         */
        detailXScrollView.setOnTranslateListener(new ProDetailXScrollView.OnTranslateListener() {
            // Maps the scroll value, clamped to 0-100, onto the top bar. Above 10, the bar
            // background and title copies fade in while the round icon backdrops fade out. At 10
            // or below, the bar returns to its transparent look with white icons on dark circles.
            // Example: alpha 50 gives colorAlpha (int)(0.5*255)=127 and reverseAlpha
            // (int)(0.5*255)=127.
            @SuppressLint("NewApi")
            @Override
            public void onTranslate(int alpha) {
                if (alpha < 0) alpha = 0;
                if (alpha > 100) alpha = 100;
                if (alpha > 10) {
                    ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.app_bg_color));
                    int colorAlpha = (int) (alpha / 100f * 255);
                    drawable.setAlpha(colorAlpha);
                    top_bar.setBackgroundDrawable(null);
                    top_bar.setBackgroundDrawable(drawable);
                    title_bottom_line.setVisibility(View.VISIBLE);

                    int reverseAlpha = (int) ((1 - alpha / 100f) * 255);
                    // The backdrops fade opposite to the bar, so the two alphas add up to about
                    // 255 at every position.
                    ivSharebac.getBackground().setAlpha(reverseAlpha);
                    ivBackBac.getBackground().setAlpha(reverseAlpha);

                    // Icons take the bar's alpha, so their pink tint strengthens as the bar
                    // becomes opaque.
                    ivshare.setColorFilter(Color.argb(colorAlpha, 251, 132, 162));
                    ivBack.setColorFilter(Color.argb(colorAlpha, 251, 132, 162));

                    product_detail_start_city_tv_top.setTextColor(Color.argb(colorAlpha, 51, 51, 51));
                    product_detail_code_tv_top.setTextColor(Color.argb(colorAlpha, 51, 51, 51));
                } else {
                    top_bar.setBackgroundDrawable(null);
                    // An alpha of 1 out of 255 leaves the bar practically invisible.
                    top_bar.setBackgroundColor(Color.argb(1, 0xff, 0xff, 0x00));
                    title_bottom_line.setVisibility(View.GONE);
                    // Transparent text keeps the top-bar copies of city and code hidden until the
                    // fade branch colours them again.
                    product_detail_start_city_tv_top.setTextColor(getResources().getColor(R.color.transparent));
                    product_detail_code_tv_top.setTextColor(getResources().getColor(R.color.transparent));
                    ivshare.setColorFilter(Color.WHITE);
                    ivBack.setColorFilter(Color.WHITE);
                    ivSharebac.setBackgroundDrawable(null);
                    ivSharebac.setBackgroundResource(R.drawable.circle_black);
                    ivBackBac.setBackgroundDrawable(null);
                    ivBackBac.setBackgroundResource(R.drawable.circle_black);
                }
            }
        });

        // Retries the whole page: restores the scroll view, hides both empty states and asks the
        // presenter to load the product again.
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                detailXScrollView.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                getPresenter().loadProductDetail();
            }
        });

        yaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fast taps are ignored, and a user who is not logged in is sent through
                // checkLogin with the request skipped. The button is disabled before the request,
                // so repeated taps cannot send duplicates until onYaoshiResult re-enables it after
                // a failure.
                if (!ClickUtil.isFastClick()) {
                    mBaseApplicate.ifRutrnMyUzaiPage = false;
                    if (!UserInfoCheckUtil.checkLogin(ProductDetailUi540.this, null, 0, null, fromPage + "")) {
                        return;
                    }
                    yaoshi.setEnabled(false);
                    getPresenter().requestYaoshi();
                }

            }
        });

        product_no_yuding.setOnClickListener(this);

        // Price views are reset only after the other listeners are wired, so the price area starts
        // fully hidden.
        initPriceLayout();

        //获得状态栏高度
        detailXScrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw but measures only while statusBarHeight is 0: the top
                // edge of the visible display frame is taken as the status bar height and passed
                // to the scroll view. If that top is 0, the measurement repeats on each draw.
                // Returning true lets each draw go ahead.
                if (statusBarHeight == 0) {
                    Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    statusBarHeight = frame.top;
                    detailXScrollView.setStatusBarHeight(statusBarHeight);
                }

                return true;
            }
        });
    }

    /**
     * Sets up the price retry button and hides all four price views, so nothing about price shows
     * until showPriceLoading, showPriceError or showPriceInfo runs. The retry repeats the request
     * the product needs: behavior code 3 takes the flash-sale price, and anything else, including
     * a product not yet loaded, takes the normal price.
     */
    private void initPriceLayout() {
        img_price_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productDetail != null && productDetail.getUzaiProcutBehavior() == 3) {
                    getPresenter().loadSeckillPrice();
                } else {
                    getPresenter().loadPrice();
                }
            }
        });
        layout_price_has_data.setVisibility(View.GONE);
        layout_price_no_data.setVisibility(View.GONE);
        product_price_loading.setVisibility(View.GONE);
        img_price_reload_data.setVisibility(View.GONE);
    }

    /**
     * Loading state: the placeholder container stays visible with the spinner inside it and the
     * retry button hidden. setAnimation only attaches the rotation, which starts when ivBacdround
     * next draws. The linear interpolator set just after still applies, so the rotation speed is
     * even.
     */
    public void showPriceLoading() {
        //运动背景图
        img_price_reload_data.setVisibility(View.GONE);
        product_price_loading.setVisibility(View.VISIBLE);
        layout_price_no_data.setVisibility(View.VISIBLE);
        layout_price_has_data.setVisibility(View.GONE);
        AnimationDrawable anmPraise = (AnimationDrawable) ivLoading.getBackground();
        Animation animRotate = AnimationUtils.loadAnimation(context, R.anim.loading_bacground_rotate);
        ivBacdround.setAnimation(animRotate);
        LinearInterpolator lin = new LinearInterpolator();
        animRotate.setInterpolator(lin);
        anmPraise.start();
    }

    /**
     * 循环设置目录
     */
    private int overviewCount;//目录条数
    /**
     * Index of the highlighted tab. It starts at 0, matching the selectTab(0) call in
     * showProductDetail, and changes only when a different tab is tapped.
     */
    private int selectedTab;//当前选中的目录
    /**
     * Full flight list of the product, passed whole to the more-transport screen even when fewer
     * rows are listed here.
     */
    private List<FlightInfoReceive> flights;//交通信息
    /**
     * Unfiltered traffic of the selected group. The itinerary screens receive this list, while the
     * overview list shows the presenter's filtered copy.
     */
    private List<ProductTrafficReceive> trafficList;//交通
    /**
     * ID of the selected itinerary group, sent by both ways of opening the itinerary screen.
     */
    private long journeyGroupId;

    /**
     * Builds one tab per itinerary group, labelled by letter from code point 65 upward, so three
     * groups give A, B and C; past 26 groups the labels run on into the punctuation after Z. No
     * tab is created when overviewCount is 0.
     */
    private void initTabs() {
        tabViews = new ArrayList<>();
        List<String> data = new ArrayList<>();
        if (overviewCount > 0) {
            for (int i = 0; i < overviewCount; i++) {
                data.add("" + (char) (i + 65));
            }
        }

        menuLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tabViews.clear();

        for (int i = 0; i < data.size(); i++) {
            final TextView tab = new TextView(this);
            // These fixed 40-pixel params are replaced by the weight-1 params that addView
            // receives, so the tabs share the row's spare width evenly.
            tab.setLayoutParams(new ViewGroup.LayoutParams(40, LinearLayout.LayoutParams.MATCH_PARENT));
            tab.setText(data.get(i));
            tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
            tab.setPadding(30, 14, 30, 10);
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER_VERTICAL);
            menuLinerLayout.addView(tab, mLayoutParams);
            tabViews.add(tab);
            // Each listener keeps its own index and calls selectTab only when the tapped tab
            // differs from the current one.
            final int I = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (I != selectedTab) {
                        selectedTab = I;
                        selectTab(selectedTab);
                    }
                }
            });
        }
    }

    /**
     * 选中哪个tab
     */

    private void selectTab(int selectedTab) {
        // Highlights the selected tab and greys the others, then fills the summary from the
        // matching overview group. The parameter shadows the field of the same name, and callers
        // pass that field. An index past the overview list, or a null entry, restyles the tabs but
        // leaves the summary, journeyGroupId and tripUrl unchanged.
        if (tabViews != null && tabViews.size() > 0) {

            for (int i = 0; i < tabViews.size(); i++) {
                if (i == selectedTab) {
                    tabViews.get(selectedTab).setBackgroundResource(R.drawable.contact_tab_bg);
                    tabViews.get(selectedTab).setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                } else {
                    tabViews.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    tabViews.get(i).setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
                }

                // Padding and gravity are set again because setting a background resource can
                // replace the padding with the drawable's own.
                tabViews.get(i).setPadding(30, 14, 30, 10);
                tabViews.get(i).setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        //标题
        if (productDetail != null && productDetail.getOverview() != null && productDetail.getOverview().size() > selectedTab) {
            if (productDetail.getOverview().get(selectedTab) != null) {
                ProductJouneryGroupReceive journeyGroup = productDetail.getOverview().get(selectedTab);
                journeyGroupId = journeyGroup.getUzaiJouneryGroupID();
                //适用时间,所有元素拼装显示
                StringBuilder sb = new StringBuilder();
                // Title, features and fit dates are appended with no separator, and only the
                // non-empty ones appear. If all three are empty, the summary becomes empty text
                // and the previous group's summary is cleared.
                String title = journeyGroup.getJouneryName();//标题
                String characteristic = journeyGroup.getPromotion();//特征
                String date = journeyGroup.getFitDate();//日期
                if (!TextUtils.isEmpty(title)) {
                    String titleStr = "<font color=666666>行程标题：</font>" + title + "";
                    sb.append(titleStr);
                }
                if (!TextUtils.isEmpty(characteristic)) {
                    String promotion = "<font color=666666>行程特点：</font>" + journeyGroup.getPromotion() + "";
                    sb.append(promotion);
                }
                if (!TextUtils.isEmpty(date)) {
                    String fitDate = "<font color=666666>适用团期：</font>" + journeyGroup.getFitDate();
                    sb.append(fitDate);
                }
                fitDate.setText(Html.fromHtml(sb.toString()));
                trafficList = productDetail.getOverview().get(selectedTab).getTraffic();

                // The adapter and click listener are replaced only when the group has traffic, so
                // a group with none leaves the previous group's list on screen.
                if (trafficList != null && trafficList.size() > 0) {
                    // The presenter's filterTraffic decides which traffic rows are shown; the
                    // unfiltered list is kept in trafficList for the detail screens.
                    List<ProductTrafficReceive> trafficReceiveList = getPresenter().filterTraffic(trafficList);
                    //适配器
                    XingchengGailanAdapter adapter = new XingchengGailanAdapter(getBaseContext(),
                            trafficReceiveList);
                    //绑定 Adapter
                    xingchenggailanList.setAdapter(adapter);
                    // Any row opens the full itinerary of the current group; the tapped position
                    // is not used.
                    xingchenggailanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (!ClickUtil.isFastClick()) {
                                //其他全部行程
                                Intent intent = new Intent(context, ProductDetailXingchengActivity.class);
                                intent.putExtra("ProductID", productId);
                                intent.putExtra("UzaiJouneryGroupID", journeyGroupId);
                                // Casting to Serializable only succeeds if the concrete list class
                                // is serializable; otherwise a ClassCastException is thrown at the
                                // tap.
                                intent.putExtra("trafficList", (Serializable) trafficList);
                                intent.putExtra("from", fromPage + "->查看全部行程");
                                startActivity(intent);
                            }
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
                tripUrl = productDetail.getOverview().get(selectedTab).getTripURL();
            }
        }
    }

    /**
     * 获取数据失败
     */
    public void showPriceError() {
        // Error state: the same container as the loading state, but the retry button replaces the
        // spinner.
        layout_price_no_data.setVisibility(View.VISIBLE);
        img_price_reload_data.setVisibility(View.VISIBLE);
        product_price_loading.setVisibility(View.GONE);
        layout_price_has_data.setVisibility(View.GONE);
    }

    /**
     * 加载失败
     */
    public void showLoadFailed() {
        // Whole-page failure: hides the scrolling content and shows the page whose retry button
        // reloads the product.
        detailXScrollView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }

    /**
     * Only message code 1000 with non-empty content is decrypted with DesCipher and parsed into
     * productDetail; any other code shows the retry page. A null DTO counts as a network failure
     * and shows a toast. Exceptions in the success path, such as a null content string or a parse
     * failure, go to the presenter's handleRequestError.
     */
    public void onProductDetailReceived(ReceiveDTO mReceiveDTO) {
        if (mReceiveDTO != null) {
            try {
                if (mReceiveDTO.getMC() == 1000 && mReceiveDTO.getContent().length() > 0) {
                    String strContent = DesCipher.desDecrypt(mReceiveDTO.getContent());
                    LogUtil.i(ProductDetailUi540.this, "RECEIVE JSONSting =>>" + strContent);
                    productDetail = JSON.parseObject(strContent, ProductDetailReceive.class);
                    // A null parse result leaves the page as it was, with no error state and no
                    // price request.
                    if (productDetail != null) {
                        // Analytics category: cruise wins over free tour, and group tour is the
                        // fallback.
                        youlunType = productDetail.getIsYoulun();
                        if (youlunType == 1) {
                            //日志--邮轮--查看详情
                            ScreenUtil.getInstance().trackEvent("detail-cruise", "enter", productId + "");
                        } else if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {//自由行
                            //日志--自由行--查看详情
                            ScreenUtil.getInstance().trackEvent("detail-free", "enter", productId + "");
                        } else {
                            //日志--跟团游--查看详情
                            ScreenUtil.getInstance().trackEvent("detail-group", "enter", productId + "");
                        }
                        // productId is put into paraMap, inherited from the base activity, and
                        // sent with the event.
                        paraMap.put("productID", productId);
                        PtAgent.trackEvent(context, "", paraMap);


                        // Static content is drawn before the price request, so the price area
                        // fills in later and on its own.
                        showProductDetail();
                        //摇一摇
                        if (AppConfig.yaoshiSwitch == 1) {
                            showYaoshi();
                        }

                        // Behavior code 3 marks a flash-sale product, whose price comes from
                        // loadSeckillPrice. Other products make the booking button visible before
                        // the normal price is loaded.
                        if (productDetail.getUzaiProcutBehavior() == 3) {
                            getPresenter().loadSeckillPrice();
                        } else {
                            yudingBtn.setVisibility(View.VISIBLE);
                            getPresenter().loadPrice();
                        }

                    }
                } else {
                    detailXScrollView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                    layout_null_data.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                getPresenter().handleRequestError(e, null);
            }
        } else {
            showLoadFailed();//网络异常
            ToastUtil.showToast(this, getResources().getString(R.string.network_exception));
        }
    }

    /**
     * Handles the price reply the same way: code 1000 with non-empty content is decrypted and
     * parsed into priceInfo. Any other code, a null result, a null DTO or an exception ends in the
     * price error state with its retry button. The spinner is hidden first, so no path leaves it
     * visible.
     */
    public void onPriceReceived(ReceiveDTO mReceiveDTO) {
        product_price_loading.setVisibility(View.GONE);
        if (mReceiveDTO != null) {
            try {
                if (mReceiveDTO.getMC() == 1000 && mReceiveDTO.getContent().length() > 0) {
                    String strContent = DesCipher.desDecrypt(mReceiveDTO.getContent());
                    LogUtil.i(ProductDetailUi540.this, "RECEIVE JSONSting =>>" + strContent);
                    priceInfo = JSON.parseObject(strContent, ProductDetailPriceReceive.class);

                    if (priceInfo != null) {
                        showPriceInfo();
                    } else {
                        showPriceError();
                    }
                } else {
                    showPriceError();
                }
            } catch (Exception e) {
                showPriceError();
                getPresenter().handleRequestError(e, null);
            }

        } else {
            showPriceError();
            ToastUtil.showToast(this, getResources().getString(R.string.network_exception));
        }
    }

    /**
     * Decrypts any non-empty content, even for failing codes, so its text can be shown. Codes 1000
     * and -999 both hide the key and open the advert screen with the configured title and type 2;
     * they differ only in the last integer extra, 1 or 2. Code -1000 shows the decrypted content
     * as a toast.
     */
    public void onYaoshiResult(ReceiveDTO mReceiveDTO) {
        try {
            if (mReceiveDTO != null) {
                String strcontent = "";
                // Content is read before the code is checked, so a null content string throws into
                // the catch block, which re-enables the button.
                if (mReceiveDTO.getContent().length() > 0) {
                    strcontent = DesCipher.desDecrypt(mReceiveDTO.getContent());
                    LogUtil.i(ProductDetailUi540.this, "RECEIVE JSONSting =>>" + strcontent);
                }
                int mc = mReceiveDTO.getMC();
                switch (mc) {
                    case 1000:
                        yaoshi.setVisibility(View.GONE);
                        Intent intentMianfei = new Intent();
                        intentMianfei.setClass(context, MainAdvActivity.class);
                        intentMianfei.putExtra("from", fromPage);
                        intentMianfei.putExtra("", AppConfig.advUrl);
                        intentMianfei.putExtra("advTitle", AppConfig.advTitle);
                        intentMianfei.putExtra("type", 2);
                        intentMianfei.putExtra("", 1);
                        startActivity(intentMianfei);
                        break;
                    case -999:
                        yaoshi.setVisibility(View.GONE);
                        Intent intentMianfei1 = new Intent();
                        intentMianfei1.setClass(context, MainAdvActivity.class);
                        intentMianfei1.putExtra("from", fromPage);
                        intentMianfei1.putExtra("", AppConfig.advUrl);
                        intentMianfei1.putExtra("advTitle", AppConfig.advTitle);
                        intentMianfei1.putExtra("type", 2);
                        intentMianfei1.putExtra("", 2);
                        startActivity(intentMianfei1);
                        break;
                    case -1000:
                        if (!TextUtils.isEmpty(strcontent)) {
                            ToastUtil.showToast(this, strcontent);
                        } else {
                            ToastUtil.showToast(this, "");
                        }
                    default:
                        break;
                }
            } else {
                //网络异常
                yaoshi.setEnabled(true);
            }
        } catch (Exception e) {
            yaoshi.setEnabled(true);
            getPresenter().handleRequestError(e, null);
        }
    }

    /**
     * ********************个性赋值化UI**************************
     */
    private List<ResHotelReceive> hotels;

    /**
     * Fills the static sections from productDetail, which must be non-null: banner, name, city,
     * type, hotels, transport, review, code, recommendation and itinerary tabs. Sections without
     * data are hidden. The old price and the discount row start hidden for showPriceInfo to
     * reveal. It ends by building the tabs and selecting the first, which loads that group's
     * summary.
     */
    private void showProductDetail() {
        productDetailContent.setVisibility(View.VISIBLE);
        tvOldPrice.setVisibility(View.GONE);
        youHuiRl.setVisibility(View.GONE);
        ivYouhuiArrow.setVisibility(View.GONE);
        //判断是否有产品特色
        if (TextUtils.isEmpty(productDetail.getProductFeature())) {
            linTeseRl.setVisibility(View.GONE);
        } else {
            linTeseRl.setVisibility(View.VISIBLE);
        }

        // The value goes into a static field, so it stays after this screen closes; here it also
        // decides whether the trip explanation row shows.
        ZxFlagHolder.zxFlag = productDetail.getIsZX();

        if (ZxFlagHolder.zxFlag == 1) {
            rlXngchengExplain.setVisibility(View.VISIBLE);
        } else {
            rlXngchengExplain.setVisibility(View.GONE);
        }

        tvProIntroduce.setText(productDetail.getProductName());
        String goCity = productDetail.getGoCity();
        if (goCity != null && goCity.length() > 0) {
            tvStartCity.setText(goCity + "");
            product_detail_start_city_tv_top.setText(goCity + "");
        } else {
            tvStartCity.setText("");
            product_detail_start_city_tv_top.setText("");
        }

        //设置动态宽高
        if (productDetail.getPicList() != null && productDetail.getPicList().size() > 0) {
            //根据比列计算得出动态宽高
            ViewGroup.LayoutParams lp = ivHomeProduct.getLayoutParams();
            // Banner height is the screen height over 2.5 minus 40 times the density. Example: a
            // 1920-pixel screen at density 3 gives 768 - 120 = 648 pixels, at full screen width.
            lp.height = (int) (screenHeight / 2.5 - dpOffset * 40);
            lp.width = screenWidth;
            ivHomeProduct.setLayoutParams(lp);
            ivHomeProduct.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Only the first picture is loaded; the share action reuses its URL.
            String imgUrl = productDetail.getPicList().get(0).getImgUrl();
            if (imgUrl != null) {
                try {
                    imageLoader.loadUrlInActivity(ProductDetailUi540.this, ivHomeProduct, imgUrl);
                } catch (Exception e) {
                    LogUtil.e(context, e.toString());
                }
            }
        }

        // Stored because the visa screen receives it as an extra.
        productType = productDetail.getProductType();

        if (productType != null && productType.length() > 0) {
            tvTourType.setText(productType);
        } else {
            tvTourType.setText("");
        }
        //酒店信息
        hotels = productDetail.getResHotel();
        if (productDetail.getResHotel() != null && productDetail.getResHotel().size() > 0) {
            hotelInfoLl.setVisibility(View.VISIBLE);
            ProductDetailHotelInfoAdapter540 adapter = new ProductDetailHotelInfoAdapter540(context, hotels);
            hotelLv.setAdapter(adapter);
            hotelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is read before the fast-click check; the adapter was built from this
                    // same hotels list, so positions line up.
                    ResHotelReceive info = hotels.get(position);
                    if (!ClickUtil.isFastClick()) {
                        //日志--自由行--酒店信息
                        ScreenUtil.getInstance().trackEvent("detail-free", "ViewHotel", "");
                        paraMap.put("productID", productId);
                        paraMap.put("hotelName", info.getHname());
                        PtAgent.trackEvent(context, "", paraMap);
                        Intent intentMianfei = new Intent();
                        intentMianfei.setClass(context, HotelDetailActivity.class);
                        intentMianfei.putExtra("hotelInfo", info);
                        intentMianfei.putExtra("from", fromPage + "");
                        context.startActivity(intentMianfei);
                        // Passing 0 and 0 turns off the transition animation for the hotel screen.
                        overridePendingTransition(0, 0);
                    }
                }
            });
        } else {
            hotelInfoLl.setVisibility(View.GONE);
        }
        //交通方式
        if (productDetail.getFlight() != null && productDetail.getFlight().size() > 0) {
            transportLl.setVisibility(View.VISIBLE);
            // Kept in the field so the more-transport screen can receive the whole list.
            flights = productDetail.getFlight();
            // Scans every flight: the flag records whether any name passed the first test, and the
            // index keeps the position of the last name that matched exactly. With the flag set,
            // only the flights before that index are listed and the more-transport row is enabled.
            // Example: an exact match at index 2 lists flights 0 and 1.
            boolean chaftchsQu = false;
            int chaftchsquInt = 0;
            for (int j = 0; j < flights.size(); j++) {
                if (flights.get(j).getName().contains("")) {
                    if (flights.get(j).getName().equals("")) {
                        chaftchsQu = true;
                        chaftchsquInt = j;
                    } else {
                        chaftchsQu = true;
                    }
                }
            }
            List<FlightInfoReceive> displayFlight = new ArrayList<>();
            displayFlight.clear();

            if (chaftchsQu) {
                moreTransport.setClickable(true);
                moreTransport.setEnabled(true);
                tvMoreTransport.setText("更多交通方式");
                for (int u = 0; u < chaftchsquInt; u++) {
                    displayFlight.add(flights.get(u));
                }
            } else {
                // With no match, the row is disabled and every flight is listed here.
                moreTransport.setClickable(false);
                moreTransport.setEnabled(false);
                tvMoreTransport.setText("");
                displayFlight.addAll(flights);
            }
            //交通适配
            ProductDetailFlightInfoAdapter540 adapter = new ProductDetailFlightInfoAdapter540(context, displayFlight);
            transportLv.setAdapter(adapter);
        } else {
            transportLl.setVisibility(View.GONE);
        }
        //点评
        if (productDetail.getProductComment() != null) {
            // A count of two or more shows the arrow and the count and lets the row open the
            // review list. Zero hides the reviewer block. One shows the count without the arrow,
            // and the row stays inert.
            if (productDetail.getProductComment().getCommentCount() >= 2) {//两条及以上，显示箭头和数目
                hasComments = true;
                ivDarenArrow.setVisibility(View.VISIBLE);
                tvDarenNum.setText(productDetail.getProductComment().getCommentCount() + "");
                darenUserInfoLl.setVisibility(View.VISIBLE);
            } else if (productDetail.getProductComment().getCommentCount() == 0) {//如果是0，占位
                tvDarenNum.setText("");
                hasComments = false;
                ivDarenArrow.setVisibility(View.GONE);
                darenUserInfoLl.setVisibility(View.GONE);
            } else {//为1，不显示箭头，显示数目
                tvDarenNum.setText(productDetail.getProductComment().getCommentCount() + "");
                hasComments = false;
                ivDarenArrow.setVisibility(View.GONE);
                darenUserInfoLl.setVisibility(View.VISIBLE);
            }

            String name = productDetail.getProductComment().getUserName();
            if (name != null && name.length() > 0) {
                tvDarenName.setText(name);
            } else {
                tvDarenName.setText("");
            }
            String day = productDetail.getProductComment().getTalkBackTime();
            if (day != null && day.length() > 0) {
                // Drops the first five characters of the review time, so a yyyy-MM-dd value shows
                // as MM-dd. A non-empty value shorter than five characters throws, and the
                // caller's catch block handles it.
                tvDay.setText(day.substring(5, day.length()));
            } else {
                tvDay.setText("");
            }

            // The avatar block is shown only for a non-empty URL, and a load failure is just
            // logged.
            String headerUrl = productDetail.getProductComment().getHeadUrl();
            if (headerUrl != null && headerUrl.length() > 0) {
                //头像不为空显示控件，否则隐藏
                dianpingHeadRl.setVisibility(View.VISIBLE);
                try {
                    imageLoader.loadUrlInActivity(ProductDetailUi540.this, ivDarenHead, headerUrl);
                } catch (Exception e) {
                    LogUtil.e(context, e.toString());
                }
            } else {
                dianpingHeadRl.setVisibility(View.GONE);
            }

            if (productDetail.getProductComment().getTalkBackContent() != null && productDetail.getProductComment().getTalkBackContent().length() > 0) {
                tvreputationMessage.setVisibility(View.VISIBLE);
                tvreputationMessage.setText(productDetail.getProductComment().getTalkBackContent());
            } else {
                tvreputationMessage.setVisibility(View.GONE);
            }

            //评论图片
            if (productDetail.getProductComment().getCommentImages() != null && productDetail.getProductComment().getCommentImages().size() > 0) {
                // When the review has no images, the grid keeps its current visibility; only the
                // no-review branch below hides it.
                reputationImgGridView.setVisibility(View.VISIBLE);
                GoodReputationDetailsImagesAdapter commentImagesAdapter = new GoodReputationDetailsImagesAdapter(context, productDetail.getProductComment().getCommentImages(),
                        reputationImgGridView);
                reputationImgGridView.setAdapter(commentImagesAdapter);
            }
        } else {
            // With no review object the row is hidden, yet hasComments becomes true, so tapping
            // the review row still opens the review list.
            reputationImgGridView.setVisibility(View.GONE);
            hasComments = true;
            ivDarenArrow.setVisibility(View.GONE);
            tvDarenNum.setText("");
            darenUserInfoLl.setVisibility(View.GONE);
        }

        // Both the body and the top-bar copy get the code prefixed by the detail_product_code
        // string, or empty text when the code is missing.
        if (productDetail.getProductCode() != null && productDetail.getProductCode().length() > 0) {
            tvProductCode.setText(getResources().getString(R.string.detail_product_code) + productDetail.getProductCode());
            product_detail_code_tv_top.setText(getResources().getString(R.string.detail_product_code) + productDetail.getProductCode());
        } else {
            tvProductCode.setText("");
            product_detail_code_tv_top.setText("");
        }

        // 推荐理由，如果有的话显示
        if (productDetail.getTuiJianReason() != null && productDetail.getTuiJianReason().getDesc() != null && productDetail.getTuiJianReason().getDesc().length() > 0) {
            introduceRl.setVisibility(View.VISIBLE);

            // The description goes through VersionUtil.formatHtml before Html.fromHtml, and the
            // presenter's measureTuiJianLines is then asked to measure the rendered lines.
            String parser = productDetail.getTuiJianReason().getDesc();
            parser = VersionUtil.formatHtml(parser);
            autherTuiJianTv.setText(Html.fromHtml(parser));
            getPresenter().measureTuiJianLines();
        } else {
            introduceRl.setVisibility(View.GONE);
        }

        //目录
        if (productDetail.getOverview() != null && productDetail.getOverview().size() > 0) {
            // A non-empty overview shows the group section even for a free tour, overriding
            // initView's choice, while an empty or null one hides it. overviewCount is only
            // updated here, so it keeps any earlier value when the overview is empty.
            llGentuan.setVisibility(View.VISIBLE);
            overviewCount = productDetail.getOverview().size();
            if (overviewCount > 0) {
                xingChengbuts.setVisibility(View.VISIBLE);
            } else {
                xingChengbuts.setVisibility(View.GONE);
            }
        } else {
            llGentuan.setVisibility(View.GONE);
        }
        // Runs even with no overview; then no tab is created and selectTab leaves the summary
        // untouched.
        initTabs();
        selectTab(0);
    }

    /**
     * Set once stock reaches 100 percent and never cleared in this class; later updates then skip
     * the on-sale branch.
     */
    private boolean soldOut = false;

    /**
     * ********************动态价格化UI**************************
     */

    public void showPriceInfo() {

        // Switches the price area to its content state, then fills the collect state, departure
        // dates, current and original price and discount tips from priceInfo, which must be
        // non-null.
        layout_price_no_data.setVisibility(View.GONE);
        img_price_reload_data.setVisibility(View.GONE);
        product_price_loading.setVisibility(View.GONE);
        layout_price_has_data.setVisibility(View.VISIBLE);

        // 是否 已经收藏
        if (priceInfo.getIsFavoriteProductP() == 1) {
            // A value of 1 means the product is already collected, so the filled icon and grey
            // label replace the outline icon.
            ivAttation.setVisibility(View.GONE);
            ivAttationCancle.setVisibility(View.VISIBLE);
            tvCollect.setText("");
            tvCollect.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
        } else {
            ivAttationCancle.setVisibility(View.GONE);
            ivAttation.setVisibility(View.VISIBLE);
            tvCollect.setText("");
            tvCollect.setTextColor(ContextCompat.getColor(context, R.color.app_blue));
        }

        if (!TextUtils.isEmpty(priceInfo.getGoDate())) {
            // Departure dates arrive comma-separated. The first becomes goDate for booking, and
            // each entry loses its first five characters for display, so two yyyy-MM-dd entries
            // show as MM-dd,MM-dd. The final comma is then cut off. A null or empty value leaves
            // goDate and the label unchanged.
            String goData[] = priceInfo.getGoDate().split(",");
            goDate = goData[0];
            StringBuffer sb = new StringBuffer();
            for (String date : goData) {
                sb.append(date.substring(5) + ",");
            }
            String month = sb.toString();
            month = month.toString().substring(0, month.toString().length() - 1);//去掉最后一个逗号
            tvBanqi.setText(month);
        }

        if (priceInfo.getCheapPrice() == 0) {
            SpannableString ss = new SpannableString("");
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNowPrice.setText(ss);
        } else {
            // The first character gets 14sp, and the last gets 14sp in grey. For a text such as
            // 1999, the leading 1 and the trailing 9 are small and the middle digits keep the
            // view's own size.
            String nowPrice = priceInfo.getCheapPrice() + "";
            nowPrice = "" + nowPrice;
            SpannableString ss = new SpannableString(nowPrice);
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.classify_gray)), nowPrice.length() - 1, nowPrice.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(14, true), nowPrice.length() - 1, nowPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNowPrice.setText(ss);
        }
        //如果最便宜的价格不等于原价而且不等于0显示原价
        if (priceInfo.getMinPrice() != 0) {
            // The struck-through original price appears only when the minimum price is non-zero
            // and differs from the cheap price.
            if (priceInfo.getCheapPrice() != priceInfo.getMinPrice()) {
                //原价
                tvOldPrice.setVisibility(View.VISIBLE);
                String minPrice = getResources().getString(R.string.detail_money_tag) + priceInfo.getMinPrice();
                tvOldPrice.setText(minPrice);
                // setFlags replaces every paint flag, anti-aliasing included, with the
                // strike-through flag alone.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }
        //优惠信息
        if (priceInfo.getCheapTips() != null && priceInfo.getCheapTips().size() > 0) {
            List<String> info = priceInfo.getCheapTips();
            ivYouhuiArrow.setVisibility(View.VISIBLE);
            youHuiRl.setVisibility(View.VISIBLE);
            // Up to three tips are shown, and a longer list still shows only the first three. Each
            // tip is formatted by the presenter and split into its first character and a tail; the
            // tail ends at the unformatted tip's length.
            if (info.size() >= 3) {
                tvYouhuiInfoTwo.setVisibility(View.VISIBLE);
                tvYouhuiInfoThree.setVisibility(View.VISIBLE);
                tvYouhuiInfoOne.setText(getPresenter().formatCheapTip(info.get(0)).substring(0, 1));
                tvYouhuiInfoOneEnd.setText(getPresenter().formatCheapTip(info.get(0)).substring(1, info.get(0).length()));
                tvYouhuiInfoTwo.setText(getPresenter().formatCheapTip(info.get(1)).substring(0, 1));
                tvYouhuiInfoTwoEnd.setText(getPresenter().formatCheapTip(info.get(1)).substring(1, info.get(1).length()));
                tvYouhuiInfoThree.setText(getPresenter().formatCheapTip(info.get(2)).substring(0, 1));
                tvYouhuiInfoThreeEnd.setText(getPresenter().formatCheapTip(info.get(2)).substring(1, info.get(2).length()));
            } else if (info.size() == 2) {
                tvYouhuiInfoTwo.setVisibility(View.VISIBLE);
                tvYouhuiInfoThree.setVisibility(View.GONE);
                tvYouhuiInfoOne.setText(getPresenter().formatCheapTip(info.get(0)).substring(0, 1));
                tvYouhuiInfoOneEnd.setText(getPresenter().formatCheapTip(info.get(0)).substring(1, info.get(0).length()));
                tvYouhuiInfoTwo.setText(getPresenter().formatCheapTip(info.get(1)).substring(0, 1));
                tvYouhuiInfoTwoEnd.setText(getPresenter().formatCheapTip(info.get(1)).substring(1, info.get(1).length()));
            } else if (info.size() == 1) {
                tvYouhuiInfoThree.setVisibility(View.GONE);
                tvYouhuiInfoTwo.setVisibility(View.GONE);
                tvYouhuiInfoOne.setText(getPresenter().formatCheapTip(info.get(0)).substring(0, 1));
                tvYouhuiInfoOneEnd.setText(getPresenter().formatCheapTip(info.get(0)).substring(1, info.get(0).length()));
            }
        } else {
            youHuiRl.setVisibility(View.GONE);
            ivYouhuiArrow.setVisibility(View.GONE);

        }
    }

    // saleState：1 未开始  2 进行中  3 已抢光
    public void startSaleCountdown(long endTime) {
        // Enters the on-sale phase. The argument is a remaining duration in milliseconds: endTime
        // minus serverTime from updateSeckillState, or endTime minus startTime when pre-sale ends.
        // Zero goes straight to the sold-out state. Otherwise the booking button replaces the
        // disabled one, and the countdown runs until it calls showSoldOut.
        saleState = 2;
        if (endTime == 0) {
            showSoldOut();//已抢光
        } else {
            kaiDing.setText("");
            daojishi.setVisibility(View.GONE);
            product_no_yuding.setVisibility(View.GONE);
            yudingBtn.setVisibility(View.VISIBLE);
            daojishi.setVisibility(View.VISIBLE);
            daojishi.start(endTime, false);
            daojishi.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    //已抢光
                    showSoldOut();
                }
            });
        }
    }

    // 已抢光
    public void showSoldOut() {
        // Final flash-sale state: the countdown is hidden, and the non-bookable button is shown
        // grey and unclickable in place of the booking button.
        saleState = 3;
        kaiDing.setTextColor(ContextCompat.getColor(this, R.color.classify_gray));
        kaiDing.setText("");
        daojishi.setVisibility(View.GONE);

        product_no_yuding.setClickable(false);
        product_no_yuding.setVisibility(View.VISIBLE);
        product_no_yuding.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
        product_no_yuding.setBackgroundResource(R.drawable.bg_ms_bg);
        product_no_yuding.setText("");
        yudingBtn.setVisibility(View.GONE);
    }

    public void startPreSaleCountdown(long startTime, final long endTime) {
        // Before the sale opens, the booking button is hidden and the fill-in-travellers button is
        // offered. The countdown runs for startTime minus serverTime. When it ends, the sale
        // countdown gets the full sale length, endTime minus startTime. Example: a start 60 s
        // after server time and a 30 min sale give 60000 ms, then 1800000 ms.
        saleState = 1;
        kaiDing.setText(R.string.time_from_start);
        product_no_yuding.setVisibility(View.VISIBLE);
        product_no_yuding.setText("先去填个出游人");
        product_no_yuding.setClickable(true);
        yudingBtn.setVisibility(View.GONE);
        daojishi.setVisibility(View.VISIBLE);
        daojishi.start(startTime - serverTime, false);
        daojishi.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                startSaleCountdown(endTime - startTime);
            }
        });
    }

    // saleState：1 未开始  2 进行中  3 已抢光
    public void updateSeckillState() {
        // Stock at 100 percent means sold out, whatever the times say. Otherwise sharing is
        // hidden, the times are parsed with the server's current time as reference, and the phase
        // is chosen: a start after now is pre-sale, a start at or before now with now before the
        // stop time is on sale, and anything else ends as sold out.
        if (priceInfo.getStockPercent() == 100) {
            soldOut = true;
            saleState = 3;
            showCountdownLayout();
            showSoldOut();
        } else {
            ivSharebac.setVisibility(View.GONE);
            ivshare.setVisibility(View.GONE);

            // Without a start time or a current time, no countdown is shown; the stop time is not
            // checked here.
            if (TextUtils.isEmpty(priceInfo.getStartTime()) || TextUtils.isEmpty(priceInfo.getCurrentTime())) {
                return;
            }

            long startTime = 0, endTime = 0;
            // A ParseException stops at the failing field. Fields parsed before it keep their
            // values, later locals stay 0, and serverTime keeps its old value if its own parse is
            // not reached.
            try {
                startTime = DateUtil.parseToMillis(priceInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");//秒杀开始时间
                endTime = DateUtil.parseToMillis(priceInfo.getStopTime(), "yyyy-MM-dd HH:mm:ss");//截至购买日期
                serverTime = DateUtil.parseToMillis(priceInfo.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            showCountdownLayout();
            product_yuding_text.setText("");

            if (startTime > serverTime) { //秒杀未开始
                startPreSaleCountdown(startTime, endTime);
            } else if (startTime <= serverTime && serverTime < endTime && !soldOut) { //秒杀中
                startSaleCountdown(endTime - serverTime);
            } else { //秒杀已结束
                startSaleCountdown(0);
            }
        }
    }

    /**
     * Shows the countdown block; the callers then pick the label and button states.
     */
    public void showCountdownLayout() {
        dingshi_layout.setVisibility(View.VISIBLE);
        kaiDing.setVisibility(View.VISIBLE);
        daojishi.setVisibility(View.VISIBLE);
    }

    /**
     * Routes taps on the registered rows by view ID. Most branches drop taps that ClickUtil
     * reports as too fast, and several return early unless checkLogin passes. The shared intent is
     * used only by branches that set its class.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.phone_consult:// 电话资源
                if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {
                    //日志--自由行--电话资源
                    ScreenUtil.getInstance().trackEvent("detail-free", "call", "call");
                } else {
                    //日志--跟团游--电话资源
                    ScreenUtil.getInstance().trackEvent("detail-group", "call", "call");
                }
                paraMap.put("productID", productId);
                PtAgent.trackEvent(context, "", paraMap);
                // Analytics come first, and the presenter then places the call.
                getPresenter().phoneConsult();
                break;
            case R.id.online_consult://在线咨询
                // Needs a network; the helper is created on demand if it has become null, then
                // started.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (serviceHelper == null) {
                        serviceHelper = new LocationHelper(this);
                        serviceHelper.start();
                    } else {
                        serviceHelper.start();
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.network_exception));
                }
                break;
            case R.id.product_yuding://预定
                if (!ClickUtil.isFastClick()) {
                    if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {
                        //日志--自由行--出门人预定
                        ScreenUtil.getInstance().trackEvent("detail-free", "order", "order");
                    } else {
                        //日志--跟团游--出门人预定
                        ScreenUtil.getInstance().trackEvent("detail-group", "order", "order");
                    }
                    paraMap.put("productID", productId);
                    PtAgent.trackEvent(context, "", paraMap);

                    // goDate is only set by showPriceInfo, so without departure dates from the
                    // price reply, booking shows the off-shelf toast instead.
                    if (TextUtils.isEmpty(goDate)) {
                        ToastUtil.showToast(context, "此线路已下架，请电话咨询！");
                    } else {
                        // Cruise products need a login and then open the cabin web page built from
                        // productId and goDate; other products go through the presenter's booking
                        // flow.
                        if (youlunType == 1) {
                            mBaseApplicate.ifRutrnMyUzaiPage = false;
                            if (!UserInfoCheckUtil.checkLogin(ProductDetailUi540.this, null, 0, null, fromPage + "")) {
                                return;
                            }
                            intent.setClass(this, YoulunTouristWebActivity.class);
                            intent.putExtra("url", "https://cruise.travel.example/Cabin/Room?ProductID=" + productId + "&goDate=" + goDate);
                            intent.putExtra("from", fromPage + "");
                            startActivity(intent);

                        } else {
                            getPresenter().goBooking();
                        }
                    }
                }
                break;
            // Offered during pre-sale: after login, it opens the contacts screen so travellers can
            // be entered before the sale starts.
            case R.id.product_no_yuding://先去填个出游人
                if (!ClickUtil.isFastClick()) {
                    mBaseApplicate.ifRutrnMyUzaiPage = false;
                    //判断登录
                    if (!UserInfoCheckUtil.checkLogin(ProductDetailUi540.this, null, 0, null, fromPage + "")) {
                        return;
                    }
                    Intent intent1 = new Intent();
                    intent1.setClass(context, MyContacts543Activity.class);
                    intent1.putExtra("from", BaseForGAActivity.gaPagePath + "->" + getResources().getString(R.string.ga_my_contact_page));
                    context.startActivity(intent1);

                }
                break;
            case R.id.product_detail_back_bac: // 返回键
                // Back is delegated to the presenter, the same as the hardware back key.
                if (!ClickUtil.isFastClick()) {
                    getPresenter().goBack();
                }
                break;
            case R.id.product_detail_top_share: // 分享
                if (!ClickUtil.isFastClick()) {
                    // Nothing happens until the product has loaded. The share link depends on the
                    // tour type, and the image falls back to a fixed picture unless the product
                    // has one. The data is stored through WebCookieHelper before the share screen
                    // opens with activityType 5 for free tours and 4 for group tours. Any
                    // exception is only printed.
                    if (productDetail != null) {
                        String photo;
                        String description;
                        String tourUrl = "";// 产品详情h5地址
                        try {
                            if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {
                                tourUrl = productId + ".html";
                                //日志--自由行--分享
                                ScreenUtil.getInstance().trackEvent("detail-free", "share", "share");
                            } else {
                                tourUrl = "https://m.travel.example/waptour-" + productId + ".html";
                                //日志--跟团游--分享
                                ScreenUtil.getInstance().trackEvent("detail-group", "share", "share");
                            }
                            paraMap.put("productID", productId);
                            PtAgent.trackEvent(context, "", paraMap);
                            photo = "http://cdn.travel.example/1/images/link_images/IMG_0016.jpg";
                            if (productDetail.getPicList() != null && productDetail.getPicList().size() > 0) {
                                // 分享图片
                                photo = productDetail.getPicList().get(0).getImgUrl();
                            }
                            description = productDetail.getProductName() + " " + tourUrl + "";


                            WebCookieHelper.saveShareData(this, 3, tourUrl, photo, productDetail.getProductName(), tourUrl, description);
                            intent.setClass(this, ShareEntryActivity.class);
                            intent.putExtra("from", "");
                            if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {//自由行
                                intent.putExtra("activityType", 5);
                            } else {//跟团游
                                intent.putExtra("activityType", 4);
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.product_banqi_layout: // 适用班期
                // For flash-sale products, taps before the sale opens or after sell-out only show
                // a toast, and these checks run before the fast-click filter.
                if (productDetail != null && productDetail.getUzaiProcutBehavior() == 3) {
                    // saleState 1秒杀未开始
                    if (saleState == 1) {
                        ToastUtil.showToast(context, "秒杀尚未开始，先去填个出游人吧！");
                        return;
                    }
                    // 3已抢光
                    if (saleState == 3) {
                        ToastUtil.showToast(context, "");
                        return;
                    }
                }
                if (!ClickUtil.isFastClick()) {
                    if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {
                        //日志--自由行--日期
                        ScreenUtil.getInstance().trackEvent("detail-free", "ViewDeDate", "ViewDeDate");
                    } else {
                        //日志--跟团游--日期
                        ScreenUtil.getInstance().trackEvent("detail-group", "ViewDeDate", "ViewDeDate");
                    }
                    paraMap.put("productID", productId);
                    PtAgent.trackEvent(context, "", paraMap);
                    // Cruise products go straight to the cabin web page, without the login and
                    // goDate checks of the booking button; other products need a goDate and then
                    // book through the presenter.
                    if (youlunType == 1) {
                        intent.setClass(this, YoulunTouristWebActivity.class);
                        intent.putExtra("url", "https://cruise.travel.example/Cabin/Room?ProductID=" + productId + "&goDate=" + goDate);
                        intent.putExtra("from", fromPage + "");
                        startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(goDate)) {
                            ToastUtil.showToast(context, "此线路已下架，请电话咨询！");
                        } else {
                            getPresenter().goBooking();
                        }
                    }
                }
                break;
            // Opens the full recommendation text and passes the recommendation bean when there is
            // one. This branch has no fast-click filter.
            case R.id.introduce_layout:
                intent.setClass(context, ManagerIntroduceActivity.class);
                ProductDetailTuiJianReceive introduceBean = productDetail.getTuiJianReason();
                if (introduceBean != null) {
                    intent.putExtra("introduceContent", introduceBean);
                }
                startActivity(intent);
                break;
            // Same target and extras as tapping a row of the itinerary list, for the currently
            // selected group.
            case R.id.product_xingchenggailan_layout: //查看其他全部行程
                if (!ClickUtil.isFastClick()) {
                    //其他全部行程
                    Intent xingchengIntent = new Intent(context, ProductDetailXingchengActivity.class);
                    xingchengIntent.putExtra("ProductID", productId);
                    xingchengIntent.putExtra("UzaiJouneryGroupID", journeyGroupId);
                    xingchengIntent.putExtra("trafficList", (Serializable) trafficList);
                    xingchengIntent.putExtra("from", fromPage + "->查看全部行程");
                    startActivity(xingchengIntent);
                }
                break;
            case R.id.product_traffic_info_layout: // 更多交通方式
                // Sends the complete flight list, including the flights held back from the short
                // list.
                if (!ClickUtil.isFastClick()) {
                    Intent moreTrafficIntent = new Intent(context, FreeTourTransportDetailActivity.class);
                    moreTrafficIntent.putExtra("moreTransportInfo", (Serializable) flights);
                    startActivity(moreTrafficIntent);
                }
                break;
            case R.id.product_detail_dianping_rl: // 大咖点评
                // hasComments gates the review list, so a review count of zero or one leaves the
                // row inert.
                if (!ClickUtil.isFastClick() && hasComments) {
                    Intent goodReputationIntent = new Intent(context, GoodReputationProductDetailsListActivity.class);
                    goodReputationIntent.putExtra("productID", productId);
                    goodReputationIntent.putExtra("from", fromPage + "");
                    startActivity(goodReputationIntent);
                }
                break;
            case R.id.product_visia_layout: // 查看费用签证说明
                if (!ClickUtil.isFastClick()) {
                    intent.setClass(context, ChargeAndVisaIntrduceActivity.class);
                    // The visa screen gets the product ID and the product type stored by
                    // showProductDetail.
                    intent.putExtra("ProductID", productId);
                    intent.putExtra("productType", productType);
                    intent.putExtra("from", fromPage + "->费用签证说明");
                    startActivity(intent);
                }
                break;
            case R.id.product_feature_layout: // 查看线路特色
                // The product feature value is used directly as the web page address; the row is
                // only visible when that value is non-empty.
                if (!ClickUtil.isFastClick()) {
                    Intent newintent5 = new Intent(context, IndexWebActivityNew.class);
                    newintent5.putExtra("TopicsName", "");
                    newintent5.putExtra("ActivityUrl", productDetail.getProductFeature());
                    newintent5.putExtra("from", fromPage + "->查看线路特色");
                    startActivity(newintent5);
                }
                break;
            case R.id.product_xingchengshouming_rl://行程说明
                if (!ClickUtil.isFastClick()) {
                    // An empty tripUrl shows a toast instead. tripUrl comes from the selected
                    // itinerary group, and the row shows only when the static flag is 1.
                    if (TextUtils.isEmpty(tripUrl)) {
                        ToastUtil.showToast(context, "");
                    } else {
                        Intent intentXingcheng = new Intent();
                        intentXingcheng.setClass(context, IndexWebActivityNew.class);
                        intentXingcheng.putExtra("ActivityUrl", tripUrl);
                        intentXingcheng.putExtra("TopicsName", getResources().getString(R.string.xingcheng_explain));
                        intentXingcheng.putExtra("from", BaseForGAActivity.gaPagePath + "->" + getResources().getString(R.string.xingcheng_explain));
                        context.startActivity(intentXingcheng);
                    }
                }
                break;
            case R.id.product_youhui_layout://优惠信息
                // The discount screen gets the product ID plus a class ID of 0 for free tours or 1
                // for group tours.
                if (!ClickUtil.isFastClick()) {
                    intent.setClass(this, ProductDetailYouhuiActivity.class);
                    intent.putExtra("ProductID", productId);
                    if (getResources().getString(R.string.radio_self_help_text).equals(tourMode)) {//自由行
                        //日志--自由行--查看优惠
                        ScreenUtil.getInstance().trackEvent("detail-free", "ViewOffer", "ViewOffer");
                        intent.putExtra("Tclassid", 0);
                    } else {
                        //日志--跟团游--查看优惠
                        ScreenUtil.getInstance().trackEvent("detail-group", "ViewOffer", "ViewOffer");
                        intent.putExtra("Tclassid", 1);
                    }
                    paraMap.put("productID", productId);
                    PtAgent.trackEvent(context, "", paraMap);
                    startActivity(intent);
                }
                break;
            case R.id.collect_ll:
                // Flash-sale products cannot be collected: a toast is shown before the fast-click
                // filter, and nothing else happens.
                if (productDetail != null && productDetail.getUzaiProcutBehavior() == 3) {
                    ToastUtil.showToast(this, "");
                    return;
                }
                if (!ClickUtil.isFastClick()) {
                    if (productDetail != null) {
                        mBaseApplicate.ifRutrnMyUzaiPage = false;
                        //判断登录
                        if (!UserInfoCheckUtil.checkLogin(ProductDetailUi540.this, null, 0, null, fromPage + "")) {
                            return;
                        }
                        // After login, the visible outline icon means the request adds the product
                        // and a hidden one means it cancels; the same visibility is passed to
                        // collect.
                        if (ivAttation.isShown()) {
                            getPresenter().setCollectType("");
                        } else {
                            getPresenter().setCollectType("cancle");
                        }
                        getPresenter().collect(ivAttation.isShown());
                    }
                }
                break;
            default:
                break;
        }

    }

    //判断大咖推荐的行数大于3，显示箭头
    public void updateTuiJianArrow() {

        // Needs the text laid out for getLineCount to count rendered lines; before layout it
        // returns 0 and the row stays disabled.
        if (autherTuiJianTv.getLineCount() > 3) {
            ivTuijianArrow.setVisibility(View.VISIBLE);
            moreContentLayout.setEnabled(true);
            moreContentLayout.setClickable(true);
        } else {
            ivTuijianArrow.setVisibility(View.GONE);
            moreContentLayout.setEnabled(false);
            moreContentLayout.setClickable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        switch (keyCode) {
            // The presenter's goBack runs, and the key still reaches super.onKeyDown, so the
            // default back handling also takes place.
            case KeyEvent.KEYCODE_BACK:
                getPresenter().goBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void updateCollectState(int j) {
        // Flips the collect icons and label after a collect request. Only code 0 changes anything,
        // and any other code leaves the current state. The direction follows ivAttation's
        // visibility, the same test onClick used before the request.
        if (j == 0) {
            if (ivAttation.isShown()) {
                ivAttation.setVisibility(View.GONE);
                ivAttationCancle.setVisibility(View.VISIBLE);
                tvCollect.setText("");
                tvCollect.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
            } else {
                tvCollect.setText("");
                tvCollect.setTextColor(ContextCompat.getColor(context, R.color.app_blue));
                ivAttationCancle.setVisibility(View.GONE);
                ivAttation.setVisibility(View.VISIBLE);
            }
        }
    }

    // 摇一摇，用于产品详情
    private void showYaoshi() {
        // Builds a 100-key lookup in which keys 0 to yaoshiRate minus 1 map to 1 and the rest to
        // 0, then draws a random key from 0 to 99. The key shows with a chance of yaoshiRate
        // percent: a rate of 30 marks keys 0-29, so 30 percent. A rate of 100 or more always shows
        // it, and 0 never does.
        Map<String, String> mapRedPackages = new LinkedHashMap<>();
        for (int i = 0; i < AppConfig.yaoshiRate; i++) {
            mapRedPackages.put("" + i, "1");
        }

        for (int j = AppConfig.yaoshiRate; j < 100; j++) {
            mapRedPackages.put("" + j, "0");
        }

        String str = mapRedPackages.get((int) (Math.random() * 100) + "");
        if (str.equals("1")) {
            // The image is also picked at random, with the index 0 to 5 drawn from the six
            // drawables.
            yaoshi.setImageResource(yaoshiImages[(int) (Math.random() * 6)]);
            yaoshi.setVisibility(View.VISIBLE);
        } else {
            yaoshi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume schedules the permission check 300 ms later through handler message 2.
        uiHandler.sendEmptyMessageDelayed(2, 300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the only one handled. A grant starts the consultation helper, creating
        // it if needed. An empty result array counts as a denial, and a denial shows the SDK's
        // storage permission message.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (serviceHelper == null) {
                        serviceHelper = new LocationHelper(this);
                        serviceHelper.start();
                    } else {
                        serviceHelper.start();
                    }
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Outstanding presenter requests are cancelled on every pause, and onResume does not
        // restart them.
        getPresenter().cancelRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled again and all queued handler messages dropped, so no permission
        // check runs after destruction.
        getPresenter().cancelRequests();
        uiHandler.removeCallbacksAndMessages(null);
    }
}
