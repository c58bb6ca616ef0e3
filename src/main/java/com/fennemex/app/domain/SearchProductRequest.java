/*
 * Collects the parameters of a product search request on top of the ones inherited from
 * CommonRequestField. These are paging by startIndex and count, range and sort selectors,
 * product-type and subject filters as strings, a departure-date filter, free-text and keyword
 * search, travel class, days, requested image sizes and a diamond value. The class only stores and
 * returns these values: it sets no defaults and does no checking or encoding.
 */
package com.fennemex.app.domain;

import org.json.JSONArray;

public class SearchProductRequest extends CommonRequestField {
	
	/**
	 * startIndex and count set the page; both are 0 until set.
	 */
	private int startIndex;
	private int count;

	/**
	 * The range ids, queryType and orderBy are plain int codes. 0 is both the default and a
	 * possible value, so an unset selector cannot be told apart from one set to 0.
	 */
	private int priceRangeID;
	private int dayRangeID;
	private int queryType;
	private int orderBy;

	/**
	 * 1代表跟团游 1,2 代表跟团游和自由行
	 */
	private String productTypeCondition;
	
	/**
	 * 跟团游- 1 自由行-2
	 */
	private String subjectCondition;

	/**
	 * The condition fields are Strings so they can carry several codes joined by commas, for
	 * example "1,2" for two product types, and they are stored as text without parsing.
	 */
	private String goDateCondition;
	private String searchContent;
	//'出发城市快捷键'
	private String keyword;
	//'旅游类型'
	private int travelClassID;
	//'旅游天数'
	private int days;
	//'图片尺寸'
	private JSONArray reqImageSize;
	private long diamond;

	/**
	 * 购买产品类型 1跟团游 2自由行 3半自助 4团队时 5邮轮  6当地参团 7订餐 8门票 9酒店 10 景点
	 */
	public String getSubjectCondition() {
		return subjectCondition;
	}

	public void setSubjectCondition(String subjectCondition) {
		this.subjectCondition = subjectCondition;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getProductTypeCondition() {
		return productTypeCondition;
	}

	public void setProductTypeCondition(String productTypeCondition) {
		this.productTypeCondition = productTypeCondition;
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

	public int getPriceRangeID() {
		return priceRangeID;
	}

	public void setPriceRangeID(int priceRangeID) {
		this.priceRangeID = priceRangeID;
	}



	public String getGoDateCondition() {
		return goDateCondition;
	}

	public void setGoDateCondition(String goDateCondition) {
		this.goDateCondition = goDateCondition;
	}

	public int getQueryType() {
		return queryType;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public int getTravelClassID() {
		return travelClassID;
	}

	public void setTravelClassID(int travelClassID) {
		this.travelClassID = travelClassID;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getDayRangeID() {
		return dayRangeID;
	}

	public void setDayRangeID(int dayRangeID) {
		this.dayRangeID = dayRangeID;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * reqImageSize is an org.json JSONArray that is stored and returned by reference, so changes
	 * to the returned array change this request.
	 */
	public JSONArray getReqImageSize() {
		return reqImageSize;
	}

	public void setReqImageSize(JSONArray reqImageSize) {
		this.reqImageSize = reqImageSize;
	}

	public long getDiamond() {
		return diamond;
	}

	public void setDiamond(long diamond) {
		this.diamond = diamond;
	}

}
