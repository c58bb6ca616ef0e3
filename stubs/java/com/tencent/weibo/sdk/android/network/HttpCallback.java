package com.tencent.weibo.sdk.android.network;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public interface HttpCallback {
    void onResult(Object object);
}
