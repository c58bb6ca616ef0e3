package com.tencent.weibo.sdk.android.model;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public class ModelResult {
    private boolean success;
    private boolean expires;
    private String error_message;

    public ModelResult(boolean success, boolean expires, String errorMessage) {
        this.success = success;
        this.expires = expires;
        this.error_message = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isExpires() {
        return expires;
    }

    public String getError_message() {
        return error_message;
    }
}
