package com.fennemex.app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 下载: 读成字节数组, 或带进度写入文件
 */
public class FileDownloader {

	/** 下载进度回调 */
	public interface DownloadProgressListener {
		void onProgress(int progress);

		void onComplete();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (conn.getResponseCode() >= 400) {
			conn.disconnect();
			throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
		}
		return conn;
	}

	public static byte[] download(String url) throws IOException {
		HttpURLConnection conn = open(url);
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * @param append 为 true 时接在已有文件之后
	 */
	public static void download(String url, File file, boolean append, DownloadProgressListener listener)
			throws IOException {
		HttpURLConnection conn = open(url);
		int total = conn.getContentLength();
		InputStream in = conn.getInputStream();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastProgress = -1;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				int progress = total > 0 ? (int) (done * 100 / total) : 0;
				if (listener != null && progress != lastProgress) {
					lastProgress = progress;
					listener.onProgress(progress);
				}
			}
		} finally {
			if (out != null) {
				out.close();
			}
			in.close();
			conn.disconnect();
		}
		if (listener != null) {
			listener.onComplete();
		}
	}
}
