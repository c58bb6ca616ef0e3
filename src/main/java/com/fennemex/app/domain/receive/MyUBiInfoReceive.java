/*
 * Holds the U-coin account reply parsed from JSON: the current total as text, the coins still
 * usable, and usage history grouped by year. Both lists come straight from the parser and are null
 * when their keys are missing.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MyUBiInfoReceive {
	
    /**
     * 目前总U币金额
     */
    @JSONField(name = "TotleUCodeCount")
    private String totleUCodeCount;
    
    /**
     * 可使用U币信息
     */ 
    @JSONField(name = "ListUseableUCode")
    private List<MyUBiInfoUsableUDTO> listUsableUCode;
    
    /**
     * 按年月展示使用情况(按日期)
     */ 
    @JSONField(name = "ListUseLogYear")
    private List<MyUBiInfoYearDTO> listUseLogYear;

	/**
	 * The total is text, so comparing it with amounts from the usable list means parsing both
	 * sides.
	 */
	public String getTotleUCodeCount() {
		return totleUCodeCount;
	}

	public void setTotleUCodeCount(String totleUCodeCount) {
		this.totleUCodeCount = totleUCodeCount;
	}

	/**
	 * The field is named listUsableUCode but binds to the key ListUseableUCode; the annotation,
	 * not the field name, has to match the incoming key.
	 */
	public List<MyUBiInfoUsableUDTO> getListUsableUCode() {
		return listUsableUCode;
	}

	public void setListUsableUCode(List<MyUBiInfoUsableUDTO> listUsableUCode) {
		this.listUsableUCode = listUsableUCode;
	}

	public List<MyUBiInfoYearDTO> getListUseLogYear() {
		return listUseLogYear;
	}

	public void setListUseLogYear(List<MyUBiInfoYearDTO> listUseLogYear) {
		this.listUseLogYear = listUseLogYear;
	}
	
}
