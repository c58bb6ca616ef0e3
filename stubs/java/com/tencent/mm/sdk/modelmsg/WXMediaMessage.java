package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served): WeChat is never installed here, so nothing is sent. */
public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
