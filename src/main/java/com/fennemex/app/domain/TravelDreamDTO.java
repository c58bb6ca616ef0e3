/*
 * Collects a user's travel wishes and personal details: travel timing, most wanted place, start
 * province and city, budget, tour-or-trip choice, real name, sex and birthday. The coded choices
 * are plain ints with no constants or range checks in this class. Every int field reads 0 until
 * set. Accessors store and return values unchanged.
 */
package com.fennemex.app.domain;

public class TravelDreamDTO {
	
	/**
	 * An int code with no comment or constants here; a default of 0 is indistinguishable from an
	 * explicit 0.
	 */
	private int recentlyTravelDateType;
	/**
	 * 最想去的旅游地
	 */
	private String mostWantedTravelPlace;
	/**
	 * 出发城市所在省份
	 */
	private String travelStartProvince;

	/**
	 * 出发城市
	 */
	private String travelStartCity;
	/**
	 * 旅游预算
	 */
	private int travelBudget;
	/**
	 * 旅游 或跟团
	 */
	private int loveTourOrTrip;

	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 性别
	 */
	private int sex;
	/**
	 * 生日yyyy-MM-dd
	 */
	private String birthday;

	
	
	public int getRecentlyTravelDateType() {
		return recentlyTravelDateType;
	}

	public void setRecentlyTravelDateType(int recentlyTravelDateType) {
		this.recentlyTravelDateType = recentlyTravelDateType;
	}

	public String getMostWantedTravelPlace() {
		return mostWantedTravelPlace;
	}

	public void setMostWantedTravelPlace(String mostWantedTravelPlace) {
		this.mostWantedTravelPlace = mostWantedTravelPlace;
	}

	public String getTravelStartProvince() {
		return travelStartProvince;
	}

	public void setTravelStartProvince(String travelStartProvince) {
		this.travelStartProvince = travelStartProvince;
	}

	public String getTravelStartCity() {
		return travelStartCity;
	}

	public void setTravelStartCity(String travelStartCity) {
		this.travelStartCity = travelStartCity;
	}

	public int getTravelBudget() {
		return travelBudget;
	}

	/**
	 * Stored as an int with no unit or range check, so negative values are kept too.
	 */
	public void setTravelBudget(int travelBudget) {
		this.travelBudget = travelBudget;
	}

	public int getLoveTourOrTrip() {
		return loveTourOrTrip;
	}

	public void setLoveTourOrTrip(int loveTourOrTrip) {
		this.loveTourOrTrip = loveTourOrTrip;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * Stores any text as is; nothing checks it against the yyyy-MM-dd form noted on the field.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

}
