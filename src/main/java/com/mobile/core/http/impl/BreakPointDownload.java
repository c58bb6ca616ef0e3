/*
 * Downloads a file over HTTP so that it can be resumed. getLength reads the full size from a plain
 * GET. beginDownload then requests only the missing bytes with a Range header that starts at the
 * local file's current length, and writes them at that offset. Progress, pause, success and
 * failure go to the IDownLoadEvent given to setDownLoadEvent. beginDownload calls it without a
 * null check, so it must be set first. pauseDownload clears a volatile flag that the read loop
 * checks after each chunk, so another thread can call it.
 */
package com.mobile.core.http.impl;

import com.mobile.core.http.IDownload;
import com.mobile.core.http.IHttpCallBack;
import com.mobile.core.http.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * @ClassName: BreakPointDownload
 * @Description: 断点续传
 */
public abstract class BreakPointDownload {

	/**
	 * Connection and socket-read timeouts in milliseconds, applied to every request built here.
	 */
	private static final int TIMEOUT_CONNECTION = 5000;// 超时时间
	private static final int TIMEOUT_SOCKET = 10000;
	
	/* 是否正在下载 */
	private volatile boolean isDownload = true;
	/* 下载进度 Event */
	private IDownload.IDownLoadEvent downLoadEvent = null;

	/* 暂停下载 */
	public void pauseDownload() {
		// Stops the download only inside beginDownload's read loop. That loop then reports
		// onPaused a second time, this time with the real percentage.
		this.isDownload = false;
		if (this.downLoadEvent != null) {
			this.downLoadEvent.onPaused(0);
		}
	}

	/**
	 * Returns the Content-Length of a 200 response, which is negative when the server sends no
	 * length. Returns null for any other status or any exception.
	 */
	public Long getLength(final String urlFile, String fileName) {
		Long fileLen = null;
		try {

			// 实例化HttpGet对象
			HttpGet httpRequest = new HttpGet(urlFile);

			this.getHttpHeadeCallBack().prepareHttpGet(httpRequest);
			// 设置超时时间
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);

			/**
			 * HttpGet连接对象
			 */
			DefaultHttpClient dhc = new DefaultHttpClient(httpParameters);
			// 发出HTTP请求
			HttpResponse httpResponse = dhc.execute(httpRequest);
			// 判断是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				// 获得文件的长度
				fileLen = httpResponse.getEntity().getContentLength();
			}
			dhc.getConnectionManager().shutdown();
		} catch (Exception ex) {
		}
		return fileLen;
	}

	public void setDownLoadEvent(IDownload.IDownLoadEvent downLoadEvent) {
		this.downLoadEvent = downLoadEvent;
	}

	public void beginDownload(final String urlFile, String fileName, Long totalVolue) {

		// A null or zero total means the size is unknown, so the download fails at once.
		if (totalVolue == null || totalVolue.intValue() == 0) {
			this.downLoadEvent.onFailed(0);
		} else {
			// The bytes already on disk are the resume point: cursor is both the Range start and
			// the write offset.
			File file = FileUtil.getFile(fileName);
			Long cursor = file.length();
			// 判断文件是否已经下载完毕
			if (file.length() == totalVolue) {
				this.downLoadEvent.onSuccessed();
			} else {

				RandomAccessFile randomFile = null;
				BufferedInputStream bis = null;
				try {
					// Resets the flag so that a pause from an earlier run does not stop this one
					// straight away.
					this.isDownload = true;
					// 创建一个可读写的文件
					randomFile = new RandomAccessFile(file,
							"rw");
					// The Range end is inclusive. For example, a 1000-byte file with 400 bytes on
					// disk asks for bytes=400-999.
					Long totalEnd = totalVolue - 1;
					// 实例化HttpGet对象
					HttpGet httpRequest = new HttpGet(urlFile);

					this.getHttpHeadeCallBack().prepareHttpGet(httpRequest);
					// 设置Range请求"Range":"bytes=已经下载的字节数"
					httpRequest.setHeader("Range", "bytes=" + cursor + "-"
							+ totalEnd);

					// 设置超时时间
					BasicHttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							TIMEOUT_CONNECTION);
					HttpConnectionParams.setSoTimeout(httpParameters,
							TIMEOUT_SOCKET);

					/**
					 * HttpGet连接对象
					 */
					DefaultHttpClient dhc = new DefaultHttpClient(httpParameters);
					// 发出HTTP请求
					HttpResponse httpResponse = dhc.execute(httpRequest);
					// 判断是否请求成功
					if (httpResponse.getStatusLine().getStatusCode() == 206) {

						// 读取大文件
						InputStream is = httpResponse.getEntity().getContent();
						bis = new BufferedInputStream(is);
						byte[] buffer = new byte[8096];

						int haveRead = 0;
						int count = 0;
						while ((haveRead = bis.read(buffer)) != -1) {
							// count gathers the bytes since the last report, and progress is sent
							// once it passes 1% of the total. For a total of 1,000,000 that means
							// after more than 10,000 bytes. A cursor of 250,000 then reports
							// 250,000*100/1,000,000 = 25. The percentage uses the cursor before
							// the current chunk is added.
							if (count > (totalVolue / 100)) {
								// 更新进度
								count = 0;
								this.downLoadEvent
										.onProcessed((int) (cursor * 100 / totalVolue));
							}

							// 将文件写入randomFile中的buffer字节数组中
							randomFile.seek(cursor);
							randomFile.write(buffer, 0, haveRead);

							/**
							 * 判断悬着是否停止下载
							 */
							if (!this.isDownload) {
								// 设置暂停下载
								this.downLoadEvent
										.onPaused((int) (cursor * 100 / totalVolue));
								// Abort the request, so closing the stream does not read the rest
								// of the body, then close the file and the stream before returning.
								httpRequest.abort();
								closeQuietly(randomFile);
								closeQuietly(bis);
								return;
							}
							count += haveRead;
							cursor += haveRead;
						}
						// Both are closed before the length check. A short body leaves the file
						// smaller than totalVolue and ends in onFailed, but the partial bytes stay
						// on disk for the next attempt.
						randomFile.close();
						bis.close();
						// 判断文件是否下载完成
						if (file.length() == totalVolue) {
							/**
							 * 设置下载完成
							 */
							this.downLoadEvent.onSuccessed();
						} else {
							this.downLoadEvent.onFailed(0);
						}

						// 请求不成功 设置请求失败
					} else {
						this.downLoadEvent.onFailed(0);
					}

				} catch (Exception ex) {
					// Any error, a timeout included, closes both resources and reports failure.
					// Whatever was written stays on disk as the next resume point.
					ex.printStackTrace();
					closeQuietly(randomFile);
					closeQuietly(bis);
					this.downLoadEvent.onFailed(0);
				}
			}

		}
	}

	/**
	 * Supplies the hook that adds headers to each request before it is sent.
	 */
	public abstract IHttpCallBack getHttpHeadeCallBack();

	/**
	 * Closes c when it is not null and ignores an IOException, so cleanup on the pause and error
	 * paths cannot throw.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

}
