package com.fennemex.app.activity.city;

/**
 * 当前出发城市 (默认上海, ID为2)
 */
public class CityConfig {

	public static int startCity = 2;

	public static int currentCity = 2;
}
