/*
 * Holds one day's weather for a destination as plain strings: the destination's pinyin name, its
 * picture name, the date and weekday, the temperature and the wind power. ResponseDayAimDTO
 * carries the same six values under lower-case field names. Nothing here converts between the two
 * classes.
 */
package com.fennemex.app.domain;

public class ProductTravelWeather {
	/**
	 * 目的地拼音
	 */
	private String Aim;
	/**
	 * 目的地图片名
	 */
	private String AimPicName;
	/**
	 * 日期
	 */
	private String CurrentDate;
	/**
	 * 周几
	 */
	private String DayOfWeek;
	/**
	 * 温度
	 */
	private String Temperature;
	/**
	 * 风力
	 */
	private String WindPower;

	public String getAim() {
		return Aim;
	}

	public void setAim(String aim) {
		Aim = aim;
	}

	public String getAimPicName() {
		return AimPicName;
	}

	public void setAimPicName(String aimPicName) {
		AimPicName = aimPicName;
	}

	public String getCurrentDate() {
		return CurrentDate;
	}

	public void setCurrentDate(String currentDate) {
		CurrentDate = currentDate;
	}

	public String getDayOfWeek() {
		return DayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		DayOfWeek = dayOfWeek;
	}

	public String getTemperature() {
		return Temperature;
	}

	/**
	 * Temperature is text, so any unit or formatting arrives in the value exactly as set.
	 */
	public void setTemperature(String temperature) {
		Temperature = temperature;
	}

	public String getWindPower() {
		return WindPower;
	}

	public void setWindPower(String windPower) {
		WindPower = windPower;
	}

}
