/*
 * Shows up to four service images in one horizontal strip whose arrangement depends on how many
 * items it gets. setData stores the item list and path, then posts initData so the build runs
 * after layout, when getHeight() returns the measured height. initData builds a fresh row
 * off-screen and swaps it in: one item fills the width, two sit side by side, three put one on the
 * left and two stacked on the right, and four or more fill two columns of two. Every image's view
 * id is its list index, and one shared click listener maps the id back to an item and opens a page
 * chosen by serviceModelType. processFlag locks taps after a navigation until a TimeThread
 * re-enables them 2000 ms later.
 */
package com.fennemex.app.view;

import com.fennemex.app.util.ClickUtil;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.fennemex.app.R;
import com.fennemex.app.activity.VisaSearchActivity;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.model.bean.IndexServiceModelReceive;
import com.fennemex.app.util.AppStateHelper;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 首页中的签证横屏流控件
 */

public class QianZhengAutoLayout extends LinearLayout {

    /**
     * Set only by setData; initData and the click listener both read it, so neither may run before
     * setData. The field holds the caller's list itself.
     */
    private List<IndexServiceModelReceive> serviceModelList;
    /**
     * Tap lock: true lets a click navigate. setProcessFlag clears it and each TimeThread sets it
     * back after its sleep, so the UI thread and those threads share it.
     */
    private boolean processFlag = true;
    private Context mContext;
    private GlideImageLoader loader;
    /**
     * Prefix of the "from" extra on every started page; the listener appends "->" and a label, so
     * "home" becomes "home->签证" for a visa tile.
     */
    private String currentGAPath = "";


    /**
     * All three constructors keep the context for inflation, resources and starting pages, and
     * build the GlideImageLoader that loads every tile.
     */
    public QianZhengAutoLayout(Context context) {
        super(context);
        this.mContext = context;
        loader = new GlideImageLoader(mContext);
    }

    public QianZhengAutoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        loader = new GlideImageLoader(mContext);
    }

    public QianZhengAutoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        loader = new GlideImageLoader(mContext);
    }


    public void initData() {
        //根据服务数量动态添加view
        // 获取屏幕宽度
        int screenWidth = ScreenUtil.getInstance().getScreenWidth(mContext);

        // Inflated with no parent and filled off-screen; it replaces all current children only at
        // the end, so calling setData again rebuilds the strip instead of adding to it.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_horizontal_layout,null,false);
        // The column containers are created at index 0 and filled at later indices, so their use
        // depends on the loop running in order from 0.
        LinearLayout container_2_layout = null;
        LinearLayout container_3_layout = null;
        LinearLayout container_4_layout = null;
        TextView tmpLine = null;
        // Caps the tile count at four: with six items only indices 0 to 3 are built, and an empty
        // list builds nothing and leaves an empty row.
        for (int i = 0; i < (serviceModelList.size() >=4 ? 4 : serviceModelList.size()); i++) {
            IndexServiceModelReceive indexServiceModelReceive = serviceModelList.get(i);
            ImageView imageView = new ImageView(mContext);
            // Only a single item reaches this branch, since an empty list never enters the loop;
            // the image takes the full screen width and the view's measured height.
            if(serviceModelList.size()<=1) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                layoutParams.width = screenWidth;
                layoutParams.height = getHeight();
                imageView.setLayoutParams(layoutParams);
                imageView.setId(i);//设置id
                imageView.setOnClickListener(OnClickListener);
                // The requested image width is the screen width divided by the item count, e.g.
                // 1080 for one item on a 1080-pixel screen, or 540 in the two-item branch.
                String imageUrl = ScreenUtil.getInstance().buildImageUrl(mContext, indexServiceModelReceive.getImageURL(), 0, screenWidth / serviceModelList.size(), 1);
                loader.loadUrlWithPlaceholder(imageView, imageUrl, R.drawable.whitebg);
                view.addView(imageView);
            }else  if(serviceModelList.size()==2) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                layoutParams.width = screenWidth/2;
                layoutParams.height = getHeight();
                imageView.setLayoutParams(layoutParams);
                imageView.setId(i);//设置id
                imageView.setOnClickListener(OnClickListener);
                String imageUrl = ScreenUtil.getInstance().buildImageUrl(mContext, indexServiceModelReceive.getImageURL(), 0, screenWidth / serviceModelList.size(), 1);
                loader.loadUrlWithPlaceholder(imageView, imageUrl, R.drawable.whitebg);
                view.addView(imageView);
                // The divider is added right after the first image, so the row reads image, line,
                // image.
                if(i==0) {
                    tmpLine = new TextView(mContext);
                    tmpLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_gray));
                    // A vertical divider as thick as R.dimen.line_height, spanning the full height
                    // minus 5dp margins at top and bottom.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.line_height), LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.size_5dp), 0,(int) mContext.getResources().getDimension(R.dimen.size_5dp));
                    tmpLine.setLayoutParams(params);
                    view.addView(tmpLine);
                }
            }else if(serviceModelList.size()==3) {//三个广告位：首个占左边，右边两个上下排列
                //第一个广告位
                if (i == 0) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1;
                    layoutParams.width = screenWidth/2;
                    layoutParams.height = getHeight();
                    imageView.setLayoutParams(layoutParams);
                    imageView.setId(i);//设置id
                    imageView.setOnClickListener(OnClickListener);
                    String imageUrl = ScreenUtil.getInstance().buildImageUrl(mContext, indexServiceModelReceive.getImageURL(), 0, screenWidth/2, 1);
                    loader.loadUrlWithPlaceholder(imageView, imageUrl, R.drawable.whitebg);
                    view.addView(imageView);
                    //竖线
                    tmpLine = new TextView(mContext);
                    tmpLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_gray));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.line_height), LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.size_5dp), 0,(int) mContext.getResources().getDimension(R.dimen.size_5dp));
                    tmpLine.setLayoutParams(params);
                    view.addView(tmpLine);
                    // Right-hand column that receives indices 1 and 2; it takes half the screen
                    // width and the full measured height.
                    container_2_layout = new LinearLayout(mContext);
                    container_2_layout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params2.weight = 1;
                    params2.width = screenWidth/2;
                    params2.height = getHeight();
                    container_2_layout.setLayoutParams(params2);
                    view.addView(container_2_layout);
                } else {
                    // A horizontal line goes in before the third image, so the right column stacks
                    // image 1, line, image 2; this relies on container_2_layout having been built
                    // at index 0.
                    if(i==2){
                        TextView line_gray = new TextView(mContext);
                        line_gray.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_gray));
                        line_gray.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.line_height)));
                        container_2_layout.addView(line_gray);
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    // Weight 1 with full height splits the right column's height evenly between
                    // its two images.
                    layoutParams.weight = 1;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setId(i);//设置id
                    imageView.setOnClickListener(OnClickListener);
                    String imageUrl = ScreenUtil.getInstance().buildImageUrl(mContext, indexServiceModelReceive.getImageURL(), 0, screenWidth/2, 1);
                    loader.loadUrlWithPlaceholder(imageView, imageUrl, R.drawable.whitebg);
                    container_2_layout.addView(imageView);
                }

            }else if (serviceModelList.size() >= 4) {
                // Index 0 builds the left column, vertical divider and right column in that order;
                // later indices only add lines and images to those columns.
                if (i == 0) {
                    container_2_layout = new LinearLayout(mContext);
                    container_2_layout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params2.width = screenWidth/2;
                    params2.height = getHeight();
                    container_2_layout.setLayoutParams(params2);
                    view.addView(container_2_layout);
                    tmpLine = new TextView(mContext);
                    tmpLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_gray));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.line_height), LinearLayout.LayoutParams.MATCH_PARENT);
                    params.height = getHeight();
                    params.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.size_5dp), 0,(int) mContext.getResources().getDimension(R.dimen.size_5dp));
                    tmpLine.setLayoutParams(params);
                    view.addView(tmpLine);

                    container_4_layout = new LinearLayout(mContext);
                    container_4_layout.setOrientation(LinearLayout.VERTICAL);
                    // Both columns use the same params2 object, so they get the same half-width,
                    // full-height size.
                    container_4_layout.setLayoutParams(params2);
                    view.addView(container_4_layout);
                }
                // Lines go in before images 1 and 3, giving the left column image 0, line, image 1
                // and the right column image 2, line, image 3.
                if(i==1||i==3){
                    TextView line_gray = new TextView(mContext);
                    line_gray.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_gray));
                    line_gray.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.line_height)));
                    if(i==1) {
                        if(container_2_layout!=null) {
                            container_2_layout.addView(line_gray);
                        }
                    }else if(i==3){
                        if(container_4_layout!=null) {
                            container_4_layout.addView(line_gray);
                        }
                    }
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                // Each image gets half the measured height: in a 300-pixel strip each tile is 150
                // pixels tall.
                layoutParams.height = getHeight()/2;
                imageView.setLayoutParams(layoutParams);
                imageView.setId(i);//设置id
                imageView.setOnClickListener(OnClickListener);
                String imageUrl = ScreenUtil.getInstance().buildImageUrl(mContext, indexServiceModelReceive.getImageURL(), 0, screenWidth/2, 1);
                loader.loadUrlWithPlaceholder(imageView, imageUrl, R.drawable.whitebg);
                // Indices 0 and 1 fill the left column, 2 and 3 the right.
                if (i < 2) {
                    if(container_2_layout!=null) {
                        container_2_layout.addView(imageView);
                    }
                } else {
                    if(container_4_layout!=null) {
                        container_4_layout.addView(imageView);
                    }
                }
            }
        }

        // Old children are removed only after the new row is fully built.
        removeAllViews();
        addView(view);
    }

    /**
     * 点击事件监听
     */
    OnClickListener OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The view id set in initData is the list index, so this loop finds the clicked item
            // by index in the list that setData last stored.
            for (int i = 0; i < (serviceModelList.size() >=4 ? 4 : serviceModelList.size()); i++) {
                if (v.getId() == i) {
                    long serviceModelType = serviceModelList.get(i).getServiceModelType();
                    String skipUrl = serviceModelList.get(i).getSkipUrl();
                    String skipDes = serviceModelList.get(i).getSkipDes();
                    Intent intent = new Intent();
                    // Visa tiles need an open lock and a network; the network check runs only when
                    // unlocked, so no toast appears during the 2-second lock.
                    if(serviceModelType==1){
                        if (processFlag && CheckNetworkPro()) {
                            setProcessFlag();
                            intent.setClass(mContext, VisaSearchActivity.class);
                            intent.putExtra("from", currentGAPath +"->"+"签证");
                            mContext.startActivity(intent);
                            new TimeThread().start();
                        }
                    }else if(serviceModelType==2){
                        if (processFlag && CheckNetworkPro()) {
                            // Type 2 also needs a non-empty skipUrl, and the lock is taken only
                            // after that check, so an empty URL neither navigates nor blocks later
                            // taps.
                            if (skipUrl != null && skipUrl.length() > 0) {
                                setProcessFlag();
                                intent.setClass(mContext, ActivityWebActivity.class);
                                intent.putExtra("from",  currentGAPath +"->"+"booking.com");
                                // skipDes becomes the page title extra and skipUrl the page
                                // address.
                                intent.putExtra("TopicsName", skipDes);
                                intent.putExtra("ActivityUrl", skipUrl);
                                mContext.startActivity(intent);
                                new TimeThread().start();
                            }
                        }
                    }else if(serviceModelType==3){
                        // Type 3 skips the network check entirely and needs only the open lock.
                        if (processFlag) {
                            setProcessFlag();
                            // Type 3 starts its page only when isAppForeground() returns true,
                            // but the 2-second tap lock is applied either way.
                            if(AppStateHelper.isAppForeground()){
                                intent.setClass(mContext, IndexWebActivityNew.class);
                                intent.putExtra("url",skipUrl);//链接地址
                                intent.putExtra("from", currentGAPath +"->"+"优定制");
                                mContext.startActivity(intent);
                            }
                            new TimeThread().start();
                        }
                    }
                    // Other serviceModelType values do nothing; the loop stops at the first
                    // matching index either way.
                    break;
                }
            }

        }
    };

    public void setData(List<IndexServiceModelReceive> serviceModelList, String currentGAPath){
        // The list is rendered later on the UI thread through post, after the current layout pass,
        // so getHeight() in initData returns the measured height rather than 0.
        this.serviceModelList = serviceModelList;
        this.currentGAPath = currentGAPath;
        //等布局完成后再获取高宽数值
        post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    /**
     * 检查网络状态
     */
    private boolean CheckNetworkPro() {
        // True if either NetworkUtil check passes; otherwise a toast asks the user to check the
        // network and false is returned.
        boolean isNetwork = false;
        if (NetworkUtil.isNetworkAvailable(mContext)|| NetworkUtil.isWifiConnected(mContext)) {
            isNetwork = true;
        } else {
            ToastUtil.showToast(mContext, "请检查网络是否开启...");
        }
        return isNetwork;
    }


    /**
     * 开始进行时间限制处理，防止用户重复点击.
     */
    private synchronized void setProcessFlag() {
        // Only clears the flag; setting it back is left to the TimeThread each navigation starts.
        processFlag = false;
    }

    /**
     * 线程启动，规定时间后恢复点击标志
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            // Each navigation starts its own thread, which sets processFlag back to true after
            // 2000 ms; if the sleep is interrupted the catch prints the exception and the flag
            // stays false.
            try {
                Thread.sleep(2000);// 2000ms内只有第一个点击有效，其他的无效
                processFlag = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
