package com.fennemex.app.domain.receive;

import java.util.List;

public class TouristInfoReceive {
	private long id;
	private String userName;
	private String userPhone;
	private int isCache;
	private List<UserPaperListReceive> listUserPaperList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public int getIsCache() {
		return isCache;
	}

	public void setIsCache(int isCache) {
		this.isCache = isCache;
	}

	public List<UserPaperListReceive> getListUserPaperList() {
		return listUserPaperList;
	}

	public void setListUserPaperList(List<UserPaperListReceive> listUserPaperList) {
		this.listUserPaperList = listUserPaperList;
	}
}
