package com.tencent.weibo.sdk.android.api;

import android.content.Context;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public class WeiboAPI {

    public WeiboAPI(AccountModel account) {
    }

    public void reAddWeibo(Context context, String content, String picUrl, String videoUrl, String musicUrl,
            String musicTitle, String musicAuthor, HttpCallback callback, Class<?> targetClass, int resultType) {
        callback.onResult(new ModelResult(false, false, "Tencent Weibo is not available"));
    }
}
