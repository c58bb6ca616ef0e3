package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 添加产品咨询请求
 */
public class AddConsultationDemand extends CommonRequestField {

	private long userID;
	private String uzaiToken;
	private String email;
	private String MContent;
	private String MPhone;
	private String productCode;

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMContent() {
		return MContent;
	}

	public void setMContent(String MContent) {
		this.MContent = MContent;
	}

	public String getMPhone() {
		return MPhone;
	}

	public void setMPhone(String MPhone) {
		this.MPhone = MPhone;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
