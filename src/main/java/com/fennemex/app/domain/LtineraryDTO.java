/*
 * Serializable holder for a Day string, a SpotTitle and an array of itinerary titles, each stored
 * as given without validation.
 */
package com.fennemex.app.domain;

import java.io.Serializable;

public class LtineraryDTO implements Serializable{

	private String Day;
	private String SpotTitle;
	/**
	 * 行程标题
	 */
	private String[] DayTitle;

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

	public String getSpotTitle() {
		return SpotTitle;
	}

	public void setSpotTitle(String spotTitle) {
		SpotTitle = spotTitle;
	}

	public String[] getDayTitle() {
		return DayTitle;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show through getDayTitle.
	 */
	public void setDayTitle(String[] dayTitle) {
		DayTitle = dayTitle;
	}
}
