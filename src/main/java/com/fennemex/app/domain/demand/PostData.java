/*
 * Serializable request body for querying ledger records. Every value is held as a String,
 * including the numeric query type, page index and page size.
 */
package com.fennemex.app.domain.demand;

import java.io.Serializable;

/**
 * 流水报账post请求实体
 *
 */
public class PostData implements Serializable {

	private String QueryType; //int 0：账户查询 1：第三方查询
	
	private String QueryValue;//string 只能输入数字 当QueryType=0时，表示账号ID；当QueryType=1时，表示WebcorpID
	
	/**
	 * Page index counts from 1, so the first page is requested as "1" and the second as "2";
	 * nothing here parses or checks the values.
	 */
	private String PageIndex; //int 页码 索引从1开始
	
	private String PageSize; //int 页码记录大小(页面上显示的记录条数) 点击一次加载10个
	
	public String getQueryType() {
		return QueryType;
	}

	public void setQueryType(String queryType) {
		QueryType = queryType;
	}

	public String getQueryValue() {
		return QueryValue;
	}

	public void setQueryValue(String queryValue) {
		QueryValue = queryValue;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	
	
}
