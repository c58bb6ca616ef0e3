package com.fennemex.app.hybrid.bridge.core;

/**
 * 处理页面通过桥发来的一次调用
 */
public interface BridgeHandler {
	void handle(String data, BridgeCallback callback);
}
