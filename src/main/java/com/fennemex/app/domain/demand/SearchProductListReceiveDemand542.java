/*
 * Reduced product list response holding just the total, the list of RepProductListDetailDTO items
 * and the travel mode, each bound by @JSONField to a capitalized JSON key. Unlike
 * SearchProductListReceiveDemand, it has no error message or invoked method name.
 */
package com.fennemex.app.domain.demand;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.RepProductListDetailDTO;

import java.util.List;

/** 
* 
* 产品列表返回信息
* 
*/
public class SearchProductListReceiveDemand542 {

	
	
    
	@JSONField(name = "Total")
     private int total;
	
	@JSONField(name = "ProductList")
	private List<RepProductListDetailDTO> productList;

   
	@JSONField(name = "TravelWay")
    private int travelWay;  //自由行 跟团游  1是自由行
	
	

	public List<RepProductListDetailDTO> getProductList() {
		return productList;
	}

	public void setProductList(List<RepProductListDetailDTO> productList) {
		this.productList = productList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTravelWay() {
		return travelWay;
	}

	public void setTravelWay(int travelWay) {
		this.travelWay = travelWay;
	}

	
	
	
	
}
