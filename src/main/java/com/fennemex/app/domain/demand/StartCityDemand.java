package com.fennemex.app.domain.demand;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.StartCityOrderDTO;

import java.util.List;

/**
 *	包:com.fennemex.app.domain.demand
 *
 */
public class StartCityDemand {
	/**
	 * Bound to the GetAllCity JSON key; the getter name getGetAllCity comes from the field name.
	 */
	@JSONField(name = "GetAllCity")
	private List<StartCityOrderDTO> getAllCity;

	/**
	 * Bound to GetHotCity, so a rename of the field keeps working; either list stays null if its
	 * key is absent.
	 */
	@JSONField(name = "GetHotCity")
	private List<StartCityOrderDTO> getHotCity;

	/**
	 * 获取getAllCity
	 * @return the getAllCity
	 */
	public List<StartCityOrderDTO> getGetAllCity() {
		return getAllCity;
	}

	/**
	 * 设置getAllCity
	 * @param getAllCity the getAllCity to set
	 */
	public void setGetAllCity(List<StartCityOrderDTO> getAllCity) {
		this.getAllCity = getAllCity;
	}

	/**
	 * 获取getHotCity
	 * @return the getHotCity
	 */
	public List<StartCityOrderDTO> getGetHotCity() {
		return getHotCity;
	}

	/**
	 * 设置getHotCity
	 * @param getHotCity the getHotCity to set
	 */
	public void setGetHotCity(List<StartCityOrderDTO> getHotCity) {
		this.getHotCity = getHotCity;
	}
}
