/*
 * One points entry from JSON, pairing how the points were earned with the amount, which is held as
 * a String, so callers parse it before adding entries together.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class MyJiFenScoreInfoDTO {
	
	/**
     * 积分方式
     */
    @JSONField(name = "Method")
    private String method;
    
    /**
     * 积分数量
     */ 
    @JSONField(name = "UserCount")
    private String userCount;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}
}
