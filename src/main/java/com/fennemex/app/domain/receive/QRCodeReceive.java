/*
 * Holds a QR code response: the image address, the time it was added, the time it expires and an
 * assist number, all kept as strings.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class QRCodeReceive {

	/**
	 * 二维码图片地址
	 */
	@JSONField(name = "QRCodeURL")
	private String qRCodeURL;

	@JSONField(name = "AddTime")
	private String addTime;

	/**
	 * Both times stay unparsed strings, so any expiry check has to parse them in the server's
	 * format first.
	 */
	@JSONField(name = "ExpireTime")
	private String expireTime;

	@JSONField(name = "AssistNumber")
	private String assistNumber;

	public String getQRCodeURL() {
		return qRCodeURL;
	}

	public void setQRCodeURL(String qRCodeURL) {
		this.qRCodeURL = qRCodeURL;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getAssistNumber() {
		return assistNumber;
	}

	public void setAssistNumber(String assistNumber) {
		this.assistNumber = assistNumber;
	}
}
