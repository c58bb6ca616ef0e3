package com.fennemex.app.domain.receive;

public class WeekendTripLunboItemDTO {
	private long productID;
	private String productName;
	private String imgURL;
	private String htmlURL;
	private int price;
	private String uzaiTravelClassId;

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getHtmlURL() {
		return htmlURL;
	}

	public void setHtmlURL(String htmlURL) {
		this.htmlURL = htmlURL;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getUzaiTravelClassId() {
		return uzaiTravelClassId;
	}

	public void setUzaiTravelClassId(String uzaiTravelClassId) {
		this.uzaiTravelClassId = uzaiTravelClassId;
	}
}
