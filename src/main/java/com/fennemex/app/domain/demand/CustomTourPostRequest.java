/*
 * Carries a free-text custom tour request together with the user's id, added to the common request
 * fields.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;


public class CustomTourPostRequest extends CommonRequestField {

    private String userNeeds;

    private String UserID;

    public String getUserNeeds() {
        return userNeeds;
    }

    public void setUserNeeds(String userNeeds) {
        this.userNeeds = userNeeds;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
