package com.sina.weibo.sdk.exception;

/** Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): Weibo is never installed here, so sign-in tells the listener the user cancelled and nothing is posted. */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
