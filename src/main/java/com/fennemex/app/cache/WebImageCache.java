package com.fennemex.app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片缓存: 内存 + 缓存目录文件, 后台下载后显示到 ImageView
 */
public class WebImageCache {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	/** 图片加载事件总线(调用方传入) */
	private final SimpleBus bus;
	private final Drawable placeholder;
	private final Map<String, Drawable> memory = new HashMap<String, Drawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WebImageCache(SimpleBus bus, Drawable placeholder) {
		this.bus = bus;
		this.placeholder = placeholder;
	}

	/** 图片在缓存目录里的文件(按地址 MD5 命名) */
	public File buildCachedImagePath(String url) {
		return new File(ApplicationValue.getInstance().cacheRoot, StringDealUtil.getMD5Str(url));
	}

	/** 已在内存中的图片, 没有时为 null */
	public synchronized Drawable get(String url) {
		return memory.get(url);
	}

	public void handleImageView(ImageView image, View progress, String url, String tag, int fitXY) {
		handleImageView(image, progress, url, tag, fitXY, true);
	}

	/**
	 * @param fitXY          1 时图片拉伸填满
	 * @param usePlaceholder 加载前是否先显示占位图
	 */
	public void handleImageView(final ImageView image, final View progress, final String url, final String tag,
			int fitXY, boolean usePlaceholder) {
		if (fitXY == 1) {
			image.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		image.setTag(url);
		Drawable cached = get(url);
		if (cached != null) {
			show(image, progress, cached);
			return;
		}
		if (usePlaceholder && placeholder != null) {
			image.setImageDrawable(placeholder);
		}
		if (url == null || url.length() == 0) {
			show(image, progress, null);
			return;
		}
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Drawable drawable = load(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(image.getTag())) {
							show(image, progress, drawable);
						}
					}
				});
			}
		});
	}

	private void show(ImageView image, View progress, Drawable drawable) {
		if (drawable != null) {
			image.setImageDrawable(drawable);
		}
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
	}

	private Drawable load(String url) {
		File file = buildCachedImagePath(url);
		try {
			if (!file.isFile()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = null;
				FileOutputStream out = null;
				boolean done = false;
				try {
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					in = conn.getInputStream();
					out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
					done = true;
				} finally {
					closeQuietly(out);
					closeQuietly(in);
					conn.disconnect();
					if (!done) {
						file.delete();
					}
				}
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap == null) {
				return null;
			}
			Drawable drawable = new BitmapDrawable(bitmap);
			synchronized (this) {
				memory.put(url, drawable);
			}
			return drawable;
		} catch (Exception e) {
			LogUtil.e("WebImageCache", url + " " + e);
			return null;
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** 释放内存里的图片 */
	public synchronized void recycleResources() {
		memory.clear();
	}
}
