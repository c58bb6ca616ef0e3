package com.fennemex.app.util;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView 的释放
 */
public class WebViewUtil {

	/** 从父布局移除并销毁, 避免页面关闭后仍占用内存 */
	public static void destroy(WebView webView) {
		if (webView == null) {
			return;
		}
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
	}
}
