/*
 * Holds one departure date of a product with its remaining count, adult and child prices, and two
 * flags that mark minimum prices. The flags start false. Their accessors are named
 * isAllMinPrice/setAllMinPrice and isMonthMin/setMonthMin, so the property names differ from the
 * field names IsAllMinPrice and IsMonthMin.
 */
package com.fennemex.app.mvp.model.bean;

/**
 * 说明: 产品信息
 */
public class TravelLine {

    /**
     * TravelLineID and UzaiJouneryGroupID are primitive longs, so an absent id reads as 0, never
     * null.
     */
    private long TravelLineID;
    private long UzaiJouneryGroupID;
    private int  RemainCount;
    /**
     * TravelLineDate is a string and is not parsed or validated here.
     */
    private String TravelLineDate;
    /**
     * PersonPrice and ChildPrice are longs with no unit handling here.
     */
    private long PersonPrice;
    private long ChildPrice;
    private boolean IsAllMinPrice=false;           // 是否是所有价格最小
    private boolean IsMonthMin=false;               // 是否是月份最小价格

    public long getTravelLineID() {
        return TravelLineID;
    }

    public void setTravelLineID(long travelLineID) {
        TravelLineID = travelLineID;
    }

    public long getUzaiJouneryGroupID() {
        return UzaiJouneryGroupID;
    }

    public void setUzaiJouneryGroupID(long uzaiJouneryGroupID) {
        UzaiJouneryGroupID = uzaiJouneryGroupID;
    }

    public String getTravelLineDate() {
        return TravelLineDate;
    }

    public void setTravelLineDate(String travelLineDate) {
        TravelLineDate = travelLineDate;
    }

    public long getPersonPrice() {
        return PersonPrice;
    }

    public void setPersonPrice(long personPrice) {
        PersonPrice = personPrice;
    }

    public long getChildPrice() {
        return ChildPrice;
    }

    public void setChildPrice(long childPrice) {
        ChildPrice = childPrice;
    }

    public int getRemainCount() {
        return RemainCount;
    }

    public void setRemainCount(int remainCount) {
        RemainCount = remainCount;
    }

    /**
     * Named isAllMinPrice rather than getIsAllMinPrice, so JavaBeans-style tools see a boolean
     * property called allMinPrice.
     */
    public boolean isAllMinPrice() {
        return IsAllMinPrice;
    }

    public void setAllMinPrice(boolean allMinPrice) {
        IsAllMinPrice = allMinPrice;
    }

    public boolean isMonthMin() {
        return IsMonthMin;
    }

    public void setMonthMin(boolean monthMin) {
        IsMonthMin = monthMin;
    }
}
