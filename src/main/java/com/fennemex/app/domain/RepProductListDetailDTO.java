/*
 * Carries one row of a product list, parsed from JSON with capitalized keys mapped by fastjson
 * @JSONField names. It holds the id, name, URL, code, type, departure city, original and
 * discounted prices, reward tips, image and the count of people who have travelled. The class has
 * only getters and setters, each storing its value as given.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RepProductListDetailDTO {
	
	@JSONField(name = "ProductId")
	private long productId;//产品id
	@JSONField(name = "ProductName")
	private String productName;//产品名
	@JSONField(name = "ProductURL")
	private String productURL;//产品URLpath
	@JSONField(name = "Diamond")
	private int diamond;//是否返钻石
	@JSONField(name = "ProductCode")
	private String productCode;//产品code
	/**
	 * productType is a String, so the numeric codes in its comment arrive as text and must be
	 * compared as "1", not as the number 1.
	 */
	@JSONField(name = "ProductType")
	private String productType;//产品类型 1 跟团 2 自由行 3 推荐 4 邮轮  
	@JSONField(name = "GoCity")
 	private String goCity;//出发城市
	/**
	 * Both prices are longs, and nothing here checks how cheapPrice relates to minPrice.
	 */
	@JSONField(name = "MinPrice")
	private long minPrice;//产品原价
	@JSONField(name = "CheapPrice")
	private long cheapPrice;//产品优惠价
	/**
	 * cheapTips is a List<String> here, while ProductDetailInfo uses a String[], so moving tips
	 * between them needs a conversion.
	 */
	@JSONField(name = "CheapTips")
	private List<String> cheapTips;//返的东西如钻石等
	@JSONField(name = "ImageURL")
	private String imageURL;//产品图片地址
	/**
	 * goTravelNum is an int here but a String in ProductDetailInfo.
	 */
	@JSONField(name = "GoTravelNum")
	private int goTravelNum;//已出游人数
	
	public long getProductId() {
		return productId;
	}
	public void setProductId(long productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductURL() {
		return productURL;
	}
	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}
	public int getDiamond() {
		return diamond;
	}
	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getGoCity() {
		return goCity;
	}
	public void setGoCity(String goCity) {
		this.goCity = goCity;
	}
	public long getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(long minPrice) {
		this.minPrice = minPrice;
	}
	public long getCheapPrice() {
		return cheapPrice;
	}
	public void setCheapPrice(long cheapPrice) {
		this.cheapPrice = cheapPrice;
	}
	public List<String> getCheapTips() {
		return cheapTips;
	}
	public void setCheapTips(List<String> cheapTips) {
		this.cheapTips = cheapTips;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public int getGoTravelNum() {
		return goTravelNum;
	}
	public void setGoTravelNum(int goTravelNum) {
		this.goTravelNum = goTravelNum;
	}

}
