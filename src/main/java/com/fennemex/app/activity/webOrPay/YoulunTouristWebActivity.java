/*
 * Runs a multi-step order booking site in a WebView and hands selected navigations to native
 * login, contact picking, sharing, calling and payment screens. onCreate signs the start URL, sets
 * login cookies and the user agent, then posts the load through uiHandler. The WebViewClient
 * intercepts every later navigation and matches URL substrings to set the title, report analytics
 * or start a native action; it reloads the rest through that handler. Payment starts from the pay
 * dialog's result and goes through a cached or freshly requested encrypted config to an SDK call,
 * whose outcome returns in payHandler or onActivityResult.
 */
package com.fennemex.app.activity.webOrPay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.albetor.sdk.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.pay.PayResult;
import com.fennemex.app.pay.PayTask;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.http.IHttpIsNoSSLPayConfig;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.OrderPayConfigZhifubaoReceive;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.mvp.module.hybrid.activity.PayWebActivity550;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.WebViewUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Instrumented
@NBSInstrumented
public class YoulunTouristWebActivity extends BaseForGAActivity implements View.OnClickListener {
    private final String tag = "YoulunTouristWebActivity";
    Context context = this;
    TextView titleView;
    private WebView webView;
    private boolean fromOrderDetail = false;
    private boolean backPressedOnce = false;
    /**
     * WebView that the next uiHandler message 0 loads into. loadUrlInWebView sets it right before
     * posting, and the handler reads it only when the message runs.
     */
    private WebView pendingWebView;
    private final int maxRetryCount = 3;
    /**
     * Main-thread handler created by initHandler. Message 0 loads msg.obj as a URL, 1 dismisses
     * the loading dialog, 2 shows the Exception held in msg.obj, and 3 shows a fresh loading
     * dialog.
     */
    Handler uiHandler;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;
    private Dialog loadingDialog;
    private AlertDialog alertDialog;
    /**
     * Filled only by parseOrderParams from the query of the order step URL. These values then feed
     * the pay calls, and orderId must parse as a long for the Long.valueOf calls in the pay
     * branches.
     */
    private String productName, orderId, nums, prepaymentAmount,
            orderCode;
    /**
     * Integer from the IsUtour query parameter. It is sent as the PayType extra to the pay dialog,
     * passed to bankPay, and turned into a boolean (nonzero is true) in the pay config request.
     */
    private int isUtour;
    private int isSsl;//1-加密,0-不加密
    private String token, cookieParams;
    private String pushFlag;
    private String webUrl;//初始加载的地址
    private String phoneSid = "";// 常用电话人参数
    /**
     * Also chooses which branch of responseCallback parses the reply, so it must keep the value
     * set before requestPayConfig until that reply arrives.
     */
    private int payType = 0;//1-微信，2-支付宝，3-银联
    /**
     * Cached config replies. With a cached reply, a repeated tap pays at once without a new
     * request. Each cache is reset to null when a reply fails, so the next tap asks again.
     */
    private OrderPayConfigYinlianReceive unionPayConfig;
    private OrderWeiXinConfigInfoNewDTO weixinConfig;
    private OrderPayConfigZhifubaoReceive alipayConfig;
    private PayTask payTask;
    /**
     * Source tag passed to every buildSignedUrl call. It defaults to "normal" when the intent has
     * no ComeFrom extra.
     */
    String comeFrom;
    // 是否需要在登录后跳转
    boolean pendingLoginRedirect = false;
    String loginSucceedUrl;//登录成功后的跳转地址
    /**
     * Analytics path of the calling screen with the "->订单第一步" suffix removed. It is later joined
     * with "->" and a step name for gaForProject, checkLogin and the order list "from" extras.
     */
    String fromPage;
    // 页面title栈
    private List<String> pageTitles = new ArrayList<>();

    /**
     * Builds the WebViewClient that setupPage installs. Its shouldOverrideUrlLoading acts as the
     * router for every in-page navigation.
     */
    private WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i(tag, url);
                // Sets the create-order title and the booking cookies as soon as a step-one page
                // starts loading, before the page's own requests go out.
                if (url.contains("m_cruise_one")) {
                    titleView.setText(getString(R.string.title_create_order_text));
                    WebCookieHelper.setBookingCookies(context, url);
                }
            }

            // Routes a navigation in three passes: login or back handling that may return at once,
            // then a title and analytics chain, then an action chain. Every path returns true, so
            // the WebView never follows a link on its own; allowed URLs are reloaded through
            // loadUrlInWebView instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(tag, url);
                // A step-three URL tagged source=android is answered by going back in history.
                // When there is no history, it falls through and is handled like any other URL.
                if (url.contains("m_cruise_three") && url.contains("source=android")) {
                    if (view.canGoBack()) {
                        view.goBack();
                        return true;
                    }
                } else if (url.contains("loginflag=true") && url.contains("?loginSucceedUrl=")) {//登录跳转
                    pendingLoginRedirect = true;
                    // Everything after the marker is kept verbatim, later parameters included. For
                    // "...?loginSucceedUrl=P&k=v", loginSucceedUrl becomes "P&k=v".
                    int startIndex = url.indexOf("?loginSucceedUrl=") + "?loginSucceedUrl=".length();
                    loginSucceedUrl = url.substring(startIndex);
                    goToLogin();
                    return true;
                } else if (url.contains("/AppLogin") && url.contains("?loginSucceedUrl=")) {//登录跳转
                    // Same redirect capture as the loginflag branch, here for AppLogin URLs that
                    // carry loginSucceedUrl.
                    pendingLoginRedirect = true;
                    if (url.contains("?loginSucceedUrl=")) {
                        int startIndex = url.indexOf("?loginSucceedUrl=") + "?loginSucceedUrl=".length();
                        loginSucceedUrl = url.substring(startIndex);
                    }
                    goToLogin();
                    return true;
                }
                // Contact callback URLs skip signing and keep their own last parameter for
                // phoneSid below. Every other URL gets the user agent suffix and is replaced by
                // its signed form before the matching that follows.
                if (!url.contains("PhoneList?sid")) {
                    appendUserAgent();
                    url = WebCookieHelper.buildSignedUrl(url, context, comeFrom);
                }
                //统计相关的
                if (url.contains("/AppLogin")) {
                    // An AppLogin URL without loginSucceedUrl reaches this point. It starts the
                    // login check without setting pendingLoginRedirect, and the empty AppLogin
                    // branch of the action chain keeps it from loading.
                    mBaseApplicate.ifRutrnMyUzaiPage = false;
                    UserInfoCheckUtil.checkLogin(YoulunTouristWebActivity.this, null, 0, null, fromPage + "->登录页");
                } else if (url.contains("m_cruise_two")) {
                    gaForProject(fromPage, "订单第一步->订单第二步");
                    titleView.setText(getString(R.string.title_complete_info_text));
                } else if (url.contains("m_cruise_three")) {
                    gaForProject(fromPage, "订单第一步->订单第二步->订单第三步");
                    titleView.setText(getString(R.string.title_order_pay_text));
                } else if (url.contains("m_cruise_one")) {
                    // Needs a non-null "from" extra. The step-one event is skipped when the
                    // caller's path already names step one, so that step is not reported twice.
                    if (!getIntent().getStringExtra("from").contains("订单第一步")) {
                        gaForProject(fromPage, "订单第一步");
                    }
                    titleView.setText(getString(R.string.title_create_order_text));
                } else if (url.contains("People") || url.contains("Room")) {
                    titleView.setText(getString(R.string.title_room_desc));
                } else if (url.contains("tourCostHelp")) {
                    titleView.setText(getString(R.string.title_costs_desc));
                } else if (url.contains("tourImprotant")) {
                    titleView.setText(getString(R.string.title_tour_important));
                } else if (url.contains("visa/appvisa")) {
                    titleView.setText(getString(R.string.title_visa_appvisa));
                } else if (url.contains("tourJouney")) {
                    titleView.setText(getString(R.string.title_tour_jouney));
                } else if (url.contains("tourComment")) {
                    titleView.setText(getString(R.string.title_tour_comment));
                } else if (url.contains("/PhoneList?sid")) {// 联系人列表界面回调
                    // Takes the text after the last '='; for example, ".../PhoneList?sid=ab12"
                    // gives phoneSid "ab12". The value is sent back to the page through
                    // setPhoneList once a contact is picked.
                    phoneSid = url.substring(url.lastIndexOf("=") + 1);// 拿到相关的异步回调的参数。
                    // Both contact permissions are requested together, and the callback receives a
                    // single granted flag. onContactsPermission then opens the picker or shows a
                    // toast.
                    new RxPermissions(mthis)
                            .request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                            .subscribe(contactsPermissionRx -> onContactsPermission(contactsPermissionRx));
                }
                // The second chain picks at most one action. The empty PhoneList and AppLogin
                // branches exist so those URLs fall short of the final else and are not loaded
                // into the WebView.
                if (url.contains("new_mobile_four?type=yi")) {
                    gotoOrderList();
                } else if (url.contains("mpay.tourapp.example/pay/index.html")) {
                    Intent payIntent = new Intent(YoulunTouristWebActivity.this, PayWebActivity550.class);
                    // Appends with '&', so the pay page URL is expected to already carry a query
                    // string. This activity finishes right after handing off.
                    payIntent.putExtra("PayUrl", url + "&devicetype=android");
                    startActivity(payIntent);
                    finish();
                } else if (url.contains("new_mobile_four?type=zheng")) {
                    // Order step four in the "zheng" form. It reads the order fields from the
                    // query, reports the step and opens the pay method dialog, whose choice comes
                    // back under requestCode 2.
                    parseOrderParams(url);
                    ScreenUtil.getInstance().trackEvent("order-4", "payType", "payType");
                    paraMap.put("orderID", orderId);
                    paraMap.put("productName", productName);
                    com.ptmind.sdk.PtAgent.trackEvent(context, "预订流程-4/选择支付方式/选择支付方式", paraMap);
                    startPayDialog(isUtour);
                } else if (url.contains("mobile_four/close")) {
                    finish();
                } else if (url.contains("tpye=share")) {
                    // Reads content, picture and URL from the query. The URL value fills both link
                    // slots of saveShareData, and the default share text is the decoded content, a
                    // space, the URL and a fixed suffix.
                    HashMap<String, String> shareParam = WebCookieHelper.parseQueryToMap(url);
                    LogUtil.i(context, shareParam.get("content"));
                    LogUtil.i(context, shareParam.get("picture"));
                    LogUtil.i(context, shareParam.get("URL"));
                    String content = shareParam.get("content");
                    // URLDecoder.decode throws on a malformed escape, and a missing content value
                    // also ends up in the catch. In either case, content keeps its raw value.
                    try {
                        LogUtil.i(context, "解码后：" + URLDecoder.decode(content));
                        content = URLDecoder.decode(content).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //分享信息存放
                    WebCookieHelper.saveShareData(YoulunTouristWebActivity.this, 3, shareParam.get("URL"), shareParam.get("picture"), content, shareParam.get("URL"), content + " " + shareParam.get("URL") + " 快来看看");
                    Intent intent = new Intent();
                    intent.setClass(context, ShareEntryActivity.class);
                    intent.putExtra("from", "分享界面");
                    startActivity(intent);
                } else if (url.contains("/PhoneList?sid")) {// 联系人
                } else if (url.contains("tel:")) {// 执行打电话
                    // Only shows a confirm dialog. The call itself is placed by callDialogListener
                    // once the user confirms and the permissions are granted.
                    ToastUtil.showConfirmDialog(null, context, getString(R.string.prompt), getString(R.string.call_text_tip) + AppConfig.servicePhone, getString(R.string.call), getString(R.string.cancel), callDialogListener);
                } else if (url.contains("/AppLogin")) {// 登录已在上方处理
                } else {
                    // Any URL that matched no action is loaded through the handler, which also
                    // shows the loading dialog.
                    loadUrlInWebView(view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Runs with the result of the contact permission request. On grant, it opens the
            // system contact picker with request code 3, which onActivityResult handles.
            final void onContactsPermission(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    YoulunTouristWebActivity.this.startActivityForResult(intent, 3);
                } else {
                    ToastUtil.showLongToast(mthis, "请同意我们的权限，才能提供服务");
                }
            }
        };
    }

    /**
     * Builds the WebChromeClient that ends the loading dialog, shows native confirm dialogs and
     * keeps the title stack in step with page titles.
     */
    private WebChromeClient initChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Message 1 dismisses the loading dialog that message 0 showed; intermediate
                // progress values are ignored.
                if (newProgress == 100) {// 加载完成
                    uiHandler.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.d(this, "onJsAlert");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                LogUtil.d(this, "onJsConfirm");
                // Replaces the page's confirm() with a native dialog. Returning true tells the
                // WebView that this code will settle the result.
                AlertDialog.Builder b2 = new AlertDialog.Builder(YoulunTouristWebActivity.this).setTitle(R.string.prompt).setMessage(message).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // Not cancelable, so the dialog closes only through its two buttons, and each
                // button answers the page's JsResult.
                b2.setCancelable(false);
                b2.create();
                b2.show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtil.d(this, "onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the part before the first underscore of the trimmed title; for example,
                // "Order Info_Site" gives "Order Info". A title that starts with '_' gives an
                // empty string.
                String pageTitle = title.trim().split("_")[0];
                if (pageTitle.contains("合同模板展示页")) {//合同模板的时候改中文名称展示
                    pageTitle = "旅游合同";
                }
                if (!TextUtils.isEmpty(pageTitle)) {
                    //最长不超过13个字符
                    if (pageTitle.length() > 13) {
                        // Cut to 13 characters plus "...", so the shown text is at most 16
                        // characters.
                        pageTitle = pageTitle.substring(0, 13) + "...";
                    }
                } else {
                    // An empty title still gets an entry: a placeholder that updateTitle shows as
                    // blank. This keeps one stack entry per received title for handleBackPress to
                    // pop.
                    pageTitle = "空标题";
                }
                pageTitles.add(pageTitle);
                updateTitle();
                // Reports the whole trail on each new title, so the reported string grows by one
                // step per page.
                reportPageTrail(pageTitles);
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps these dialogs from staying attached to a window that is
        // leaving the screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        WebViewUtil.destroy(webView);
        if (pendingWebView != null) {
            pendingWebView.removeAllViews();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the "from" extra, which must be present. A caller arriving at step one passes null
        // to the base class in place of the tourist page group string.
        if (getIntent().getStringExtra("from").contains("订单第一步")) {//-》订单第一步进来
            super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        } else {
            super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_group_tourist_page));
        }
        setContentView(R.layout.product_detail_web);
        initHandler();
        // For example, "Home->List->订单第一步" becomes "Home->List"; a path without that suffix is
        // kept as it is.
        fromPage = gaPtahString.replace("->订单第一步", "");
        webUrl = getIntent().getExtras().getString("url");
        comeFrom = getIntent().getStringExtra("ComeFrom");
        if (TextUtils.isEmpty(comeFrom)) {
            comeFrom = "normal";
        }
        // The start URL first loses its source parameter through stripSourceParam and is then
        // signed. This signed form is what webUrl holds for later reloads.
        webUrl = WebCookieHelper.stripSourceParam(webUrl);
        webUrl = WebCookieHelper.buildSignedUrl(webUrl, YoulunTouristWebActivity.this, comeFrom);
        // Order matters here. initHandler must already have created uiHandler, and setupPage
        // assigns webView and installs the clients that appendUserAgent and loadUrlInWebView rely
        // on.
        setupPage(webUrl);
        appendUserAgent();
        setCookies(webUrl);
        loadUrlInWebView(webView, webUrl);
    }

    /**
     * Writes the login cookies for url before a full load: once in onCreate, and again after a
     * login returns in onActivityResult.
     */
    private void setCookies(String url) {
        // createInstance must come before the CookieSyncManager.getInstance call below, which
        // otherwise has no instance to return.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (UserInfoCheckUtil.ifLogin(context)) {
            SharedPreferences mPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            String saveuserId = mPreferences.getString("uzaiId", "0");
            token = mPreferences.getString("token", "");
            // For example, user id 42 with token t gives "userId=42&token=t&phoneVersion="
            // followed by the app version name. When logged out, the id is 0 and the token is
            // empty.
            cookieParams = "userId=" + saveuserId + "&token=" + token + "&phoneVersion=" + ScreenUtil.getInstance().getVersionName(context);
        } else {
            cookieParams = "userId=0&token=&phoneVersion=" + ScreenUtil.getInstance().getVersionName(context);
        }
        // Sets a domain cookie and then two named cookies on the same url. The sync at the end
        // pushes them to storage before the load.
        cookieManager.setCookie(url, "domain=.tourapp.example");
        cookieManager.setCookie(url, "appUser=" + cookieParams);
        cookieManager.setCookie(url, "uzmSource=android");
        CookieSyncManager.getInstance().sync();
        LogUtil.i(tag, "cookie set:>>>>>>>" + url);
    }

    /**
     * Sets the initial title from the URL, wires the title bar buttons, and configures webView
     * with JavaScript and both clients. It must run before any method that touches webView.
     */
    public void setupPage(String url) {
        LogUtil.d(this, "URL:" + url);
        pushFlag = getIntent().getStringExtra("push_flag");
        titleView = findViewById(R.id.middleTitle);
        // Only the first matching pattern applies; the default is the detail title.
        if (url.contains("People") || url.contains("Room")) {
            titleView.setText(getString(R.string.title_room_desc));
        } else if (url.contains("type=zheng") && url.contains("m_cruise_two")) {
            titleView.setText(getString(R.string.title_complete_info_text));
        } else if (url.contains("type=zheng") && url.contains("m_cruise_three")) {
            titleView.setText(getString(R.string.title_order_pay_text));
            // Entering directly at step three in the zheng form sets fromOrderDetail. That flag
            // sends the post-payment dialogs to OrderDetailNewActivity instead of the order list.
            fromOrderDetail = true;
        } else if (url.contains("m_cruise_one")) {
            titleView.setText(getString(R.string.title_create_order_text));
        } else {
            titleView.setText(getString(R.string.detail_title));
        }
        // A push_flag extra hides the right title button; handleBackPress also treats the push
        // case separately.
        if (!TextUtils.isEmpty(pushFlag)) {
            findViewById(R.id.right_btn).setVisibility(View.GONE);
        } else {
            TitleBarHelper.setupRightButton(mthis);
        }
        Button btnBack = findViewById(R.id.left_btn);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        Button btnHome = findViewById(R.id.right_home_btn);
        btnHome.setVisibility(View.VISIBLE);
        btnHome.setOnClickListener(this);
        webView = findViewById(R.id.shared_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript must stay on: the picked contact is delivered to the page by a javascript:
        // URL that calls setPhoneList.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webViewClient = initWebViewClient();
        NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        chromeClient = initChromeClient();
        webView.setWebChromeClient(chromeClient);
        new TitleBarHelper(this).init(this);
    }

    /**
     * Clears ifRutrnMyUzaiPage before the login check. While that flag is true, uiHandler message
     * 0 loads without showing the loading dialog.
     */
    final void goToLogin() {
        mBaseApplicate.ifRutrnMyUzaiPage = false;
        UserInfoCheckUtil.checkLogin(YoulunTouristWebActivity.this, null, 0, null, fromPage + "->登录页");
    }

    /**
     * Shows the top of the title stack, mapping the empty-title placeholder back to blank. An
     * empty stack clears the title.
     */
    private void updateTitle() {
        if (pageTitles.size() > 0) {
            String title = pageTitles.get(pageTitles.size() - 1);
            if (title.equals("空标题")) {
                title = "";
            }
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    /**
     * Reached from the "type=yi" step-four URL. It shows the success toast, opens the unpaid order
     * list (orderListType 1, TravelType 100), submits analytics and closes this screen.
     */
    final void gotoOrderList() {
        ToastUtil.showToast(context, getString(R.string.tip_create_order_success));
        Intent intent = new Intent(context, OrderListNewActivity.class);
        intent.putExtra("orderListType", 1);
        intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_order_dfk_list_page));
        intent.putExtra("TravelType", 100);
        startActivity(intent);
        submitGAData();
        finish();
    }

    /**
     * Decodes the whole URL, takes the text after the first '?', splits it on '&' and strips each
     * known key. For example, "?pname=Trip&nums=2&orderid=88&IsUtour=1&IsSSL=0" sets productName
     * "Trip", nums "2", orderId "88", isUtour 1 and isSsl 0.
     */
    final void parseOrderParams(String url) {
        String decodeStr = URLDecoder.decode(url);
        int index = decodeStr.indexOf("?");
        decodeStr = decodeStr.substring(index + 1);
        String[] queryParams = decodeStr.split("&");
        for (String params : queryParams) {
            // Matching uses contains rather than an exact key, and every if is tested. So a pair
            // whose text holds several key names updates several fields, and fields missing from
            // the URL keep their earlier values.
            if (params.contains("pname")) {
                productName = params.replace("pname=", "");
            }
            if (params.contains("nums")) {
                nums = params.replace("nums=", "");
            }
            if (params.contains("prepayment")) {
                prepaymentAmount = params.replace("prepayment=", "");
            }
            if (params.contains("orderid")) {
                orderId = params.replace("orderid=", "");
            }
            if (params.contains("ordercode")) {
                orderCode = params.replace("ordercode=", "");
            }
            if (params.contains("IsUtour")) {
                // IsUtour and IsSSL must be integers; otherwise Integer.valueOf throws
                // NumberFormatException.
                isUtour = Integer.valueOf(params.replace("IsUtour=", ""));
            }
            if (params.contains("IsSSL")) {
                isSsl = Integer.valueOf(params.replace("IsSSL=", ""));
            }
        }
    }

    /**
     * Back handling shared by the hardware back key and the left title button.
     */
    public void handleBackPress() {
        if (!TextUtils.isEmpty(pushFlag)) {
            // When the stack holds at most one activity and the application's recorded activity is
            // not in it, the splash screen is started first. Closing this screen then does not
            // leave the app without a screen.
            if (!AppManager.getInstance().containsActivity((Activity) mBaseApplicate.context) && AppManager.getInstance().activityStack.size() <= 1) {
                startActivity(new Intent(context, SplashScreenActivity.class));
            }
            finish();
        } else {
            final String currentUrl = webView.getUrl();
            // On a booking step, leaving asks for confirmation with a step-specific message
            // instead of going back in history.
            if (currentUrl != null && (currentUrl.contains("m_cruise_one") || currentUrl.contains("m_cruise_two") || currentUrl.contains("m_cruise_three"))) {
                String str = "";
                if (currentUrl.contains("m_cruise_one")) {
                    str = getString(R.string.order_cancel_tip_1);
                } else if (currentUrl.contains("m_cruise_two")) {
                    str = getString(R.string.order_cancel_tip_2);
                } else if (currentUrl.contains("m_cruise_three")) {
                    str = getString(R.string.order_cancel_tip_3);
                }
                AlertDialog.Builder b2 = new AlertDialog.Builder(this);
                b2.setTitle(getString(R.string.prompt));
                b2.setMessage(str);
                b2.setCancelable(false);
                b2.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // After confirming on step two or three, the unpaid order list opens
                        // (TravelType 1) before this screen closes. On step one, the screen just
                        // closes.
                        if (currentUrl.contains("m_cruise_two") || currentUrl.contains("m_cruise_three")) {
                            Intent intent = new Intent(context, OrderListNewActivity.class);
                            intent.putExtra("orderListType", 1);
                            intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_order_dfk_list_page));
                            intent.putExtra("TravelType", 1);
                            startActivity(intent);
                            submitGAData();
                        }
                        finish();
                    }
                });
                b2.setNegativeButton(getString(R.string.login_cancle), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                b2.show();
            } else if (webView.canGoBack()) {
                webView.goBack();
                if (pageTitles.size() > 0) {
                    pageTitles.remove(pageTitles.size() - 1);
                    updateTitle();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Never loads directly. It records the target WebView and posts message 0 with the URL to
     * uiHandler, which shows the loading dialog and formats the URL. With no network, only a toast
     * is shown and nothing loads.
     */
    public void loadUrlInWebView(WebView wv, String url) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            LogUtil.d(this, "Load Url==>>>" + url);
            pendingWebView = wv;
            Message msg = new Message();
            msg.what = 0;
            msg.obj = url;
            uiHandler.sendMessage(msg);
        } else {
            ToastUtil.showToast(context, getString(R.string.tip_network_invalidate));
        }
    }

    /**
     * Consumes the back key and routes it to handleBackPress; every other key goes to the default
     * handling. Both back-key branches end in the same call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;

        if (backPressedOnce) {
            backPressedOnce = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleBackPress();
                return b;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        // Click handling is bracketed by the trace engine's enter and exit calls; both title
        // buttons pass through here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_btn:
                if (backPressedOnce) {
                    backPressedOnce = false;
                    handleBackPress();
                } else {
                    handleBackPress();
                }
                break;
            case R.id.right_home_btn:
                // Returns to the home screen and sets global flags so that the home screen selects
                // its first tab.
                AppManager.getInstance().backToHome();
                AppConfig.isBackHome = true;
                AppConfig.homeTabIndex = 0;
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens the pay method dialog with isUtour as its PayType extra. The choice comes back in
     * onActivityResult under requestCode 2.
     */
    protected void startPayDialog(int isUtour) {
        Intent dialogIntent = new Intent(YoulunTouristWebActivity.this, PayDialogActivity.class);
        dialogIntent.putExtra("PayType", isUtour);
        startActivityForResult(dialogIntent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode first. RESULT_OK is then split by requestCode, code 20 closes
        // to the order list whichever request returned, and any other result code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Login return. With a pending redirect, webUrl is replaced by the signed
                // loginSucceedUrl; either way, cookies are rewritten for the new login and webUrl
                // reloads.
                if (requestCode == 0) {//登录结果处理
                    if (pendingLoginRedirect) {
                        pendingLoginRedirect = false;
                        appendUserAgent();
                        webUrl = WebCookieHelper.buildSignedUrl(loginSucceedUrl, context, comeFrom);
                    }
                    setCookies(webUrl);
                    loadUrlInWebView(webView, webUrl);
                } else if (requestCode == 0) {
                    setCookies(webUrl);
                } else if (requestCode == 3) {// 选择手机通讯人
                    // Contact pick return. It reads the first row of the picked contact and sends
                    // the phone and name to the page; a null data intent sends nothing.
                    if (data != null) {
                        Uri uri = data.getData();
                        String phoneNum = "";
                        String contacts = "";
                        Cursor cursor = null;
                        try {
                            // Any failure in the query or lookup is swallowed, leaving phone and
                            // name empty, and those empty values are still sent to the page. The
                            // cursor is closed in every case.
                            cursor = this.getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                String contactPhone = PayManager.getInstance().getContactInfo(cursor, this);
                                if (!TextUtils.isEmpty(contactPhone)) {
                                    // The text from getContactInfo is split on '&' into phone,
                                    // then name. For example, "123&Name" gives phoneNum "123" and
                                    // contacts "Name".
                                    phoneNum = contactPhone.split("&")[0];
                                    contacts = contactPhone.split("&")[1];
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Each value is escaped before being placed inside a double-quoted
                        // JavaScript string, so a quote or backslash in a contact name cannot end
                        // the string early.
                        String url = "javascript:setPhoneList(\"" + escapeJs(phoneSid) + "\",\"" + escapeJs(contacts) + "\",\"" + escapeJs(phoneNum) + "\")";
                        WebviewInstrumentation.loadUrl(webView, url);
                    }
                } else if (requestCode == 2) {
                    // Pay method return; data must be non-null. PayTypeStr is the id string of the
                    // pressed button and picks the payment route.
                    String payTypeStr = data.getStringExtra("PayTypeStr");
                    if ("bt_upay".equals(payTypeStr)) {
                        PayManager.getInstance().uPay(this, orderId, prepaymentAmount, false);
                    } else if ("bt_union_pay".equals(payTypeStr)) {
                        // Reuses a cached reply only if it holds a non-empty data value. Otherwise
                        // payType 3 is set and the config is requested, and responseCallback
                        // starts the payment when the reply arrives.
                        if (unionPayConfig == null || unionPayConfig.getData() == null || unionPayConfig.getData().length() <= 0) {
                            payType = 3;
                            requestPayConfig(isUtour, isSsl, false, Long.valueOf(orderId));
                        } else {
                            startUnionPay(this, unionPayConfig.getData(), "00");
                        }
                    } else if ("bt_alipay".equals(payTypeStr)) {
                        if (alipayConfig == null || TextUtils.isEmpty(alipayConfig.getData())) {
                            payType = 2;
                            requestPayConfig(isUtour, isSsl, false, Long.valueOf(orderId));
                        } else {
                            String orderParam = alipayConfig.getData();
                            // Backslashes are removed from the order string before it goes to
                            // aliPay; responseCallback strips a fresh reply the same way.
                            orderParam = orderParam.replace("\\", "");
                            payTask = PayManager.getInstance().aliPay(mthis, orderParam, payHandler);
                        }
                    } else if ("bt_credit_card_pay".equals(payTypeStr)) {
                        PayManager.getInstance().creditCardPay(this, orderId, false);
                    } else if ("bt_ccb_pay".equals(payTypeStr)) {
                        PayManager.getInstance().ccbPay(this, orderId, false);
                    } else if ("bt_cashpay".equals(payTypeStr)) {
                        PayManager.getInstance().cashPay(this, orderId, false);
                    } else if ("bt_weixinpay".equals(payTypeStr)) {
                        // Here only the presence of the parsed config object is checked, not its
                        // content.
                        if (weixinConfig == null) {
                            payType = 1;
                            requestPayConfig(isUtour, isSsl, false, Long.valueOf(orderId));
                        } else {
                            PayManager.getInstance().weixinPay(YoulunTouristWebActivity.this, productName, prepaymentAmount, orderId, "",
                                    orderCode, payHandler,
                                    false,
                                    weixinConfig);
                        }
                    } else if ("bt_zhaohangpay".equals(payTypeStr)) {
                        // bankPay receives orderId as a long and a method code: 5 for this button
                        // and 6 for the next.
                        PayManager.getInstance().bankPay(YoulunTouristWebActivity.this, isUtour, false, Long.valueOf(orderId), 5);
                    } else if ("bt_zhonghangpay".equals(payTypeStr)) {
                        PayManager.getInstance().bankPay(YoulunTouristWebActivity.this, isUtour, false, Long.valueOf(orderId), 6);
                    }
                } else if (requestCode == 4 || requestCode == 1 || requestCode == 5) {
                    // These request codes all end the same way: mark the payment as done, ask the
                    // order list to reload, open the order detail and close.
                    mBaseApplicate.payFlag = true;
                    OrderListNewActivity.needReload = true;
                    startActivity(new Intent(context, OrderDetailNewActivity.class));
                    finish();
                } else if (requestCode == 10) {
                    // Reads pay_result case-insensitively. Success marks the payment done, fail
                    // and cancel leave the flag cleared, and a missing data intent counts as
                    // failure. Any other value leaves an empty message.
                    String payStr = "";
                    mBaseApplicate.payFlag = false;
                    if (data == null) {
                        payStr = "支付失败！";
                    } else {
                        Bundle bundle_1 = data.getExtras();
                        String payResultStr = bundle_1.getString("pay_result");
                        if (payResultStr.equalsIgnoreCase("success")) {
                            payStr = "支付成功！";
                            mBaseApplicate.payFlag = true;
                            OrderListNewActivity.needReload = true;
                        } else if (payResultStr.equalsIgnoreCase("fail")) {
                            payStr = "支付失败！";
                        } else if (payResultStr.equalsIgnoreCase("cancel")) {
                            payStr = "用户取消了支付";
                        }
                    }

                    BaseHelper.showDialog(YoulunTouristWebActivity.this,
                            "提示",
                            payStr,
                            R.drawable.infoicon,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface v, int which) {
                                    // Closing the dialog goes to the full order list, or to the
                                    // order detail when setupPage set fromOrderDetail. Both paths
                                    // close this screen.
                                    if (!fromOrderDetail) {
                                        Intent intent = new Intent(context, OrderListNewActivity.class);
                                        intent.putExtra("orderListType", 0);
                                        intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
                                        intent.putExtra("TravelType", 100);
                                        startActivity(intent);
                                    } else {
                                        mBaseApplicate.payFlag = true;
                                        OrderListNewActivity.needReload = true;
                                        startActivity(new Intent(YoulunTouristWebActivity.this, OrderDetailNewActivity.class));
                                    }
                                    finish();
                                }

                            });
                }
                break;
            // Result code 20 clears the payment flag and opens the full order list, regardless of
            // which request returned.
            case 20:
                mBaseApplicate.payFlag = false;
                Intent intent_4 = new Intent(context, OrderListNewActivity.class);
                intent_4.putExtra("orderListType", 0);
                intent_4.putExtra("TravelType", 100);
                startActivity(intent_4);
                finish();
                break;
        }
    }

    // 转义后放入 javascript 字符串参数
    private static String escapeJs(String value) {
        // Returns an empty string for null, so callers always get text to place inside the quotes.
        if (value == null) {
            return "";
        }
        // Backslashes are doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would itself be doubled. For example, a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Builds a pay config request for the current payType from the common device fields, attaches
     * a DES-encrypted token, encrypts the JSON body and sends it. The reply goes to
     * responseCallback.
     */
    private void requestPayConfig(int isUtour, int isSsl, boolean isCurrenseys, long orderId) {
        if (NetworkUtil.isWifiConnected(this) ||
                NetworkUtil.isMobileConnected(this)) {
            // Shows the loading dialog. responseCallback sends message 1 to dismiss it on every
            // reply, and the catch below does the same on a local failure.
            uiHandler.sendEmptyMessage(3);
            PayConfigYinlianRequest request = new PayConfigYinlianRequest();
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(mthis);
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());

            //付款方式
            request.setPayType(payType);
            request.setIsUtour(isUtour != 0);
            // A 14-digit timestamp, year through seconds. It starts the token source and is also
            // sent as the request's timestamp.
            String rightNow = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));

            String outOrderCode = null;
            // Puts prefix 02 or 01 before the order id; for example, orderId 88 with isCurrenseys
            // false gives "0188". Every caller in this class passes false.
            if (isCurrenseys) {
                outOrderCode = "02" + orderId;
            } else {
                outOrderCode = "01" + orderId;
            }
            request.setOutOrderCode(outOrderCode);

            // The token source concatenates, without separators, the timestamp, the five device
            // fields, payType, the isUtour boolean as "true" or "false", and outOrderCode. For
            // example, payType 3 with isUtour 1 and order 88 ends in "3true0188".
            String token_Sorce = rightNow + field.getClientSource() + field.getPhoneID() + ""
                    + field.getPhoneType() + field.getPhoneVersion() + field.getStartCity()
                    + payType + (isUtour != 0) + outOrderCode;
            request.setTimestamp(rightNow);
            Message msg = new Message();
            try {
                // getBytes and the encryption can throw. Any failure goes to the catch, which
                // shows the error dialog without sending a request.
                request.setToken(DesCipher.desEncrypt(token_Sorce.getBytes("UTF-8"), "<DES_KEY>"));
                Gson gson = new Gson();

                String jsonString = NBSGsonInstrumentation.toJson(gson, request);

                // The flag given to Plugin is true only when isSsl is 1.
                IHttpIsNoSSLPayConfig requestClient = Plugin.getPayConfigIsNoSSLHttp(mthis, isSsl == 1 ? true : false);
                requestClient.getPayConfig(responseCallback, DesCipher.desEncrypt(jsonString.getBytes("UTF-8"),
                        "<DES_KEY>"));
            } catch (Exception e) {
                // Message 1 first hides the loading dialog, then message 2 hands the exception to
                // ExceptionUtil for the error dialog.
                uiHandler.sendEmptyMessage(1);
                msg.obj = e;
                msg.what = 2;
                uiHandler.sendMessage(msg);
            }

        } else {
            ToastUtil.showLongToast(this, getResources().getString(R.string.check_net));
        }
    }

    /**
     * Receives the encrypted pay config reply. It decrypts the reply with DesCipher, parses it
     * according to payType and, on success, starts the chosen payment at once.
     */
    IDataEvent<String> responseCallback = new IDataEvent<String>() {

        @Override
        public void onProcessFinish(int loadId, String result) {
            Object obj = result;
            handleResponse(loadId, (String) obj);
        }

        public void handleResponse(int loadId, String result) {
            try {
                // Dismissing first means the loading dialog closes whatever the outcome below.
                uiHandler.sendEmptyMessage(1);
                if (result != null && result.length() > 0) {
                    String description = DesCipher.desDecryptFixedKey(result);
                    LogUtil.d(this, "RECEIVE JSONSting =>>" + description);

                    // payType is read now, not when the request was made, so it must still hold
                    // the value set in the pay dialog branch.
                    switch (payType) {
                        case 1:
                            // 微信
                            unionPayConfig = JSON.parseObject(description,
                                    OrderPayConfigYinlianReceive.class);
                            // payType 1 parses the envelope with the same class as payType 3, and
                            // respCode "0000" marks success. Its data is itself JSON for
                            // OrderWeiXinConfigInfoNewDTO; after backslashes are removed, it is
                            // cached in weixinConfig and passed to weixinPay.
                            if (unionPayConfig != null && unionPayConfig.getRespCode().equals("0000")) {
                                if (!TextUtils.isEmpty(unionPayConfig.getData())) {
                                    String data = unionPayConfig.getData();
                                    weixinConfig = JSON.parseObject(data.replace("\\", ""),
                                            OrderWeiXinConfigInfoNewDTO.class);
                                    if (weixinConfig != null) {
                                        PayManager.getInstance().weixinPay(mthis, productName, prepaymentAmount, orderId, "", orderCode, payHandler, false,
                                                weixinConfig);
                                    } else {
                                        weixinConfig = null;
                                        ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                    }
                                } else {
                                    // Clearing the cached reply means the next tap on this method
                                    // requests the config again.
                                    unionPayConfig = null;
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                }
                            } else {
                                if (unionPayConfig != null) {
                                    String msg = unionPayConfig.getMessage();
                                    // Appending "" turns a null message into the text "null"
                                    // instead of passing null to the toast.
                                    msg = msg + "";
                                    ToastUtil.showLongToast(context, msg);
                                } else {
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                }
                                unionPayConfig = null;
                            }
                            break;
                        case 2:
                            // 支付宝
                            alipayConfig = JSON.parseObject(description,
                                    OrderPayConfigZhifubaoReceive.class);
                            // payType 2: on "0000" with non-empty data, the backslash-stripped
                            // data goes to aliPay, whose result reaches payHandler.
                            if (alipayConfig != null && alipayConfig.getRespCode().equals("0000")) {
                                if (!TextUtils.isEmpty(alipayConfig.getData())) {
                                    String orderParam = alipayConfig.getData();
                                    orderParam = orderParam.replace("\\", "");
                                    payTask = PayManager.getInstance().aliPay(mthis, orderParam, payHandler);
                                } else {
                                    alipayConfig = null;
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                }
                            } else {
                                if (alipayConfig != null) {
                                    String msg = alipayConfig.getMessage();
                                    msg = msg + "";
                                    ToastUtil.showLongToast(context, msg);
                                } else {
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                }
                                alipayConfig = null;
                            }
                            break;
                        case 3:
                            // 银联支付
                            unionPayConfig = JSON.parseObject(description,
                                    OrderPayConfigYinlianReceive.class);
                            if (unionPayConfig != null && unionPayConfig.getRespCode().equals("0000")) {
                                if (!TextUtils.isEmpty(unionPayConfig.getData())) {
                                    // payType 3: the data string is handed to startUnionPay in
                                    // mode "00".
                                    startUnionPay(mthis, unionPayConfig.getData(), "00");
                                } else {
                                    unionPayConfig = null;
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                }
                            } else {
                                if (unionPayConfig != null) {
                                    String msg = unionPayConfig.getMessage();
                                    msg = msg + "";
                                    ToastUtil.showLongToast(context, msg);
                                } else {
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                                }
                                unionPayConfig = null;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty or null reply clears the cache for the current payType and shows
                    // the retry toast; any other payType does nothing.
                    switch (payType) {
                        case 1:
                            unionPayConfig = null;
                            ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                            break;
                        case 2:
                            alipayConfig = null;
                            ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                            break;
                        case 3:
                            unionPayConfig = null;
                            ToastUtil.showLongToast(YoulunTouristWebActivity.this, "获取支付信息失败，请重试！");
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Parse or payment errors reach the error dialog through message 2, after the
                // loading dialog is hidden.
                uiHandler.sendEmptyMessage(1);
                Message msg = new Message();
                msg.obj = e;
                msg.what = 2;
                uiHandler.sendMessage(msg);

                LogUtil.d(context, e.toString());
            }
        }
    };
    /**
     * Receives payment results for the handler passed to aliPay and weixinPay. Only message 1 is
     * handled, with msg.obj as the result string.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String jsonString = (String) msg.obj;
                LogUtil.d(this, jsonString);
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        String payErrorStr = "";
                        try {
                            // PayResult parses the result string. resultStatus 9000 shows success,
                            // 8000 only shows a pending toast with no navigation, and any other
                            // code shows a failure dialog.
                            PayResult payResult_Alipay = new PayResult((String) msg.obj);
                            // 支付结果返回码
                            String resultStatus = payResult_Alipay.getResultStatus();
                            LogUtil.d(context, "交易状态码：" + resultStatus);
                            // 9000 代表支付成功
                            if (resultStatus.equals("9000")) {
                                payErrorStr = "支付成功。";

                                BaseHelper.showDialog(YoulunTouristWebActivity.this,
                                        "提示",
                                        payErrorStr,
                                        R.drawable.infoicon,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface v, int which) {
                                                // Success marks the payment done and asks the order
                                                // list to reload, then goes to the full order list
                                                // or, when fromOrderDetail is set, to the order
                                                // detail.
                                                mBaseApplicate.payFlag = true;
                                                OrderListNewActivity.needReload = true;
                                                if (!fromOrderDetail) {
                                                    Intent intent = new Intent(context, OrderListNewActivity.class);
                                                    intent.putExtra("orderListType", 0);
                                                    intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
                                                    intent.putExtra("TravelType", 100);
                                                    startActivity(intent);
                                                } else {
                                                    mBaseApplicate.payFlag = true;
                                                    OrderListNewActivity.needReload = true;
                                                    startActivity(new Intent(YoulunTouristWebActivity.this, OrderDetailNewActivity.class));
                                                }
                                                finish();
                                            }
                                        });
                            } else {
                                // 8000 代表支付结果确认中
                                if (TextUtils.equals(resultStatus, "8000")) {
                                    ToastUtil.showLongToast(YoulunTouristWebActivity.this, "支付结果确认中");
                                } else {
                                    // 其他值为支付失败
                                    payErrorStr = "支付失败。";
                                    BaseHelper.showDialog(YoulunTouristWebActivity.this,
                                            "提示",
                                            payErrorStr,
                                            R.drawable.infoicon,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface v, int which) {
                                                    // On failure, the flag is cleared. This list intent
                                                    // carries no orderListType, while the success path
                                                    // passes 0.
                                                    mBaseApplicate.payFlag = false;
                                                    if (!fromOrderDetail) {
                                                        Intent intent = new Intent(context, OrderListNewActivity.class);
                                                        intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
                                                        intent.putExtra("TravelType", 100);
                                                        startActivity(intent);
                                                    } else {
                                                        mBaseApplicate.payFlag = true;
                                                        OrderListNewActivity.needReload = true;
                                                        startActivity(new Intent(YoulunTouristWebActivity.this, OrderDetailNewActivity.class));
                                                    }
                                                    finish();
                                                }
                                            }
                                    );
                                }
                            }
                        } catch (Exception e) {
                            // If the string cannot be parsed, the raw result string is shown in a
                            // dialog whose button has no action.
                            e.printStackTrace();
                            BaseHelper.showDialog(YoulunTouristWebActivity.this,
                                    "提示",
                                    jsonString,
                                    R.drawable.infoicon,
                                    null);
                        }

                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                // A msg.obj that is not a String fails the cast at the top and is only printed
                // here.
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts the union payment control with the transaction number tn and an environment mode;
     * this class always passes "00".
     */
    public void startUnionPay(Activity activity, String tn, String Environments) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, Environments);
    }

    /**
     * Positive button of the call confirm dialog. It asks for phone state and call permissions and
     * places the call only when both are granted.
     */
    DialogInterface.OnClickListener callDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface v, int which) {
            new RxPermissions(YoulunTouristWebActivity.this)
                    .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
                    .subscribe(callPermissionRx -> onCallPermission(callPermissionRx));
        }

        final void onCallPermission(Boolean granted) {
            if (granted) {
                // Dials the fixed number directly with ACTION_CALL, then records the call through
                // CallLogHelper; a recording error is only printed.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567")));
                CallLogHelper callLogHelper = new CallLogHelper();
                try {
                    callLogHelper.record(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showLongToast(context, "请同意我们的权限，才能提供服务");
            }
        }
    };

    /**
     * Adds the app tag and its version name to the WebView user agent. The contains check keeps
     * repeated calls from adding the tag twice.
     */
    public void appendUserAgent() {
        WebSettings settings = webView.getSettings();
        String agent = settings.getUserAgentString();
        String uzaiAgent = " tourapp/" + ScreenUtil.getInstance().getVersionName(context) + "(android; extension txt; extension txt)";
        if (!agent.contains(uzaiAgent)) {
            agent = agent + uzaiAgent;
        }
        settings.setUserAgentString(agent);
    }

    /**
     * Creates uiHandler on the main thread during onCreate. It drives loads, loading dialogs and
     * error dialogs through its message codes.
     */
    private void initHandler() {
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    switch (msg.what) {
                        case 0:
                            // Message 0 closes any loading dialog still showing before opening a
                            // new one, so dialogs do not stack. No dialog is shown while
                            // ifRutrnMyUzaiPage is true or the activity is finishing.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (!mBaseApplicate.ifRutrnMyUzaiPage && !isFinishing()) {
                                loadingDialog = ToastUtil.showLoadingDialog(YoulunTouristWebActivity.this);
                            }
                            // 处理url后再加载
                            WebView wv = pendingWebView;
                            ScreenUtil.getInstance();
                            String loadingUrl = msg.obj.toString();
                            // The URL goes through ScreenUtil.formatUrl before it loads into the
                            // WebView recorded in pendingWebView.
                            String resultUrl = ScreenUtil.getInstance().formatUrl(loadingUrl);
                            WebviewInstrumentation.loadUrl(wv, resultUrl);
                            break;
                        case 1:
                            if (loadingDialog != null) {
                                // Dismisses only while the activity is not finishing.
                                if (loadingDialog.isShowing() && context != null && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                            break;
                        // Message 2: ExceptionUtil builds the error dialog from the Exception in
                        // msg.obj. The dialog is kept in alertDialog so that onPause can dismiss
                        // it.
                        case 2:
                            if (msg.obj != null) {
                                alertDialog = ExceptionUtil.handleException((Exception) msg.obj, context,
                                        loadingDialog);
                            }
                            break;
                        // Message 3 replaces any showing loading dialog with a new one without the
                        // checks that message 0 makes.
                        case 3:
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = ToastUtil.showLoadingDialog(YoulunTouristWebActivity.this);
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Joins page titles with "->", leaving out the first one, and reports the result against the
     * caller's from path. For example, [A, B, C] reports "B->C", while a single title gives an
     * empty string and nothing is reported.
     */
    private void reportPageTrail(List<String> trailList) {
        //生成规则：订单第一步->订单第二步->订单第三步
        StringBuilder sb = new StringBuilder();
        // 跳过第一个标题
        for (int i = 0; i < trailList.size(); i++) {
            if (i > 0) {
                if (i != 1) {
                    sb.append("->");
                }
                sb.append(trailList.get(i));
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            //页面统计
            gaForProject(getIntent().getStringExtra("from"), sb.toString());
        }
    }

}
