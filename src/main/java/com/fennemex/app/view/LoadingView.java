/*
 * Draws a fixed loading mark: a filled pink circle with a smaller white circle on top at the same
 * center, which looks like a ring whose thickness is r1 minus r2. The center and both radii come
 * from dimension resources read once in init. Because of that, the drawing does not follow the
 * view's own measured size.
 */
package com.fennemex.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fennemex.app.R;

public class LoadingView extends View {
    private int width,height;
    private Context mContext;
    private Paint paint;

    private float x;
    private float y;
    private float r1;// 外圈圆形半径
    private float r2;// 内圈圆形半径

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
         mContext = context;
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
         mContext = context;
    }

    public LoadingView(Context context) {
        super(context);
        init();
        mContext = context;
    }

    public void init(){
        //获取画笔
        paint=new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        // getDimension returns these values already converted to pixels for the current display.
        x= getResources().getDimension(R.dimen.loading_circle_X);
        y=getResources().getDimension(R.dimen.loading_circle_Y);

        r1=getResources().getDimension(R.dimen.loading_circle_R1);
        r2=getResources().getDimension(R.dimen.loading_circle_R2);
     }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {

        paint.setColor(getResources().getColor(R.color.all_pink));

        // The outer circle is drawn first and the white inner circle on top of it; in the reverse
        // order the inner circle would be covered.
        canvas.drawCircle(x,y,r1,paint);


        paint.setColor(Color.WHITE);

        canvas.drawCircle(x, y, r2, paint);


     }

    public int getmWidth() {
        return width;
    }

    public int getmHeight() {
        return height;
    }
}
