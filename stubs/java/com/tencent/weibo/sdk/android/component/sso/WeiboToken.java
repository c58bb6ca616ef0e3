package com.tencent.weibo.sdk.android.component.sso;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public class WeiboToken {
    public String accessToken;
    public long expiresIn;
    public String openID;
}
