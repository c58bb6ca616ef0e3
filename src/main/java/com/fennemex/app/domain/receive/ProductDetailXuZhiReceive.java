package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

/**
 * Notice wrapper keyed by "List". The list is null if the key is missing.
 */
public class ProductDetailXuZhiReceive {
	@b_2(b="List")
	private List<XuZhiDetailReceive> list;

	public List<XuZhiDetailReceive> getList() {
		return list;
	}

	public void setList(List<XuZhiDetailReceive> list) {
		this.list = list;
	}
}
