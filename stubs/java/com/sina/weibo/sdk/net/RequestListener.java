package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): Weibo is never installed here, so sign-in tells the listener the user cancelled and nothing is posted. */
public interface RequestListener {
    void onComplete(String response);

    default void onComplete4binary(ByteArrayOutputStream responseOS) {
    }

    default void onIOException(IOException e) {
    }

    default void onError(WeiboException e) {
        onWeiboException(e);
    }

    default void onWeiboException(WeiboException e) {
    }
}
