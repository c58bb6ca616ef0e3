package com.brilavia.third;

import android.app.Activity;

/**
 * 订单流程（OrderPayFlow）的启动参数
 */
public class PayParams {
	private final Activity activity;
	private final Class<?> payClass;
	private final String merchantKey;
	private final String secret;
	private final OrderInfo orderInfo;
	private final String payKey;
	private final String serverUrl;
	private final String partnerUserId;
	private final String merchantId;
	private final String cardBankId;
	private final String cardType;
	private final String cardId;

	public PayParams(Activity activity, Class<?> payClass, String merchantKey, String secret, OrderInfo orderInfo,
			String payKey, String serverUrl, String partnerUserId, String merchantId, String cardBankId,
			String cardType, String cardId) {
		this.activity = activity;
		this.payClass = payClass;
		this.merchantKey = merchantKey;
		this.secret = secret;
		this.orderInfo = orderInfo;
		this.payKey = payKey;
		this.serverUrl = serverUrl;
		this.partnerUserId = partnerUserId;
		this.merchantId = merchantId;
		this.cardBankId = cardBankId;
		this.cardType = cardType;
		this.cardId = cardId;
	}

	public Activity getActivity() {
		return activity;
	}

	public Class<?> getPayClass() {
		return payClass;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public String getSecret() {
		return secret;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public String getPayKey() {
		return payKey;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getCardBankId() {
		return cardBankId;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardId() {
		return cardId;
	}
}
