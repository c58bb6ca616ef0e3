package com.fennemex.app.mvp.module.hybrid.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.jude.beam.bijection.RequiresPresenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.hybrid.presenter.PayWeb550Presenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CalendarUtil;
import com.fennemex.app.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;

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
        } else if (jkey != null && jkey.toLowerCase().contains("calendar")) {
            runOnUiThread(() -> new RxPermissions(this).request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    .subscribe(granted -> addCalendarReminder(this, jvalue, granted)));
        }
        return "";
    }

    /**
     * 出行提醒：tag 为页面给的订单号（日历事件的描述，取消订单时按它删除），出发日是下单时记下的
     * CalendarUtil.defaultCalendarTitle，在出发前一天写入日历
     */
    public void addCalendarReminder(Context context, String tag, boolean granted) {
        if (!granted) {
            ToastUtil.showToast(context, "请同意我们的权限，才能提供服务");
            return;
        }
        try {
            // the day before the trip ("明日出游")
            long start = new SimpleDateFormat("yyyy-MM-dd").parse(CalendarUtil.defaultCalendarTitle).getTime() - 24 * 60 * 60 * 1000L;
            ToastUtil.showToast(context, CalendarUtil.addEvent(context, start, start + 60 * 60 * 1000L, tag));
        } catch (Exception e) {
            ToastUtil.showToast(context, "添加出行提醒失败");
        }
    }

    @Override
    protected boolean shouldOverrideUrlLoadingOverride(WebView view, String url) {
        if (url.contains("tel:")) {
            ToastUtil.showConfirmDialog(null, this, getString(R.string.prompt), "客服电话：" + AppConfig.SERVICE_PHONE_TEXT,
                    getString(R.string.call), getString(R.string.cancel), callOnClickListener);
            return true;
        }
        return super.shouldOverrideUrlLoadingOverride(view, url);
    }

    DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            new RxPermissions(PayWebActivity550.this).request(Manifest.permission.CALL_PHONE).subscribe(granted -> dialPhoneNumber(granted));
        }

        final void dialPhoneNumber(Boolean granted) {
            if (granted) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.SERVICE_PHONE)));
            } else {
                ToastUtil.showToast(PayWebActivity550.this, "请同意我们的权限，才能提供服务");
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
