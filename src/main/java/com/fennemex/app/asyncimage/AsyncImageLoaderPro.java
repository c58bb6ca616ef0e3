/*
 * Returns an image for a URL from a soft-reference memory map or from the local SD cache, or else
 * starts a background download and returns null. A download runs on a pool thread and streams the
 * body into memory, posting progress messages with what 26 to the caller's Handler. It then
 * decodes the bytes, stores the drawable in the memory map, and posts the callback on the Handler.
 * Finally it writes the bytes to a cache file named by the MD5 of the URL. The synchronized map
 * and list are shared by the caller's thread and up to five download threads.
 */
package com.fennemex.app.asyncimage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.fennemex.app.activity.ImageSlippingProActivity;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.ImageManageUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.ViewCacheUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoaderPro {
	private String TAG = "AsyncImageLoaderPro";
	/**
	 * Keys are image URLs; values are soft references, so the garbage collector may clear an entry
	 * and a lookup then falls through to the disk cache.
	 */
	public Map<String, SoftReference<Drawable>> imageCachePro = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	/**
	 * At most five downloads run at once; further submissions wait in the executor's queue.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	/**
	 * Running byte count added to by every download task of this instance, not per URL; it is sent
	 * as the progress value and is not synchronized across threads.
	 */
	private int currentLength;
	// 储存下载地址路径，防止同一图片重复下载
	public List<String> urlList = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Returns a drawable at once on a memory or disk hit and null otherwise; after a null the
	 * image arrives later through callback.imageLoadedPro on the handler's thread, together with
	 * viewCacheUtil.
	 */
	public Drawable loadBitmapForMainPage(final String imageUrl,
			final IImageCallbacks callback, final Handler handler,
			final ViewCacheUtil viewCacheUtil) {
		if (imageCachePro.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCachePro
					.get(imageUrl);
			// The key can still be present after the referent was collected, so a null here falls
			// through to the SD lookup.
			Drawable cached = softReference.get();
			if (cached != null) {
				LogUtil.i(AsyncImageLoaderPro.this, "Exist ImageCache!!");
				return cached;
			}

		}

		Drawable drawableFromSD = ImageManageUtil.getLoacalBitmapDrawable(imageUrl);
		if (drawableFromSD != null) {
			LogUtil.i(AsyncImageLoaderPro.this, "Exist SD Cache!!");
			// An SD hit is promoted into the memory map so the next call returns before touching
			// the disk.
			imageCachePro.put(imageUrl, new SoftReference<Drawable>(
					drawableFromSD));
			return drawableFromSD;
		} else {

			// Guards against queuing the same URL twice. The entry is kept after a successful
			// download and removed only in the catch block, so only a failed URL can be fetched
			// again by this method.
			if (!urlList.contains(imageUrl)) {

				urlList.add(imageUrl);
				executorService.submit(new Runnable() {
					@Override
					public void run() {
						URLConnection conn = null;
						InputStream inpuSteam = null;
						try {
							long astart = System.currentTimeMillis();

							URL urlPic = new URL(imageUrl);

							conn = urlPic.openConnection();

							inpuSteam = conn.getInputStream();

							long aend = System.currentTimeMillis();
							// Stores the reported content length in a static field of the activity
							// for its progress display; URLConnection reports -1 when the length
							// is unknown.
							ImageSlippingProActivity.allLenght = conn
									.getContentLength();
							LogUtil.i(AsyncImageLoaderPro.this, imageUrl
									+ " || Image downland time =>>"
									+ (aend - astart) + "ms");

							BufferedInputStream bfi = new BufferedInputStream(
									inpuSteam);
							ByteArrayOutputStream out = new ByteArrayOutputStream(
									10 * 1024);

							byte[] b = new byte[4096];
							int n;
							// The first what-26 message has no obj and marks the start. Each later
							// one carries the cumulative byte total as a boxed Integer; for
							// example, two reads of 4096 and 1000 bytes send 4096 and then 5096.
							Message msg = new Message();
							msg.what = 26;
							handler.sendMessage(msg);
							while ((n = bfi.read(b)) != -1) {
								currentLength += n;
								msg = new Message();
								msg.what = 26;
								msg.obj = currentLength;
								handler.sendMessage(msg);

								out.write(b, 0, n);

							}

							bfi.close();

							out.flush();

							out.close();

							byte[] picData = out.toByteArray();
							// Decoding from the in-memory copy lets the same bytes be written to
							// the disk cache afterwards without a second download.
							final BitmapDrawable bitmapDrawable = new BitmapDrawable(
									new ByteArrayInputStream(picData));
							imageCachePro.put(imageUrl,
									new SoftReference<Drawable>(bitmapDrawable));

							// The callback is posted only after the drawable is in the memory map,
							// so a lookup made from the callback already hits.
							handler.post(new Runnable() {
								@Override
								public void run() {

									callback.imageLoadedPro(bitmapDrawable,
											viewCacheUtil);
								}
							});

							File sd_path = ApplicationValue.getInstance().cacheRoot;

							File file = new File(sd_path,
									StringDealUtil.getMD5Str(imageUrl));
							// An existing cache file is left unchanged. If the write fails, the
							// partial file is deleted and the exception is rethrown into the outer
							// catch, which drops the URL from urlList even though the callback was
							// already posted.
							if (!file.exists()) {

								FileOutputStream os = new FileOutputStream(file);

								try {
									os.write(picData);
									os.flush();
								} catch (IOException e) {
									file.delete();
									throw e;
								} finally {
									os.close();
								}

							}

						} catch (Throwable t) {
							Log.e(TAG, "Exception downloading image", t);
							urlList.remove(imageUrl);
						} finally {
							if (inpuSteam != null) {
								try {
									inpuSteam.close();
								} catch (IOException e) {
								}
							}
							// Only HTTP connections are disconnected; other URLConnection types
							// only have their stream closed.
							if (conn instanceof HttpURLConnection) {
								((HttpURLConnection) conn).disconnect();
							}
						}

					}
				});
			}
		}
		// Null means the image is not cached yet; the download is either newly queued or already
		// in progress.
		return null;
	}

	// callback接口
	public interface IImageCallbacks {
		// 对于GridView和ListView等要使用的callback方法
		void imageLoadedPro(Drawable drawable, ViewCacheUtil viewCacheUtil);

		// 对应于ImageView
		ImageView imageLoaded(Bitmap bitmap);
	}

}
