/*
 * Carries three text notes for a booking, on fees included, fees excluded and refunds, which
 * fastjson fills from the key named in each JSONField. The class is Serializable.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class YaochufaRuleSupplementDTO implements Serializable {
    /**
     * Each field stays null when its key is absent from the JSON, so readers must handle null
     * notes.
     */
    @JSONField(name = "FeeInlude")
    private String FeeInlude;
    @JSONField(name = "FeeExclude")
    private String FeeExclude;
    @JSONField(name = "RefundNote")
    private String RefundNote;

    public String getFeeInlude() {
        return FeeInlude;
    }

    public void setFeeInlude(String FeeInlude) {
        this.FeeInlude = FeeInlude;
    }

    public String getFeeExclude() {
        return FeeExclude;
    }

    public void setFeeExclude(String FeeExclude) {
        this.FeeExclude = FeeExclude;
    }

    public String getRefundNote() {
        return RefundNote;
    }

    public void setRefundNote(String RefundNote) {
        this.RefundNote = RefundNote;
    }

}
