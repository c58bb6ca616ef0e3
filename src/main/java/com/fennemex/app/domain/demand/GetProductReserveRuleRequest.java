package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 产品预订规则请求
 */
public class GetProductReserveRuleRequest extends CommonRequestField {

	private long productID;

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}
}
