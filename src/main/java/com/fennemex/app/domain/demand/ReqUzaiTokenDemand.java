/*
 * Minimal request carrying a user's numeric ID and token on top of the common fields; the token
 * may be left null, and userID defaults to 0.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/** 
* 
* 用户ID及令牌请求
* 
*/
public class ReqUzaiTokenDemand extends CommonRequestField{


	private long userID;//	用户id
	private String uzaiToken;//	可传空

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
