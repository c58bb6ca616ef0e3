package com.fennemex.app.domain.demand;

/**
 * Traveller entry for SaleBuyPostRequest's tourist list. Unlike the request classes, it does not
 * extend CommonRequestField.
 */
public class SaleBuyContactInfo {

	private String userName;//	value	string(50)	{"field_number": "联系人/外联人名称"}
	/**
	 * Certificate type is a String here, for example "1" or "2".
	 */
	private String userPaper;//	value	string(50)	{"field_number": "证件类型，1为身份证 2为护照"}
	private String userPaperID;//	value	数字字母HZ 字符长度为0到20	{"field_number": "证件ID"}
	private String personType;//	value	string(10)	{"field_number": "用户类型：CNA/CNC"}
	/**
	 * Dates are plain strings such as "2015-02-10". Setters store them as given, without checking
	 * format or length.
	 */
	private String userBirthTime;//	value	2015-02-10	{"field_number": "出生日期"}
	private String userNational;//	value	string	{"field_number": "国籍，中文的汉字 中国是:中国"}
	private String userPaperUseTime;//	value	格式：yyyy-MM-dd	{"field_number": "证件有效期"}
	private String userPhone;//	value	number phone{"field_number": "手机号码"}
	
	
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPaper() {
		return userPaper;
	}
	public void setUserPaper(String userPaper) {
		this.userPaper = userPaper;
	}
	public String getUserPaperID() {
		return userPaperID;
	}
	public void setUserPaperID(String userPaperID) {
		this.userPaperID = userPaperID;
	}
	public String getPersonType() {
		return personType;
	}
	public void setPersonType(String personType) {
		this.personType = personType;
	}
	public String getUserBirthTime() {
		return userBirthTime;
	}
	public void setUserBirthTime(String userBirthTime) {
		this.userBirthTime = userBirthTime;
	}
	public String getUserNational() {
		return userNational;
	}
	public void setUserNational(String userNational) {
		this.userNational = userNational;
	}
	public String getUserPaperUseTime() {
		return userPaperUseTime;
	}
	public void setUserPaperUseTime(String userPaperUseTime) {
		this.userPaperUseTime = userPaperUseTime;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	
	
	
}
