/*
 * Pairs a user id with tourist details kept as one raw JSON string; nothing here parses or checks
 * that string.
 */
package com.fennemex.app.domain;

public class TouristInfoDTo {

    public String getTouristInfoJson() {
        return touristInfoJson;
    }

    public void setTouristInfoJson(String touristInfoJson) {
        this.touristInfoJson = touristInfoJson;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    private String touristInfoJson;
    private String userID;
}
