/*
 * Holds one navigation block bound by fastjson from the JSON keys named in the JSONField
 * annotations: a nav link name, id and search keyword, plus two nested lists of product items and
 * week-top items. Instances appear as the ListMoreInfo elements of WeekendTripProductReceive, and
 * the accessors only store and return the same references.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Bound from JSON by key through the JSONField annotations, so the Java field names may differ from the
 * wire names, as productList does from "ListProduct".
 */
public class WeekendTripProductListMorkInfoDTO {
	@JSONField(name="NavLinkName")
	private String navLinkName;
	@JSONField(name="NavLinkID")
	private int navLinkID;
	@JSONField(name="SearchKeyWord")
	private String searchKeyWord;
	/**
	 * The wire key ListProduct binds to productList, so renaming the Java field alone leaves the
	 * JSON mapping unchanged.
	 */
	@JSONField(name="ListProduct")
	private List<WeekendTripLunboItemDTO> productList;
	@JSONField(name="ListWeekTop")
	private List<WeekendTripTwoClassifyItemDTO> listWeekTop;
	public String getNavLinkName() {
		return navLinkName;
	}
	public void setNavLinkName(String navLinkName) {
		this.navLinkName = navLinkName;
	}
	public int getNavLinkID() {
		return navLinkID;
	}
	public void setNavLinkID(int navLinkID) {
		this.navLinkID = navLinkID;
	}
	public String getSearchKeyWord() {
		return searchKeyWord;
	}
	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
	public List<WeekendTripLunboItemDTO> getProductList() {
		return productList;
	}
	public void setProductList(List<WeekendTripLunboItemDTO> productList) {
		this.productList = productList;
	}
	public List<WeekendTripTwoClassifyItemDTO> getListWeekTop() {
		return listWeekTop;
	}
	public void setListWeekTop(List<WeekendTripTwoClassifyItemDTO> listWeekTop) {
		this.listWeekTop = listWeekTop;
	}
	
}
