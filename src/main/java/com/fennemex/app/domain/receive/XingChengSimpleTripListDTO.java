package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the simple trip list, made of a Day number, a DayTitle array and a SpotTitle
 * string.
 */
public class XingChengSimpleTripListDTO {
    @JSONField(name = "Day")
    private int day;
    @JSONField(name = "DayTitle")
    private String [] dayTitle;
    @JSONField(name = "SpotTitle")
    private String spotTitle;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Returns the stored array itself, so if a caller writes to its elements, this object changes
     * too.
     */
    public String[] getDayTitle() {
        return dayTitle;
    }

    public void setDayTitle(String[] dayTitle) {
        this.dayTitle = dayTitle;
    }

    public String getSpotTitle() {
        return spotTitle;
    }

    public void setSpotTitle(String spotTitle) {
        this.spotTitle = spotTitle;
    }
}
