/*
 * Shows one sale product. onCreate reads the product id from the intent and posts an encrypted
 * detail request, and saleDetailCallback decodes the reply to fill the title, prices, type, start
 * city, reason, departure date, favourite icons, photo gallery and module menu. onClick routes the
 * taps: share saves share data and opens the share screen, the booking button and the date row
 * open the calendar screen, and the two favourite icons call addFavorite, whose favoriteCallback
 * swaps the icons on success. The calendar screen returns with request code 3, and
 * onActivityResult then rewrites goDate and the date text with a weekday. saleDetail and goDate
 * are set by the detail callback and read by the share, calendar and menu actions, so those
 * actions only work fully once the detail response has arrived. messageHandler shows the loading
 * dialog (what 3) and exception alerts (what 2).
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ModuleMenuAdapter;
import com.fennemex.app.adapter.PhotoAdapter;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.demand.FavoriteRequest;
import com.fennemex.app.domain.demand.SaleDetailRequest;
import com.fennemex.app.domain.receive.SaleDetailReceive;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.view.CustomListView;
import com.fennemex.app.view.HomePageGallery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Activity for the sale detail page; it is its own click listener for the title bar, favourite,
 * booking, phone and date views found once in initViews.
 */
@NBSInstrumented
public class SaleDetailUI extends BaseForGAActivity implements View.OnClickListener {

    // 当前界面上下文
    Context context = this;
    // 产品ID
    private String productId;

    // 滚动view
    private ScrollView scrollView;
    // 产品名称
    private TextView titleView;
    // 折扣后价格
    private TextView priceView;
    // 原价
    private TextView oldPriceView;
    // 产品类型
    TextView productTypeView;
    // 出发地
    TextView startCityView;
    // 特卖原因
    TextView reasonView;
    // 出发日期
    TextView goDateView;
    // 自定义列表
    private CustomListView menuListView;
    // 产品图片展示
    private HomePageGallery photoGallery;
    // 点亮收藏图标
    private ImageView collectIcon;
    // 取消收藏图标
    private ImageView collectCancelIcon;

    // 出发日期
    String goDate;

    /**
     * Created only by messageHandler case 3, which only addFavorite triggers; dismissed by
     * dismissLoading and by the detail callback.
     */
    private Dialog loadingDialog;

    // 警告框
    private AlertDialog alertDialog;

    /**
     * First element of the parsed detail list; null until the detail response arrives and set to
     * null again in onDestroy, while share, calendar and menu clicks read it.
     */
    private SaleDetailReceive saleDetail;
    /**
     * Read from the inherited gaPtahString; it gets "->登录页" appended for login checks and is
     * passed on to the calendar screen as "from".
     */
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate receives the caller's "from" extra and this page's name, and fromPage
        // is read from gaPtahString only after that call.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.ga_sale_detail_page));
        setContentView(R.layout.sale_detail);
        fromPage = gaPtahString;
        // Paired with removeActivity in onDestroy, so every created instance is registered once
        // and unregistered once.
        AppManager.getInstance().addActivity(this);


        // 初始化视图
        this.initViews();
        // 请求特卖详细
        this.loadSaleDetail();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 获取前页面传递进来的数据
        Bundle bundle = this.getIntent().getExtras();
        // The "productID" extra is required: getExtras is used without a null check, and
        // addFavorite later parses this value with Long.parseLong, so it must be numeric.
        this.productId = bundle.getString("productID");

        // 设置标题
        ((TextView) this.findViewById(R.id.middleTitle)).setText("特卖会");
        // 返回
        ((Button) this.findViewById(R.id.left_btn)).setOnClickListener(this);
        // 不显示右侧按钮，控制对齐用
        ((Button) findViewById(R.id.right_btn)).setVisibility(View.GONE);
        // 分享
        Button rightHomeBtn = (Button) this.findViewById(R.id.right_home_btn);// 需要加载的组件的id
        // The title bar's right home button is reused as the share button with a share icon; its
        // clicks land in the right_home_btn case of onClick.
        rightHomeBtn.setBackgroundResource(R.drawable.sale_detail_share);
        rightHomeBtn.setVisibility(View.VISIBLE);
        rightHomeBtn.setOnClickListener(this);

        // 滚动view
        this.scrollView = (ScrollView) this.findViewById(R.id.sale_detail_sv);
        // 菜单项
        this.menuListView = (CustomListView) this.findViewById(R.id.sale_detail_listview);

        this.findViewById(R.id.sale_detail_a);
        this.findViewById(R.id.sale_detail_b);

        // 产品图片展示
        this.photoGallery = (HomePageGallery) this.findViewById(R.id.sale_detail_gallery);
        this.photoGallery.setHorizontalFadingEdgeEnabled(false);

        // 收藏
        this.collectIcon = (ImageView) this.findViewById(R.id.sale_detail_collect);
        // Both favourite icons share this click handler; after the detail loads, exactly one of
        // the two is visible, and addFavorite uses that visibility to pick add or remove.
        this.collectIcon.setOnClickListener(this);
        // 取消收藏
        this.collectCancelIcon = (ImageView) this.findViewById(R.id.sale_detail_collect_cancel);
        this.collectCancelIcon.setOnClickListener(this);

        // 产品名称
        this.titleView = (TextView) this.findViewById(R.id.sale_detail_0_title);
        // 新价格
        this.priceView = (TextView) this.findViewById(R.id.sale_detail_0_price);
        // 原价格
        this.oldPriceView = (TextView) this.findViewById(R.id.sale_detail_0_old_price);
        // 产品类型
        this.productTypeView = (TextView) this.findViewById(R.id.sale_detail_type);
        // 出发地
        this.startCityView = (TextView) this.findViewById(R.id.sale_detail_start_city);
        // 特卖原因
        this.reasonView = (TextView) this.findViewById(R.id.sale_detail_1_reason);
        // 出发日期
        ((RelativeLayout) this.findViewById(R.id.sale_detail_1_banqi)).setOnClickListener(this);
        // Set first from the detail response and later overwritten by onActivityResult with the
        // chosen date plus its weekday.
        this.goDateView = (TextView) this.findViewById(R.id.sale_detail_1_banqi_tv);
        // 预定布局
        findViewById(R.id.bottom_btns);
        ((RelativeLayout) findViewById(R.id.product_yuding)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.phone_consult)).setOnClickListener(this);

        TitleBarHelper activityHelper2 = new TitleBarHelper(this);
        activityHelper2.init(this);
    }

    /**
     * 请求特卖详细
     */
    private void loadSaleDetail() {
        // The request is skipped only when both checks fail; then a toast is shown and nothing
        // loads, with no retry, so the page keeps its empty views.
        if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileConnected(this)) {
            ToastUtil.showToast(this, this.getResources().getString(R.string.check_net));
        } else {

            // 图片宽高比
            int width = (int) (ScreenUtil.getInstance().getScreenWidth(this) * 0.7);
            int height = (int) (width * 0.75);

            // 登录数据
            SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

            SaleDetailRequest productRequest = new SaleDetailRequest();
            // Device and client fields shared by all requests are built once and copied into the
            // detail request.
            CommonRequestField commonRequest = CommonRequestUtil.buildCommonRequestField(mContext);

            productRequest.setClientSource(commonRequest.getClientSource());
            productRequest.setPhoneID(commonRequest.getPhoneID());
            productRequest.setPhoneType(commonRequest.getPhoneType());
            productRequest.setPhoneVersion(commonRequest.getPhoneVersion());
            productRequest.setStartCity(commonRequest.getStartCity());
            productRequest.setProductID(this.productId);

            productRequest.setImageWidth(width);
            productRequest.setImageHeight(height);

            // User id comes from the LoginStatus preferences, with "0" when no login has stored
            // "uzaiId".
            productRequest.setUserID(sp.getString("uzaiId", "0") + "");

            Gson gson = new Gson();
            // The request is serialised to JSON, DES-encrypted as UTF-8 bytes and posted; the
            // reply arrives in saleDetailCallback. An exception here is only printed, so the page
            // stays unfilled.
            String condition = NBSGsonInstrumentation.toJson(gson, productRequest);
            try {
                ApiClient.getInstance(mContext).postSaleDetail(saleDetailCallback, DesCipher.desEncrypt(condition.getBytes("UTF-8"), "YOUR_KEY"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every path out of onClick calls onClickEventExit, including the early returns in the
        // favourite cases, so enter and exit stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // 返回
            case R.id.left_btn:// 返回
                finish();
                break;
            case R.id.right_home_btn:// 分享
                // ClickUtil.isFastClick filters repeated taps, so a burst of taps saves share data
                // and opens the share screen at most once.
                if (!ClickUtil.isFastClick()) {
                    try {
                        String url = "http://m.travel.example/temaihui-" + productId + ".html";
                        // The image is the first product picture when the list is non-empty,
                        // otherwise a default image. The product name is read from saleDetail, so
                        // before the detail arrives this call throws, the catch prints it, and no
                        // share screen opens.
                        WebCookieHelper.saveShareData(this,
                                3,
                                url,
                                (null != saleDetail && null != saleDetail.getUzaiProductPicUrl() && saleDetail.getUzaiProductPicUrl().size() > 0) ? saleDetail.getUzaiProductPicUrl().get(0).getImgPath() : "http://r.travelcdn.example/content/m/v2/images/other/i1.png",
                                saleDetail.getUzaiProductName(),
                                url,
                                saleDetail.getUzaiProductName() + " " + url + " 快来看看");
                        Intent intent = new Intent();
                        intent.setClass(this, ShareEntryActivity.class);
                        intent.putExtra("from", "分享界面");
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.phone_consult:// 电话
                // Only a confirmation dialog is shown here; confirming runs callPhoneListener,
                // which asks for permissions before dialing.
                ToastUtil.showConfirmDialog(null, context, this.getString(R.string.prompt),
                        this.getString(R.string.call_text_tip) + AppConfig.servicePhone, this.getString(R.string.call),
                        this.getString(R.string.cancel), callPhoneListener);
                break;
            case R.id.product_yuding:// 预定一下
                if (!ClickUtil.isFastClick()) {
                    // "1990-01-01" and "暂无班期" mark a product with no departure date; a still-null
                    // goDate passes this check, and openCalendar then rejects it through its own
                    // saleDetail check.
                    if (!"1990-01-01".equals(goDate) && !"暂无班期".equals(goDate)) {
                        this.openCalendar();
                    } else {
                        ToastUtil.showToast(context, "此线路已下架，请电话咨询！");
                    }
                }

                break;
            case R.id.sale_detail_collect: //点亮收藏图标
                // If the login check fails, the trace is closed and the method returns without
                // sending any favourite request.
                if (!UserInfoCheckUtil.checkLogin((Activity) this, (CommonResponseField) null, 0, (Dialog) null, fromPage + "->登录页")) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (!ClickUtil.isFastClick()) {
                    this.addFavorite();
                }

                break;
            case R.id.sale_detail_collect_cancel: //取消收藏图标
                mBaseApplicate.ifRutrnMyUzaiPage = false;
                if (!UserInfoCheckUtil.checkLogin((Activity) this, (CommonResponseField) null, 0, (Dialog) null, fromPage + "->登录页")) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (!ClickUtil.isFastClick()) {
                    // Both favourite icons end in addFavorite; whether it adds or removes depends
                    // on which icon is currently shown.
                    this.addFavorite();
                }

                break;
            case R.id.sale_detail_1_banqi: //日历
                if (!ClickUtil.isFastClick()) {
                    // Same check as the booking button: a real departure date opens the calendar,
                    // and a sentinel date shows the "offline" toast.
                    if (!"1990-01-01".equals(goDate) && !"暂无班期".equals(goDate)) {
                        this.openCalendar();
                    } else {
                        ToastUtil.showToast(context, "此线路已下架，请电话咨询！");
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the page directly and returns true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The gallery is destroyed after the base teardown; menuListView and saleDetail are then
        // dropped so later callbacks find them null.
        this.photoGallery.destroy();
        AppManager.getInstance().removeActivity(this);

        this.menuListView = null;
        this.saleDetail = null;
    }

    /**
     * 打开班期日历
     */
    private void openCalendar() {

        // In effect this requires a loaded detail with a non-empty goDate, since any string
        // containing "-" is already non-empty; otherwise the product is treated as offline.
        if (saleDetail != null && (!TextUtils.isEmpty(saleDetail.getGoDate()) || (saleDetail.getGoDate() != null && saleDetail.getGoDate().contains("-")))) {
            try {
                Intent intent = new Intent();
                intent.setClass(context, SaleBuyCalendarShowUI.class);
                intent.putExtra("productID", this.productId);
                intent.putExtra("uzaiTravelClass", "特卖会");
                // Uses the first product picture; a null or empty picture list throws here and
                // ends in the "数据异常" toast.
                intent.putExtra("imgUrl", this.saleDetail.getUzaiProductPicUrl().get(0).getImgPath());
                intent.putExtra("type", this.saleDetail.getProductTypeName());
                intent.putExtra("startCity", this.saleDetail.getStartCity());
                intent.putExtra("name", this.saleDetail.getUzaiProductName());
                // The next extra converts the server date from the form YYYY年MM月DD日… to YYYY-MM-DD
                // by cutting at "日" and replacing 年 and 月 with dashes; without "日", indexOf gives
                // -1, substring throws, and the catch shows "数据异常".
                intent.putExtra("price", this.saleDetail.getMinPrice());
                //传递YYYY-MM-DD

                intent.putExtra("goDate",
                        this.saleDetail.getGoDate().substring(0, this.saleDetail.getGoDate().indexOf("日")).replace("年", "-").replace("月", "-"));

                intent.putExtra("from", fromPage);

                // Request code 3 is the one onActivityResult matches to read the chosen "banqi"
                // date.
                startActivityForResult(intent, 3);
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据异常");
            }
        } else {

            ToastUtil.showToast(context, "此线路已下架，请电话咨询！");
        }
    }

    /**
     * 添加或删除收藏
     */
    private void addFavorite() {
        // Without any network a toast is shown and no loading dialog is requested.
        if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileConnected(this)) {
            ToastUtil.showToast(this, "no network is avaliable...");
        } else {
            // 提示框
            messageHandler.sendEmptyMessage(3);

            SharedPreferences sp = this.getSharedPreferences("LoginStatus", Activity.MODE_PRIVATE);
            String userId = sp.getString("uzaiId", "0");
            // The token is null when none is stored and is sent as-is.
            String uzaiToken = sp.getString("token", null);

            /**
             * 请求通用字段 设备类型，启程点，客户来源，手机唯一标识，手机系统版本
             */
            CommonRequestField commonRequest = CommonRequestUtil.buildCommonRequestField(this);
            // 通用请求字段,供添加&删除收藏接口使用
            FavoriteRequest addFavoriteQuest = new FavoriteRequest();
            addFavoriteQuest.setPhoneVersion(commonRequest.getPhoneVersion());
            addFavoriteQuest.setClientSource(commonRequest.getClientSource());
            addFavoriteQuest.setPhoneType(commonRequest.getPhoneType());
            addFavoriteQuest.setStartCity(commonRequest.getStartCity());
            addFavoriteQuest.setPhoneID(commonRequest.getPhoneID());
            addFavoriteQuest.setUserId(userId);
            addFavoriteQuest.setUzaiToken(uzaiToken);
            // Parses productId to a number; this line sits outside the try below, so a non-numeric
            // id is not handled by its catch.
            addFavoriteQuest.setProductID(Long.parseLong(productId));

            Gson gson = new Gson(); // 定义Gson对象
            String condition = NBSGsonInstrumentation.toJson(gson, addFavoriteQuest);// 将Java对象转换为JSON字符串

            try {
                // 若处于点亮收藏图标,则为添加收藏
                if (collectIcon.isShown()) {
                    // A visible "collect" icon means the product is not yet a favourite, so an add
                    // request is sent; otherwise a remove request. Both replies go to
                    // favoriteCallback.
                    ApiClient.getInstance(this).postAddFavorite(favoriteCallback, DesCipher.desEncrypt(condition.getBytes("UTF-8"), "YOUR_KEY"));
                }
                // 若处于取消收藏图标，则为删除收藏
                else {
                    ApiClient.getInstance(this).postRemoveFavorite(favoriteCallback, DesCipher.desEncrypt(condition.getBytes("UTF-8"), "YOUR_KEY"));
                }
            } catch (Exception e) {
                // On failure the loading dialog is dismissed and the exception is posted as
                // message 2, which makes messageHandler show an alert built by ExceptionUtil.
                LogUtil.i(this, e.toString());
                dismissLoading();
                Message msg1 = new Message();
                msg1.obj = e;
                msg1.what = 2;
                messageHandler.sendMessage(msg1);
            }
        }
    }

    /**
     * requestCode 3: 特卖日历选择班期后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(context, "requestCode:" + requestCode + "   resultCode:" + resultCode);
        // Only a successful return from the calendar screen (request code 3) is handled; other
        // results are just logged.
        if (resultCode == RESULT_OK && requestCode == 3) {
            Bundle bundle = data.getExtras();
            if (bundle.getString("banqi") != null) {
                try {
                    // The chosen date replaces goDate, so later booking taps check the picked date
                    // rather than the server's text.
                    goDate = bundle.getString("banqi");// yyyy-mm-dd
                    if (goDate != null && goDate.length() > 0) {
                        // Text reads like "YYYY-MM-DD  周X", with two spaces between the date and
                        // the weekday.
                        goDateView.setText(goDate + "  " + this.getWeekday(goDate));
                    }
                } catch (Exception e) {
                    LogUtil.e(context, e.toString());
                }
            }

        }
    }

    /**
     * 获得星期
     *
     * @param dateOld
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String getWeekday(String dateOld) {

        String weekday = "周";

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        Calendar calendar = Calendar.getInstance();
        try {
            // Slashes are turned into dashes so both separators parse; if parsing fails, the
            // calendar keeps the current time and that day's weekday is returned.
            calendar.setTime(df.parse(dateOld.replace("/", "-")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), mapped to 日 and 一 through 六; e.g. a
        // value of 4 gives "周三".
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekday += "日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekday += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekday += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekday += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekday += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekday += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekday += "六";
        }

        return weekday;
    }

    /**
     * 关闭提示框
     */
    private void dismissLoading() {
        // Safe to call when no dialog was ever created or when it is already closed.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 拨打电话
    DialogInterface.OnClickListener callPhoneListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Both permissions are requested together; with RxPermissions the result is true only
            // when every requested permission is granted.
            new RxPermissions(SaleDetailUI.this).request(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> onPermissionResult(granted));
        }

        final void onPermissionResult(Boolean granted) {
            if (granted) {
                // Dials directly with ACTION_CALL rather than opening the dialer, then records the
                // call through CallLogHelper; a recording failure is only printed.
                SaleDetailUI.this
                        .startActivity(new Intent("android.intent.action.CALL",
                                Uri.parse("tel:4000000000")));
                CallLogHelper helper = new CallLogHelper();
                try {
                    helper.record(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(SaleDetailUI.this, "请同意我们的权限，才能提供服务");
            }
        }

    };


    /**
     * 特卖详情回调
     */
    IDataEvent<String> saleDetailCallback = new IDataEvent() {

        @Override
        public void onProcessFinish(int i, Object o) {
            // The raw IDataEvent hands over an Object, which is cast to the response String.
            handleSaleDetailResponse(i, (String) o);
        }

        public void handleSaleDetailResponse(int responseCode, String strResult) {
            try {
                // Closes any loading dialog before parsing, so a failed parse cannot leave it
                // open.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonReceiveDTO common = com.alibaba.fastjson.JSON.parseObject(strResult,
                        CommonReceiveDTO.class);

                // MC 1000 with non-empty Content is success; Content is DES-decrypted into a JSON
                // array, and only its first element is used. Any other reply shows the server's MS
                // text, and a null parse result throws into the catch toast.
                if (common.getMC() == 1000 && common.getContent().length() > 0) {
                    String content = DesCipher.desDecrypt(common.getContent());

                    LogUtil.i(this, "RECEIVE JSONSting =>>" + content);

                    List<SaleDetailReceive> saleDetails = com.alibaba.fastjson.JSON.parseArray(content,
                            SaleDetailReceive.class);

                    if (saleDetails != null && saleDetails.size() > 0) {
                        saleDetail = saleDetails.get(0);
                        if (null == saleDetail) {
                            return;
                        }
                        titleView.setText(saleDetail.getUzaiProductName());// 设置产品名称
                        // A price of "0" means no fixed price: the current price shows "请电询", and
                        // a "0" maximum hides the old price; otherwise the old price gets the
                        // currency tag and a strike-through.
                        if ("0".equals(saleDetail.getMinPrice())) {
                            priceView.setText("请电询");// 设置产品价格
                        } else {
                            priceView.setText(saleDetail.getMinPrice());// 设置产品价格
                        }
                        if ("0".equals(saleDetail.getMaxPrice())) {
                            oldPriceView.setVisibility(View.GONE);// 设置原价

                        } else {
                            oldPriceView.setVisibility(View.VISIBLE);
                            oldPriceView.setText(getResources().getString(R.string.detail_money_tag) + saleDetail.getMaxPrice());
                            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        productTypeView.setText(saleDetail.getProductTypeName());

                        startCityView.setText(saleDetail.getStartCity());
                        // Removes "<br />" tags and replaces "&nbsp" with a space; since the
                        // semicolon is not matched, "a&nbsp;b" becomes "a ;b".
                        String reason = saleDetail.getReason() == null ? "" : saleDetail.getReason().replaceAll("<br />", "");
                        reasonView.setText(reason.replaceAll("&nbsp", " "));
                        goDateView.setText(saleDetail.getGoDate());// 设置出发日期
                        // goDate keeps the raw server text, which the booking checks compare with
                        // the sentinels and openCalendar converts to YYYY-MM-DD.
                        goDate = saleDetail.getGoDate();

                        // A product already in favourites shows the cancel icon; otherwise the
                        // collect icon, which is the visibility addFavorite relies on.
                        if (saleDetail.isFavoriteProduct()) {
                            collectIcon.setVisibility(View.GONE);// 设置收藏隐藏
                            collectCancelIcon.setVisibility(View.VISIBLE);// 设置收藏显示
                        } else {
                            collectIcon.setVisibility(View.VISIBLE);// 设置收藏显示
                            collectCancelIcon.setVisibility(View.GONE);// 设置收藏隐藏
                        }

                        // The gallery and menu adapters are set only for non-empty lists, so a
                        // missing list leaves that view empty.
                        if (saleDetail.getUzaiProductPicUrl() != null && saleDetail.getUzaiProductPicUrl().size() > 0) {// 展示产品图片
                            // 初始化产品图片的适配器
                            PhotoAdapter photoAdapter = new PhotoAdapter(context,
                                    saleDetail.getUzaiProductPicUrl());
                            photoGallery.setAdapter(photoAdapter);
                        }

                        if (saleDetail.getModuleMenu() != null && saleDetail.getModuleMenu().size() > 0) {
                            ModuleMenuAdapter menuAdapter = new ModuleMenuAdapter(context,
                                    saleDetail.getModuleMenu());
                            menuListView.setAdapter(menuAdapter);

                            // 菜单项OnItem单击事件
                            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                                    NBSEventTraceEngine.onItemClickEnter(arg1, position, this);
                                    // The module page address is built from the item's product id
                                    // and module id joined by "-", and the module name is passed
                                    // as the page title.
                                    Intent intent = new Intent(context, ProductInfoWebActivity.class);
                                    // 传入h5
                                    intent.putExtra("ActivityUrl", "http://m.travel.example/ProductModule/"
                                            + saleDetail.getModuleMenu().get(position)
                                            .getUzaiProductID()
                                            + "-"
                                            + saleDetail.getModuleMenu().get(position)
                                            .getModuleID());
                                    intent.putExtra("TopicsName",
                                            saleDetail.getModuleMenu().get(position)
                                                    .getModuleName());
                                    startActivity(intent);
                                    NBSEventTraceEngine.onItemClickExit();
                                }
                            });
                        }

                    } else {
                        ToastUtil.showToast(context, "数据获取异常...");
                    }

                    // Scrolls back to the top after filling, and also when the list was empty and
                    // only the toast was shown.
                    scrollView.smoothScrollTo(0, 0);

                } else {
                    ToastUtil.showToast(context, common.getMS());
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(context, e.toString());
                ToastUtil.showToast(context, "数据获取异常...");
            }
        }
    };

    /**
     * 添加/删除产品收藏的回调
     */
    IDataEvent<String> favoriteCallback = new IDataEvent() {

        @Override
        public void onProcessFinish(int i, Object o) {
            handleFavoriteResponse(i, (String) o);
        }

        public void handleFavoriteResponse(int responseCode, String strResult) {
            LogUtil.i(this, "RECEIVE JSONSting =>>" + strResult);
            dismissLoading();
            // An empty or null reply is treated as a network failure and the icons stay unchanged.
            if (strResult != null && strResult.length() > 0) {
                CommonResponseField common = com.alibaba.fastjson.JSON.parseObject(
                        strResult, CommonResponseField.class);
                // Error ID 0 is success; the icons then swap based on which one is currently
                // shown, the same test addFavorite used to choose add or remove.
                if (common.getErrorMessage().getID() == 0) {
                    if (collectIcon.isShown()) {
                        collectIcon.setVisibility(View.GONE);// 设置被收藏图标隐藏
                        collectCancelIcon.setVisibility(View.VISIBLE);// 设置收藏图标显示
                    }else {
                        collectCancelIcon.setVisibility(View.GONE);// 设置收藏图标隐藏
                        collectIcon.setVisibility(View.VISIBLE);// 设置被收藏图标显示

                    }
                } else {
                    ToastUtil.showToast(SaleDetailUI.this, common.getErrorMessage().getMessage());
                }
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
            }
        }
    };

    /**
     * Created on the activity's main thread, so messages run there: what 2 with an Exception
     * builds an alert, what 3 creates the loading dialog, and other codes are ignored.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {

            switch (message.what) {
                case 2:
                    // 异常提示
                    if (message.obj != null) {
                        alertDialog = ExceptionUtil.handleException((Exception) message.obj, SaleDetailUI.this, loadingDialog);
                    }
                    break;
                case 3:
                    // 进度框
                    loadingDialog = ToastUtil.showLoadingDialog(SaleDetailUI.this);
                    break;
                default:
                    break;
            }
        }
    };

}
