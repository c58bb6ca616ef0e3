/*
 * Decoded response for a filtered product search. Fastjson fills each field from the capitalized
 * JSON key in its @JSONField annotation, such as "ProductList" or "ExcuteTime". Besides the
 * product list and total, it carries the error message, the invoked method name, the query time as
 * a string and the travel mode.
 */
package com.fennemex.app.domain.demand;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.NewProductListDTO;

import java.util.List;

/** 
* 
* 查看产品列表， 筛选条件，返回值
* 
*/
public class SearchProductListReceiveDemand {

	
	
	@JSONField(name = "ErrorMessage")
	private ErrorMessage errorMessage;

	
	@JSONField(name = "InvokeMothed")
	private String invokeMothed;
	
	@JSONField(name = "ProductList")
	private List<NewProductListDTO> productList;
    
	@JSONField(name = "Total")
     private int total;
	
	@JSONField(name = "ExcuteTime")
    private String excuteTime;  //sql执行时间
	
	/**
	 * travelWay is a plain int code; a missing key leaves it at 0, which is not the free-travel
	 * value 1.
	 */
	@JSONField(name = "TravelWay")
    private int travelWay;  //自由行 跟团游  1是自由行
	
	
	

	


	public int getTravelWay() {
		return travelWay;
	}

	public void setTravelWay(int travelWay) {
		this.travelWay = travelWay;
	}

	public String getExcuteTime() {
		return excuteTime;
	}

	public void setExcuteTime(String excuteTime) {
		this.excuteTime = excuteTime;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<NewProductListDTO> getProductList() {
		return productList;
	}

	public void setProductList(List<NewProductListDTO> productList) {
		this.productList = productList;
	}

	public String getInvokeMothed() {
		return invokeMothed;
	}

	public void setInvokeMothed(String invokeMothed) {
		this.invokeMothed = invokeMothed;
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(ErrorMessage errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	
	
}
