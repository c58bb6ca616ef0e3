/*
 * Holds one product record for display: product id, type id and type label, name and extra name
 * text, picture URL, product URL, price, a record id, satisfaction, comment count, a special-offer
 * flag and a list of ImageDTO images. It has no JSON annotations and no logic, so every value
 * passes unchanged through a plain getter and setter.
 */
package com.fennemex.app.domain;

import java.util.List;

public class ScanRecordsDTO {
	
	//产品编号
	private long productID;
	//产品类型id
	private int uzaiTravelClassID;
	//产品类型显示文字
	private String ProductTypeDesc;
	//产品名
	private String productName;	
	//产品属性
	private String prodcutNameExtension;
	//图片地址
	private String productPicURL;
	
	private String productURL;
	
	private double productPrice;	
	//产品唯一性标识
	private int ID;

	private int satisfaction;

	private int CommentCount;
	
	/**
	 * isSpecialOffer is an int flag and reads 0 until it is set.
	 */
	private int isSpecialOffer;
	
	public String getProductTypeDesc() {
		return ProductTypeDesc;
	}

	/**
	 * The field ProductTypeDesc is capitalized, so the parameter productTypeDesc differs only in
	 * case and the assignment needs no this; setCommentCount and setID work the same way.
	 */
	public void setProductTypeDesc(String productTypeDesc) {
		ProductTypeDesc = productTypeDesc;
	}

	/**
	 * imageUrls is declared among the methods but is an ordinary instance field. It stays null
	 * until setImageUrls is called, and it is independent of the single productPicURL string.
	 */
	private List<ImageDTO> imageUrls;

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public List<ImageDTO> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<ImageDTO> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public int getIsSpecialOffer() {
		return isSpecialOffer;
	}

	public void setIsSpecialOffer(int isSpecialOffer) {
		this.isSpecialOffer = isSpecialOffer;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProdcutNameExtension() {
		return prodcutNameExtension;
	}

	public void setProdcutNameExtension(String prodcutNameExtension) {
		this.prodcutNameExtension = prodcutNameExtension;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public String getProductPicURL() {
		return productPicURL;
	}

	public void setProductPicURL(String productPicURL) {
		this.productPicURL = productPicURL;
	}


	public long getProductID() {
		return productID;
	}


	public void setProductID(long productID) {
		this.productID = productID;
	}


	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}


	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	
}
