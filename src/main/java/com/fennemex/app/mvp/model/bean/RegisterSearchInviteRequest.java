/*
 * A request carrying one invite ID on top of the shared fields it inherits from
 * CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class RegisterSearchInviteRequest extends CommonRequestField {

    private String inviteID;

    public String getInviteID() {
        return inviteID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }
}
