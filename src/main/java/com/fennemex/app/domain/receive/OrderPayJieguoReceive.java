package com.fennemex.app.domain.receive;

public class OrderPayJieguoReceive {
	private int statusCode;
	private String success;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
