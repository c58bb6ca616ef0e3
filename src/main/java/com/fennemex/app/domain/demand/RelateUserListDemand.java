/*
 * Request for a user's related-person list. It extends CommonRequestField directly and keeps its
 * own uzaiToken field alongside the user ID.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 取关联人列表
 * **/
public class RelateUserListDemand extends CommonRequestField {

	/**用户ID*/
	private long userID;
	/**uzaiToken*/
	private String uzaiToken;
	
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
	
}
