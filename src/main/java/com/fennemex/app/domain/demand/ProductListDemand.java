/*
 * Request parameters for a product list filtered by destination, topic or hot-search tag, with
 * paging.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 商品列表请求参数
 * **/
public class ProductListDemand extends CommonRequestField {

	/**需要的图片尺寸*/
	private String[] reqImageSize;
	/**目的地ID*/
	private long ID;
	/**主题ID*/
	private int topicsID;
	/**热门搜索标签*/
	private String hotTree;
	/**从第几页开始*/
	private int startIndex = 1;
	/**请求返回的数量*/
	private int count;
	
	
	
	public String[] getReqImageSize() {
		return reqImageSize;
	}
	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
	public long getID() {
		return ID;
	}
	/**
	 * The parameter iD differs from the field ID only in case, which lets the assignment omit
	 * this; naming it ID would assign the parameter to itself.
	 */
	public void setID(long iD) {
		ID = iD;
	}
	public int getTopicsID() {
		return topicsID;
	}
	public void setTopicsID(int topicsID) {
		this.topicsID = topicsID;
	}
	public String getHotTree() {
		return hotTree;
	}
	public void setHotTree(String hotTree) {
		this.hotTree = hotTree;
	}
	/**
	 * Returns 1 unless changed, because the field is preset to 1 while count still defaults to 0.
	 */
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
	
}
