package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 *	包:com.fennemex.app.domain
 *	描述:初始城市详情界面数据实体类
 *
 */
public class StartCityOrderDTO {
	/**
	 * ID
	 */
	@JSONField(name = "ID")
	private int iD;
	/**
	 * 城市名
	 */
	@JSONField(name = "CityName")
	private String cityName;
	/**
	 * 字母
	 */
	@JSONField(name = "FristName")
	private String fristName;
	/**
	 * 提示
	 */
	@JSONField(name = "IsHot")
	private int isHot;
	
	/**
	 * 获取iD
	 * @return the iD
	 */
	public int getID() {
		return iD;
	}
	/**
	 * 设置iD
	 * @param iD the iD to set
	 */
	public void setID(int iD) {
		this.iD = iD;
	}
	/**
	 * 获取cityName
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * 设置cityName
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * 获取fristName
	 * @return the fristName
	 */
	public String getFristName() {
		return fristName;
	}
	/**
	 * 设置fristName
	 * @param fristName the fristName to set
	 */
	public void setFristName(String fristName) {
		this.fristName = fristName;
	}
	/**
	 * 获取isHot
	 * @return the isHot
	 */
	public int getIsHot() {
		return isHot;
	}
	/**
	 * 设置isHot
	 * @param isHot the isHot to set
	 */
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
}
