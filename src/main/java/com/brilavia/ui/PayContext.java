package com.brilavia.ui;

/**
 * 发起支付的商户页面：结果页按 returnActivityName 回到商户，找不到该类时回到 entryActivity
 */
public class PayContext {
	public static String returnActivityName;
	public static Class<?> entryActivity;
}
