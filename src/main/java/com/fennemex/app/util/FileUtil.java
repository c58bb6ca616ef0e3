package com.fennemex.app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地文件读取
 */
public class FileUtil {

	public static boolean exists(String path) {
		return path != null && path.length() > 0 && new File(path).isFile();
	}

	/** 读出文件全部字节, 读取失败返回空数组 */
	public static byte[] readBytes(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			LogUtil.e("FileUtil", e.toString());
			return new byte[0];
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
