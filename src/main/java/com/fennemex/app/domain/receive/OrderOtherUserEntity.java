package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

/**
 * One traveller on an order.
 */
public class OrderOtherUserEntity {
	
	
	/**
     * 游客姓名
     */
    @b_2(b = "Name")
    private String name;
    
    /**
     * 游客手机号
     */ 
    @b_2(b = "Mobile")
    private String mobile;
    
    /**
     * 游客证件号
     */ 
    @b_2(b = "CertificateNO")
    private String certificateNO;
    
    /**
     * 游客证件类型
     */ 
    @b_2(b = "DocumnetsType")
    private int documnetsType;

    /**
     * 游客邮箱
     */
	@b_2(b = "Email")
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
	 * The certificate type is an int; an absent value reads as 0.
	 */
	public int getDocumnetsType() {
    	return documnetsType;
    }

	public void setDocumnetsType(int documnetsType) {
    	this.documnetsType = documnetsType;
    }

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
