package com.baidu.mapapi.model;

/** Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): a blank map view that keeps its centre and zoom and projects points with Web Mercator. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
