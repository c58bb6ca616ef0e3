package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu location SDK (com.baidu.location, not served): reports the fix given by the system property baidu.location ("lat,lng" or "lat,lng,city"), or none, once a start or every scan span. */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private int scanSpan;

    private final Runnable report = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && scanSpan >= 1000) {
                handler.postDelayed(this, scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    /** A fix now, and again every scan span (LocationClientOption.setScanSpan) while started; the position does not move. */
    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentFix() {
        String value = System.getProperty("baidu.location");
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            String city = parts.length > 2 ? parts[2].trim() : null;
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), city);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
