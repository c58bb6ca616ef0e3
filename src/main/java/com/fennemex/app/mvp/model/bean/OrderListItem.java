/*
 * Holds one order row: long order and product IDs, code, name and price strings, int comment,
 * order and travel-class states, and strings for travel class name, date, scene, phone, email and
 * a single-order state. Each setter stores its argument directly, and each getter returns it.
 */
package com.fennemex.app.mvp.model.bean;

public class OrderListItem {

    /**
     * OrderId and ProductId at 985 are longs, so IDs beyond the int range, above 2147483647, still
     * fit.
     */
    private long OrderId;
    private String OrderCode;
    private String ProductName;
    /**
     * Price is kept as a String, so any arithmetic needs the caller to parse it first.
     */
    private String Price;
    /**
     * CommentState, OrderState and UzaiTravelClassID are ints that read as 0 when unset.
     */
    private int CommentState;
    private int OrderState;
    private int UzaiTravelClassID;
    private String UzaiTravelClassName;
    /**
     * TravelDate is a String and is not parsed or checked here.
     */
    private String TravelDate;
    private String SceneName;
    private long ProductId;
    private String Tel;
    private String Email;
    /**
     * SingleOrderState is a String, held apart from the int OrderState. Setting one leaves the
     * other unchanged.
     */
    private String SingleOrderState;

    public long getOrderId() {
        return OrderId;
    }

    public void setOrderId(long OrderId) {
        this.OrderId = OrderId;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public int getCommentState() {
        return CommentState;
    }

    public void setCommentState(int CommentState) {
        this.CommentState = CommentState;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int OrderState) {
        this.OrderState = OrderState;
    }

    public int getUzaiTravelClassID() {
        return UzaiTravelClassID;
    }

    public void setUzaiTravelClassID(int UzaiTravelClassID) {
        this.UzaiTravelClassID = UzaiTravelClassID;
    }

    public String getUzaiTravelClassName() {
        return UzaiTravelClassName;
    }

    public void setUzaiTravelClassName(String UzaiTravelClassName) {
        this.UzaiTravelClassName = UzaiTravelClassName;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String TravelDate) {
        this.TravelDate = TravelDate;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String SceneName) {
        this.SceneName = SceneName;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getSingleOrderState() {
        return SingleOrderState;
    }

    public void setSingleOrderState(String SingleOrderState) {
        this.SingleOrderState = SingleOrderState;
    }
}
