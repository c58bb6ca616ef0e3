package com.fennemex.app.domain;

public class HotelDetailInfo {
	private int hid;
	private String hname;
	private int star;
	private String rname;
	private String breakfast;
	private String address;
	private String hsynopsis;
	private String[] hotelImages;

	public int getHid() {
		return hid;
	}

	public void setHid(int hid) {
		this.hid = hid;
	}

	public String getHname() {
		return hname;
	}

	public void setHname(String hname) {
		this.hname = hname;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHsynopsis() {
		return hsynopsis;
	}

	public void setHsynopsis(String hsynopsis) {
		this.hsynopsis = hsynopsis;
	}

	public String[] getHotelImages() {
		return hotelImages;
	}

	public void setHotelImages(String[] hotelImages) {
		this.hotelImages = hotelImages;
	}
}
