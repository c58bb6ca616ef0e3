/*
 * Holds a single int flag, which reads as 0 until it is set.
 */
package com.fennemex.app.mvp.model.bean;

public class PersonalPhoneCodeReceive {

    /**
     * 是否需要图片验证码
     */
    private int NeedImgCode;

    public int getNeedImgCode() {
        return NeedImgCode;
    }

    public void setNeedImgCode(int needImgCode) {
        NeedImgCode = needImgCode;
    }
}
