/*
 * Wraps two lists from one response, under the Navlinks and ProductList keys, and decodes both
 * into DaohangSecondLevelItemDTO entries.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DaohangSecondLevelReceive {
	
	/**
	 * Either list stays null, not empty, when its key is missing, so callers must check it before
	 * iterating.
	 */
	@JSONField(name="Navlinks")
	private List<DaohangSecondLevelItemDTO> navlinks;
	
	@JSONField(name="ProductList")
	private List<DaohangSecondLevelItemDTO> productList;

	public List<DaohangSecondLevelItemDTO> getProductList() {
		return productList;
	}

	public void setProductList(List<DaohangSecondLevelItemDTO> productList) {
		this.productList = productList;
	}

	public List<DaohangSecondLevelItemDTO> getNavlinks() {
		return navlinks;
	}

	public void setNavlinks(List<DaohangSecondLevelItemDTO> navlinks) {
		this.navlinks = navlinks;
	}

	

}
