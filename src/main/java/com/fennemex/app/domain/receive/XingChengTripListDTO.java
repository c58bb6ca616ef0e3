/*
 * Holds one trip itinerary bound by fastjson: ids, names, day and night counts, promotion and
 * fit-date text, a traffic list, two day-by-day lists of the same type under keys TraDetail and
 * DayDescriptionList, and a trip URL. The accessors only store and return values, so no field
 * depends on another. Days and nights are separate ints and tripDays is a separate string, and
 * nothing here keeps them consistent.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class XingChengTripListDTO {
	@JSONField(name="Id")
	private long id;
	@JSONField(name="TripName")
	private String tripName;
	/**
	 * 行程天数
	 */
	@JSONField(name="TripDays")
	private String tripDays;
	
	/**
	 * Bound to a Java field with a different name. As a primitive long it reads 0 when the key is
	 * absent, the same as id.
	 */
	@JSONField(name="UzaiJouneryGroupID")
	private long groupId;
	
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	@JSONField(name="Days")
	private int days;
	@JSONField(name="Nights")
	private int nights;
	@JSONField(name="JouneryName")
	private String jouneryName;

	@JSONField(name="Promotion")
	private String promotion;
	@JSONField(name="FitDate")
	private String fitDate;
	@JSONField(name="Traffic")
	private List<ProductTrafficReceive> traffic;
	/**
	 * TraDetail and DayDescriptionList hold the same element type but bind from different keys,
	 * and each has its own accessors, so a payload may fill either, both or neither.
	 */
	@JSONField(name="TraDetail")
	private List<XingChengDayDescriptionListDTO> traDetail;
	@JSONField(name="DayDescriptionList")
	private List<XingChengDayDescriptionListDTO> DayDescriptionList;
	@JSONField(name="TripURL")
	private String tripURL;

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
	public String getJouneryName() {
		return jouneryName;
	}
	public void setJouneryName(String jouneryName) {
		this.jouneryName = jouneryName;
	}

	public List<ProductTrafficReceive> getTraffic() {
		return traffic;
	}
	public void setTraffic(List<ProductTrafficReceive> traffic) {
		this.traffic = traffic;
	}
	public List<XingChengDayDescriptionListDTO> getTraDetail() {
		return traDetail;
	}
	public void setTraDetail(List<XingChengDayDescriptionListDTO> traDetail) {
		this.traDetail = traDetail;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTripName() {
		return tripName;
	}
	public void setTripName(String tripName) {
		this.tripName = tripName;
	}
	public String getTripDays() {
		return tripDays;
	}
	public void setTripDays(String tripDays) {
		this.tripDays = tripDays;
	}
	public String getFitDate() {
		return fitDate;
	}
	public void setFitDate(String fitDate) {
		this.fitDate = fitDate;
	}
	public List<XingChengDayDescriptionListDTO> getDayDescriptionList() {
		return DayDescriptionList;
	}
	public void setDayDescriptionList(
			List<XingChengDayDescriptionListDTO> dayDescriptionList) {
		DayDescriptionList = dayDescriptionList;
	}
	public String getPromotion() {
		return promotion;
	}
	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}
	public String getTripURL() {
		return tripURL;
	}
	public void setTripURL(String tripURL) {
		this.tripURL = tripURL;
	}
	

}
