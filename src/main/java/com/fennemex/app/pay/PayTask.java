package com.fennemex.app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付宝支付任务: 在后台线程调起支付宝客户端, 支付结果字符串以 what=1 发回调用方的 Handler
 */
public class PayTask implements Runnable {

	public static final int SDK_PAY_FLAG = 1;

	private final Activity activity;
	private final String orderInfo;
	private final Handler handler;

	public PayTask(Activity activity, String orderInfo, Handler handler) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	public PayTask start() {
		new Thread(this, "alipay").start();
		return this;
	}

	@Override
	public void run() {
		String result = new com.alipay.sdk.app.PayTask(activity).pay(orderInfo, true);
		Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
		handler.sendMessage(msg);
	}
}
