/*
 * One hot-destination entry for search: a search key, a destination id and name, a city id and a
 * CityDestinationId. All three ids are ints, so a missing id reads 0 and cannot be told apart from
 * a real id of 0.
 */
package com.fennemex.app.mvp.model.bean;

public class SearchHotDestiReceive {

    private int CityDestinationId;
    private String SearchKey;
    private int CityId;
    private int DestinationId;
    private String DestinationName;

    public int getCityDestinationId() {
        return CityDestinationId;
    }

    public void setCityDestinationId(int CityDestinationId) {
        this.CityDestinationId = CityDestinationId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public int getDestinationId() {
        return DestinationId;
    }

    public void setDestinationId(int DestinationId) {
        this.DestinationId = DestinationId;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public void setDestinationName(String DestinationName) {
        this.DestinationName = DestinationName;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String SearchKey) {
        this.SearchKey = SearchKey;
    }
}
