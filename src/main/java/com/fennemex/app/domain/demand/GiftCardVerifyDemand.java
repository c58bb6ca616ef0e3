/*
 * Submits a gift card's number, code and password for checking, with no order id or amount; these
 * three fields mirror those in the gift-card pay request.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class GiftCardVerifyDemand extends CommonRequestField {


    /**
     * Each of the three strings stays null until it is set, and nothing here trims or validates
     * it.
     */
    private String giftCardNO;
    public String getGiftCardNO() {
        return giftCardNO;
    }

    public void setGiftCardNO(String giftCardNO) {
        this.giftCardNO = giftCardNO;
    }

    private String giftCardCode;
    public String getGiftCardCode() {
        return giftCardCode;
    }

    public void setGiftCardCode(String giftCardCode) {
        this.giftCardCode = giftCardCode;
    }

    private String giftCardPassword;

    public String getGiftCardPassword() {
        return giftCardPassword;
    }

    public void setGiftCardPassword(String giftCardPassword) {
        this.giftCardPassword = giftCardPassword;
    }
}
