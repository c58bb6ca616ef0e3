/*
 * Carries the two discount label lists and the sharing flag of a combined-order offer. It is bound
 * from JSON by fastjson and can also be written with Java serialization.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PinDanYouhuiReceive implements Serializable{

	/**
	 * Fixed at 1, so serialized instances stay readable as long as later field changes remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	//首享优惠
	@JSONField(name="LabelsExclusive")
	private List<EnjoyYouhuiReceive> labelsExclusiveList;
	
	//与他人共享优惠
	@JSONField(name="Labels")
	private List<EnjoyYouhuiReceive> labelsList;
	
	//是否共享
	@JSONField(name="isShare")
	private int isShare;
	
	/**
	 * @return the labelsExclusiveList
	 */
	public List<EnjoyYouhuiReceive> getLabelsExclusiveList() {
		return labelsExclusiveList;
	}

	/**
	 * @param labelsExclusiveList the labelsExclusiveList to set
	 */
	public void setLabelsExclusiveList(List<EnjoyYouhuiReceive> labelsExclusiveList) {
		this.labelsExclusiveList = labelsExclusiveList;
	}

	/**
	 * @return the labelsList
	 */
	public List<EnjoyYouhuiReceive> getLabelsList() {
		return labelsList;
	}

	/**
	 * @param labelsList the labelsList to set
	 */
	public void setLabelsList(List<EnjoyYouhuiReceive> labelsList) {
		this.labelsList = labelsList;
	}

	/**
	 * isShare is an int flag, so a missing key leaves it at 0. Its key is the lowercase isShare,
	 * unlike the capitalised Labels keys.
	 */
	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}
}
