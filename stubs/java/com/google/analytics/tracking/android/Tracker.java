package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics for Android v2 (not served): sends nothing, lets the app's calls run. */
public class Tracker {

    public void setSampleRate(double sampleRate) {
    }

    public void trackView(String path) {
    }

    public void trackEvent(String category, String action, String label, long value) {
    }
}
