package com.ptmind.sdk;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Ptengine analytics SDK (com.ptmind.sdk, not served): records nothing, lets the app's calls run. */
public class PtAgent {

    public static void trackEvent(Context context, String eventName, Map<String, ?> params) {
    }

    public static void onResume(Context context, String pageName) {
    }

    public static void onPause(Context context) {
    }
}
