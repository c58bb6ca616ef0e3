/*
 * Wraps an order-detail reply parsed from JSON: the main order, its status history, the server's
 * current time, a payment URL, a second order section of type OrderInfoYCFEntity and the list of
 * travellers. Nothing here links these parts; one parse fills them all, and any part whose key is
 * absent stays null.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderDetailNewReceive {
	
	@JSONField(name = "Order")
	private OrderInfoEntity order;
	
	@JSONField(name = "OrderHistory")
	private List<OrderHistory> orderHistory;
	
	@JSONField(name = "CurrentTime")
	private String CurrentTime;
	
	@JSONField(name = "PayUrl")
	private String PayUrl;
	
	@JSONField(name = "OrderYCF")
	private OrderInfoYCFEntity orderYCF;

	public OrderInfoYCFEntity getOrderYCF() {
		return orderYCF;
	}

	public void setOrderYCF(OrderInfoYCFEntity orderYCF) {
		this.orderYCF = orderYCF;
	}

	/**
	 * Declared after the YCF accessors; binding goes by the JSONField name, so this position has
	 * no effect on parsing.
	 */
	@JSONField(name = "TravelPeopleList")
	private List<OrderOtherUserEntity> travelPeopleList;

	public List<OrderOtherUserEntity> getTravelPeopleList() {
		return travelPeopleList;
	}

	public void setTravelPeopleList(List<OrderOtherUserEntity> travelPeopleList) {
		this.travelPeopleList = travelPeopleList;
	}

	public OrderInfoEntity getOrder() {
		return order;
	}

	public void setOrder(OrderInfoEntity order) {
		this.order = order;
	}

	public List<OrderHistory> getOrderHistory() {
		return orderHistory;
	}

	public void setOrderHistory(List<OrderHistory> orderHistory) {
		this.orderHistory = orderHistory;
	}

	public String getCurrentTime() {
		return CurrentTime;
	}

	/**
	 * The fields CurrentTime and PayUrl start with capitals, so these setters assign without this
	 * because the lowercase parameters already differ from them.
	 */
	public void setCurrentTime(String currentTime) {
		CurrentTime = currentTime;
	}

	public String getPayUrl() {
		return PayUrl;
	}

	public void setPayUrl(String payUrl) {
		PayUrl = payUrl;
	}
	
}
