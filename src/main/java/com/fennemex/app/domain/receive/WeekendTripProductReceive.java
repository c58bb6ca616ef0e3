/*
 * Top-level payload bound by fastjson: a flat ListProduct list of items, and a ListMoreInfo list
 * whose elements each carry their own nav link details and product and week-top lists.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 功能描述：丫出发整合接受数据
 */
public class WeekendTripProductReceive {
	@JSONField(name="ListProduct")
	private List<WeekendTripLunboItemDTO> productList;
	/**
	 * Null when the ListMoreInfo key is absent, since the field has no initializer.
	 */
	@JSONField(name="ListMoreInfo")
	private List<WeekendTripProductListMorkInfoDTO> listMoreInfo;
	public List<WeekendTripLunboItemDTO> getProductList() {
		return productList;
	}
	public void setProductList(List<WeekendTripLunboItemDTO> productList) {
		this.productList = productList;
	}
	public List<WeekendTripProductListMorkInfoDTO> getListMoreInfo() {
		return listMoreInfo;
	}
	public void setListMoreInfo(List<WeekendTripProductListMorkInfoDTO> listMoreInfo) {
		this.listMoreInfo = listMoreInfo;
	}
	
}
