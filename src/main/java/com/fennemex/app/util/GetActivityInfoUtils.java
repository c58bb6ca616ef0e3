/*
 * Builds a slash-separated analytics page path by appending activity class names and swapping each
 * for its label text, plus an optional price suffix. The path is a static string that grows across
 * calls and is reset only when the current class is MainActivity.
 */
package com.fennemex.app.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetActivityInfoUtils {

	/**
	 * Short class name to label text, built from the package's activities while empty.
	 */
	private static Map<String,String> map =new HashMap<String, String>();
	public static String gaPagePathString="";

	/**
	 * 获取google analytics汉语路径
	 */
	public static  String gaPathReplace(Context context,String currentClass,String nextClass,String price){
		if("MainActivity".equals(currentClass)){
			gaPagePathString="";
		}
		Map<String,String> map = getActivityInfoMap(context);
		if(map .containsKey(currentClass)){
			gaPagePathString+=File.separator+currentClass;

			String[] str = gaPagePathString.split("/");
			String currentKey = str[str.length-1];

			if(currentKey != null && currentKey.length()>0 && !currentKey.equals("null") && map .containsKey(currentKey)){
				// replace swaps every occurrence of the key in the path, e.g. "/Cart" becomes "/"
				// plus Cart's label.
				gaPagePathString = gaPagePathString.replace(currentKey, map.get(currentKey));
			}
		}
		if(price != null){
			gaPagePathString+="_"+price;
		}

		return gaPagePathString;
	}

	public static ActivityInfo[] getActivityInfo(Context context){
		PackageInfo pi = getPackageInfo(context);
		return pi.activities;
	}

	public static PackageInfo getPackageInfo(Context context){
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(),  PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

	public static Map<String,String> getActivityInfoMap(Context context){
		ActivityInfo[] activityInfos = getActivityInfo(context);
		if(map .size()<=0){
			for (int i = 0; i < activityInfos.length; i++) {
				int label = activityInfos[i].labelRes;
				// Only activities with both label and description resources are mapped, keyed by
				// the name after its last dot.
				if(activityInfos[i].descriptionRes != 0 && label != 0){
					String name = activityInfos[i].name;
					name= name.substring(name.lastIndexOf(".")+1);
					String chinese = context.getString(label);
					map .put(name, chinese);
				}
			}
		} 
		return map ;
	}
}
