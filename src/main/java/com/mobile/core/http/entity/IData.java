/*
 * Abstracts one item of server data, read by key, type and raw string.
 */
package com.mobile.core.http.entity;

/** 
 * 描述:服务器端数据通用接口。
 */
public interface IData {

	String getKey();
	
	/**
	 * 获取服务器端数据类型。
	 */
	String getType();
	
	/**
	 * FileInfo.newInstance parses this text as JSON.
	 */
	String getString();
}
