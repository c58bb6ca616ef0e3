package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served): WeChat is never installed here, so nothing is sent. */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
