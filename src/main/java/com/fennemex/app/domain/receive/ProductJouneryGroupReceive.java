/*
 * Holds one itinerary group of a product, as listed in the detail response's Overview. It carries
 * the group's name, trip address, length, promotion text and fitting dates, plus a list of traffic
 * entries. It supports Java serialization as well as fastjson binding.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ProductJouneryGroupReceive implements Serializable {
	/**
	 * Kept at 1, so a serialized group stays readable as long as field changes remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	@JSONField(name = "UzaiJouneryGroupID")
	private long uzaiJouneryGroupID;

	@JSONField(name = "JouneryName")
	private String jouneryName;

	@JSONField(name = "TripURL")
	private String tripUrl;

	/**
	 * Days and Nights are ints and default to 0 when missing. TripDays is kept as the server's
	 * text, and nothing here ties it to them.
	 */
	@JSONField(name = "Days")
	private int days;

	@JSONField(name = "Nights")
	private int nights;

	@JSONField(name = "TripDays")
	private String tripDays;

	@JSONField(name = "Promotion")
	private String promotion;

	@JSONField(name = "FitDate")
	private String fitDate;

	/**
	 * Null when Traffic is absent. Serializing a group also writes this list, so its elements must
	 * be serializable for that to succeed.
	 */
	@JSONField(name = "Traffic")
	private List<ProductTrafficReceive> traffic;

	public long getUzaiJouneryGroupID() {
		return uzaiJouneryGroupID;
	}

	public void setUzaiJouneryGroupID(long uzaiJouneryGroupID) {
		this.uzaiJouneryGroupID = uzaiJouneryGroupID;
	}

	public String getJouneryName() {
		return jouneryName;
	}

	public void setJouneryName(String jouneryName) {
		this.jouneryName = jouneryName;
	}

	public String getTripUrl() {
		return tripUrl;
	}

	public void setTripUrl(String tripUrl) {
		this.tripUrl = tripUrl;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getNights() {
		return nights;
	}

	public void setNights(int nights) {
		this.nights = nights;
	}

	public String getTripDays() {
		return tripDays;
	}

	public void setTripDays(String tripDays) {
		this.tripDays = tripDays;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public String getFitDate() {
		return fitDate;
	}

	public void setFitDate(String fitDate) {
		this.fitDate = fitDate;
	}

	public List<ProductTrafficReceive> getTraffic() {
		return traffic;
	}

	public void setTraffic(List<ProductTrafficReceive> traffic) {
		this.traffic = traffic;
	}
}
