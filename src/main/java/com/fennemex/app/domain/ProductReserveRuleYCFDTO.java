/*
 * Describes which traveller details a booking form must collect, parsed from capitalized JSON keys
 * through fastjson @JSONField names. It holds yes/no flags for Chinese name, English name, mobile,
 * email and credentials, the number of people to fill in, the list of accepted credential types
 * and a person type.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProductReserveRuleYCFDTO {
	
	//是否需要中文名
	@JSONField(name = "CName")
	private boolean cName;
	//是否需要英文名
	@JSONField(name = "EName")
	private boolean eName;
	//是否需要手机号
	@JSONField(name = "Mobile")
	private boolean mobile;
	//是否需要邮箱
	@JSONField(name = "Email")
	private boolean email;
	//需要填写的人数
	@JSONField(name = "PeopleNum")
	private int peopleNum;
	//是否需要证件信息
	@JSONField(name = "Credential")
	private boolean credential;
	//证件类型
	@JSONField(name = "CredentialType")
	private List<String> credentialType;
	
	/**
	 * personType is a plain int with no codes defined here, and it reads 0 when its key is
	 * missing.
	 */
	@JSONField(name = "PersonType")
	private int personType;
	
	
	public int getPersonType() {
		return personType;
	}
	public void setPersonType(int personType) {
		this.personType = personType;
	}
	/**
	 * The boolean accessors use the get prefix rather than is, and cName and eName keep a
	 * lower-case letter after it, which gives getcName and geteName.
	 */
	public boolean getcName() {
		return cName;
	}
	public void setcName(boolean cName) {
		this.cName = cName;
	}
	public boolean geteName() {
		return eName;
	}
	public void seteName(boolean eName) {
		this.eName = eName;
	}
	public boolean getMobile() {
		return mobile;
	}
	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}
	public boolean getEmail() {
		return email;
	}
	public void setEmail(boolean email) {
		this.email = email;
	}
	public int getPeopleNum() {
		return peopleNum;
	}
	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}
	public boolean getCredential() {
		return credential;
	}
	public void setCredential(boolean credential) {
		this.credential = credential;
	}
	public List<String> getCredentialType() {
		return credentialType;
	}
	public void setCredentialType(List<String> credentialType) {
		this.credentialType = credentialType;
	}
	
	
	
	

}
