package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

public class DestinationReceiveDTO {
	/**
	 * The key is IsNeedUpdate, while the field and accessors drop the "Is". A missing value reads
	 * as false.
	 */
	@b_2(b = "IsNeedUpdate")
	private boolean needUpdate;
	/**
	 * TimeSpan is kept as an opaque string and never parsed here.
	 */
	@b_2(b = "TimeSpan")
	private String timeSpan;
	@b_2(b = "DestinationClass")
	private List<DestinationReceive> destinationClass;

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	public String getTimeSpan() {
		return timeSpan;
	}

	public void setTimeSpan(String timeSpan) {
		this.timeSpan = timeSpan;
	}

	public List<DestinationReceive> getDestinationClass() {
		return destinationClass;
	}

	public void setDestinationClass(List<DestinationReceive> destinationClass) {
		this.destinationClass = destinationClass;
	}

}
