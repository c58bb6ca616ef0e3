/*
 * Common response part that fastjson fills from the JSON keys "InvokeMothed" and "ErrorMessage",
 * with the latter parsed into an ErrorMessage object. Keys missing from the JSON leave the fields
 * null.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class CommonResponseField {
	@JSONField(name="InvokeMothed")
	private String invokeMothed;
	@JSONField(name="ErrorMessage")
	private ErrorMessage errorMessage;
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
