package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 常用联系人保存请求
 */
public class MyContactsRequest extends CommonRequestField {

	private String userID;
	private String type;
	private int ID;
	private String userName;
	private int userPaper;
	private String userPaperID;
	private String userPhone;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserPaper() {
		return userPaper;
	}

	public void setUserPaper(int userPaper) {
		this.userPaper = userPaper;
	}

	public String getUserPaperID() {
		return userPaperID;
	}

	public void setUserPaperID(String userPaperID) {
		this.userPaperID = userPaperID;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
}
