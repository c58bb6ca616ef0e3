/*
 * Hosts a pull-to-refresh web view for product detail pages and answers commands from page script
 * through execute, which routes each lowercased key to login, file loading, a browsing-history
 * popup, contact picking, a helper start, sharing or a common handler. A pull-down or an
 * "openhistory" command slides in a popup whose view pager shows history records; the presenter
 * fetches them and hands them back through dealScanHistoryReceiveDTO. Tapping a record looks up
 * the product's jump type and either reloads the web view or opens a native detail screen. Login
 * (request codes 1 and 3) and contact-picker (8) results return through onActivityResult, which
 * refreshes history and cookies or pushes the contact into the page as JSON.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.beam.bijection.RequiresPresenter;
import com.albetor.sdk.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.mobile.core.http.event.IDataEvent;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.adapter.ScanHistoryAdapter;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.ShareInfo;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.DetailTypeReceive;
import com.fennemex.app.domain.receive.UzaiScanRecordsRsp;
import com.fennemex.app.hybrid.CommonExecuteUtil;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.hybrid.presenter.ProductDetail548Presenter;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.ActivityHelper;
import com.fennemex.app.util.ActivityNavigator;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LocationHelper;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.view.pulltorefresh.PullToRefreshBase;
import com.fennemex.app.view.pulltowebview.PullToRefreshWebView;
import com.fennemex.app.view.slidingviewpager.SlidingBallPageTransformer;
import com.fennemex.app.view.slidingviewpager.SlidingBallViewPager;
import android.support.v4.view.ViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

/**
 * 产品详情页的Hybrid
 */
@RequiresPresenter(ProductDetail548Presenter.class)
@Instrumented
public class ProductDetail548Activity extends BaseWebActivity<ProductDetail548Presenter> {
    @BindView(R.id.pull_webview)
    PullToRefreshWebView mPullWebView;
    @BindView(R.id.hint)
    View hintView;
    @BindView(R.id.top_bar)
    LinearLayout top_bar;
    @BindView(R.id.left_btn)
    ImageView left_btn;
    @BindView(R.id.middleTitle)
    TextView middleTitle;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @BindView(R.id.layout_emputy_view)
    View topView;

    /**
     * Content of the history popup, inflated once in initWebViews; showHistoryPopup runs that
     * setup again if this is null.
     */
    private View historyView;
    private RelativeLayout layout_viewpager;
    private LinearLayout layout_history;
    private TextView tv_viewpager_index;
    private LinearLayout layout_no_login;
    private LinearLayout layout_no_history_data;
    private Button click_login_btn;
    private SlidingBallViewPager viewPager;
    /**
     * Replaced by a new PopupWindow on every showHistoryPopup call; the login button and history
     * item clicks dismiss whichever one was built last.
     */
    private PopupWindow mPwHistory;
    /**
     * Set through setAgainHistoryDataLinstener and called after the popup view is rebuilt, so the
     * history data can be fetched again.
     */
    private AgainHistoryDataListener mAgainHistoryData;
    private LocationHelper mMqUitl;
    private android.app.Activity context;
    private String currentGAPath;
    private String loginDataJson;
    private String startUrl;
    private ScanHistoryAdapter scanHistoryAdapter;
    /**
     * Number of history records, used as the total in the "n / total" pager label.
     */
    private int totalPageIndex;
    private boolean netAvailable = true;//判断网络是否可用
    private boolean isLogin = false;//判断是否已经登录，默认为false
    private String forword;
    private String from;
    /**
     * Static, so it outlives this instance; it keeps the login command key exactly as received,
     * not lowercased.
     */
    public static String mKeyLowerCase = "";
    public String url;
    public String userid;
    private int uzaiTravelClassID;
    public List<UzaiScanRecordsRsp> proList;
    String urlLowCase = null;
    /**
     * Message 2 is posted 300 ms after each onResume and triggers ActivityHelper.checkPermissions
     * on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    ActivityHelper.checkPermissions(ProductDetail548Activity.this);
                    break;
            }

        }

    };

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pull_to_refresh_webview;
    }

    String addressMark;

    private AlertDialog builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the caller's "from" extra and a fixed page name to the base class, which fills
        // gaPtahString; that value is then used as the PageName and "from" extras of screens
        // opened from here.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "新版产品详情页");
        currentGAPath = gaPtahString;
        initFields();
        initWebViews();
        bindListeners();

    }

    /**
     * Loads location, start city, app version and user id from preferences. The user id falls back
     * to "0" when nothing is stored. The loading dialog shown here is closed once the page
     * finishes or fails.
     */
    private void initFields() {
        context = this;
        // Closes any dialog left from an earlier call so that two loading dialogs never stack.
        dismissLoadingDialog();
        dialog = ToastUtil.showLoadingDialog(ProductDetail548Activity.this);
        locationProvince = getSharedPreferences("Location", MODE_PRIVATE).getString("LocationProvince", "北京市");//默认省份
        locationCity = new SharedPreferencesUtils(this, "StartCity").getString("name", "北京");//默认城市
        startCity = new SharedPreferencesUtils(this, "StartCity").getString("name", "北京");// 默认城市
        appVersion = CommonRequestUtil.buildCommonRequestField(this).getPhoneVersion();
        userid = getSharedPreferences("LoginStatus", MODE_PRIVATE).getString("uzaiId", "0");
        LogUtil.i("hww", "hww:url=" + url);

    }

    /**
     * The web view comes from the pull-to-refresh wrapper and must be set before the base class's
     * initWebView and initWebEvent configure it. The history popup is then inflated, and its pager
     * is set to keep up to 4 pages on each side alive and to use the sliding-ball transformer with
     * a margin between pages.
     */
    private void initWebViews() {
        webView = mPullWebView.getRefreshableView();
        webView.getSettings().setBlockNetworkImage(false);
        initWebView(webView);
        initWebEvent(webView);
        historyView = getLayoutInflater().inflate(R.layout.pop_product_history, null);
        layout_viewpager = (RelativeLayout) historyView.findViewById(R.id.layout_viewpager);
        layout_history = (LinearLayout) historyView.findViewById(R.id.layout_history);
        tv_viewpager_index = (TextView) historyView.findViewById(R.id.tv_viewpager_index);
        layout_no_login = (LinearLayout) historyView.findViewById(R.id.layout_no_login);
        layout_no_history_data = (LinearLayout) historyView.findViewById(R.id.layout_no_history_data);
        click_login_btn = (Button) historyView.findViewById(R.id.btn_to_login);
        viewPager = (SlidingBallViewPager) historyView.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
        viewPager.setPageTransformer(true, new SlidingBallPageTransformer(0.8f, 0.6f));
        mMqUitl = new LocationHelper(ProductDetail548Activity.this);
    }

    /**
     * Wires the pull gesture, the history pager, the popup's login button and the back arrow.
     * Nothing here registers the history callbacks; the presenter supplies those results.
     */
    private void bindListeners() {
        mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                // A pull-down opens the history popup instead of reloading, and the refresh is
                // completed at once so the pull indicator resets.
                showHistoryPopup();
                mPullWebView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }
        });
        //拦截浏览历史列表
        layout_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return viewPager.dispatchTouchEvent(ev);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the container on each scroll step so that neighbouring pages shown in
                // the margins follow the animation.
                if (layout_viewpager != null) {
                    layout_viewpager.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the label is one higher: position 2 of 5 records reads
                // "3 / 5".
                tv_viewpager_index.setText((position + 1) + " / " + totalPageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //登录按钮
        click_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes even when the fast-click guard drops the tap; the login result
                // returns under request code 3.
                mPwHistory.dismiss();
                if (!ClickUtil.isFastClick()) {
                    Intent mIntent = new Intent(context, LoginActivity601.class);
                    mIntent.putExtra("fromHybrid", "fromHybrid");
                    mIntent.putExtra("PageName", currentGAPath);
                    startActivityForResult(mIntent, 3);
                }
            }
        });
        //返回
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Popup
     */
    private void showHistoryPopup() {
        // Rebuilds the popup views when they were cleared, then asks the registered listener to
        // load the history again.
        if (historyView == null) {
            initWebViews();
            mAgainHistoryData.onAgainHistoryData();
        }
        animateHintIn(historyView);
        mPwHistory = new PopupWindow(historyView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPwHistory.setFocusable(true);
        mPwHistory.setBackgroundDrawable(new ColorDrawable());
        // Every call wraps the same historyView in a new PopupWindow, so any container left from
        // an earlier popup is emptied to let the view be attached again.
        ViewGroup vg = (ViewGroup) mPwHistory.getContentView().getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        // Drops the popup down from just below topView with no offset.
        mPwHistory.showAsDropDown(topView, 0, 0);
        mPwHistory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the dimming overlay that animateHintIn faded in.
                hintView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Measures the view with unspecified specs to learn its natural height, places it that height
     * plus 50 px above its resting spot and slides it down over 500 ms. A 400 px view starts at
     * -450. The overlay fades from 0 to 0.6 alpha over the same time.
     */
    private void animateHintIn(View v) {
        if (v != null) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            ViewHelper.setTranslationY(v, -(v.getMeasuredHeight() + 50));
            ViewPropertyAnimator.animate(v).translationY(0).setDuration(500L).start();
            hintView.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(hintView, 0f);
            ViewPropertyAnimator.animate(hintView).alpha(0.6f).setDuration(500).start();
        }
    }

    /**
     * Stores the request code as the presenter's retryCount before asking the presenter to load
     * the page with the same arguments.
     */
    @Override
    protected void dataProvider(int what, String url, String params, int isUseCache) {
        super.dataProvider(what, url, params, isUseCache);
        LogUtil.i("hww", "hww:dataprovider:what=" + what + ",url=" + url + ",param=" + params + "isUseCache=" + isUseCache);
        getPresenter().retryCount = what;
        getPresenter().requestPage(what, url, params, isUseCache);

    }

    /**
     * Receives commands from page script. The key is lowercased and URL-encoded, which leaves
     * letters, digits and dots unchanged, so "action.openMQ" still equals "action.openmq". The
     * haschildrenpages check is separate from the chain below, so that key also falls through to
     * it. Every path returns an empty string.
     */
    @Override
    protected String execute(String jkey, String jvalue) {

        LogUtil.i("hww", "hww::execute:key:" + jkey + ",jvalue" + jvalue);
        String lowerCaseKey = jkey.toLowerCase();
        try {
            lowerCaseKey = URLEncoder.encode(lowerCaseKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (lowerCaseKey.contains("haschildrenpages")) {
            org.json.JSONObject mJsonObject;
            try {
                mJsonObject = new org.json.JSONObject(jvalue);
                // Pulling is enabled only when the page reports has == "1" and the start URL still
                // looks like a product detail page; the change is posted to the UI thread because
                // views may only change there.
                if (mJsonObject.getString("has").equals("1") && startUrl.contains("detail.html") && startUrl.contains("product") && startUrl.contains("productid")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullWebView.setPullToRefreshEnabled(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullWebView.setPullToRefreshEnabled(false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Matched with contains, so any key holding "login" wins over every later branch. The
        // value is kept for onActivityResult, which reads its "from" and "forword" fields.
        if (lowerCaseKey.contains("login")) {
            this.loginDataJson = jvalue;
            mKeyLowerCase = jkey;
            Intent mIntent = new Intent(this, LoginActivity601.class);
            mIntent.putExtra("fromHybrid", "fromHybrid");
            mIntent.putExtra("PageName", currentGAPath);
            startActivityForResult(mIntent, 1);
        } else if (lowerCaseKey.contains("action.getfile")) {
            // The connectivity result is passed on so the presenter can tell whether the network
            // is usable when it loads the requested content.
            if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
                netAvailable = true;
                getPresenter().loadContent(netAvailable, jvalue);
            } else {
                netAvailable = false;
                getPresenter().loadContent(netAvailable, jvalue);
            }
        } else if (lowerCaseKey.contains("openhistory")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHistoryPopup();
                }
            });
        } else if (lowerCaseKey.equals("action.openaddress")) {
            try {
                org.json.JSONObject object = new org.json.JSONObject(jvalue);
                addressMark = object.getString("AddressMark");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Asks for both contact permissions together; only if all are granted does
            // onContactPermission open the picker.
            new RxPermissions(this).request("android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS").subscribe(granted -> onContactPermission(granted));

        } else if (lowerCaseKey.equals("action.openmq")) {
            // With a network the helper is started, and created first if absent; without one only
            // a toast is shown.
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (mMqUitl == null) {
                    mMqUitl = new LocationHelper(ProductDetail548Activity.this);
                    mMqUitl.start();
                } else {
                    mMqUitl.start();
                }
            } else {
                ToastUtil.showToast(ProductDetail548Activity.this, getResources().getString(R.string.network_exception));
            }
        } else if (lowerCaseKey.equals("action.openshare")) {
            // A repeated fast tap returns at once without saving share data or opening the share
            // screen.
            if (ClickUtil.isFastClick()) {
                return "";
            }
            ShareInfo mShareInfo = JSON.parseObject(jvalue, ShareInfo.class);
            // Saves the share payload where ShareEntryActivity can read it; the message text is
            // the content, then the URL, then a fixed suffix.
            WebCookieHelper.saveShareData(context, 2,
                    mShareInfo.getUrl(), mShareInfo.getImageUrl(), mShareInfo.getTitle(), mShareInfo.getUrl(),
                    mShareInfo.getContent() + " " + mShareInfo.getUrl() + " 快来看看");
            Intent intent = new Intent();
            intent.setClass(context, ShareEntryActivity.class);
            intent.putExtra("from", "分享界面");
            context.startActivity(intent);
        } else {
            // Every key not matched above goes to CommonExecuteUtil with this page's analytics
            // path.
            CommonExecuteUtil.commonExecute(context, jkey, jvalue, currentGAPath);
        }
        return "";
    }

    /**
     * Opens the contact picker when permission is granted; otherwise shows a toast asking the user
     * to allow it.
     */
    private void onContactPermission(Boolean granted) {

        if (granted) {
            pickContact();
        } else {

            ToastUtil.showToast(ProductDetail548Activity.this, "请同意我们的权限，才能提供服务");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delay lets the resume finish before the permission check runs through mHandler.
        mHandler.sendEmptyMessageDelayed(2, 300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 here is a permission request code, separate from activity request code 1. On a
        // grant the helper starts, being created if null; otherwise MQUtils shows a string
        // resource.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mMqUitl == null) {
                        mMqUitl = new LocationHelper(ProductDetail548Activity.this);
                        mMqUitl.start();
                    } else {
                        mMqUitl.start();
                    }
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Opens the system contact list; the chosen contact comes back to onActivityResult under
     * request code 8.
     */
    private void pickContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 8);
    }

    @Override
    protected boolean shouldOverrideUrlLoadingOverride(WebView view, String url) {
        String overrideUrl;
        if (url.contains("?")) {
            int mainPath = url.split("\\?")[0].length();
            overrideUrl = url.substring(0, mainPath).toLowerCase() + "?" + url.split("\\?", -1)[1];
        } else {
            overrideUrl = url.toLowerCase();
        }
        LogUtil.i("hww", "hww:overrideUrl" + overrideUrl);
        // Order matters: the booking host and home checks run before the generic "tel:", "file:"
        // and "http" matches, which would otherwise catch them.
        if (overrideUrl.contains("buy.tourapp.example") && overrideUrl.contains("touch")) {
            Intent intent = new Intent(this, OrderForWebActivity.class);
            intent.putExtra("URL", overrideUrl);
            startActivity(intent);
        } else if (overrideUrl.equals("http://m.tourapp.example/?devicetype=android") || overrideUrl.equals("https://m.tourapp.example/?devicetype=android")) {
            ActivityNavigator.goHome((Context) context);
            finish();
        } else if (overrideUrl.contains("discovery") && overrideUrl.contains("index.html")) {
            finish();
        } else if (overrideUrl.contains("tel:")) {
            String customerTel = "";
            if (overrideUrl.split("\\?").length > 1) {
                customerTel = overrideUrl.substring(0, overrideUrl.indexOf("?"));
            }
            customerTel = AppConfig.SERVICE_PHONE;
            phoneNumber = customerTel;
            ToastUtil.showConfirmDialog(null, this, getString(R.string.prompt),
                    "客服电话：" + AppConfig.SERVICE_PHONE_TEXT, getString(R.string.call), getString(R.string.cancel), callOnClickListener);
        } else if (overrideUrl.contains("file:")) {
            // Local pages go to the presenter's file loader; any other URL containing "http" goes
            // to its HTTP loader.
            getPresenter().loadFilePage(overrideUrl);
        } else if (overrideUrl.contains("http")) {
            getPresenter().loadHttpPage(overrideUrl);
        } else {
            // Anything unmatched is reloaded with the original, un-lowercased URL.
            refreshPage(url);
        }
        return true;
    }

    /**
     * On confirm it requests both phone permissions. When they are granted it dials phoneNumber
     * and records the call through CallLogHelper; a failure while recording is only printed and
     * does not stop the call.
     */
    DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            new RxPermissions(ProductDetail548Activity.this).request("android.permission.READ_PHONE_STATE",
                    "android.permission.CALL_PHONE").subscribe(granted -> onCallPermission(granted));
        }

        final void onCallPermission(Boolean granted) {

            if (granted) {
                if (ActivityCompat.checkSelfPermission(ProductDetail548Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                }
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));

                CallLogHelper helper = new CallLogHelper();
                try {
                    helper.record(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                ToastUtil.showToast(ProductDetail548Activity.this, "请同意我们的权限，才能提供服务");
            }
        }
    };
    String phoneNumber;

    /**
     * Three independent blocks run in turn: the popup login (code 3), the contact picker (code 8)
     * and the page login stored in loginDataJson (code 1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than -3 resets the popup to its no-data state and resends device
        // cookies; history is fetched again only when UserInfoCheckUtil reports a login.
        if (requestCode == 3 && resultCode != -3) {
            setHistoryState(View.GONE, View.VISIBLE, View.GONE);
            isLogin = UserInfoCheckUtil.ifLogin(context);
            if (isLogin) {
                userid = getSharedPreferences("LoginStatus", MODE_PRIVATE).getString("uzaiId", "0");
                getPresenter().requestHistory();
            }
            WebCookieHelper.setDeviceCookies(this);
        }
        if (requestCode == 8) {
            // A cancelled pick returns no data. Returning here also skips the login block below,
            // which only acts on code 1 anyway.
            if (data == null) {
                return;
            } else {
                Uri contactData = data.getData();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(contactData, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // PayManager returns "name&phone", so "A&123" yields the name "A" and the
                        // phone "123".
                        String content = PayManager.getInstance().getContactInfo(cursor, ProductDetail548Activity.this);
                        if (!TextUtils.isEmpty(content)) {
                            String name = content.split("&")[0];
                            String phone = content.split("&")[1];
                            LogUtil.i("eeee", "姓名" + name + "电话" + phone);
                            // Builds
                            // {"JsonResult":{Name,PhoneNumber,AddressMark},"ErrorCode":200,"ErrorMsg":...}
                            // for the page's GetContectUserInfo function.
                            JSONObject object = new JSONObject();
                            JSONObject object1 = new JSONObject();
                            object1.put("Name", name);
                            object1.put("PhoneNumber", phone);
                            object1.put("AddressMark", addressMark);
                            object.put("JsonResult", object1);
                            object.put("ErrorCode", 200);
                            object.put("ErrorMsg", "获取通讯录成功");
                            String jsonResult = object.toString();
                            // 转义后放入JS单引号字符串
                            String url = "javascript:GetContectUserInfo('"
                                    + jsonResult.replace("\\", "\\\\").replace("'", "\\'") + "')";
                            if (!(webView instanceof WebView)) {
                                webView.loadUrl(url);
                            } else {
                                WebviewInstrumentation.loadUrl(webView, url);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the contact shows a toast; the finally block
                    // closes the cursor in every case.
                    e.printStackTrace();
                    ToastUtil.showToast(ProductDetail548Activity.this, "获取通讯录失败");
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        }
        // Parses "from" and "forword" on every result while loginDataJson is set; a missing key
        // throws and leaves the earlier values in place.
        if (!TextUtils.isEmpty(loginDataJson)) {
            try {
                org.json.JSONObject mJsonObject = new org.json.JSONObject(loginDataJson);
                from = mJsonObject.getString("from");
                forword = mJsonObject.getString("forword");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For the page login, result -3 reloads the "from" page. Any other result syncs login
            // cookies, loads "forword", refreshes history and resends device cookies.
            if (requestCode == 1) {
                if (resultCode == -3) {
                    if (!TextUtils.isEmpty(from)) {
                        getPresenter().loadHttpPage(from);
                    }
                } else {
                    if (!TextUtils.isEmpty(forword)) {
                        WebCookieHelper.syncLoginCookies(url, context, false);
                        getPresenter().loadHttpPage(forword);
                        setHistoryState(View.GONE, View.VISIBLE, View.GONE);
                        userid = getSharedPreferences("LoginStatus", MODE_PRIVATE).getString("uzaiId", "0");
                        getPresenter().requestHistory();
                        WebCookieHelper.setDeviceCookies(this);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is handed to page script through androidGoBack and consumed;
        // repeated key events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            callJs("androidGoBack");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String pageStartedOverride(WebView view, String url, Bitmap favicon) {
        return super.pageStartedOverride(view, url, favicon);
    }

    @Override
    protected void pageFinishedOverride(WebView view, String url) {
        // Closing the loading dialog first means it is gone whatever the base class does
        // afterwards.
        dismissLoadingDialog();
        super.pageFinishedOverride(view, url);
    }

    @Override
    protected void receivedErrorOverride(WebView view, int errorCode, String description, String failingUrl) {
        // On a load error the top bar and the no-data layout are shown with a retry title before
        // the base class handles the error.
        dismissLoadingDialog();
        top_bar.setVisibility(View.VISIBLE);
        middleTitle.setText("访问失败，请重试");
        layout_no_data.setVisibility(View.VISIBLE);
        super.receivedErrorOverride(view, errorCode, description, failingUrl);
    }

    /**
     * Skips the dismiss while finishing, or when no dialog is showing.
     */
    private void dismissLoadingDialog() {
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 根据起始页地址设置是否可下拉
     */
    @Override
    public void pageStartInit(String startUrl) {
        // The stored copy is lowercased while the base class still gets the original. The match
        // only needs the three substrings, so ".../singleproduct/Detail.html?ProductID=9" enables
        // pulling too, because "singleproduct" contains "product".
        this.startUrl = startUrl;
        this.startUrl = startUrl.toLowerCase();
        if (this.startUrl.contains("detail.html") && this.startUrl.contains("product") && this.startUrl.contains("productid")) {
            mPullWebView.setPullToRefreshEnabled(true);
        } else {
            mPullWebView.setPullToRefreshEnabled(false);
        }
        super.pageStartInit(startUrl);
    }

    /**
     * 接收浏览历史
     */
    public void dealScanHistoryReceiveDTO(ReceiveDTO mReceiveDTO) {
        dismissLoadingDialog();
        if (mReceiveDTO != null) {
            try {
                if (mReceiveDTO.getMC() == 1000 && mReceiveDTO.getContent().length() > 0) {
                    String jsonDesString = DesCipher.desDecrypt(mReceiveDTO.getContent());
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonDesString);
                    CommonReceiver mCommonReceiver = JSON.parseObject(jsonDesString, CommonReceiver.class);
                    if (mCommonReceiver == null || TextUtils.isEmpty(mCommonReceiver.getJsonResult())) {
                        setHistoryState(View.GONE, View.VISIBLE, View.GONE);
                    } else {

                        Log.i("hww", URLDecoder.decode(mCommonReceiver.getJsonResult(), "UTF-8"));
                        try {
                            proList = JSON.parseArray(URLDecoder.decode(mCommonReceiver.getJsonResult(), "UTF-8"), UzaiScanRecordsRsp.class);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is built for each response and the label restarts at "1 /
                        // n".
                        if (proList != null && proList.size() > 0) {
                            totalPageIndex = proList.size();
                            tv_viewpager_index.setText("1 / " + totalPageIndex);
                            scanHistoryAdapter = new ScanHistoryAdapter(context, proList);
                            bindHistoryAdapter();
                            viewPager.setAdapter(scanHistoryAdapter);
                            setHistoryState(View.VISIBLE, View.GONE, View.GONE);
                        } else {
                            setHistoryState(View.GONE, View.VISIBLE, View.GONE);
                        }
                    }
                } else {
                    setHistoryState(View.GONE, View.VISIBLE, View.GONE);
                }
            } catch (Exception e) {
                setHistoryState(View.GONE, View.VISIBLE, View.GONE);
                mError(e);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
        }
    }

    /**
     * Sets the list, no-data and no-login layouts at once; every call in this class leaves the
     * no-login layout GONE.
     */
    public void setHistoryState(int layout_history_visibility, int layout_no_history_data_visibility, int layout_no_login_visibility) {
        layout_history.setVisibility(layout_history_visibility);
        layout_no_history_data.setVisibility(layout_no_history_data_visibility);
        layout_no_login.setVisibility(layout_no_login_visibility);
    }

    /**
     * 浏览历史adapter的点击item事件
     */
    private void bindHistoryAdapter() {
        scanHistoryAdapter.setOnItemClickListener(new ScanHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                mPwHistory.dismiss();
                if (NetworkUtil.isNetworkAvailable(context)) {
                    dismissLoadingDialog();
                    dialog = ToastUtil.showLoadingDialog(ProductDetail548Activity.this);
                    uzaiTravelClassID = proList.get(position).getUzaiTravelClassID();
                    // The product id string is parsed as a long for productID and again as an int
                    // for the lookup.
                    productID = Long.parseLong(proList.get(position).getProductID());
                    if (isIntent) {
                        isIntent = false;
                        detailTypeUtil = new DetailTypeUtil(context);
                        detailTypeUtil.requestDetailType(uzaiTravelClassID, Integer.parseInt(proList.get(position).getProductID()), 0, detailType);
                    }
                }
            }


        });
    }

    /**
     * 判断产品的类型的回调处理
     */
    IDataEvent<String> detailType = new IDataEvent() {
        @Override
        public void onProcessFinish(int what, Object res) {
            handleDetailResult(what, (String) res);
        }

        public void handleDetailResult(int state, String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    CommonReceiveDTO commonReceiveDTO = JSON.parseObject(result, CommonReceiveDTO.class);
                    if (commonReceiveDTO.getMC() == 1000) {
                        if (commonReceiveDTO.getContent().length() > 0) {
                            String desString = DesCipher.desDecrypt(commonReceiveDTO.getContent());
                            CommonReceiver commonReceiver = JSON.parseObject(desString, CommonReceiver.class);
                            if (commonReceiver.getErrorCode() == 200) {
                                DetailTypeReceive detailTypeReceive =
                                        JSON.parseObject(commonReceiver.getJsonResult(), DetailTypeReceive.class);
                                if (detailTypeReceive.getJumpType().equals("10")) {
                                    url = "https://m.tourapp.example/product/detail.html?productid=" + productID;
                                    refreshPage(url);
                                    getPresenter().requestHistory();
                                } else if (detailTypeReceive.getJumpType().equals("30")) {
                                    url = "https://m.tourapp.example/singleproduct/detail.html?ProductID=" + productID;
                                    refreshPage(url);

                                    getPresenter().requestHistory();
                                } else {
                                    Intent intent = new Intent(context, ProductDetailUi540.class);
                                    intent.putExtra("UzaiTravelClass", "跟团游");
                                    intent.putExtra("ProductID", productID);
                                    intent.putExtra("from", currentGAPath + "->" + "跟团产品页");
                                    startActivity(intent);
                                }
                                isIntent = true;
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            Intent intent = new Intent(context, ProductDetailUi540.class);
            intent.putExtra("UzaiTravelClass", "跟团游");
            intent.putExtra("ProductID", productID);
            intent.putExtra("from", currentGAPath + "->" + "跟团产品页");
            startActivity(intent);
            isIntent = true;
        }
    };

    /**
     * error
     */
    public void mError(Exception e) {
        dismissLoadingDialog();
        builder = ExceptionUtil.handleException(e, context, dialog);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The extra dismiss also covers a dialog that dismissLoadingDialog skipped because the
        // activity was finishing.
        dismissLoadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (builder != null) {
            builder.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (builder != null) {
            builder.dismiss();
        }
    }

    /**
     * Implemented by whoever registers through setAgainHistoryDataLinstener; called once
     * showHistoryPopup has rebuilt the popup views.
     */
    public interface AgainHistoryDataListener {


        void onAgainHistoryData();
    }

    public void setAgainHistoryDataLinstener(AgainHistoryDataListener mAgainHistoryData) {
        this.mAgainHistoryData = mAgainHistoryData;
    }
}
