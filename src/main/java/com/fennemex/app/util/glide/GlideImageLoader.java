package com.fennemex.app.util.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.d;
import com.bumptech.glide.request.e;
import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;

public class GlideImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    public void loadResourceImage(ImageView imageView, int resId){
        Glide.with(context)
                .a(Integer.valueOf(resId))
                .a(android.R.anim.fade_in)
                .a(imageView);
    }

    public void loadUrl(ImageView imageView, String imageUrl) {
        Glide.with(context)
                .a(imageUrl)
                .a(android.R.anim.fade_in)
                .b(R.drawable.default_loading_image2)
                .a(DiskCacheStrategy.SOURCE)
                .a(imageView);
    }

    public void loadUrlInActivity(final Activity activity, ImageView imageView, String imageUrl){
        Glide.with(activity)
                .a(imageUrl)
                .a(android.R.anim.fade_in)
                .b(R.drawable.default_loading_image2)
                .a(DiskCacheStrategy.SOURCE)
                .a(imageView);
    }

    public void loadUrlWithListener(final Activity activity, ImageView imageView, String imageUrl, e requestListener){
        Glide.with(activity)
                .a(imageUrl)
                .a(android.R.anim.fade_in)
                .a(DiskCacheStrategy.SOURCE)
                .a(requestListener)
                .a(imageView);
    }

    public void loadUrlNoCacheWithListener(final Activity activity, ImageView imageView, String imageUrl, e requestListener){
        Glide.with(activity)
                .a(imageUrl)
                .a(android.R.anim.fade_in)
                .a(DiskCacheStrategy.ALL)
                .a()
                .a(requestListener)
                .a(imageView);
    }

    public void loadUrlWithPlaceholder(ImageView imageView, String imageUrl, int placeHolderRes) {
        if (placeHolderRes != 0) {
            Glide.with(context)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .a(DiskCacheStrategy.SOURCE)
                    .b(placeHolderRes)
                    .a(imageView);
        } else {
            Glide.with(context)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .a(DiskCacheStrategy.SOURCE)
                    .b(R.drawable.default_loading_image2)
                    .a(imageView);
        }
    }
    /**
     * 全部做缓存的
     *
     */
    public void loadUrlWithPlaceholderAllCache(ImageView imageView, String imageUrl, int placeHolderRes) {
        if (placeHolderRes != 0) {
            Glide.with(context)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .a(DiskCacheStrategy.ALL)
                    .b(placeHolderRes)
                    .a(imageView);
        } else {
            Glide.with(context)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .a(DiskCacheStrategy.ALL)
                    .b(R.drawable.default_loading_image2)
                    .a(imageView);
        }
    }

    public void loadUrlInActivityWithPlaceholder(final Activity activity, ImageView imageView, String imageUrl, int placeHolderRes){
        if (placeHolderRes != 0) {
            Glide.with(activity)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .b(placeHolderRes)
                    .a(DiskCacheStrategy.SOURCE)
                    .a(imageView);
        } else {
            Glide.with(activity)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .b(R.drawable.default_loading_image2)
                    .a(DiskCacheStrategy.SOURCE)
                    .a(imageView);
        }
    }

    public void loadRoundedUrl(ImageView imageView, String imageUrl, int placeHolderRes, int cornerRadius) {
        if (placeHolderRes != 0) {
            Glide.with(context)
                    .a(imageUrl)
                    .j()
                    .a(android.R.anim.fade_in)
                    .b(placeHolderRes)
                    .a(DiskCacheStrategy.SOURCE)
                    .a(new d[]{new RoundedCornerTransformation(this.context,cornerRadius)})
                    .a(imageView);
        } else {
            Glide.with(context)
                    .a(imageUrl)
                    .a(android.R.anim.fade_in)
                    .b(R.drawable.default_loading_image2)
                    .a(DiskCacheStrategy.SOURCE)
                    .a(new d[]{new RoundedCornerTransformation(this.context,cornerRadius)})
                    .a(imageView);
        }
    }

    public void clearAllCache() {
        new Thread(clearCacheTask).start();
        Glide.get(context).clearMemory();
    }

    Runnable clearCacheTask=new Runnable() {
        @Override
        public void run() {
            try {
                // remove glide disk cache
                Glide.get(context).clearDiskCache();
            }catch (Exception e){
                LogUtil.e(context,e.toString());
            }
        }
    };
}
