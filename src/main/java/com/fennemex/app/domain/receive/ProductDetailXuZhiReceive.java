/*
 * Wraps the List array of a notice response as XuZhiDetailReceive entries; the list is null when
 * the key is absent.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProductDetailXuZhiReceive {
	@JSONField(name="List")
	private List<XuZhiDetailReceive> list;

	public List<XuZhiDetailReceive> getList() {
		return list;
	}

	public void setList(List<XuZhiDetailReceive> list) {
		this.list = list;
	}
}
