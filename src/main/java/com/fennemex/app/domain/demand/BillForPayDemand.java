package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 账单支付结果请求
 */
public class BillForPayDemand extends CommonRequestField {

	private long orderID;
	private int orderSonID;
	private double payAmt;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public int getOrderSonID() {
		return orderSonID;
	}

	public void setOrderSonID(int orderSonID) {
		this.orderSonID = orderSonID;
	}

	public double getPayAmt() {
		return payAmt;
	}

	public void setPayAmt(double payAmt) {
		this.payAmt = payAmt;
	}
}
