/*
 * Request parameters for a keyword product search, with paging, sorting and several coded filters.
 * Range filters are small integer IDs, each mapped to a band in its field comment. No setter
 * checks that an ID falls within its list, and unset IDs stay 0.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 搜索请求参数
 */
public class ReqSearchDemand extends CommonRequestField {
	/**
	 * day carries no comment and is only read and written through its accessors here.
	 */
	private int day;
	/**需要的图片尺寸*/
	private String[] reqImageSize;
	/**价格范围请求，0全部，1 1000-3000，2 3000-6000，3 6000-10000，4 10000-15000，5 15000以上*/
	private int priceRangeID;
	/**出发日期，格式：yyyy-mm-dd*/
	private String goDate;
	/**出行人数，必须为正整数，如：1*/
	private String man;
	/**查询的内容，商品名如：韩国*/
	private String searchContent;
	/**排序，1,2价格由低到高,价格由高到低,3,4销量，预留其他排序*/
	private int orderBy;
	/**从第几页开始*/
	private int startIndex;
	/**请求返回的数量*/
	private int count;
	/**地区ID，中国旅游，国外旅游时需要*/
	private String where;
	/**旅游类型ID跟团，自助，半自助，请传1、2、3*/
	private int travelClassID;
	/**天数ID，1：1-3天，2：4-5天，3：6-7天，4：8-13天，5：14-30天，6：31天以上*/
	private int dayRangeID;
	/**是否是包车，请传1*/
	private int IsQueryTrip;
	
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public String[] getReqImageSize() {
		return reqImageSize;
	}
	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
	public int getPriceRangeID() {
		return priceRangeID;
	}
	public void setPriceRangeID(int priceRangeID) {
		this.priceRangeID = priceRangeID;
	}
	public String getGoDate() {
		return goDate;
	}
	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}
	public String getMan() {
		return man;
	}
	/**
	 * man is a String with no check in the setter, so a non-numeric value is stored unchanged.
	 */
	public void setMan(String man) {
		this.man = man;
	}
	public String getSearchContent() {
		return searchContent;
	}
	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}
	public int getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getWhere() {
		return where;
	}
	public void setWhere(String where) {
		this.where = where;
	}
	public int getTravelClassID() {
		return travelClassID;
	}
	/**
	 * travelClassID here is an int code, unlike the String of the same name in
	 * ReqConditionSearchDemand.
	 */
	public void setTravelClassID(int travelClassID) {
		this.travelClassID = travelClassID;
	}
	public int getDayRangeID() {
		return dayRangeID;
	}
	public void setDayRangeID(int dayRangeID) {
		this.dayRangeID = dayRangeID;
	}
	public int getIsQueryTrip() {
		return IsQueryTrip;
	}
	/**
	 * The parameter differs from the field IsQueryTrip only in the case of its first letter, so
	 * the assignment needs no this; giving both the same name would make it a self-assignment.
	 */
	public void setIsQueryTrip(int isQueryTrip) {
		IsQueryTrip = isQueryTrip;
	}
	
}
