/*
 * Holds one login's state as a serializable bean: the user and card identifiers, a numeric login
 * state with its message, a remaining-time value and a submit flag. Each field is read and written
 * through plain getters and setters that do no checks.
 */
package com.fennemex.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {
	/**
	 * 当前登录信息
	 */
	private static final long serialVersionUID = 1L;
	private int _id;
	//获取到的ID
	private String UserID = "";
	private String CardID = "";
	private String CardNo = "";
	//错误代码
	private int loginState = 2;
	//错误消息
	private String loginStateMessage = "";
	//登录注册后获取的时间
	private long time_Remaining = 0;
	
	private int submitFlag = 0;
	
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
	public String getCardNo() {
		return CardNo;
	}
	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}
	
	
	public int getLoginState() {
		return loginState;
	}
	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}
	
	public String getLoginStateMessage() {
		return loginStateMessage;
	}
	public void setLoginStateMessage(String loginStateMessage) {
		this.loginStateMessage = loginStateMessage;
	}
	public long getTime_Remaining() {
		return time_Remaining;
	}
	public void setTime_Remaining(long time_Remaining) {
		this.time_Remaining = time_Remaining;
	}
	public int getSubmitFlag() {
		return submitFlag;
	}
	public void setSubmitFlag(int submitFlag) {
		this.submitFlag = submitFlag;
	}
}
