package com.tencent.weibo.sdk.android.model;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public class AccountModel {

    public AccountModel(String accessToken) {
    }
}
