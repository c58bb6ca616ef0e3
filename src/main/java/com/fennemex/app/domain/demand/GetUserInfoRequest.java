/*
 * Asks for a user's profile, passing the user id together with two separate token strings.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class GetUserInfoRequest extends CommonRequestField {
    private String userID;
    private String uzaiToken;
    /**
     * A second token held apart from uzaiToken. The two are set and read independently, and
     * nothing here relates them.
     */
    private String phoneToken;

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

    public String getPhoneToken() {
        return phoneToken;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }
}
