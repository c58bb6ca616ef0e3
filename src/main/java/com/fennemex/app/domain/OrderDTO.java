package com.fennemex.app.domain;

import java.util.List;

public class OrderDTO {
	private long orderID;
	private String orderCode;
	private long productID;
	private String productName;
	private String productNameExtension;
	private String createDate;
	private String orderTotal;
	private String orderType;
	private List<ImageDTO> imageUrls;
	private List<String> smallImageUrls;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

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

	public String getProductNameExtension() {
		return productNameExtension;
	}

	public void setProductNameExtension(String productNameExtension) {
		this.productNameExtension = productNameExtension;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public List<ImageDTO> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<ImageDTO> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public List<String> getSmallImageUrls() {
		return smallImageUrls;
	}

	public void setSmallImageUrls(List<String> smallImageUrls) {
		this.smallImageUrls = smallImageUrls;
	}
}
