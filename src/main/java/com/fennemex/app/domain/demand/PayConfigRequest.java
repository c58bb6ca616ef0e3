/*
 * Request parameters for fetching payment configuration. It declares its own phoneIdfa field and
 * overrides the inherited getter and setter to use it, so through this class the value starts as
 * an empty string instead of coming from CommonRequestField. payType starts at 0 and isUtour at
 * false.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：支付宝网银微信支付配置请求参数
 * @package com.fennemex.app.domain.demand
 * @类名称：PayConfigRequest.java
 */
public class PayConfigRequest extends CommonRequestField {

	private String phoneIdfa = "";//手机idfa
	private int payType = 0;//支付类型:0 补款支付 1全款支付
	private boolean isUtour = false;//是否供应商版本  true为供应商版本， false不是供应商版本
	/**
	 * token and timestamp have no default and stay null until set.
	 */
	private String token;
	private String timestamp;
	
    
    /* (non-Javadoc)
	 * @see com.fennemex.app.domain.CommonRequestField#getPhoneIdfa()
	 */
	@Override
	public String getPhoneIdfa() {
		return phoneIdfa;
	}
	/* (non-Javadoc)
	 * @see com.fennemex.app.domain.CommonRequestField#setPhoneIdfa(java.lang.String)
	 */
	@Override
	public void setPhoneIdfa(String phoneIdfa) {
		this.phoneIdfa = phoneIdfa;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public boolean getIsUtour() {
		return isUtour;
	}
	public void setIsUtour(boolean isUtour) {
		this.isUtour = isUtour;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
}
