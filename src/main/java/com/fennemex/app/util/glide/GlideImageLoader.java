/*
 * Loads images into ImageViews through Glide with a fade-in animation. The variants differ in the
 * Glide.with target, the placeholder, the disk cache strategy and an optional request listener.
 * Methods that take an Activity tie the request to that activity; the others use the Context given
 * at construction. clearAllCache empties the disk cache on a new thread and the memory cache on
 * the calling thread.
 */
package com.fennemex.app.util.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;

public class GlideImageLoader {
    /**
     * Used by every method that takes no Activity, and by the cache-clearing task.
     */
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The resource id is boxed to Integer so Glide loads it as a drawable resource. No placeholder
     * or disk caching options are set.
     */
    public void loadResourceImage(ImageView imageView, int resId){
        Glide.with(context)
                .load(Integer.valueOf(resId))
                .animate(android.R.anim.fade_in)
                .into(imageView);
    }

    /**
     * SOURCE stores only the downloaded original on disk; resized results are decoded again from
     * it.
     */
    public void loadUrl(ImageView imageView, String imageUrl) {
        Glide.with(context)
                .load(imageUrl)
                .animate(android.R.anim.fade_in)
                .placeholder(R.drawable.default_loading_image2)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Same options as loadUrl, but the request follows the activity's lifecycle.
     */
    public void loadUrlInActivity(final Activity activity, ImageView imageView, String imageUrl){
        Glide.with(activity)
                .load(imageUrl)
                .animate(android.R.anim.fade_in)
                .placeholder(R.drawable.default_loading_image2)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * No placeholder here; the listener is told whether the load succeeded or failed.
     */
    public void loadUrlWithListener(final Activity activity, ImageView imageView, String imageUrl, RequestListener requestListener){
        Glide.with(activity)
                .load(imageUrl)
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * Nothing is written to disk, and dontTransform skips Glide's default fitting of the image to
     * the view.
     */
    public void loadUrlNoCacheWithListener(final Activity activity, ImageView imageView, String imageUrl, RequestListener requestListener){
        Glide.with(activity)
                .load(imageUrl)
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform()
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * A placeholder of 0 means none was chosen, so default_loading_image2 is used instead.
     */
    public void loadUrlWithPlaceholder(ImageView imageView, String imageUrl, int placeHolderRes) {
        if (placeHolderRes != 0) {
            Glide.with(context)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeHolderRes)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.default_loading_image2)
                    .into(imageView);
        }
    }
    /**
     * 全部做缓存的
     *
     */
    public void loadUrlWithPlaceholderAllCache(ImageView imageView, String imageUrl, int placeHolderRes) {
        // ALL keeps both the original and the transformed result on disk, so a later load at the
        // same size can skip decoding.
        if (placeHolderRes != 0) {
            Glide.with(context)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeHolderRes)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_loading_image2)
                    .into(imageView);
        }
    }

    /**
     * Activity-bound version of loadUrlWithPlaceholder, with the same rule for a placeholder of 0.
     */
    public void loadUrlInActivityWithPlaceholder(final Activity activity, ImageView imageView, String imageUrl, int placeHolderRes){
        if (placeHolderRes != 0) {
            Glide.with(activity)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .placeholder(placeHolderRes)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.default_loading_image2)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    /**
     * Rounds the corners with RoundedCornerTransformation. cornerRadius is in dp, so 8 on a
     * density-2.0 screen gives 16 px.
     */
    public void loadRoundedUrl(ImageView imageView, String imageUrl, int placeHolderRes, int cornerRadius) {
        if (placeHolderRes != 0) {
            Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .animate(android.R.anim.fade_in)
                    .placeholder(placeHolderRes)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new BitmapTransformation[]{new RoundedCornerTransformation(this.context,cornerRadius)})
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.default_loading_image2)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new BitmapTransformation[]{new RoundedCornerTransformation(this.context,cornerRadius)})
                    .into(imageView);
        }
    }

    public void clearAllCache() {
        // Glide requires clearDiskCache to run off the main thread, hence the new Thread.
        new Thread(clearCacheTask).start();
        // Glide requires clearMemory to run on the main thread, so callers should invoke
        // clearAllCache from it.
        Glide.get(context).clearMemory();
    }

    /**
     * Errors while clearing happen on the worker thread, so they are logged rather than passed
     * back to the caller.
     */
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
