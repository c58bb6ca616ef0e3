/*
 * Carries a password change: the user id, the old and new passwords and a token, added to the
 * fields inherited from CommonRequestField.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class ChangPassWordRequest extends CommonRequestField {
    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    private String oldPassWord;

    public String getOldPassWord() {
        return oldPassWord;
    }

    public void setOldPassWord(String oldPassWord) {
        this.oldPassWord = oldPassWord;
    }

    /**
     * This capitalized field is reached only through getNewPassWord and setNewPassWord. The setter
     * assigns without this because its parameter name differs in case.
     */
    private String NewPassWord;

    public String getNewPassWord() {
        return NewPassWord;
    }

    public void setNewPassWord(String newPassWord) {
        NewPassWord = newPassWord;
    }

    private String uzaiToken;

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
    }
}
