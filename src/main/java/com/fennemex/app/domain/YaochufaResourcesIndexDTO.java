/*
 * Holds one point of interest as read from JSON: its id, its name, several text blocks, an
 * address, images, two prices and a count. fastjson fills it through the capitalized key in each
 * JSONField. Each setter assigns through this because its parameter has exactly the field's name.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Every field is mapped to a JSON key of the same capitalized name through JSONField; the accessors
 * carry the same names with a get or set prefix.
 */
public class YaochufaResourcesIndexDTO {
    /**
     * A long, so ids above the int range fit without overflow.
     */
    @JSONField(name = "PoiID")
    private long PoiID;
    @JSONField(name = "PoiName")
    private String PoiName;
    @JSONField(name = "PoiDescription")
    private String PoiDescription;
    @JSONField(name = "BuyInfo")
    private String BuyInfo;
    @JSONField(name = "TrafficInfo")
    private String TrafficInfo;
    @JSONField(name = "HotelImageInfo")
    private String HotelImageInfo;
    @JSONField(name = "Address")
    private String Address;
    /**
     * Stays null when the ImageList key is absent or the setter is never called, so callers
     * iterating it must check for null first.
     */
    @JSONField(name = "ImageList")
    private List<String> ImageList;
    /**
     * A single URL string held apart from ImageList; nothing here ties it to any entry of that
     * list.
     */
    @JSONField(name = "ImageUrl")
    private String ImageUrl;
    /**
     * Both prices are plain ints, unlike the long id. No unit or currency is recorded here.
     */
    @JSONField(name = "MarketPrice")
    private int MarketPrice;
    @JSONField(name = "MinPrice")
    private int MinPrice;
    /**
     * An int count with no range check, so it reads as 0 when unset.
     */
    @JSONField(name = "TravelNum")
    private int TravelNum;

    public long getPoiID() {
        return PoiID;
    }

    /**
     * The parameter shadows the field, so the this prefix is required. Without it the parameter
     * would be assigned to itself and the field would stay 0. The same holds for every setter
     * below.
     */
    public void setPoiID(long PoiID) {
        this.PoiID = PoiID;
    }

    public String getPoiName() {
        return PoiName;
    }

    public void setPoiName(String PoiName) {
        this.PoiName = PoiName;
    }

    public String getPoiDescription() {
        return PoiDescription;
    }

    public void setPoiDescription(String PoiDescription) {
        this.PoiDescription = PoiDescription;
    }

    public String getBuyInfo() {
        return BuyInfo;
    }

    public void setBuyInfo(String BuyInfo) {
        this.BuyInfo = BuyInfo;
    }

    public String getTrafficInfo() {
        return TrafficInfo;
    }

    public void setTrafficInfo(String TrafficInfo) {
        this.TrafficInfo = TrafficInfo;
    }

    public String getHotelImageInfo() {
        return HotelImageInfo;
    }

    public void setHotelImageInfo(String HotelImageInfo) {
        this.HotelImageInfo = HotelImageInfo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> ImageList) {
        this.ImageList = ImageList;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(int MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int MinPrice) {
        this.MinPrice = MinPrice;
    }

    public int getTravelNum() {
        return TravelNum;
    }

    public void setTravelNum(int TravelNum) {
        this.TravelNum = TravelNum;
    }

}
