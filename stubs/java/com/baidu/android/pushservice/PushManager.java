package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/** Stand-in for the Baidu push SDK (not served): registers nothing and delivers nothing by itself; a broadcast sent to the receiver is handed to its callbacks. */
public class PushManager {

    public static void activityStarted(Activity activity) {
    }

    public static void activityStoped(Activity activity) {
    }

    public static void setTags(Context context, List<String> tags) {
    }
}
