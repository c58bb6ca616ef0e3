package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 收藏产品列表请求; 用户ID以字符串发送
 */
public class ReqFavoriteProductsDemand extends CommonRequestField {

	private String userID;
	private String uzaiToken;
	private int startIndex;
	private int count;
	private int orderBy;
	private String[] reqImageSize;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserID(long userID) {
		this.userID = String.valueOf(userID);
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

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public String[] getReqImageSize() {
		return reqImageSize;
	}

	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
}
