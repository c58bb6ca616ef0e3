package com.brilavia.bean;

import java.io.Serializable;

/**
 * 银行卡：已绑定的卡只有短卡号（后四位）与预留手机尾号，新卡带完整卡号
 */
public class CardInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cardId;
	private String cardBankId;
	private String cardBankName;
	private String cardType;
	private String cardShortPan;
	private String cardShortPhone;
	private String cardFullNum;
	private String cardLastUsedTime;

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardBankId() {
		return cardBankId;
	}

	public void setCardBankId(String cardBankId) {
		this.cardBankId = cardBankId;
	}

	public String getCardBankName() {
		return cardBankName;
	}

	public void setCardBankName(String cardBankName) {
		this.cardBankName = cardBankName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardShortPan() {
		return cardShortPan;
	}

	public void setCardShortPan(String cardShortPan) {
		this.cardShortPan = cardShortPan;
	}

	public String getCardShortPhone() {
		return cardShortPhone;
	}

	public void setCardShortPhone(String cardShortPhone) {
		this.cardShortPhone = cardShortPhone;
	}

	public String getCardFullNum() {
		return cardFullNum;
	}

	public void setCardFullNum(String cardFullNum) {
		this.cardFullNum = cardFullNum;
	}

	public void setCardLastUsedTime(String cardLastUsedTime) {
		this.cardLastUsedTime = cardLastUsedTime;
	}
}
