/*
 * Groups one trip day number with the list of itinerary entries for that day.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class XingChengDayDescriptionListDTO {

    private int Day;
    /**
     * The getter returns this list itself, so callers that add or remove entries change this day's
     * content.
     */
    private List<XingChengDayChildDescriptionListDTO> dayDescroption;

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public List<XingChengDayChildDescriptionListDTO> getDayDescroption() {
        return dayDescroption;
    }

    public void setDayDescroption(List<XingChengDayChildDescriptionListDTO> dayDescroption) {
        this.dayDescroption = dayDescroption;
    }
}
