/*
 * Parses a message-count reply with Total as an int, plus InvokeMothed and an ErrorMessage object.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;

public class UserMessageCountReceive {
	
	/**
	 * This uses a capital-T Total key, unlike the lowercase total in TouristInfoListReceive and
	 * SaleMainReceive; if the key is missing, the value reads as 0.
	 */
	@JSONField(name = "Total")
	private int total;
	@JSONField(name = "InvokeMothed")
	private String invokeMothed;
	@JSONField(name = "ErrorMessage")
	private ErrorMessage errorMessage;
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
