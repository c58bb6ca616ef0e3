/*
 * Holds the product feature section, a description and its pictures, bound from the ProductFeature
 * object of the product detail response.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

// 产品详情：特色
public class ProductDetailTeseReceive {

	@JSONField(name = "Desc")
	private String desc;

	@JSONField(name = "PicList")
	private List<ProductDetailPicListReceive> picList;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<ProductDetailPicListReceive> getPicList() {
		return picList;
	}

	public void setPicList(List<ProductDetailPicListReceive> picList) {
		this.picList = picList;
	}
}
