package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK (com.alipay.share.sdk, not served): Alipay is never installed here, so nothing is shared. */
public interface IAPAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
