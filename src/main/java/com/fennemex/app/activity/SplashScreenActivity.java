/*
 * Shows the splash screen for about two seconds and then opens HomeActivity, unless the user taps
 * a promotional start picture first. onCreate sets the cache root, resolves the preferred city id,
 * starts CacheCleanTask and then starts TimeThread. The task reads start-picture rows from the
 * local database on a background thread, picks one by date and deletes stale cache files. Then, on
 * the UI thread, it shows the picture and an optional zoom animation. TimeThread posts message 1
 * to mHandler, which calls startMain, and isGoTo keeps that timer path from opening HomeActivity
 * again after a tap has already left the screen.
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.commonsware.cwac.task.AsyncTaskEx;
import com.umeng.analytics.MobclickAgent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.db.StartPictureDao;
import com.fennemex.app.domain.receive.StartPicReceive;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.ImageManageUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.xUtilsImageLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 进入欢迎界面
 */
public class SplashScreenActivity extends BaseForGAActivity implements
		View.OnClickListener {

	private String TAG = "SplashScreenActivity";

	/**
	 * Rows read from the startpic table; only the first two are ever examined when choosing the
	 * picture.
	 */
	private List<StartPicReceive> listStartPic;
	/**
	 * Stays open after the background query and is closed, together with startPictureDao, in
	 * onDestroy.
	 */
	private SQLiteDatabase db;
	private StartPictureDao startPictureDao;

	private AnimationDrawable frameAnimation;

	// image
	private ImageView lodingImager;
	/**
	 * URL of the chosen start picture; written on the CacheCleanTask background thread and read on
	 * the UI thread by onPostExecute and onClick.
	 */
	private String picUrl;
	/**
	 * Zoom flag of the chosen picture; only the value "1" starts the zoom animation.
	 */
	private String isZoom;
	private String htmUrl;
	private Animation animation;

	private Context context = this;
	/**
	 * Set by onClick so that the delayed startMain does nothing once a tap has already left this
	 * screen.
	 */
	private boolean isGoTo = false;
	private String currentGAPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, null, getString(R.string.ga_main_splash));
		mBaseApplicate.context = this;
		currentGAPath = super.gaPtahString;
		setContentView(R.layout.splash);
		MobclickAgent.updateOnlineConfig(this);

		lodingImager = (ImageView) findViewById(R.id.point_imager);
		lodingImager.setOnClickListener(this);

		// /初始化缓存路径
		if (ImageManageUtil.hasSDCard()) {
			// 设置缓存路径为file
			ApplicationValue.getInstance().cacheRoot = ImageManageUtil
					.getFileDirectory();
		} else {
			// 设置缓存路径为系统缓存地址
			ApplicationValue.getInstance().cacheRoot = getCacheDir();
		}
		// The cache root must be set before CacheCleanTask starts, because walkDir scans it for
		// old files.
		LogUtil.i(this, "cache path=>>> " + ApplicationValue.getInstance().cacheRoot);

		/***************************** 同步首选城市信息 *****************************************/
		String cityString = new SharedPreferencesUtils(mthis, "StartCity")
				.getString("name", "上海");
		// Default city id, used when the stored city name has no id or the lookup throws; either
		// way CityHelper.cityId is always assigned, and uDB is closed in the finally block.
		int startId = 2;
		CityDataDeal uDB = new CityDataDeal(context);
		try {
			// 设置默认的城市
			String cityIdString = uDB.getCityID(cityString);
			LogUtil.i(this, "默认城市ID==>>>" + cityIdString);
			// A null or empty id keeps the default 2; a non-numeric id makes parseInt throw, and
			// the catch also falls back to 2.
			if (cityIdString != null && cityIdString.length() > 0) {
				startId = Integer.parseInt(cityIdString);
			}
			CityHelper.cityId = startId;
		} catch (Exception e) {
			CityHelper.cityId = startId;
		} finally {
			uDB.close();
		}
		/***************************** 同步首选城市信息 *****************************************/

		new CacheCleanTask().execute();

		// Starts the two-second timer after the task, so the cache scan and the picture query run
		// while the splash is showing.
		new TimeThread().start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	/**
	 * Both 1 and 555 lead to startMain; only 1 is posted here, and onDestroy removes pending 1
	 * messages before dropping the handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				startMain();
				break;
			case 555:
				startMain();
			default:
				break;
			}
		}
	};

	private class TimeThread extends Thread {
		public void run() {
			try {
				// After the two-second wait LoginMain posts to mHandler; if onDestroy has already
				// set mHandler to null, the exception is caught and printed here.
				Thread.sleep(2000);
				LoginMain();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 进入对应的页面
	 * 
	 */
	private void startMain() {
		// Skipped after a tap on the picture has navigated. Otherwise it opens HomeActivity with
		// the analytics path as the "from" extra and finishes without a transition animation.
		if (!isGoTo) {
			getSharedPreferences("update_show", MODE_PRIVATE)
					.getString("version", null);
			Intent intent = new Intent();
			intent.setClass(context, HomeActivity.class);
			intent.putExtra("from", currentGAPath);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}

	}

	/**
	 * 
	 * 检查网络是否可用
	 * 
	 */
	private boolean CheckNetworkPro() {
		// Returns true when either Wi-Fi is active or any network is available.
		boolean temp = false;
		if (NetworkManageUtil.isWiFiActive(SplashScreenActivity.this)
				|| NetworkManageUtil.isNetworkAvailable(SplashScreenActivity.this)) {
			temp = true;
		}
		return temp;
	}

	/**
	 * 进入主页面
	 */
	private void LoginMain() {
		mHandler.sendEmptyMessage(1);
		LogUtil.i(this, "直接进入");
	}

	/**
	 * Runs the picture query, the date selection and the cache sweep off the UI thread, then
	 * applies the picture and animation on the UI thread in onPostExecute. The order matters
	 * because setStartBitmap and loadAnimation read the fields that getStartPicUrl fills.
	 */
	class CacheCleanTask extends AsyncTaskEx<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... params) {
			// 查询本地启动页面图片地址
			queryStartPicData();

			// 拿数据
			getStartPicUrl();

			try {
				// A failure while walking the cache is only logged, so onPostExecute still shows
				// the picture.
				walkDir(ApplicationValue.getInstance().cacheRoot);
			} catch (Throwable t) {
				Log.e(TAG, "Exception cleaning cache", t);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// set bitmap
			setStartBitmap();

			// loadAnimation
			loadAnimation();
		}

		/**
		 * Recurses depth-first through subdirectories and deletes only files older than seven
		 * days; directories themselves are kept, even when left empty.
		 */
		void walkDir(File dir) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				int len = children.length;

				for (int i = 0; i < len; i++) {
					walkDir(new File(dir, children[i]));
				}
			} else {
				if (eject(dir)) {
					dir.delete();
				}
			}
		}

		// 超过七天的缓存文件需要删除
		boolean eject(File file) {
			// Seven days is 60*60*1000*24*7 = 604,800,000 ms, which still fits in an int. For
			// example, a file modified eight days ago is deleted and one modified six days ago is
			// kept.
			return (System.currentTimeMillis() - file.lastModified() > (60 * 60 * 1000 * 24 * 7));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits through ApplicationValue.exit() and returns false without calling super;
		// other keys get the default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ApplicationValue.getInstance().exit();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (frameAnimation != null) {
			frameAnimation.stop();
			lodingImager.setVisibility(View.GONE);
		}
		// Pending timer messages are removed before the handler is cleared, so a queued message
		// cannot call startMain on the destroyed screen.
		mHandler.removeMessages(1);
		mHandler = null;
		context = null;
		if (startPictureDao != null) {
			startPictureDao.close();
		}
		if (db != null) {
			db.close();
		}
	}

	private void setStartBitmap() {
		// Nothing is loaded when no start picture matched the current date, which leaves the
		// layout's default image.
		if (picUrl != null) {
			try {
				xUtilsImageLoader xUtilsImageLoader = new xUtilsImageLoader(
						context);
				xUtilsImageLoader.display(lodingImager, picUrl, null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * query start the picture url
	 * 
	 */
	private void queryStartPicData() {
		startPictureDao = new StartPictureDao(this);
		db = startPictureDao.db;
		listStartPic = startPictureDao.queryList(StartPicReceive.class,
				"startpic",
				new String[] { "url", "iszoom", "htmlURL", "startTime",
						"endTime" }, null, null, null, null, null);
	}

	/**
	 * 
	 * 根据当前时间选出有效的启动图片
	 * 
	 */
	private void getStartPicUrl() {
		// A single row is used only inside its date window. With two or more rows, the first of
		// the first two whose window contains now wins, and if neither matches, the first row is
		// used anyway.
		if (listStartPic.size() > 0) {
			if (listStartPic.size() == 1) {
				long currentMillse = getSystemTime();
				long firstStartTime = changeMilles(listStartPic.get(0)
						.getStartTime());
				long firstEndTime = changeMilles(listStartPic.get(0)
						.getEndTime());

				// The start is inclusive and the end exclusive, both at midnight, so a row whose
				// end date is today stops matching from the start of today.
				if (currentMillse >= firstStartTime
						&& currentMillse < firstEndTime) {
					picUrl = listStartPic.get(0).getUrl();
					isZoom = listStartPic.get(0).getIszoom();
					htmUrl = listStartPic.get(0).getHtmlURL();
				}
			} else if (listStartPic.size() > 1) {
				long currentMillse = getSystemTime();
				long firstStartTime = changeMilles(listStartPic.get(0)
						.getStartTime());
				long firstEndTime = changeMilles(listStartPic.get(0)
						.getEndTime());

				long secondStartTime = changeMilles(listStartPic.get(1)
						.getStartTime());
				long secondEndTime = changeMilles(listStartPic.get(1)
						.getEndTime());

				if (currentMillse >= firstStartTime
						&& currentMillse < firstEndTime) {
					picUrl = listStartPic.get(0).getUrl();
					isZoom = listStartPic.get(0).getIszoom();
					htmUrl = listStartPic.get(0).getHtmlURL();
				} else if (currentMillse >= secondStartTime
						&& currentMillse < secondEndTime) {
					picUrl = listStartPic.get(1).getUrl();
					isZoom = listStartPic.get(1).getIszoom();
					htmUrl = listStartPic.get(1).getHtmlURL();
				} else {
					picUrl = listStartPic.get(0).getUrl();
					isZoom = listStartPic.get(0).getIszoom();
					htmUrl = listStartPic.get(0).getHtmlURL();
				}

			}
			LogUtil.i(this, "IMAGEURL>>>>" + picUrl);
		}
	}

	/**
	 * 
	 * 将时间转换成毫秒计算
	 * 
	 * @return
	 * 
	 */
	private long changeMilles(String str) {
		// Returns -1 when the text does not match yyyy-MM-dd. A start of -1 lets any current time
		// pass, and an end of -1 makes the window never match.
		long Second = -1;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date d = sdf.parse(str);
			Second = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Second;
	}

	/**
	 * 
	 * get the system date
	 * 
	 * @return
	 * 
	 */
	private long getSystemTime() {
		Calendar c = Calendar.getInstance();
		return c.getTimeInMillis();
	}

	/**
	 * 
	 * loadstartanimation
	 * 
	 */
	private void loadAnimation() {
		// The zoom animation is attached only when iszoom is exactly "1"; other values leave the
		// picture still.
		if (isZoom != null && isZoom.length() > 0) {
			if (isZoom.equals("1")) {
				animation = AnimationUtils.loadAnimation(this,
						R.anim.start_picture);
				lodingImager.setAnimation(animation);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.point_imager:
			// A tap navigates only when both a picture and a link are present; otherwise it is
			// ignored and the timer still moves on.
			if (picUrl != null && picUrl.length() > 0 && htmUrl != null &&htmUrl.length() > 0) {
				if (animation != null) {
					animation.setFillAfter(true);
				}
				lodingImager.clearAnimation();
				// The link is handed over through the static Const.HTMURL, and isGoTo stops the
				// pending timer from opening HomeActivity a second time.
				Const.HTMURL = htmUrl;
				isGoTo = true;
				Intent intent = new Intent();
				intent.setClass(context, HomeActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(0, 0);
			}
			break;
		default:
			break;
		}

	}

}
