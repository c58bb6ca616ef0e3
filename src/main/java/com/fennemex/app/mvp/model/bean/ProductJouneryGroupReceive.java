/*
 * Describes one group: its UzaiJouneryGroupID and JouneryName, day and night counts, a TripDays
 * string, Promotion and FitDate text, a list of Traffic entries and a TripURL. It is
 * Java-serializable with a fixed serialVersionUID, and ProductDetailReceive holds a list of these
 * as its Overview.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProductJouneryGroupReceive implements Serializable {
    /**
     * Fixed at 1L so that serialized copies stay readable after compatible edits; changing it
     * makes older copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private long UzaiJouneryGroupID;
    public long getUzaiJouneryGroupID() {
        return UzaiJouneryGroupID;
    }
    public void setUzaiJouneryGroupID(long uzaiJouneryGroupID) {
        UzaiJouneryGroupID = uzaiJouneryGroupID;
    }
    public String getJouneryName() {
        return JouneryName;
    }
    public void setJouneryName(String jouneryName) {
        JouneryName = jouneryName;
    }
    /**
     * Days and Nights are independent ints, and nothing checks that they agree with each other or
     * with TripDays.
     */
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
    public String getTripDays() {
        return TripDays;
    }
    public void setTripDays(String tripDays) {
        TripDays = tripDays;
    }
    public String getPromotion() {
        return Promotion;
    }
    public void setPromotion(String promotion) {
        Promotion = promotion;
    }
    public String getFitDate() {
        return FitDate;
    }
    public void setFitDate(String fitDate) {
        FitDate = fitDate;
    }
    public List<ProductTrafficReceive> getTraffic() {
        return Traffic;
    }
    public void setTraffic(List<ProductTrafficReceive> traffic) {
        Traffic = traffic;
    }

    private String JouneryName;
    private int Days;
    private int Nights;
    private String TripDays;
    private String Promotion;
    private String FitDate;
    /**
     * Java serialization also writes these elements, so it fails unless ProductTrafficReceive is
     * serializable.
     */
    private List<ProductTrafficReceive> Traffic;
    public String getTripURL() {
        return TripURL;
    }
    public void setTripURL(String tripURL) {
        TripURL = tripURL;
    }

    private String TripURL;
}
