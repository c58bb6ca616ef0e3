/*
 * Holds the paging, sorting and parent-class filter for listing the products one level below a
 * given class. Every field is a plain value with no checks, and unset numbers stay 0.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**按上层ID取某个类别的下层 商品列表
 */
public class ProductListByClassDemand extends CommonRequestField{

	/**需要的图片尺寸*/
	private String[] reqImageSize;
	/**上层ID，所查的下层要以此为上级*/
	private long parentClassID;
	/**类型，1目的地,2主题*/
	private String travelClassType;
	/**第几层*/
	private int level;
	/**从第几页开始*/
	private int startIndex;
	/**请求返回的数量*/
	private int count;
	/**排序，1,2价格由低到高 ,3,4销量*/
	private int orderBy;
	/**旅游探索类型ID,3是发现,4是旅游梦想*/
	private int uzaiTravelClassID;
	
	
	public String[] getReqImageSize() {
		return reqImageSize;
	}
	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
	
	public String getTravelClassType() {
		return travelClassType;
	}
	/**
	 * The type code is kept as a String, so a caller passes "1" or "2" as text rather than as a
	 * number.
	 */
	public void setTravelClassType(String travelClassType) {
		this.travelClassType = travelClassType;
	}
	
	public long getParentClassID() {
		return parentClassID;
	}
	public void setParentClassID(long parentClassID) {
		this.parentClassID = parentClassID;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getStartIndex() {
		return startIndex;
	}
	/**
	 * Unlike ProductListDemand, startIndex here starts at 0, so callers must set it themselves.
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}
	/**
	 * No mapping between the 3 and 4 codes and any type is done here; the int is passed on
	 * unchanged.
	 */
	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}
	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}
	
	
}
