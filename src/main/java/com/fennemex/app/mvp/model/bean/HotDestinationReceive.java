/*
 * Holds four String values for one destination entry: a city-destination id, a city id, a
 * destination id and a name. All of them are read and written through plain accessors.
 */
package com.fennemex.app.mvp.model.bean;

/**
 * 我要游目的地
 */
public class HotDestinationReceive {

    /**
     * The ids are Strings rather than numbers, so they must be compared with equals; for example,
     * "01" and "1" count as different ids.
     */
    private String CityDestinationId;
    private String CityId;
    private String DestinationId;
    private String DestinationName;

    public String getCityDestinationId() {
        return CityDestinationId;
    }

    public void setCityDestinationId(String cityDestinationId) {
        CityDestinationId = cityDestinationId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getDestinationId() {
        return DestinationId;
    }

    public void setDestinationId(String destinationId) {
        DestinationId = destinationId;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }
}
