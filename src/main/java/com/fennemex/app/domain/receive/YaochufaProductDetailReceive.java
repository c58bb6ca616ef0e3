/*
 * Product detail payload bound by fastjson: a ProductList of product entries and a single
 * ResourcesIndex object. Each maps by its JSONField key onto a capitalised field, which the
 * setters assign without this.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.domain.YaochufaResourcesIndexDTO;

import java.util.List;

public class YaochufaProductDetailReceive {
	@JSONField(name="ProductList")
	private List<YaochufaProductListDTO> ProductList;
	@JSONField(name="ResourcesIndex")
	private YaochufaResourcesIndexDTO ResourcesIndex;
	public YaochufaResourcesIndexDTO getResourcesIndex() {
		return ResourcesIndex;
	}
	public void setResourcesIndex(YaochufaResourcesIndexDTO resourcesIndex) {
		ResourcesIndex = resourcesIndex;
	}
	public List<YaochufaProductListDTO> getProductList() {
		return ProductList;
	}
	public void setProductList(List<YaochufaProductListDTO> productList) {
		ProductList = productList;
	}
	
}
