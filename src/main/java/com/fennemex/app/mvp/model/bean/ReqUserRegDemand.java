package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class ReqUserRegDemand extends CommonRequestField {
    private String userName;
    private String password;
    private String mobile;
    private String checkCode;
    private String zxStoreID;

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

    public String getZxStoreID() {
        return zxStoreID;
    }

    public void setZxStoreID(String zxStoreID) {
        this.zxStoreID = zxStoreID;
    }
}
