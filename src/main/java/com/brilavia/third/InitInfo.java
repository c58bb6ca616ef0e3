package com.brilavia.third;

/**
 * 旧版接口的订单参数，金额单位为元
 */
public class InitInfo {
	private final String merchantName;
	private final String productName;
	private final String unitPrice;
	private final String total;
	private final String amount;
	private final String orderTime;
	private final String orderId;

	public InitInfo(String merchantName, String productName, String unitPrice, String total, String amount,
			String orderTime, String orderId) {
		this.merchantName = merchantName;
		this.productName = productName;
		this.unitPrice = unitPrice;
		this.total = total;
		this.amount = amount;
		this.orderTime = orderTime;
		this.orderId = orderId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getProductName() {
		return productName;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getTotal() {
		return total;
	}

	public String getAmount() {
		return amount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderId() {
		return orderId;
	}
}
