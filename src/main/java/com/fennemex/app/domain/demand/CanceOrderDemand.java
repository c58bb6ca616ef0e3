package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 取消订单请求; 用户ID以字符串发送
 */
public class CanceOrderDemand extends CommonRequestField {

	private String userID;
	private String uzaiToken;
	private long orderID;
	private String cancelReason;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserID(long userID) {
		this.userID = String.valueOf(userID);
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}
}
