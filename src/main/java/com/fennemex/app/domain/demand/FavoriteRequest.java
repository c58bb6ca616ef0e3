/*
 * Names a product by its long id, together with the user id and a token, added to the common
 * request fields.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class FavoriteRequest extends CommonRequestField {
    private long productID;

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    private String uzaiToken;

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
    }

    /**
     * Spelled userId here, so this bean property differs from the userID used by the other
     * requests in this package.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
