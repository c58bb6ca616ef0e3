package com.sina.weibo.sdk.api.share;

import android.content.Context;

/** Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): Weibo is never installed here, so sign-in tells the listener the user cancelled and nothing is posted. */
public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean isWeiboAppInstalled() {
                return false;
            }
        };
    }
}
