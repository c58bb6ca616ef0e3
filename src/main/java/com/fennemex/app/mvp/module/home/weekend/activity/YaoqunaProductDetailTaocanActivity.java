/*
 * Shows a bottom-anchored panel with a package's name, starting price and HTML description, plus a
 * close button and a booking button that opens order creation. onCreate reads the product name and
 * product object from the intent extras. initViews then sizes the panel, wires the buttons, sets
 * up the WebView and posts message 5 to uiHandler, which fills in the price, name and HTML. The
 * WebView's chrome client makes the view taller as the page's content height grows.
 * onAttachedToWindow stretches the window to full width at the bottom of the screen, and onDestroy
 * drops pending messages and tears down the WebView.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.WebViewUtil;

/**
 * 要出发套餐详情
 *
 */
public class YaoqunaProductDetailTaocanActivity extends MvpBaseActivity implements
        View.OnClickListener {

    private YaochufaProductListDTO yaochufaProduct;// 产品课程详情
    private String productTitle;// 产品名称


    private Context context;
    private String cssHead;


    private int screenWidth;// 屏幕宽度
    /**
     * The tallest content height seen so far, starting at 40. The WebView's height only ever grows
     * to match it and never shrinks.
     */
    private int webContentHeight = 40;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.product_price) TextView productPrice;// 产品价格
    @BindView(R.id.product_yuding_btn) Button productYudingBtn;// 预定按钮
    @BindView(R.id.productInfo)
    WebView productInfo;// 套餐说明

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "要出发产品详情界面的套餐说明页面");
        setContentView(R.layout.yaochufa_product_detail_taocan);
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras the product stays null, and the handler leaves the name, price and
        // description empty.
        if (bundle != null) {
            /* 获取课程数据 */
            productTitle = bundle.getString("ProductName");
            yaochufaProduct = (YaochufaProductListDTO) bundle.getSerializable("ProductInfo");
        }
        initViews();
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        int screenH = ScreenUtil.getInstance().getScreenHeight(context);
        // The panel takes 0.618 of the screen height. Example: a 1920 px screen gives 1186 px,
        // because the cast drops the fraction.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (0.618 * screenH));
        allLayout.setLayoutParams(params);
        /* 关闭按钮 */
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        /* 预定按钮 */
        productYudingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Nothing happens when ClickUtil.isFastClick returns true.
                if (!ClickUtil.isFastClick()) {
                    Intent Intent = new Intent(YaoqunaProductDetailTaocanActivity.this, CreateOrderActivity.class);
                    Intent.putExtra("ProductName", productTitle);// 产品名称
                    Intent.putExtra("ProductInfo", yaochufaProduct);// 产品课程详情
                    startActivity(Intent);
                    // This panel closes after starting the order page, so going back from that
                    // page does not return here.
                    finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        WebSettings webSet = productInfo.getSettings();
        // JavaScript is off, so the description is shown as static HTML.
        webSet.setJavaScriptEnabled(false);
        webSet.setAllowFileAccess(true);// 设置允许访问文件数据
        webSet.setBuiltInZoomControls(false);// 缩放
        webSet.setSupportZoom(false);
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSet.setDefaultTextEncodingName("utf-8");
        webSet.setAppCacheEnabled(true);// 启用
        webSet.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置默认缓存模式
        productInfo.setVerticalScrollBarEnabled(false);
        productInfo.setVerticalScrollbarOverlay(false);
        productInfo.setHorizontalScrollBarEnabled(false);
        productInfo.setHorizontalScrollbarOverlay(false);
        productInfo.setWebChromeClient(chromeClient);

        // Filling in the content goes through the handler, after the views and WebView settings
        // are ready.
        uiHandler.sendEmptyMessage(5);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 获取Window的LayoutParams
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 用px作为单位，获取屏幕的宽
        int windowWidth = display.getWidth();
        // 用百分比作为屏幕大小显示
        layoutParams.width = (int) (1.0 * windowWidth);
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 5:
                if (yaochufaProduct != null) {
                    /* 设置页面样式 */
                    if (TextUtils.isEmpty(yaochufaProduct.getMinPrice().trim()) || yaochufaProduct.getMinPrice().equals("0")) {
                        productPrice.setText("");
                    } else {
                        /* 产品费用设置 */
                        SpannableString spannableAmount = new SpannableString("￥" + yaochufaProduct.getMinPrice() + "起");
                        spannableAmount.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableAmount.setSpan(new AbsoluteSizeSpan(21, true), 1, yaochufaProduct.getMinPrice().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableAmount.setSpan(new StyleSpan(Typeface.BOLD), 1, yaochufaProduct.getMinPrice().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableAmount.setSpan(new AbsoluteSizeSpan(14, true), yaochufaProduct.getMinPrice().length()+1, yaochufaProduct.getMinPrice().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableAmount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.classify_gray)), yaochufaProduct.getMinPrice().length()+1, yaochufaProduct.getMinPrice().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        productPrice.setText(spannableAmount);
                    }
                    productName.setText(yaochufaProduct.getProductName());
                    /*html套餐说明*/
                    cssHead = context.getString(R.string.webview_css_head);
                    // The string resource is an HTML template. Its two placeholder phrases are
                    // replaced by the description and by the screen width minus 30 px, converted
                    // to dp by ScreenUtil.pxToDip.
                    String html = cssHead.replace("要出发产品详情页html数据",yaochufaProduct.getProductDescription()).replace("要出发产品详情页宽度", ScreenUtil.pxToDip(context, screenWidth - 30) + "");
                    WebviewInstrumentation.loadDataWithBaseURL(productInfo,null, html, "text/html", "utf-8", null);
                 }
                break;
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Each progress update schedules a check 500 ms later. Example: content heights of 40,
            // then 300, then 280 make the view dip2px(300) tall and screenWidth wide, and the
            // later 280 is ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int contentHeight = productInfo.getContentHeight();
                    if (webContentHeight != contentHeight) {
                        if (contentHeight > webContentHeight) {
                            webContentHeight = contentHeight;
                            ViewGroup.LayoutParams layoutParams = productInfo.getLayoutParams();
                            layoutParams.height = ScreenUtil.dip2px(context, webContentHeight);
                            layoutParams.width = screenWidth;
                            productInfo.setLayoutParams(layoutParams);
                        }
                    }
                }
            }, 500);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending message 5 is removed before the handler is dropped, so the fill step cannot run
        // after destruction.
        uiHandler.removeMessages(5);
        if (uiHandler != null) {
            uiHandler = null;
        }
        if (yaochufaProduct != null) {
            yaochufaProduct = null;
        }
        WebViewUtil.destroy(productInfo);
    }
}
