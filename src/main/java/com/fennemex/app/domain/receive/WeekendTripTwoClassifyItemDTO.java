/*
 * Holds one secondary icon entry bound by fastjson: its sort index, name, id, picture URL and
 * search keyword, each mapped from the capitalised JSON key named in its JSONField annotation.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 功能描述：副图标
 */
public class WeekendTripTwoClassifyItemDTO {

	/**
	 * Index:1,副图标排序
	 * NavLinkName: "周边游",副图名称
	 * NavLinkID: 2268133,副图ID
	 * PicURL: "string",副图图片
	 * SearchKeyWord: ""副图搜索关键字
	 */
	@JSONField(name="Index")
	private int index;
	@JSONField(name="NavLinkName")
	private String navLinkName;
	/**
	 * The field is capitalised, unlike its neighbours, and its key comes from the annotation.
	 * Because the setter parameter navLinkID differs from the field in case, the setter assigns
	 * the field without this.
	 */
	@JSONField(name="NavLinkID")
	private int NavLinkID;
	@JSONField(name="PicURL")
	private String picURL;
	@JSONField(name="SearchKeyWord")
	private String searchKeyWord;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getNavLinkName() {
		return navLinkName;
	}
	public void setNavLinkName(String navLinkName) {
		this.navLinkName = navLinkName;
	}
	public int getNavLinkID() {
		return NavLinkID;
	}
	public void setNavLinkID(int navLinkID) {
		NavLinkID = navLinkID;
	}
	public String getPicURL() {
		return picURL;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public String getSearchKeyWord() {
		return searchKeyWord;
	}
	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
	
}
