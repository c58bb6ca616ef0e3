package com.fennemex.app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 网络图片加载(Glide), 加载期间显示 loading 视图
 */
public class xUtilsImageLoader {

	private final Context context;

	public xUtilsImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * @param imageView 目标图片
	 * @param url       图片地址
	 * @param loading   加载中显示的视图, 可为 null
	 */
	public void display(ImageView imageView, String url, final View loading) {
		if (imageView == null) {
			return;
		}
		if (url == null || url.length() == 0) {
			if (loading != null) {
				loading.setVisibility(View.GONE);
			}
			return;
		}
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
		}
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target,
							boolean isFirstResource) {
						if (loading != null) {
							loading.setVisibility(View.GONE);
						}
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
							boolean isFromMemoryCache, boolean isFirstResource) {
						if (loading != null) {
							loading.setVisibility(View.GONE);
						}
						return false;
					}
				}).into(imageView);
	}
}
