/*
 * Carries one partner order id, mapped by fastjson to and from the JSON key "PartnerOrderId".
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class DataOrderIdDTO {

	
	
	@JSONField(name = "PartnerOrderId")
	private String partnerOrderId;

	public String getPartnerOrderId() {
		return partnerOrderId;
	}

	public void setPartnerOrderId(String partnerOrderId) {
		this.partnerOrderId = partnerOrderId;
	}
	
	
}
