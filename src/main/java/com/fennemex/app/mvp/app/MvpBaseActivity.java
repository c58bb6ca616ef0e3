/*
 * Gives presenter-backed screens a shared base. onCreate runs initData, which registers the screen
 * with AppManager, points the application's mbase at it, tints the status bar, pads the top bar
 * and registers a receiver for two close broadcasts. The three-argument onCreate also calls
 * gaForProject, which builds the analytics path, sends a screen view and stores the page name that
 * onResume later passes to PtAgent. Any screen can broadcast closeCreateOrderActivity or
 * closePaySuccessActivity, and every live screen whose class name is listed in the receiver then
 * finishes itself. onClick and onKeyDown give the left button, right button and back key common
 * navigation, and onDestroy undoes the registration.
 */
package com.fennemex.app.mvp.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fennemex.app.BaseApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.jude.beam.bijection.Presenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.tinker.app.AppHolder;
import com.fennemex.app.util.ActivityNavigator;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.GetActivityInfoUtils;
import com.fennemex.app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 基础Activity,所有的Activity继承这个;
 */
@NBSInstrumented
public class MvpBaseActivity<T extends Presenter> extends BeamBaseActivity<T> implements View.OnClickListener {
    /**
     * Set to the simple class name in initData and gaForProject; onClick compares it with
     * "MainActivity".
     */
    public String TAG;
    public BaseApplication mBaseApplicate;
    /**
     * Holds "PtengineUserId" only when a non-empty id is stored under "LoginStatus"; otherwise it
     * stays empty.
     */
    public Map paraMap = new HashMap();
    /**
     * Created only in initBarTint, which runs when isHiddenStatusBar returns true; setTintResource
     * relies on it existing.
     */
    private SystemBarTintManager mTintManager;
    /**
     * Last segment of gaPtahString, passed to PtAgent in onResume; stays null unless gaForProject
     * ran with a non-empty path.
     */
    private String ptEnginePageName = null;
    public SharedPreferencesUtils preferencesUtils;
    public Activity mActivity = this;
    /**
     * 用于标识按下返回键的次数，按两次退出软件
     **/
    private int mBackKeyPressedTimes = 0;
    /**
     * Color resource read by initBarTint during onCreate. To change the first tint, a subclass
     * must call setStatusBarColor before super.onCreate or override getTintResourceId; later
     * changes need setTintResource.
     */
    private int statusBar = R.color.line_gray;
    /**
     * Both action strings are used by the sender methods and by the receiver's IntentFilter, so
     * they must stay equal in both places.
     */
    private static String CLOSECREATEORDERAVTIVITY = "CloseCreateOrderActivity";
    private static String CLOSE_PAY_SUCCESS_AVTIVITY = "closePaySuccessActivity";
    /**
     * Stays null for WXPayEntryActivity, which skips registration, and onDestroy checks for that.
     */
    private CloseActivityReceiver closeCreateOrderActivityReceiver = null;
    public String gaPtahString;//用于标记GoogleAnalytics的路径字段
    public long productID;//商品id

    public String productCode;


    public int productType;
    public DetailTypeUtil detailTypeUtil = new DetailTypeUtil(this);
    public boolean isIntent = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This overload sends no analytics, so ptEnginePageName stays null when onResume reports
        // to PtAgent.
        super.onCreate(savedInstanceState);
        initData();
        LogUtil.i("taginfo", "taginfo:activity-----onCreate------" + getClass().getName());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding after inflation lets ButterKnife resolve the annotated views against the layout
        // just set. Each setContentView overload binds the same way.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    /**
     * For subclasses that need analytics. It calls the superclass onCreate directly rather than
     * this class's onCreate(Bundle), so initData still runs exactly once, followed by
     * gaForProject.
     */
    protected void onCreate(Bundle savedInstanceState, String path1, String path2) {
        super.onCreate(savedInstanceState);
        initData();
        gaForProject(path1, path2);
    }

    /***
     * 初始化部分数据
     */
    private void initData() {
        // 获取application
        mBaseApplicate = AppHolder.instance;
        // 添加到activity管理器
        AppManager.getInstance().addActivity(this);
        // The application keeps this as the current screen in mbase until onDestroy clears it.
        mActivity = this;
        mBaseApplicate.mbase = mActivity;
        // 获取当前activity的名称
        TAG = getClass().getSimpleName();
        // Defaults to true, so every subclass gets the tint and top-bar padding unless it
        // overrides isHiddenStatusBar.
        if (isHiddenStatusBar()) {
            // 初始化状态栏
            initBarTint();
            // 设置适配
            initTopBar();
        }
        String activityNeme = LogUtil.getActivityName(mActivity);
        // WXPayEntryActivity gets no close receiver, which leaves closeCreateOrderActivityReceiver
        // null for that screen.
        if (!"WXPayEntryActivity".equals(activityNeme)) {
            register_Exit_CreateOrder_BroadcastReceiver();
        }

        // The id defaults to "", and the empty string is treated as "no logged-in user", so
        // nothing is put into paraMap.
        String loginUserId = new SharedPreferencesUtils(mActivity, "LoginStatus").getString("PtengineUserId", "");
        if (!loginUserId.equals("")) {
            paraMap.put("PtengineUserId", loginUserId);
        }
    }

    /**
     * 加antiShake，防止按钮重复点击
     */
    protected void setOnClickListener(final View v, final View.OnClickListener click) {
        // RxView.clicks installs its own listener when subscribed, so clicks reach click through
        // the throttled stream. The first click in any one-second window is passed on and the rest
        // are dropped.
        v.setOnClickListener(click);
        com.jakewharton.rxbinding.view.RxView.clicks(v).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        click.onClick(v);
                    }
                });
    }

    /***
     * 当前activity是否全屏
     */
    protected boolean isHiddenStatusBar() {
        // Returning false skips both initBarTint and initTopBar, so setTintResource must not then
        // be called.
        return true;
    }

    /**
     * 友盟和Ptengine onResume时的统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the analytics calls is swallowed, so the resume itself continues.
        try {
            MobclickAgent.onResume(this);
            com.ptmind.sdk.PtAgent.onResume(this, ptEnginePageName);
            LogUtil.i("taginfo", "taginfo:activity-----onResume------" + getClass().getName());
        } catch (Exception e) {

        }
    }


    /***
     * 回收，将mbase设置成null
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null only when registration was skipped for WXPayEntryActivity.
        if (closeCreateOrderActivityReceiver != null) {
            unregisterReceiver(closeCreateOrderActivityReceiver);
        }
        // Undoes initData: clears the application's current-screen reference and drops the screen
        // from AppManager.
        mBaseApplicate.mbase = null;
        AppManager.getInstance().removeActivity(this);
        LogUtil.i("taginfo", "taginfo:activity-----onResume------" + getClass().getName());
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /*** 友盟和Ptengine onPause时进行统计*/
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        com.ptmind.sdk.PtAgent.onPause(this);
        LogUtil.i("taginfo", "taginfo:activity-----onResume------" + getClass().getName());
    }

    public void gaForProject(String path1, String path2) {
        // 获取当前activity的名称
        TAG = getClass().getSimpleName();
        // p判断path1和path2是否为空，避免出现为null的现象
        if (TextUtils.isEmpty(path1)) {
            gaPtahString = path2;
        } else {
            if (TextUtils.isEmpty(path2)) {
                gaPtahString = path1;
            } else {
                gaPtahString = path1 + "->" + path2;
            }
        }

        // Covers a call made before initData has filled mBaseApplicate.
        if (mBaseApplicate == null) {
            mBaseApplicate = AppHolder.instance;
            mBaseApplicate.mbase = mActivity;
        }
        // 替换GoggleAnalate中的路径字段,将上次定位的城市名加到街道中
        if (!TextUtils.isEmpty(mBaseApplicate.locationCityName) && !TextUtils.isEmpty(gaPtahString)) {
            // Inserts the last located city into the home-page step. With locationCityName "C",
            // the path "X->首页" becomes "X->C站首页".
            gaPtahString = gaPtahString.replace("->首页", "->" + mBaseApplicate.locationCityName + "站首页");
        }
        LogUtil.i(this, "GAPath is ---->" + gaPtahString);

        // Paths that contain the text "Activity" are only logged and are not sent as screen views.
        if (!TextUtils.isEmpty(gaPtahString) && !gaPtahString.contains("Activity")) {
            BaseApplication.tracker().setScreenName(gaPtahString);
            BaseApplication.tracker().send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!TextUtils.isEmpty(gaPtahString)) {
            // "A->B->C" gives the page name "C"; a path without the separator is used whole.
            String[] split = gaPtahString.split("->");
            ptEnginePageName = split[split.length - 1];
        }
    }

    /**
     * 通知创建停留订单的Activity关闭Activity
     */
    public void closeCreateOrderActivity() {
        // Received by every live instance's CloseActivityReceiver, including the sender's own.
        // Each one finishes only if its class name is in the create-order list.
        Intent intent = new Intent();
        intent.setAction(CLOSECREATEORDERAVTIVITY);
        sendBroadcast(intent);
    }

    /**
     * 通知关闭“支付成功”界面
     */
    public void closePaySuccessActivity() {
        // Same mechanism as closeCreateOrderActivity, but with a longer list that also includes
        // the order list, order detail and payment screens.
        Intent intent = new Intent();
        intent.setAction(CLOSE_PAY_SUCCESS_AVTIVITY);
        sendBroadcast(intent);

    }

    /***
     * glide 当系统低内存时，清除掉缓存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory image cache; disk cache is not affected.
        Glide.get(MvpBaseActivity.this).clearMemory();
    }

    /**
     * glide 当系统低内存时，回收部分缓存
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system trim level on to Glide, so it can release memory in proportion to that
        // level.
        Glide.get(MvpBaseActivity.this).trimMemory(level);
    }


    /**
     * 统一处理视图的点击事件,子类可重写实现具体的逻辑
     */
    @Override
    public void onClick(View v) {
        // Every path through the switch reaches onClickEventExit, so the trace enter and exit
        // calls stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_btn:
                // The listed screens first go back through ActivityNavigator and then finish; all
                // other screens just finish. Both branches disable the transition animation.
                switch (LogUtil.getActivityName(this)) {
                    case "ProductDetailUi540":
                    case "ProductShowList520Activity":
                    case "IndexWebActivity":
                    case "MoreDestinationChannelActivity":
                        ActivityNavigator.back((Context) mActivity);
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    default:
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                }


                break;
            case R.id.right_btn:
                GetActivityInfoUtils.gaPagePathString = "";
                // Clears the stored page path and sets returnToHome before the home screen starts.
                AppConfig.returnToHome = true;
                Intent mainIntent = new Intent(mActivity, HomeActivityNew.class);
                // REORDER_TO_FRONT brings an existing HomeActivityNew instance to the front
                // instead of stacking a new one.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mainIntent);
                // Only a screen whose TAG is "MainActivity" finishes itself here; other screens
                // stay in the back stack.
                if (TAG.equals("MainActivity")) {
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 默认的onKeyDown方法,当按键为返回键时,执行默认的退出逻辑,可在具体Activity中进行重写,实现具体的业务逻辑;
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true, so the back key is always consumed here; every other key goes to the
        // superclass.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (LogUtil.getActivityName(this)) {

                case "MoreDestinationChannelActivity":
                case "ProductDetailUi540":
                case "ActivityWebActivity":
                case "IndexWebActivity":
                    ActivityNavigator.back((Context) mActivity);
                    finish();
                    break;

                case "HomeActivityNew":
                    // Double press to exit. The first press shows a toast, sets the counter to 1
                    // and starts a thread that resets it to 0 after 2000 ms. A second press within
                    // that window exits through AppManager.
                    if (mBackKeyPressedTimes == 0) {
                        ToastUtil.showToast(this, "再按一次退出程序 ");
                        mBackKeyPressedTimes = 1;
                        new Thread() {

                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    mBackKeyPressedTimes = 0;
                                }
                            }
                        }.start();
                    } else {
                        AppManager.getInstance().exitApp(); // 退出应用程序
                    }

                    break;
                default:
                    finish();
                    break;
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * Subclasses can override this to choose the tint color that initBarTint applies.
     */
    protected int getTintResourceId() {
        return statusBar;
    }

    protected void setStatusBarColor(int id) {
        statusBar = id;
    }

    /**
     * 初始化activity的状态栏
     */
    private void initBarTint() {
        // Tints both the status bar and the navigation bar.
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setNavigationBarTintEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // On Lollipop and later, content is laid out under a transparent status bar so the
            // tint shows through. On KitKat, the translucent-status flag is used instead; below
            // KitKat, only the tint resource is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 会让应用的主体内容占用系统状态栏的空间
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                setTranslucentStatus(window);
            }
        }
        // Applies the current statusBar value, or whatever an override of getTintResourceId
        // returns.
        setTintResource(getTintResourceId());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(Window win) {
        final WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The flag is ORed into the existing flags, so all other window flags are kept.
        winParams.flags |= bits;
        win.setAttributes(winParams);
    }

    protected void setTintResource(int resid) {
        mTintManager.setStatusBarTintResource(resid);
    }


    /***
     * 对页面的头部进行适配，需要固定头部的toolbar
     */
    private void initTopBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Screens without an R.id.top_bar view are left unchanged.
            View statusBarView = findViewById(R.id.top_bar);
            if (statusBarView != null) {
                // Reads the status bar height from a fresh SystemBarTintManager, so it works even
                // when initBarTint has not run.
                int statusBarHeight = new SystemBarTintManager(this).getConfig().getStatusBarHeight();
                // A bar of height h gets top padding s and height h+s. Its content therefore keeps
                // height h below the status bar.
                statusBarView.setPadding(0, statusBarHeight, 0, 0);
                int origHeight = statusBarView.getLayoutParams().height;
                statusBarView.getLayoutParams().height = origHeight + statusBarHeight;
            }
        }
    }


    /**
     * Registered with the activity, so the context passed in is that activity and the cast to
     * Activity works. The class name picks an index, and any index other than -1 finishes the
     * screen.
     */
    private class CloseActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The index values differ between the two lists; only whether an index is -1 decides
            // the outcome.
            if (intent.getAction().equals(CLOSECREATEORDERAVTIVITY)) {
                int position;
                String activityName = LogUtil.getActivityName(context);
                switch (activityName) {
                    case "DestinationChannelActivity":
                        position = 0;
                        break;
                    case "MoreDestinationChannelActivity":
                        position = 1;
                        break;
                    case "ProductShowList520Activity":
                        position = 2;
                        break;
                    case "ProductDetailUi540":
                        position = 3;
                        break;
                    case "ActivityWebActivity":
                        position = 4;
                        break;
                    case "WeekProuductListActivity":
                        position = 5;
                        break;
                    case "CalendarShowActivity":
                        position = 6;
                        break;
                    case "ProductDetail544Activity":
                        position = 7;
                        break;
                    case "CreateOrderActivity":
                        position = 8;
                        break;
                    default:
                        position = -1;
                        break;
                }
                switch (position) {
                    case 0:// 目的地频道一楼
                    case 1:// 目的地频道其它楼层
                    case 2:// 商品列表
                    case 3:// 商品详情
                    case 4:// Banner页面
                    case 5:// 周边商品列表
                    case 6// 日历活动商品
                    :
                    case 7:// 新版商品详情
                    case 8:// 订单创建成功页
                        ((Activity) context).finish();
                        break;
                    default:
                        break;
                }
            } else if (intent.getAction().equals(CLOSE_PAY_SUCCESS_AVTIVITY)) {
                String activityName = LogUtil.getActivityName(context);
                int position;
                switch (activityName) {
                    case "DestinationChannelActivity":
                        position = 0;
                        break;
                    case "MoreDestinationChannelActivity":
                        position = 1;
                        break;
                    case "ProductShowList520Activity":
                        position = 2;
                        break;
                    case "ProductDetailUi540":
                        position = 3;
                        break;
                    case "ActivityWebActivity":
                        position = 5;
                        break;
                    case "WeekProuductListActivity":
                        position = 6;
                        break;
                    case "CalendarShowActivity":
                        position = 4;
                        break;
                    case "ProductDetail544Activity":
                        position = 7;
                        break;
                    case "CreateOrderActivity":
                        position = 8;
                        break;
                    case "OrderListNewActivity":
                        position = 9;
                        break;
                    case "OrderDetailNewActivity":
                        position = 10;
                        break;
                    case "OrderPayYaochufaActivity":
                        position = 11;
                        break;
                    default:
                        position = -1;
                        break;
                }
                switch (position) {
                    case 0:// 目的地频道一楼
                    case 1:// 目的地频道其它楼层
                    case 2:// 商品列表
                    case 3:// 商品详情
                    case 4:// 日历活动商品
                    case 5:// Banner页面
                    case 6:// 周边商品列表
                    case 7:// 新版商品详情
                    case 8:// 订单创建成功页
                    case 9:// 我的订单列表
                    case 10:// 我的订单详情页
                    case 11:// 要出发支付成功页面
                        ((Activity) context).finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /***
     * 注册广播，当打开支付成功或停留订单时，finish()掉所有累积的页面
     */
    private void register_Exit_CreateOrder_BroadcastReceiver() {
        // Each instance registers its own receiver for both actions, and onDestroy unregisters it.
        closeCreateOrderActivityReceiver = new CloseActivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CLOSECREATEORDERAVTIVITY);
        filter.addAction(CLOSE_PAY_SUCCESS_AVTIVITY);
        registerReceiver(closeCreateOrderActivityReceiver, filter);
    }

    @Override
    public void finish() {
        // Disabling the animation here covers every finish call, including those from the receiver
        // and from onKeyDown.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
