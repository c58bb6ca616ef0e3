/*
 * Glide module that configures the global Glide instance. applyOptions sets the RGB_565 decode
 * format, the view tag id and a 100 MB internal disk cache. It also sets the memory cache and
 * bitmap pool sizes. registerComponents replaces the String-to-InputStream loader with
 * UserAgentUrlLoader, which sends the app's User-Agent header on every image request.
 */
package com.fennemex.app.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.request.target.ViewTarget;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.core.Config;

import java.io.InputStream;

public class GlideSetup implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置默认图片decodeFormat
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        //application自定义glide的tag id
        ViewTarget.setTagId(R.id.glide_tag_id);
        // 104857600 bytes is 100 × 1024 × 1024.
        int cacheSize100MegaBytes = 104857600;
        //自定义磁盘缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize100MegaBytes));
        int arrayPoolSize;
        int bitmapPoolSize;

        //自定义内存缓存大小和bitmap池大小
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        //获得建议缓存大小
        bitmapPoolSize = calculator.getMemoryCacheSize();
        //获得bitmap池大小
        arrayPoolSize = calculator.getBitmapPoolSize();
        // Despite their names, bitmapPoolSize holds the suggested memory cache size and
        // arrayPoolSize holds the suggested bitmap pool size. Each gets 80%; for example,
        // 20,000,000 bytes becomes 16,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (bitmapPoolSize*0.8)));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool((int) (arrayPoolSize*0.8)));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registered for String models, so every URL string loaded through Glide goes through
        // UserAgentUrlLoader.
        glide.register(String.class, InputStream.class,new UserAgentUrlLoader.UserAgentUrlLoaderFactory());
    }

    private static class UserAgentUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {
        /**
         * Built once and shared by all loader instances.
         */
        public static final Headers defaultHeaders = new LazyHeaders.Builder()
                .addHeader("User-Agent", Config.FORMAT_USER_AGENT)
                .build();

        public static class UserAgentUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {
            @Override
            public ModelLoader build(Context context, GenericLoaderFactory factory) {
                return buildLoader(context, factory);
            }

            /**
             * The factory holds no resources, so teardown has nothing to release.
             */
            @Override
            public void teardown() {

            }

            public com.bumptech.glide.load.model.stream.StreamModelLoader<String> buildLoader(Context context, GenericLoaderFactory factory) {
                return new UserAgentUrlLoader(context);
            }
        }

        public UserAgentUrlLoader(Context context) {
            super(context);
        }

        @Override
        protected String getUrl(Object model, int width, int height) {
            return resolveUrl((String) model,width,height);
        }

        @Override
        protected Headers getHeaders(Object model, int width, int height) {
            return resolveHeaders((String) model,width,height);
        }

        /**
         * Returns the URL unchanged, whatever size is requested.
         */
        protected String resolveUrl(String model, int width, int height) {
            return model;
        }

        protected Headers resolveHeaders(String model, int width, int height) {
            return defaultHeaders;
        }
    }
}
