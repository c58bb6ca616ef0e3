package com.brilavia.api.pay;

import com.brilavia.base.BaseRequest;

/**
 * 新卡支付（M009）：请求
 */
public class PayRequest extends BaseRequest {

	public void setCardNum(String cardNum) {
		put("cardNum", cardNum);
	}

	public void setPhone(String phone) {
		put("phone", phone);
	}

	public void setToken(String token) {
		put("token", token);
	}

	public void setValidDate(String validDate) {
		put("validDate", validDate);
	}

	public void setCvv2(String cvv2) {
		put("cvv2", cvv2);
	}

	public void setPayType(int payType) {
		put("payType", payType);
	}

	public void setIdNum(String idNum) {
		put("idNum", idNum);
	}

	public void setRealName(String realName) {
		put("realName", realName);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setAmount(String amount) {
		put("amount", amount);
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

	public void setTransactionId(String transactionId) {
		put("transactionId", transactionId);
	}
}
