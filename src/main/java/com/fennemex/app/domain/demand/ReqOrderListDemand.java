/*
 * Request parameters for viewing the order list, with the same fields and types as
 * ProductOrderListRequest: paging by startIndex and count, a list condition and order type, image
 * sizes, and the user's ID and token.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/** 
* 
* 查看订单列表请求
* 
*/
public class ReqOrderListDemand extends CommonRequestField{


	
	/**
	 * The ints default to 0, so a request built without setters carries startIndex 0, count 0,
	 * listCondition 0 and orderType 0.
	 */
	private int startIndex;
	private int count;
	private int listCondition;
	private long userID;
	private String uzaiToken;
	private int orderType;
	private String[] reqImageSize;//	List	图片规格
	
	
	
	public String[] getReqImageSize() {
		return reqImageSize;
	}
	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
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
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	
}
