package com.brilavia.api.quickpay;

import com.brilavia.base.BaseRequest;

/**
 * 已绑定卡快捷支付（M010）：请求
 */
public class QuickPayRequest extends BaseRequest {

	public void setShortCardNum(String shortCardNum) {
		put("shortCardNum", shortCardNum);
	}

	public void setToken(String token) {
		put("token", token);
	}

	public void setCvv2(String cvv2) {
		put("cvv2", cvv2);
	}

	public void setVerifyCode(String verifyCode) {
		put("verifyCode", verifyCode);
	}

	public void setProductName(String productName) {
		put("productName", productName);
	}

	public void setTotal(String total) {
		put("total", total);
	}

	public void setAmount(String amount) {
		put("amount", amount);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setTransactionId(String transactionId) {
		put("transactionId", transactionId);
	}
}
