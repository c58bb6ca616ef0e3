package com.fennemex.app.domain.receive;

public class OrderWeiXinConfigInfoDTO {
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
