package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

/**
 * Ids, city and prices are long while ProductGrade is int; a missing numeric key reads as 0.
 */
public class GuestLikeProductDetailReceive {
	@b_2(b = "ProductId")
	private long ProductId;
	@b_2(b = "ProductName")
	private String ProductName;
	@b_2(b = "ProductCode")
	private String ProductCode;
	@b_2(b = "ProductURL")
	private String ProductURL;
	@b_2(b = "ProductType")
	private String ProductType;
	@b_2(b = "UzaiTravelClassID")
	private long UzaiTravelClassID;
	/**
	 * StartCity is a numeric id here, unlike CityName, which carries the text.
	 */
	@b_2(b = "StartCity")
	private long StartCity;
	@b_2(b = "CityName")
	private String CityName;
	/**
	 * MobileCheapPrice, MinPrice and MaxPrice are independent values; nothing here keeps MinPrice
	 * no greater than MaxPrice.
	 */
	@b_2(b = "MobileCheapPrice")
	private long MobileCheapPrice;
	@b_2(b = "MinPrice")
	private long MinPrice;
	@b_2(b = "MaxPrice")
	private long MaxPrice;
	@b_2(b = "GoDate")
	private String GoDate;
	@b_2(b = "PicUrl")
	private String PicUrl;

	@b_2(b = "TravelNum")
	private long TravelNum;//预订线路数
	@b_2(b = "ProductGrade")
	private int ProductGrade;
	/**
	 * Null when the key is absent, so callers must check before iterating.
	 */
	@b_2(b = "FrontMarkList")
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

	public List<String> getFrontMarkList() {
		return FrontMarkList;
	}

	public void setFrontMarkList(List<String> frontMarkList) {
		FrontMarkList = frontMarkList;
	}
}
