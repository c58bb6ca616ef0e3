/*
 * Request parameters for a paged list of a user's orders. It pairs userID with uzaiToken and adds
 * start index, count, list condition, order type and requested image sizes to the common fields.
 * Its fields match ReqOrderListDemand one for one.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：账单持久层请求实体
 * @package com.fennemex.app.domain.demand
 * @类名称：ProductOrderListRequest.java
 */
public class ProductOrderListRequest extends CommonRequestField{
	
	private int startIndex;
	private int count;
	private int listCondition;
	private long userID;
	private String uzaiToken;
	private int orderType;
	/**
	 * The array is stored and returned as the same reference, so changes the caller makes to it
	 * after calling the setter show up in this request.
	 */
	private String[] reqImageSize;//	List	图片规格
	


	public String[] getReqImageSize() {
		return reqImageSize;
	}

	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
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

	public int getListCondition() {
		return listCondition;
	}

	public void setListCondition(int listCondition) {
		this.listCondition = listCondition;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	
}
