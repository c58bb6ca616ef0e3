/*
 * Holds one traffic leg record read from JSON by fastjson, with the same source keys as
 * FlightInfoDTO. Here total, SDate and the three price keys are kept as raw Strings, so no number
 * or date conversion happens and any parsing is left to callers. Other accessors pass values
 * straight through, except two setters that clean their input before storing: setTrafficName cuts
 * the text at the first '<', and setCompanyName adds "公司" when it is absent. Days is declared
 * first, but mapping goes by key name, not by field position.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class JiaotongInfo {
	@JSONField(name = "Days")
	private int days;
	
	
	
	/**
	 * Kept as a String, while FlightInfoDTO reads the same "total" key as an int; the value is
	 * stored exactly as received.
	 */
	@JSONField(name = "total")
	private String total;
	@JSONField(name = "UzaiFreeTourJouneryTrafficID")
	private int uzaiFreeTourJouneryTrafficID;
	@JSONField(name = "FreeTourJouneryID")
	private int freeTourJouneryID;
	@JSONField(name = "TrafficName")
	private String trafficName;
	@JSONField(name = "TrafficID")
	private int trafficID;
	@JSONField(name = "TrafficNo")
	private String trafficNo;
	@JSONField(name = "PreTrafficID")
	private int preTrafficID;
	@JSONField(name = "PreTrafficNo")
	private String preTrafficNo;
	@JSONField(name = "TrafficSortNum")
	private int trafficSortNum;
	@JSONField(name = "TrafficTicketName")
	private String trafficTicketName;
	@JSONField(name = "SupplierID")
	private int supplierID;
	@JSONField(name = "SupplierName")
	private String supplierName;
	@JSONField(name = "Fields1")
	private String fields1;
	@JSONField(name = "Fields2")
	private String fields2;
	@JSONField(name = "Fields3")
	private String fields3;
	@JSONField(name = "JouneryStartCityID")
	private int jouneryStartCityID;
	@JSONField(name = "JouneryEndCityID")
	private int jouneryEndCityID;
	/**
	 * The annotation name must stay "JounertStartCityName" as written; the field and accessors
	 * share that spelling, unlike the neighbouring "Jounery" keys.
	 */
	@JSONField(name = "JounertStartCityName")
	private String jounertStartCityName;
	@JSONField(name = "JouneryEndCityName")
	private String jouneryEndCityName;
	@JSONField(name = "StartTime")
	private String startTime;
	@JSONField(name = "EndTime")
	private String endTime;
	@JSONField(name = "StartCity")
	private String startCity;
	@JSONField(name = "EndCity")
	private String endCity;
	@JSONField(name = "StartPort")
	private String startPort;
	@JSONField(name = "EndPort")
	private String endPort;
	@JSONField(name = "CompanyName")
	private String companyName;
	/**
	 * The field name is the uppercase SDate, typed as String, so the date text is kept exactly as
	 * received instead of being converted as in FlightInfoDTO's Date field.
	 */
	@JSONField(name = "SDate")
	private String SDate;
	@JSONField(name = "Space")
	private String space;
	/**
	 * The three price keys are lowercase in the source, unlike most keys here. They are kept as
	 * Strings, so any arithmetic on them needs parsing first, and a non-numeric value is stored
	 * without complaint.
	 */
	@JSONField(name = "price")
	private String price;
	@JSONField(name = "sonprice")
	private String sonprice;
	@JSONField(name = "sonsonprice")
	private String sonsonprice;
	@JSONField(name = "AirTypeName")
	private String airTypeName;
	@JSONField(name = "AirDay")
	private int airDay;
	@JSONField(name = "StartStation")
	private String startStation;
	/**
	 * IsSplitDay and SplitDayNum stay raw Strings; this class neither parses nor validates them.
	 */
	@JSONField(name = "IsSplitDay")
	private String isSplitDay;
	@JSONField(name = "SplitDayNum")
	private String splitDayNum;
	@JSONField(name = "EndStation")
	private String endStation;
	
	
	
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public int getUzaiFreeTourJouneryTrafficID() {
		return uzaiFreeTourJouneryTrafficID;
	}
	public void setUzaiFreeTourJouneryTrafficID(int uzaiFreeTourJouneryTrafficID) {
		this.uzaiFreeTourJouneryTrafficID = uzaiFreeTourJouneryTrafficID;
	}
	public int getFreeTourJouneryID() {
		return freeTourJouneryID;
	}
	public void setFreeTourJouneryID(int freeTourJouneryID) {
		this.freeTourJouneryID = freeTourJouneryID;
	}
	public int getDays() {
		return days;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public String getTrafficName() {
		return trafficName;
	}
	public void setTrafficName(String trafficName) {
		// Keeps the text before the first '<', so "K123<span>x" is stored as "K123". Text without
		// '<' is stored unchanged, and text starting with '<' becomes empty. A value made only of
		// '<' characters splits into an empty array because trailing empty parts are dropped, and
		// indexing [0] then throws ArrayIndexOutOfBoundsException. A null argument throws
		// NullPointerException.
		this.trafficName = trafficName.split("<")[0];
	}
	public int getTrafficID() {
		return trafficID;
	}
	public void setTrafficID(int trafficID) {
		this.trafficID = trafficID;
	}
	public String getTrafficNo() {
		return trafficNo;
	}
	public void setTrafficNo(String trafficNo) {
		this.trafficNo = trafficNo;
	}
	public int getPreTrafficID() {
		return preTrafficID;
	}
	public void setPreTrafficID(int preTrafficID) {
		this.preTrafficID = preTrafficID;
	}
	public String getPreTrafficNo() {
		return preTrafficNo;
	}
	public void setPreTrafficNo(String preTrafficNo) {
		this.preTrafficNo = preTrafficNo;
	}
	public int getTrafficSortNum() {
		return trafficSortNum;
	}
	public void setTrafficSortNum(int trafficSortNum) {
		this.trafficSortNum = trafficSortNum;
	}
	public String getTrafficTicketName() {
		return trafficTicketName;
	}
	public void setTrafficTicketName(String trafficTicketName) {
		this.trafficTicketName = trafficTicketName;
	}
	public int getSupplierID() {
		return supplierID;
	}
	public void setSupplierID(int supplierID) {
		this.supplierID = supplierID;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public String getFields1() {
		return fields1;
	}
	public void setFields1(String fields1) {
		this.fields1 = fields1;
	}
	public String getFields2() {
		return fields2;
	}
	public void setFields2(String fields2) {
		this.fields2 = fields2;
	}
	public String getFields3() {
		return fields3;
	}
	public void setFields3(String fields3) {
		this.fields3 = fields3;
	}
	public int getJouneryStartCityID() {
		return jouneryStartCityID;
	}
	public void setJouneryStartCityID(int jouneryStartCityID) {
		this.jouneryStartCityID = jouneryStartCityID;
	}
	public int getJouneryEndCityID() {
		return jouneryEndCityID;
	}
	public void setJouneryEndCityID(int jouneryEndCityID) {
		this.jouneryEndCityID = jouneryEndCityID;
	}
	public String getJounertStartCityName() {
		return jounertStartCityName;
	}
	public void setJounertStartCityName(String jounertStartCityName) {
		this.jounertStartCityName = jounertStartCityName;
	}
	public String getJouneryEndCityName() {
		return jouneryEndCityName;
	}
	public void setJouneryEndCityName(String jouneryEndCityName) {
		this.jouneryEndCityName = jouneryEndCityName;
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
	public String getStartCity() {
		return startCity;
	}
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	public String getEndCity() {
		return endCity;
	}
	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}
	public String getStartPort() {
		return startPort;
	}
	public void setStartPort(String startPort) {
		this.startPort = startPort;
	}
	public String getEndPort() {
		return endPort;
	}
	public void setEndPort(String endPort) {
		this.endPort = endPort;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		// Adds "公司" unless it already appears anywhere in the name. "XYZ" is stored as "XYZ公司",
		// "XYZ公司" stays the same, and "" becomes "公司". Repeating the call on the stored value
		// changes nothing, since the text is then present. A null argument throws
		// NullPointerException at contains.
		if(!companyName.contains("公司")){
			this.companyName = companyName+"公司";
		}else{
			this.companyName = companyName;
		}
	}
	public String getSDate() {
		return SDate;
	}
	/**
	 * Stores the date text unchanged in the uppercase SDate field, so an empty or oddly formatted
	 * value is kept exactly as given.
	 */
	public void setSDate(String sDate) {
		SDate = sDate;
	}
	public String getSpace() {
		return space;
	}
	public void setSpace(String space) {
		this.space = space;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSonprice() {
		return sonprice;
	}
	public void setSonprice(String sonprice) {
		this.sonprice = sonprice;
	}
	public String getSonsonprice() {
		return sonsonprice;
	}
	public void setSonsonprice(String sonsonprice) {
		this.sonsonprice = sonsonprice;
	}
	public String getAirTypeName() {
		return airTypeName;
	}
	public void setAirTypeName(String airTypeName) {
		this.airTypeName = airTypeName;
	}
	public int getAirDay() {
		return airDay;
	}
	public void setAirDay(int airDay) {
		this.airDay = airDay;
	}
	public String getStartStation() {
		return startStation;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public String getIsSplitDay() {
		return isSplitDay;
	}
	public void setIsSplitDay(String isSplitDay) {
		this.isSplitDay = isSplitDay;
	}
	public String getSplitDayNum() {
		return splitDayNum;
	}
	public void setSplitDayNum(String splitDayNum) {
		this.splitDayNum = splitDayNum;
	}
	public String getEndStation() {
		return endStation;
	}
	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	

	
	
}
