package com.fennemex.app.domain;

public class PayOrderJieguoDTO {
	private long partnerOrderId;
	private float price;
	private String paySerialNumber;

	public long getPartnerOrderId() {
		return partnerOrderId;
	}

	public void setPartnerOrderId(long partnerOrderId) {
		this.partnerOrderId = partnerOrderId;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getPaySerialNumber() {
		return paySerialNumber;
	}

	public void setPaySerialNumber(String paySerialNumber) {
		this.paySerialNumber = paySerialNumber;
	}
}
