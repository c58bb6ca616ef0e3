/*
 * Wraps one list of XuZhiDetailReceive items in a field named List, which Java tells apart from
 * the List type by context.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductDetailXuZhiReceive {
	public List<XuZhiDetailReceive> getList() {
		return List;
	}

	public void setList(List<XuZhiDetailReceive> list) {
		List = list;
	}

	private List<XuZhiDetailReceive> List;
}
