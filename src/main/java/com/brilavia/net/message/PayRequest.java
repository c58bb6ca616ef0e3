package com.brilavia.net.message;

import com.brilavia.base.BaseRequest;

/**
 * 已绑定卡获取支付短信验证码（M063）：请求
 */
public class PayRequest extends BaseRequest {

	public void setCardShortPan(String cardShortPan) {
		put("cardShortPan", cardShortPan);
	}

	public void setAmount(String amount) {
		put("amount", amount);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setBindFlag(int bindFlag) {
		put("bindFlag", bindFlag);
	}

	public void setCvv2(String cvv2) {
		put("cvv2", cvv2);
	}
}
