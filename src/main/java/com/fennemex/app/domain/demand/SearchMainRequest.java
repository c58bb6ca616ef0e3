package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 搜索首页请求
 */
public class SearchMainRequest extends CommonRequestField {

	private int orderBy;
	private int startIndex;
	private int count;
	private int width;

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
