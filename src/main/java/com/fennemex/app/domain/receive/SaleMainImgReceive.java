package com.fennemex.app.domain.receive;

public class SaleMainImgReceive {
	private String imgPath;

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
