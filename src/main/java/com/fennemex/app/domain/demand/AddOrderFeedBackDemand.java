package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

import java.util.List;

/**
 * 团队反馈(订单)提交请求
 */
public class AddOrderFeedBackDemand extends CommonRequestField {

	private long userID;
	private String userName;
	private String mobile;
	private long orderID;
	private String otherFeedBackInfo;
	private List<String> orderFeedBackList;

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public String getOtherFeedBackInfo() {
		return otherFeedBackInfo;
	}

	public void setOtherFeedBackInfo(String otherFeedBackInfo) {
		this.otherFeedBackInfo = otherFeedBackInfo;
	}

	public List<String> getOrderFeedBackList() {
		return orderFeedBackList;
	}

	public void setOrderFeedBackList(List<String> orderFeedBackList) {
		this.orderFeedBackList = orderFeedBackList;
	}
}
