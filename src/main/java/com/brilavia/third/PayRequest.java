package com.brilavia.third;

import android.app.Activity;
import android.view.View;

/**
 * 商户发起一次银行卡支付的参数
 */
public class PayRequest {
	private final Activity activity;
	private final Class<?> payClass;
	private final String callbackClassName;
	private final String merchantAcctId;
	private final String clientUserId;
	private final String serverUrl;
	private final OrderInfo orderInfo;

	/**
	 * @param payClass          支付结束找不到回调页时回到的页面
	 * @param callbackClassName 支付结束后回到的商户页面类名
	 */
	public PayRequest(Activity activity, Class<?> payClass, View payButton, String callbackPackageName,
			String callbackClassName, String clientSign, String merchantAcctId, String clientUserId,
			String cardBankId, String cardType, String cardId, String serverUrl, OrderInfo orderInfo) {
		this.activity = activity;
		this.payClass = payClass;
		this.callbackClassName = callbackClassName;
		this.merchantAcctId = merchantAcctId;
		this.clientUserId = clientUserId;
		this.serverUrl = serverUrl;
		this.orderInfo = orderInfo;
	}

	public Activity getActivity() {
		return activity;
	}

	public Class<?> getPayClass() {
		return payClass;
	}

	public String getCallbackClassName() {
		return callbackClassName;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
