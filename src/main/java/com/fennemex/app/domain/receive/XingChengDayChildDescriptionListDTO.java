package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

/**
 * 功能描述：团详情里的行程
 */
public class XingChengDayChildDescriptionListDTO {
	@b_2(b="TripName")
	private String tripName;
	/**
	 * An array rather than a List, so an absent key leaves it null and not empty.
	 */
	@b_2(b="Traffic")
	private String traffic[];
	@b_2(b="Dinner")
	private String dinner;
	@b_2(b="House")
	private String house;
	@b_2(b="ViewSpot")
	private String viewSpot;
	@b_2(b="Shopping")
	private String shopping;
	@b_2(b="Description")
	private String description;
	/**
	 * A plain string array, unlike hotelPicList, which holds structured entries.
	 */
	@b_2(b="TripPicList")
	private String tripPicList[];
	@b_2(b="HotelPicList")
	private List<XingChengDayChildHotelPicListDTO> hotelPicList;
	@b_2(b="FriendPrompt")
	private String friendPrompt;
	/**
	 * Has no annotation, so it keeps its false default after parsing; only setHide changes it, and
	 * it holds local display state.
	 */
	private boolean isHide=false;
	
	public String getTripName() {
		return tripName;
	}
	public void setTripName(String tripName) {
		this.tripName = tripName;
	}
	public String[] getTraffic() {
		return traffic;
	}
	public void setTraffic(String[] traffic) {
		this.traffic = traffic;
	}
	public String getDinner() {
		return dinner;
	}
	public void setDinner(String dinner) {
		this.dinner = dinner;
	}
	public String getHouse() {
		return house;
	}
	public void setHouse(String house) {
		this.house = house;
	}
	public String getViewSpot() {
		return viewSpot;
	}
	public void setViewSpot(String viewSpot) {
		this.viewSpot = viewSpot;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String[] getTripPicList() {
		return tripPicList;
	}
	public void setTripPicList(String[] tripPicList) {
		this.tripPicList = tripPicList;
	}
	public List<XingChengDayChildHotelPicListDTO> getHotelPicList() {
		return hotelPicList;
	}
	public void setHotelPicList(List<XingChengDayChildHotelPicListDTO> hotelPicList) {
		this.hotelPicList = hotelPicList;
	}
	public String getShopping() {
		return shopping;
	}
	public void setShopping(String shopping) {
		this.shopping = shopping;
	}
	public String getFriendPrompt() {
		return friendPrompt;
	}
	public void setFriendPrompt(String friendPrompt) {
		this.friendPrompt = friendPrompt;
	}
	public boolean isHide() {
		return isHide;
	}
	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}
	
}
