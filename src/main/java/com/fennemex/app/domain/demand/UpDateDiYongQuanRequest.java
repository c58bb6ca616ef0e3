/*
 * Request that records a click on a voucher. It identifies the user, token and voucher ID, and the
 * device by MAC address and IDFA, all as strings.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/** 
* 
* 更新抵用券点击
* 
*/
public class UpDateDiYongQuanRequest extends CommonRequestField{

	
	private String userID;
	private String uzaiToken;
	/**
	 * The overridden accessors read and write this field and not any state in CommonRequestField;
	 * it is null until set, unlike the "" default in PayConfigRequest.
	 */
	private String phoneIdfa;
	private String quanID;
	private String phoneMac;
	
	
	
	
	
	
	public String getPhoneMac() {
		return phoneMac;
	}

	public void setPhoneMac(String phoneMac) {
		this.phoneMac = phoneMac;
	}

	@Override
	public String getPhoneIdfa() {
		return phoneIdfa;
	}

	@Override
	public void setPhoneIdfa(String phoneIdfa) {
		this.phoneIdfa = phoneIdfa;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public String getQuanID() {
		return quanID;
	}

	public void setQuanID(String quanID) {
		this.quanID = quanID;
	}
	
	
	
}
