/*
 * Holds the price block of a product detail response: the product id, the two prices as whole
 * numbers, the departure date as text and a list of tip strings.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProductDetailPriceReceive {

	@JSONField(name = "ProductId")
	private long productId;

	/**
	 * Both prices are ints, so a missing price reads as 0 instead of null.
	 */
	@JSONField(name = "CheapPrice")
	private int cheapPrice;

	@JSONField(name = "GoDate")
	private String goDate;

	/**
	 * Here CheapTips is a List, whereas ProductDetailReceive binds the same key to a String array.
	 */
	@JSONField(name = "CheapTips")
	private List<String> cheapTips;

	@JSONField(name = "MinPrice")
	private int minPrice;

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public int getCheapPrice() {
		return cheapPrice;
	}

	public void setCheapPrice(int cheapPrice) {
		this.cheapPrice = cheapPrice;
	}

	public String getGoDate() {
		return goDate;
	}

	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public List<String> getCheapTips() {
		return cheapTips;
	}

	public void setCheapTips(List<String> cheapTips) {
		this.cheapTips = cheapTips;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}
}
