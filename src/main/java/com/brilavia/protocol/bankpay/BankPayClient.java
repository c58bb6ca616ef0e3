package com.brilavia.protocol.bankpay;

import com.brilavia.base.XmlClient;

/**
 * 提交持卡人信息并下发短信验证码
 */
public class BankPayClient extends XmlClient<BankPayRequest, BankPayResponse> {

	@Override
	protected BankPayResponse newResponse() {
		return new BankPayResponse();
	}
}
