package com.brilavia.net.order;

import com.brilavia.base.BaseResponse;

/**
 * 提交商户订单（M056），应答带用户证书：应答
 */
public class OrderResponse extends BaseResponse {

	public String getCertNo() {
		return get("certNo");
	}

	public String getPrivateKey() {
		return get("privateKey");
	}
}
