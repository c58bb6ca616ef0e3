package com.baidu.location;

/** Stand-in for the Baidu location SDK (com.baidu.location, not served): reports the fix given by the system property baidu.location ("lat,lng" or "lat,lng,city"), or none. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0f;
    }

    public String getCity() {
        return city;
    }
}
