/*
 * Saves, reads and clears the Wi-Fi card number, password and ID in one SharedPreferences file.
 */
package com.selrelio.wifi;

import android.content.Context;
import android.content.SharedPreferences;

public class WifiInfoKeeper {
	private static final String PREFERENCES_NAME = "wifi_info_store";

	public static void keepWifiInfo(Context context, WifiInfo wifiInfo) {
		// commit writes synchronously and replaces any earlier values under the same keys.
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("cardno", wifiInfo.getCardNo());
		edit.putString("cardpwd", wifiInfo.getCardPwd());
		edit.putString("cardID", wifiInfo.getCardID());
		edit.commit();
	}
	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor edit = pref.edit();
		edit.clear();
		edit.commit();

	}
	/**
	 * Keys never saved, or removed by clear, read back as empty strings.
	 */
	public static WifiInfo readWifiInfo(Context context) {
		WifiInfo wifiInfo = new WifiInfo();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		wifiInfo.setCardNo(pref.getString("cardno", ""));
		wifiInfo.setCardPwd(pref.getString("cardpwd", ""));
		wifiInfo.setCardID(pref.getString("cardID", ""));
		return wifiInfo;
	}
}
