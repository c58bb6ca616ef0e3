/*
 * Carries one traffic record decoded from JSON: supplier, prices, carrier names and numbers,
 * cities, ports, stations and times. Each field is bound to a fixed JSON key through @JSONField
 * and exposed by a plain getter and setter, with no checks or derived values. It is Serializable
 * so it can travel inside FlightInfoReceive through Java serialization; with no serialVersionUID
 * declared, the runtime derives one from the class shape, so adding or renaming fields changes it.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FlightReceive implements Serializable {
    //飞机表达

    @JSONField(name = "SupplierID")
    private int supplierID;
    /**
     * A JSON key that matches no field is ignored, and a field whose key is absent keeps its
     * default, 0 for ints and null for strings, so a real 0 cannot be told apart from a missing
     * value.
     */
    @JSONField(name = "SupplierName")
    private String supplierName;


    /**
     * Price and total are ints, so only whole numbers fit; a value such as 1299 is held as is, but
     * a fractional amount cannot be stored exactly.
     */
    @JSONField(name = "price")
    private int price;
    @JSONField(name = "total")
    private int total;
    @JSONField(name = "Space")
    private String  space;
    /**
     * sonprice and sonsonprice follow the same int rules as price, defaulting to 0 when their keys
     * are missing.
     */
    @JSONField(name = "sonprice")
    private int sonprice;
    @JSONField(name = "sonsonprice")
    private int sonsonprice;
    @JSONField(name = "AirTypeName")
    private String  airTypeName;
    /**
     * airDay is a plain int read from AirDay; nothing here relates it to days or to the start and
     * end times.
     */
    @JSONField(name = "AirDay")
    private int airDay;
    @JSONField(name = "TrafficTicketName")
    private String  trafficTicketName;

    @JSONField(name = "TrafficName")
    private String  trafficName;

    /**
     * TrafficNo is text while TrafficID is numeric, so a value carrying letters or leading zeros
     * is preserved in trafficNo but would not fit trafficID.
     */
    @JSONField(name = "TrafficNo")
    private String  trafficNo;

    @JSONField(name = "TrafficID")
    private int     trafficID;

    /**
     * Fields1 to Fields3 are text slots passed through unchanged; this class gives them no
     * meaning.
     */
    @JSONField(name = "Fields1")
    private String  fields1;

    @JSONField(name = "Fields2")
    private String  fields2;

    @JSONField(name = "Fields3")
    private String  fields3;

    /**
     * Keys such as FreeTourJouneryID are matched as spelled, so changing the spelling in the
     * annotation alone would leave the field unfilled.
     */
    @JSONField(name = "FreeTourJouneryID")
    private int     freeTourJouneryID;

    @JSONField(name = "UzaiFreeTourJouneryTrafficID")
    private int     uzaiFreeTourJouneryTrafficID;

    @JSONField(name = "Days")
    private int     days;

    /**
     * PreTrafficID and PreTrafficNo mirror trafficID and trafficNo in type, int and String
     * respectively.
     */
    @JSONField(name = "PreTrafficID")
    private int     preTrafficID;

    @JSONField(name = "PreTrafficNo")
    private String     preTrafficNo;

    @JSONField(name = "JouneryStartCityID")
    private int jouneryStartCityID;
    @JSONField(name = "JouneryEndCityID")
    private int jouneryEndCityID;

    /**
     * The start key reads JounertStartCityName while the end key reads JouneryEndCityName; each
     * binds only to a key with that exact spelling.
     */
    @JSONField(name = "JounertStartCityName")
    private String jounertStartCityName;
    @JSONField(name = "JouneryEndCityName")
    private String jouneryEndCityName;

    /**
     * Start and end times stay as strings in whatever format the JSON carries; comparing or
     * ordering them here would be textual, not chronological.
     */
    @JSONField(name = "StartTime")
    private String startTime;

    @JSONField(name = "EndTime")
    private String endTime;

    /**
     * startCity and endCity are strings held apart from the int jouneryStartCityID and
     * jouneryEndCityID; nothing keeps the two in agreement.
     */
    @JSONField(name = "StartCity")
    private String startCity;
    @JSONField(name = "EndCity")
    private String endCity;
    /**
     * EndPort is declared before StartPort; declaration order has no effect on which key each
     * field binds to.
     */
    @JSONField(name = "EndPort")
    private String endPort;

    @JSONField(name = "StartPort")
    private String startPort;

    @JSONField(name = "CompanyName")
    private String companyName;
    /**
     * SDate is kept as an unparsed string, reached through getSDate and setSDate.
     */
    @JSONField(name = "SDate")
    private String sDate;
    /**
     * TrafficSortNum defaults to 0 when absent, so records without it all tie at 0 if sorted on
     * it.
     */
    @JSONField(name = "TrafficSortNum")
    private int trafficSortNum;


    @JSONField(name = "StartStation")
    private String startStation;

    /**
     * IsSplitDay is a String rather than a boolean and SplitDayNum a String rather than an int;
     * callers must parse them and handle null when the keys are absent.
     */
    @JSONField(name = "IsSplitDay")
    private String isSplitDay;

    @JSONField(name = "SplitDayNum")
    private String splitDayNum;

    @JSONField(name = "EndStation")
    private String endStation;

    @JSONField(name = "CorporationtShortName")
    private String corporationtShortName;//航空公司简称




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
        this.trafficName = trafficName;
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

    public String  getFields2() {
        return fields2;
    }

    public void setFields2(String fields2) {
        this.fields2 = fields2;
    }

    public String  getFields3() {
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
        this.companyName = companyName;
    }

    public String getSDate() {
        return sDate;
    }

    public void setSDate(String sDate) {
        this.sDate = sDate;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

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

    /**
     * Returns the raw IsSplitDay text, or null if the key was absent; no conversion to boolean
     * happens here.
     */
    public String getIsSplitDay() {
        return isSplitDay;
    }

    public void setIsSplitDay(String isSplitDay) {
        this.isSplitDay = isSplitDay;
    }

    /**
     * Returns SplitDayNum as text; a caller needing a number must parse it and handle null or
     * non-numeric text itself.
     */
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

    /**
     * Returns the value bound from CorporationtShortName, which is stored apart from companyName
     * and can be null on its own.
     */
    public String getCorporationtShortName() {
        return corporationtShortName;
    }

    public void setCorporationtShortName(String corporationtShortName) {
        this.corporationtShortName = corporationtShortName;
    }
}
