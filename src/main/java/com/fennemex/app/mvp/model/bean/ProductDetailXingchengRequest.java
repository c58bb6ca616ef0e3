/*
 * Request fields naming a groupID string, a productID and an imageWH string, added to
 * CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class ProductDetailXingchengRequest extends CommonRequestField {
    private String groupID;
    private long productID;
    /**
     * imageWH is one free-form string, and nothing here splits it into width and height or checks
     * it.
     */
    private String imageWH;

    public String getImageWH() {
        return imageWH;
    }

    public void setImageWH(String imageWH) {
        this.imageWH = imageWH;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

}
