/*
 * Builds a phone-check request on top of CommonRequestField. It adds String fields for the user
 * ID, token, mobile number, SMS code, image code key and image code, plus an int step. Each setter
 * stores its value without checking its format, length or null. The step field reads as 0 until
 * setStep is called.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class PersonCheckPhoneRequest extends CommonRequestField {

    /**
     * 用户ID
     */
    private String userID;

    /**
     * 用户令牌
     */
    private String uzaiToken;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 短信验证码
     */
    private String checkCode;

    /**
     * 图形验证码的KEY值
     */
    private String imgCodeKey;

    /**
     * 用户输入的图形验证码
     */
    private String imgCode;

    /**
     * 客户端到第几步了
     */
    private int step;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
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
