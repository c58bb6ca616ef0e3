/*
 * Runs a multi-step ordering web page inside a WebView and connects it to native screens and
 * payment SDKs. webViewClient intercepts every navigation. It updates the title and step, opens
 * login or the contact picker, and closes the screen. On a payment URL it parses the order fields
 * from the query and opens PayDialogActivity. onActivityResult acts on the chosen method. Some
 * methods go straight to PayPublicUtil. Alipay, WeiXin and UnionPay first fetch an encrypted
 * configuration through asynLoadData or asynLoadYinlianPayData, cache it and then start the SDK.
 * Page loads and the progress dialog go through handler, and Alipay results come back through
 * mHandler.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.R;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigRequest;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderZhiFuBaoConfigInfoDTO;
import com.fennemex.app.domain.receive.OrderPayConfigReceive;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements OnClickListener only for the title bar's left button; the Back key takes the same
 * route through onKeyDown.
 */
public class OrderForWebActivity extends BaseForGAActivity implements  View.OnClickListener{
    private Context context = this;
    private WebView orderWebView, targetWebView;
    private TextView titleTextView;
    /**
     * Decoded configuration from the last successful Alipay/WeiXin config request. Later
     * selections reuse it. Every failed response sets it back to null, so the next selection asks
     * the server again.
     */
    private OrderPayConfigReceive orderPayConfigEncrypt;
    /**
     * Decoded UnionPay response whose getData() is the transaction number handed to
     * doStartUnionPayPlugin. It is cleared on failure in the same way as orderPayConfigEncrypt.
     */
    private OrderPayConfigYinlianReceive orderPayConfigYinlianEncrypt;
    private Dialog payDialog, dialog;
    private AlixPay alixPay;
    private AlertDialog builder ;
    /**
     * Order values filled by interceptedStrPro from the query of a "new_mobile_four?type=zheng"
     * URL. They stay null until such a URL has been intercepted, and every payment call after the
     * method picker reads them.
     */
    private String productName, prepayMent, orderID, sonOrderID, orderCode, number;
    /**
     * Parsed from the "IsUtour" query pair; any nonzero value is sent as true in both config
     * requests and their tokens.
     */
    private int isUtour;
    /**
     * Set to true only in initView, when the starting URL is a step-three page. After a main-order
     * payment it sends the user to OrderDetailActivity instead of the order list.
     */
    private boolean orderDetailsJumpFlag = false;
    private boolean backFlag = false;
    /**
     * One of "touch_one", "touch_two" or "touch_three", following the page the WebView is on.
     * confirmExit reads it to choose the cancel warning.
     */
    private String  stepsStatus = "touch_one";
    private final int REQUEST_CONTACT = 3;
    /**
     * Text after the last "=" of a contact-picker URL. It is passed back unchanged as the first
     * argument of setPhoneList, so the page receives it along with the picked contact.
     */
    String sid = "";
    String token, loginCookie;
    long userid;
    String requestStr;
    private boolean isSonOrder = false;
    private int position;// 点击项的内部position
    /**
     * Parsed from the "IsSSL" query pair; the config requests pass whether it equals 1 to
     * Plugin.getPayConfigIsNoSSLHttp.
     */
    private int isSSL = 0;
    /**
     * Starting address after CookieUtil.getWebviewUrl rewrote it; it is reloaded with fresh
     * cookies when request code 0 returns RESULT_OK.
     */
    String url;
    private int payType = 0;//0--支付宝， 1--微信

    /**
     * Runs view work on the thread that built the activity. Message 0 shows the progress dialog
     * and loads message.obj into targetWebView. Message 1 hides the dialog, 2 turns an Exception
     * into an error dialog, and 3 only shows the dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (message.what) {
                    case 0:
                        if (dialog != null) {dialog.show();}
                        // targetWebView is read when the message is handled, so loadUrl must
                        // assign it before sending message 0.
                        targetWebView.loadUrl(message.obj.toString());
                        break;
                    case 1:
                        if (dialog != null) {dialog.hide();}
                        break;
                    case 2:
                        if (message.obj != null) {
                            // The returned dialog is kept so onDestroy can dismiss it.
                            builder = CatchExceptionUtils.catchExceptions((Exception) message.obj, context, dialog);
                        }
                        break;
                    case 3:
                        if (dialog != null) {dialog.show();}
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.uzai_shared);

        isSonOrder = getIntent().getBooleanExtra("isSonOrder", false);
        // The incoming URL is rewritten once here, so initView's step checks and the first load
        // both see the same address.
        url = CookieUtil.getWebviewUrl(getIntent().getStringExtra("URL"), this, "normal");
        position = getIntent().getIntExtra("position", 0);
        // initView must come first: it creates orderWebView and the progress dialog that message 0
        // uses.
        initView(url);
        // Cookies are written before the first load is queued, so the first request carries them.
        CookieUtil.setCookie(url, context, false);

        loadUrl(orderWebView, url);
    }

    public void initView(String url) {
        titleTextView = (TextView) findViewById(R.id.middleTitle);
        // Example: ".../touch_cookie?step=touch_two" or any URL holding "proc_two" selects step
        // two. A URL holding neither the two nor the three markers keeps "touch_one" and the
        // create-order title.
        if ((url.contains("/touch_cookie") && url.contains("touch_two")) ||
                url.contains("proc_two")) {
            stepsStatus = "touch_two";
            titleTextView.setText(getString(R.string.title_complete_info_text));
        } else if ((url.contains("/touch_cookie") && url.contains("touch_three")) ||
                url.contains("proc_three")) {
            stepsStatus = "touch_three";
            titleTextView.setText(getString(R.string.title_order_pay_text));
            orderDetailsJumpFlag = true;
        } else {
            titleTextView.setText(getString(R.string.title_create_order_text));
        }
        // This check is separate from the chain above, so it only records the first-step event and
        // never changes the title.
        if (url.contains("touch_one") ||
                url.contains("wapproc_one")) {
            PhoneInfoUtil.getInstance().trackEventForGA("订购流程1_填写订单");
        }

        Button leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        orderWebView = (WebView) findViewById(R.id.shared_webview);
        // The order pages need JavaScript, and JS confirm dialogs are shown natively by
        // webChromeClient.
        orderWebView.getSettings().setJavaScriptEnabled(true);
        orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        /**
         * 处理WebView loads，截取URL，传值
         * */
        orderWebView.setWebViewClient(webViewClient);
        // The chrome client hides the progress dialog when a page reaches 100% and shows JS
        // confirm() as a native dialog.
        orderWebView.setWebChromeClient(webChromeClient);

        /**
         * 客户端异常恢复
         * */
        dialog = DialogUtil.buildDialogRecover(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When backFlag is set, the first Back press clears it and steps back in the WebView
        // history if there is one. Any other Back press asks confirmExit. Other keys go to the
        // base class.
        boolean handled = true;
        if (backFlag) {
            backFlag = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && orderWebView.canGoBack()) {
                orderWebView.goBack(); // goBack()表示返回WebView的上一页面
                return handled;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Picks a warning text that matches the current step and asks before leaving the order flow.
     * If stepsStatus matches none of the three values, the message is empty.
     */
    public void confirmExit() {
        String order_cancel_tip = "";
        if (stepsStatus.equals("touch_one")) {
            order_cancel_tip = getString(R.string.order_cancel_tip_1);
        } else if (stepsStatus.equals("touch_two")) {
            order_cancel_tip = getString(R.string.order_cancel_tip_2);
        } else if (stepsStatus.equals("touch_three")) {
            order_cancel_tip = getString(R.string.order_cancel_tip_3);
        }
        // 二次确认框
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getString(R.string.prompt));
        ad.setMessage(order_cancel_tip);
        ad.setCancelable(false);
        ad.setPositiveButton(getString(R.string.login_sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // A caller that started this screen with "CompleteInfoFlag" set gets
                        // RESULT_OK on exit; any other caller gets the default result.
                        if (getIntent().getBooleanExtra("CompleteInfoFlag", false)) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                });
        ad.setNegativeButton(getString(R.string.login_cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                return;
            }
        });
        ad.show();
    }

    /**
     * Does nothing but show a long toast when there is no network. Otherwise it routes the load
     * through handler message 0, so calls from WebView callbacks also run on the handler's thread.
     */
    public void loadUrl(WebView view, String url) {
        if (NetworkManageUtil.isNetworkAvailable(context)) {
            LogUtil.i(this, "Load Url==>>>" + url);
            // Remembers which WebView message 0 must load into.
            targetWebView = view;
            Message msg = new Message();
            msg.what = 0;
            msg.obj = url;
            handler.sendMessage(msg);
        } else {
            DialogUtil.toastForLong(context, getString(R.string.tip_network_invalidate));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                // Same logic as the Back key: a set backFlag means one step back in history,
                // otherwise the exit confirmation.
                if (backFlag) {
                    backFlag = false;
                    if (orderWebView.canGoBack()) {
                        orderWebView.goBack(); // goBack()表示返回WebView的上一页面
                    }
                } else {
                    confirmExit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code 2 sends the chosen method back to the requestCode == 2 branch of
     * onActivityResult as the "PayTypeStr" extra.
     */
    protected void paySelectDialog(int flag) {
        Intent intent = new Intent(OrderForWebActivity.this, PayDialogActivity.class);
        intent.putExtra("PayType", flag);
        startActivityForResult(intent, 2);
    }

    /**
     * Parses the query of a payment URL into the order fields. Example:
     * "...?pname=Trip&nums=2&prepayment=100&orderid=9_123_456&ordercode=ABC&IsUtour=1&IsSSL=0"
     * sets productName "Trip", number "2", prepayMent "100", orderCode "ABC", isUtour 1 and isSSL
     * 0. orderID is "9_123_456" for a main order, and "123" with sonOrderID "456" for a sub order.
     */
    private void interceptedStrPro(String url) {
        String decodeUrl = URLDecoder.decode(url);
        // The whole URL is decoded before splitting, so encoded values such as the product name
        // arrive readable. Without a "?", indexOf gives -1 and parsing starts at index 0.
        String[] keyValue = decodeUrl.substring(decodeUrl.indexOf("?") + 1).split("&");
        for (int i = 0; i < keyValue.length; i++) {
            // Matching uses contains, and there is no else, so every pair is tested against every
            // name. replace only strips the exact "name=" prefix.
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
                // For sub orders the orderid value must hold at least three "_"-separated parts.
                // The second part becomes orderID and the third becomes sonOrderID.
                if (isSonOrder) {
                    String[] orderInfo = orderID.split("_");
                    orderID = orderInfo[1];
                    sonOrderID = orderInfo[2];
                }
            }
            if (keyValue[i].contains("ordercode")) {
                orderCode = keyValue[i].replace("ordercode=", "");
            }
            if (keyValue[i].contains("IsUtour")) {
                // The value left after removing "IsUtour=" must be a decimal integer for
                // Integer.valueOf.
                isUtour = Integer.valueOf(keyValue[i].replace("IsUtour=", ""));
            }
            if (keyValue[i].contains("IsSSL")) {
                isSSL = Integer.valueOf(keyValue[i].replace("IsSSL=", ""));
            }
        }
    }

    /**
     * Called when the page reports an order that needs no online payment: it shows a success
     * toast, opens the order list with TravelType 100 and closes this screen.
     */
    private void orderCompleteJump() {
        DialogUtil.toastForLong(context, getString(R.string.tip_create_order_success));
        Intent intent = new Intent(context, ProductOrderListActivity.class);
        intent.putExtra("TravelType", 100);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled or failed results from any request fall through to
        // the base class.
        switch (resultCode) {
            case RESULT_OK:
                // Request code 0 reloads the starting URL after the cookies are rewritten, so the
                // page picks up the new state.
                if (requestCode == 0) {
                        CookieUtil.setCookie(url, context, false);

                        loadUrl(orderWebView, url);
                } else if (requestCode == 0 || requestCode == 1) {
                    mBaseApplicate.payFlag = true;
                    if(isSonOrder){
                        Intent intentForPay = new Intent(context, SubOrderPayActivity.class);
                        Bundle bundle = new Bundle(); //用来传递页面之间的信息
                        bundle.putInt("position", position);
                        intentForPay.putExtras(bundle);
                        setResult(RESULT_OK, intentForPay);
                    }else{
                        startActivity(new Intent(context, OrderDetailActivity.class));
                    }
                    finish();
                } else if (requestCode == 2) {    //2 - PayDialogActivity, 选择支付方式后

                   // PayDialogActivity names the chosen button; each branch below sends the order
                   // fields to the matching PayPublicUtil call or SDK start.
                   String payTypeStr = data.getStringExtra("PayTypeStr");
                    if("bt_upay".equals(payTypeStr)){//悠币支付
                        PayPublicUtil.getInstance().payForUCurrency(OrderForWebActivity.this, orderID, prepayMent, isSonOrder);
                    }else if("bt_union_pay".equals(payTypeStr)){//银联支付
                        // A UnionPay transaction number from an earlier request is reused; only
                        // without it does the code ask the server.
                        if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0){
                            doStartUnionPayPlugin(OrderForWebActivity.this, orderPayConfigYinlianEncrypt.getData(), "00");
                        } else{
                            // Sub orders send sonOrderID and main orders send orderID, each of
                            // which must parse as a long.
                            asynLoadYinlianPayData(isUtour, isSSL, isSonOrder, !isSonOrder ? Long.valueOf(orderID) : Long.valueOf(sonOrderID));
                        }
                    }else if("bt_alipay".equals(payTypeStr)){//支付宝支付
                        // Alipay starts at once when cached configuration exists; alixPay is kept
                        // so mHandler can close its progress indicator.
                        if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getConfigs() != null
                                && orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo() != null) {
                            alixPay = PayPublicUtil.getInstance().payForAlipay(OrderForWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, isSonOrder, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
                        } else {
                            // payType must be set before the request, because the event callback
                            // reads it to decide which SDK to start.
                            payType = 0;
                            asynLoadData(isUtour, isSSL);
                        }
                    }else if("bt_credit_card_pay".equals(payTypeStr)){//信用卡支付
                        PayPublicUtil.getInstance().orderPayForWeb(this, orderID, isSonOrder);
                    }else if("bt_billpay".equals(payTypeStr)){
                        PayPublicUtil.getInstance().payForBill(OrderForWebActivity.this, productName, number, prepayMent, orderID, orderCode,mBaseApplicate.bt_billpay, isSonOrder);
                    }else if("bt_ccb_pay".equals(payTypeStr)){//建信实时卡
                        PayPublicUtil.getInstance().orderCCBPayForWeb(this, orderID, isSonOrder);
                    }else if("bt_cashpay".equals(payTypeStr)){//线下支付
                        PayPublicUtil.getInstance().orderCashPayForWeb(this, orderID, isSonOrder);
                    }else if("bt_weixinpay".equals(payTypeStr)){//微信支付
                        if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getConfigs() != null &&
                                orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo() != null) {
                            PayPublicUtil.getInstance().payForWeiXinPay(OrderForWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, isSonOrder, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
                        } else {
                            // Same as for Alipay, but payType 1 makes the event callback start
                            // WeiXin payment instead.
                            payType = 1;
                            asynLoadData(isUtour, isSSL);
                        }
                    }
                } else if (requestCode == 3) {    //3 - 系统的联系人界面
                    // Result of the contact picker started with REQUEST_CONTACT from the "sid" URL
                    // branch.
                    if (data != null) {
                        Uri uri = data.getData();
                        // The cursor is moved to the first row before PayPublicUtil reads the
                        // contact's phone from it.
                        Cursor cursor = managedQuery(uri, null, null, null, null);
                        cursor.moveToFirst();
                        String phoneInfo = PayPublicUtil.getInstance().getContactPhone(cursor, OrderForWebActivity.this);
                        String moblie = "";
                        String username = "";
                        // The helper returns "name&number"; for example "A&123" gives username "A"
                        // and moblie "123". An empty result leaves both as empty strings.
                        if(!TextUtils.isEmpty(phoneInfo)) {
                            username = phoneInfo.split("&")[0];
                            moblie = phoneInfo.split("&")[1];
                        }
                        // 参数转为带转义的JS字符串
                        orderWebView.loadUrl("javascript:setPhoneList(" + JSON.toJSONString(sid) + "," + JSON.toJSONString(moblie) + "," + JSON.toJSONString(username) + ")");
                    } else {
                        return;
                    }
                } else if (requestCode == 4 || requestCode == 5) {
                    mBaseApplicate.payFlag = true;
                    if(isSonOrder){
                        Intent intentForPay = new Intent(context, SubOrderPayActivity.class);
                        Bundle bundle = new Bundle(); //用来传递页面之间的信息
                        bundle.putInt("position", position);
                        intentForPay.putExtras(bundle);
                        setResult(RESULT_OK, intentForPay);
                    }else{
                        startActivity(new Intent(context, OrderDetailActivity.class));
                    }
                    finish();
                } else if (requestCode == 10) { //10 - 银联支付结果
                    mBaseApplicate.payFlag = false;
                    String msg = "";
                    // 未返回数据时按支付失败处理
                    if (data == null) {
                        msg = "支付失败！";
                    } else {
                        String payResult = data.getExtras().getString("pay_result");
                        if (payResult.equalsIgnoreCase("success")) {
                            msg = "支付成功！";
                            mBaseApplicate.payFlag = true;
                        } else if (payResult.equalsIgnoreCase("fail")) {
                            msg = "支付失败！";
                        } else if (payResult.equalsIgnoreCase("cancel")) {
                            msg = "用户取消了支付";
                        }
                    }
                    BaseHelper.showDialog(OrderForWebActivity.this, "提示", msg, R.drawable.infoicon, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if(isSonOrder){
                                Intent intentForPay = new Intent(context, SubOrderPayActivity.class);
                                Bundle bundle = new Bundle(); //用来传递页面之间的信息
                                bundle.putInt("position", position);
                                intentForPay.putExtras(bundle);
                                setResult(RESULT_OK, intentForPay);
                            } else {
                                // Main orders go to the order list, unless the flow started on a
                                // step-three page, in which case they open the order details.
                                if (!orderDetailsJumpFlag) {
                                    Intent intent = new Intent(context, ProductOrderListActivity.class);
                                    intent.putExtra("TravelType", 100);
                                    startActivity(intent);
                                } else {
                                    mBaseApplicate.payFlag = true;
                                    startActivity(new Intent(OrderForWebActivity.this, OrderDetailActivity.class));
                                }
                            }
                            finish();
                        }
                    });
                }
                break;

            default:
                break;
        }
        // Every path reaches the base call except an empty contact result, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the view and order fields and dismisses dialogs before the base teardown. A
        // dialog still showing when the activity is destroyed would leak its window.
        orderWebView = null;
        targetWebView = null;
        titleTextView = null;
        if (dialog != null) dialog.dismiss();
        if (builder != null) {builder.dismiss(); builder = null;}
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }
        payDialog = null;
        productName = null;
        prepayMent = null;
        orderID = null;
        orderCode = null;
        number = null;
        alixPay = null;
        context = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Takes over every navigation. The first chain reacts to step, login and contact URLs. The
     * second chain handles the order-finish and payment URLs, and any other URL is loaded through
     * loadUrl.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Contact-picker URLs keep their exact form so the text after the last "=" stays
            // intact for sid.
            if (!url.contains("PhoneList?sid")) {
                url = CookieUtil.getWebviewUrl(url, OrderForWebActivity.this, "normal");
            }
            // Cookies are refreshed for each navigation only while a user is logged in.
            if (UserInfoCheckUtil.ifLogin(OrderForWebActivity.this)) {
                CookieUtil.setCookie(url, OrderForWebActivity.this, false);
            }
            // Login pages are never loaded in the WebView; the native login check runs instead.
            if (url.contains("/AppLogin")) {
                mBaseApplicate.ifRutrnMyUzaiPage = false;
                //用户登录
                UserInfoCheckUtil.checkLogin(OrderForWebActivity.this, null, 0, null, "ProductDetailWebActivity");
            } else if (url.contains("touch_two") || url.contains("proc_two")) {
                PhoneInfoUtil.getInstance().trackEventForGA("订购流程2_填写游客信息");
                stepsStatus = "touch_two";
                titleTextView.setText(getString(R.string.title_complete_info_text));
            } else if (url.contains("touch_three") || url.contains("proc_three")) {
                PhoneInfoUtil.getInstance().trackEventForGA("订购流程3_核对订单");
                titleTextView.setText(getString(R.string.title_order_pay_text));
                stepsStatus = "touch_three";
            } else if (url.contains("touch_one") || url.contains("wapproc_one")) {
                titleTextView.setText(getString(R.string.title_create_order_text));
            } else if (url.contains("sid")) {
                sid = url.substring(url.lastIndexOf("=") + 1);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CONTACT);
            }
            // This chain runs after the first one, so a step URL can still match one of these
            // cases.
            if (url.contains("new_mobile_four?type=yi")) {
                // 订单成功
                orderCompleteJump();
            } else if (url.contains("new_mobile_four?type=zheng")) {
                // The query is parsed before the picker opens, so every payment branch in
                // onActivityResult has the order fields.
                interceptedStrPro(url);
                paySelectDialog(1);
            } else if (url.contains("mobile_four/close")) {// 关闭
                finish();
            } else if (!url.contains("sid") && !url.contains("tel:") &&
                    !url.contains("/AppLogin")) {
                loadUrl(view, url);
            }
            // Always true, so the WebView never navigates by itself; every page load goes through
            // loadUrl and handler.
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 means the page has finished loading, so the dialog shown by message 0
            // or 3 is hidden.
            if (newProgress == 100) {//加载完成
                /**
                 * 当页面加载结束时，发送一个Handler，在UI层把dialog.hide();
                 * */
                handler.sendEmptyMessage(1);
            }
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.i(this, "onJsAlert");
            return super.onJsAlert(view, url, message, result);
        }
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            LogUtil.i(this, "onJsConfirm");
            AlertDialog.Builder builderConfirm = new AlertDialog.Builder(OrderForWebActivity.this)
                    .setTitle(R.string.prompt)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            });
            // Not cancelable, so the page's confirm() always gets an answer from one of the
            // buttons.
            builderConfirm.setCancelable(false);
            builderConfirm.create();
            builderConfirm.show();
            return true;
        }
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            LogUtil.i(this, "onJsPrompt");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };

    /**
     * Receives Alipay results as message 1 with the raw result string in obj. The outer catch
     * keeps a bad message from escaping the handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                String strRet = (String) msg.obj;
                LogUtil.i(this, strRet);
                switch (msg.what) {
                    case 1: {
                        alixPay.closeProgress();
                        try {
                            // Example: for "resultStatus={9000};memo={...}", indexOf gives 0.
                            // Adding the 14 characters of "resultStatus={" points at the digits,
                            // "};memo=" starts at 18, and substring(14, 18) is "9000".
                            String tradeStatus = "resultStatus={";
                            int imemoStart = strRet.indexOf("resultStatus=");
                            imemoStart += tradeStatus.length();
                            int imemoEnd = strRet.indexOf("};memo=");
                            tradeStatus = strRet.substring(imemoStart, imemoEnd);

                            // 对返回结果做验签
							 ResultChecker resultChecker = new ResultChecker(strRet);
							 // The signature is checked against the Alipay configuration cached in
							 // orderPayConfigEncrypt.
							 OrderZhiFuBaoConfigInfoDTO retVerify =orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo();
							 // A checkSign result of 1 shows the sign-failure dialog and stops
							 // without the success or failure handling below.
							 if (resultChecker.checkSign(retVerify) == 1) {
								 BaseHelper.showDialog(OrderForWebActivity.this, "提示",
										 getResources().getString(R.string.check_sign_failed),
										 android.R.drawable.ic_dialog_alert, null);
								 break;
							 }
                            LogUtil.i(context, "交易状态码：" + tradeStatus);
                            // Only "9000" counts as success; any other status takes the failure
                            // dialog.
                            if (tradeStatus.equals("9000")) {
                                BaseHelper.showDialog(OrderForWebActivity.this, "提示",
                                        "支付成功。", R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                mBaseApplicate.payFlag = true;
                                                // On confirm, a sub order returns its list position
                                                // to the caller; a main order opens the order list
                                                // or order details, depending on
                                                // orderDetailsJumpFlag.
                                                if(isSonOrder){
                                                    Intent intentForPay = new Intent(context, SubOrderPayActivity.class);
                                                    Bundle bundle = new Bundle(); //用来传递页面之间的信息
                                                    bundle.putInt("position", position);
                                                    intentForPay.putExtras(bundle);
                                                    setResult(RESULT_OK, intentForPay);
                                                } else {
                                                    if (!orderDetailsJumpFlag) {
                                                        Intent intent = new Intent(context, ProductOrderListActivity.class);
                                                        intent.putExtra("TravelType", 100);
                                                        startActivity(intent);
                                                    } else {
                                                        mBaseApplicate.payFlag = true;
                                                        startActivity(new Intent(OrderForWebActivity.this, OrderDetailActivity.class));
                                                    }
                                                }
                                                finish();
                                            }
                                        });
                            } else {
                                BaseHelper.showDialog(OrderForWebActivity.this, "提示", "支付失败。",
                                        R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                mBaseApplicate.payFlag = false;
                                                if(isSonOrder){
                                                    Intent intentForPay = new Intent(context, SubOrderPayActivity.class);
                                                    Bundle bundle = new Bundle(); //用来传递页面之间的信息
                                                    bundle.putInt("position", position);
                                                    intentForPay.putExtras(bundle);
                                                    setResult(RESULT_OK, intentForPay);
                                                } else {
                                                    if (!orderDetailsJumpFlag) {
                                                        Intent intent = new Intent(context, ProductOrderListActivity.class);
                                                        intent.putExtra("TravelType", 100);
                                                        startActivity(intent);
                                                    } else {
                                                        mBaseApplicate.payFlag = true;
                                                        startActivity(new Intent(OrderForWebActivity.this, OrderDetailActivity.class));
                                                    }
                                                }
                                                finish();
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When the result string cannot be parsed, it is shown to the user as
                            // it was received.
                            BaseHelper.showDialog(OrderForWebActivity.this, "提示", strRet,
                                    R.drawable.infoicon, null);
                        }
                        break;
                    }
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 获取支付平台配置信息
     * */
    IDataEvent<String> event = new IDataEvent<String>() {
        // Callback for asynLoadData. It hides the progress dialog first, then decrypts and parses
        // the reply. A reply with respCode "0000" and configs is cached and starts the SDK chosen
        // by payType; every other outcome clears the cache and shows a toast.
        public void onProcessFinish(int actionId, String data) {
            try {
                handler.sendEmptyMessage(1);
                if (data != null && data.length() > 0) {
                    String decryptJson = DESUtil.desPayDecodeCBC(data);
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + decryptJson);

                    orderPayConfigEncrypt = JSON.parseObject(decryptJson, OrderPayConfigReceive.class);
                    if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getRespCode().equals("0000")) {

                        if (orderPayConfigEncrypt.getConfigs() != null) {
                            // payType was set by onActivityResult just before the request: 0
                            // starts Alipay, 1 starts WeiXin.
                            if (payType == 0) {
                                alixPay = PayPublicUtil.getInstance().payForAlipay(OrderForWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, isSonOrder, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());

                            } else if (payType == 1) {
                                PayPublicUtil.getInstance().payForWeiXinPay(OrderForWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, isSonOrder, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
                            }

                        } else {
                            orderPayConfigEncrypt = null;
                            DialogUtil.toastForShort(OrderForWebActivity.this, "获取支付信息失败，请重试！");
                        }

                    } else {

                        if (orderPayConfigEncrypt != null) {
                            // Prefixing "" turns a null server message into the text "null"
                            // instead of failing.
                            String showMsg = "" + orderPayConfigEncrypt.getMessage();
                            DialogUtil.toastForShort(context, showMsg);
                        } else {
                            DialogUtil.toastForShort(OrderForWebActivity.this, "获取支付信息失败，请重试！");
                        }
                        orderPayConfigEncrypt = null;
                    }
                } else {
                    orderPayConfigEncrypt = null;
                    DialogUtil.toastForShort(OrderForWebActivity.this, "获取支付信息失败，请重试！");
                }
            } catch (Exception ex) {
                // Any exception, including a decryption or parse error, hides the dialog and is
                // passed to handler message 2 for the error dialog.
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
     * 获取银联支付数据
     * */
    IDataEvent<String> eventYinlian = new IDataEvent<String>() {
        // Callback for asynLoadYinlianPayData. It follows the same decrypt, check and cache steps
        // as event, but success requires non-empty getData(), which is handed to
        // doStartUnionPayPlugin.
        public void onProcessFinish(int actionId, String data) {
            try {
                handler.sendEmptyMessage(1);
                if (data != null && data.length() > 0) {
                    String decryptJson = DESUtil.desPayDecodeCBC(data);
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + decryptJson);

                    orderPayConfigYinlianEncrypt = JSON.parseObject(decryptJson, OrderPayConfigYinlianReceive.class);
                    if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getRespCode().equals("0000")) {

                        if(orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0){
                            doStartUnionPayPlugin(OrderForWebActivity.this, orderPayConfigYinlianEncrypt.getData(), "00");
                        } else {
                            orderPayConfigYinlianEncrypt = null;
                            DialogUtil.toastForShort(OrderForWebActivity.this, "获取支付信息失败，请重试！");
                        }
                    } else {

                        if (orderPayConfigYinlianEncrypt != null) {
                            String showMsg = "" + orderPayConfigYinlianEncrypt.getMessage();
                            DialogUtil.toastForShort(context, showMsg);
                        } else {
                            DialogUtil.toastForShort(OrderForWebActivity.this, "获取支付信息失败，请重试！");
                        }
                        orderPayConfigYinlianEncrypt = null;
                    }
                } else {
                    orderPayConfigYinlianEncrypt = null;
                    DialogUtil.toastForShort(OrderForWebActivity.this, "获取支付信息失败，请重试！");
                }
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
     * 加密请求服务器获取支付配置
     * */
    private void asynLoadData(int isUtour, int isSSL) {
        // The request is skipped, with a toast, only when neither Wi-Fi nor any network is active.
        if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil
                .isNetworkAvailable(this)) {
            DialogUtil.toastForShort(this, "请检查网络是否开启...");
        } else {
            // Shows the progress dialog. The callback or the catch below hides it with message 1.
            handler.sendEmptyMessage(3);

            PayConfigRequest request = new PayConfigRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            // The request itself always asks for pay type 0; the payType field only decides which
            // SDK the callback starts.
            request.setPayType(0);
            request.setIsUtour(isUtour != 0);


            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String timestamp = formatter.format(curDate);
            // The token is the concatenation of the timestamp, the common device fields, the pay
            // type 0 and the Utour flag as "true" or "false". For example, isUtour 1 ends the
            // string with "0true". The timestamp sent is the same 14-digit yyyyMMddHHmmss value.
            String token = timestamp + commonRequestField.getClientSource() + commonRequestField
                    .getPhoneID() + "" + commonRequestField.getPhoneType() + commonRequestField
                    .getPhoneVersion() + commonRequestField.getStartCity() + 0 + (isUtour != 0);
            request.setTimestamp(timestamp);
            Message msg = new Message();
            try {
                // Both the token and the whole JSON request are 3DES-CBC encoded with the same
                // fixed key before sending.
                request.setToken(DESUtil.des3EncodeCBC(token.getBytes("UTF-8"), "<pay-des-key>"));
                String jsonStr = JSONHelper.toJSON(request);
                Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL == 1).getPayConfig(event, DESUtil
                        .des3EncodeCBC(jsonStr.getBytes("UTF-8"), "<pay-des-key>"));

            } catch (Exception e) {
                // msg is only used here, to send an encoding or request failure to handler message
                // 2.
                handler.sendEmptyMessage(1);
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }

    }

    /**
     * Requests UnionPay payment data for one order. The caller passes sonOrderID as the order id
     * for a sub order and orderID otherwise.
     */
    private void asynLoadYinlianPayData(int isUtour, int isSSL, boolean isSonOrder, long orderId) {
        if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil
                .isNetworkAvailable(this)) {
            DialogUtil.toastForShort(this, "请检查网络是否开启...");
        } else {
            handler.sendEmptyMessage(3);

            PayConfigYinlianRequest request = new PayConfigYinlianRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            // Pay type 3 is sent here and also appended to the token below.
            request.setPayType(3);
            request.setIsUtour(isUtour != 0);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String timestamp = formatter.format(curDate);
            String outOrderCode;
            if (isSonOrder) {
                // Example: order id 1234 gives "021234" for a sub order and "011234" for a main
                // order.
                outOrderCode = "02" + orderId;
            } else {
                outOrderCode = "01" + orderId;
            }
            request.setOutOrderCode(outOrderCode);

            // Same token layout as asynLoadData, with 3 instead of 0 and the outOrderCode added at
            // the end.
            String token = timestamp + commonRequestField.getClientSource() + commonRequestField
                    .getPhoneID() + "" + commonRequestField.getPhoneType() + commonRequestField
                    .getPhoneVersion() + commonRequestField.getStartCity() + 3 + (isUtour != 0) + outOrderCode;
            request.setTimestamp(timestamp);
            Message msg = new Message();
            try {
                request.setToken(DESUtil.des3EncodeCBC(token.getBytes("UTF-8"), "<pay-des-key>"));
                String jsonStr = JSONHelper.toJSON(request);
                LogUtil.i(this, "REQUEST YINLIAN JSONSting =>>" + jsonStr);
                // The reply arrives in eventYinlian, which starts the plugin or reports the
                // failure.
                Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL == 1).getAppPayData(eventYinlian, DESUtil
                        .des3EncodeCBC(jsonStr.getBytes("UTF-8"), "<pay-des-key>"));

            } catch (Exception e) {
                handler.sendEmptyMessage(1);
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }

    }
    /**
     * Passes the transaction number tn and mode to UPPayAssistEx.startPayByJAR with PayActivity as
     * the payment screen.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }
}
