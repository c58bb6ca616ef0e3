/*
 * Request for logging in through a third-party account. uniteLoginType carries the provider as a
 * numeric code inside a string, and openId identifies the user at that provider; both stay null
 * until set.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：unzaiuser_bindwithopenid接口传参，用于通过微信openid登录
 * @package com.fennemex.app.domain.demand
 * @类名称：UnzaiUserByOpenIdRequest.java
 */
public class UnzaiUserByOpenIdRequest extends CommonRequestField {

	private String uniteLoginType;//第三方登录类型 微信传10
    private String openId;//第三方用户唯一标示
	
    public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	   
	public String getUniteLoginType() {
		return uniteLoginType;
	}
	public void setUniteLoginType(String uniteLoginType) {
		this.uniteLoginType = uniteLoginType;
	}
	
	
}
