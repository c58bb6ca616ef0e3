package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Google Cloud Messaging client (com.google.android.gcm, not served): registers nothing by itself; an intent sent to the service is handed to its callbacks as GCM would. */
public final class GCMRegistrar {
    private static final String PREFS = "com.google.android.gcm";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String getRegistrationId(Context context) {
        return prefs(context).getString("regId", "");
    }

    static void setRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString("regId", registrationId).commit();
    }

    /** No GCM service answers here, so the stored registration is just dropped. */
    public static void unregister(Context context) {
        setRegistrationId(context, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean("onServer", false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean("onServer", flag).commit();
    }
}
