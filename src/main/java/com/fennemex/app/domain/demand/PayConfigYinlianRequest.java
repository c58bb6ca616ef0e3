/*
 * Payment configuration request with the same shape as PayConfigRequest plus an outer order code
 * and a user ID. It declares its own phoneIdfa, defaulting to "", and routes the overridden
 * accessors to it.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：银联支付配置请求参数
 * @package com.fennemex.app.domain.demand
 * @类名称：PayConfigYinlianRequest.java
 */
public class PayConfigYinlianRequest extends CommonRequestField {

	private String phoneIdfa = "";//手机idfa
	/**
	 * payType starts at 3 here, not 0 as in PayConfigRequest, so this request carries 3 unless a
	 * caller calls setPayType.
	 */
	private int payType = 3;//支付类型:0 补款支付 1全款支付
	private boolean isUtour = false;//是否供应商版本  true为供应商版本， false不是供应商版本
	private String token;
	private String timestamp;
	private String outOrderCode;
	/**
	 * The field is spelled UserId with a capital U, while its accessors are getUserId/setUserId;
	 * the setter assigns through the bare field name because the parameter userId differs only in
	 * case.
	 */
	private String UserId;
	
    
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
	public String getOutOrderCode() {
		return outOrderCode;
	}
	public void setOutOrderCode(String outOrderCode) {
		this.outOrderCode = outOrderCode;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	
}
