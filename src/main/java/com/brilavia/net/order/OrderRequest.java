package com.brilavia.net.order;

import com.brilavia.base.BaseRequest;

/**
 * 提交商户订单（M056），应答带用户证书：请求
 */
public class OrderRequest extends BaseRequest {

	public void setType(String type) {
		put("type", type);
	}

	public void setOrderId(String orderId) {
		put("orderId", orderId);
	}

	public void setAmt(String amt) {
		put("amt", amt);
	}

	public void setMerchantName(String merchantName) {
		put("merchantName", merchantName);
	}

	public void setProductName(String productName) {
		put("productName", productName);
	}

	public void setUnitPrice(String unitPrice) {
		put("unitPrice", unitPrice);
	}

	public void setTotal(String total) {
		put("total", total);
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		put("merchantOrderTime", merchantOrderTime);
	}

	public void setOrderSign(String orderSign) {
		put("orderSign", orderSign);
	}

	public void setQuerySign(String querySign) {
		put("querySign", querySign);
	}
}
