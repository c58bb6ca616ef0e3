/*
 * Holds one navigation link entry as private fields, each read and written through a plain getter
 * and setter pair with no checks or conversion. It implements Serializable but declares no
 * serialVersionUID, so Java computes the stream ID from the class shape. Adding, removing or
 * retyping a field therefore changes that ID, and old serialized copies stop reading back. Numeric
 * fields default to 0 and String fields to null when they are never set.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;

public class CommonNavLinkReceive implements Serializable {

	/**
	 * Primitive long, so an entry whose ID was never set reads back as 0 rather than null.
	 */
	private long ID;// 菜单链接ID
	private String NavLinkName;// 菜单链接名称
	private String NavLinkURL;// 菜单URL，网站请求路径同ASPX页面名
	/**
	 * Held as a long ID value, so a missing parent reads as 0.
	 */
	private long ParentNavLinkID;// 父菜单链接类型
	private String NavTypeName;// 菜单链接分类，相当于父菜单链接类型的名称
	/**
	 * Unlike the other fields, this name starts in lower case; its accessors are getSortID and
	 * setSortID.
	 */
	private long sortID;//导航 排序
	private String NavPicUrl;//菜单链接描述
	private String MobileNavIconURL; // 客户端菜单图标
	private String MobileSearchKeyWord; // 客户端搜索关键字

	private String Fields1; // 预留字段
	private String Fields2; // 预留字段
	private String Fields3; // 预留字段
	/**
	 * A primitive int, so an unset value is 0 and cannot be told apart from a real 0.
	 */
	private int StartCity; // 送机机场

	public long getID() {
		return ID;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment needs no this
	 * qualifier.
	 */
	public void setID(long iD) {
		ID = iD;
	}

	public String getNavLinkName() {
		return NavLinkName;
	}

	public void setNavLinkName(String navLinkName) {
		NavLinkName = navLinkName;
	}

	public String getNavLinkURL() {
		return NavLinkURL;
	}

	public void setNavLinkURL(String navLinkURL) {
		NavLinkURL = navLinkURL;
	}

	public long getParentNavLinkID() {
		return ParentNavLinkID;
	}

	public void setParentNavLinkID(long parentNavLinkID) {
		ParentNavLinkID = parentNavLinkID;
	}

	public String getNavTypeName() {
		return NavTypeName;
	}

	public void setNavTypeName(String navTypeName) {
		NavTypeName = navTypeName;
	}

	public long getSortID() {
		return sortID;
	}

	public void setSortID(long sortID) {
		this.sortID = sortID;
	}

	public String getNavPicUrl() {
		return NavPicUrl;
	}

	public void setNavPicUrl(String navPicUrl) {
		NavPicUrl = navPicUrl;
	}

	public String getMobileNavIconURL() {
		return MobileNavIconURL;
	}

	public void setMobileNavIconURL(String mobileNavIconURL) {
		MobileNavIconURL = mobileNavIconURL;
	}

	public String getMobileSearchKeyWord() {
		return MobileSearchKeyWord;
	}

	public void setMobileSearchKeyWord(String mobileSearchKeyWord) {
		MobileSearchKeyWord = mobileSearchKeyWord;
	}

	public String getFields1() {
		return Fields1;
	}

	public void setFields1(String fields1) {
		Fields1 = fields1;
	}

	public String getFields2() {
		return Fields2;
	}

	public void setFields2(String fields2) {
		Fields2 = fields2;
	}

	public String getFields3() {
		return Fields3;
	}

	public void setFields3(String fields3) {
		Fields3 = fields3;
	}

	public int getStartCity() {
		return StartCity;
	}

	public void setStartCity(int startCity) {
		StartCity = startCity;
	}
}
