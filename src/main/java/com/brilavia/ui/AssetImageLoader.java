/*
 * Loads PNG images from the app's assets by base name and keeps each decoded bitmap in a
 * process-wide map, so later requests for the same name reuse it; getDrawable just wraps the
 * result of getBitmap.
 */
package com.brilavia.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.common.log.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@NBSInstrumented
public class AssetImageLoader {
	/**
	 * Keyed by the full asset name including the .png suffix; the shown code only adds entries and
	 * never removes them.
	 */
	private static ConcurrentMap<String, Bitmap> bitmapCache = new ConcurrentHashMap();

	public static Drawable getDrawable(Context context, String imageName) {
		Bitmap bitmap = getBitmap(context, imageName);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * Returns null when the asset cannot be opened or decoded, and a failed decode is not cached,
	 * so the next call tries again. Example: imageName "x" opens "x.png" on the first call, and
	 * later calls return the cached bitmap without opening the asset.
	 */
	public static Bitmap getBitmap(Context context, String imageName) {
		InputStream inputStream = null;
		StringBuffer buffer = new StringBuffer();
		Bitmap bitmap = null;
		try {
			AssetManager assetManager = context.getAssets();
			buffer.setLength(0);
			buffer.append(imageName);
			buffer.append(".png");

			bitmap = bitmapCache.get(buffer.toString());
			if (bitmap != null)
				return bitmap;
			inputStream = assetManager.open(buffer.toString());
			bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);

			if (bitmap != null)
				bitmapCache.put(buffer.toString(), bitmap);
		} catch (IOException e) {
			AppLogger.error(">>>>>MyGetPicture<<<<<", e.getMessage(), e);
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					AppLogger.error(">>>>>MyGetPicture<<<<<", e.getMessage(), e);
				}
		}
		return bitmap;
	}
}
