/*
 * Adds a single long product id to the fields inherited from CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class YaochufaProductdetailRequest extends CommonRequestField {
    private long ProductID;

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }
}
