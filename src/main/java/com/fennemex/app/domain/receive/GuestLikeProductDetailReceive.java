/*
 * Holds one product entry decoded from JSON: ids, name, code, URL, type, a start city, three
 * prices, a go date, a count, a grade and a list of marks. Each field binds to a capitalized key
 * through @JSONField and is exposed by plain accessors with no logic.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GuestLikeProductDetailReceive {
	/**
	 * ProductId is a long, so it holds ids past 2,147,483,647, the int limit.
	 */
	@JSONField(name = "ProductId")
	private long ProductId;
	@JSONField(name = "ProductName")
	private String ProductName;
	@JSONField(name = "ProductCode")
	private String ProductCode;
	@JSONField(name = "ProductURL")
	private String ProductURL;
	@JSONField(name = "ProductType")
	private String ProductType;
	@JSONField(name = "UzaiTravelClassID")
	private long UzaiTravelClassID;
	/**
	 * StartCity is a long number while CityName is text; nothing here keeps the two in agreement.
	 */
	@JSONField(name = "StartCity")
	private long StartCity;
	@JSONField(name = "CityName")
	private String CityName;
	/**
	 * The three prices are longs, so whole units only and 0 when absent; nothing checks that
	 * MinPrice does not exceed MaxPrice or where MobileCheapPrice falls between them.
	 */
	@JSONField(name = "MobileCheapPrice")
	private long MobileCheapPrice;
	@JSONField(name = "MinPrice")
	private long MinPrice;
	@JSONField(name = "MaxPrice")
	private long MaxPrice;
	@JSONField(name = "GoDate")
	private String GoDate;
	@JSONField(name = "PicUrl")
	private String PicUrl;

	/**
	 * Defaults to 0 when absent, so a missing count reads as zero.
	 */
	@JSONField(name = "TravelNum")
	private long TravelNum;//预订线路数
	/**
	 * ProductGrade is an int, 0 when absent; GoDate above stays unparsed text.
	 */
	@JSONField(name = "ProductGrade")
	private int ProductGrade;
	/**
	 * Keeps the JSON array's strings in order and is null, not empty, when the key is absent.
	 */
	@JSONField(name = "FrontMarkList")
	private List<String> FrontMarkList;//所有标签


	public long getProductId() {
		return ProductId;
	}

	public void setProductId(long productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	public String getProductURL() {
		return ProductURL;
	}

	public void setProductURL(String productURL) {
		ProductURL = productURL;
	}

	public String getProductType() {
		return ProductType;
	}

	public void setProductType(String productType) {
		ProductType = productType;
	}

	public long getUzaiTravelClassID() {
		return UzaiTravelClassID;
	}

	public void setUzaiTravelClassID(long uzaiTravelClassID) {
		UzaiTravelClassID = uzaiTravelClassID;
	}

	public long getStartCity() {
		return StartCity;
	}

	public void setStartCity(long startCity) {
		StartCity = startCity;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public long getMobileCheapPrice() {
		return MobileCheapPrice;
	}

	public void setMobileCheapPrice(long mobileCheapPrice) {
		MobileCheapPrice = mobileCheapPrice;
	}

	public long getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(long minPrice) {
		MinPrice = minPrice;
	}

	public long getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(long maxPrice) {
		MaxPrice = maxPrice;
	}

	public String getGoDate() {
		return GoDate;
	}

	public void setGoDate(String goDate) {
		GoDate = goDate;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public long getTravelNum() {
		return TravelNum;
	}

	public void setTravelNum(long travelNum) {
		TravelNum = travelNum;
	}

	public int getProductGrade() {
		return ProductGrade;
	}

	public void setProductGrade(int productGrade) {
		ProductGrade = productGrade;
	}

	/**
	 * Returns the stored list itself, so edits through it change this object's state.
	 */
	public List<String> getFrontMarkList() {
		return FrontMarkList;
	}

	public void setFrontMarkList(List<String> frontMarkList) {
		FrontMarkList = frontMarkList;
	}
}
