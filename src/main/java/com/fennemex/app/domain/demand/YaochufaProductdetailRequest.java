/*
 * Request payload adding a single product ID to CommonRequestField, which reads as 0 until it is
 * set because it is a primitive long.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class YaochufaProductdetailRequest extends CommonRequestField {

    private long productID;

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }
}
