/*
 * Holds one traffic leg record read from JSON by fastjson, where each @JSONField name ties a
 * source key, mostly capitalised, to a camelCase field. Nearly every accessor passes its value
 * straight through. Only two setters change what they store: setTrafficName keeps the text before
 * the first '<', and setCompanyName makes sure the stored name contains "公司". Because that cleanup
 * lives in the setters, it runs on every assignment made through them, and the getters return the
 * cleaned value. total, the prices and SDate arrive typed here as int and Date, while JiaotongInfo
 * keeps the same keys as raw Strings.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class FlightInfoDTO {
	/**
	 * The source uses lowercase for this key and for the three price keys, while the others start
	 * with a capital, so copy the spelling from the annotation when adding or renaming a key.
	 */
	@JSONField(name = "total")
	private int total;
	@JSONField(name = "UzaiFreeTourJouneryTrafficID")
	private int uzaiFreeTourJouneryTrafficID;
	@JSONField(name = "FreeTourJouneryID")
	private int freeTourJouneryID;
	@JSONField(name = "Days")
	private int days;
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
	private String trafficTicketName ;
	@JSONField(name = "SupplierID")
	private int supplierID;
	@JSONField(name = "SupplierName")
	private String supplierName ;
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
	 * The annotation name must stay "JounertStartCityName" as written; the field and its accessors
	 * use the same spelling, unlike the "Jounery" keys around it.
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
	 * Typed as java.util.Date, so the SDate value is converted to a date during parsing;
	 * JiaotongInfo keeps the same key as plain text.
	 */
	@JSONField(name = "SDate")
	private Date sDate;
	@JSONField(name = "Space")
	private String space;
	/**
	 * Prices are whole ints, so fractional amounts cannot be held in this class.
	 */
	@JSONField(name = "price")
	private int price;
	@JSONField(name = "sonprice")
	private int sonprice;
	@JSONField(name = "sonsonprice")
	private int sonsonprice;
	@JSONField(name = "AirTypeName")
	private String airTypeName;
	@JSONField(name = "AirDay")
	private int airDay;
	@JSONField(name = "StartStation")
	private String startStation;
	/**
	 * IsSplitDay and SplitDayNum are kept as raw Strings; nothing in this class parses or checks
	 * them.
	 */
	@JSONField(name = "IsSplitDay")
	private String  isSplitDay;
	@JSONField(name = "SplitDayNum")
	private String splitDayNum;
	@JSONField(name = "EndStation")
	private String endStation;


	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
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
		// Keeps only the text before the first '<', so "ABC<br/>D" is stored as "ABC". A value
		// with no '<' is stored unchanged, and one that starts with '<' becomes an empty string.
		// String.split drops trailing empty parts, so a value made only of '<' characters yields
		// an empty array and indexing [0] throws ArrayIndexOutOfBoundsException. A null argument
		// throws NullPointerException.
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
		// Appends "公司" only when the name does not already contain it anywhere. "XYZ" becomes
		// "XYZ公司", while "XYZ公司" or "公司XYZ" is kept as is, and an empty string becomes "公司". A
		// second call on an already stored value changes nothing because the text is then found. A
		// null argument throws NullPointerException at contains.
		if(!companyName.contains("公司")){
			this.companyName = companyName+"公司";
		}else{
			this.companyName = companyName;
		}

	}

	public Date getSDate() {
		return sDate;
	}

	public void setSDate(Date sDate) {
		this.sDate = sDate;
	}

	public String getSpace() {
		return space;
	}

	public void setSpace(String space) {
		this.space = space;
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

	public int getSonsonprice() {
		return sonsonprice;
	}

	public void setSonsonprice(int sonsonprice) {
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
