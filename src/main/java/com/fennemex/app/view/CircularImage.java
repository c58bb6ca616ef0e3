/*
 * Supplies MaskedImage with a mask bitmap: an opaque gray rounded rectangle that covers the whole
 * view, with 20 px corner radii.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角矩形 图片
 */
public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {

        // The mask is built at the view's current size, so it needs a laid-out view; a zero width
        // or height makes Bitmap.createBitmap throw IllegalArgumentException.
        final Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(mask);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 20.0F, 20.0F, paint);

        return mask;
    }
}
