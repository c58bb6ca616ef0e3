package com.fennemex.app.mvp.model.bean;

public class UnionLoginBindReceive {
    private String UserID;
    private String UzaiToken;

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
}
