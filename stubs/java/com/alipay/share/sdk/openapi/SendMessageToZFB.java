package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK (com.alipay.share.sdk, not served): Alipay is never installed here, so nothing is shared. */
public final class SendMessageToZFB {

    public static class Req extends BaseReq {
        public APMediaMessage message;
    }
}
