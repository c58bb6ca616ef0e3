/*
 * Maps one product entry from a JSON payload with capitalized keys, such as ProductName and
 * ProductID, onto camelCase fields through fastjson @JSONField names. It carries display text, a
 * price, promotion flags and amounts, coin rebates, comment count, satisfaction, links, a city
 * tag, a per-order headcount limit with its text, and images in three forms: ImageDTO entries plus
 * large and small URL arrays. The class has only getters and setters, so every value is kept
 * exactly as it was parsed or set.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProductNew{
	//产品名
	@JSONField(name = "ProductName")
	private String productName;
	//产品属性
	@JSONField(name = "ProductNameExtension")
	private String productNameExtension;
	//是否有中选印章
	@JSONField(name = "IsYouZhongXuanYou")
	private int isYouZhongXuanYou;
	//是否首单立减
	@JSONField(name = "IsTopOne")
	private int isTopOne;
	//立减多少钱
	@JSONField(name = "ReducePrice")
	private double reducePrice;	
	//立减多少福币
	@JSONField(name = "ReturnMoney")
	private int returnMoney;	
	//产品编号
	@JSONField(name = "ProductCode")
	private String productCode;	
	// 旅游天数
	@JSONField(name = "Days")
	private int days;
	//旅游时间
	@JSONField(name = "DateString")
	private String dateString;

	/**
	 * imageUrls holds structured ImageDTO entries, while largeImageUrls and smallImageUrls hold
	 * plain URL strings; the three are filled separately and nothing here keeps them in step.
	 */
	@JSONField(name = "ImageUrls")
	private List<ImageDTO> imageUrls;
	//吾爱旅游价
	@JSONField(name = "ProductPrice")
	private double productPrice;
	//旅游类型
	@JSONField(name = "UzaiTravelClassID")
	private int uzaiTravelClassID;
	//评论数
	@JSONField(name = "CommentCount")
	private int commentCount;
	//返现福币
	@JSONField(name = "PresentUCoins")
	private int presentUCoins;
	//返现现金
	@JSONField(name = "DealUCoins")
	private int dealUCoins;
	//满意度
	@JSONField(name = "Satisfaction")
	private int satisfaction;
	//产品id
	@JSONField(name = "ProductID")
	private long productID;
	//保存类型说明
	@JSONField(name = "SaveTypeDesc")
	private String saveTypeDesc;
	//产品类型说明
	@JSONField(name = "ProductTypeDesc")
	private String productTypeDesc;
	//产品详情Url
	@JSONField(name = "ProductURL")
	private String productURL;
	//大图地址
	@JSONField(name = "LargeImageUrls")
	private String[] largeImageUrls;
	/**
	 * The arrays and the list are stored and returned by reference, without copying, and stay null
	 * when the payload leaves out their keys.
	 */
	@JSONField(name = "SmallImageUrls")
	private String[] smallImageUrls;

	//城市标签，用于搜索展区
	@JSONField(name = "Tag")
	private String tag;
	//每单可加单人数
	@JSONField(name = "AddProductMaxPerson")
	private int addProductMaxPerson;
	//每单可加单人描叙
	@JSONField(name = "AddProductMaxPersonDesc")
	private String addProductMaxPersonDesc;
	
	/**
	 * addProductMaxPerson is the number and addProductMaxPersonDesc is its display text; they come
	 * from separate keys and are not checked against each other.
	 */
	public int getAddProductMaxPerson() {
		return addProductMaxPerson;
	}

	public void setAddProductMaxPerson(int addProductMaxPerson) {
		this.addProductMaxPerson = addProductMaxPerson;
	}

	public String getAddProductMaxPersonDesc() {
		return addProductMaxPersonDesc;
	}

	public void setAddProductMaxPersonDesc(String addProductMaxPersonDesc) {
		this.addProductMaxPersonDesc = addProductMaxPersonDesc;
	}

	/**
	 * The int flags isTopOne and isYouZhongXuanYou read 0 when their key is missing, so a missing
	 * flag looks the same as an explicit 0.
	 */
	public int getIsTopOne() {
		return isTopOne;
	}

	public void setIsTopOne(int isTopOne) {
		this.isTopOne = isTopOne;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getDealUCoins() {
		return dealUCoins;
	}

	public void setDealUCoins(int dealUCoins) {
		this.dealUCoins = dealUCoins;
	}

	public int getPresentUCoins() {
		return presentUCoins;
	}

	public void setPresentUCoins(int presentUCoins) {
		this.presentUCoins = presentUCoins;
	}

	public int getIsYouZhongXuanYou() {
		return isYouZhongXuanYou;
	}

	public void setIsYouZhongXuanYou(int isYouZhongXuanYou) {
		this.isYouZhongXuanYou = isYouZhongXuanYou;
	}

	

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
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

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductTypeDesc() {
		return productTypeDesc;
	}

	public void setProductTypeDesc(String productTypeDesc) {
		this.productTypeDesc = productTypeDesc;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getSaveTypeDesc() {
		return saveTypeDesc;
	}

	public void setSaveTypeDesc(String saveTypeDesc) {
		this.saveTypeDesc = saveTypeDesc;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	public List<ImageDTO> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<ImageDTO> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String[] getLargeImageUrls() {
		return largeImageUrls;
	}

	public void setLargeImageUrls(String[] largeImageUrls) {
		this.largeImageUrls = largeImageUrls;
	}

	public String[] getSmallImageUrls() {
		return smallImageUrls;
	}

	public void setSmallImageUrls(String[] smallImageUrls) {
		this.smallImageUrls = smallImageUrls;
	}

	public int getReturnMoney() {
		return returnMoney;
	}

	public void setReturnMoney(int returnMoney) {
		this.returnMoney = returnMoney;
	}

	/**
	 * reducePrice is a double and can hold a fractional amount, while returnMoney, presentUCoins
	 * and dealUCoins are whole numbers.
	 */
	public double getReducePrice() {
		return reducePrice;
	}

	public void setReducePrice(double reducePrice) {
		this.reducePrice = reducePrice;
	}

	

	
	

}
