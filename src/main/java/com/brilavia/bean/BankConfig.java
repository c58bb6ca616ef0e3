package com.brilavia.bean;

/**
 * 某银行某卡种支付时需要填写的项，"1" 表示必填
 */
public class BankConfig {
	private String realNameFlag;
	private String idNumFlag;
	private String validDateFlag;
	private String cvv2Flag;
	private String phoneNumFlag;

	public BankConfig(String realNameFlag, String idNumFlag, String validDateFlag, String cvv2Flag,
			String phoneNumFlag) {
		this.realNameFlag = realNameFlag;
		this.idNumFlag = idNumFlag;
		this.validDateFlag = validDateFlag;
		this.cvv2Flag = cvv2Flag;
		this.phoneNumFlag = phoneNumFlag;
	}

	public String getRealNameFlag() {
		return realNameFlag;
	}

	public String getIdNumFlag() {
		return idNumFlag;
	}

	public String getValidDateFlag() {
		return validDateFlag;
	}

	public String getCvv2Flag() {
		return cvv2Flag;
	}

	public String getPhoneNumFlag() {
		return phoneNumFlag;
	}
}
