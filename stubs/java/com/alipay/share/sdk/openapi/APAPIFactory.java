package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Alipay share SDK (com.alipay.share.sdk, not served): Alipay is never installed here, so nothing is shared. */
public class APAPIFactory {

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            public boolean isZFBAppInstalled() {
                return false;
            }

            public boolean isZFBSupportAPI() {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }

            // No Alipay reply can arrive, so no intent is Alipay's.
            public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
                return false;
            }
        };
    }
}
