package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;
import com.fennemex.app.domain.YaochufaProductListDTO;
import com.fennemex.app.domain.YaochufaResourcesIndexDTO;

import java.util.List;

public class YaochufaProductDetailReceive {
	/**
	 * The capitalised fields bind by annotation key; their accessors use the normal Java casing.
	 */
	@b_2(b="ProductList")
	private List<YaochufaProductListDTO> ProductList;
	@b_2(b="ResourcesIndex")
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
