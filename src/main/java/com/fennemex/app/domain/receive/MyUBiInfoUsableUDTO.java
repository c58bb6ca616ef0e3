/*
 * Describes one usable U-coin item from JSON: its code, its amount and its expiry, all kept as
 * strings.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class MyUBiInfoUsableUDTO {
	
	/**
     * U币代码
     */
    @JSONField(name = "UCode")
    private String uCode;
    
    /**
     * U币金额
     */ 
    @JSONField(name = "UCodeCount")
    private String uCodeCount;
    
    /**
     * U币到期时间
     */ 
    @JSONField(name = "LostTime")
    private String lostTime;

	public String getUCode() {
		return uCode;
	}

	public void setUCode(String uCode) {
		this.uCode = uCode;
	}

	/**
	 * The amount is text, so totals across several items must be parsed before summing.
	 */
	public String getUCodeCount() {
		return uCodeCount;
	}

	public void setUCodeCount(String uCodeCount) {
		this.uCodeCount = uCodeCount;
	}

	/**
	 * The expiry is raw text; comparing it with the current time needs parsing by the caller.
	 */
	public String getLostTime() {
		return lostTime;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}

}
