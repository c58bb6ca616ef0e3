package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

/**
 * Holds one phone string bound from the key "UzaiPhone"; it is null if the key is missing.
 */
public class GetUzaiPhoneReceive {
    @b_2(b = "UzaiPhone")
    private String uzaiPhone;

    public String getUzaiPhone() {
        return uzaiPhone;
    }

    public void setUzaiPhone(String uzaiPhone) {
        this.uzaiPhone = uzaiPhone;
    }
}
