package com.fennemex.app.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.c;
import com.bumptech.glide.load.b.e;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.engine.b.f;
import com.bumptech.glide.load.engine.b.g;
import com.bumptech.glide.load.engine.b.i;
import com.bumptech.glide.request.b.k;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.core.Config;

import java.io.InputStream;

public class GlideSetup implements com.bumptech.glide.d.a_2 {
    @Override
    public void a(Context context, g_2 builder) {
        //设置默认图片decodeFormat
        builder.a(DecodeFormat.PREFER_RGB_565);
        //application自定义glide的tag id
        k.a(R.id.glide_tag_id);
        int cacheSize100MegaBytes = 104857600;
        //自定义磁盘缓存大小
        builder.a(new f(context, cacheSize100MegaBytes));
        int arrayPoolSize;
        int bitmapPoolSize;

        //自定义内存缓存大小和bitmap池大小
        i calculator = new i(context);
        //获得建议缓存大小
        bitmapPoolSize = calculator.a();
        //获得bitmap池大小
        arrayPoolSize = calculator.b();
        builder.a(new g((int) (bitmapPoolSize*0.8)));
        builder.a(new com.bumptech.glide.load.engine.a.f((int) (arrayPoolSize*0.8)));
    }

    @Override
    public void a(Context context, Glide glide) {
        glide.register(String.class, InputStream.class,new UserAgentUrlLoader.UserAgentUrlLoaderFactory());
    }

    private static class UserAgentUrlLoader extends com.bumptech.glide.load.b.b.a_2 {
        public static final e defaultHeaders = new j.a_2()
                .a("User-Agent", Config.FORMAT_USER_AGENT)
                .a();

        public static class UserAgentUrlLoaderFactory implements m<String, InputStream> {
            @Override
            public l a(Context context, c factory) {
                return buildLoader(context, factory);
            }

            @Override
            public void a() {

            }

            public com.bumptech.glide.load.b.b.e<String> buildLoader(Context context, c factory) {
                return new UserAgentUrlLoader(context);
            }
        }

        public UserAgentUrlLoader(Context context) {
            super(context);
        }

        @Override
        protected String b(Object model, int width, int height) {
            return resolveUrl((String) model,width,height);
        }

        @Override
        protected e c(Object model, int width, int height) {
            return resolveHeaders((String) model,width,height);
        }

        protected String resolveUrl(String model, int width, int height) {
            return model;
        }

        protected e resolveHeaders(String model, int width, int height) {
            return defaultHeaders;
        }
    }
}
