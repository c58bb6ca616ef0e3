/*
 * Holds a pair of strings, Item1 and Item2, used as one element of the hotel picture list in
 * XingChengDayChildDescriptionListDTO.
 */
package com.fennemex.app.mvp.model.bean;

public class XingChengDayChildHotelPicListDTO {

    private String Item1;
    private String Item2;

    public String getItem1() {
        return Item1;
    }

    public void setItem1(String Item1) {
        this.Item1 = Item1;
    }

    public String getItem2() {
        return Item2;
    }

    public void setItem2(String Item2) {
        this.Item2 = Item2;
    }
}
