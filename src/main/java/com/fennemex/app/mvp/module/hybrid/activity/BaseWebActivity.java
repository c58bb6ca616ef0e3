package com.fennemex.app.mvp.module.hybrid.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.util.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 混合页面的基类：装好 WebView，页面通过 JS 接口 "uzaiApp" 调用 execute（取本地数据/执行动作）
 * 和 dataProvider（请求接口数据），结果经 callCallback 回给页面。
 */
public class BaseWebActivity<P extends Presenter> extends MvpBaseActivity<P> {
    protected WebView webView;
    protected Dialog dialog;
    protected String locationProvince;
    protected String locationCity;
    protected String startCity;
    protected String appVersion;
    private String startUrl;

    /** 页面布局，子类可换 */
    public int getResLayoutId() {
        return R.layout.base_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, String path1, String path2) {
        super.onCreate(savedInstanceState, path1, path2);
        setContentView(getResLayoutId());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrlLoadingOverride(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStartedOverride(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinishedOverride(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                receivedErrorOverride(view, errorCode, description, failingUrl);
            }
        });
    }

    @SuppressLint("AddJavascriptInterface")
    protected void initWebEvent(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new Bridge(), "uzaiApp");
    }

    /** 页面调用的本地方法 */
    private class Bridge {
        @JavascriptInterface
        public String execute(String key, String value) {
            return BaseWebActivity.this.execute(key, value);
        }

        @JavascriptInterface
        public void dataProvider(final int what, final String url, final String params, final int isUseCache) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseWebActivity.this.dataProvider(what, url, params, isUseCache);
                }
            });
        }
    }

    protected String execute(String jkey, String jvalue) {
        return "";
    }

    protected void dataProvider(int what, String url, String params, int isUseCache) {
        LogUtil.i(this, "dataProvider what=" + what + " url=" + url);
    }

    protected boolean shouldOverrideUrlLoadingOverride(WebView view, String url) {
        return false;
    }

    protected String pageStartedOverride(WebView view, String url, Bitmap favicon) {
        return url;
    }

    protected void pageFinishedOverride(WebView view, String url) {
    }

    protected void receivedErrorOverride(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.i(this, "page error " + errorCode + " " + description + " " + failingUrl);
    }

    /** 记下起始页地址 */
    public void pageStartInit(String startUrl) {
        this.startUrl = startUrl;
    }

    public void refreshPage(String url) {
        if (startUrl == null) {
            pageStartInit(url);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** 调用页面上无参数的 JS 函数 */
    public void callJs(String function) {
        if (webView != null) {
            webView.loadUrl("javascript:" + function + "()");
        }
    }

    /** 把接口结果交给页面上等待该 callbackId 的回调 */
    public void callCallback(String callbackId, String data) {
        runJs("appCallback", callbackId, data);
    }

    /** 把子页面内容交给页面上名为 viewName 的子视图 */
    public void callSubPageCallback(String viewName, String data) {
        runJs("appSubPageCallback", viewName, data);
    }

    private void runJs(final String function, final String id, final String data) {
        if (webView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:window." + function + " && window." + function + "("
                        + JSONObject.quote(id) + "," + JSONObject.quote(data == null ? "" : data) + ")");
            }
        });
    }

    /**
     * 下载离线页面的版本文件到 path + fileName，供以后比对版本
     */
    public void init(final String path, final String appName, final String fileName, final String versionUrl) {
        new Thread() {
            @Override
            public void run() {
                File target = new File(path + fileName);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(versionUrl).openConnection();
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = connection.getInputStream();
                        out = new FileOutputStream(target);
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.i(BaseWebActivity.this, "version file of " + appName + " not loaded: " + e);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
