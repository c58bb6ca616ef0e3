/*
 * Shows a set of large images as swipeable pages in a ViewFlipper. onCreate reads the URL array
 * and a selected index from the intent extras, moves the selected URL to the front, queues handler
 * message 3 to build a dialog, and starts an AsyncTask that creates one ImageView per URL through
 * WebImageCache. The task passes the finished list to productLargeImageDataResponse, which posts
 * message 7 so the main thread dismisses the dialog and adds the views to the flipper. Horizontal
 * flings then page forward or back, and onDestroy cancels the task, drops pending messages,
 * recycles cached bitmaps and clears references.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSlippingActivity extends Activity implements OnGestureListener {

    private ImageSlippingData imageSlippingData;

    private Context context = this;

    private GestureDetector detector;

    private ViewFlipper flipper;

    private Dialog dialog;

    private WebImageCache mWebImageCaches;

    private String[] largeImageUrls;

    /**
     * Runs on the main thread. Message 3 creates the dialog and stores it in the dialog field.
     * Message 7 dismisses it and appends each ImageView in msg.obj to the flipper, so message 3
     * must be handled first.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    dialog = DialogUtil.buildDialogRecover((Activity) context);
                    break;
                case 7:

                    dialog.dismiss();

                    @SuppressWarnings("unchecked")
                    List<ImageView> listImageView = (List<ImageView>) msg.obj;

                    for (ImageView imageView : listImageView) {
                        flipper.addView(imageView);
                    }

                    break;
            }
        }
    };

    /**
     * onLoadDataComplete is called from doInBackground, off the main thread, so it only forwards
     * the list to mHandler as message 7. Copying mHandler into a local and checking it for null
     * skips posting once onDestroy has cleared the field. Errors are ignored.
     */
    ILoadDataResponse productLargeImageDataResponse = new ILoadDataResponse() {

        @Override
        public void onLoadDataComplete(Object obj) {

            List<ImageView> listImageView = (List<ImageView>) obj;

            Handler handler = mHandler;
            if (handler == null) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.what = 7;
            msg.obj = listImageView;
            msg.sendToTarget();
        }

        @Override
        public void onLoadDataError(String errorMsg) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_slipping);

        ApplicationValue.getInstance().addActivity(this);

        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.vflp_image_slipping);

        Bundle bunde = getIntent().getExtras();
        largeImageUrls = bunde.getStringArray("LargeImageUrls");

        List<String> urlList = new ArrayList<String>();
        urlList.addAll(Arrays.asList(largeImageUrls));

        // The long ID extra is turned into an int through its decimal string; Bundle.getLong gives
        // 0 when the extra is absent, which leaves the order unchanged. With URLs [a, b, c] and ID
        // 2, remove(2) drops c and add(0, …) gives [c, a, b].
        int id = Integer.parseInt((bunde.getLong("ID") + ""));
        if (id > 0) {
            // move the selected image to the front
            urlList.remove(id);
            urlList.add(0, largeImageUrls[id]);
        }

        mWebImageCaches = new WebImageCache(new SimpleBus(), getResources().getDrawable(R.drawable.panel_bg));

        // Message 3 is queued before the task starts, so it is handled before the task's message 7
        // and the dialog exists when message 7 dismisses it.
        mHandler.sendEmptyMessage(3);

        imageSlippingData = new ImageSlippingData();
        imageSlippingData.execute(urlList);
    }

    /**
     * Creates one ImageView per URL and hands each to the shared cache; params[0] must be the
     * List<String> passed to execute. The task returns null, and its result goes through
     * productLargeImageDataResponse rather than onPostExecute.
     */
    private class ImageSlippingData extends AsyncTask<Object, Object, Object> {
        @Override
        @SuppressWarnings("unchecked")
        protected Object doInBackground(Object... params) {
            // one picture a page, each loaded through the shared cache
            List<ImageView> listImageView = new ArrayList<ImageView>();
            for (String url : (List<String>) params[0]) {
                ImageView imageView = new ImageView(context);
                mWebImageCaches.handleImageView(imageView, null, url, null, 0);
                listImageView.add(imageView);
            }
            productLargeImageDataResponse.onLoadDataComplete(listImageView);
            return null;
        }
    }

    /**
     * Every touch on the activity goes to the gesture detector, which calls onFling and the other
     * listener methods below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Only the horizontal distance between the start and end points counts, and velocity is
     * ignored. Starting at x=300 and ending at x=150 gives 150 > 120, which shows the next page
     * with the push_left animations. Ending at x=450 gives -150, which shows the previous page.
     * Any distance within ±120 returns false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        boolean result = false;

        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
            flipper.showNext();
            result = true;
        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
            flipper.showPrevious();
            result = true;
        }

        return result;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses the dialog built by message 3 each time the activity is paused.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ApplicationValue.getInstance().removeActivity(this);

        // cancel(true) stops the task if it is still running. The removals below drop any queued 3
        // or 7, and nulling mHandler makes a late onLoadDataComplete return without posting.
        if (imageSlippingData != null && !imageSlippingData.isCancelled()) {
            imageSlippingData.cancel(true);
        }

        mHandler.removeMessages(3);
        mHandler.removeMessages(7);
        mHandler = null;

        // For each non-empty URL, the cached drawable, if any, is detached and its bitmap
        // recycled. A drawable that is not a BitmapDrawable throws ClassCastException and is
        // skipped. This loop needs the cache, so it runs before recycleResources and before
        // mWebImageCaches is nulled.
        int size = largeImageUrls.length;
        for (int i = 0; i < size; i++) {
            String url = largeImageUrls[i];
            if (url.length() > 0) {
                Drawable drawable = mWebImageCaches.get(url);
                if (drawable != null) {
                    try {
                        drawable.setCallback(null);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        Bitmap bitmap = bd.getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (ClassCastException e) {
                        // not a bitmap drawable, nothing to recycle
                    }
                }
            }
        }
        mWebImageCaches.recycleResources();
        mWebImageCaches = null;
        largeImageUrls = null;
        imageSlippingData = null;
        flipper = null;
        detector = null;
        context = null;

        ApplicationValue.getInstance().invokeGc();
    }
}
