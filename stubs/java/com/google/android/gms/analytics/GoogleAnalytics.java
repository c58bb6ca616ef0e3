package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics of Play services (com.google.android.gms.analytics, not served): sends nothing. */
public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
