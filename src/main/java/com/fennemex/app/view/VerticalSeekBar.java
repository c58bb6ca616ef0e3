/*
 * Draws a vertical slider from a background image and a handle image, and maps the handle's
 * vertical pixel position to an integer value between minVal and maxVal (14 to 19 by default),
 * with the top end giving maxVal. Touch down and move events clamp the touch y into the track and
 * turn it into a value through CountValueAccd2HandlePos. SethandlePos, IncreaseVal and DecreaseVal
 * go the other way, from value to handle position. Both paths share handlePos and currentVal and
 * notify the OnValueChangedListener when the value changes, SethandlePos only when asked to. A
 * thread started in the constructor requests a redraw every 10 ms until Destroy is called.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;

/**
 * 声音进度调控类
 * <p/>
 */
@NBSInstrumented
public class VerticalSeekBar extends View implements Runnable {
    // 背景图片
    private Bitmap bg;
    /**
     * handler_on is drawn while pressed and handler_off otherwise; handler_on's size also sets the
     * rims and the view width.
     */
    private Bitmap handler_on;
    private Bitmap handler_off;
    //是否刷新
    private volatile boolean looping;
    /**
     * Set by an accepted ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; onDraw reads it to
     * pick the handle image.
     */
    private boolean pressed;
    //当前实际值
    private int currentVal;

    /**
     * Start as the image sizes and are overwritten by onMeasure, so they feed the next measure
     * pass and bound the touch area.
     */
    private int width;
    private int height;
    private int maxVal;
    private int minVal;
    /**
     * Half the handle height on each end, so the handle's centre stays between topRim and height -
     * bottomRim and the image never starts above y 0.
     */
    private int topRim;
    private int bottomRim;
    /**
     * Y pixel of the handle's centre; a smaller y means a larger value.
     */
    private int handlePos;
    private int stepPixels;
    /**
     * Last height seen, so onMeasure can tell when the height has changed.
     */
    private int firstInit;

    private OnValueChangedListener valueChangeListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxVal = 19;
        minVal = 14;
        looping = true;
        pressed = false;
        currentVal = 14;
        // Example: a 30 px wide background and a 40 px wide handle give width 40, and the handle
        // starts at the bottom, matching currentVal 14, the minimum.
        Bitmap bm = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                 R.drawable.seekbar_bg);
        handler_on = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                 R.drawable.volumecontrolover);
        handler_off = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                 R.drawable.volumecontrol);
        height = bm.getHeight();
        firstInit = height;
        width = Math.max(handler_on.getWidth(), bm.getWidth());
        // 初始化
        bg = Bitmap.createBitmap(width, height + (handler_on.getHeight() / 2),
                Bitmap.Config.ARGB_8888);
        topRim = bottomRim = handler_on.getHeight() / 2;
        handlePos = height - handler_on.getHeight() / 2;
        int pixels[] = new int[width * height+1];
        // 去bm图片对焦的像素，并且填充到createBitmap的像素数组中保存，
        bm.getPixels(pixels, (width - bm.getWidth()) / 2, width, 0, 0,
                bm.getWidth(), bm.getHeight());// 创建一个原始图片大小的（缓存）空白图片
        bg.setPixels(pixels, 0, width, 0, 0, width, height);// 创建一个原始图片大小的（缓存）空白图片,并设置像素
        // 定义刻度步长
        stepPixels = height / (maxVal - minVal);
        if (stepPixels < 1) {
            stepPixels = 1;
        }
        // 启动线程
        new Thread(this).start();

    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();// 空间画笔
        paint.setAntiAlias(true);
        // 根据滑过变化
        Bitmap bitmap = pressed ? handler_on : handler_off;// 当前是否被按住，并且获取被按住后的图片label
        // Subtracting topRim puts the handle's centre on handlePos; at the top, handlePos equals
        // topRim, so the image is drawn at y 0.
        int top = handlePos - topRim;// 高度线性值
        canvas.drawBitmap(bg, 0, 0, paint);// 在得到的bmp画布上绘制出来
        canvas.drawBitmap(bitmap, 0, top, paint);// 得到绘制画布

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度值
        int h = 0;
        int w = 0;
        w = GetMeasuredWidth(widthMeasureSpec);
        h = GetMeasuredHeight(heightMeasureSpec);
        width = w;
        height = h;
        // A new height resets the handle to minVal and sets currentVal to minVal without calling
        // the listener.
        if (firstInit != height) {
            firstInit = height;
            SethandlePos(minVal, false);
        }
        setMeasuredDimension(w, h);
        ViewGroup.LayoutParams vp = getLayoutParams();
        vp.height = h;
        vp.width = w;
        setLayoutParams(vp);
        getTop();
        getBottom();
        getLeft();
        getRight();

    }

    /**
     * Scales bm by separate x and y factors to newWidth by newHeight, with filtering, into a new
     * bitmap.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean rc = false;
        // ACTION_UP and ACTION_CANCEL return false; down and move return true only for touches
        // inside the view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rc = ProcTouchEvent_Down(event);
                // pressed is set only when the touch falls inside the view and the event is
                // accepted.
                pressed = rc;
                break;
            case MotionEvent.ACTION_MOVE:
                rc = ProcTouchEvent_Move(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;

        }
        return rc;
    }

    @Override
    public void run() {
        // looping is volatile so Destroy, called from another thread, stops this loop; an
        // interrupt is only printed and the loop goes on.
        while (looping) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            postInvalidate();
        }

    }

    /*
     * 依据mode 计算出最终的宽度
     */
    private int GetMeasuredWidth(int widthMeasureSpec) {
        int result = 0;
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY can only shrink the result to the spec size, and every other mode keeps the
        // current width.
        switch (specModeWidth) {
            case MeasureSpec.UNSPECIFIED:
                result = width;
                break;
            case MeasureSpec.AT_MOST:
                result = width;
                break;
            case MeasureSpec.EXACTLY:
                result = Math.min(width, specSizeWidth);
                break;
            default:
                result = width;
        }
        return result;
    }

    /*
     * 依据mode 计算出最终的高度
     */
    private int GetMeasuredHeight(int heightMeasureSpec) {
        int result = 0;
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (specModeHeight) {
            case MeasureSpec.UNSPECIFIED:
                result = height;
                break;
            case MeasureSpec.AT_MOST:
                result = height;
                break;
            case MeasureSpec.EXACTLY:
                result = Math.min(height, specSizeHeight);
                break;
            default:
                result = height;
        }
        return result;

    }

    /*
     * 状态为供下 保存y坐标的值 并且根据坐标值计算出实际值。
     *
     * @param pe 传入坐标点
     */
    private boolean ProcTouchEvent_Down(MotionEvent pe) {
        boolean tr = false;
        int x = (int) pe.getX();
        int y = (int) pe.getY();
        // Touches outside the view bounds are rejected and leave the handle where it is.
        if (x > width || x < 0 || y < 0 || y > height) {
            return tr;
        }
        tr = true;
        // Clamps y into the track, e.g. with rims of 20 and height 200, y 195 becomes 180.
        if (y > height - bottomRim) {
            y = height - bottomRim;
        } else if (y < topRim) {
            y = topRim;
        }
        if (y != handlePos) {
            handlePos = y;
            CountValueAccd2HandlePos(handlePos);
        }
        return tr;
    }

    /*
     * 状态为move 保存y坐标的值 并且根据坐标值计算出实际值。
     *
     * @param pe 坐标点
     */
    private boolean ProcTouchEvent_Move(MotionEvent pe) {
        boolean tr = false;
        int x = (int) pe.getX();
        int y = (int) pe.getY();

        if (x > width || x < 0 || y < 0 || y > height) {
            return tr;
        }
        tr = true;
        if (y > height - bottomRim) {
            y = height - bottomRim;
        } else if (y < topRim) {
            y = topRim;
        }

        if (y != handlePos) {
            handlePos = y;
            CountValueAccd2HandlePos(handlePos);
        }

        return tr;
    }

    /*
     *
     * count the value according to the postion of handler
     */
    private void CountValueAccd2HandlePos(int vpos) {
        // Converts distance from the bottom of the track into steps, truncating. Example: height
        // 200 and rims 20 give a track of 160 and a ratio of 5/160; vpos 100 is 80 px from the
        // bottom, 80 * 0.03125 = 2.5 becomes 2, so the value is 16.
        int lye = height - topRim - bottomRim;
        int sc = maxVal - minVal;
        float ratio = (float) sc / lye;
        int linePos = vpos - topRim;
        lye = lye - linePos;
        lye = (int) (lye * ratio);
        int value = lye + minVal;

        // currentVal always changes; the listener is notified only while one is set.
        if (value != currentVal) {
            currentVal = value;
            if (valueChangeListener != null) {
                valueChangeListener.VauleChanged(currentVal);
            }
        }

    }

    /**
     * 供少外部调用的设置handler 位置方法
     *
     * @param value         的值
     * @param useCallbackfn
     */
    public void SethandlePos(int value, boolean useCallbackfn) {

        // Clamps value into the range; the first branch covers maxVal below minVal, which
        // SetMaxMin never produces.
        if (maxVal < minVal) {
            if (value > maxVal) {
                value = Math.min(value, minVal);
            } else {
                value = Math.max(value, maxVal);
            }

        } else if (value > minVal) {
            value = Math.min(value, maxVal);
        } else {
            value = Math.max(value, minVal);
        }
        int lye = (height - topRim - bottomRim);
        // Inverse of CountValueAccd2HandlePos: value 16 gives ratio 1 - 2/5 = 0.6, so with a 160
        // px track and rim 20 handlePos is 96 + 20 = 116, which maps back to 16.
        float ratio = 1 - (float) (value - minVal) / (maxVal - minVal);
        handlePos = (int) (lye * ratio + topRim);
        if (value != currentVal) {
            currentVal = value;
            if (useCallbackfn && valueChangeListener != null) {
                valueChangeListener.VauleChanged(currentVal);
            }
        }
    }

    /**
     * 获取当前实际值
     *
     * @return 实际值
     */
    public int GetCurrentVal() {
        return currentVal;
    }

    /**
     * 设置最大值和最小值
     *
     * @param max 最大值
     * @param min 最小值
     */
    public void SetMaxMin(int max, int min) {
        // Arguments are ordered, so passing them either way round gives the same range.
        if (max > min) {
            maxVal = max;
            minVal = min;
        } else {
            maxVal = min;
            minVal = max;
        }
        // max and min must differ, or this integer division by zero throws; handlePos and
        // currentVal are not recalculated here.
        stepPixels = height / (maxVal - minVal);
        stepPixels = Math.max(stepPixels, 1);

    }

    public void Destroy() {
        looping = false;
    }

    public void SetOnValueChangedListener(OnValueChangedListener onValueChanged) {
        // A null argument is ignored, so a listener once set stays set.
        if (onValueChanged != null) {
            valueChangeListener = onValueChanged;
        }
    }

    public interface OnValueChangedListener {
        void VauleChanged(int v);
    }

    /**
     * 增加音量事件
     */
    public void IncreaseVal() {
        // Steps by one and notifies the listener; at the upper bound nothing happens.
        if (currentVal < maxVal) {
            SethandlePos(currentVal + 1, true);
        }
    }

    /**
     * 减小音量的事件
     */
    public void DecreaseVal() {
        // Steps down by one with notification; at minVal nothing happens.
        if (currentVal > minVal) {
            SethandlePos(currentVal - 1, true);
        }
    }
}
