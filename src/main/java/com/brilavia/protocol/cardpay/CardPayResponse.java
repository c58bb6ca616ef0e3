package com.brilavia.protocol.cardpay;

import com.brilavia.base.BaseResponse;

/**
 * 按卡号与手机号下发短信验证码：应答
 */
public class CardPayResponse extends BaseResponse {

	public String getToken() {
		return get("token");
	}
}
