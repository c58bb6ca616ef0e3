package com.brilavia.api.smscode;

import com.brilavia.base.XmlClient;

/**
 * 获取支付短信验证码（M063）
 */
public class SmsCodeSender extends XmlClient<SmsCodeRequest, SmsCodeResponse> {

	@Override
	protected SmsCodeResponse newResponse() {
		return new SmsCodeResponse();
	}
}
