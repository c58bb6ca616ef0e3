package com.brilavia.api.smscode;

import com.brilavia.base.BaseRequest;

/**
 * 获取支付短信验证码（M063）：请求
 */
public class SmsCodeRequest extends BaseRequest {

	public void setCardNum(String cardNum) {
		put("cardNum", cardNum);
	}

	public void setShortCardNum(String shortCardNum) {
		put("shortCardNum", shortCardNum);
	}

	public void setPhone(String phone) {
		put("phone", phone);
	}

	public void setAmount(String amount) {
		put("amount", amount);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setNewCard(int newCard) {
		put("newCard", newCard);
	}
}
