/*
 * A ScrollView that reports its vertical offset to one listener. It reports while the finger
 * moves, and keeps reporting after the finger lifts until the scroll settles. After lift it polls
 * getScrollY every 5 ms through a Handler, comparing each reading with the last one, and stops
 * once two readings match.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class UzaiScrollView extends ScrollView {

    /**
     * At most one listener. While it is null, touches report nothing, but polling after lift still
     * runs.
     */
    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public UzaiScrollView(Context context) {
        this(context, null);
    }

    public UzaiScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shared by the touch handler and the polling handler, and compared between polls to tell
     * whether the fling is still moving.
     */
    private int lastScrollY;


    public UzaiScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built without an explicit Looper, so it posts to the thread that constructed the view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollY = UzaiScrollView.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                // For example, a lift at 300 followed by readings of 340, 420 and 500, then 500
                // again, gives reports of 340, 420, 500 and 500, and no further poll is sent after
                // the repeat.
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            // The listener is called on every poll, including the final one where the offset did
            // not change.
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };


    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    //触摸时候调用
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Recorded only when a listener is set. After a touch with no listener, the first poll
            // compares against an older value.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling starts only on finger lift, to follow the fling that continues after the
                // touch ends.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;

            default:
                break;
        }
        // The event is always passed on, so normal ScrollView scrolling and flinging are kept.
        return super.onTouchEvent(ev);
    }
}
