package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): a blank map view that keeps its centre and zoom and projects points with Web Mercator. */
public class UiSettings {

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
