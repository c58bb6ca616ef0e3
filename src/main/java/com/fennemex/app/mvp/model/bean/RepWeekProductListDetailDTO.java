/*
 * Describes one point of interest in a product list: id, name, description, two prices, a
 * traveller count and images. The prices are strings, so comparing or summing them needs parsing
 * first.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class RepWeekProductListDetailDTO {
    private String PoiID;///景点编号

    private String PoiName;///景点名称

    private String PoiDescription;///景点点评

    private String MarketPrice;///市场价

    private String MinPrice;///最低价

    /**
     * An int, so it reads 0 when never set, unlike the string fields, which stay null.
     */
    private int TravelNum;///出行人次

    /**
     * There are two image sources: this single ImageUrl, which has no note, and the ImageList
     * below. The class does not tie one to the other.
     */
    private String ImageUrl;

    private List<String> ImageList;///景点图片

    public String getPoiID() {
        return PoiID;
    }

    public void setPoiID(String poiID) {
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

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public int getTravelNum() {
        return TravelNum;
    }

    public void setTravelNum(int travelNum) {
        TravelNum = travelNum;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
