/*
 * Carries one reviewed product entry parsed from JSON, pairing product data with a user's review.
 * The product data is an id, name, link, list image, type description and minimum price. The
 * review part is a comment, user name, date, satisfaction rate, user image and comment images.
 * Each @JSONField name repeats its capitalised field name. All accessors pass values through
 * except the product id, which is held boxed and widened from int when set.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodReputationProductListDTO {
	@JSONField(name="DaRenID")
	private int DaRenID;
	/**
	 * Stored as a boxed Long, so it is null until set; getProductID returns 0 if it was
	 * never set.
	 */
	@JSONField(name="ProductID")
	private Long ProductID;
	@JSONField(name="ProductName")
	private String ProductName;
	@JSONField(name="ProductUrl")
	private String ProductUrl;
	@JSONField(name="UsrComment")
	private String UsrComment;
	@JSONField(name="UserName")
	private String UserName;
	@JSONField(name="GoDate")
	private String GoDate;
	/**
	 * A double, so a fractional rate such as 4.5 is kept exactly as received.
	 */
	@JSONField(name="UsrSatisfactionRate")
	private double UsrSatisfactionRate;
	@JSONField(name="DingNum")
	private int DingNum;
	@JSONField(name="UserImg")
	private String UserImg;
	@JSONField(name="TreeName")
	private String TreeName;
	/**
	 * The setter stores the caller's array itself and the getter hands that same array back, so
	 * later changes to it show through this object; null is kept as null.
	 */
	@JSONField(name="CommentImages")
	private String[] CommentImages;
	@JSONField(name="ProductTypeDesc")
	private String ProductTypeDesc;
	@JSONField(name="ListImg")
	private String ListImg;
	@JSONField(name="MinPrice")
	private int  MinPrice;
	
	
	public int getDaRenID() {
		return DaRenID;
	}
	public void setDaRenID(int daRenID) {
		DaRenID = daRenID;
	}
	public long getProductID() {
		return ProductID == null ? 0L : ProductID;
	}
	/**
	 * Takes an int and widens it to long, so 42 is stored as 42L. An id above Integer.MAX_VALUE
	 * cannot be set through this setter even though the getter returns long.
	 */
	public void setProductID(int productID) {
		ProductID = (long)productID;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getProductUrl() {
		return ProductUrl;
	}
	public void setProductUrl(String productUrl) {
		ProductUrl = productUrl;
	}
	public String getUsrComment() {
		return UsrComment;
	}
	public void setUsrComment(String usrComment) {
		UsrComment = usrComment;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getGoDate() {
		return GoDate;
	}
	public void setGoDate(String goDate) {
		GoDate = goDate;
	}
	public double getUsrSatisfactionRate() {
		return UsrSatisfactionRate;
	}
	public void setUsrSatisfactionRate(double usrSatisfactionRate) {
		UsrSatisfactionRate = usrSatisfactionRate;
	}
	public int getDingNum() {
		return DingNum;
	}
	public void setDingNum(int dingNum) {
		DingNum = dingNum;
	}
	public String getUserImg() {
		return UserImg;
	}
	public void setUserImg(String userImg) {
		UserImg = userImg;
	}
	public String getTreeName() {
		return TreeName;
	}
	public void setTreeName(String treeName) {
		TreeName = treeName;
	}
	public String[] getCommentImages() {
		return CommentImages;
	}
	public void setCommentImages(String[] commentImages) {
		CommentImages = commentImages;
	}
	public String getProductTypeDesc() {
		return ProductTypeDesc;
	}
	public void setProductTypeDesc(String productTypeDesc) {
		ProductTypeDesc = productTypeDesc;
	}
	public String getListImg() {
		return ListImg;
	}
	public void setListImg(String listImg) {
		ListImg = listImg;
	}
	public int getMinPrice() {
		return MinPrice;
	}
	public void setMinPrice(int minPrice) {
		MinPrice = minPrice;
	}
	
	
}
