/*
 * Tells a listener whether the soft keyboard probably opened, based only on size changes: a height
 * that shrinks after the first real size reports true, and any other change reports false.
 * Measuring and layout just pass through to RelativeLayout.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {

    private onSizeChangedListener mChangedListener;

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The check is skipped when oldw or oldh is 0, which is the first size pass, so the
        // initial layout never counts as a keyboard event. For example, a height going from 1920
        // to 1200 gives 1200 < 1920, so true is reported.
        if(mChangedListener!=null&&oldw!=0&&oldh!=0){
            boolean showKey = h < oldh;
            mChangedListener.onChanged(showKey);
        }
    }

    public void setOnSizeChangedListener(onSizeChangedListener changedListener) {
        this.mChangedListener = changedListener;
    }

    public interface onSizeChangedListener{
        void onChanged(boolean showKey);
    }

}
