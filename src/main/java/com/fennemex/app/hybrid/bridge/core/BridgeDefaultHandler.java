package com.fennemex.app.hybrid.bridge.core;

/**
 * 未注册名字的调用由它应答：原样回传收到的数据
 */
public class BridgeDefaultHandler implements BridgeHandler {
	@Override
	public void handle(String data, BridgeCallback callback) {
		if (callback != null) {
			callback.onCallBack(data);
		}
	}
}
