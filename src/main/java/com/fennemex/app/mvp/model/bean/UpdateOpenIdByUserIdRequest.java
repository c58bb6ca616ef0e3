package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class UpdateOpenIdByUserIdRequest extends CommonRequestField {
    private String userId;
    private String uzaiToken;
    private String openId;
    private String uniteLoginType;
    private String passWord;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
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

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
