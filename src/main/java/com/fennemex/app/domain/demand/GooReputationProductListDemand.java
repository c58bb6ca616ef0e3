/*
 * Holds the decoded response for a list of well-rated products, with each field bound by
 * @JSONField to a capitalized JSON key such as "DaRenList". The error message and invoked method
 * name arrive with the product list.
 */
package com.fennemex.app.domain.demand;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.GoodReputationProductListDTO;

import java.util.List;

/** 
* 
* 好评产品列表返回信息
* 
*/
public class GooReputationProductListDemand {
	@JSONField(name = "ErrorMessage")
	private ErrorMessage errorMessage;

	@JSONField(name = "InvokeMothed")
	private String invokeMothed;
	
	/**
	 * Total is decoded separately from daRenList, so it need not equal the list size; it stays 0
	 * if the key is missing.
	 */
	@JSONField(name = "Total")
	private int total;
    
	@JSONField(name = "DaRenList")
     private List<GoodReputationProductListDTO> daRenList;
	
	
	
	
	public List<GoodReputationProductListDTO> getDaRenList() {
		return daRenList;
	}

	public void setDaRenList(List<GoodReputationProductListDTO> daRenList) {
		this.daRenList = daRenList;
	}

	

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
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
