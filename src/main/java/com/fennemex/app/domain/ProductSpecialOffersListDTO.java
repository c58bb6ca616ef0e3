package com.fennemex.app.domain;

public class ProductSpecialOffersListDTO {
	private int ID;
	private String name;
	private String desc;
	private String picUrl;
	private long price;
	private long oldPrice;
	private String goTravelNum;
	private String uzaiTravelClassID;
	private String startTime;
	private String endTime;
	private int days;
	private int orderBy;
	private int sort;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(long oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getGoTravelNum() {
		return goTravelNum;
	}

	public void setGoTravelNum(String goTravelNum) {
		this.goTravelNum = goTravelNum;
	}

	public String getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(String uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
