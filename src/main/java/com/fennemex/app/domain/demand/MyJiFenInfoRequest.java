package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 积分/U币明细请求; 用户ID和模板ID以字符串发送
 */
public class MyJiFenInfoRequest extends CommonRequestField {

	private String userID;
	private String templateID;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserID(long userID) {
		this.userID = String.valueOf(userID);
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public void setTemplateID(int templateID) {
		this.templateID = String.valueOf(templateID);
	}
}
