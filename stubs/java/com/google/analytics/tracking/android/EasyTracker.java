package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Google Analytics for Android v2 (not served): sends nothing, lets the app's calls run. */
public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    private static final Tracker TRACKER = new Tracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public void setContext(Context context) {
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }

    public void dispatch() {
    }
}
