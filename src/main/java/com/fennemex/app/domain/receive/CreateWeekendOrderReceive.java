package com.fennemex.app.domain.receive;

/**
 * 创建周末游订单的应答
 */
public class CreateWeekendOrderReceive {
	private boolean success;
	private String message;
	private OrderData data;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public OrderData getData() {
		return data;
	}

	public void setData(OrderData data) {
		this.data = data;
	}

	public static class OrderData {
		private String orderID;

		public String getOrderID() {
			return orderID;
		}

		public void setOrderID(String orderID) {
			this.orderID = orderID;
		}
	}
}
