/*
 * Holds the header details for a point of interest, such as name, description, buying and traffic
 * info, address, prices, a travel count and images, with plain getters and setters and no logic.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class YaochufaResourcesIndexDTO {

    /**
     * A long that reads 0 until setPoiID is called.
     */
    private long PoiID;
    private String PoiName;
    private String PoiDescription;
    private String BuyInfo;
    private String TrafficInfo;
    private String HotelImageInfo;
    private String Address;
    private String ImageUrl;
    /**
     * MarketPrice and MinPrice are ints, so they carry whole numbers only and default to 0 when
     * unset.
     */
    private int MarketPrice;
    private int MinPrice;
    private int TravelNum;
    /**
     * Separate from the single ImageUrl field; the getter returns the stored list itself.
     */
    private List<String> ImageList;

    public long getPoiID() {
        return PoiID;
    }

    public void setPoiID(long poiID) {
        PoiID = poiID;
    }

    public String getPoiName() {
        return PoiName;
    }

    public void setPoiName(String poiName) {
        PoiName = poiName;
    }

    public String getPoiDescription() {
        return PoiDescription;
    }

    public void setPoiDescription(String poiDescription) {
        PoiDescription = poiDescription;
    }

    public String getBuyInfo() {
        return BuyInfo;
    }

    public void setBuyInfo(String buyInfo) {
        BuyInfo = buyInfo;
    }

    public String getTrafficInfo() {
        return TrafficInfo;
    }

    public void setTrafficInfo(String trafficInfo) {
        TrafficInfo = trafficInfo;
    }

    public String getHotelImageInfo() {
        return HotelImageInfo;
    }

    public void setHotelImageInfo(String hotelImageInfo) {
        HotelImageInfo = hotelImageInfo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        MarketPrice = marketPrice;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int minPrice) {
        MinPrice = minPrice;
    }

    public int getTravelNum() {
        return TravelNum;
    }

    public void setTravelNum(int travelNum) {
        TravelNum = travelNum;
    }
}
