/*
 * Request parameters for editing one of the user's outside contacts, layered on the common request
 * fields. Personal details and the coded type, personType and userSex values are strings, while
 * document type and contact ID are ints. Two accessor pairs, getID/setID and getiD/setiD, read and
 * write the same iD field, so either name changes the one value.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：编辑外联人请求参数
 * @package com.fennemex.app.domain.demand
 * @类名称：MyOuterContactsRequest.java
 */
public class MyOuterContactsRequest extends CommonRequestField {

	private String userBirthTime;//string(12)	出生日期
	private String userID;//string(12)	用户ID
    private String type;//string(1)	类型，成人是2，儿童是3，婴儿是4
	private String userName;//string(50)	用户名称
    private String userPhone;//	string(12)	用户手机号
	/**
	 * userPaper is a primitive int, so a document type that is never set is sent as 0, which is
	 * none of the codes listed.
	 */
	private int userPaper;//int	证件类型，1身份证、2护照、3回乡证(旧版回乡证)、
    private String userPaperID;//string(100)	证件Id
    /**
     * iD is an int here, while MonthGoWhereRequest holds its ID as a long; it is 0 until set.
     */
    private int iD;//int	外联人ID
    private String personType;//	string	人群（CNA国外国内成人 CNC国外国内儿童，CHN港澳台成人，CHC港澳台儿童，TNA台湾成人 TNC台湾儿童）
    /**
     * Dates such as birth time and document expiry are plain strings, so nothing here checks the
     * yyyy-MM-dd format.
     */
    private String userPaperUseTime;//	string	证件有效期，格式：yyyy-MM-dd
    private String userNational;//	string	国籍
    private String isChina;//	string	是否中国（国内）
    private String userSex;//string(1)	性别，男传1,女传2
    
    

	public String getUserBirthTime() {
		return userBirthTime;
	}
	public void setUserBirthTime(String userBirthTime) {
		this.userBirthTime = userBirthTime;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public int getUserPaper() {
		return userPaper;
	}
	public void setUserPaper(int userPaper) {
		this.userPaper = userPaper;
	}
	public String getUserPaperID() {
		return userPaperID;
	}
	public void setUserPaperID(String userPaperID) {
		this.userPaperID = userPaperID;
	}
	public int getID() {
		return iD;
	}
	public void setID(int iD) {
		this.iD = iD;
	}
	public String getPersonType() {
		return personType;
	}
	public void setPersonType(String personType) {
		this.personType = personType;
	}
	public String getUserPaperUseTime() {
		return userPaperUseTime;
	}
	public void setUserPaperUseTime(String userPaperUseTime) {
		this.userPaperUseTime = userPaperUseTime;
	}
	public String getUserNational() {
		return userNational;
	}
	public void setUserNational(String userNational) {
		this.userNational = userNational;
	}
	public String getIsChina() {
		return isChina;
	}
	public void setIsChina(String isChina) {
		this.isChina = isChina;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public int getiD() {
		return iD;
	}
	public void setiD(int iD) {
		this.iD = iD;
	}
	
	
}
