package com.alipay.share.sdk.openapi;

import android.content.Intent;

/** Stand-in for the Alipay share SDK (com.alipay.share.sdk, not served): Alipay is never installed here, so nothing is shared. */
public interface IAPApi {
    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);
}
