package com.brilavia.protocol.bankpay;

import com.brilavia.base.BaseResponse;

/**
 * 提交持卡人信息并下发短信验证码：应答
 */
public class BankPayResponse extends BaseResponse {

	public String getToken() {
		return get("token");
	}
}
