package com.albetor.sdk.instrumentation;

import android.webkit.WebView;

/**
 * WebView 加载入口：代理已启用时记一次日志（WebView 走系统网络栈），再照常加载
 */
public class WebviewInstrumentation {

    public static void loadUrl(WebView webView, String url) {
        noteProxy();
        webView.loadUrl(url);
    }

    public static void loadData(WebView webView, String data, String mimeType, String encoding) {
        noteProxy();
        webView.loadData(data, mimeType, encoding);
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
        noteProxy();
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    private static void noteProxy() {
        if (InstrumentationUtils.getHttpProxy() != null) {
            InstrumentationUtils.logWebViewProxy();
        }
    }
}
