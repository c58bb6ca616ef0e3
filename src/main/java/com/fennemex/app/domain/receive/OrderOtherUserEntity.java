/*
 * Represents one traveller attached to an order, as parsed from JSON: name, mobile, document
 * number, document type and email. Values are stored without validation, and an absent
 * DocumnetsType key leaves the type at 0.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderOtherUserEntity {
	
	
	/**
     * 游客姓名
     */
    @JSONField(name = "Name")
    private String name;
    
    /**
     * 游客手机号
     */ 
    @JSONField(name = "Mobile")
    private String mobile;
    
    /**
     * 游客证件号
     */ 
    @JSONField(name = "CertificateNO")
    private String certificateNO;
    
    /**
     * 游客证件类型
     */ 
    @JSONField(name = "DocumnetsType")
    private int documnetsType;

    /**
     * 游客邮箱
     */
	@JSONField(name = "Email")
	private String email;
    
	public String getName() {
    	return name;
    }

	public void setName(String name) {
    	this.name = name;
    }

	public String getMobile() {
    	return mobile;
    }

	public void setMobile(String mobile) {
    	this.mobile = mobile;
    }

	public String getCertificateNO() {
    	return certificateNO;
    }

	public void setCertificateNO(String certificateNO) {
    	this.certificateNO = certificateNO;
    }

	/**
	 * Binding uses the exact key DocumnetsType, so the annotation must keep that spelling for the
	 * value to be read.
	 */
	public int getDocumnetsType() {
    	return documnetsType;
    }

	public void setDocumnetsType(int documnetsType) {
    	this.documnetsType = documnetsType;
    }

	/**
	 * Email is a plain string with no format check; it is null when the key is absent.
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
