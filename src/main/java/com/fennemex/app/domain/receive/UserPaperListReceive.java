/*
 * Carries one user document record with an ID, PaperType, effective time and sign address, all
 * kept as strings and bound through @JSONField. It is Serializable but sets no serialVersionUID,
 * so the runtime derives one from the class shape.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserPaperListReceive implements Serializable{
	@JSONField(name = "UserPaperID")
	private String userPaperID;
	@JSONField(name = "PaperType")
	private String paperType;
	/**
	 * The key UserPaperEffictiveTime has to match the payload exactly, and the time stays as
	 * unparsed text.
	 */
	@JSONField(name = "UserPaperEffictiveTime")
	private String userPaperEffictiveTime;
	@JSONField(name = "UserPaperSignAddress")
	private String userPaperSignAddress;
	
	public String getUserPaperID() {
		return userPaperID;
	}
	public void setUserPaperID(String userPaperID) {
		this.userPaperID = userPaperID;
	}
	public String getPaperType() {
		return paperType;
	}
	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}
	public String getUserPaperEffictiveTime() {
		return userPaperEffictiveTime;
	}
	public void setUserPaperEffictiveTime(String userPaperEffictiveTime) {
		this.userPaperEffictiveTime = userPaperEffictiveTime;
	}
	public String getUserPaperSignAddress() {
		return userPaperSignAddress;
	}
	public void setUserPaperSignAddress(String userPaperSignAddress) {
		this.userPaperSignAddress = userPaperSignAddress;
	}
	
}
