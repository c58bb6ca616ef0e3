package com.brilavia.protocol.cardpay;

import com.brilavia.base.XmlClient;

/**
 * 按卡号与手机号下发短信验证码
 */
public class CardPayClient extends XmlClient<CardPayRequest, CardPayResponse> {

	@Override
	protected CardPayResponse newResponse() {
		return new CardPayResponse();
	}
}
