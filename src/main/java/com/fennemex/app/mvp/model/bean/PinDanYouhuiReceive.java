/*
 * Holds an isShare flag and two lists of EnjoyYouhuiReceive labels, Labels and LabelsExclusive, as
 * a Java-serializable value.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class PinDanYouhuiReceive implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int isShare;
	/**
	 * Java serialization also writes these list elements, so it fails with
	 * NotSerializableException unless EnjoyYouhuiReceive is serializable.
	 */
	private List<EnjoyYouhuiReceive> Labels;
	private List<EnjoyYouhuiReceive> LabelsExclusive;
	
	
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public List<EnjoyYouhuiReceive> getLabelsExclusive() {
		return LabelsExclusive;
	}
	public void setLabelsExclusive(List<EnjoyYouhuiReceive> labelsExclusive) {
		LabelsExclusive = labelsExclusive;
	}
	public List<EnjoyYouhuiReceive> getLabels() {
		return Labels;
	}
	public void setLabels(List<EnjoyYouhuiReceive> labels) {
		Labels = labels;
	}
	public int getIsShare() {
		return isShare;
	}
	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}

	
	
}
