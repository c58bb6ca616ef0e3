package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): a blank map view that keeps its centre and zoom and projects points with Web Mercator. */
public class BaiduMap {
    final MapView view;
    LatLng center = new LatLng(0, 0);
    float zoom = 12f;
    private final UiSettings uiSettings = new UiSettings();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom >= 0) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /** The stand-in map draws no location mark. */
    public void setMyLocationData(MyLocationData data) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }
}
