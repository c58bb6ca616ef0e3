package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): a blank map view that keeps its centre and zoom and projects points with Web Mercator. */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = 256.0 * Math.pow(2, map.zoom);
        double dx = (mercatorX(latLng) - mercatorX(map.center)) * world;
        double dy = (mercatorY(latLng) - mercatorY(map.center)) * world;
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + dx),
                (int) Math.round(map.view.getHeight() / 2.0 + dy));
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180.0) / 360.0;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
