/*
 * Leaf entry of the destination tree, held in a DestinationReceive list. It carries an ID, a
 * parent link ID, a display name, a type name, a search keyword, an icon URL, a selection flag and
 * a last-edit time, each bound by fastjson from the key named in its @JSONField.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class DestinationSubDTO {

	@JSONField(name = "ID")
	private int iD;
	@JSONField(name = "MobileSearchKeyWord")
	private String mobileSearchKeyWord;
	@JSONField(name = "NavLinkName")
	private String navLinkName;
	/**
	 * This key uses MobileNavIconURL with URL in upper case, which differs from the
	 * MobileNavIconUrl key in DaohangSecondLevelItemDTO, so each class must keep the spelling its
	 * own JSON uses.
	 */
	@JSONField(name = "MobileNavIconURL")
	private String mobileNavIconURL;
	@JSONField(name = "NavTypeName")
	private String navTypeName;
	/**
	 * An int, so a missing parent ID reads as 0.
	 */
	@JSONField(name = "ParentNavLinkID")
	private int parentNavLinkID;
	@JSONField(name = "IsSelect")
	private int isSelect;
	@JSONField(name = "LastEditTime")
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
