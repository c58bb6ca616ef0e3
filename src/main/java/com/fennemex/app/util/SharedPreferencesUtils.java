package com.fennemex.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 按名称读写一个 SharedPreferences 文件
 */
public class SharedPreferencesUtils {

	private final SharedPreferences preferences;

	public SharedPreferencesUtils(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public Map<String, ?> getAll() {
		return preferences.getAll();
	}

	/** 清空该文件中的全部数据 */
	public void releaseAll() {
		preferences.edit().clear().commit();
	}
}
