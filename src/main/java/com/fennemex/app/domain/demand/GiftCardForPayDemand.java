/*
 * Carries a gift-card payment for an order: the user, an outer order code, the order and sub-order
 * ids, the card's number, code and password, and the amount to pay.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class GiftCardForPayDemand extends CommonRequestField {

    /**
     * The field is UserID, but its accessors are getUserId and setUserId, so the bean property is
     * userId rather than UserID.
     */
    private String UserID;

    public String getUserId() {
        return UserID;
    }

    public void setUserId(String userId) {
        this.UserID = userId;
    }

    private String OutOrderCode;

    public String getOutOrderCode() {
        return OutOrderCode;
    }

    public void setOutOrderCode(String outOrderCode) {
        OutOrderCode = outOrderCode;
    }

    private long orderID;

    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    /**
     * The sub-order id is an int, while orderID is a long, so the two have different ranges.
     */
    private int orderSonID;

    public int getOrderSonID() {
        return orderSonID;
    }

    public void setOrderSonID(int orderSonID) {
        this.orderSonID = orderSonID;
    }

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

    /**
     * The card password is held as a plain String.
     */
    private String giftCardPassword;

    public String getGiftCardPassword() {
        return giftCardPassword;
    }

    public void setGiftCardPassword(String giftCardPassword) {
        this.giftCardPassword = giftCardPassword;
    }


    /**
     * The amount is kept as a String, so no numeric parse or range check happens here. Callers
     * must parse it and handle a null or malformed value.
     */
    private String payAmt;

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }
}
