package com.brilavia.protocol.cardpay;

import com.brilavia.base.BaseRequest;

/**
 * 按卡号与手机号下发短信验证码：请求
 */
public class CardPayRequest extends BaseRequest {

	public void setCardNum(String cardNum) {
		put("cardNum", cardNum);
	}

	public void setPhoneNum(String phoneNum) {
		put("phoneNum", phoneNum);
	}

	public void setAmount(String amount) {
		put("amount", amount);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setPayType(int payType) {
		put("payType", payType);
	}
}
