/*
 * Wraps the single string bound from the JSON key UzaiPhone; it is null when the key is absent.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class GetUzaiPhoneReceive {
    @JSONField(name = "UzaiPhone")
    private String uzaiPhone;

    public String getUzaiPhone() {
        return uzaiPhone;
    }

    public void setUzaiPhone(String uzaiPhone) {
        this.uzaiPhone = uzaiPhone;
    }
}
