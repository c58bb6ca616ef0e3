/*
 * Shows the outcome of a payment and then returns the user to the app that started it. It reads
 * the result code, card and order from the extras that BrilaviaPayActivity.openResultPage writes,
 * picks a layout by screen size, and shows the paid amount. The back key is swallowed, so the only
 * exit is the button. That button trims the activity stack and launches the class named in
 * PayContext.returnActivityName with the order id and result. If that class cannot be loaded, it
 * starts PayContext.entryActivity instead.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.BaseActivity;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.bean.CardInfo;
import com.brilavia.third.OrderInfo;

@NBSInstrumented
public class BrilaviaPayResultActivity extends BaseActivity implements
        OnClickListener {
    /**
     * 标题文字
     **/
    private TextView titleView;
    /**
     * 提示语文字
     **/
    private TextView tipView;
    /**
     * 副标题文字
     **/
    private TextView subtitleView;
    /**
     * 操作按钮
     **/
    private Button nextButton;
    /**
     * 支付结果提示语
     **/
    private TextView hintView;
    /**
     * 银行卡信息
     **/
    private CardInfo card;
    /**
     * 定单信息
     **/
    private OrderInfo order;
    /**
     * 支付结果代码
     **/
    private String payResultCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        bindViews();
        bindClickListeners();
    }

    /**
     * 设置布局和处理传入的参数 <br>
     */
    private void setupLayout() {
        ActivityStack.push(this);
        // This uses the same first-match size table as the pay page, except that screens up to
        // 720x1280 also get the card3 layout.
        if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320) {
            setContentView(new com.brilavia.ui.qvga.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480) {
            setContentView(new com.brilavia.ui.hvga.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800) {
            setContentView(new com.brilavia.ui.wvga.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 854) {
            setContentView(new com.brilavia.ui.fwvga.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 540 && AppConfig.screenHeight <= 960) {
            setContentView(new com.brilavia.ui.card.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 640 && AppConfig.screenHeight <= 960) {
            setContentView(new com.brilavia.ui.bankcard2.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 600 && AppConfig.screenHeight <= 1024) {
            setContentView(new com.brilavia.ui.bankcard.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 720 && AppConfig.screenHeight <= 1280) {
            setContentView(new com.brilavia.ui.card3.PayResultLayout().createView(this));
        } else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280) {
            setContentView(new com.brilavia.ui.card3.PayResultLayout().createView(this));
        } else {
            setContentView(new com.brilavia.ui.card3.PayResultLayout().createView(this));
        }
        // Extras are optional; with none, order stays null and no amount text is set.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            payResultCode = data.getString("payResultCode");
            card = (CardInfo) data.getSerializable("cardInfo");
            order = (OrderInfo) data.getSerializable("orderInfo");
        }
    }

    /**
     * 寻找界面UI控件并绑定数据和赋初值 <br>
     */
    private void bindViews() {
        // 寻找控件
        titleView = (TextView) findViewById(150000);
        tipView = (TextView) findViewById(150001);
        subtitleView = (TextView) findViewById(150002);
        tipView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        // All three header views are hidden, so unlike the pay page there is no title to click to
        // leave.
        titleView.setVisibility(View.GONE);
        hintView = (TextView) findViewById(170005);
        if (order != null) {
            // The placeholder is replaced literally rather than through String.format, and the
            // order amount is formatted by InputFieldFactory.
            hintView.setText("您已经成功支付%1$s感谢您使用快钱支付".replace("%1$s",
                    InputFieldFactory.formatAmount(order.getAmt())));
        }
        nextButton = (Button) findViewById(170006);
    }

    /**
     * 控件绑定监听器 <br>
     */
    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case 170006:
                exitPage();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 退出页面 <br>
     */
    private void exitPage() {
        Class<?> clzz = null;
        try {
            // A class that cannot be found is not fatal: the exception is printed and clzz stays
            // null, which selects the fallback branch.
            clzz = Class.forName(PayContext.returnActivityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // finishAllExcept runs with this class excluded before either target starts. This page
        // then finishes itself after startActivity in both branches.
        ActivityStack.finishAllExcept(BrilaviaPayResultActivity.class);
        if (clzz != null) {
            Intent intent = new Intent(this, clzz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle data = new Bundle();
            // orderId is null when no order arrived. payResult is whatever code the pay page
            // passed, which is "1" on the one path that opens this page.
            data.putString("orderId", order != null ? order.getOrderId() : null);
            data.putString("payResult", payResultCode);
            intent.putExtras(data);
            startActivity(intent);
            System.gc();
            finish();
        } else {
            // The fallback entry page is started without extras.
            Intent intent = new Intent(this, PayContext.entryActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.gc();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK consumes the key, so nextButton is the only exit; every other
        // key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(
                keyCode, event);
    }

    /**
     * This page runs no tasks and posts no messages, so both callbacks are empty.
     */
    @Override
    public void executeTask(Object src, int what) {
    }

    @Override
    protected void onDestroy() {
        // Leaves the activity stack before super.onDestroy; unlike the pay page, removal happens
        // here rather than in exitPage.
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
