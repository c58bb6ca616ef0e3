/*
 * A request holding a Mobile string and an int Type on top of the fields from CommonRequestField;
 * Type reads 0 when never set.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class SendMessageCodeRequest extends CommonRequestField {

    private String Mobile;
    private int Type;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
