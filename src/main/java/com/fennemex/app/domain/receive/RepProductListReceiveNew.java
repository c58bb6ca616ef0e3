package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ProductNew;
import java.util.List;

public class RepProductListReceiveNew extends CommonResponseField {
	private int total;
	private List<ProductNew> productList;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<ProductNew> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductNew> productList) {
		this.productList = productList;
	}
}
