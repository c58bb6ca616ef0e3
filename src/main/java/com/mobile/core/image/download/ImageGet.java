package com.mobile.core.image.download;

import android.content.Context;

/**
 * 为页面创建图片加载器。
 */
public class ImageGet {

	public static ImageFetcher getImageFetcher(Context context) {
		return new ImageFetcher(context);
	}
}
