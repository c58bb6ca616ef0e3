/*
 * Carries one request's userID and uzaiToken, a mobile number, an imgCodeKey with its imgCode, and
 * a step number, on top of whatever CommonRequestField adds. Every field is a plain value with a
 * getter and a setter, and none of the setters checks its input.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class PersonalPhoneCoderequest extends CommonRequestField {
    private String userID;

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

    private String uzaiToken;



    /**手机号*/
    private String mobile;
    /**图片验证码*/
    private String imgCodeKey;
    /**
     * Held next to imgCodeKey, but nothing here makes sure the two are set together.
     */
    private String imgCode;
    /**
     * Defaults to 0 until set, and the setter accepts any int.
     */
    private int step;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImgCodeKey() {
        return imgCodeKey;
    }

    public void setImgCodeKey(String imgCodeKey) {
        this.imgCodeKey = imgCodeKey;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
