package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

// 预售详情
public class SaleDetailReceive {

	/**
	 * The product id is a String here, while the other receive classes hold product ids as long.
	 */
	@b_2(b = "UzaiProductID")
	private String uzaiProductID;

	@b_2(b = "UzaiProductName")
	private String uzaiProductName;

	@b_2(b = "UzaiProductPicUrl")
	private List<SaleMainImgReceive> uzaiProductPicUrl;

	/**
	 * MinPrice and MaxPrice are text. Parse both before comparing them as a range.
	 */
	@b_2(b = "MinPrice")
	private String minPrice;

	@b_2(b = "MaxPrice")
	private String maxPrice;

	/**
	 * IsFavoriteProduct is a boolean here, while ProductDetailReceive reads its favourite flag as
	 * an int from "IsFavoriteProductP".
	 */
	@b_2(b = "IsFavoriteProduct")
	private boolean favoriteProduct;

	@b_2(b = "StartCity")
	private String startCity;

	@b_2(b = "GoTravelNum")
	private String goTravelNum;

	/**
	 * Module menu entries. The list is null when "ModuleMenu" is absent.
	 */
	@b_2(b = "ModuleMenu")
	private List<SaleMainUrlReceive> moduleMenu;

	@b_2(b = "ProductTypeName")
	private String productTypeName;

	@b_2(b = "Reason")
	private String reason;
	
	@b_2(b = "GoDate")
	private String goDate;
	
	/**
	 * The travel class id is an int, and it reads 0 when the key is missing.
	 */
	@b_2(b = "UzaiTravelClassId")
	private int uzaiTravelClassId;//旅游分类

	public List<SaleMainImgReceive> getUzaiProductPicUrl() {
		return uzaiProductPicUrl;
	}

	public void setUzaiProductPicUrl(List<SaleMainImgReceive> uzaiProductPicUrl) {
		this.uzaiProductPicUrl = uzaiProductPicUrl;
	}

	public String getGoDate() {
		return goDate;
	}

	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getUzaiProductID() {
		return uzaiProductID;
	}

	public void setUzaiProductID(String uzaiProductID) {
		this.uzaiProductID = uzaiProductID;
	}

	public String getUzaiProductName() {
		return uzaiProductName;
	}

	public void setUzaiProductName(String uzaiProductName) {
		this.uzaiProductName = uzaiProductName;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getGoTravelNum() {
		return goTravelNum;
	}

	public void setGoTravelNum(String goTravelNum) {
		this.goTravelNum = goTravelNum;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public List<SaleMainUrlReceive> getModuleMenu() {
		return moduleMenu;
	}

	public void setModuleMenu(List<SaleMainUrlReceive> moduleMenu) {
		this.moduleMenu = moduleMenu;
	}

	/**
	 * The boolean getter uses the "is" prefix, so bean-based mapping sees the property as
	 * "favoriteProduct".
	 */
	public boolean isFavoriteProduct() {
		return favoriteProduct;
	}

	public void setFavoriteProduct(boolean favoriteProduct) {
		this.favoriteProduct = favoriteProduct;
	}

	public int getUzaiTravelClassId() {
		return uzaiTravelClassId;
	}

	public void setUzaiTravelClassId(int uzaiTravelClassId) {
		this.uzaiTravelClassId = uzaiTravelClassId;
	}

}
