/*
 * Groups one itinerary day: the day number bound from key Day, and that day's entries from key
 * dayDescroption, each a XingChengDayChildDescriptionListDTO.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class XingChengDayDescriptionListDTO {
	/**
	 * A primitive int, so it reads 0 when the Day key is absent.
	 */
	@JSONField(name="Day")
	private int day;
	@JSONField(name="dayDescroption")
	private List<XingChengDayChildDescriptionListDTO> descriptionList;
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public List<XingChengDayChildDescriptionListDTO> getDescriptionList() {
		return descriptionList;
	}
	public void setDescriptionList(List<XingChengDayChildDescriptionListDTO> descriptionList) {
		this.descriptionList = descriptionList;
	}
	
}
