/*
 * Glide bitmap transformation that redraws a bitmap with rounded corners. The radius is given in
 * dp and converted to pixels once, at construction.
 */
package com.fennemex.app.util.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransformation extends BitmapTransformation {

    private float cornerRadius = 0f;

    public RoundedCornerTransformation(Context context, int cornerRadiusDp) {
        super(context);
        // Uses the system display density; for example, 8 dp at density 3.0 gives 24 px.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * cornerRadiusDp;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result always has the source's size.
        return roundBitmap(pool,toTransform);
    }

    private Bitmap roundBitmap(BitmapPool mBitmapPool,Bitmap source){
        if (source == null) return null;

        //优先从bitmap池中复用内存，取不到时再新建
        Bitmap result = mBitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool has no matching bitmap, a new ARGB_8888 one is allocated. The ARGB format
        // keeps the cut-off corners transparent.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // The shader paints the source pixels inside the rounded rectangle. CLAMP repeats the edge
        // pixels if the shape reaches past the source.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override public String getId() {
        // The rounded radius is part of the cache key. A 16.4 px radius shares entries with 16 px,
        // but 16 px and 24 px get separate ones.
        return getClass().getName() + Math.round(cornerRadius);
    }
}
