package com.brilavia.api.quickpay;

import com.brilavia.base.XmlClient;

/**
 * 已绑定卡快捷支付（M010）
 */
public class QuickPaySender extends XmlClient<QuickPayRequest, QuickPayResponse> {

	@Override
	protected QuickPayResponse newResponse() {
		return new QuickPayResponse();
	}
}
