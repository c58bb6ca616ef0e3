/*
 * Sorts the given list in place, ignoring case, and returns the same list.
 */
package com.fennemex.app.util;

import java.util.Collections;
import java.util.List;

// 对字符串进行升序排序（忽略大小写）
public class SortStringUtil {
	public static List<String> getSortList(List<String> paramsList) {
		Collections.sort(paramsList, String.CASE_INSENSITIVE_ORDER);
		return paramsList;
	}
}
