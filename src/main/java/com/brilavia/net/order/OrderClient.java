package com.brilavia.net.order;

import com.brilavia.base.XmlClient;

/**
 * 提交商户订单（M056），应答带用户证书
 */
public class OrderClient extends XmlClient<OrderRequest, OrderResponse> {

	@Override
	protected OrderResponse newResponse() {
		return new OrderResponse();
	}
}
