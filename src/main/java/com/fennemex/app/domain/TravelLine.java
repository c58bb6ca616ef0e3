/*
 * Holds one dated departure of a travel line, with adult and child prices, a remaining count and
 * two minimum-price flags, filled by fastjson from the capitalized keys in each JSONField. Each
 * flag has two getters, a get form and an is form, that read the same field.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * JSON keys are fixed by the JSONField names; the Java names, including the Jounery spelling, must
 * match the getters only.
 */
public class TravelLine {
    /**
     * The ids and both prices are long, so values above the int range fit without overflow. The
     * remaining count is an int.
     */
    @JSONField(name = "TravelLineID")
    private long travelLineID;

    @JSONField(name = "UzaiJouneryGroupID")
    private long uzaiJouneryGroupID;

    /**
     * The explicit false matches the Java default, so a payload that omits the key leaves the flag
     * false.
     */
    @JSONField(name = "IsAllMinPrice")
    private boolean isAllMinPrice = false;

    @JSONField(name = "IsMonthMin")
    private boolean isMonthMin = false;

    /**
     * The date is a raw String. No format is enforced here, so any parsing is up to the caller.
     */
    @JSONField(name = "TravelLineDate")
    private String travelLineDate;

    @JSONField(name = "PersonPrice")
    private long personPrice;

    @JSONField(name = "ChildPrice")
    private long childPrice;

    @JSONField(name = "RemainCount")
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
     * This returns the same field as isAllMinPrice, so the two getters cannot disagree.
     */
    public boolean getAllMinPrice() {
        return isAllMinPrice;
    }

    public void setAllMinPrice(boolean isAllMinPrice) {
        this.isAllMinPrice = isAllMinPrice;
    }

    /**
     * This returns the same field as isMonthMin, so the two getters cannot disagree.
     */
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

    public boolean isAllMinPrice() {
        return isAllMinPrice;
    }

    public boolean isMonthMin() {
        return isMonthMin;
    }
}
