package com.fennemex.app.domain;

public class TravelJourney {
	private int days;
	private String content;
	private String sportList;
	private String lunch;
	private String hotel;
	private String[] trafficList;
	private String[] newlyImageUrls;

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSportList() {
		return sportList;
	}

	public void setSportList(String sportList) {
		this.sportList = sportList;
	}

	public String getLunch() {
		return lunch;
	}

	public void setLunch(String lunch) {
		this.lunch = lunch;
	}

	public String getHotel() {
		return hotel;
	}

	public void setHotel(String hotel) {
		this.hotel = hotel;
	}

	public String[] getTrafficList() {
		return trafficList;
	}

	public void setTrafficList(String[] trafficList) {
		this.trafficList = trafficList;
	}

	public String[] getNewlyImageUrls() {
		return newlyImageUrls;
	}

	public void setNewlyImageUrls(String[] newlyImageUrls) {
		this.newlyImageUrls = newlyImageUrls;
	}
}
