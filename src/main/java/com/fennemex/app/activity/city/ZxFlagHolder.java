package com.fennemex.app.activity.city;

/**
 * 当前产品详情是否为自选(IsZX, 1 为是), 由详情页设置
 */
public class ZxFlagHolder {

	public static int zxFlag = 0;
}
