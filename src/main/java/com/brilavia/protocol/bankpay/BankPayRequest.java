package com.brilavia.protocol.bankpay;

import com.brilavia.base.BaseRequest;

/**
 * 提交持卡人信息并下发短信验证码：请求
 */
public class BankPayRequest extends BaseRequest {

	public void setCardNum(String cardNum) {
		put("cardNum", cardNum);
	}

	public void setBankId(String bankId) {
		put("bankId", bankId);
	}

	public void setPhoneNum(String phoneNum) {
		put("phoneNum", phoneNum);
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

	public void setValidDate(String validDate) {
		put("validDate", validDate);
	}

	public void setCvv(String cvv) {
		put("cvv", cvv);
	}

	public void setAmount(String amount) {
		put("amount", amount);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setRequestType(int requestType) {
		put("requestType", requestType);
	}
}
