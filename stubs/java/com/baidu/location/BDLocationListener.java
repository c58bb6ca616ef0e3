package com.baidu.location;

/** Stand-in for the Baidu location SDK (com.baidu.location, not served): reports the fix given by the system property baidu.location ("lat,lng" or "lat,lng,city"), or none. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
