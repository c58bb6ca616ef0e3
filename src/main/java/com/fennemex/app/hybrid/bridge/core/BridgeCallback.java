package com.fennemex.app.hybrid.bridge.core;

/**
 * 把处理结果回传给页面里发起调用的 JS
 */
public interface BridgeCallback {
	void onCallBack(String data);
}
