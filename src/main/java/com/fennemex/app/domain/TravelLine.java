package com.fennemex.app.domain;

import com.alibaba.fastjson.a.b_2;

/**
 * JSON keys are fixed by the b_2 values; the Java names, including the Jounery spelling, must
 * match the getters only.
 */
public class TravelLine {
    @b_2(b = "TravelLineID")
    private long travelLineID;

    @b_2(b = "UzaiJouneryGroupID")
    private long uzaiJouneryGroupID;

    /**
     * Both flags default to false, so a JSON without these keys yields false.
     */
    @b_2(b = "IsAllMinPrice")
    private boolean isAllMinPrice = false;

    @b_2(b = "IsMonthMin")
    private boolean isMonthMin = false;

    @b_2(b = "TravelLineDate")
    private String travelLineDate;

    /**
     * Prices are long, not decimal; any unit or scale is whatever the source JSON uses.
     */
    @b_2(b = "PersonPrice")
    private long personPrice;

    @b_2(b = "ChildPrice")
    private long childPrice;

    @b_2(b = "RemainCount")
    private int remainCount;

    public long getTravelLineID() {
        return travelLineID;
    }

    public void setTravelLineID(long travelLineID) {
        this.travelLineID = travelLineID;
    }

    public String getTravelLineDate() {
        return travelLineDate;
    }

    public void setTravelLineDate(String travelLineDate) {
        this.travelLineDate = travelLineDate;
    }

    public long getPersonPrice() {
        return personPrice;
    }

    public void setPersonPrice(long personPrice) {
        this.personPrice = personPrice;
    }

    public long getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(long childPrice) {
        this.childPrice = childPrice;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    /**
     * Each flag has two readers, getX and isX, that return the same field; keep both in step if
     * the field changes.
     */
    public boolean getAllMinPrice() {
        return isAllMinPrice;
    }

    public void setAllMinPrice(boolean isAllMinPrice) {
        this.isAllMinPrice = isAllMinPrice;
    }

    public boolean getMonthMin() {
        return isMonthMin;
    }

    public void setMonthMin(boolean isMonthMin) {
        this.isMonthMin = isMonthMin;
    }

    public long getUzaiJouneryGroupID() {
        return uzaiJouneryGroupID;
    }

    public void setUzaiJouneryGroupID(long uzaiJouneryGroupID) {
        this.uzaiJouneryGroupID = uzaiJouneryGroupID;
    }

    /**
     * Same value as getAllMinPrice.
     */
    public boolean isAllMinPrice() {
        return isAllMinPrice;
    }

    /**
     * Same value as getMonthMin.
     */
    public boolean isMonthMin() {
        return isMonthMin;
    }
}
