package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

/**
 * The field iD is reached through getID/setID. A missing ID reads as 0.
 */
public class DestinationSubDTO {

	@b_2(b = "ID")
	private int iD;
	@b_2(b = "MobileSearchKeyWord")
	private String mobileSearchKeyWord;
	@b_2(b = "NavLinkName")
	private String navLinkName;
	/**
	 * The key spells "URL" in capitals, while DaohangSecondLevelItemDTO spells it "Url". Do not
	 * share field names across the two.
	 */
	@b_2(b = "MobileNavIconURL")
	private String mobileNavIconURL;
	@b_2(b = "NavTypeName")
	private String navTypeName;
	/**
	 * ParentNavLinkID is an int, so a missing parent reads as 0.
	 */
	@b_2(b = "ParentNavLinkID")
	private int parentNavLinkID;
	@b_2(b = "IsSelect")
	private int isSelect;
	/**
	 * LastEditTime is kept as unparsed text.
	 */
	@b_2(b = "LastEditTime")
	private String lastEditTime;

	public String getLastEditTime() {
		return lastEditTime;
	}

	public void setLastEditTime(String lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	public int getID() {
		return iD;
	}

	public void setID(int iD) {
		this.iD = iD;
	}

	public String getMobileSearchKeyWord() {
		return mobileSearchKeyWord;
	}

	public void setMobileSearchKeyWord(String mobileSearchKeyWord) {
		this.mobileSearchKeyWord = mobileSearchKeyWord;
	}

	public String getNavLinkName() {
		return navLinkName;
	}

	public void setNavLinkName(String navLinkName) {
		this.navLinkName = navLinkName;
	}

	public String getMobileNavIconURL() {
		return mobileNavIconURL;
	}

	public void setMobileNavIconURL(String mobileNavIconURL) {
		this.mobileNavIconURL = mobileNavIconURL;
	}

	public String getNavTypeName() {
		return navTypeName;
	}

	public void setNavTypeName(String navTypeName) {
		this.navTypeName = navTypeName;
	}

	public int getParentNavLinkID() {
		return parentNavLinkID;
	}

	public void setParentNavLinkID(int parentNavLinkID) {
		this.parentNavLinkID = parentNavLinkID;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

}
