package com.fennemex.app.mvp.module.hybrid.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.jude.beam.bijection.RequiresPresenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.hybrid.presenter.PayWeb550Presenter;

/**
 * 订单支付页（混合页面）：打开 PayUrl，页面要数据时交给 PayWeb550Presenter 请求，
 * 要子页面时由 presenter 读本地或线上页面。
 */
@RequiresPresenter(PayWeb550Presenter.class)
public class PayWebActivity550 extends BaseWebActivity<PayWeb550Presenter> {
    public String url = "";
    public int position;
    public boolean isSonOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "支付页");
        WebView view = (WebView) findViewById(R.id.webview);
        initWebView(view);
        initWebEvent(view);
        findViewById(R.id.left_btn).setOnClickListener(this);
        findViewById(R.id.btn_call).setVisibility(View.GONE);
    }

    @Override
    protected void dataProvider(int what, String url, String params, int isUseCache) {
        super.dataProvider(what, url, params, isUseCache);
        getPresenter().loadData(what, url, params, isUseCache);
    }

    @Override
    protected String execute(String jkey, String jvalue) {
        if (jkey != null && jkey.toLowerCase().contains("subpage")) {
            getPresenter().loadSubPage(false, jvalue);
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        finish();
        return true;
    }
}
