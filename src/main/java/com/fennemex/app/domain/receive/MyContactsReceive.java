/*
 * Holds one contact record read from JSON, with each field bound to a capitalised key through its
 * fastjson JSONField name. Because of that binding, the Java field names can change without
 * breaking parsing, but the annotation names cannot. The record carries identity, phone, document,
 * sex, person type, birth date, nationality and document validity, exposed through plain getters
 * and setters with no checks. Keys absent from the input leave ints at 0 and strings at null, so a
 * missing sex or person type reads the same as the code 0.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyContactsReceive implements Serializable {

	/**
	 * Fixed at 1, so Java serialization still reads streams written before fields were added or
	 * removed; changing it makes older serialized contacts fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 又来联系人接口
	 */
	@JSONField(name = "Type")
	private int type;
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	/**
     * ID
     */
    @JSONField(name = "Id")
    private int id;
    
    /**
     * UserID
     */
    @JSONField(name = "UserID")
    private long userID;
    
    /**
     * UserName
     */
    @JSONField(name = "UserName")
    private String userName;
    
    /**
     * UserPhone
     */
    @JSONField(name = "UserPhone")
    private String userPhone;
    
    /**
     * UserPaper
     */
    @JSONField(name = "UserPaper")
    private int userPaper;
    
    /**
     * UserPaperID
     */ 
    @JSONField(name = "UserPaperID")
    private String userPaperID;
    
    /**
     * 性别（0女 1男）
     */ 
    @JSONField(name = "UserSex")
    private int userSex;
    
    /**
     * 联系人类型（0通用 1成人 2小孩）
     */ 
    @JSONField(name = "PersonType")
    private int personType;
    
    /**
     * 联系人出生年月（yyyyMMdd）
     * 
     */  
    @JSONField(name = "UserBirthTime")
    private String userBirthTime;
    
    /**
     * 是否中国国籍（0非中国号码 1中国）
     */  
    @JSONField(name = "IsChina")
    private int isChina;
 
    /**
     * 如果不是中国的话，国家缩写（中文）
     */  
    @JSONField(name = "UserNational")
    private String userNational;

    /**
     * 证件有效期（yyyyMMdd）
     */  
    @JSONField(name = "UserPaperUseTime")
    private String userPaperUseTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * UserID is a long while Id is an int, so the two identifiers are separate values and
	 * narrowing UserID into an int can lose digits.
	 */
	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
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

	/**
	 * The document type is a bare int code; the matching number travels separately in UserPaperID
	 * as a string, which keeps leading zeros or letters.
	 */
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

	/**
	 * No range check: any int in the JSON is stored, so values other than the two documented codes
	 * pass through unchanged.
	 */
	public int getUserSex() {
		return userSex;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public int getPersonType() {
		return personType;
	}

	public void setPersonType(int personType) {
		this.personType = personType;
	}

	public String getUserBirthTime() {
		return userBirthTime;
	}

	public void setUserBirthTime(String userBirthTime) {
		this.userBirthTime = userBirthTime;
	}

	/**
	 * This is an int flag rather than a boolean, so a contact whose key is missing reads as 0, the
	 * non-Chinese case, and getUserNational may then return null.
	 */
	public int getIsChina() {
		return isChina;
	}

	public void setIsChina(int isChina) {
		this.isChina = isChina;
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
	
}
