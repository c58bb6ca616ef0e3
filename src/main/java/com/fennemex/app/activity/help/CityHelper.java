/*
 * Turns the shared static cityId into its city key, or null if the id is unknown.
 */
package com.fennemex.app.activity.help;

public class CityHelper {
	// 1 = BJ, 2 = SH
	public static int cityId = 2;

	public static String getCityKey() {

		if (cityId == 1)
			return "BJ";
		else if (cityId == 2)
			return "SH";
		return null;
	}
}
