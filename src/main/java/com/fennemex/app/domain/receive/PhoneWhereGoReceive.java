package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

/**
 * Wrapper whose only content is the list under the key "Product". If that key is absent, the list
 * stays null.
 */
public class PhoneWhereGoReceive {

	@b_2(b = "Product")
	private List<ProductReceive> product;

	public List<ProductReceive> getProduct() {
		return product;
	}

	public void setProduct(List<ProductReceive> product) {
		this.product = product;
	}
}
