package com.selrelio.wifi;

/**
 * 服务端下发的 CMCC 上网卡账号
 */
public class WifiInfo {
	private String cardNo;
	private String cardPwd;
	private String cardID;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPwd() {
		return cardPwd;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
}
