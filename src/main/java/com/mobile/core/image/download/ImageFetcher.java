package com.mobile.core.image.download;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 列表图片加载：先显示占位图，取回后显示网络图片，可选渐显。
 */
public class ImageFetcher {

	private final Context context;
	private int loadingImage;
	private boolean fadeIn;

	public ImageFetcher(Context context) {
		this.context = context;
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public void setImageFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public void loadImage(String url, ImageView imageView) {
		DrawableRequestBuilder<String> request = Glide.with(context).load(url);
		if (loadingImage != 0) {
			request = request.placeholder(loadingImage);
		}
		if (fadeIn) {
			request = request.crossFade();
		} else {
			request = request.dontAnimate();
		}
		request.into(imageView);
	}
}
