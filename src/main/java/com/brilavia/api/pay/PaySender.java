package com.brilavia.api.pay;

import com.brilavia.base.XmlClient;

/**
 * 新卡支付（M009）
 */
public class PaySender extends XmlClient<PayRequest, PayResponse> {

	@Override
	protected PayResponse newResponse() {
		return new PayResponse();
	}
}
