/*
 * Request fields for product details: UserID, a UzaiTravelClass string, ProductID, two picture
 * widths and UzaiProductSpikeId, on top of CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class ProductDetailRequest  extends CommonRequestField {
    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUzaiTravelClass() {
        return UzaiTravelClass;
    }

    public void setUzaiTravelClass(String uzaiTravelClass) {
        UzaiTravelClass = uzaiTravelClass;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    /**
     * Widths are ints that default to 0 until set, and the setters do not reject zero or negative
     * values.
     */
    public int getOtherPicWidth() {
        return OtherPicWidth;
    }

    public void setOtherPicWidth(int otherPicWidth) {
        OtherPicWidth = otherPicWidth;
    }

    public int getProductPicWidth() {
        return ProductPicWidth;
    }

    public void setProductPicWidth(int productPicWidth) {
        ProductPicWidth = productPicWidth;
    }

    /**
     * A long that stays 0 when never set, so an unset value and an explicit 0 look the same.
     */
    public long getUzaiProductSpikeId() {
        return UzaiProductSpikeId;
    }

    public void setUzaiProductSpikeId(long uzaiProductSpikeId) {
        UzaiProductSpikeId = uzaiProductSpikeId;
    }

    private String UzaiTravelClass;
    private long ProductID;
    private int OtherPicWidth;
    private int ProductPicWidth;
    private long UzaiProductSpikeId;
}
