/*
 * Holds a travel-line lookup result: the TravelLines array as TravelLine objects, the MinPerson
 * and MaxPerson values, an InvokeMothed string and an ErrorMessage object, each bound through
 * @JSONField.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.TravelLine;

import java.util.List;

public class TravelLineListReceive {
	
	@JSONField(name = "TravelLines")
	private List<TravelLine>  travelLinelist;
	
	/**
	 * MinPerson and MaxPerson are ints, so when either key is absent its value is 0, and the class
	 * does not check that the minimum is no greater than the maximum.
	 */
	@JSONField(name = "MinPerson")
	private int minPerson;
	@JSONField(name = "MaxPerson")
	private int maxPerson;
	@JSONField(name = "InvokeMothed")
	private String invokeMothed;
	@JSONField(name = "ErrorMessage")
	private ErrorMessage errorMessage;
	
	
	public List<TravelLine> getTravelLinelist() {
		return travelLinelist;
	}
	public void setTravelLinelist(List<TravelLine> travelLinelist) {
		this.travelLinelist = travelLinelist;
	}
	public int getMinPerson() {
		return minPerson;
	}
	public void setMinPerson(int minPerson) {
		this.minPerson = minPerson;
	}
	public int getMaxPerson() {
		return maxPerson;
	}
	public void setMaxPerson(int maxPerson) {
		this.maxPerson = maxPerson;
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
