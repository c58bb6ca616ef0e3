/*
 * A request holding a mobile number plus imgCodeKey and imgCode strings, on top of the shared
 * fields from CommonRequestField. Unlike SendMessageCodeRequest, its field names start with a
 * lowercase letter.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class SendMessageCodeDongtaiRequest extends CommonRequestField {
    private String mobile;
    private String imgCodeKey;
    private String imgCode;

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
}
