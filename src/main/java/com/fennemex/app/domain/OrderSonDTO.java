/*
 * Describes one sub-order, filled by fastjson from the JSON keys in each @JSONField and read back
 * through plain getters and setters with no checks. orderID points to the parent order, while
 * orderSonID and orderSonCode identify the sub-order itself. The two int flags and the status
 * letter are passed through exactly as received and are never derived from each other here.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 子订单类
 *
 */
public class OrderSonDTO {

    @JSONField(name = "PayBtnFlag")//储值卡支付标识：0代表不显示，1代表显示
    private int PayBtnFlag;
    @JSONField(name = "DepositFlag")//定金标识：0代表全款，非0代表定金产品
    private int depositFlag;
    @JSONField(name = "OrderID")
    private long orderID;
    /**
     * orderSonID is an int while orderID is a long, so a sub-order id must fit in int range.
     */
    @JSONField(name = "OrderSonID")
    private int orderSonID;
    @JSONField(name = "OrderSonCode")
    private String orderSonCode;
    /**
     * A double, so amounts carry binary floating-point rounding; summing or comparing them exactly
     * can be off by a tiny fraction.
     */
    @JSONField(name = "OrderSonAmt")
    private double orderSonAmt;
    /**
     * orderStatusFlg holds the one-letter code listed at its getter. orderStatus comes from its
     * own OrderStatus key, and nothing here keeps the two consistent.
     */
    @JSONField(name = "OrderStatusFlg")
    private String orderStatusFlg;
    @JSONField(name = "OrderStatus")
    private String orderStatus;

    /**
     * @return payBtnFlag  储值卡支付标识：0代表不显示，1代表显示
     */
    public int getPayBtnFlag() {
        return PayBtnFlag;
    }

    /**
     * @param payBtnFlag 储值卡支付标识：0代表不显示，1代表显示
     */
    public void setPayBtnFlag(int payBtnFlag) {
        PayBtnFlag = payBtnFlag;
    }

    /**
     * @return depositFlag 定金标识：0代表全款，非0代表定金产品
     */
    public int getDepositFlag() {
        return depositFlag;
    }

    /**
     * @param depositFlag 定金标识：0代表全款，非0代表定金产品
     */
    public void setDepositFlag(int depositFlag) {
        this.depositFlag = depositFlag;
    }

    /**
     * @return orderID
     */
    public long getOrderID() {
        return orderID;
    }

    /**
     * @param orderID 订单Id
     */
    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    /**
     * @return orderSonID 子订单Id
     */
    public int getOrderSonID() {
        return orderSonID;
    }

    /**
     * @param orderSonID
     */
    public void setOrderSonID(int orderSonID) {
        this.orderSonID = orderSonID;
    }

    /**
     * @return orderSonCode
     */
    public String getOrderSonCode() {
        return orderSonCode;
    }

    /**
     * @param orderSonCode 子订单号
     */
    public void setOrderSonCode(String orderSonCode) {
        this.orderSonCode = orderSonCode;
    }

    /**
     * @return orderSonAmt
     */
    public double getOrderSonAmt() {
        return orderSonAmt;
    }

    /**
     * @param orderSonAmt
     */
    public void setOrderSonAmt(double orderSonAmt) {
        this.orderSonAmt = orderSonAmt;
    }

    /**
     * @return orderStatusFlg 订单状态(O：订单没有被锁定,P：客户在线支付完成,V：供应商確認,W：等待供应商確認,C：交易关闭,F：完成交易,
     * S：已收货,Z：客戶取消訂單)
     */
    public String getOrderStatusFlg() {
        return orderStatusFlg;
    }

    /**
     * @param orderStatusFlg
     */
    public void setOrderStatusFlg(String orderStatusFlg) {
        this.orderStatusFlg = orderStatusFlg;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
