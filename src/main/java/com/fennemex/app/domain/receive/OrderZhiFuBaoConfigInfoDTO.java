package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 支付宝(旧版客户端)配置: 合作者身份、收款账号、通知地址、签名私钥与支付宝公钥
 */
public class OrderZhiFuBaoConfigInfoDTO {

	@JSONField(name = "Partner")
	private String partner;

	@JSONField(name = "Seller")
	private String seller;

	@JSONField(name = "NotifyUrl")
	private String notifyUrl;

	@JSONField(name = "RsaPrivate")
	private String rsaPrivate;

	@JSONField(name = "RsaAlipayPublic")
	private String rsaAlipayPublic;

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getRsaPrivate() {
		return rsaPrivate;
	}

	public void setRsaPrivate(String rsaPrivate) {
		this.rsaPrivate = rsaPrivate;
	}

	public String getRsaAlipayPublic() {
		return rsaAlipayPublic;
	}

	public void setRsaAlipayPublic(String rsaAlipayPublic) {
		this.rsaAlipayPublic = rsaAlipayPublic;
	}
}
