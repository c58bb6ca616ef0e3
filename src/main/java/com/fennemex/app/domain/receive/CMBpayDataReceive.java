/*
 * Holds two status values, pay_status and sign_status, as Strings, and the setters store whatever
 * text they receive without checking it.
 */
package com.fennemex.app.domain.receive;

public class CMBpayDataReceive {
	
	private String pay_status;
	private String sign_status;
	public String getPay_status() {
		return pay_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getSign_status() {
		return sign_status;
	}
	public void setSign_status(String sign_status) {
		this.sign_status = sign_status;
	}
	

}
