/*
 * Holds one flag and three groups of EnjoyYouhuiReceive objects: a single miniPriceExplain plus
 * two separate lists, Labels and LabelsExclusive. It is a plain holder, and its getters return the
 * stored references without copies.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 * 打开优惠活动 详情页
 */
public class YouhuiDetailReceive {

	/**
	 * Lower-case isShare, unlike the capitalised list fields; the accessors are still getIsShare
	 * and setIsShare.
	 */
	private int isShare;
	private EnjoyYouhuiReceive miniPriceExplain;
	private List<EnjoyYouhuiReceive> Labels;
	/**
	 * A list of the same type as Labels but held separately, so the two can be set or left null
	 * independently.
	 */
	private List<EnjoyYouhuiReceive> LabelsExclusive;

    public List<EnjoyYouhuiReceive> getLabelsExclusive() {
        return LabelsExclusive;
    }

    public void setLabelsExclusive(List<EnjoyYouhuiReceive> LabelsExclusive) {
        this.LabelsExclusive = LabelsExclusive;
    }

    public List<EnjoyYouhuiReceive> getLabels() {
        return Labels;
    }

    public void setLabels(List<EnjoyYouhuiReceive> Labels) {
        this.Labels = Labels;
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
