/*
 * Wraps the Product array of a JSON response as a list of ProductReceive; the list is null when
 * the key is absent.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PhoneWhereGoReceive {

	@JSONField(name = "Product")
	private List<ProductReceive> product;

	public List<ProductReceive> getProduct() {
		return product;
	}

	public void setProduct(List<ProductReceive> product) {
		this.product = product;
	}
}
