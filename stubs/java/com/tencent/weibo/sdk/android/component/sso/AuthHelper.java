package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public class AuthHelper {
    private static OnAuthListener listener;

    public static void register(Context context, long appId, String appSecret, OnAuthListener authListener) {
        listener = authListener;
    }

    public static void unregister(Context context) {
        listener = null;
    }

    public static boolean auth(Context context, String extra) {
        if (listener != null) {
            listener.onWeiBoNotInstalled();
        }
        return false;
    }
}
