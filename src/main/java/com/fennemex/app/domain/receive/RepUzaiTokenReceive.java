/*
 * Binds four JSON keys into a plain bean with no logic of its own; every value arrives through its
 * annotated key.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;

public class RepUzaiTokenReceive {

    /**
     * This is a primitive long, so a missing UserID leaves 0 rather than null; this field alone
     * cannot tell an absent id from an id of 0.
     */
    @JSONField(name = "UserID")
    private long userID;
    @JSONField(name = "UzaiToken")
    private String uzaiToken;
    /**
     * The key spelling InvokeMothed must match the sender exactly, because binding uses this
     * annotated name.
     */
    @JSONField(name = "InvokeMothed")
    private String invokeMothed;
    @JSONField(name = "ErrorMessage")
    private ErrorMessage errorMessage;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
    }

    public String getInvokeMothed() {
        return invokeMothed;
    }

    public void setInvokeMothed(String invokeMothed) {
        this.invokeMothed = invokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }
}
