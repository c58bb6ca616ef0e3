package com.brilavia.net.message;

import com.brilavia.base.XmlClient;

/**
 * 已绑定卡获取支付短信验证码（M063）
 */
public class PayClient extends XmlClient<PayRequest, PayResponse> {

	@Override
	protected PayResponse newResponse() {
		return new PayResponse();
	}
}
