/*
 * Holds three values parsed from the JSON keys DayTitle, SpotTitle and Day: a String array and two
 * Strings, passed through plain accessors, with the array stored and returned by reference.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class LstTravelJourneryBasicInfo {
	@JSONField(name="DayTitle")
	private String[] DayTitle;
	@JSONField(name="SpotTitle")
	private String SpotTitle;
	@JSONField(name="Day")
	private String Day;
	public String getDay() {
		return Day;
	}
	public void setDay(String day) {
		Day = day;
	}
	public String[] getDayTitle() {
		return DayTitle;
	}
	public void setDayTitle(String[] dayTitle) {
		DayTitle = dayTitle;
	}
	public String getSpotTitle() {
		return SpotTitle;
	}
	public void setSpotTitle(String spotTitle) {
		SpotTitle = spotTitle;
	}
	
	
}
