/*
 * Common request fields inherited by request classes such as DestinationChannelRequest and
 * ExtendSearchRequest: seven strings, each with a plain getter and setter.
 */
package com.fennemex.app.domain;

/**
 * 请求报文公共字段
 */
public class CommonRequestField {
	private String UzaiPhone;
	private String PhoneIdfa;
	private String phoneVersion;
	private String clientSource;
	private String startCity;
	/**
	 * phoneType is the only field with a default, "2"; the others stay null until set.
	 * setPhoneType replaces the default, even with null.
	 */
	private String phoneType = "2";
	private String phoneID;
	
	public String getUzaiPhone() {
		return UzaiPhone;
	}
	
	public void setUzaiPhone(String uzaiPhone) {
		this.UzaiPhone = uzaiPhone;
	}
	
	public String getPhoneIdfa() {
		return PhoneIdfa;
	}
	
	public void setPhoneIdfa(String phoneIdfa) {
		this.PhoneIdfa = phoneIdfa;
	}
	
	public String getPhoneVersion() {
		return phoneVersion;
	}
	
	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}
	
	public String getClientSource() {
		return clientSource;
	}
	
	public void setClientSource(String clientSource) {
		this.clientSource = clientSource;
	}
	
	public String getStartCity() {
		return startCity;
	}
	
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	
	public String getPhoneType() {
		return phoneType;
	}
	
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	
	public String getPhoneID() {
		return phoneID;
	}
	
	public void setPhoneID(String phoneID) {
		this.phoneID = phoneID;
	}
	
}
