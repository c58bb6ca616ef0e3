/*
 * Holds one coupon's data bound by fastjson: two lists of EnjoyYouhuiReceive labels under keys
 * Labels and LabelsExclusive, a single EnjoyYouhuiReceive under miniPriceExplain, and an isShare
 * int.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 功能描述：
 * 一个优惠券的数据实体
 */
public class YouhuiDetailReceive {
	@JSONField(name="Labels")
	private List<EnjoyYouhuiReceive> labelsList;
	/**
	 * Kept as an int rather than a boolean, so it carries whatever number the JSON sends and reads
	 * 0 when the key is absent.
	 */
	@JSONField(name="isShare")
	private int isShare;
	@JSONField(name="miniPriceExplain")
	private EnjoyYouhuiReceive miniPriceExplain;
	@JSONField(name="LabelsExclusive")
	private List<EnjoyYouhuiReceive> labelsExclusiveList;
	
	public List<EnjoyYouhuiReceive> getLabelsExclusiveList() {
		return labelsExclusiveList;
	}
	public void setLabelsExclusiveList(
			List<EnjoyYouhuiReceive> labelsExclusiveList) {
		this.labelsExclusiveList = labelsExclusiveList;
	}
	public List<EnjoyYouhuiReceive> getLabelsList() {
		return labelsList;
	}
	public void setLabelsList(List<EnjoyYouhuiReceive> labelsList) {
		this.labelsList = labelsList;
	}
	public int getIsShare() {
		return isShare;
	}
	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}
	public EnjoyYouhuiReceive getMiniPriceExplain() {
		return miniPriceExplain;
	}
	public void setMiniPriceExplain(EnjoyYouhuiReceive miniPriceExplain) {
		this.miniPriceExplain = miniPriceExplain;
	}
	
}
