package com.sina.weibo.sdk.api.share;

/** Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): Weibo is never installed here, so sign-in tells the listener the user cancelled and nothing is posted. */
public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();
}
