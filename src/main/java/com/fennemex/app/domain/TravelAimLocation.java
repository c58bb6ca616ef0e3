/*
 * One named destination with its integer locationTreeID, held as an element of TravelAimCity's
 * locations list. The id reads 0 until set.
 */
package com.fennemex.app.domain;

/**
 * TravelAimLocation(目的地集合)
 */
public class TravelAimLocation {
	private String locationName;
	private int locationTreeID;

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public int getLocationTreeID() {
		return locationTreeID;
	}

	public void setLocationTreeID(int locationTreeID) {
		this.locationTreeID = locationTreeID;
	}
}
