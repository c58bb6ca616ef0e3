package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ProductClass;
import java.util.List;

public class ProductClassListReceive extends CommonResponseField {
	private List<ProductClass> productClassList;

	public List<ProductClass> getProductClassList() {
		return productClassList;
	}

	public void setProductClassList(List<ProductClass> productClassList) {
		this.productClassList = productClassList;
	}
}
