package com.baidu.location;

/** Stand-in for the Baidu location SDK (com.baidu.location, not served): reports the fix given by the system property baidu.location ("lat,lng" or "lat,lng,city"), or none. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    int scanSpan;

    /** Under 1000 ms: one fix a start; else a fix every scanSpan ms while started. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setAddrType(String addrType) {
    }
}
