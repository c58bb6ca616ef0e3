package com.brilavia.api.bindcard;

import com.brilavia.base.XmlClient;

/**
 * 绑卡并下发短信验证码（M006）
 */
public class BindCardSender extends XmlClient<BindCardRequest, BindCardResponse> {

	@Override
	protected BindCardResponse newResponse() {
		return new BindCardResponse();
	}
}
