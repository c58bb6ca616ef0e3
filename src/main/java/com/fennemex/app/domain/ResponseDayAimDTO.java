/*
 * Carries the same six weather values as ProductTravelWeather as plain strings with lower-case
 * field names: weekday, date, wind power, destination picture name, destination and temperature.
 * Each setter stores its argument and each getter returns it unchanged, with no checks.
 */
package com.fennemex.app.domain;

public class ResponseDayAimDTO {
	private String dayOfWeek;

	private String currentDate;

	private String windPower;

	private String aimPicName;

	private String aim;

	private String temperature;

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String getWindPower() {
		return windPower;
	}

	public void setWindPower(String windPower) {
		this.windPower = windPower;
	}

	public String getAimPicName() {
		return aimPicName;
	}

	public void setAimPicName(String aimPicName) {
		this.aimPicName = aimPicName;
	}

	public String getAim() {
		return aim;
	}

	public void setAim(String aim) {
		this.aim = aim;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
}
