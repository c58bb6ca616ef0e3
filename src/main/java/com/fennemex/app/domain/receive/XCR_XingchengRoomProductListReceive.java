package com.fennemex.app.domain.receive;

public class XCR_XingchengRoomProductListReceive {
	private String picURL;

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
}
