/*
 * Holds the criteria for one product list query: keyword, destination, start city, dates, trip
 * length, themes, cruise options, price range, sort order, tags and paging. Almost every value is
 * kept as a String, including page numbers and prices, so any numeric check or conversion falls to
 * the code that fills or reads it. IsSpecialrate is the only primitive field and defaults to
 * false; every other field starts as null until it is set.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductListPostReceive {

    private String AreaName;
    private String CruiseRoute;//航线
    private String CruisesCompany;//邮轮公司
    private String CruisesPort;//母港
    private String DayTrips;//游玩天数ID
    private String GoCityID;//出发城市ID
    private String GoDateMonth;//出发时间
    private String Key;//关键字
    private String LocationName;//目的地名称
    /**
     * Paging travels as text, so page 2 with 20 items per page is set as "2" and "20"; the class
     * does not check that either string is numeric or positive.
     */
    private String PageIndex;//页码
    private String PageSize;//页大小
    private String PastAddress;
    private String PlaySubject;//玩乐主题ID
    /**
     * SortBy is a free string; the meaning of each value lies with whoever consumes the request.
     */
    private String SortBy;//排序类型
    private String SuitMan;//适合人群ID
    /**
     * The tag list is stored by reference; getTags returns that same list, so edits made through
     * it change this request.
     */
    private List<String> Tags;
    private String TravelRouteCategory;//线路分类
    /**
     * Its accessors are isSpecialrate and setSpecialrate, which under bean naming give a property
     * called specialrate rather than IsSpecialrate; keep both in step if either is renamed.
     */
    private boolean IsSpecialrate;//是否特价
    /**
     * Both bounds are strings, and an unset range is just two null fields; the class does not
     * compare MinPrice with MaxPrice.
     */
    private String MinPrice; //最小价格
    private String MaxPrice;//最大价格

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getDayTrips() {
        return DayTrips;
    }

    public void setDayTrips(String dayTrips) {
        DayTrips = dayTrips;
    }

    public String getGoDateMonth() {
        return GoDateMonth;
    }

    public void setGoDateMonth(String goDateMonth) {
        GoDateMonth = goDateMonth;
    }

    public String getCruiseRoute() {
        return CruiseRoute;
    }

    public void setCruiseRoute(String cruiseRoute) {
        CruiseRoute = cruiseRoute;
    }

    public String getCruisesCompany() {
        return CruisesCompany;
    }

    public void setCruisesCompany(String cruisesCompany) {
        CruisesCompany = cruisesCompany;
    }

    public String getCruisesPort() {
        return CruisesPort;
    }

    public void setCruisesPort(String cruisesPort) {
        CruisesPort = cruisesPort;
    }

    public String getGoCityID() {
        return GoCityID;
    }

    public void setGoCityID(String goCityID) {
        GoCityID = goCityID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getPastAddress() {
        return PastAddress;
    }

    public void setPastAddress(String pastAddress) {
        PastAddress = pastAddress;
    }

    public String getPlaySubject() {
        return PlaySubject;
    }

    public void setPlaySubject(String playSubject) {
        PlaySubject = playSubject;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    public String getSuitMan() {
        return SuitMan;
    }

    public void setSuitMan(String suitMan) {
        SuitMan = suitMan;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public String getTravelRouteCategory() {
        return TravelRouteCategory;
    }

    public void setTravelRouteCategory(String travelRouteCategory) {
        TravelRouteCategory = travelRouteCategory;
    }

    public boolean isSpecialrate() {
        return IsSpecialrate;
    }

    public void setSpecialrate(boolean specialrate) {
        IsSpecialrate = specialrate;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }
}
