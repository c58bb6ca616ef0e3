/*
 * Request payload carrying a card number, a user ID and a uzaiToken on top of the fields inherited
 * from CommonRequestField, each held as a plain String exactly as set.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 验证用户卡
 *
 */
public class UserCardValidDemand extends CommonRequestField{

    /**
     * All three fields start as null until their setters run, and no setter checks its input.
     */
    private String userCardNum;  //卡号
    private String userID;
    private String uzaiToken;

    public String getUserCardNum() {
        return userCardNum;
    }

    public void setUserCardNum(String userCardNum) {
        this.userCardNum = userCardNum;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
    }
}
