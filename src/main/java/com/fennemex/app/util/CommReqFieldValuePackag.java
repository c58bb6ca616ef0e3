/*
 * Builds the CommonRequestField shared by requests: the start city id, the client source, a device
 * id cached in preferences and the app version.
 */
package com.fennemex.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.domain.CommonRequestField;

/**
 * 打包请求域的公共值
 * 
 * 
 */
public class CommReqFieldValuePackag {

	/**
	 * Sent as the client source; it is public and non-final, so a change made elsewhere applies to
	 * all later requests.
	 */
	public static String FROM = "2";

	public static CommonRequestField getCommReqField(Context context) {
		CommonRequestField commonRequestField = new CommonRequestField();
		CityDataDeal cityDataDeal = new CityDataDeal(context);

		// 获取城市ID
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("StartCity", Context.MODE_PRIVATE);
		// When no city is stored, or the stored name equals the default city, the start city id
		// stays 2 and no lookup is made; otherwise CityDataDeal.getCityID maps the name.
		String city = sharedPreferences.getString("name", "上海");
		city = StringDealUtil.convertStrForUTF8(city);
		String startCity = "2";
		if (!"上海".equals(city)) {
			startCity = cityDataDeal.getCityID(city);
		} else {
			cityDataDeal.close();
		}
		commonRequestField.setStartCity(startCity);

		// 来自
		commonRequestField.setClientSource(FROM);

		// 手机信息
		SharedPreferences sPreferences = context
				.getSharedPreferences("PhoneInfo", Context.MODE_PRIVATE);
		// The device id is computed once through getImieStatus and committed to the PhoneInfo
		// preferences; later calls reuse the stored value.
		if (sPreferences.getString("PhoneID", null) != null) {
			commonRequestField.setPhoneID(sPreferences.getString("PhoneID",
					null));
		} else {
			String phoneID = PhoneInfoUtil.getInstance().getImieStatus(context);
			SharedPreferences.Editor editor = sPreferences.edit();
			editor.putString("PhoneID", phoneID);
			editor.commit();
			commonRequestField.setPhoneID(phoneID);
		}

		// APK版本
		commonRequestField.setPhoneVersion(PhoneInfoUtil.getInstance().getVersion(
				context));

		return commonRequestField;
	}

}
