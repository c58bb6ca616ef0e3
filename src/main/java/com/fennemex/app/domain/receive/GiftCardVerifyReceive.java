/*
 * Holds a card verification result decoded from JSON: the card number, two amounts, an
 * InvokeMothed string and a nested ErrorMessage, all behind plain accessors.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;

public class GiftCardVerifyReceive {

    @JSONField(name = "GiftCardNO")
    private String giftCardNO;
    /**
     * Both amounts are doubles, defaulting to 0.0 when absent; as binary floating point, 0.1 + 0.2
     * is not exactly 0.3, so exact equality on them can fail.
     */
    @JSONField(name = "GiftCardAmt")
    private double giftCardAmt;
    @JSONField(name = "RemainAmt")
    private double remainAmt;
    @JSONField(name = "InvokeMothed")
    private String invokeMothed;
    /**
     * Null when its key is absent; nothing here reads it to judge the amounts.
     */
    @JSONField(name = "ErrorMessage")
    private ErrorMessage errorMessage;

    public String getGiftCardNO() {
        return giftCardNO;
    }

    public void setGiftCardNO(String giftCardNO) {
        this.giftCardNO = giftCardNO;
    }

    public double getGiftCardAmt() {
        return giftCardAmt;
    }

    public void setGiftCardAmt(double giftCardAmt) {
        this.giftCardAmt = giftCardAmt;
    }

    public double getRemainAmt() {
        return remainAmt;
    }

    public void setRemainAmt(double remainAmt) {
        this.remainAmt = remainAmt;
    }

    public String getInvokeMothed() {
        return invokeMothed;
    }

    public void setInvokeMothed(String invokeMothed) {
        this.invokeMothed = invokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

}
