package com.brilavia.bean;

/**
 * 当前支付用户：商户号、商户侧用户号，以及下单后网关下发的证书号与私钥
 */
public class UserInfo {
	private String merchantId;
	private String partnerUserId;
	private String certNo;
	private String userPrivateKey;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getUserPrivateKey() {
		return userPrivateKey;
	}

	public void setUserPrivateKeyPrivateKey(String userPrivateKey) {
		this.userPrivateKey = userPrivateKey;
	}
}
