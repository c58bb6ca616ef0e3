/*
 * Holds one hotel's details from a reply: the ints Hid and Star, the strings Hname, Rname,
 * Breakfast, Address, Hsynopsis and Cx, and a list of HotelImages strings. It implements
 * Serializable, so an instance can be put into an Android Bundle or Intent as a Serializable
 * extra.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ResHotelReceive implements Serializable {

    private int Hid;
    private String Hname;
    private int Star;
    private String Rname;
    private String Breakfast;
    private String Address;
    private String Hsynopsis;
    private String Cx;
    /**
     * Serializing this object also writes the list, so the List instance set here must itself be
     * serializable; ArrayList is, but an arbitrary List implementation may not be.
     */
    private List<String> HotelImages;

    public int getHid() {
        return Hid;
    }

    public void setHid(int Hid) {
        this.Hid = Hid;
    }

    public String getHname() {
        return Hname;
    }

    public void setHname(String Hname) {
        this.Hname = Hname;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int Star) {
        this.Star = Star;
    }

    public String getRname() {
        return Rname;
    }

    public void setRname(String Rname) {
        this.Rname = Rname;
    }

    public String getBreakfast() {
        return Breakfast;
    }

    public void setBreakfast(String Breakfast) {
        this.Breakfast = Breakfast;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public List<String> getHotelImages() {
        return HotelImages;
    }

    public void setHotelImages(List<String> HotelImages) {
        this.HotelImages = HotelImages;
    }

    public String getHsynopsis() {
        return Hsynopsis;
    }

    public void setHsynopsis(String hsynopsis) {
        Hsynopsis = hsynopsis;
    }

    public String getCx() {
        return Cx;
    }

    public void setCx(String cx) {
        Cx = cx;
    }
}
