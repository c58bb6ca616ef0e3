/*
 * Pairs a city id with a city name. CityID is an int that defaults to 0, and CityName stays null
 * until it is set.
 */
package com.fennemex.app.mvp.model.bean;

public class GoCity {
	
	/**
	 * 所在城市ID
	 */
	private int CityID;
	
	/**
	 *所在城市名称
	 */
	private String CityName;

	public int getCityID() {
		return CityID;
	}

	public void setCityID(int cityID) {
		CityID = cityID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
	
	

}
