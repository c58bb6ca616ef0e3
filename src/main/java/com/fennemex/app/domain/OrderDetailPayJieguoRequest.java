package com.fennemex.app.domain;

public class OrderDetailPayJieguoRequest extends CommonRequestField {
	private String userId;
	private String uzaiToken;
	private PayOrderJieguoDTO data;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public PayOrderJieguoDTO getData() {
		return data;
	}

	public void setData(PayOrderJieguoDTO data) {
		this.data = data;
	}
}
