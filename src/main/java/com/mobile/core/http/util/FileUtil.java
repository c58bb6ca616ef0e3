package com.mobile.core.http.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 下载文件与屏幕尺寸的小工具。
 */
public class FileUtil {

	/**
	 * 取得下载目标文件，目录不存在时先建好。
	 */
	public static File getFile(String fileName) {
		File file = new File(fileName);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return file;
	}

	/**
	 * 屏幕的最大宽高（像素），[0] 为宽，[1] 为高。
	 */
	public static int[] getDestMaxWAndMaxH(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
