package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class BoundLoginRequest extends CommonRequestField {
    private String userName;
    private String password;
    private String openId;
    private String uniteLoginType;
    private String imgCodeKey;
    private String imgCode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUniteLoginType() {
        return uniteLoginType;
    }

    public void setUniteLoginType(String uniteLoginType) {
        this.uniteLoginType = uniteLoginType;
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
}
