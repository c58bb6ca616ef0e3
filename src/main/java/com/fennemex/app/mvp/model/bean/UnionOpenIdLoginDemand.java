/*
 * Request for logging in with a third-party openId. It extends CommonRequestField with the openId
 * the interface needs and a login type int that, per its comments, is used to forward the login.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 说明: 多方openID登录需求
 * */
public class UnionOpenIdLoginDemand extends CommonRequestField {

    // 用于转发登录类型
    private int uniteLoginType;        // 多方登录类型

    // 以下是接口所需数据
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * uniteLoginType defaults to 0 when it is never set.
     */
    public int getUniteLoginType() {
        return uniteLoginType;
    }

    public void setUniteLoginType(int uniteLoginType) {
        this.uniteLoginType = uniteLoginType;
    }
}
