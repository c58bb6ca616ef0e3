package com.fennemex.app.util;

/**
 * GA 页面路径名
 */
public class GaPathConstants {

	public static final String PATH_ALL_PRODUCTS = "全部产品列表页";
	public static final String PATH_GROUP_TOUR = "跟团游列表页";
	public static final String PATH_FREE_TOUR = "自由行列表页";
}
