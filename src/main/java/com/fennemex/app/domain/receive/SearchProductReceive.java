package com.fennemex.app.domain.receive;

import java.util.List;

public class SearchProductReceive {
	private List<SearchProductDetailReceive> product;

	public List<SearchProductDetailReceive> getProduct() {
		return product;
	}

	public void setProduct(List<SearchProductDetailReceive> product) {
		this.product = product;
	}
}
