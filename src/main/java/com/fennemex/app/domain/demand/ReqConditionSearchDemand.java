/*
 * Collects the filter, sort and paging values for a conditional product search. Most filters are
 * Strings holding coded text, such as colon-separated ranges or comma-separated lists. They are
 * stored exactly as given, with no parsing or validation, and the meaning of each code rests with
 * the code that builds and reads the request. Numeric fields default to 0 and String fields to
 * null when unset.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 筛选所用请求参数
 */
public class ReqConditionSearchDemand extends CommonRequestField {
	
	/**
	 * Backs the overridden getStartCity and setStartCity below, so this value, not the superclass
	 * one, is what any caller sees through those methods.
	 */
	private String startCity;
	private String startCityCondition;
	/**需要的图片尺寸*/
	private String[] reqImageSize;
	/**
	 * startIndex has no preset value, so it is 0 unless a caller sets it.
	 */
	private int startIndex;
	/**请求返回的数量*/
	private int count;
	/**如果请求保存条件，保存条件的id集合，否则为空字符串*/
	private String travelClassID;
	/**排序，1价格由低到高 2价格由高到底 3销量由高到低 4销量由底到高 5发布时间由早到晚 6发布时间由晚到早 7天数由多到少 8天数由少到多 9点赞由高到低 10点赞由底到高11出游日期由近到远12出游日期由远到近13供应商评分由高到低14供应商评分由低到高15浏览数由高到低16浏览数由低到高17未阅读21 城市由低到高 22城市由高到低 23产品名称由低到高 24产品名称由高到低25关注度由低到高 26关注度由高到低*/
	private int orderBy;
	/**跟团，自助，半自助，请传1、2、3*/
	private String productTypeCondition;
	/**出游日期，2015-2-22:2016-7-13*/
	private String goDateCondition;
	/**是否是半日游输出{"1":半日游,"0":非半日游}*/
	private String isHalfTrip;
	/**是否是包车输出{"1":包车,"0":非包车}*/
	private String isQueryTrip;
	/**是否优中选优；1是，0否(Y是、N否)*/
	private String isYouZhongXuanYouCondition;
	/**主题(多个用“,”分隔)*/
	private String subjectCondition;
	/**天数最大值:天数长度最小值(10、1:7)*/
	private String daysCondition;
	/**标题和目的地*/
	private String searchContent;
	/**是筛选保存修改的返回值（Y是，N否）*/
	private String isSaveCondition;
	
	
	public String getSearchContent() {
		return searchContent;
	}
	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public String getGoDateCondition() {
		return goDateCondition;
	}
	/**
	 * Kept as one unparsed String, so a date pair like the documented example is neither split nor
	 * checked here.
	 */
	public void setGoDateCondition(String goDateCondition) {
		this.goDateCondition = goDateCondition;
	}
	public String getIsHalfTrip() {
		return isHalfTrip;
	}
	public void setIsHalfTrip(String isHalfTrip) {
		this.isHalfTrip = isHalfTrip;
	}
	public String getIsQueryTrip() {
		return isQueryTrip;
	}
	public void setIsQueryTrip(String isQueryTrip) {
		this.isQueryTrip = isQueryTrip;
	}
	public String getProductTypeCondition() {
		return productTypeCondition;
	}
	public void setProductTypeCondition(String productTypeCondition) {
		this.productTypeCondition = productTypeCondition;
	}
	public int getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}
	

	/**
	 * Overrides the CommonRequestField accessor, so code holding this object as a
	 * CommonRequestField reads and writes this class's own startCity field.
	 */
	@Override
	public String getStartCity() {
		return startCity;
	}
	@Override
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	public String getStartCityCondition() {
		return startCityCondition;
	}
	public void setStartCityCondition(String startCityCondition) {
		this.startCityCondition = startCityCondition;
	}
	public String getTravelClassID() {
		return travelClassID;
	}
	/**
	 * travelClassID is a String here, while ReqSearchDemand keeps an int of the same name, so
	 * values are not interchangeable without conversion.
	 */
	public void setTravelClassID(String travelClassID) {
		this.travelClassID = travelClassID;
	}
	
	public String getIsYouZhongXuanYouCondition() {
		return isYouZhongXuanYouCondition;
	}
	public void setIsYouZhongXuanYouCondition(String isYouZhongXuanYouCondition) {
		this.isYouZhongXuanYouCondition = isYouZhongXuanYouCondition;
	}
	public String[] getReqImageSize() {
		return reqImageSize;
	}
	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getDaysCondition() {
		return daysCondition;
	}
	public void setDaysCondition(String daysCondition) {
		this.daysCondition = daysCondition;
	}
	public String getSubjectCondition() {
		return subjectCondition;
	}
	public void setSubjectCondition(String subjectCondition) {
		this.subjectCondition = subjectCondition;
	}
	public String getIsSaveCondition() {
		return isSaveCondition;
	}
	public void setIsSaveCondition(String isSaveCondition) {
		this.isSaveCondition = isSaveCondition;
	}
	
}
