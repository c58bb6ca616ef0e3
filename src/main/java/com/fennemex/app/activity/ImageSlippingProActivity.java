/*
 * Shows one large image from a URL with a download-progress overlay, a two-step zoom and saving to
 * the SD card. onCreate picks a size factor from the screen width and wires the buttons and zoom
 * controls. loadImage then either shows a cached drawable at once, or shows the overlay and waits
 * for AsyncImageLoaderPro's callback. Handler message 26 drives the overlay: the first one sizes
 * it to the image view, and later ones carry the loaded length, which shrinks it and updates a
 * percentage of the static allLenght. Message 7 hides the zoom controls three seconds after they
 * are shown or used.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.fennemex.app.R;
import com.fennemex.app.asyncimage.AsyncImageLoaderPro;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.ImageManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.ViewCacheUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 
 * 添加了下载进度的大图类
 * 
 */

public class ImageSlippingProActivity extends Activity implements OnClickListener {

    private Bitmap mBitmap;

    private Context context = this;

    private String largeImageUrls;

    private ImageView imageView, progressImageView;

    private TextView progressTextView;

    private Button backButton, saveButton;

    /**
     * Total length used as the progress denominator. It is public static, is not assigned in this
     * class, and is only read by the progress branch of message 26.
     */
    public static int allLenght;

    /**
     * Factor from the screen width, multiplied with the bitmap's size to get the unzoomed view
     * size.
     */
    private float rate;

    private LayoutParams layoutParams, layoutParamsd;

    private ZoomControls zoomCtrl;

    /**
     * Current zoom factor, moved in steps of 0.3 between 1.0 and 1.6 by the zoom listeners.
     */
    private float scale = 1.0f;

    private int initWidth;

    private int initHeight;

    /**
     * True until the first message 26 has copied the image view's size into defaultWidth and
     * defaultHeight.
     */
    private boolean isInit = true;

    private int defaultHeight;

    private int defaultWidth;

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 26:
                    // The first message 26 reads no progress value. It only gives the overlay the
                    // image view's current width and height, which later messages shrink.
                    if (isInit) {
                        // 初始化隐藏的ImageView
                        layoutParamsd = (LayoutParams) progressImageView.getLayoutParams();
                        defaultHeight = imageView.getHeight();
                        defaultWidth = imageView.getWidth();
                        layoutParamsd.height = defaultHeight;
                        layoutParamsd.width = defaultWidth;
                        progressImageView.setLayoutParams(layoutParamsd);
                        isInit = false;
                    } else {
                        // Example: with allLenght 2000 and a current length of 500, the percentage
                        // 25.0 is cut at the dot to "25" and the overlay height becomes 75% of
                        // defaultHeight. At 2000 the text is "100" and both overlay views are
                        // hidden.
                        int currntLenght = (Integer) msg.obj;
                        float currntFloat = ((float) currntLenght / (float) allLenght) * 100;
                        String currnString = String.valueOf(currntFloat);
                        int position = currnString.indexOf(".");// 只保留整数部分
                        currnString = currnString.substring(0, position);

                        layoutParamsd.height = (int) (defaultHeight * (1 - (float) currntLenght / (float) allLenght));
                        layoutParamsd.width = defaultWidth;
                        progressImageView.setLayoutParams(layoutParamsd);

                        progressTextView.setText(currnString + "%");
                        if (currnString.equals("100")) {
                            progressImageView.setVisibility(View.GONE);
                            progressTextView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Message 7 hides the zoom controls. Every path that makes them visible schedules
                // it 3000 ms later.
                case 7:

                    zoomCtrl.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zoom);

        ApplicationValue.getInstance().addActivity(this);

        Bundle bunde = getIntent().getExtras();

        imageView = (ImageView) findViewById(R.id.zoomview);
        progressImageView = (ImageView) findViewById(R.id.progress_imager);
        progressTextView = (TextView) findViewById(R.id.progress_textview);
        backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        // The screen width is measured once and kept in ApplicationValue. A width of 480 or more
        // uses the bitmap's full size, exactly 320 uses 0.7 of it, and any other width, such as
        // 400, uses 0.5.
        if (ApplicationValue.getInstance().intDefaultDisplay == 0) {
            ApplicationValue.getInstance().intDefaultDisplay = PhoneInfoUtil.getInstance()
                    .getDisplayMetrics(context).widthPixels;
        }
        // 对应分辨率调整缩放比
        if (ApplicationValue.getInstance().intDefaultDisplay >= 480)
            rate = 1f;
        else if (ApplicationValue.getInstance().intDefaultDisplay == 320)
            rate = 0.7f;
        else
            rate = 0.5f;

        largeImageUrls = bunde.getString("LargeImageUrls");

        // 缩放
        zoomCtrl = (ZoomControls) findViewById(R.id.zoomCtrl);
        // The controls start hidden with zoom-out disabled because scale starts at its minimum of
        // 1.0.
        zoomCtrl.setIsZoomOutEnabled(false);
        zoomCtrl.setVisibility(View.GONE);
        zoomCtrl.setOnZoomInClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each click restarts the three-second hide timer. Rounding through DecimalFormat
                // with US symbols keeps a dot separator for parseFloat and removes float drift, so
                // 1.0 + 0.3 + 0.3 equals exactly 1.6 and zoom-in is disabled there; any other
                // result re-enables zoom-out.
                mHandler.removeMessages(7);
                mHandler.sendEmptyMessageDelayed(7, 3000);
                scale += 0.3f;
                DecimalFormat formater = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
                scale = Float.parseFloat(formater.format(scale));// 格式化缩放比，保留两位小数
                if (scale == 1.6f) {
                    zoomCtrl.setIsZoomInEnabled(false);
                } else {
                    zoomCtrl.setIsZoomOutEnabled(true);
                }
                // layoutParams is assigned only after a bitmap is shown, and the controls stay
                // hidden until then. With rate 1, a 600x400 bitmap at scale 1.3 becomes 780x520.
                layoutParams.height = (int) (initHeight * scale);
                layoutParams.width = (int) (initWidth * scale);
                imageView.setLayoutParams(layoutParams);
            }
        });
        zoomCtrl.setOnZoomOutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mHandler.removeMessages(7);
                mHandler.sendEmptyMessageDelayed(7, 3000);
                scale -= 0.3f;
                DecimalFormat formater = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
                scale = Float.parseFloat(formater.format(scale));// 格式化缩放比，保留两位小数
                // Mirrors zoom-in: reaching exactly 1.0 disables zoom-out, and any other value
                // re-enables zoom-in.
                if (scale == 1.0f) {
                    zoomCtrl.setIsZoomOutEnabled(false);
                } else {
                    zoomCtrl.setIsZoomInEnabled(true);
                }
                layoutParams.height = (int) (initHeight * scale);
                layoutParams.width = (int) (initWidth * scale);
                imageView.setLayoutParams(layoutParams);
            }
        });

        loadImage(largeImageUrls);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ApplicationValue.getInstance().removeActivity(this);

        // Recycles the bitmap taken from the displayed drawable before the activity's references
        // are cleared.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        context = null;
        ApplicationValue.getInstance().invokeGc();
    }

    /**
     * Asks AsyncImageLoaderPro for the image, passing mHandler as well. A non-null return is a
     * cached drawable used immediately; otherwise imageLoadedPro runs once the image has been
     * fetched.
     */
    private void loadImage(String url) {
        AsyncImageLoaderPro asyncImageLoader = new AsyncImageLoaderPro();

        Drawable cacheImage = asyncImageLoader.loadBitmapForMainPage(url,
                new AsyncImageLoaderPro.IImageCallbacks() {
                    public ImageView imageLoaded(Bitmap imageBitmap) {
                        return null;
                    }

                    @Override
                    public void imageLoadedPro(Drawable drawable, ViewCacheUtil viewcacheutil) {
                        // This path and the cached path below both size the view as the bitmap
                        // dimensions times rate and schedule hiding the controls. Only this path
                        // also enables the save button.
                        if (drawable != null) {
                            mBitmap = drawableToBitmap(drawable);
                            if (mBitmap != null) {
                                // 获取大图的长宽，设置缩放
                                initWidth = (int) (mBitmap.getWidth() * rate);
                                initHeight = (int) (mBitmap.getHeight() * rate);
                                layoutParams = (LayoutParams) imageView.getLayoutParams();
                                layoutParams.height = initHeight;
                                layoutParams.width = initWidth;

                                imageView.setBackgroundDrawable(drawable);
                                zoomCtrl.setVisibility(View.VISIBLE);
                                mHandler.sendEmptyMessageDelayed(
                                        7, 3000);
                                imageView.setOnClickListener(ImageSlippingProActivity.this);
                                saveButton.setEnabled(true);
                                mHandler.sendEmptyMessage(18);
                            } else {
                                Toast.makeText(context,
                                        getString(R.string.imager_not_found),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, mHandler, null);

        if (cacheImage != null) {// 如果有本图片的缓存，则设置缓存
            mBitmap = drawableToBitmap(cacheImage);
            if (mBitmap != null) {
                initWidth = (int) (mBitmap.getWidth() * rate);
                initHeight = (int) (mBitmap.getHeight() * rate);
                layoutParams = (LayoutParams) imageView.getLayoutParams();
                layoutParams.height = initHeight;
                layoutParams.width = initWidth;

                imageView.setBackgroundDrawable(cacheImage);
                zoomCtrl.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(ImageSlippingProActivity.this);
                mHandler.sendEmptyMessageDelayed(7, 3000);
            } else {
                Toast.makeText(context, getString(R.string.imager_not_found), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // No cached copy: the progress overlay and percentage text are shown while the image
            // loads.
            progressImageView.setVisibility(View.VISIBLE);
            progressTextView.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Only works for a BitmapDrawable; any other drawable type throws ClassCastException.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:

                this.finish();

                break;

            // Saving needs an SD card and a loaded bitmap. Without a bitmap, the save button is
            // disabled instead. The bitmap is passed to saveBmpToSd with the folder path and the
            // image URL.
            case R.id.save_button:
                // 检测SD卡
                if (ImageManageUtil.hasSDCard()) {
                    ImageManageUtil imagemanageutil = new ImageManageUtil();
                    if (mBitmap != null) {
                        imagemanageutil.saveBmpToSd(context, mBitmap, "/UZai/Image/Save",
                                largeImageUrls);
                    } else {
                        saveButton.setEnabled(false);
                    }
                } else {
                    Toast.makeText(context, R.string.notfoundsdcard, Toast.LENGTH_LONG).show();
                }
                break;
            // The image's click listener is set only once a bitmap is shown. Tapping shows the
            // zoom controls again and queues message 7 to hide them after 3000 ms.
            case R.id.zoomview:
                zoomCtrl.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(7, 3000);

                break;
        }
    }
}
