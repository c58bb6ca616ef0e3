/*
 * Describes a trip and its itinerary as a plain holder with no logic. Day-by-day content hangs off
 * two separate lists of XingChengDayDescriptionListDTO, and each day in turn holds
 * XingChengDayChildDescriptionListDTO entries. Traffic is a list of ProductTrafficReceive. Several
 * values exist in two forms, such as the int Days beside the string TripDays, and the setters keep
 * no link between them.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class XingChengTripListDTO {

    /**
     * A long, so it defaults to 0 when never set.
     */
    private long UzaiJouneryGroupID;
    private String JouneryName;
    /**
     * Independent of the string TripDays below; setting one does not update the other.
     */
    private int Days;
    /**
     * 行程名
     */
    private String TripName;
    /**
     * 行程天数
     */
    private String TripDays;
    /**
     * 出发日期
     */
    private String FitDate;
    /**
     * Another long id kept apart from UzaiJouneryGroupID; both default to 0.
     */
    private long Id;
    private int Nights;
    private String Promotion;
    /**
     * 行程介绍
     */
    private List<XingChengDayDescriptionListDTO> DayDescriptionList;

    private String TripURL;
    /**
     * Has the same element type as DayDescriptionList but is a separate field, so the two lists
     * can differ or be null independently.
     */
    private List<XingChengDayDescriptionListDTO> TraDetail;
    /**
     * A list of ProductTrafficReceive, unlike the String[] Traffic field on the per-day entries.
     */
    private List<ProductTrafficReceive> Traffic;

    public long getUzaiJouneryGroupID() {
        return UzaiJouneryGroupID;
    }

    public void setUzaiJouneryGroupID(long uzaiJouneryGroupID) {
        UzaiJouneryGroupID = uzaiJouneryGroupID;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public int getNights() {
        return Nights;
    }

    public void setNights(int nights) {
        Nights = nights;
    }

    public String getJouneryName() {
        return JouneryName;
    }

    public void setJouneryName(String jouneryName) {
        JouneryName = jouneryName;
    }

    public List<ProductTrafficReceive> getTraffic() {
        return Traffic;
    }

    public void setTraffic(List<ProductTrafficReceive> traffic) {
        Traffic = traffic;
    }

    public List<XingChengDayDescriptionListDTO> getTraDetail() {
        return TraDetail;
    }

    public void setTraDetail(List<XingChengDayDescriptionListDTO> traDetail) {
        TraDetail = traDetail;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTripName() {
        return TripName;
    }

    public void setTripName(String TripName) {
        this.TripName = TripName;
    }

    public String getTripDays() {
        return TripDays;
    }

    public void setTripDays(String TripDays) {
        this.TripDays = TripDays;
    }

    public String getFitDate() {
        return FitDate;
    }

    public void setFitDate(String FitDate) {
        this.FitDate = FitDate;
    }

    public List<XingChengDayDescriptionListDTO> getDayDescriptionList() {
        return DayDescriptionList;
    }

    public void setDayDescriptionList(List<XingChengDayDescriptionListDTO> DayDescriptionList) {
        this.DayDescriptionList = DayDescriptionList;
    }

    public String getPromotion() {
        return Promotion;
    }

    public void setPromotion(String Promotion) {
        this.Promotion = Promotion;
    }

    public String getTripURL() {
        return TripURL;
    }

    public void setTripURL(String TripURL) {
        this.TripURL = TripURL;
    }
}
