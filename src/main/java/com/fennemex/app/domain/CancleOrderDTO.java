package com.fennemex.app.domain;

public class CancleOrderDTO {
	private long partnerOrderId;
	private String remark;

	public long getPartnerOrderId() {
		return partnerOrderId;
	}

	public void setPartnerOrderId(long partnerOrderId) {
		this.partnerOrderId = partnerOrderId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
