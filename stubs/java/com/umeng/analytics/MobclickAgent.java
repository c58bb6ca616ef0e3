package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK (not served): records nothing, lets the app's calls run. */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
