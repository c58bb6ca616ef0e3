/*
 * Flat Serializable record of one traffic leg in a journey: ids, city and port names, times, seat
 * class, counts, prices and cross-day markers. Every field is a primitive or a String, so
 * serializing it pulls in no nested types. No serialVersionUID is declared, so any change to the
 * fields changes the computed stream ID. Each getter and setter only reads or writes its field,
 * with no checks or conversion.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;

/**
 * Dates, times and cross-day markers are all plain Strings; nothing here checks or parses their
 * format.
 */
public class FlightReceive implements Serializable {

	/** 自由行产品，行程单编号 */
	private int FreeTourJouneryID;

	/** 行程天数 */
	private int Days;

	/** 交通类型 */
	private String TrafficName;

	/** 交通类型ID */
	private int TrafficID;

	/** 交通编码 */
	private String TrafficNo;

	/** 前面衔接交通ID */
	private int PreTrafficID;

	/** 前面衔接交通日期 */
	private String PreTrafficNo;

	/** 交通在行程单的排序号 */
	private int TrafficSortNum;

	/** 交通票名称 */
	private String TrafficTicketName;

	/** 供应商ID */
	private int SupplierID;

	/** 供应商名称 */
	private String SupplierName;

	/** 预留字段 */
	private String Fields1;

	/** 预留字段 */
	private String Fields2;

	/** 预留字段 */
	private String Fields3;

	/** 行程单始发城市ID */
	private int JouneryStartCityID;

	/** 行程单终点城市ID */
	private int JouneryEndCityID;

	/** 行程单始发城市名称 */
	private String JounertStartCityName;

	/** 行程单终点城市名称 */
	private String JouneryEndCityName;

	/**
	 * StartTime and EndTime are free-form Strings; ordering or duration must be computed by
	 * whoever reads them.
	 */
	private String StartTime; // 开始时间

	private String EndTime; // 结束时间

	private String StartCity; // 始发地

	private String EndCity; // 目的地

	private String StartPort; // 始发机场

	private String EndPort; // 到达机场

	private String CompanyName; // 航空公司

	/**
	 * The accessor names copy the field name exactly: getCorporationtShortName and
	 * setCorporationtShortName.
	 */
	private String CorporationtShortName;// 经营方航空公司

	private String SDate;// 日期

	private String Space; // 舱位

	/**
	 * The counts and prices in these four fields are ints, so fractional prices cannot be held and
	 * unset values read as 0.
	 */
	private int total;// 明细成人数

	private int price;// 明细成人价格

	private int sonprice;// 明细儿童数

	private int sonsonprice;// 明细儿童价格

	private String AirTypeName;// 交通类型 飞机

	/**
	 * This field has no description comment, and its accessors come first in the class; field
	 * order, not accessor order, drives Java serialization.
	 */
	private int UzaiFreeTourJouneryTrafficID;

	/**
	 * AirDay is an int, while IsSplitDay and SplitDayNum below are Strings. The class keeps these
	 * three values independent and does not keep them consistent with one another.
	 */
	private int AirDay;// 跨天

	private String StartStation;// 始发航站楼

	private String EndStation; // 到达航站楼

	/**
	 * A String rather than a boolean, so callers compare its text; its getter is getIsSplitDay.
	 */
	private String IsSplitDay; // 是否跨天

	private String SplitDayNum; // 几天之后

	/**
	 * Accessors follow a different order than the fields; neither order affects how the object
	 * serializes.
	 */
	public int getUzaiFreeTourJouneryTrafficID() {
		return UzaiFreeTourJouneryTrafficID;
	}

	public void setUzaiFreeTourJouneryTrafficID(int uzaiFreeTourJouneryTrafficID) {
		UzaiFreeTourJouneryTrafficID = uzaiFreeTourJouneryTrafficID;
	}

	public int getFreeTourJouneryID() {
		return FreeTourJouneryID;
	}

	public void setFreeTourJouneryID(int freeTourJouneryID) {
		FreeTourJouneryID = freeTourJouneryID;
	}

	public int getDays() {
		return Days;
	}

	public void setDays(int days) {
		Days = days;
	}

	public String getTrafficName() {
		return TrafficName;
	}

	public void setTrafficName(String trafficName) {
		TrafficName = trafficName;
	}

	public int getTrafficID() {
		return TrafficID;
	}

	public void setTrafficID(int trafficID) {
		TrafficID = trafficID;
	}

	public String getTrafficNo() {
		return TrafficNo;
	}

	public void setTrafficNo(String trafficNo) {
		TrafficNo = trafficNo;
	}

	public int getPreTrafficID() {
		return PreTrafficID;
	}

	public void setPreTrafficID(int preTrafficID) {
		PreTrafficID = preTrafficID;
	}

	public String getPreTrafficNo() {
		return PreTrafficNo;
	}

	public void setPreTrafficNo(String preTrafficNo) {
		PreTrafficNo = preTrafficNo;
	}

	public int getTrafficSortNum() {
		return TrafficSortNum;
	}

	public void setTrafficSortNum(int trafficSortNum) {
		TrafficSortNum = trafficSortNum;
	}

	public String getTrafficTicketName() {
		return TrafficTicketName;
	}

	public void setTrafficTicketName(String trafficTicketName) {
		TrafficTicketName = trafficTicketName;
	}

	public int getSupplierID() {
		return SupplierID;
	}

	public void setSupplierID(int supplierID) {
		SupplierID = supplierID;
	}

	public String getSupplierName() {
		return SupplierName;
	}

	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}

	public String getFields1() {
		return Fields1;
	}

	public void setFields1(String fields1) {
		Fields1 = fields1;
	}

	public String getFields2() {
		return Fields2;
	}

	public void setFields2(String fields2) {
		Fields2 = fields2;
	}

	public String getFields3() {
		return Fields3;
	}

	public void setFields3(String fields3) {
		Fields3 = fields3;
	}

	public int getJouneryStartCityID() {
		return JouneryStartCityID;
	}

	public void setJouneryStartCityID(int jouneryStartCityID) {
		JouneryStartCityID = jouneryStartCityID;
	}

	public int getJouneryEndCityID() {
		return JouneryEndCityID;
	}

	public void setJouneryEndCityID(int jouneryEndCityID) {
		JouneryEndCityID = jouneryEndCityID;
	}

	public String getJounertStartCityName() {
		return JounertStartCityName;
	}

	public void setJounertStartCityName(String jounertStartCityName) {
		JounertStartCityName = jounertStartCityName;
	}

	public String getJouneryEndCityName() {
		return JouneryEndCityName;
	}

	public void setJouneryEndCityName(String jouneryEndCityName) {
		JouneryEndCityName = jouneryEndCityName;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getStartCity() {
		return StartCity;
	}

	public void setStartCity(String startCity) {
		StartCity = startCity;
	}

	public String getEndCity() {
		return EndCity;
	}

	public void setEndCity(String endCity) {
		EndCity = endCity;
	}

	public String getStartPort() {
		return StartPort;
	}

	public void setStartPort(String startPort) {
		StartPort = startPort;
	}

	public String getEndPort() {
		return EndPort;
	}

	public void setEndPort(String endPort) {
		EndPort = endPort;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getCorporationtShortName() {
		return CorporationtShortName;
	}

	public void setCorporationtShortName(String corporationtShortName) {
		CorporationtShortName = corporationtShortName;
	}

	/**
	 * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
	 * so this pair exposes a property named SDate.
	 */
	public String getSDate() {
		return SDate;
	}

	public void setSDate(String sDate) {
		SDate = sDate;
	}

	public String getSpace() {
		return Space;
	}

	public void setSpace(String space) {
		Space = space;
	}

	/**
	 * Returns the int field total; it is not derived from the other counts.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getSonprice() {
		return sonprice;
	}

	public void setSonprice(int sonprice) {
		this.sonprice = sonprice;
	}

	/**
	 * The field name carries the doubled prefix as it stands.
	 */
	public int getSonsonprice() {
		return sonsonprice;
	}

	public void setSonsonprice(int sonsonprice) {
		this.sonsonprice = sonsonprice;
	}

	public String getAirTypeName() {
		return AirTypeName;
	}

	public void setAirTypeName(String airTypeName) {
		AirTypeName = airTypeName;
	}

	public int getAirDay() {
		return AirDay;
	}

	public void setAirDay(int airDay) {
		AirDay = airDay;
	}

	public String getStartStation() {
		return StartStation;
	}

	public void setStartStation(String startStation) {
		StartStation = startStation;
	}

	public String getIsSplitDay() {
		return IsSplitDay;
	}

	public void setIsSplitDay(String isSplitDay) {
		IsSplitDay = isSplitDay;
	}

	public String getSplitDayNum() {
		return SplitDayNum;
	}

	public void setSplitDayNum(String splitDayNum) {
		SplitDayNum = splitDayNum;
	}

	/**
	 * The EndStation accessors sit last, apart from the StartStation pair.
	 */
	public String getEndStation() {
		return EndStation;
	}

	public void setEndStation(String endStation) {
		EndStation = endStation;
	}

}
