package com.fennemex.app.util.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.a.c;
import com.bumptech.glide.load.resource.bitmap.d;

public class RoundedCornerTransformation extends d {

    private float cornerRadius = 0f;

    public RoundedCornerTransformation(Context context, int cornerRadiusDp) {
        super(context);
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * cornerRadiusDp;
    }

    @Override protected Bitmap a(c pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool,toTransform);
    }

    private Bitmap roundBitmap(c mBitmapPool,Bitmap source){
        if (source == null) return null;

        //优先从bitmap池中复用内存，取不到时再新建
        Bitmap result = mBitmapPool.a(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override public String a() {
        return getClass().getName() + Math.round(cornerRadius);
    }
}
