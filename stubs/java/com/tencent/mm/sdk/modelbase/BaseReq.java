package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served): WeChat is never installed here, so nothing is sent. */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
