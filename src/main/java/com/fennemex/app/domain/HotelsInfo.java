package com.fennemex.app.domain;

public class HotelsInfo {
	private int hotelID;
	private String hotelName;
	private String hotelImg;
	private int star;
	private String roomStyle;
	private String bedStyle;

	public int getHotelID() {
		return hotelID;
	}

	public void setHotelID(int hotelID) {
		this.hotelID = hotelID;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelImg() {
		return hotelImg;
	}

	public void setHotelImg(String hotelImg) {
		this.hotelImg = hotelImg;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getRoomStyle() {
		return roomStyle;
	}

	public void setRoomStyle(String roomStyle) {
		this.roomStyle = roomStyle;
	}

	public String getBedStyle() {
		return bedStyle;
	}

	public void setBedStyle(String bedStyle) {
		this.bedStyle = bedStyle;
	}
}
