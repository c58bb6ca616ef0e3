/*
 * Holds a single String value, UzaiPhone, behind one getter and one setter.
 */
package com.fennemex.app.mvp.model.bean;

public class GetUzaiPhoneReceive {

    private String UzaiPhone;

    public String getUzaiPhone() {
        return UzaiPhone;
    }

    public void setUzaiPhone(String UzaiPhone) {
        this.UzaiPhone = UzaiPhone;
    }
}
