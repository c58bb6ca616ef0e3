/*
 * Carries one int, NeedImgCode, which reads 0 when never set.
 */
package com.fennemex.app.mvp.model.bean;

public class SendMessageCodeDongtaiReceive {

    private int NeedImgCode;

    public int getNeedImgCode() {
        return NeedImgCode;
    }

    public void setNeedImgCode(int NeedImgCode) {
        this.NeedImgCode = NeedImgCode;
    }
}
