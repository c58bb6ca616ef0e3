/*
 * Draws a square countdown badge: a translucent filled disc, a pink ring whose sweep is mProgress
 * out of mMaxProgress, a caption, and the remaining seconds below it. onLayout derives the square
 * size and the two bounding rectangles that onDraw reads. setProgress and setCountDown redraw at
 * once, while setTopText and setMaxProgress take effect on the next draw.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennemex.app.R;

public class CircleProgressView extends View {

    private final Context mContext;
    /******************* 初始参数 *******************/

    private String mTopText;

    private int mMaxProgress = 100;
    /**
     * Starting equal to the maximum, the ring is drawn complete until setProgress is called.
     */
    private float mProgress = 100;

    private int mSecond;

    private final int mCircleLineStrokeWidth = 8;
    private final int mTxtStrokeWidth = 2;

    private final Paint mPaint;
    private final RectF mRectF;
    private final RectF mRectF2;

    private int line_stoken = 2;

    private int width;
    private int height;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTopText = "跳过";

        this.mContext = context;

        this.mRectF = new RectF();
        this.mPaint = new Paint();
        this.mRectF2 = new RectF();

        mPaint.setAntiAlias(true);    //设置画笔为抗锯齿
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.width = this.getWidth();
        this.height = this.getHeight();

        //更新到正方形
        if (this.width != this.height) {
            // The smaller side wins, e.g. a 120 by 100 layout draws in a 100 by 100 square
            // anchored at the top left.
            this.width = Math.min(this.width, this.height);
            this.height = this.width;
        }
        // With line_stoken 2, the disc rectangle is inset 6 px on the left, top and right but only
        // 2 px at the bottom, while the ring rectangle below is inset 4 px on every side.
        mRectF.left = line_stoken + 0 + 4;
        mRectF.top = line_stoken + 4;
        mRectF.right = this.width - 4 - line_stoken;
        mRectF.bottom = this.height + 0 - line_stoken;

        mRectF2.left = 4;
        mRectF2.top = 4;
        mRectF2.right = this.width - 4;
        mRectF2.bottom = this.height - 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPaint.setColor(ContextCompat.getColor(mContext, R.color.transparent_white_50));
        canvas.drawColor(Color.TRANSPARENT);//重回画布
        this.mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        this.mPaint.setStyle(Style.FILL);
        // Filled style with a full 360 degree sweep paints a whole disc regardless of the start
        // angle.
        canvas.drawArc(this.mRectF, 90, 360, false, this.mPaint);

        this.mPaint.setColor(ContextCompat.getColor(mContext, R.color.pinkAndRed));
        this.mPaint.setStyle(Style.STROKE);
        // The ring starts at the top (-90) and a negative sweep runs counterclockwise, e.g.
        // progress 25 of 100 sweeps -90 degrees, a quarter ring.
        canvas.drawArc(this.mRectF2, -90, -this.mProgress / this.mMaxProgress * 360, false, this.mPaint);


        this.mPaint.setStrokeWidth(mTxtStrokeWidth);
        // Text size is a quarter of the square; with height 100 it is 25, so integer arithmetic
        // puts the caption baseline at 48 and the seconds baseline at 77.
        int textHeight = this.height / 4;
        this.mPaint.setTextSize(textHeight);
        int text_width_top = (int) this.mPaint.measureText(this.mTopText, 0, this.mTopText.length());//前面控制文字中心，
        this.mPaint.setStyle(Style.FILL);
        this.mPaint.setColor(ContextCompat.getColor(mContext, R.color.all_text_color));
        canvas.drawText(this.mTopText, this.width / 2 - text_width_top / 2, this.height / 2 - textHeight / 10, this.mPaint);

        String second = mSecond + "s";
        int text_width_second = (int) this.mPaint.measureText(second, 0, second.length());//前面控制文字中心，
        canvas.drawText(second, this.width / 2 - text_width_second / 2, this.height / 2 + textHeight * 11 / 10, this.mPaint);
    }

    /**
     * 获取最大进度值
     */
    public int getMaxProgress() {
        return this.mMaxProgress;
    }

    /**
     * 设置最大进度值
     */
    public void setMaxProgress(int progress) {
        this.mMaxProgress = progress;
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setTopText(String str) {
        // There is no invalidate here, so the new caption appears only on the next redraw.
        this.mTopText = str;
    }

    /**
     * 设置倒数time
     */
    public void setCountDown(int time) {
        this.mSecond = time;
        invalidate();
    }
}
