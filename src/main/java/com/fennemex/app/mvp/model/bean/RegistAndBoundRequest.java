package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class RegistAndBoundRequest extends CommonRequestField {
    private String mobile;
    private String checkCode;
    private String passWord;
    private String userCode;
    private String picUrl;
    private String unionLoginType;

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

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUnionLoginType() {
        return unionLoginType;
    }

    public void setUnionLoginType(String unionLoginType) {
        this.unionLoginType = unionLoginType;
    }
}
