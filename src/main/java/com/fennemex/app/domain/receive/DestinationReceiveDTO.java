/*
 * Top of the destination tree, carrying a flag for whether an update is needed, a time span string
 * and the list of DestinationReceive classes beneath it.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DestinationReceiveDTO {
	/**
	 * A boolean, so it reads false when the IsNeedUpdate key is missing.
	 */
	@JSONField(name = "IsNeedUpdate")
	private boolean needUpdate;
	@JSONField(name = "TimeSpan")
	private String timeSpan;
	@JSONField(name = "DestinationClass")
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
