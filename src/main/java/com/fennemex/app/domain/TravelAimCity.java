/*
 * Groups a destination city, identified by cityTreeID and name, with the TravelAimLocation entries
 * under it. The list is kept by reference and is null until set.
 */
package com.fennemex.app.domain;

import java.util.List;

/**
 * TravelAimCity(旅游目的地)
 */
public class TravelAimCity {
	private int cityTreeID;
	private String cityName;
	private List<TravelAimLocation> locations;

	public int getCityTreeID() {
		return cityTreeID;
	}

	public void setCityTreeID(int cityTreeID) {
		this.cityTreeID = cityTreeID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<TravelAimLocation> getLocations() {
		return locations;
	}

	public void setLocations(List<TravelAimLocation> locations) {
		this.locations = locations;
	}
}
