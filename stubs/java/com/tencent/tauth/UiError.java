package com.tencent.tauth;

/** Stand-in for the QQ open SDK (com.tencent.tauth, not served): QQ is never installed here, so each request tells the listener the user cancelled. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
