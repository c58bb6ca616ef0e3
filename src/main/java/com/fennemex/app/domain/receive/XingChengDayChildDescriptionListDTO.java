/*
 * Holds one itinerary entry within a day of a group detail, bound by fastjson. Trip name, traffic
 * and trip pictures are string arrays; dinner, lodging, sights, shopping, description and a
 * friendly prompt are strings; hotel pictures form a typed list. Entries sit in
 * XingChengDayDescriptionListDTO's descriptionList. isHide carries no JSONField annotation and
 * starts false on every new instance.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.mvp.model.bean.XingChengDayChildHotelPicListDTO;

import java.util.List;

/**
 * 功能描述：团详情里的行程
 */
public class XingChengDayChildDescriptionListDTO {
	@JSONField(name="TripName")
	private String tripName;
	/**
	 * The C-style array brackets make the type String[]. The getter returns the array itself, so
	 * changing its elements changes this object.
	 */
	@JSONField(name="Traffic")
	private String traffic[];
	@JSONField(name="Dinner")
	private String dinner;
	@JSONField(name="House")
	private String house;
	@JSONField(name="ViewSpot")
	private String viewSpot;
	@JSONField(name="Shopping")
	private String shopping;
	@JSONField(name="Description")
	private String description;
	@JSONField(name="TripPicList")
	private String tripPicList[];
	@JSONField(name="HotelPicList")
	private List<XingChengDayChildHotelPicListDTO> hotelPicList;
	@JSONField(name="FriendPrompt")
	private String friendPrompt;
	/**
	 * The accessors isHide and setHide follow the boolean bean pattern, so any binding by accessor
	 * name sees this property as hide, not isHide.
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
