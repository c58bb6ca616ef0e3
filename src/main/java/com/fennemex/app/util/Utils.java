package com.fennemex.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送标签与清单元数据
 */
public class Utils {

	/** 清单中 application 的 meta-data 值, 没有时为空串 */
	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				return String.valueOf(info.metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("Utils", e.toString());
		}
		return "";
	}

	/** 逗号分隔的标签串拆成列表, 去掉空项 */
	public static List<String> getTagsList(String tags) {
		List<String> list = new ArrayList<String>();
		if (tags == null) {
			return list;
		}
		for (String tag : tags.split(",")) {
			if (tag.trim().length() > 0) {
				list.add(tag.trim());
			}
		}
		return list;
	}
}
