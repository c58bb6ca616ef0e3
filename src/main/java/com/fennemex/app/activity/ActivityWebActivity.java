/*
 * Shows an H5 activity page in a WebView and turns certain navigations into native actions:
 * contact picking, login, product detail screens, phone calls, sharing and order payment. Every
 * link passes through webViewClient, which checks the raw URL first and then the URL rewritten by
 * CookieUtil.getWebviewUrl, and either acts on it or sends it to loadUrl. For payment,
 * interceptedStrPro reads the order fields from the query string, then PayDialogActivity returns a
 * pay-method key to onActivityResult. When no pay config is cached, asynLoadData or
 * asynLoadYinlianPayData fetches one first. The handler shows the loading dialog before each page
 * load and hides it at full progress. mHandler checks the Alipay result and then returns to the
 * ticket order page or opens the order list.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigRequest;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderPayConfigReceive;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 活动网页页面
 */
public class ActivityWebActivity extends BaseForGAActivity implements
        View.OnClickListener {
    /**
     * Set by payForAlipay; mHandler case 1 calls closeProgress on it, so it must hold the instance
     * that produced the result being delivered.
     */
    private AlixPay alixPay;
    /**
     * Holds the dialog that CatchExceptionUtils returns when the handler gets a what=2 exception
     * message.
     */
    private AlertDialog builder;
    /**
     * Kept as a field so anonymous listeners and the background thread in loadUrl can refer to the
     * activity without qualification.
     */
    private Context context = this;
    /**
     * Current page address: first the rewritten ActivityUrl extra, later the login target or the
     * ticket order page; the share button and in-page share also send it as the shared page.
     */
    private String url;
    /**
     * payType 0 or 1 tells the pay-config callback whether to launch Alipay or WeChat Pay; isUtour
     * and isSSL come from the payment URL, and a nonzero isUtour becomes true in requests while
     * only isSSL == 1 picks the SSL client.
     */
    private int payType, isUtour, isSSL;
    /**
     * Filled only by interceptedStrPro from a type=zheng URL. Any key missing from that URL keeps
     * its earlier value, which stays null if never set.
     */
    private String productName, number, prepayMent, orderID, orderCode;
    /**
     * Cached decoded Alipay/WeChat Pay config; set to null on every failed fetch so the next tap
     * on that method fetches it again.
     */
    private OrderPayConfigReceive orderPayConfigEncrypt;
    /**
     * Cached UnionPay response; reused by the union-pay branch in onActivityResult only while its
     * data string is non-empty.
     */
    private OrderPayConfigYinlianReceive orderPayConfigYinlianEncrypt;
    /**
     * Created for each confirmed phone call, so each call records once in the background.
     */
    private AddCallRecordData addCallRecordData;
    /**
     * Created only when the baseband check fails.
     */
    private AlertDialog baseBandDialog; // 基带为空弹出框
    /**
     * A non-empty value hides the plain right button and lets confirmExit relaunch the splash
     * screen.
     */
    private String pushFlag;
    /**
     * The page WebView; targetWebView is the view that handler case 0 loads into. loadUrl's thread
     * sets it just before posting.
     */
    private WebView orderWebView;
    private WebView targetWebView;
    /**
     * Its text also serves as the share title when the page triggers a share.
     */
    TextView titleTextView;
    /**
     * Copied from the base class after super.onCreate and used as the prefix for every "from"
     * extra this screen passes on.
     */
    private String currentGAPath;
    // 登录成功后要加载的地址
    private String planeTicketUrl;
    // 是否机票页面
    private boolean isPlaneTicket;
    /**
     * Defaults to "normal" and is passed to every CookieUtil.getWebviewUrl call so rewritten URLs
     * carry the same origin.
     */
    String comeFrom;
    long userID;
    boolean islogin;
    /**
     * Taken from a PhoneList URL and returned as the first argument of setPhoneList. If no contact
     * pick started from the page, it stays "" and is sent as an empty JS string.
     */
    String sid = "";
    /**
     * Request codes used with onActivityResult: 0 after login, 2 for the pay-method dialog, 3 for
     * contacts, 1, 4 and 5 for finished payments, 10 for a result carrying pay_result.
     */
    private final int REQUEST_CONTACT = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "from" extra goes to the base class, which sets gaPtahString; currentGAPath can only
        // be read after this call.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
                null);
        currentGAPath = gaPtahString;
        setContentView(R.layout.uzai_shared);
        comeFrom = getIntent().getStringExtra("ComeFrom");
        if (TextUtils.isEmpty(comeFrom)) {
            comeFrom = "normal";
        }
        // The rewritten URL must be non-null, because the next line calls contains on it.
        url = CookieUtil.getWebviewUrl(
                getIntent().getStringExtra("ActivityUrl"), context, comeFrom);
        // This flag decides where every payment outcome leads: reloading the ticket order page
        // when true, or opening the order list and finishing when false.
        if (url.contains("/ticketIndex") || url.contains("/SpecialTicketOrders")) {
            isPlaneTicket = true;
        }
        // initView must run before loadUrl because it creates orderWebView and the loading dialog
        // that the handler shows.
        initView();
        loadUrl(orderWebView, url);
    }

    public void initView() {
        titleTextView = (TextView) findViewById(R.id.middleTitle);
        titleTextView.setText(getIntent().getStringExtra("TopicsName"));
        pushFlag = getIntent().getStringExtra("push_flag");
        // Pages opened from a push hide the go-home button; all others get the standard go-home
        // behaviour from TitelHelper.
        if (!TextUtils.isEmpty(pushFlag)) {
            findViewById(R.id.right_btn).setVisibility(View.GONE);
        } else {
            TitelHelper.setRightBtnGoHome(mthis);
        }
        Button leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        Button rightBtn = (Button) findViewById(R.id.right_home_btn);
        rightBtn.setVisibility(View.VISIBLE);
        // Clears the stored activity stack and sets the return-to-main flag; this listener does
        // not call finish itself.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationValue.getInstance().removeActivitys();
                Const.ifRutrnMainPage = true;
            }
        });

        ImageView rightShareButton = (ImageView) findViewById(R.id.right_share_btn);

        // The share button stays hidden unless isShare is exactly 1; the default of 0 keeps it
        // off.
        if (getIntent().getIntExtra("isShare", 0) == 1) {
            rightShareButton.setVisibility(View.VISIBLE);
            rightShareButton.setBackgroundResource(R.drawable.share_btn_selector);
            rightShareButton.setOnClickListener(this);
        }
        orderWebView = (WebView) findViewById(R.id.shared_webview);
        // 清除缓存
        orderWebView.clearCache(true);
        // 支持JS
        orderWebView.getSettings().setJavaScriptEnabled(true);
        orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
                true);
        orderWebView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置下载监听：本页站点的下载交给升级服务处理，别的站点的交给系统
        orderWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (!TextUtils.equals(Uri.parse(url).getHost(),
                        Uri.parse(getIntent().getStringExtra("ActivityUrl")).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // For an .apk URL the name is the text between the last "/" and the "?":
                // "…/dl/app-2.apk?v=1" gives "app-2.apk". Without a "?", indexOf returns -1 and
                // substring throws, so the catch leaves the default string-resource name.
                String appName = getString(R.string.uzai_travel);
                try {
                    if (url.contains(".apk")) {
                        appName = url.substring(0, url.indexOf("?"));
                        appName = appName.substring(appName.lastIndexOf("/") + 1,
                                appName.length());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Intent updateIntent = new Intent(context,
                        AppUpgradeService.class);
                updateIntent.putExtra("downloadUrl", url);
                updateIntent.putExtra("isNeedInstall", true);
                updateIntent.putExtra("appName", appName);
                startService(updateIntent);
            }
        });
        orderWebView.setWebViewClient(webViewClient);
        orderWebView
                .setWebChromeClient(webChromeClient);
        // The dialog cannot be cancelled, so only handler case 1, onPause or onDestroy close it.
        dialog = DialogUtil.buildDialogRecover(ActivityWebActivity.this);
        dialog.setCancelable(false);
    }

    // 显示基带为空的弹出框
    private void showBaseBandDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setIcon(android.R.drawable.ic_menu_info_details);
        builer.setTitle(ActivityWebActivity.this
                .getString(R.string.prompt));
        builer.setCancelable(false);
        builer.setMessage("该活动仅限于手机设备参与！");
        builer.setPositiveButton(
                ActivityWebActivity.this
                        .getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                });
        baseBandDialog = builer.create();
        baseBandDialog.show();

    }

    /**
     * Every path returns true, so the WebView never follows a link by itself and all loads go
     * through loadUrl. The first chain tests the raw URL and handles contacts, history back, login
     * and the baseband check. The second chain tests the rewritten URL and handles payment,
     * navigation and sharing.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // sid is everything after the last "=": "…/PhoneList?sid=42" gives "42". The contact
            // picker result returns under REQUEST_CONTACT, and the matching branch in the second
            // chain does nothing.
            if (url.contains("/PhoneList?sid")) {
                sid = url.substring(url.lastIndexOf("=") + 1);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CONTACT);

            } else if (url.contains("touch_three") && url.contains("source=android")) {
                // Only this branch returns early, which skips the second chain. If there is no
                // history, the URL falls through and is handled like any other.
                if (view.canGoBack()) {
                    view.goBack();
                    return true;
                }

            } else if (url.contains("loginflag=true") && url.contains("?loginSucceedUrl=")) {
                hasThirdLoginUrl = true;
                int start = url.indexOf("?loginSucceedUrl=")
                        + "?loginSucceedUrl=".length();
                planeTicketUrl = url.substring(start);
                toThirdLogin();

            } else if (url.contains("/AppLogin") && url.contains("?loginSucceedUrl=")) {
                hasThirdLoginUrl = true;
                if (url.contains("?loginSucceedUrl=")) {
                    int start = url.indexOf("?loginSucceedUrl=")
                            + "?loginSucceedUrl=".length();
                    planeTicketUrl = url.substring(start);
                }
                toThirdLogin();

            } else if (url.contains("prevent_brush=true")) {
                try {

                    // Reads the system property gsm.version.baseband by reflection, with "no
                    // message" as the default. Getting the default back shows the blocking dialog;
                    // any reflection error is swallowed and the page carries on.
                    Class<?> cl = Class.forName("android.os.SystemProperties");
                    Object invoker = null;
                    Method m = cl.getMethod("get", new Class[]{String.class,
                            String.class});
                    Object result = m.invoke(invoker, new Object[]{
                            "gsm.version.baseband", "no message"});
                    LogUtil.i("基带信息", (String) result);
                    if (((String) result).equals("no message")) {
                        showBaseBandDialog();
                    }

                } catch (Exception e) {
                }

            }
            // From here on every test uses the rewritten URL, so markers that CookieUtil adds or
            // changes count here and not in the first chain.
            String webviewUrl = CookieUtil.getWebviewUrl(url, context,
                    comeFrom);
            LogUtil.i(this, webviewUrl);
            // These payment markers do not return. A type=zheng URL still reaches the no-load
            // branch below, so the page is not loaded while the pay dialog is open.
            if (webviewUrl.contains("new_mobile_four?type=yi")) {
                orderCompleteJump();
            } else if (webviewUrl.contains("new_mobile_four?type=zheng")) {
                interceptedStrPro(webviewUrl);
                paySelectDialog(1);

            } else if (webviewUrl
                    .contains("mobile_four/close")) {
                finish();
            }
            if (webviewUrl.contains("/AppDetail")) {
                // Skips the 11 characters of "/AppDetail/", then splits on "/". The first segment
                // is the product id, and the first character of the second must be a digit:
                // "…/AppDetail/12345/4a" gives id 12345 and 4 > 3, so 自助游; a 3 or lower gives 跟团游.
                int start = webviewUrl.indexOf("/AppDetail/") + 11;
                String suburl = webviewUrl.substring(start);
                String[] product = suburl.split("/");
                product[1] = product[1].substring(0, 1);
                Intent intent = new Intent();
                if (Integer.parseInt(product[1]) > 3) {
                    intent.setClass(context, ProductDetailUI530.class);
                    intent.putExtra("UzaiTravelClass", "自助游");
                    intent.putExtra("from", currentGAPath + "->自助游_产品页");
                } else {
                    intent.setClass(context, ProductDetailUI530.class);
                    intent.putExtra("UzaiTravelClass", "跟团游");
                    intent.putExtra("from", currentGAPath + "->跟团游_产品页");
                }
                intent.putExtra("ProductID", Long.parseLong(product[0]));
                startActivity(intent);
            } else if (webviewUrl.contains("loginflag=true") && webviewUrl.contains("?loginSucceedUrl=")) {
                // 登录跳转已在前面处理
            } else if (webviewUrl.contains("loginflag=true")) {
                toThirdLogin();

            } else if (webviewUrl.contains("/AppLogin") && webviewUrl.contains("?loginSucceedUrl=")) {
                // 登录跳转已在前面处理
            } else if (webviewUrl.contains("/AppLogin")) {
                toThirdLogin();

            } else if (webviewUrl.contains("/PhoneList?sid")) {
                // 联系人选择已在前面处理
            } else if (webviewUrl.contains("loginflag=false")) {
                loadUrl(view, webviewUrl);
            } else if (webviewUrl.contains("tel:")) {
                // Asks before dialing; the call only happens through callOnClickListener on
                // confirm.
                DialogUtil.showBuilders(null, context,
                        getString(R.string.prompt),
                        getString(R.string.call_text_tip),
                        getString(R.string.call), getString(R.string.cancel),
                        callOnClickListener);
            } else if (webviewUrl.contains("tpye=share")) {

                // ParseTokenString gives the content, picture and URL values. content is
                // URL-decoded and trimmed, and stays raw if decoding throws. The share text is
                // content, a space, the link, then " 快来看看".
                HashMap<String, String> map = CookieUtil
                        .ParseTokenString(webviewUrl);
                LogUtil.e(context, map.get("content"));
                LogUtil.e(context, map.get("picture"));
                LogUtil.e(context, map.get("URL"));
                String content = map.get("content");
                try {
                    LogUtil.e(context,
                            "解码后:" + URLDecoder.decode(content));
                    content = URLDecoder.decode(content).trim();

                } catch (Exception e) {

                    e.printStackTrace();

                }
                // 设置分享数据
                CookieUtil.setShareData(ActivityWebActivity.this, 2, ActivityWebActivity.this.url,
                        map.get("picture"),
                        titleTextView.getText().toString().trim(),
                        map.get("URL"),
                        content + " " + map.get("URL") + " 快来看看");

                Intent intent = new Intent();
                intent.setClass(context, ShareChannelActivity.class);
                intent.putExtra("from", "分享界面");
                startActivity(intent);

            } else if (webviewUrl.contains("new_mobile_four?type=zheng") || (webviewUrl.contains("AppAutoLogin") && webviewUrl.contains("&userid=0"))) {
                // 这些地址不加载
            } else {
                if (webviewUrl.contains("specialticket/specialtickets")) {
                    // Records an analytics event for special-ticket pages before loading them.
                    gaForProject(currentGAPath, "特价机票_产品页");
                }
                loadUrl(view, webviewUrl);
            }
            return true;

        }

    };
    /**
     * Dials the fixed number directly with ACTION_CALL, then records the call in a new background
     * task.
     */
    DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            startActivity(new Intent(android.content.Intent.ACTION_CALL,
                    Uri.parse("tel:4000000000")));
            addCallRecordData = new AddCallRecordData();
            addCallRecordData.execute();
        }
    };
    private boolean hasThirdLoginUrl = false;
    /**
     * Full progress sends what=1, hiding the loading dialog that loadUrl's what=0 message showed.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                handler.sendEmptyMessage(1);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            LogUtil.i(this, "onJsAlert");
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            LogUtil.i(this, "onJsConfirm");
            // A native dialog replaces the default confirm. It cannot be cancelled, so the page
            // script waits until one of the two buttons resolves the JsResult; returning true
            // tells the WebView the result will be handled here.
            AlertDialog.Builder b2 = new AlertDialog.Builder(
                    ActivityWebActivity.this)
                    .setTitle(R.string.prompt)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface arg0,
                                        int arg1) {
                                    result.confirm();// 处理结果为确定
                                }
                            })
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface arg0,
                                        int arg1) {
                                    result.cancel();
                                }
                            });
            b2.setCancelable(false);
            b2.create();
            b2.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            LogUtil.i(this, "onJsPrompt");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };
    private Dialog dialog;

    /**
     * Receives pay results from the payment helpers given this handler; only what=1, the Alipay
     * result string, is handled. The outer catch keeps a malformed message from crashing the main
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String strRet = (String) msg.obj;
                LogUtil.i(this, strRet);
                switch (msg.what) {
                    // 支付宝支付结果
                    case 1: {
                        alixPay.closeProgress();
                        try {
                            // The status is the text between "resultStatus={" and "};memo=":
                            // "resultStatus={9000};memo={}" gives "9000". If either marker is
                            // missing, substring throws and the catch shows the raw result string.
                            String tradeStatus = "resultStatus={";
                            int imemoStart = strRet.indexOf("resultStatus=");
                            imemoStart += tradeStatus.length();
                            int imemoEnd = strRet.indexOf("};memo=");
                            tradeStatus = strRet.substring(imemoStart, imemoEnd);

                            // 对结果进行验签
                            final ResultChecker resultChecker = new ResultChecker(
                                    strRet);
                            // Verifies the signature against the cached Alipay config; a return
                            // value of 1 means failure, and then no status is reported.
                            int retVal = resultChecker
                                    .checkSign(orderPayConfigEncrypt
                                            .getConfigs()
                                            .getZhiFuBaoConfigInfo());
                            // 1 表示验签失败
                            if (retVal == 1) {
                                BaseHelper.showDialog(
                                        ActivityWebActivity.this,
                                        "提示",
                                        getResources()
                                                .getString(
                                                        R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert,
                                        null);
                            } else {
                                LogUtil.i(context, "交易状态码：" + tradeStatus);
                                // Only "9000" counts as success; any other status code shows the
                                // failure dialog.
                                if (tradeStatus.equals("9000")) {
                                    BaseHelper
                                            .showDialog(
                                                    ActivityWebActivity.this,
                                                    "提示",
                                                    "支付成功。",
                                                    R.drawable.infoicon,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface arg0,
                                                                int arg1) {
                                                            // payFlag records the outcome for other screens.
                                                            // Ticket payments reload the ticket order page here;
                                                            // other payments open the order list with TravelType
                                                            // 100 and finish this screen.
                                                            mBaseApplicate.payFlag = true;
                                                            if (isPlaneTicket) {
                                                                url = CookieUtil.getWebviewUrl(
                                                                        "http://u.app.example/mobile/SpecialTicketOrders",
                                                                        context, comeFrom);
                                                                loadUrl(
                                                                        orderWebView,
                                                                        url);
                                                            } else {

                                                                Intent intent = new Intent(
                                                                        context,
                                                                        ProductOrderListActivity.class);
                                                                intent.putExtra(
                                                                        "from",
                                                                        currentGAPath
                                                                                + "->"
                                                                                + getResources()
                                                                                .getString(
                                                                                        R.string.ga_my_uzai_qbdd));
                                                                intent.putExtra(
                                                                        "TravelType",
                                                                        100);

                                                                startActivity(intent);
                                                                finish();
                                                            }

                                                        }
                                                    });

                                } else {
                                    BaseHelper
                                            .showDialog(
                                                    ActivityWebActivity.this,
                                                    "提示",
                                                    "支付失败。",
                                                    R.drawable.infoicon,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface arg0,
                                                                int arg1) {
                                                            // Same navigation as on success, with payFlag false.
                                                            mBaseApplicate.payFlag = false;
                                                            if (isPlaneTicket) {
                                                                url = CookieUtil.getWebviewUrl(
                                                                        "http://u.app.example/mobile/SpecialTicketOrders",
                                                                        context, comeFrom);
                                                                loadUrl(
                                                                        orderWebView,
                                                                        url);
                                                            } else {
                                                                Intent intent = new Intent(
                                                                        context,
                                                                        ProductOrderListActivity.class);
                                                                intent.putExtra(
                                                                        "from",
                                                                        currentGAPath
                                                                                + "->"
                                                                                + getResources()
                                                                                .getString(
                                                                                        R.string.ga_my_uzai_qbdd));
                                                                intent.putExtra(
                                                                        "TravelType",
                                                                        100);
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        }
                                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseHelper.showDialog(ActivityWebActivity.this,
                                    "提示", strRet, R.drawable.infoicon, null);
                        }
                    }
                    break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled or failed result with any request code is
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 0) {
                    // A login started from a loginSucceedUrl link loads that target once, as the
                    // flag is cleared; any other login just reloads the current page.
                    if (hasThirdLoginUrl) {
                        hasThirdLoginUrl = false;
                        url = CookieUtil.getWebviewUrl(planeTicketUrl, context,
                                comeFrom);
                    }
                    loadUrl(orderWebView, url);
                } else if (requestCode == REQUEST_CONTACT) {
                    if (data != null) {
                        Uri result = data.getData();
                        // The picked contact is read from the first cursor row. getContactPhone is
                        // expected to return "name&number", split into username and moblie; an
                        // empty result sends two empty strings.
                        Cursor c = managedQuery(result, null, null, null,
                                null);
                        c.moveToFirst();

                        String phoneInfo = PayPublicUtil.getInstance().getContactPhone(c, ActivityWebActivity.this);
                        String moblie = "";
                        String username = "";
                        if (!TextUtils.isEmpty(phoneInfo)) {
                            username = phoneInfo.split("&")[0];
                            moblie = phoneInfo.split("&")[1];
                        }
                        //使用JS将联系人信息传递给H5
                        orderWebView.loadUrl("javascript:setPhoneList(" + toJsStringLiteral(sid) + "," + toJsStringLiteral(moblie) + "," + toJsStringLiteral(username) + ")");

                    }

                }
                // 支付方式选择
                else if (requestCode == 2) {
                    // PayTypeStr carries the button key chosen in PayDialogActivity; an unknown
                    // key does nothing.
                    String payTypeStr = data.getStringExtra("PayTypeStr");
                    if ("bt_upay".equals(payTypeStr)) {// U币
                        PayPublicUtil.getInstance().payForUCurrency(ActivityWebActivity.this,
                                orderID, prepayMent, false);

                    } else if ("bt_union_pay".equals(payTypeStr)) {// 银联

                        // Cached UnionPay data is reused directly. Otherwise it is fetched with
                        // hostOrder false, so the order code gets the "01" prefix, and
                        // eventYinlian starts the plugin once the data arrives.
                        if (orderPayConfigYinlianEncrypt != null
                                && orderPayConfigYinlianEncrypt.getData() != null
                                && orderPayConfigYinlianEncrypt.getData().length() > 0) {
                            doStartUnionPayPlugin(ActivityWebActivity.this,
                                    orderPayConfigYinlianEncrypt.getData(),
                                    "00");
                            return;
                        } else {
                            asynLoadYinlianPayData(isUtour, isSSL, false,
                                    Long.valueOf(orderID));
                            return;
                        }

                    } else if ("bt_alipay".equals(payTypeStr)) {// 支付宝
                        // Without a cached Alipay config, payType 0 tells the config callback to
                        // start Alipay after the fetch; with one, payment starts at once.
                        if (orderPayConfigEncrypt == null
                                || orderPayConfigEncrypt.getConfigs() == null
                                || orderPayConfigEncrypt.getConfigs()
                                .getZhiFuBaoConfigInfo() == null) {
                            payType = 0;
                            asynLoadData(isUtour, isSSL);
                            return;
                        }
                        alixPay = PayPublicUtil.getInstance().payForAlipay(ActivityWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
                    } else if ("bt_credit_card_pay".equals(payTypeStr)) {// 信用卡
                        PayPublicUtil.getInstance().orderPayForWeb(ActivityWebActivity.this,
                                orderID, false);
                    } else if ("bt_billpay".equals(payTypeStr)) {// 快钱
                        PayPublicUtil.getInstance().payForBill(ActivityWebActivity.this,
                                productName, number, prepayMent, orderID,
                                orderCode, mBaseApplicate.bt_billpay, false);
                    } else if ("bt_ccb_pay".equals(payTypeStr)) {// 建行
                        PayPublicUtil.getInstance().orderCCBPayForWeb(ActivityWebActivity.this,
                                orderID, false);

                    } else if ("bt_cashpay".equals(payTypeStr)) {// 现金
                        PayPublicUtil.getInstance().orderCashPayForWeb(ActivityWebActivity.this, orderID, false);

                    } else if ("bt_weixinpay".equals(payTypeStr)) {// 微信
                        // Same pattern as Alipay, with payType 1 so the callback starts WeChat
                        // Pay.
                        if (orderPayConfigEncrypt == null
                                || orderPayConfigEncrypt.getConfigs() == null
                                || orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo() == null) {
                            payType = 1;
                            asynLoadData(isUtour, isSSL);
                            return;
                        }
                        PayPublicUtil.getInstance().payForWeiXinPay(ActivityWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
                    }
                }
                // 支付完成
                else if (requestCode == 4 || requestCode == 1
                        || requestCode == 5) {
                    // Request codes 1, 4 and 5 all count as finished payment: mark paid, open
                    // order detail, finish.
                    mBaseApplicate.payFlag = true;
                    startActivity(new Intent(context, OrderDetailActivity.class));
                    finish();
                } else if (requestCode == 10) {
                    // payFlag turns true only for "success". Null data or "fail" give the failure
                    // text, "cancel" gives the cancel text, and any other value leaves the message
                    // empty. The dialog then navigates like the Alipay result does.
                    mBaseApplicate.payFlag = false;
                    String msg = "";
                    String str;
                    if (data == null) {
                        msg = "支付失败！";
                    } else {

                        str = data.getExtras().getString("pay_result");
                        if (str.equalsIgnoreCase("success")) {
                            msg = "支付成功！";
                            mBaseApplicate.payFlag = true;
                        } else {
                            if (str.equalsIgnoreCase("fail")) {
                                msg = "支付失败！";
                            } else if (str.equalsIgnoreCase("cancel")) {
                                msg = "用户取消了支付";
                            }
                        }
                    }

                    BaseHelper.showDialog(ActivityWebActivity.this, "提示", msg,
                            R.drawable.infoicon,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (isPlaneTicket) {
                                        url = CookieUtil.getWebviewUrl(
                                                "http://u.app.example/mobile/SpecialTicketOrders",
                                                context, comeFrom);
                                        loadUrl(
                                                orderWebView,
                                                url);
                                    } else {
                                        Intent intent = new Intent(
                                                context,
                                                ProductOrderListActivity.class);
                                        intent.putExtra(
                                                "from",
                                                currentGAPath + "->"
                                                        + getResources()
                                                        .getString(
                                                                R.string.ga_my_uzai_qbdd));
                                        intent.putExtra("TravelType", 100);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 订单完成后跳转
     */
    private void orderCompleteJump() {

        // Reached when the page reports an order created (type=yi): toast, open the full order
        // list with TravelType 100, finish.
        DialogUtil.toastForLong(context,
                getString(R.string.tip_create_order_success));

        Intent intent = new Intent(context, ProductOrderListActivity.class);
        intent.putExtra("from", currentGAPath + "->"
                + getResources().getString(R.string.ga_my_uzai_qbdd));
        intent.putExtra("TravelType", 100);
        startActivity(intent);
        finish();

    }

    /**
     * 从url中解析订单支付参数
     */
    private void interceptedStrPro(String url) {

        // The whole URL is decoded before splitting, then each part is tested with contains and
        // has "key=" removed.
        // "?pname=Trip&nums=2&prepayment=100&orderid=77&ordercode=A1&IsUtour=1&IsSSL=0" fills
        // productName Trip, number 2, prepayMent 100, orderID 77, orderCode A1, isUtour 1, isSSL
        // 0.
        String decodeUrl = URLDecoder.decode(url);
        String requestParams = decodeUrl.substring(decodeUrl.indexOf("?") + 1);
        String[] keyValue = requestParams.split("&");
        for (int i = 0; i < keyValue.length; i++) {
            if (keyValue[i].contains("pname")) {
                productName = keyValue[i].replace("pname=", "");
            }
            if (keyValue[i].contains("nums")) {
                number = keyValue[i].replace("nums=", "");
            }
            if (keyValue[i].contains("prepayment")) {
                prepayMent = keyValue[i].replace("prepayment=", "");
            }
            if (keyValue[i].contains("orderid")) {
                orderID = keyValue[i].replace("orderid=", "");
            }
            if (keyValue[i].contains("ordercode")) {
                orderCode = keyValue[i].replace("ordercode=", "");
            }
            if (keyValue[i].contains("ordercode")) {
                orderCode = keyValue[i].replace("ordercode=", "");
            }
            if (keyValue[i].contains("IsUtour")) {
                // Integer.valueOf throws on a non-numeric value, and this method does not catch
                // it.
                isUtour = Integer.valueOf(keyValue[i].replace("IsUtour=", ""));
            }
            if (keyValue[i].contains("IsSSL")) {
                isSSL = Integer.valueOf(keyValue[i].replace("IsSSL=", ""));
            }
        }
    }

    /**
     * 支付方式选择
     *
     * @param flag 支付类型
     */
    protected void paySelectDialog(int flag) {
        // The chosen method returns through onActivityResult under request code 2; flag is passed
        // on as the PayType extra.
        Intent intent = new Intent(
                ActivityWebActivity.this,
                PayDialogActivity.class);
        intent.putExtra("PayType", flag);
        startActivityForResult(intent, 2);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back goes through the WebView history first and only leaves the screen through
        // confirmExit when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderWebView.canGoBack()) {
            orderWebView.goBack();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 点击回退后的操作
     */
    public void confirmExit() {
        // When opened from a push, this screen starts the splash screen if the activity held in
        // mBaseApplicate.context is not in the stored stack; this way finishing does not leave the
        // app with no screen.
        if (!TextUtils.isEmpty(pushFlag)
                && !ApplicationValue.getInstance().containsActivity((Activity) mBaseApplicate.context)) {
            startActivity(new Intent(context, SplashScreenActivity.class));
        }

        // Resets the visa handling flag on the way out, then finishes.
        if (ApplicationValue.getInstance().visaHandleFlag) {
            ApplicationValue.getInstance().visaHandleFlag = false;
        }
        finish();
    }

    /**
     * Runs on the main thread: 0 shows the dialog and loads msg.obj into targetWebView, 1 hides
     * the dialog, 2 shows an exception dialog, 3 only shows the dialog. All of them are skipped if
     * the thread is interrupted.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 判断线程是否中断
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    // 显示加载框并加载地址
                    case 0:
                        // isFinishing guards against showing a dialog on a window that is being
                        // torn down.
                        if (dialog != null && !isFinishing()) {
                            dialog.show();
                        }
                        if (msg.obj != null && targetWebView != null) {
                            targetWebView.loadUrl(msg.obj.toString());
                        }
                        break;
                    // 隐藏加载框
                    case 1:
                        if (dialog != null && dialog.isShowing() && context != null && !isFinishing())
                            dialog.hide();
                        break;
                    // 异常处理
                    case 2:
                        if (msg.obj != null) {
                            builder = CatchExceptionUtils.catchExceptions(((Exception) msg.obj), context, dialog);
                        }
                        break;
                    // 显示加载框
                    case 3:
                        if (dialog != null) {
                            dialog.show();
                        }
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Checks the network, then has a short-lived thread set targetWebView and post a what=0
     * message, so the load itself happens on the main thread after the dialog is shown. With no
     * network only a toast appears and nothing loads.
     */
    public void loadUrl(WebView view, final String url) {
        if (NetworkManageUtil.isNetworkAvailable(context)) {
            new Thread() {
                public void run() {
                    LogUtil.i(this,
                            "Load Url==>>>" + url);
                    targetWebView = view;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = url;
                    handler.sendMessage(msg);
                }
            }.start();
        } else {
            DialogUtil.toastForLong(context,
                    getString(R.string.tip_network_invalidate));
        }
    }

    @Override
    public void onClick(View view) {
        // The left button acts like the back key: web history first, then confirmExit.
        switch (view.getId()) {
            case R.id.left_btn:
                if (orderWebView.canGoBack()) {
                    orderWebView.goBack();
                } else {
                    confirmExit();
                }
                break;
            case R.id.right_share_btn:
                // isFastClick suppresses repeated taps. The image defaults to a fixed picture and
                // the text to empty, and the share text is content, a space, url, then " 快来看看".
                if (!ClickUtil.isFastClick()) {
                    try {
                        String imgUrl, shareContent;
                        if (getIntent().getStringExtra("shareImage") != null
                                && getIntent().getStringExtra("shareImage").length() > 0) {
                            imgUrl = getIntent().getStringExtra("shareImage");
                        } else {
                            imgUrl = "http://img.app.example/1/images/link_images/IMG_0016.jpg";
                        }
                        if (getIntent().getStringExtra("shareContent") != null
                                && getIntent().getStringExtra("shareContent").length() > 0) {
                            shareContent = getIntent().getStringExtra(
                                    "shareContent");
                        } else {
                            shareContent = "";
                        }
                        CookieUtil.setShareData(this, 2, url, imgUrl,
                                getIntent().getStringExtra("TopicsName"), url,
                                shareContent + " " + url + " 快来看看");
                        Intent intent = new Intent();
                        intent.setClass(this, ShareChannelActivity.class);
                        intent.putExtra("from", "分享界面");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the loading dialog from staying on screen while the activity is in
        // the background.
        super.onPause();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Releases the dialog and the WebView resources, and drops the call-record task reference.
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
        if (orderWebView != null) {
            orderWebView.removeAllViews();
            orderWebView.destroy();
        }
        if (targetWebView != null) {
            targetWebView.removeAllViews();
            orderWebView.destroy();
        }
        addCallRecordData = null;
    }

    /**
     * 异步请求支付配置
     */
    private void asynLoadData(int isUtour, int isSSL) {

        // Check the network,if WiFi is active
        if ((!NetworkManageUtil.isWiFiActive(this))
                && (!NetworkManageUtil.isNetworkAvailable(this))) {
            DialogUtil.toastForShort(this, "请检查网络是否开启...");
            return;
        }

        handler.sendEmptyMessage(3);

        PayConfigRequest request = new PayConfigRequest();
        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(mthis);
        request.setClientSource(commonRequestField.getClientSource());
        request.setPhoneID(commonRequestField.getPhoneID());
        request.setPhoneType(commonRequestField.getPhoneType());
        request.setPhoneVersion(commonRequestField.getPhoneVersion());
        request.setStartCity(commonRequestField.getStartCity());
        request.setPayType(0);
        request.setIsUtour(isUtour == 0 ? false : true);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String timestamp = formatter.format(curDate);

        // The token is the timestamp, clientSource, phoneID, phoneType, phoneVersion, startCity,
        // the pay type 0 and the isUtour boolean, joined as text. With fields T, S, P, M, V, C and
        // isUtour 1 it is "TSPMVC0true". It is then triple-DES encoded with the same key as the
        // JSON body.
        String token = timestamp + commonRequestField.getClientSource()
                + commonRequestField.getPhoneID() + ""
                + commonRequestField.getPhoneType()
                + commonRequestField.getPhoneVersion()
                + commonRequestField.getStartCity() + 0
                + (isUtour == 0 ? false : true);

        request.setTimestamp(timestamp);
        Message msg = new Message();
        try {
            request.setToken(DESUtil.des3EncodeCBC(token.getBytes("UTF-8"),
                    "DES_KEY_PLACEHOLDER"));
            String jsonStr = JSONHelper.toJSON(request);
            // get json String and call des
            Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL == 1 ? true
                    : false).getPayConfig(
                    event,
                    DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),
                            "DES_KEY_PLACEHOLDER"));
            // On success the dialog stays up until event hides it. On any exception the dialog is
            // hidden and the exception goes to handler case 2.
            return;
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            msg.obj = e;
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    /**
     * Hides the dialog first, then requires a non-empty reply, a parsed object and respCode
     * "0000". On failure it shows the server message or a generic toast and clears the cache. With
     * configs present, payType starts Alipay (0) or WeChat Pay (1).
     */
    IDataEvent<String> event = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int statusCode, String result) {
            try {
                handler.sendEmptyMessage(1);
                if (result == null || result.length() <= 0) {
                    orderPayConfigEncrypt = null;
                    DialogUtil
                            .toastForShort(ActivityWebActivity.this,
                                    "获取支付信息失败，请重试！");
                    return;
                }
                String data = DESUtil.desPayDecodeCBC(result);
                orderPayConfigEncrypt = JSON.parseObject(data,
                        OrderPayConfigReceive.class);
                if (orderPayConfigEncrypt == null
                        || !orderPayConfigEncrypt.getRespCode().equals(
                        "0000")) {

                    if (orderPayConfigEncrypt != null) {
                        String message = "" + orderPayConfigEncrypt.getMessage();
                        DialogUtil.toastForShort(context, message);
                    } else {
                        DialogUtil
                                .toastForShort(ActivityWebActivity.this,
                                        "获取支付信息失败，请重试！");
                    }
                    orderPayConfigEncrypt = null;

                    return;
                }
                if (orderPayConfigEncrypt.getConfigs() != null) {
                    // 支付宝
                    if (payType == 0) {
                        alixPay = PayPublicUtil.getInstance().payForAlipay(ActivityWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
                    }
                    // 微信
                    else if (payType == 1) {
                        PayPublicUtil.getInstance().payForWeiXinPay(ActivityWebActivity.this,
                                productName, prepayMent, orderID, "",
                                orderCode, mHandler, false, orderPayConfigEncrypt
                                        .getConfigs().getWeiXinConfigInfo());
                    }
                } else {
                    orderPayConfigEncrypt = null;
                    DialogUtil.toastForShort(ActivityWebActivity.this,
                            "获取支付信息失败，请重试！");
                }
            } catch (Exception ex) {
                // Any decoding or parsing error hides the dialog and hands the exception to
                // handler case 2.
                handler.sendEmptyMessage(1);
                Message msg = new Message();
                msg.obj = ex;
                msg.what = 2;
                handler.sendMessage(msg);
                LogUtil.i(context, ex.toString());
            }
        }
    };

    /**
     * Records a customer-service call off the main thread; errors are only printed, and the null
     * result is not used.
     */
    private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
            try {
                // 记录客服电话
                addCallRecordLoader.addCallRecord(context);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }
    }

    /**
     * Works like event, and also requires a non-empty data string before passing it to the
     * UnionPay plugin in mode "00"; an empty string clears the cache and shows a toast.
     */
    IDataEvent<String> eventYinlian = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int statusCode, String result) {
            try {
                handler.sendEmptyMessage(1);
                if (result == null || result.length() <= 0) {
                    orderPayConfigYinlianEncrypt = null;
                    DialogUtil
                            .toastForShort(ActivityWebActivity.this,
                                    "获取支付信息失败，请重试！");
                    return;
                }
                String data = DESUtil.desPayDecodeCBC(result);
                LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
                orderPayConfigYinlianEncrypt = JSON.parseObject(data,
                        OrderPayConfigYinlianReceive.class);
                if (orderPayConfigYinlianEncrypt == null
                        || !orderPayConfigYinlianEncrypt.getRespCode().equals(
                        "0000")) {
                    if (orderPayConfigYinlianEncrypt != null) {
                        String message = "" + orderPayConfigYinlianEncrypt.getMessage();
                        DialogUtil.toastForShort(context, message);
                    } else {
                        DialogUtil
                                .toastForShort(ActivityWebActivity.this,
                                        "获取支付信息失败，请重试！");
                    }
                    orderPayConfigYinlianEncrypt = null;

                    return;
                }

                // 银联支付
                if (orderPayConfigYinlianEncrypt.getData() == null
                        || orderPayConfigYinlianEncrypt.getData().length() <= 0) {
                    orderPayConfigYinlianEncrypt = null;
                    DialogUtil
                            .toastForShort(ActivityWebActivity.this,
                                    "获取支付信息失败，请重试！");
                    return;
                }
                doStartUnionPayPlugin(ActivityWebActivity.this,
                        orderPayConfigYinlianEncrypt.getData(), "00");


            } catch (Exception ex) {
                handler.sendEmptyMessage(1);
                Message msg = new Message();
                msg.obj = ex;
                msg.what = 2;
                handler.sendMessage(msg);
                LogUtil.i(context, ex.toString());
            }
        }
    };

    /**
     * 异步请求银联支付数据
     *
     * @param hostOrder 为true时订单号前缀为02，否则为01
     * @param orderId   订单ID
     */
    private void asynLoadYinlianPayData(int isUtour, int isSSL,
                                        boolean hostOrder, long orderId) {
        // Check the network,if WiFi is active
        if ((!NetworkManageUtil.isWiFiActive(this))
                && (!NetworkManageUtil.isNetworkAvailable(this))) {
            DialogUtil.toastForShort(this, "请检查网络是否开启...");
            return;
        }
        handler.sendEmptyMessage(3);

        PayConfigYinlianRequest request = new PayConfigYinlianRequest();
        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(mthis);
        request.setClientSource(commonRequestField.getClientSource());
        request.setPhoneID(commonRequestField.getPhoneID());
        request.setPhoneType(commonRequestField.getPhoneType());
        request.setPhoneVersion(commonRequestField.getPhoneVersion());
        request.setStartCity(commonRequestField.getStartCity());
        request.setPayType(3);
        request.setIsUtour(isUtour == 0 ? false : true);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String timestamp = formatter.format(curDate);
        String outOrderCode;
        if (hostOrder) {
            outOrderCode = "02" + orderId;
        } else {
            outOrderCode = "01" + orderId;
        }
        request.setOutOrderCode(outOrderCode);

        String token = timestamp + commonRequestField.getClientSource()
                + commonRequestField.getPhoneID() + ""
                + commonRequestField.getPhoneType()
                + commonRequestField.getPhoneVersion()
                + commonRequestField.getStartCity()
                + 3 + (isUtour == 0 ? false : true)
                + outOrderCode;

        request.setTimestamp(timestamp);
        Message msg = new Message();
        try {
            request.setToken(DESUtil.des3EncodeCBC(token.getBytes("UTF-8"),
                    "DES_KEY_PLACEHOLDER"));
            String jsonStr = JSONHelper.toJSON(request);
            // get json String and call des
            Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL == 1 ? true
                    : false).getAppPayData(
                    eventYinlian,
                    DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),
                            "DES_KEY_PLACEHOLDER"));
            return;
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            msg.obj = e;
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    /**
     * 调起第三方账号登陆
     */
    private void toThirdLogin() {
        mBaseApplicate.ifRutrnMyUzaiPage = false;
        UserInfoCheckUtil.checkLogin(ActivityWebActivity.this, null, 0,
                null, "ProductDetailWebActivity");
    }

    /**
     * 调起银联支付插件
     *
     * @param activity    当前页面
     * @param paymentInfo 交易流水号
     * @param serverMode  环境模式
     */
    public void doStartUnionPayPlugin(Activity activity,
                                      String paymentInfo,
                                      String serverMode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, paymentInfo, serverMode);
    }

    /**
     * 将文本转换为JavaScript字符串字面量
     */
    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('"');
        return sb.toString();
    }
}
