/*
 * Serializable model of one discount entry, bound by fastjson from capitalized keys: a name,
 * content, a description, an amount, a people count, applicable types and a share flag.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EnjoyYouhuiReceive implements Serializable {
	
	/**
	 * Fixed at 1L, and Java serialization rejects a stream whose stored value differs, so change
	 * it only when older serialized instances should stop deserializing.
	 */
	private static final long serialVersionUID = 1L;

	@JSONField(name="DiscountName")
	private String discountName;
	
	@JSONField(name="DiscountContent")
	private String discountContent;
	
	@JSONField(name="DiscountDes")
	private String discountDes;
	
	/**
	 * The amount is kept as text, so no rounding or currency handling happens here.
	 */
	@JSONField(name="DiscountMoney")
	private String discountMoney;
	
	@JSONField(name="DiscountPeople")
	private int discountPeople;
	
	@JSONField(name="ApplicableTypes")
	private int applicableTypes;
	
	/**
	 * Set explicitly to false, which is also the boolean default, and its getter uses a get prefix
	 * rather than is.
	 */
	@JSONField(name="ShowShare")
	private boolean showShare=false;

	public boolean getShowShare() {
		return showShare;
	}

	public void setShowShare(boolean showShare) {
		this.showShare = showShare;
	}

	public String getDiscountName() {
		return discountName;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public String getDiscountContent() {
		return discountContent;
	}

	public void setDiscountContent(String discountContent) {
		this.discountContent = discountContent;
	}

	public String getDiscountDes() {
		return discountDes;
	}

	public void setDiscountDes(String discountDes) {
		this.discountDes = discountDes;
	}

	public String getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}

	public int getDiscountPeople() {
		return discountPeople;
	}

	public void setDiscountPeople(int discountPeople) {
		this.discountPeople = discountPeople;
	}

	public int getApplicableTypes() {
		return applicableTypes;
	}

	public void setApplicableTypes(int applicableTypes) {
		this.applicableTypes = applicableTypes;
	}

}
