package com.fennemex.app.activity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 特卖下单返回: 订单号、编号、购买份数与应付金额, 用于随后的支付
 */
public class SaleBuyPayReceive {

	@JSONField(name = "ProductName")
	private String productName;

	@JSONField(name = "OrderCode")
	private String orderCode;

	@JSONField(name = "OrderID")
	private String orderId;

	@JSONField(name = "BuyNum")
	private String buyNum;

	@JSONField(name = "PrepayMent")
	private String prepayMent;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getPrepayMent() {
		return prepayMent;
	}

	public void setPrepayMent(String prepayMent) {
		this.prepayMent = prepayMent;
	}
}
