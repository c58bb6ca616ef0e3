/*
 * Request for flash-sale products of one sale area. It sends only the area's ID, stored as a long
 * in a field named productID.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：特卖汇 秒杀商品请求实体
 * @package com.fennemex.app.domain.demand
 * @类名称：TeMaiHuiMiaoshaProductRequest.java
 */
public class TeMaiHuiMiaoshaProductRequest extends CommonRequestField{

	private long productID;//	int	专区id

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}
	
	
	
}
