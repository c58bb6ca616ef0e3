/*
 * Holds a presale product detail as fastjson binds it. It carries the id and name, main pictures,
 * price range, favourite flag, start city and traveller count. It also carries module menu
 * entries, a type name, a reason, the departure date and a travel class. Most values are kept as
 * strings, including the product id and both prices, so callers convert them before numeric use.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

// 预售详情
public class SaleDetailReceive {

	/**
	 * UzaiProductID is a string here, while ProductDetailReceive binds its ProductId as a long.
	 */
	@JSONField(name = "UzaiProductID")
	private String uzaiProductID;

	@JSONField(name = "UzaiProductName")
	private String uzaiProductName;

	/**
	 * The key holds a list of SaleMainImgReceive objects rather than a single address; the list is
	 * null when the key is absent.
	 */
	@JSONField(name = "UzaiProductPicUrl")
	private List<SaleMainImgReceive> uzaiProductPicUrl;

	/**
	 * minPrice and maxPrice are strings, so compare them numerically only after parsing.
	 */
	@JSONField(name = "MinPrice")
	private String minPrice;

	@JSONField(name = "MaxPrice")
	private String maxPrice;

	/**
	 * This flag is a boolean, so its getter is isFavoriteProduct; the detail response sends its
	 * favourite flag as an int under a different key.
	 */
	@JSONField(name = "IsFavoriteProduct")
	private boolean favoriteProduct;

	@JSONField(name = "StartCity")
	private String startCity;

	@JSONField(name = "GoTravelNum")
	private String goTravelNum;

	/**
	 * Null when ModuleMenu is absent.
	 */
	@JSONField(name = "ModuleMenu")
	private List<SaleMainUrlReceive> moduleMenu;

	@JSONField(name = "ProductTypeName")
	private String productTypeName;

	@JSONField(name = "Reason")
	private String reason;
	
	@JSONField(name = "GoDate")
	private String goDate;
	
	/**
	 * An int, so a missing UzaiTravelClassId reads as 0.
	 */
	@JSONField(name = "UzaiTravelClassId")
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
