package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

/**
 * One scoring entry: the method and the amount.
 */
public class MyJiFenScoreInfoDTO {
	
	/**
     * 积分方式
     */
    @b_2(b = "Method")
    private String method;
    
    /**
     * 积分数量
     */ 
    @b_2(b = "UserCount")
    private String userCount;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * The count is a string, so numeric use needs parsing, with null handled.
	 */
	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}
}
