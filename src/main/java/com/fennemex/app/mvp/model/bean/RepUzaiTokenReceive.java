/*
 * Carries a UserID, a UzaiToken string, an InvokeMothed string and an ErrorMessage object from a
 * service reply.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.ErrorMessage;

public class RepUzaiTokenReceive {
    private String UserID;
    private String UzaiToken;
    private String InvokeMothed;
    /**
     * The field has the same name as its type, ErrorMessage, which Java allows; inside this class
     * the name means the field in expressions and the type in declarations.
     */
    private ErrorMessage ErrorMessage;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUzaiToken() {
        return UzaiToken;
    }

    public void setUzaiToken(String UzaiToken) {
        this.UzaiToken = UzaiToken;
    }

    public String getInvokeMothed() {
        return InvokeMothed;
    }

    public void setInvokeMothed(String InvokeMothed) {
        this.InvokeMothed = InvokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(ErrorMessage ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
