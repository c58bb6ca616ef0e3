/*
 * Request object that adds a product id, a token and a user id to the fields inherited from
 * CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class FavoriteRequest extends CommonRequestField {
	/**
	 * A primitive long, so an unset product reads as 0.
	 */
	private long productID;
	private String uzaiToken;
	private String userId;

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
