/*
 * Holds an array of keyword strings together with a category name, with plain accessors and no
 * checks.
 */
package com.fennemex.app.domain;

public class KeyWordDTO {
	/**
	 * 关键字
	 */
	String[] keyWordList;
	
	/**
	 * 分类
	 */
	String catagory;

	public String[] getKeyWordList() {
		return keyWordList;
	}

	public void setKeyWordList(String[] keyWordList) {
		this.keyWordList = keyWordList;
	}

	public String getCatagory() {
		return catagory;
	}

	public void setCatagory(String catagory) {
		this.catagory = catagory;
	}
}
