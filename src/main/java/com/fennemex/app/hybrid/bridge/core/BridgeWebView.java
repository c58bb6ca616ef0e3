package com.fennemex.app.hybrid.bridge.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView：页面调用 window.AppBridge.callHandler(name, data, callbackId)，
 * 原生按名字找到 BridgeHandler 处理，结果经 window.AppBridge.onCallBack(callbackId, data) 回给页面
 */
public class BridgeWebView extends WebView {

	private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
	private BridgeHandler defaultHandler = new BridgeDefaultHandler();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public BridgeWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new JsInterface(), "AndroidBridge");
	}

	public void setDefaultHandler(BridgeHandler handler) {
		this.defaultHandler = handler;
	}

	public void registerHandler(String name, BridgeHandler handler) {
		handlers.put(name, handler);
	}

	private void dispatch(String name, final String data, final String callbackId) {
		BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
		if (handler == null) {
			return;
		}
		handler.handle(data, new BridgeCallback() {
			@Override
			public void onCallBack(String result) {
				if (callbackId == null || callbackId.length() == 0) {
					return;
				}
				final String script = "javascript:window.AppBridge && window.AppBridge.onCallBack("
						+ JSONObject.quote(callbackId) + "," + JSONObject.quote(result == null ? "" : result) + ")";
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loadUrl(script);
					}
				});
			}
		});
	}

	private class JsInterface {
		@JavascriptInterface
		public void callHandler(final String name, final String data, final String callbackId) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					dispatch(name, data, callbackId);
				}
			});
		}
	}
}
