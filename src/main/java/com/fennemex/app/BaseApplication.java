package com.fennemex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.fennemex.app.tinker.app.AppHolder;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.MLinkRegistrar;
import com.fennemex.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 保存全局状态(当前页面、定位城市、支付标记等)
 */
public class BaseApplication extends Application {

	private static final String GA_TRACKING_ID = "UA-00000000-1";

	private static BaseApplication instance;
	private static Tracker sTracker;

	/** 实际定位到的城市 */
	public static String actualCity;

	public Context context;
	public Activity mbase;
	public SharedPreferences sharedPreferences;

	public String locaCityName;
	public String locationCityName;
	public String nowCityName;
	public List<String> cityDataList = new ArrayList<String>();
	public TextView mStartCityBtn;
	public LocationClient mLocationClient;

	public boolean payFlag;
	/** 支付域名(银行网页支付表单的提交地址), 为空时用 "pay" 配置里的 PayRequestUrl */
	public String payRequestUrl;
	public boolean ifRutrnMyUzaiPage;
	public View bt_billpay;
	public Bitmap bitMap;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppHolder.instance = this;
		context = this;
		CrashHandler.getInstance().init(this);
		sharedPreferences = getSharedPreferences("CommentRecordPre", Context.MODE_PRIVATE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		ApplicationValue value = ApplicationValue.getInstance();
		value.intDefaultDisplay = dm.widthPixels;
		value.displayHeight = dm.heightPixels;
		value.mDensity = dm.density;
		value.versionName = ScreenUtil.getInstance().getVersionName(this);
		// the app's own cache folder until the splash picks the SD card's
		value.cacheRoot = getCacheDir();
		LogUtil.i("BaseApplication", "width=" + dm.widthPixels + " version=" + value.versionName);
		initBaiduLocation();
		MLinkRegistrar.registerMLinkHandlers(this);
		// the app runs without SampleApplication's loader (nothing loaded: ERROR_LOAD_DISABLE), so Tinker
		// is installed here, once a process, for the patch calls the screens make (the settings button
		// hands it a patch file)
		if (!Tinker.isTinkerInstalled()) {
			Intent loadResult = new Intent();
			ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_DISABLE);
			TinkerInstaller.install(new DefaultApplicationLike(this, ShareConstants.TINKER_ENABLE_ALL, false,
					SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult));
		}
	}

	public static Context getContext() {
		return instance;
	}

	/** Google Analytics 的页面统计 */
	public static synchronized Tracker tracker() {
		if (sTracker == null) {
			sTracker = GoogleAnalytics.getInstance(instance).newTracker(GA_TRACKING_ID);
		}
		return sTracker;
	}

	/** 创建定位客户端, 定位结果更新当前城市 */
	public void initBaiduLocation() {
		if (mLocationClient != null) {
			return;
		}
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null || location.getCity() == null) {
					return;
				}
				String city = location.getCity();
				actualCity = city;
				locaCityName = city.replace("市", "");
				locationCityName = locaCityName;
			}
		});
	}
}
