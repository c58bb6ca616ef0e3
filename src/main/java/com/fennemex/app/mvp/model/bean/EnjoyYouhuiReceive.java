/*
 * Holds one discount offer: name, content, description, amount, a people count, a share flag and
 * an int of applicable types. serialVersionUID is fixed at 1L, so adding fields does not change
 * the stream ID. Older serialized copies then still read, with the new fields at their defaults.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;

public class EnjoyYouhuiReceive implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Exposes the constant above through a static getter; it adds no state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private String DiscountName;
	private String DiscountContent;
	private String DiscountDes;
	/**
	 * Kept as a String, so any arithmetic on the amount needs parsing by the caller.
	 */
	private String DiscountMoney;
	private int DiscountPeople;
	/**
	 * The explicit false matches Java's default, so sharing stays off unless setShowShare(true) is
	 * called.
	 */
	private boolean ShowShare = false;
	private int ApplicableTypes;
	
	public String getDiscountName() {
		return DiscountName;
	}

	public void setDiscountName(String discountName) {
		DiscountName = discountName;
	}

	public String getDiscountContent() {
		return DiscountContent;
	}

	public void setDiscountContent(String discountContent) {
		DiscountContent = discountContent;
	}

	public String getDiscountDes() {
		return DiscountDes;
	}

	public void setDiscountDes(String discountDes) {
		DiscountDes = discountDes;
	}

	public String getDiscountMoney() {
		return DiscountMoney;
	}

	public void setDiscountMoney(String discountMoney) {
		DiscountMoney = discountMoney;
	}

	public int getDiscountPeople() {
		return DiscountPeople;
	}

	public void setDiscountPeople(int discountPeople) {
		DiscountPeople = discountPeople;
	}

	public boolean isShowShare() {
		return ShowShare;
	}

	public void setShowShare(boolean showShare) {
		ShowShare = showShare;
	}

	public int getApplicableTypes() {
		return ApplicableTypes;
	}

	public void setApplicableTypes(int applicableTypes) {
		ApplicableTypes = applicableTypes;
	}
}
