package com.brilavia.net.message;

import com.brilavia.base.BaseResponse;

/**
 * 已绑定卡获取支付短信验证码（M063）：应答
 */
public class PayResponse extends BaseResponse {

	public String getToken() {
		return get("token");
	}
}
