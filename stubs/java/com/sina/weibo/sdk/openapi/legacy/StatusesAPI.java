package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/** Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): Weibo is never installed here, so sign-in tells the listener the user cancelled and nothing is posted;
 * a post answers an error on a thread of its own, as the SDK's request runner calls back, or, with the setting
 * {@code -Dweibo.post=ok}, the posted status. */
public class StatusesAPI {

    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        new Thread(() -> {
            if ("ok".equals(System.getProperty("weibo.post"))) {
                listener.onComplete("{\"id\":1,\"text\":\"" + content + "\"}");
            } else {
                listener.onError(new WeiboException("Weibo is not available"));
            }
        }).start();
    }
}
