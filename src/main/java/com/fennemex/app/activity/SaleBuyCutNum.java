/*
 * Holds flash-sale purchase counts parsed by fastjson, with @JSONField mapping the capitalized
 * keys CutNum, PersonNum and TravelTypeName onto the fields; keys missing from the JSON leave the
 * ints at 0 and the name null.
 */
package com.fennemex.app.activity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 已抢购数量模块
 */
class SaleBuyCutNum {
	/**
	 * 已秒数量
	 */
	@JSONField(name = "CutNum")
	private int cutNum;
	
	/**
	 * 抢购人数
	 */
	@JSONField(name = "PersonNum")
	private int personNum;
	
	/**
	 * 出行人类型
	 */
	@JSONField(name = "TravelTypeName")
	private String travelTypeName;

	public int getCutNum() {
		return cutNum;
	}

	public void setCutNum(int cutNum) {
		this.cutNum = cutNum;
	}

	public int getPersonNum() {
		return personNum;
	}

	public void setPersonNum(int personNum) {
		this.personNum = personNum;
	}

	public String getTravelTypeName() {
		return travelTypeName;
	}

	public void setTravelTypeName(String travelTypeName) {
		this.travelTypeName = travelTypeName;
	}
}
