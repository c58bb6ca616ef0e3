/*
 * Holds the customer service hotline number as a shared constant.
 */
package com.fennemex.app.util;

public class ServiceParameter {

	/**
	 * 客服电话
	 */
	public final static String CUSTOMER_HOTLINE = "4001234567";
}
