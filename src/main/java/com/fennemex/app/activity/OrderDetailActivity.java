/*
 * Shows the details of one order, whose id and code are read from the "Pay" preferences, and
 * drives cancelling, commenting, completing details and paying for it. OrderDetailsDataLoader
 * hands the loaded order to orderDetailsDataResponse, which stores it in orderDetailReceive and
 * posts message 11 to mHandler; setData then fills the views and sets which buttons show.
 * Background tasks and loaders report back to mHandler with message codes 2, 3, 11, 24, 26 and 28,
 * while `handler` only shows, hides and reports errors for the shared loading `dialog`. Paying
 * goes to a sub-order screen, a web page, or PayDialogActivity; onActivityResult then uses a
 * cached pay config or fetches and decrypts a new one before starting the chosen payment.
 * onDestroy sets mHandler and context to null, and the handler and tasks check for that before
 * doing any work.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.R;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.data.load.DeleteBookDataLoader;
import com.fennemex.app.data.load.OrderDetailsDataLoader;
import com.fennemex.app.data.load.PayResultDataLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.OrderSonDTO;
import com.fennemex.app.domain.demand.BillForPayDemand;
import com.fennemex.app.domain.demand.PayConfigRequest;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.CommentOrderInfoReceive;
import com.fennemex.app.domain.receive.OrderDetailReceive;
import com.fennemex.app.domain.receive.OrderPayConfigReceive;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseForGAActivity implements View.OnClickListener {
    /**
     * Request code for the comment-edit screen; a RESULT_OK for it in onActivityResult flags the
     * order list for refresh and reloads this order.
     */
    public static final int REQUESTCODE = 106;
    private final String TAG= OrderDetailActivity.class.getSimpleName();
    /**
     * 上下文引用
     */
    private Context context = this;
    /**
     * 订单ID
     **/
    private long orderID;
    /**
     * 订单code
     */
    private String orderCode;
    /**
     * 联系人TextView
     **/
    private TextView contactTextView;
    /**
     * 联系人电话TextView
     **/
    private TextView phonenumberTextView;
    /**
     * 订单编号TextView
     **/
    private TextView order_numberTextView;
    /**
     * 订单状态TextView
     **/
    private TextView order_stautsTextView;
    /**
     * 线路名称TextView
     **/
    private TextView line_nameTextView;
    /**
     * 出发城市TextView
     **/
    private TextView start_cityTextView;
    /**
     * 出发日期TextView
     **/
    private TextView start_timeTextView;
    /**
     * 出行人数TextView
     **/
    private TextView trips_numbeTextViewr;
    /**
     * 小计TextView
     **/
    private TextView subtotalTextView;
    /**
     * Dialog提示
     **/
    private Dialog dialog;
    /**
     * 继续支付按钮
     **/
    private Button pay_buttion;
    /**
     * 完善资料按钮
     **/
    private Button complete_info_buttion;
    /**
     * ScrollView
     **/
    private ScrollView scrollView;
    /**
     * AlertDialog
     **/
    private AlertDialog alertDialog;
    /**
     * Builder
     **/
    private AlertDialog.Builder builder;
    /** 订单详情返回对象 */
    private OrderDetailReceive orderDetailReceive;
    /** 标题TextView */
    private TextView title_textview;
    /** 提交通话记录的异步任务 */
    private AddCallRecordData addCallRecordData;
    /** 为true时在onPause中结束界面 */
    private boolean billPayFlag = false;
    /** 取消订单原因单选对话框ID */
    private final int SING_CHOICE_DIALOG = 1;
    /** 请求参数IsUtour，非0为true */
    private int isUtour =0;
    /** 为1时按SSL方式请求支付配置 */
    private int isSSL =0;
    /** 支付类型 0：支付宝，1：微信 */
    private int payType=0;
    /** 旅游类型 */
    private int travelType;

    /**
     * Holds the object returned by the Alipay call made from onActivityResult; payHandler calls
     * closeProgress on it, so that call must have happened before a result message arrives.
     */
    private AlixPay alixPay;
    /**
     * Decrypted pay config from the last successful request, reused on later selections so a
     * second pick skips the network; every failure path in `event` sets it back to null so the
     * next pick fetches again.
     */
    private OrderPayConfigReceive orderPayConfigEncrypt;
    /**
     * Cached union-pay response whose data string is handed to the plugin; set to null on any
     * failure in eventYinlian, so an empty or failed reply is never reused.
     */
    private OrderPayConfigYinlianReceive orderPayConfigYinlianEncrypt;
    private Button call_button;
    /**
     * Person count, product name and prepayment as strings, filled by pay() just before the
     * payment picker opens and read later when the chosen payment is started.
     */
    String number;
    String productName;
    String prepayMent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the caller's "from" extra to the base class's three-argument onCreate before the
        // layout is set.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.order_detail);
        initView();
    }

    /**
     * Expects the caller to have written OrderCode and OrderID into the "Pay" preferences before
     * starting this screen; both feed every later details request.
     */
    private void initView() {
        SharedPreferences preferences = getSharedPreferences("Pay", MODE_PRIVATE);
        orderCode = preferences.getString("OrderCode", null);
        // The order id is put as a long by the order list and as an int by the push and the booking list.
        Object storedID = preferences.getAll().get("OrderID");
        // Reading the raw map value avoids the ClassCastException that getLong would throw on an
        // Integer. For example, a stored Integer 123 and a stored Long 123 both give 123, and a
        // missing key or a non-number gives -1.
        orderID = storedID instanceof Number ? ((Number) storedID).longValue() : -1;
        call_button=(Button)findViewById(R.id.btn_call);
        call_button.setOnClickListener(this);
        pay_buttion = (Button) findViewById(R.id.btn_immediately_pay);
        pay_buttion.setOnClickListener(this);
        complete_info_buttion = (Button) findViewById(R.id.btn_complete_info);
        complete_info_buttion.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.sv_order_details_info);
        title_textview = (TextView) findViewById(R.id.middleTitle);
        contactTextView = (TextView) findViewById(R.id.textview_contact);
        phonenumberTextView = (TextView) findViewById(R.id.textview_phone);
        order_numberTextView = (TextView) findViewById(R.id.textview_order_number);
        order_stautsTextView = (TextView) findViewById(R.id.textview_order_stauts);
        line_nameTextView = (TextView) findViewById(R.id.textview_line_name);
        start_cityTextView = (TextView) findViewById(R.id.textview_start_city);
        start_timeTextView = (TextView) findViewById(R.id.textview_start_time);
        trips_numbeTextViewr = (TextView) findViewById(R.id.textview_trips_number);
        subtotalTextView = (TextView) findViewById(R.id.textview_subtotal);

        title_textview.setVisibility(View.VISIBLE);
        title_textview.setText(getString(R.string.title_order_details));
        line_nameTextView.setOnClickListener(this);

        Button leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        // When opened from a push message, back starts MainActivity and finishes instead of
        // returning a result code to a caller.
        if(getIntent().getBooleanExtra("PushMsg", false)){
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            });
        } else{
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Result code 1 goes back to whichever screen started this one for a result,
                    // and overridePendingTransition(0, 0) turns off the exit animation.
                    setResult(1);
                    finish();
                    overridePendingTransition(0, 0);


                }
            });
        }

        // payFlag is application-wide. When it is set, details are loaded at once and the flag is
        // cleared so the next creation takes the bill-pay branch. When it is clear and the intent
        // has no bill-pay extras, initView starts no load.
        if (mBaseApplicate.payFlag) {
            LogUtil.i(this,"Normal jump");
            // Message 3 makes mHandler build the loading dialog, which message 11 dismisses once
            // the details arrive.
            mHandler.sendEmptyMessage(3);
            OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
            orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, mHandler);
            mBaseApplicate.payFlag = false;
        }
        // 判断是否从账单支付界面跳转过来
        else {
            billPayDeal(getIntent());
        }
        Button share_btn = (Button) findViewById(R.id.right_btn);
        share_btn.setBackgroundResource(R.drawable.share_btn_selector);
        // The share button stays hidden, but its listener is still attached.
        share_btn.setVisibility(View.GONE);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure here, such as a null orderDetailReceive or an empty image array
                    // where index 0 throws, is caught and becomes a toast.
                    String[] imgUrl = orderDetailReceive.getSmallImageUrls();
                    CookieUtil.setShareData(OrderDetailActivity.this, 5, "" + orderDetailReceive.getProductID(), imgUrl[0],
                            orderDetailReceive.getProductName(), orderDetailReceive.getProductURL(),orderDetailReceive.getProductName() + " " + orderDetailReceive.getProductURL() + " 快来看看");

                    Intent intent = new Intent();
                    intent.setClass(context, ShareChannelActivity.class);
                    intent.putExtra("from", "分享界面");
                    startActivity(intent);
                } catch (Exception e) {
                    DialogUtil.toastForShort(context, "此订单分享异常！");
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs the bill-pay handling for an intent delivered to an instance that is already
        // running; the activity's own getIntent() is not replaced.
        billPayDeal(intent);
        super.onNewIntent(intent);
    }

    /**
     * Acts only when both orderId and payResult extras are non-empty. It first finishes any open
     * OrderForWebActivity or SubOrderPayActivity listed in ApplicationValue.activityList, then
     * branches on the numeric payResult.
     */
    private void billPayDeal(Intent intent) {
        if (intent != null) {
            String orderId = intent.getStringExtra("orderId");
            String payResult = intent.getStringExtra("payResult");
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {
                LogUtil.i(this, "bill pay jump");

                ApplicationValue value = new ApplicationValue();
                for (Activity tempActivity : value.activityList) {
                    if ("OrderForWebActivity".equals(LogUtil.getClassName(tempActivity)) && !tempActivity.isFinishing()) {
                        tempActivity.finish();
                    }
                    if ("SubOrderPayActivity".equals(LogUtil.getClassName(tempActivity)) && !tempActivity.isFinishing()) {
                        tempActivity.finish();
                    }
                }

                // A non-numeric payResult makes parseInt throw, and nothing in this method catches
                // it.
                int payResultCode = Integer.parseInt(payResult);
                String payResultStr = "";
                switch (payResultCode) {
                    // Code 0 only logs its text, and unknown codes do nothing beyond that log.
                    case 0:
                        payResultStr = "交易取消";
                        break;
                    // On success the amount, sub-order id and order id come from the "PayResult"
                    // preferences and are reported by BillPayFinishDataTask, which replies with
                    // message 24.
                    case 1:
                        payResultStr = "支付成功";
                        mHandler.sendEmptyMessage(3);

                        SharedPreferences preferences = getSharedPreferences("PayResult", MODE_PRIVATE);
                        int orderSonID = preferences.getInt("orderSonID", 0);
                        String totalPay = preferences.getString("totalPay", "");
                        // totalPay must hold a number string, because parseDouble throws on
                        // anything else.
                        double payAmt = Double.parseDouble(totalPay);
                        BillForPayDemand billForPayDemand = new BillForPayDemand();
                        // Replaces orderID with the one stored at pay time, defaulting to 0, so
                        // every later reload on this screen uses it.
                        orderID = preferences.getLong("orderID", 0);
                        billForPayDemand.setOrderID(orderID);
                        billForPayDemand.setOrderSonID(orderSonID);
                        billForPayDemand.setPayAmt(payAmt);
                        BillPayFinishDataTask billPayFinishDataTask = new BillPayFinishDataTask();
                        billPayFinishDataTask.execute(billForPayDemand);
                        break;
                    case 2:
                        // The dialog's confirm button uses onClickListenerForPay, which reloads
                        // the order details.
                        payResultStr = "支付失败";
                        DialogUtil.showDialog(getString(R.string.prompt), getString(R.string.pay_faile), onClickListenerForPay, context);
                        break;

                    default:
                        break;
                }
                LogUtil.i(context, payResultStr);
            }
        }
    }

    /**
     * 给界面赋值
     */
    private void setData() {
        // travelType is stored here and read later by the complete-details, line-name and pay
        // branches (15, 16, 29 and 41).
        travelType = orderDetailReceive.getUzaiTravelClassID();
        contactTextView.setText(orderDetailReceive.getOrderUserName());
        phonenumberTextView.setText(orderDetailReceive.getOrderPhone());
        order_numberTextView.setText(orderDetailReceive.getOrderCode());
        order_stautsTextView.setText(orderDetailReceive.getOrderStatus());
        line_nameTextView.setText(orderDetailReceive.getProductName());
        // Builds "<adults><adult label>  <children><child label>" with two spaces between; for
        // example 2 adults and 1 child give "2…  1…".
        trips_numbeTextViewr.setText(orderDetailReceive.getPerson() + getString(R.string.detail_choose_major) + "  "
                + orderDetailReceive.getChild() + getString(R.string.detail_choose_child));
        start_cityTextView.setText(orderDetailReceive.getStartCity());
        start_timeTextView.setText(orderDetailReceive.getGoDate());
        subtotalTextView.setText(orderDetailReceive.getPrepayMent() + "");
        ImageView bookImageView = (ImageView) findViewById(R.id.iv_book);
        ImageView payImageView = (ImageView) findViewById(R.id.iv_pay);
        ImageView travelImageView = (ImageView) findViewById(R.id.iv_travel);
        ImageView visitImageView = (ImageView) findViewById(R.id.iv_return_visit);
        // This first check leaves the pay button hidden for every code except 1. The check below
        // then overrides it for codes 0, 1 and 2, and leaves the complete-details button as it was
        // for any other code.
        if (orderDetailReceive.getOrderStatusCode() == 1) {
            pay_buttion.setVisibility(View.VISIBLE);
        }else {
            pay_buttion.setVisibility(View.GONE);
        }

        Button cancelOrderBtn = (Button) findViewById(R.id.btn_cancel_order);
        // The flag is compared case-insensitively with "Y", so "y" also shows the button.
        // getCanCancel() must not be null, because toUpperCase is called on it.
        if ("Y".equals(orderDetailReceive.getCanCancel().toUpperCase())) {
            cancelOrderBtn.setVisibility(View.VISIBLE);
            cancelOrderBtn.setOnClickListener(this);
        } else {
            cancelOrderBtn.setVisibility(View.GONE);
        }

        Button commentOrderBtn = (Button) findViewById(R.id.btn_comment_order);
        // "Y" shows the comment button, and "Z" hides it and shows the comment-query button
        // instead. Any other value leaves both buttons in their layout state.
        if ("Y".equals(orderDetailReceive.getCanComment().toUpperCase())) {
            commentOrderBtn.setVisibility(View.VISIBLE);
            commentOrderBtn.setOnClickListener(this);
        } else if ("Z".equals(orderDetailReceive.getCanComment().toUpperCase())) {
            commentOrderBtn.setVisibility(View.GONE);
            Button commentQueryBtn = (Button) findViewById(R.id.btn_comment_query_order);
            commentQueryBtn.setVisibility(View.VISIBLE);
            commentQueryBtn.setOnClickListener(this);
        }

        //订单状态为1或2时显示支付按钮，为0时显示完善资料按钮
        if (orderDetailReceive.getOrderStatusCode() == 1 || orderDetailReceive.getOrderStatusCode() == 2) {
            pay_buttion.setVisibility(View.VISIBLE);
            complete_info_buttion.setVisibility(View.GONE);
        }else if (orderDetailReceive.getOrderStatusCode() == 0) {
            pay_buttion.setVisibility(View.GONE);
            complete_info_buttion.setVisibility(View.VISIBLE);
        }
        // Steps 1 to 4 each switch exactly one of the four step images to its "_y" drawable and
        // keep the other three on "_g"; any other process value sets all four to "_g".
        switch (orderDetailReceive.getOrderProcess()) {
            case 1:
                bookImageView.setImageResource(R.drawable.navigation_book_y);
                payImageView.setImageResource(R.drawable.navigation_pay_g);
                travelImageView.setImageResource(R.drawable.navigation_travel_g);
                visitImageView.setImageResource(R.drawable.navigation_dianping_g);
                break;
            case 2:
                bookImageView.setImageResource(R.drawable.navigation_book_g);
                payImageView.setImageResource(R.drawable.navigation_pay_y);
                travelImageView.setImageResource(R.drawable.navigation_travel_g);
                visitImageView.setImageResource(R.drawable.navigation_dianping_g);
                break;
            case 3:
                bookImageView.setImageResource(R.drawable.navigation_book_g);
                payImageView.setImageResource(R.drawable.navigation_pay_g);
                travelImageView.setImageResource(R.drawable.navigation_travel_y);
                visitImageView.setImageResource(R.drawable.navigation_dianping_g);
                break;
            case 4:
                bookImageView.setImageResource(R.drawable.navigation_book_g);
                payImageView.setImageResource(R.drawable.navigation_pay_g);
                travelImageView.setImageResource(R.drawable.navigation_travel_g);
                visitImageView.setImageResource(R.drawable.navigation_dianping_y);
                break;

            default:
                bookImageView.setImageResource(R.drawable.navigation_book_g);
                payImageView.setImageResource(R.drawable.navigation_pay_g);
                travelImageView.setImageResource(R.drawable.navigation_travel_g);
                visitImageView.setImageResource(R.drawable.navigation_dianping_g);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, and then the view id chooses the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel_order:
                // Uses the managed-dialog API, so onCreateDialog builds the reason dialog only on
                // the first show and later shows reuse it with its last selection.
                showDialog(SING_CHOICE_DIALOG);
                break;
            case R.id.btn_comment_order:
                Intent travelCommentsActivity = new Intent(OrderDetailActivity.this, ProductCommentEditActivity.class);
                travelCommentsActivity.putExtra("PageName", "发表点评");
                travelCommentsActivity.putExtra("ProductName", orderDetailReceive.getProductName());
                travelCommentsActivity.putExtra("OrderID", orderID);
                // Started for a result with REQUESTCODE so a successful comment triggers a reload.
                startActivityForResult(travelCommentsActivity, REQUESTCODE);

                break;

            case R.id.btn_comment_query_order:
                Intent commentQueryIntent = new Intent(OrderDetailActivity.this, ProductCommentQueryActivity.class);
                commentQueryIntent.putExtra("PageName", "查看点评");
                commentQueryIntent.putExtra("ProductName", orderDetailReceive.getProductName());
                commentQueryIntent.putExtra("OrderID", orderID);
                startActivity(commentQueryIntent);
                break;
            case R.id.btn_immediately_pay:
                // Only statuses 1 and 2 can pay; status 0 shows the prompt instead, and other
                // statuses do nothing.
                if (orderDetailReceive.getOrderStatusCode() == 1 || orderDetailReceive.getOrderStatusCode() == 2) {
                    pay();
                } else if (orderDetailReceive.getOrderStatusCode() == 0) {
                    DialogUtil.showBuilders(null, context, getString(R.string.prompt), getString(R.string.intent_pay_tip), getString(R.string.confirm), null);
                }
                break;
            case R.id.btn_complete_info://完善资料
                // Type 41 orders are blocked here with an "expired" toast, and no page is opened.
                if (travelType == 41) {
                    DialogUtil.toastForShort(context, "此订单过期，请重新下单");
                } else {
                    Intent intent = new Intent(context, OrderForWebActivity.class);
                    String url;
                    // Types 15, 16 and 29 build the page path from the product id, orderID and
                    // order code. Other types build it from the order id and the logged-in user
                    // id.
                    if (travelType == 15 || travelType == 16 || travelType == 29) {//自助游
                        url = "http://www.travel.example/trip/wap/proc_two";
                        url += "/" + orderDetailReceive.getProductID() + "?bxminprice=0&type=yi&orderId=" + orderID + "&code=" + orderDetailReceive.getOrderCode();
                    } else {
                        url = "http://buy.travel.example/touch_cookie?url=http://buy.travel.example/touch_two";
                        url += "/" + orderDetailReceive.getOrderID();
                        SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
                        // The user id comes from "LoginStatus" and defaults to "0"; Long.parseLong
                        // throws on a non-numeric value.
                        url += "/" + Long.parseLong(settings.getString("uzaiId", "0")) + "&code=" + orderDetailReceive.getOrderCode();
                    }
                    LogUtil.i(this, url);
                    intent.putExtra("CompleteInfoFlag", true);// 完善资料界面标示字段
                    intent.putExtra("URL", url);

                    // Request code 0 makes onActivityResult reload the details when the page
                    // returns RESULT_OK.
                    startActivityForResult(intent, 0);
                }
                break;

            // Asks first; only the dialog's confirm button, through callOnClickListener, places
            // the call and records it.
            case R.id.btn_call:
                //点击拨打电话
                DialogUtil.showBuilders(null, context, getString(R.string.prompt),
                        getString(R.string.call_text_tip), getString(R.string.call),
                        getString(R.string.cancel), callOnClickListener);
                break;

            case R.id.textview_line_name:
                Intent intentForProductDetails = new Intent();
                // The product screen is chosen by travel type. Type 41 goes to SaleDetailUI with
                // its own String "productID" extra, and every branch also gets the long
                // "ProductID" below.
                if (travelType == 15 || travelType == 16 || travelType == 29) {//自助游
                    intentForProductDetails.setClass(context, ProductDetailUI530.class);
                    intentForProductDetails.putExtra("UzaiTravelClass", "自助游");
                    intentForProductDetails.putExtra("from", getIntent().getStringExtra("from") + "自助游" + "_产品页");
                } else if (travelType == 41) {
                    intentForProductDetails.setClass(context, SaleDetailUI.class);
                    intentForProductDetails.putExtra("productID", orderDetailReceive.getProductID() + "");
                    intentForProductDetails.putExtra("from", "订单详情");
                } else {
                    intentForProductDetails.setClass(context, ProductDetailUI530.class);
                    intentForProductDetails.putExtra("UzaiTravelClass", "跟团游");
                    intentForProductDetails.putExtra("from", getIntent().getStringExtra("from"));
                }
                intentForProductDetails.putExtra("ProductID", orderDetailReceive.getProductID());
                startActivity(intentForProductDetails);
                break;

            default:
                break;
        }
    }

    /**
     * 支付订单：有子订单时进入子订单支付，否则按旅游类型进入对应支付方式
     */
    private void pay() {
        // A non-empty sub-order list sends the user to SubOrderPayActivity; otherwise the travel
        // type chooses between a web page and the in-app payment picker.
        List<OrderSonDTO> orderSonList =orderDetailReceive.getOrderSonList();
        if(orderSonList!=null&&orderSonList.size()>0){
            // Stores product name, total people (children plus adults) and order id in the
            // "OrderDetailReceive" preferences for the sub-order screen to read.
            SharedPreferences preferences = getSharedPreferences("OrderDetailReceive", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("productName", orderDetailReceive.getProductName());// 产品名称
            editor.putInt("peopleNum", orderDetailReceive.getChild() + orderDetailReceive.getPerson());// 出行人数
            editor.putLong("orderID", orderDetailReceive.getOrderID());// 订单ID
            editor.commit();
            // The list is handed over through the ApplicationValue singleton, not through the
            // intent, so the same list object stays shared.
            ApplicationValue.getInstance().orderSonList = orderSonList;
            Intent intentForPaySubOrder = new Intent(context, SubOrderPayActivity.class);
            intentForPaySubOrder.putExtra("OrderID", orderDetailReceive.getOrderID());
            intentForPaySubOrder.putExtra("PayType", orderDetailReceive.getCanCCB_M());
            intentForPaySubOrder.putExtra("productID", orderDetailReceive.getProductID());
            intentForPaySubOrder.putExtra("travelType", travelType);
            intentForPaySubOrder.putExtra("PageName", "订单详情_子订单页面");
            startActivity(intentForPaySubOrder);
            finish();
        }else{
            Intent intent = new Intent(context, OrderForWebActivity.class);
            String url;
            if(travelType==15||travelType==16||travelType==29){//自助游
                url="http://www.travel.example/trip/wap/proc_three";
                url += "/" + orderDetailReceive.getProductID()
                        + "?bxMinPrice=0&type=yi&orderId="
                        + orderID + "&code=" + orderDetailReceive.getOrderCode();
            }else if(travelType == 41) {
                // Type 41 copies person count, product name and prepayment into fields first,
                // because onActivityResult and the config callback read them after the picker
                // returns.
                if (orderDetailReceive != null) {
                    number = "" + orderDetailReceive.getPerson();
                    productName = orderDetailReceive.getProductName();
                    prepayMent = "" + orderDetailReceive.getPrepayMent();
                    paySelectDialog(1);
                }
                // Returns without finishing, so this activity stays alive to receive the picker's
                // result with request code 2.
                return;
            }else{
                url = "http://buy.travel.example/touch_cookie?url=http://buy.travel.example/touch_three";
                url += "/" + orderDetailReceive.getOrderID();
                SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
                // Same user-id lookup and parse as in the complete-details branch, but it builds
                // the pay page path.
                url += "/" + Long.parseLong(settings.getString("uzaiId", "0")) + "&code=" + orderDetailReceive.getOrderCode();
            }

            // Both web branches open OrderForWebActivity and finish this screen.
            intent.putExtra("from", "订单详情_支付界面");
            intent.putExtra("URL", url);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen sets order_comment_flag; when it is true the whole preferences file is
        // cleared so the reload happens only once.
        SharedPreferences settings = context.getSharedPreferences("order_comment", Context.MODE_PRIVATE);
        boolean flag = settings.getBoolean("order_comment_flag", false);
        if (flag) {
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            // Shows the loading dialog before reloading, so message 11 has one to dismiss.
            mHandler.sendEmptyMessage(3);
            OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
            orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, mHandler);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the open dialogs when the screen goes to the background so they do not stay
        // attached to a paused window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (builder != null) {
            builder.create().dismiss();
        }
        // When billPayFlag is true, leaving the screen also finishes it.
        if (billPayFlag) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Removes pending messages 11, 3 and 2 so mHandler does not touch views after they are set
        // to null below.
        mHandler.removeMessages(11);
        mHandler.removeMessages(3);
        mHandler.removeMessages(2);

        // Cancels the call-record task if it is still running.
        if (addCallRecordData != null && !addCallRecordData.isCancelled()) {
            addCallRecordData.cancel(true);
        }
        // Background tasks copy mHandler and context into locals and stop when either is null, and
        // mHandler itself ignores messages once context is null.
        mHandler = null;
        orderDetailReceive = null;

        title_textview = null;
        addCallRecordData = null;
        contactTextView = null;
        phonenumberTextView = null;
        order_numberTextView = null;
        order_stautsTextView = null;
        line_nameTextView = null;
        start_cityTextView = null;
        start_timeTextView = null;
        trips_numbeTextViewr = null;
        subtotalTextView = null;
        call_button=null;
        pay_buttion = null;
        scrollView = null;
        context = null;
        // Clears the shared sub-order list that pay() placed in ApplicationValue.
        List<OrderSonDTO> orderSonList = ApplicationValue.getInstance().orderSonList;
        if(orderSonList!=null){
            orderSonList.clear();
        }
        alertDialog = null;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case SING_CHOICE_DIALOG:
                // 1、使用Dialog、设置style
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // 2、设置标题
                builder.setTitle(getString(R.string.cancel_order_reason));
                // 3、设置一个下拉的列表选择项
                ChoiceOnClickListener choiceListener = new ChoiceOnClickListener();
                // Index 0 is preselected in the list below, so the stored reason starts at element
                // 0 to match; confirming without touching the list cancels with the first reason.
                cancelOrderReasonStr = Const.CANCEL_ORDER_REASON_SIGN[0];
                // CANCEL_ORDER_REASON holds the shown texts and CANCEL_ORDER_REASON_SIGN the
                // values sent, and the two arrays are matched by index.
                builder.setSingleChoiceItems(Const.CANCEL_ORDER_REASON, 0, choiceListener);
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds the loading dialog before the cancel task starts; the task
                        // replies with message 26 or 2.
                        mHandler.sendEmptyMessage(3);
                        CancelOrderData cancelOrderData = new CancelOrderData();
                        cancelOrderData.execute();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), null);
                dialog = builder.create();
                break;
            default:
                break;
        }
        return dialog;
    }

    /** 取消订单提示弹出框选择 */
    private String cancelOrderReasonStr;

    /** 取消订单的异步任务 */
    private class CancelOrderData extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // Copying the fields into locals lets the task stop when onDestroy has already cleared
            // them, and keeps them non-null for the rest of the run.
            Handler handler = mHandler;
            Context ctx = context;
            if (handler == null || ctx == null) {
                return null;
            }
            try {
                DeleteBookDataLoader deleteBookDataLoader = new DeleteBookDataLoader();
                // Sends orderID and the chosen reason value to the cancel service.
                ResponseDTOReceive responseDTOReceive = deleteBookDataLoader.cancelBookData(ctx, orderID, cancelOrderReasonStr);
                // A null response sends no message.
                if (responseDTOReceive != null) {
                    Message msg = new Message();
                    msg.what = 26;
                    msg.obj = responseDTOReceive;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                // Message 2 makes mHandler show the exception dialog, whose button finishes the
                // screen through onClickListener.
                Message msg = new Message();
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
            }
            return null;
        }
    }

    /** 记录所选取消原因的监听 */
    private class ChoiceOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // `which` is the chosen row, and it indexes the values array parallel to the shown
            // texts.
            cancelOrderReasonStr = Const.CANCEL_ORDER_REASON_SIGN[which];
        }
    }

    /**
     * Main handler for load results and background replies, created on the main thread when the
     * activity is constructed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message paramMessage) {
            // context is null only after onDestroy, so late messages are dropped here.
            if (context == null) {
                return;
            }
            switch (paramMessage.what) {
                // Message 11 comes from orderDetailsDataResponse after orderDetailReceive is set.
                case 11:
                    setData();
                    // The scroll view stays hidden until the first successful load fills it.
                    scrollView.setVisibility(View.VISIBLE);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                // Message 24 carries the ErrorMessage from the bill-pay report posted by
                // BillPayFinishDataTask.
                case 24:
                    ErrorMessage errorMessage = (ErrorMessage) paramMessage.obj;
                    // ID 0 flags the order list for refresh and reloads the details. Any other ID
                    // shows the server message, and its confirm button reloads anyway.
                    if (errorMessage.getID() == 0) {
                        ProductOrderListActivity.orderListRefresh = true;
                        OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
                        orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, mHandler);
                    } else {
                        DialogUtil.showDialog(getString(R.string.prompt), errorMessage.getMessage(), onClickListenerForPay, context);
                    }
                    break;
                // Message 26 is the cancel-order reply from CancelOrderData.
                case 26:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ResponseDTOReceive responseDTOReceive = (ResponseDTOReceive) paramMessage.obj;
                    // The reply is used only when UserInfoCheckUtil.checkLogin returns true.
                    if (UserInfoCheckUtil.checkLogin(OrderDetailActivity.this, responseDTOReceive, 1, dialog, "订单详情界面_登录界面")) {
                        // On success, confirming the dialog sets the order-list and cancel flags
                        // and closes this screen.
                        if (responseDTOReceive.getErrorMessage().getID() == 0) {
                            DialogUtil.showDialog(getString(R.string.prompt), getString(R.string.cancel_order_success), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ProductOrderListActivity.orderListRefresh = true;
                                    ApplicationValue.cancel_order_flag = true;
                                    finish();
                                }
                            }, context);
                        } else {
                            DialogUtil.toastForShort(context, responseDTOReceive.getErrorMessage().getMessage());
                        }
                    }
                    break;
                // Message 28 carries comment details; on success it flags the list for refresh and
                // shows the satisfaction level as title and the comment as body.
                case 28:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CommentOrderInfoReceive commentOrderInfoReceive = (CommentOrderInfoReceive) paramMessage.obj;
                    if (UserInfoCheckUtil.checkLogin(OrderDetailActivity.this, commentOrderInfoReceive, 1, dialog, "订单详情界面_登录界面")) {
                        if (commentOrderInfoReceive.getErrorMessage().getID() == 0) {
                            ProductOrderListActivity.orderListRefresh = true;
                            DialogUtil.showDialog(commentOrderInfoReceive.getUsrSatisfactionLevel(), commentOrderInfoReceive
                                    .getUsrComment(), null, context);
                        } else {
                            DialogUtil.toastForShort(context, commentOrderInfoReceive.getErrorMessage().getMessage());
                        }
                    }
                    break;
                // The builder returned for the exception dialog is kept so onPause can dismiss it.
                case 2:
                    builder = CatchExceptionUtils.catchExceptionsForDeal((Exception) paramMessage.obj, OrderDetailActivity.this, dialog, onClickListener);
                    break;
                // Builds a new loading dialog and stores it in the shared field; `handler` later
                // shows or hides that same object.
                case 3:
                    dialog = DialogUtil.buildDialogRecover(OrderDetailActivity.this);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Button listener for the exception dialog: closes the loading dialog and finishes the screen.
     */
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }
    };

    /**
     * Used by the pay-failure and bill-report dialogs, so closing them always reloads the order.
     */
    DialogInterface.OnClickListener onClickListenerForPay = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
            orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, mHandler);
        }
    };

    /**
     * Loader callback: errors do nothing here, and a non-null result is stored and handed to
     * mHandler.
     */
    ILoadDataResponse orderDetailsDataResponse = new ILoadDataResponse() {
        @Override
        public void onLoadDataError(String Msg) {
        }

        // Posting message 11 instead of calling setData directly keeps all view updates on
        // mHandler's thread.
        @Override
        public void onLoadDataComplete(Object data) {
            Handler handler = mHandler;
            if (data != null && handler != null) {
                // orderDetailReceive is replaced before the message is sent, so setData always
                // reads the newest result.
                orderDetailReceive = (OrderDetailReceive) data;
                Message msg = handler.obtainMessage();
                msg.what = 11;
                msg.sendToTarget();
            }
        }
    };

    /** 提交通话记录的异步任务 */
    private class AddCallRecordData extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // Run after a call is placed; any exception is only printed.
            AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
            try {
                addCallRecordLoader.addCallRecord(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }
    /**
     * Request code 2 routes the picker's choice to the payment branch in onActivityResult, and
     * flag is passed as its "PayType" extra.
     */
    protected void paySelectDialog(int flag) {
        Intent intent=new Intent(this,PayDialogActivity.class);
        intent.putExtra("PayType", flag);
        startActivityForResult(intent, 2);

    }


    /** 提交账单支付结果的异步任务 */
    private class BillPayFinishDataTask extends AsyncTask<Object, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Object... params) {
            // Expects exactly one BillForPayDemand parameter.
            BillForPayDemand billForPayDemand = (BillForPayDemand) params[0];
            PayResultDataLoader payResultDataLoader = new PayResultDataLoader();
            // Locals guard against onDestroy clearing the fields while the task runs.
            Handler handler = mHandler;
            Context ctx = context;
            if (handler == null || ctx == null) {
                return false;
            }
            try {
                // A non-null reply is posted to mHandler as message 24 with its ErrorMessage.
                ResponseDTOReceive receive1 = payResultDataLoader.payResult(billForPayDemand, ctx);
                if (receive1 != null) {
                    ErrorMessage errorMessage = receive1.getErrorMessage();
                    Message msg = handler.obtainMessage();
                    msg.what = 24;
                    msg.obj = errorMessage;
                    handler.sendMessage(msg);
                } else {
                    // A null reply or an exception still reloads the details straight from this
                    // worker, with the local handler as target.
                    OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, ctx);
                    orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, handler);
                }
            } catch (Exception e) {
                e.printStackTrace();
                OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, ctx);
                orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, handler);
            }
            // The Boolean result is always false and nothing reads it.
            return false;
        }
    }

    /**
     * Only RESULT_OK is handled; other result codes just reach the base class.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Request code 0 is the complete-details page; returning OK reloads the order.
                if (requestCode == 0) {
                    OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse,
                            context);
                    orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, mHandler);
                }
                else if(REQUESTCODE==requestCode){
                    // Request REQUESTCODE means a comment was posted: flag the order list for
                    // refresh and reload.
                    ProductOrderListActivity.orderListRefresh = true;
                    OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse,
                            context);
                    orderDetailsDataLoader.loadingOrderDetails(orderID, orderCode, mHandler);
                }
                //用dialog类型请求支付方式，在PayDialogActivity
                else if(requestCode==2)
                {
                    // PayDialogActivity returns the id name of the chosen button in "PayTypeStr",
                    // and each known value starts its own payment path.
                    String payTypeStr = data.getStringExtra("PayTypeStr");
                    if ("bt_upay".equals(payTypeStr)) {
                        PayPublicUtil.getInstance().payForUCurrency(OrderDetailActivity.this, orderID + "", prepayMent, false);
                    } else if ("bt_union_pay".equals(payTypeStr)) {
                        // Uses the cached union data when it is a non-empty string; otherwise it
                        // fetches new data, and the plugin starts from eventYinlian.
                        if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0) {
                            doStartUnionPayPlugin(OrderDetailActivity.this, orderPayConfigYinlianEncrypt.getData(), "00");
                        } else {
                            // flag false gives an outOrderCode prefix of "01"; for orderID 5 the
                            // code is "015".
                            asynLoadYinlianPayData(this.isUtour, this.isSSL, false, Long.valueOf(orderID));
                        }
                    } else if ("bt_alipay".equals(payTypeStr)) {
                        // A cached config with Alipay info is used directly; otherwise payType 0
                        // is recorded so the `event` callback takes the Alipay branch.
                        if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getConfigs() != null
                                && orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo() != null) {
                            alixPay = PayPublicUtil.getInstance().payForAlipay(OrderDetailActivity.this, productName, prepayMent, "" + orderID, "", "" + orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
                        } else {
                            // payType must be set before the request, because only the callback
                            // reads it.
                            this.payType = 0;
                            asynLoadData(isUtour, isSSL);
                        }
                    } else if ("bt_credit_card_pay".equals(payTypeStr)) {
                        PayPublicUtil.getInstance().orderPayForWeb(OrderDetailActivity.this, orderID + "", false);
                    } else if ("bt_billpay".equals(payTypeStr)) {
                        PayPublicUtil.getInstance().payForBill(OrderDetailActivity.this, productName,
                                number, prepayMent, orderID + "", orderCode + "", mBaseApplicate.bt_billpay, false);
                    } else if ("bt_ccb_pay".equals(payTypeStr)) {
                        PayPublicUtil.getInstance().orderCCBPayForWeb(OrderDetailActivity.this, orderID + "", false);
                    } else if ("bt_cashpay".equals(payTypeStr)) {
                        PayPublicUtil.getInstance().orderCashPayForWeb(OrderDetailActivity.this, orderID + "", false);
                    } else if ("bt_weixinpay".equals(payTypeStr)) {
                        if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getConfigs() != null
                                && orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo() != null) {

                            PayPublicUtil.getInstance().payForWeiXinPay(OrderDetailActivity.this, productName, prepayMent, "" + orderID, "", "" + orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());

                        } else {

                            // payType 1 makes the config callback start WeChat Pay instead of
                            // Alipay.
                            this.payType = 1;
                            asynLoadData(this.isUtour, this.isSSL);
                        }
                    }
                }
                else if (requestCode == 4||requestCode==1||requestCode==5) {
                    // Request codes 4, 1 and 5 set payFlag and relaunch this screen, so the new
                    // instance loads details straight away in initView.
                    mBaseApplicate.payFlag = true;
                    startActivity(new Intent(context, OrderDetailActivity.class));
                    finish();
                }
                else if (requestCode == 10) {
                    // Request 10 reads the "pay_result" extra: "success", "fail" and "cancel" (any
                    // case) choose the message, a null intent counts as failure, and only success
                    // sets payFlag.
                    mBaseApplicate.payFlag = false;
                    String str = "";
                    if (data == null) {
                        str = "支付失败！";
                    } else {
                        // Any other result value leaves the message empty.
                        String result = data.getExtras().getString("pay_result");
                        if (result.equalsIgnoreCase("success")) {
                            str = "支付成功！";

                            mBaseApplicate.payFlag = true;
                        } else if (result.equalsIgnoreCase("fail")) {
                            str = "支付失败！";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            str = "用户取消了支付";
                        }
                    }
                    // Whatever the outcome, confirming opens the full order list with TravelType
                    // 100 and finishes this screen.
                    BaseHelper.showDialog(this, "提示", str, R.drawable.infoicon,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    Intent intent = new Intent(context,
                                            ProductOrderListActivity.class);
                                    intent.putExtra("from", gaPtahString + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
                                    intent.putExtra("TravelType", 100);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拨打电话确认后的监听
     */
    DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // ACTION_CALL dials at once without a dialer confirmation, so the app needs the
            // CALL_PHONE permission.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:4000000000"));
            startActivity(callIntent);
            // A new task is started for each call, and the field keeps only the latest one so
            // onDestroy can cancel it.
            addCallRecordData = new AddCallRecordData();
            addCallRecordData.execute();
        }
    };



    /**
     * 请求支付配置信息，支付宝和微信支付调用
     */
    private void asynLoadData(int isUtour, int isSSL) {
        // Without WiFi or another network it only shows a toast.
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) { // 判断有没有网络
            // Shows the existing loading dialog; it does nothing unless mHandler message 3 built
            // one earlier.
            handler.sendEmptyMessage(3);
            PayConfigRequest payConfigRequest = new PayConfigRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            payConfigRequest.setClientSource(commonRequestField.getClientSource());
            payConfigRequest.setPhoneID(commonRequestField.getPhoneID());
            payConfigRequest.setPhoneType(commonRequestField.getPhoneType());
            payConfigRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
            payConfigRequest.setStartCity(commonRequestField.getStartCity());
            // The request always asks with pay type 0; `event` then chooses between Alipay and
            // WeChat Pay from the payType field.
            payConfigRequest.setPayType(0);
            payConfigRequest.setIsUtour((isUtour != 0));

            // The timestamp uses the pattern yyyyMMddHHmmss in the device's default time zone and
            // is sent along with the token.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String timestamp = formatter.format(curDate);
            // The token is the timestamp plus the common fields plus "0" plus "true" or "false",
            // in that order; the server must rebuild this same string.
            String originalToken = "" + timestamp + commonRequestField.getClientSource() + commonRequestField.getPhoneID() + ""
                    + commonRequestField.getPhoneType() + commonRequestField.getPhoneVersion() + commonRequestField.getStartCity()
                    + 0 + (isUtour != 0);
            payConfigRequest.setTimestamp(timestamp);
            Message msg = new Message();

            try {
                // The token and then the whole JSON body are each encoded with des3EncodeCBC and
                // the same key before sending.
                payConfigRequest.setToken(DESUtil.des3EncodeCBC(originalToken.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
                String jsonStr = JSONHelper.toJSON(payConfigRequest);
                // isSSL == 1 chooses the plugin variant, and the reply arrives in `event`.
                Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL == 1).getPayConfig(
                        event,
                        DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
            } catch (Exception e) {
                // Encoding or sending failures hide the loading dialog and then show the exception
                // through message 2 on `handler`.
                handler.sendEmptyMessage(1);
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
            }

        } else {
            DialogUtil.toastForShort(this, "请检查网络是否开启...");
        }
    }

    /**
     * Callback for the pay-config request: hides the loader, decrypts and parses the reply, and
     * either starts payment or shows a toast.
     */
    IDataEvent<String> event = new IDataEvent<String>() {

        @Override
        public void onProcessFinish(int arg0, String result) {
            try {
                // The loader is hidden first so it goes away on every outcome.
                handler.sendEmptyMessage(1);
                if (result != null && result.length() > 0) {
                    String data = DESUtil.desPayDecodeCBC(result);
                    orderPayConfigEncrypt = JSON.parseObject(data, OrderPayConfigReceive.class);
                    // Only response code "0000" with non-null configs starts a payment; payType 0
                    // starts Alipay and 1 starts WeChat Pay.
                    if (orderPayConfigEncrypt != null && orderPayConfigEncrypt.getRespCode().equals("0000")) {
                        if (orderPayConfigEncrypt.getConfigs() != null) {
                            if (payType == 0) {//支付宝
                                PayPublicUtil.getInstance().payForAlipay(OrderDetailActivity.this, productName, prepayMent, "" + orderID, "", "" + orderCode,
                                        mHandler, false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
                            } else if (payType == 1) {//微信
                                PayPublicUtil.getInstance().payForWeiXinPay(OrderDetailActivity.this, productName, prepayMent, "" + orderID, "", "" + orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
                            }
                        } else {
                            // Each failure branch sets the cache to null so the next choice makes
                            // a new request.
                            orderPayConfigEncrypt = null;
                            DialogUtil.toastForShort(OrderDetailActivity.this, "获取支付信息失败，请重试！");
                        }
                    } else {
                        // A parsed reply with another code shows the server message; a reply that
                        // failed to parse shows the generic retry toast.
                        if (orderPayConfigEncrypt != null) {
                            String message = "" + orderPayConfigEncrypt.getMessage();
                            DialogUtil.toastForShort(context, message);
                        } else {
                            DialogUtil.toastForShort(OrderDetailActivity.this, "获取支付信息失败，请重试！");
                        }
                        orderPayConfigEncrypt = null;
                    }
                } else {
                    orderPayConfigEncrypt = null;
                    DialogUtil.toastForShort(OrderDetailActivity.this, "获取支付信息失败，请重试！");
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
     * Same request flow as asynLoadData, but it asks for the union-pay data string with pay type 3
     * and an outOrderCode.
     */
    private void asynLoadYinlianPayData(int isUtour, int isSSL, boolean flag, long hotelOrderID) {
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) { // 判断有没有网络
            handler.sendEmptyMessage(3);
            PayConfigYinlianRequest payConfigRequest = new PayConfigYinlianRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            payConfigRequest.setClientSource(commonRequestField.getClientSource());
            payConfigRequest.setPhoneID(commonRequestField.getPhoneID());
            payConfigRequest.setPhoneType(commonRequestField.getPhoneType());
            payConfigRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
            payConfigRequest.setStartCity(commonRequestField.getStartCity());
            // Pay type 3 is also part of the token below, so the request field and the token must
            // change together.
            payConfigRequest.setPayType(3);
            payConfigRequest.setIsUtour((isUtour != 0));
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String timestamp = fmt.format(curDate);

            String outOrderCode = "";
            // flag true gives prefix "02" and false gives "01", followed by the id; for example 5
            // becomes "025" or "015".
            if(flag){
                outOrderCode = "02"+hotelOrderID;
            }else{
                outOrderCode = "01"+hotelOrderID;
            }
            payConfigRequest.setOutOrderCode(outOrderCode);
            // Same token order as asynLoadData with 3 in place of 0, and outOrderCode added at the
            // end.
            String originalToken = "" + timestamp + commonRequestField.getClientSource() + commonRequestField.getPhoneID() + ""
                    + commonRequestField.getPhoneType() + commonRequestField.getPhoneVersion() + commonRequestField.getStartCity()
                    + 3 + (isUtour != 0) + outOrderCode;
            payConfigRequest.setTimestamp(timestamp);
            Message msg = new Message();
            try {
                // The reply is delivered to eventYinlian.
                payConfigRequest.setToken(DESUtil.des3EncodeCBC(originalToken.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
                String jsonStr = JSONHelper.toJSON(payConfigRequest);
                Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL == 1).getAppPayData(
                        eventYinlian,
                        DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
            } catch (Exception e) {
                handler.sendEmptyMessage(1);
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
            }

        } else {
            DialogUtil.toastForShort(this, "请检查网络是否开启...");
        }
    }

    /**
     * Callback for the union-pay data request: hides the loader, decrypts and parses the reply,
     * and starts the plugin or shows a toast.
     */
    IDataEvent<String> eventYinlian = new IDataEvent<String>() {

        @Override
        public void onProcessFinish(int arg0, String result) {
            try {
                handler.sendEmptyMessage(1);
                if (result != null && result.length() > 0) {
                    String data = DESUtil.desPayDecodeCBC(result);
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
                    orderPayConfigYinlianEncrypt = JSON.parseObject(data, OrderPayConfigYinlianReceive.class);
                    // Requires response code "0000" and a non-empty data string before starting
                    // the plugin.
                    if (orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getRespCode().equals("0000")) {
                        // The data string is passed unchanged as the plugin's transaction
                        // argument, with mode "00".
                        if (orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0) {
                            //获取服务器返回支付参数串成功，调起银联插件
                            doStartUnionPayPlugin(OrderDetailActivity.this, orderPayConfigYinlianEncrypt.getData(), "00");
                        } else {
                            orderPayConfigYinlianEncrypt = null;
                            DialogUtil.toastForShort(OrderDetailActivity.this, "获取支付信息失败，请重试！");
                        }
                    } else {
                        if (orderPayConfigYinlianEncrypt != null) {
                            String message = "" + orderPayConfigYinlianEncrypt.getMessage();
                            DialogUtil.toastForShort(context, message);
                        } else {
                            DialogUtil.toastForShort(OrderDetailActivity.this, "获取支付信息失败，请重试！");
                        }
                        // Every failure sets the cache to null so the next choice requests again.
                        orderPayConfigYinlianEncrypt = null;
                    }
                } else {
                    orderPayConfigYinlianEncrypt = null;
                    DialogUtil.toastForShort(OrderDetailActivity.this, "获取支付信息失败，请重试！");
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
     * 调起银联支付插件
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Starts the union-pay plugin through UPPayAssistEx with PayActivity and the given tn and
        // mode; the two unused arguments are null.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * 支付配置请求过程中的加载框及异常处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 hides the loading dialog without dismissing it so code 3 can show it again,
            // and code 2 shows the exception through CatchExceptionUtils.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        if (dialog != null) {
                            // Each case checks for null because the dialog exists only after
                            // mHandler message 3 has run.
                            dialog.hide();
                        }
                        break;
                    case 2:
                        if (msg.obj != null) {
                            alertDialog = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
                        }
                        break;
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
     * Handles the Alipay result string: it pulls out the status code, verifies the signature, then
     * shows the outcome and goes to the order list.
     */
    private Handler payHandler = new Handler() {

        public void handleMessage(Message msg) {
            String strRet = "";
            try {
                strRet = (String) msg.obj;
                LogUtil.i(this, strRet);

                switch (msg.what) {
                    case 1: {

                        // Closes the progress shown by the alixPay object created earlier.
                        alixPay.closeProgress();
                        try {
                            // 获取交易状态码
                            String tradeStatus = "resultStatus={";

                            // For strRet "resultStatus={9000};memo=…", the start index is 0 + 14 =
                            // 14 (the length of "resultStatus={") and the end index is where
                            // "};memo=" begins, giving "9000". If a marker is missing, substring
                            // throws and the catch shows the raw string.
                            int imemoStart = strRet.indexOf("resultStatus=");
                            imemoStart += tradeStatus.length();
                            int imemoEnd = strRet.indexOf("};memo=");
                            tradeStatus = strRet.substring(imemoStart, imemoEnd);
                            // 先验签通知
                            ResultChecker resultChecker = new ResultChecker(strRet);

                            // Checks the signature with the cached config's Alipay info, so
                            // orderPayConfigEncrypt must still be set when this message arrives.
                            int retVal = resultChecker.checkSign(orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
                            // 验签失败
                            if (retVal == 1) {
                                // A return value of 1 means the signature check failed, and only a
                                // failure dialog is shown.
                                BaseHelper.showDialog(OrderDetailActivity.this, "提示", getResources().getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert, null);
                            } else // 验签成功后再判断交易状态码
                            {
                                LogUtil.i(context, "交易状态码：" + tradeStatus);
                                // Only status "9000" counts as success and sets payFlag; every
                                // other status shows the failure dialog.
                                if (tradeStatus.equals("9000"))
                                    BaseHelper.showDialog(OrderDetailActivity.this, "提示", "支付成功。", R.drawable.infoicon,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    // Both dialogs open the full order list with
                                                    // TravelType 100 and finish this screen; only the
                                                    // success dialog sets payFlag to true.
                                                    mBaseApplicate.payFlag = true;
                                                    Intent intent = new Intent(context,
                                                            ProductOrderListActivity.class);
                                                    intent.putExtra("from", gaPtahString + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
                                                    intent.putExtra("TravelType", 100);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            });
                                else {
                                    // 其他状态码视为支付失败
                                    BaseHelper.showDialog(OrderDetailActivity.this, "提示", "支付失败。", R.drawable.infoicon, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            mBaseApplicate.payFlag = false;
                                            Intent intent = new Intent(context,
                                                    ProductOrderListActivity.class);
                                            intent.putExtra("from", gaPtahString + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
                                            intent.putExtra("TravelType", 100);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parsing or checking errors show the raw result string in a dialog.
                            BaseHelper.showDialog(OrderDetailActivity.this, "提示", strRet, R.drawable.infoicon, null);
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
}
