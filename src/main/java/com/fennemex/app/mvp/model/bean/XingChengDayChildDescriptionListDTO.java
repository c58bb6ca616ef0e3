/*
 * Describes one itinerary entry within a trip day: its name, meals, lodging, sights, description,
 * shopping, notes, traffic lines, trip pictures and hotel picture pairs. It is a plain holder
 * whose getters hand back the stored references directly, so the arrays and list are shared with
 * callers rather than copied. It also has a boolean isHide field that is not part of the
 * descriptive data and defaults to false.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class XingChengDayChildDescriptionListDTO {

    private String TripName;
    private String Dinner;
    private String House;
    private String ViewSpot;
    private String Description;
    private String Shopping;
    private String FriendPrompt;
    /**
     * Traffic and TripPicList are arrays, and their getters return the same array objects, so a
     * caller that writes into one changes this entry too.
     */
    private String[] Traffic;
    private String[] TripPicList;
    /**
     * Each element is a pair of strings held in XingChengDayChildHotelPicListDTO.
     */
    private List<XingChengDayChildHotelPicListDTO> HotelPicList;

    /**
     * Starts false, so isHide() returns false until setHide(true) is called.
     */
    private boolean isHide = false;

    public String getTripName() {
        return TripName;
    }

    public void setTripName(String TripName) {
        this.TripName = TripName;
    }

    public String[] getTraffic() {
        return Traffic;
    }

    public void setTraffic(String[] Traffic) {
        this.Traffic = Traffic;
    }

    public String getDinner() {
        return Dinner;
    }

    public void setDinner(String Dinner) {
        this.Dinner = Dinner;
    }

    public String getHouse() {
        return House;
    }

    public void setHouse(String House) {
        this.House = House;
    }

    public String getViewSpot() {
        return ViewSpot;
    }

    public void setViewSpot(String ViewSpot) {
        this.ViewSpot = ViewSpot;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String[] getTripPicList() {
        return TripPicList;
    }

    public void setTripPicList(String[] TripPicList) {
        this.TripPicList = TripPicList;
    }

    public List<XingChengDayChildHotelPicListDTO> getHotelPicList() {
        return HotelPicList;
    }

    public void setHotelPicList(List<XingChengDayChildHotelPicListDTO> HotelPicList) {
        this.HotelPicList = HotelPicList;
    }

    public String getShopping() {
        return Shopping;
    }

    public void setShopping(String Shopping) {
        this.Shopping = Shopping;
    }

    public String getFriendPrompt() {
        return FriendPrompt;
    }

    public void setFriendPrompt(String FriendPrompt) {
        this.FriendPrompt = FriendPrompt;
    }

    /**
     * Follows the JavaBean boolean naming for a property called hide, so the getter is isHide and
     * the setter is setHide.
     */
    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }
}
