package com.brilavia.api.smscode;

import com.brilavia.base.BaseResponse;

/**
 * 获取支付短信验证码（M063）：应答
 */
public class SmsCodeResponse extends BaseResponse {

	public String getToken() {
		return get("token");
	}
}
