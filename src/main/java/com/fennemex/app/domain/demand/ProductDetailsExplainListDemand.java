package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ProductDetailsExplainInfo;

import java.util.List;

/**
 * 产品费用说明列表(响应)
 */
public class ProductDetailsExplainListDemand extends CommonResponseField {

	private List<ProductDetailsExplainInfo> list;

	public List<ProductDetailsExplainInfo> getList() {
		return list;
	}

	public void setList(List<ProductDetailsExplainInfo> list) {
		this.list = list;
	}
}
