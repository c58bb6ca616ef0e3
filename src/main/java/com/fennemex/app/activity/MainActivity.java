/*
 * Runs the app's home screen: it shows the home page saved in SharedPreferences at once, then asks
 * the server for fresh home data and redraws when that arrives. Requests are JSON encrypted with
 * DESUtil.des3EncodeCBC and sent through Plugin.getHttp. The event callback decodes the reply,
 * saves it and posts message 4 to mHandler, whose displayData fills the gallery, grids and lists
 * from the shared indexResult. Two seconds after onCreate, TimeLoad also fetches version info
 * (leading to the update dialog via message 10) and the start-picture list (stored in SQLite).
 * Changing the start city rewrites the city button text, and its TextWatcher reloads both feeds.
 * Navigation clicks share the processFlag guard, which TimeThread resets after two seconds.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.adapter.ChujingListAdapter;
import com.fennemex.app.adapter.GalleryAdapter;
import com.fennemex.app.adapter.HomeAlbumActivityAdapter;
import com.fennemex.app.adapter.HomeTravelImgGridAdapter;
import com.fennemex.app.adapter.HotSellListAdapter;
import com.fennemex.app.adapter.WhereGoAdapter;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.data.load.InitSys;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.db.StartPictureDao;
import com.fennemex.app.domain.City;
import com.fennemex.app.domain.CityRecord;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.FirstImageRequest;
import com.fennemex.app.domain.demand.MainActivityRequest;
import com.fennemex.app.domain.demand.StartPicRequest;
import com.fennemex.app.domain.receive.IndexExtendReceive;
import com.fennemex.app.domain.receive.IndexReceive;
import com.fennemex.app.domain.receive.PhoneAlbumTopReceive;
import com.fennemex.app.domain.receive.PhoneProductTopReceive;
import com.fennemex.app.domain.receive.StartCityReceive;
import com.fennemex.app.domain.receive.StartPicListReceive;
import com.fennemex.app.domain.receive.StartPicReceive;
import com.fennemex.app.domain.receive.VersionInfoReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.DBUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.CustomListView;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomeMenuButton;
import com.fennemex.app.view.HomePageGallery;
import com.fennemex.app.view.ProductGallery;
import com.fennemex.app.view.ViewUtil;
import com.fennemex.app.view.XScrollView;
import com.fennemex.service.WifiService;
import com.fennemex.service.XMPPService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick switch serves every view registered with setOnClickListener(this) in initView;
 * ids the switch does not list fall to the default case and do nothing.
 */
public class MainActivity extends BaseForGAActivity implements
		View.OnClickListener {
	/**
	 * Alias of the activity, used inside the anonymous listeners and callbacks; onDestroy sets it
	 * to null.
	 */
	private Context context = this;

	private ImageView titleMenu;

	private RelativeLayout dingZhiBtn, jiuDianBtn, qianZhengBtn, teHuiBtn;
	private ImageView jiuDianImage, teHuiImage;
	private TextView jiuDianText, teHuiText;
	private TextView weekendText1, weekendText2;

	public static final int REQUESTCODE_1 = 100;
	public static final int REQUESTCODE_2 = 101;

	/** 刷新的全局控件 **/
	private HomePageGallery mGallery;
	private FlowIndicator mMainViewDot;

	private Button startCityBtn;

	private String result;

	private String startCity;

	/**
	 * Parsed home payload shared by displayData and every item-click listener; it is filled either
	 * from the cached string in getMainDataFromDB or from the network in event, so each click
	 * handler checks it for null and checks its list for emptiness before indexing.
	 */
	private IndexReceive indexResult;

	private XScrollView swipeLayout;

	boolean isFirstScroll;

	/** 广告 */
	private List<PhoneAlbumTopReceive> listTopicsd = new ArrayList<PhoneAlbumTopReceive>();

	private ProgressBar weekendBgLoading;

	private LinearLayout travelLy, pushDailyLy, outerLy, hotSellLy,
			middleAlbumLy, ic_item_2;

	private LinearLayout searchIcon;

	private LocationClient mLocClient;
	private GalleryAdapter mGalleryAdapter;
	/**
	 * False on the first home request so no overlay appears at startup; loadMainPageItemData sets
	 * it true after each call, so later calls such as a city change show the "城市切换中..." overlay,
	 * while pull-to-refresh sets it back to false first.
	 */
	boolean changeCityFlag = false;
	private CustomGridView albumGridView, gv_main_item_special_travel;

	private TextView iv_mryj_count_tv;

	private ImageView weekendBg;
	private String currentGAPath;
	private ProductGallery whereGoGallery;

	/**
	 * Request code for MainMenuUI; its result is read in the REQUEST_CODE_MENU branch of
	 * onActivityResult, which also shows titleMenu again.
	 */
	private final static int REQUEST_CODE_MENU = 3;

	/**
	 * Filled by displayData from listExtend entries 2 and 3; while either is empty, its button's
	 * click does nothing.
	 */
	private String jiuDianUrl = "", teHuiUrl = "";

	private CustomListView outerList, hotSellList;

	/**
	 * Set by cityListDataResponse and read by the message-25 handler, which writes it to the city
	 * table; onDestroy clears it.
	 */
	private List<City> cityList;
	// 防止快速点击的标志
	private boolean processFlag = true;

	/**
	 * 在调用方法中，确定之后的回调
	 */
	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

		// Positive-button handler of the call dialog opened from the menu: ACTION_CALL dials the
		// fixed tel: URI directly with no dialer confirmation step, so this dialog is the user's
		// only confirmation; the call record is then written in the background.
		@Override
		public void onClick(DialogInterface arg0, int arg1) {

			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:4000000000"));
			startActivity(intent);
			// AddCallRecordLoader does its work off the main thread through this AsyncTask; the
			// dial intent has already been started, so a failed record does not affect the call.
			AddCallRecordData callData = new AddCallRecordData();
			callData.execute();

		}
	};

	/**
	 * Background task that records an outgoing call; any exception is printed and swallowed, and
	 * the result is always null.
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... arg0) {
			// 添加拨打电话的记录
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * 防止快速点击的线程
	 */
	private class TimeThread extends Thread {
		/**
		 * Sleeps 2000 ms on its own thread and then sets processFlag back to true; every guarded
		 * click calls setProcessFlag and starts one of these, so other guarded clicks are ignored
		 * during those two seconds.
		 */
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动刷新线程
	 * 
	 */
	private class TimeLoad extends Thread {
		/**
		 * Waits 2000 ms off the main thread, then uses runOnUiThread to hand the version check and
		 * the start-picture request back to the main thread, so only the wait runs in the
		 * background.
		 */
		@Override
		public void run() {
			try {
				sleep(2000);
				runOnUiThread(() -> {
					loadVersionData();
					loadMainPictureData();
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Callback for the home-page request sent by loadMainPageItemData.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		// The reply is a CommonReceiveDTO envelope: MC 1000 with non-empty content means success,
		// and the content is 3DES-CBC decoded into the IndexReceive JSON. On success that JSON is
		// saved for the next cold start and rendered through message 4; any other reply, or any
		// exception, shows the same "pull to refresh" toast.
		public void onProcessFinish(int mc, String result) {
			// onDestroy sets mHandler to null, so a reply that arrives after the activity is gone
			// is dropped here before it touches any view.
			if (mHandler == null) {
				return;
			}
			MainActivity.this.result = result;

			isFirstScroll = true;
			try {
				// The loading overlay and the pull-to-refresh spinner are closed before parsing,
				// so they stop on every path, including failed replies.
				ViewUtil.closeLoading(mthis);
				swipeLayout.stopRefresh();

				CommonReceiveDTO receive = JSON
						.parseObject(result, CommonReceiveDTO.class);

				// A null content also ends up in the catch below through the length call, so it
				// gets the same toast as a bad MC.
				if (receive != null && receive.getMC() == 1000
						&& receive.getContent().length() > 0) {
					String jsonSting = DESUtil.des3DecodeCBC(receive
							.getContent());

					LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonSting);
					indexResult = JSON.parseObject(jsonSting, IndexReceive.class);
					if (indexResult != null) {
						SharedPreferencesUtils spHome = new SharedPreferencesUtils(
								MainActivity.this, "startCity");
						// The decoded JSON, not the encrypted envelope, is stored under homeResult
						// in the "startCity" preferences; getMainDataFromDB parses exactly this
						// string on the next launch.
						spHome.putString("homeResult", jsonSting);
						mHandler.sendEmptyMessage(4);
					}
				} else {
					DialogUtil.toastForShort(MainActivity.this, "数据获取异常，下拉可再次刷新数据");
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i(context, e.toString());
				DialogUtil.toastForShort(MainActivity.this, "数据获取异常，下拉可再次刷新数据");
			}
		}
	};

	/**
	 * Click handler for the special-travel grid; type 2 makes setJumpTo label the "from" path with
	 * 特色旅游.
	 */
	AdapterView.OnItemClickListener specialTravelClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (indexResult != null
					&& indexResult.getPhoneAlbumBottom() != null
					&& indexResult.getPhoneAlbumBottom().size() > 0) {
				setJumpTo(indexResult.getPhoneAlbumBottom(), position, 2);
			}
		}
	};

	// 错误信息
	Handler errorHandler = new Handler() {

		// Expects msg.obj to be an Exception; CatchExceptionUtils turns it into an AlertDialog
		// that is kept in builder so onPause can dismiss it.
		@Override
		public void handleMessage(Message msg) {

			if (msg.obj != null) {
				builder = CatchExceptionUtils.catchExceptions(
						(Exception) msg.obj, MainActivity.this, dialog);
			}
		}
	};

	/**
	 * Main-thread dispatcher keyed by msg.what: 17 shows the init-failed dialog, 10 the update
	 * dialog, 1 swaps the top gallery list, 4 renders indexResult, 2 reports an exception and 25
	 * saves the city list; other codes are ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent when the city list came back empty; the progress dialog is closed first so the
			// error dialog is not hidden behind it.
			case 17:

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				UzaiProUtil.openExceptionBuilder(context,
						getString(R.string.prompt),
						getString(R.string.init_failed_string), 1);
				break;

			// Any exception thrown while building the update dialog is swallowed, so a malformed
			// version reply never crashes the home screen.
			case 10:
				try {

					showUpdataDialog();
				} catch (Exception e) {
				}

				break;

			// 完成顶部数据显示
			case 1:

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				// 更新广告列表
				if (msg.obj != null) {

					List<PhoneAlbumTopReceive> list = (List<PhoneAlbumTopReceive>) msg.obj;
					if (null != list && list.size() > 0) {
						listTopicsd.clear();
						listTopicsd.addAll(list);
						mMainViewDot.setCount(listTopicsd.size());
						mGalleryAdapter.notifyDataSetChanged();

					} else {
						listTopicsd.clear();
						mMainViewDot.setCount(0);
						mGalleryAdapter.notifyDataSetChanged();
					}
				}
				break;

			// 完成显示数据
			case 4:
				// displayData reads the shared indexResult, so the field must be assigned before
				// this message is sent.
				displayData();

				break;

			// 异常返回
			case 2:

				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				break;
			// Rebuilds the local city table from cityList, collects the UTF-8-converted names into
			// the application's cityDataList, and then opens the city picker. With an empty list
			// nothing at all happens, but cityListDataResponse only sends 25 for a non-empty list.
			case 25:
				if (dialog != null && dialog.isShowing()) {

					dialog.dismiss();
				}
				List<String> cityDataList = new ArrayList<String>();
				int size = cityList.size();
				if (size > 0) {
					CityDataDeal cityDb = new CityDataDeal(context);
					// The old rows are deleted first, so the table holds exactly this list and a
					// repeated load does not duplicate cities.
					cityDb.deleteAllData();
					for (int i = 0; i < size; i++) {
						City city = cityList.get(i);
						cityDataList.add(StringDealUtil.convertStrForUTF8(city
								.getCityName()));
						CityRecord record = new CityRecord();
						record.setNum(city.getID());
						record.setName(StringDealUtil.convertStrForUTF8(city
								.getCityName()));
						record.setModify_time(DateUtil.getCurrentDate());
						// Each row is stored as not selected, with creation and modification times
						// both set to now.
						record.setSelected(0);
						record.setCreate_time(DateUtil.getCurrentDate());
						cityDb.insertData(record);

					}
					cityDb.close();
					mBaseApplicate.cityDataList = cityDataList;
					initPopupWindow();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Turns a StartCityReceive into message 25 when its list has entries and into message 17 when
	 * the list is null or empty; a null result, or a null mHandler after onDestroy, is ignored,
	 * and load errors are not reported.
	 */
	ILoadDataResponse cityListDataResponse = new ILoadDataResponse() {

		@Override
		public void onLoadDataComplete(Object result) {
			if (result != null && mHandler != null) {
				StartCityReceive startCityResult = (StartCityReceive) result;
				cityList = startCityResult.getCityList();
				if (cityList != null && cityList.size() > 0) {
					mHandler.sendEmptyMessage(25);
				} else {
					mHandler.sendEmptyMessage(17);
				}
			}
		}

		@Override
		public void onLoadDataError(String obj) {

		}
	};

	/**
	 * Dialog returned by CatchExceptionUtils; onPause dismisses it and onDestroy drops the
	 * reference.
	 */
	private AlertDialog builder;

	/**
	 * Database handle taken from startPictureDao in initView; onDestroy closes it after closing
	 * the DAO.
	 */
	private SQLiteDatabase db;

	private StartPictureDao startPictureDao;

	private StartPicListReceive startPicResult;

	/**
	 * Callback for the start-picture request: it uses the same envelope check and 3DES decoding as
	 * the home reply, and on success replaces the startpic table with the new list. Failures are
	 * only logged, with no toast.
	 */
	IDataEvent<String> eventPic = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mc, String data) {
			CommonReceiveDTO reveive;
			// A null or blank reply is ignored and the stored start pictures stay as they were.
			if (data != null && data.trim().length() > 0) {
				try {

					reveive = JSON.parseObject(data, CommonReceiveDTO.class);

					if (reveive != null && reveive.getMC() == 1000
							&& reveive.getContent().length() > 0) {
						String jsonStr = DESUtil.des3DecodeCBC(reveive
								.getContent());
						LogUtil.i(this, "STARTPIC DATA>>>" + jsonStr);

						startPicResult = JSON.parseObject(jsonStr,
								StartPicListReceive.class);
						if (startPicResult != null) {
							insertStartPicData(startPicResult.getList());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.i(context, e.toString());
				}
			}
		}
	};

	/**
	 * Latest version reply, written by eventVersion and read by showUpdataDialog and onResume.
	 */
	private VersionInfoReceive versionInfoResult;

	/**
	 * Screen width taken in onCreate before initView, which sizes both navigation blocks from it.
	 */
	private int width;

	/**
	 * Update dialog kept so onPause can dismiss it.
	 */
	private AlertDialog versionDialog;

	/**
	 * Progress dialog closed by the message-17, -1 and -25 handlers and by onPause.
	 */
	private Dialog dialog;

	/**
	 * Unlike the home and start-picture replies, the version reply is parsed as plain JSON with no
	 * envelope or decoding; parse errors are swallowed, and a non-null result is handed to message
	 * 10.
	 */
	IDataEvent<String> eventVersion = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mc, String result) {
			if (!TextUtils.isEmpty(result) && mHandler != null) {
				try {
					versionInfoResult = JSON.parseObject(result,
							VersionInfoReceive.class);
					if (versionInfoResult != null) {
						mHandler.sendEmptyMessage(10);
					}
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * The order of steps matters: the layout and width come before initView, the views exist
	 * before cached data is queued for display, the cache is shown before the network refresh, and
	 * the version and start-picture requests are delayed two seconds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, getString(R.string.ga_main_splash),
				getString(R.string.ga_main_item_1));

		mBaseApplicate.context = this;

		// gaPtahString is read only after super.onCreate has received the two GA screen names;
		// currentGAPath becomes the prefix of every "from" extra this screen sends.
		currentGAPath = gaPtahString;

		setContentView(R.layout.main_layout);
		width = PhoneInfoUtil.getInstance().getDisplayWidth(this);

		// 初始化数据库
		DBUtil dbHelper = new DBUtil(context);
		dbHelper.openDatabases();
		dbHelper.closeDatabase();
		// Views must exist before getMainDataFromDB queues message 4, because displayData writes
		// into them.
		initView();

		// 跳转到广告页面
		gotoWebActivity();

		// 首先读取本地数据，后台异步取最新的数据更新到本地
		getMainDataFromDB();
		// This first call runs with changeCityFlag false, so the startup refresh shows no
		// city-switch overlay.
		loadMainPageItemData();

		// 开启定位服务
		location();

		TimeLoad load = new TimeLoad();
		load.start();

		// On first launch popupShow is 0: it is set to 1 and MainMenuUI opens once; titleMenu
		// stays hidden until that menu returns through REQUEST_CODE_MENU.
		SharedPreferencesUtils spHome = new SharedPreferencesUtils(
				MainActivity.this, "update_show");
		int popupShow = spHome.getInt("popupShow", 0);
		if (popupShow == 0) {
			spHome.putInt("popupShow", 1);
			Intent intent = new Intent(this, MainMenuUI.class);
			startActivityForResult(intent, REQUEST_CODE_MENU);
			titleMenu.setVisibility(View.GONE);
		}

		/** 开启计时的服务 **/
		Intent i = new Intent(this, CountTimeService.class);
		startService(i);
	}

	/**
	 * 开启定位服务
	 */
	public void location() {
		mLocClient = mBaseApplicate.mLocationClient;
		setLocationOption();
		mLocClient.start();
	}

	/**
	 * 设置定位属性
	 */
	private void setLocationOption() {
		// Configures high-accuracy GPS fixes in gcj02 coordinates with full address data, repeated
		// every 5000 ms once the client has started.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("gcj02"); // 设置坐标类型
		option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true);
		option.setAddrType("all"); // 返回的定位结果包含地址信息

		mLocClient.setLocOption(option);

	}

	@Override
	protected void onStart() {
		super.onStart();

		/**
		 * 百度推送集成
		 */
		PushManager.activityStarted(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (dialog != null) {
			dialog.dismiss();
		}
		if (null != versionDialog) {
			versionDialog.dismiss();
		}
		if (null != builder) {
			builder.dismiss();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		/**
		 * 百度推送集成
		 */
		PushManager.activityStoped(this);
	}

	private FirstImageRequest firstimage;

	@SuppressWarnings("deprecation")
	private void initView() {
		startPictureDao = new StartPictureDao(this);
		// The DAO's own database handle is kept so onDestroy can close it.
		db = startPictureDao.db;
		// 首页顶部搜索按钮
		searchIcon = (LinearLayout) findViewById(R.id.ll_search_layout);
		searchIcon.setOnClickListener(this);
		swipeLayout = (XScrollView) findViewById(R.id.scroll);

		swipeLayout.setXScrollViewListener(new XScrollView.IXScrollViewListener() {

			// Pull-to-refresh reloads both the home data and the start pictures; changeCityFlag is
			// reset first so a refresh never shows the city-switch overlay.
			public void onRefresh() {
				changeCityFlag = false;
				if (CheckNetworkPro()) {
					loadMainPageItemData();
					loadMainPictureData();
				}
			}

			public void onLoadMore() {
				DialogUtil.toastForShort(context, "onLoadMore");
			}
		});

		// 获取当前城市
		startCityBtn = (Button) findViewById(R.id.start_city);
		// Exposes the city button through the application object.
		mBaseApplicate.mStartCityBtn = startCityBtn;
		SharedPreferencesUtils sp = new SharedPreferencesUtils(context,
				"StartCity");
		// Falls back to 上海 when no start city has been saved yet.
		String startCityName = sp.getString("name", "上海");

		// The text is set before the TextWatcher below is attached, so the initial value does not
		// trigger a second load.
		startCityBtn.setText(startCityName);

		startCityBtn.setOnClickListener(this);

		/** 当startCity改变的时候触发事件 **/
		startCityBtn.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 改变城市
				loadMainPageItemData();
				loadMainPictureData();
			}

		});

		mMainViewDot = (FlowIndicator) findViewById(R.id.myView);

		mGallery = (HomePageGallery) findViewById(R.id.home_gallery);
		titleMenu = (ImageView) findViewById(R.id.main_banner_menu_img);
		titleMenu.setOnClickListener(this);
		// The adapter wraps listTopicsd itself, so in-place changes made by message 1 appear after
		// notifyDataSetChanged.
		mGalleryAdapter = new GalleryAdapter(context, listTopicsd);
		mGallery.setAdapter(mGalleryAdapter);
		mGallery.setHorizontalFadingEdgeEnabled(false);

		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				if (listTopicsd != null && listTopicsd.size() > 0) {
					// Gallery positions can run past the list length, so they wrap onto dots: with
					// 5 topics, position 12 selects dot 2.
					int viewPosition = position % listTopicsd.size();

					mMainViewDot.setSeletion(viewPosition);
				} else if (mMainViewDot != null) {
					mMainViewDot.setSeletion(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Tapping a top-gallery item wraps the position the same way, saves the topic's fields in
		// the "Topics" preferences and opens it through setJumpTo with type 0. It does nothing
		// when offline or when the list is empty.
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pos, long arg3) {

				if (!CheckNetworkPro()) {
					return;
				}
				PhoneAlbumTopReceive topics = null;
				if (listTopicsd.size() <= 0)
					return;

				GalleryAdapter adapter = (GalleryAdapter) adapterView
						.getAdapter();
				pos = pos % listTopicsd.size();
				topics = adapter.getItem(pos);

				if (topics != null) {
					SharedPreferences sp = getSharedPreferences("Topics",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("HotTree", topics.getHotTree());
					editor.putString("TopicsImgUrl",
							topics.getTopicsImgUrlHorizontal());
					editor.putString("TopicsName", topics.getTopicsName());
					editor.putLong("TopicsID", topics.getTopicsID());
					editor.putLong("ID", topics.getID());
					// commit writes the preferences synchronously, so they are stored before the
					// next screen opens.
					editor.commit();

					setJumpTo(listTopicsd, pos, 0);
					pos++;
				}
			}
		});

		// 电话打入

		ImageView telBtn = (ImageView) findViewById(R.id.iv_tel_btn);
		telBtn.setOnClickListener(this);
		pushDailyLy = (LinearLayout) findViewById(R.id.ic_item_5);
		outerLy = (LinearLayout) findViewById(R.id.ic_item_3);
		hotSellLy = (LinearLayout) findViewById(R.id.ic_item_4);
		middleAlbumLy = (LinearLayout) findViewById(R.id.ic_item_1);
		travelLy = (LinearLayout) findViewById(R.id.ic_item_6);

		// 热销和猜你喜欢标题
		RelativeLayout f_Title = (RelativeLayout) findViewById(R.id.home_product_title);
		f_Title.setOnClickListener(this);

		RelativeLayout s_Title = (RelativeLayout) findViewById(R.id.home_outer_title);
		s_Title.setOnClickListener(this);

		LinearLayout daohang_top = (LinearLayout) findViewById(R.id.daohang_top);
		ViewGroup.LayoutParams paras_top = daohang_top.getLayoutParams();
		// The navigation block is half as tall as the screen is wide; a 1080 px screen gives 540
		// px.
		paras_top.height = (int) (width / 2.0);
		paras_top.width = ViewGroup.LayoutParams.MATCH_PARENT;
		daohang_top.setLayoutParams(paras_top);

		LinearLayout daohang_bottom = (LinearLayout) findViewById(R.id.daohang_bottom);
		ViewGroup.LayoutParams paras_bottom = daohang_bottom.getLayoutParams();
		paras_bottom.height = (int) (width / 2.0);
		paras_bottom.width = ViewGroup.LayoutParams.MATCH_PARENT;
		daohang_bottom.setLayoutParams(paras_bottom);

		// 导航
		HomeMenuButton main_nav_menu_nanya = (HomeMenuButton) findViewById(R.id.main_nav_menu_nanya);
		main_nav_menu_nanya.setOnClickListener(this);

		HomeMenuButton main_nav_menu_youlun = (HomeMenuButton) findViewById(R.id.main_nav_menu_youlun);
		main_nav_menu_youlun.setOnClickListener(this);

		HomeMenuButton main_nav_menu_ozhou = (HomeMenuButton) findViewById(R.id.main_nav_menu_ozhou);
		main_nav_menu_ozhou.setOnClickListener(this);

		HomeMenuButton main_nav_menu_guonei = (HomeMenuButton) findViewById(R.id.main_nav_menu_guonei);
		main_nav_menu_guonei.setOnClickListener(this);

		HomeMenuButton main_nav_menu_dangdi = (HomeMenuButton) findViewById(R.id.main_nav_menu_dangdi);
		main_nav_menu_dangdi.setOnClickListener(this);

		HomeMenuButton main_nav_menu_rihan = (HomeMenuButton) findViewById(R.id.main_nav_menu_rihan);
		main_nav_menu_rihan.setOnClickListener(this);

		HomeMenuButton main_nav_menu_meizhou = (HomeMenuButton) findViewById(R.id.main_nav_menu_meizhou);
		main_nav_menu_meizhou.setOnClickListener(this);

		HomeMenuButton main_nav_menu_zdongfei = (HomeMenuButton) findViewById(R.id.main_nav_menu_zdongfei);
		main_nav_menu_zdongfei.setOnClickListener(this);

		HomeMenuButton main_nav_menu_goutai = (HomeMenuButton) findViewById(R.id.main_nav_menu_goutai);
		main_nav_menu_goutai.setOnClickListener(this);

		HomeMenuButton main_nav_menu_aozhou = (HomeMenuButton) findViewById(R.id.main_nav_menu_aozhou);
		main_nav_menu_aozhou.setOnClickListener(this);

		// 签证预约
		qianZhengBtn = (RelativeLayout) findViewById(R.id.qianZhengBtn);
		qianZhengBtn.setOnClickListener(this);

		// 国内定制
		dingZhiBtn = (RelativeLayout) findViewById(R.id.dingZhiBtn);
		dingZhiBtn.setOnClickListener(this);

		// 九点半文案
		jiuDianBtn = (RelativeLayout) findViewById(R.id.jiuDianBtn);
		jiuDianBtn.setOnClickListener(this);
		jiuDianImage = (ImageView) findViewById(R.id.jiuDianImage);
		jiuDianText = (TextView) findViewById(R.id.jiuDianText);

		// 特惠不断
		teHuiBtn = (RelativeLayout) findViewById(R.id.teHuiBtn);
		teHuiBtn.setOnClickListener(this);
		teHuiImage = (ImageView) findViewById(R.id.teHuiImage);
		teHuiText = (TextView) findViewById(R.id.teHuiText);

		// 推荐活动
		albumGridView = (CustomGridView) findViewById(R.id.home_album_gridview);

		// Middle-album items use setJumpTo type 3, whose "from" label is just the topic name.
		albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				if (indexResult != null
						&& indexResult.getPhoneAlbumMiddle() != null
						&& indexResult.getPhoneAlbumMiddle().size() > 0) {
					setJumpTo(indexResult.getPhoneAlbumMiddle(), pos, 3);
				}
			}

		});

		// 出境线路

		outerList = (CustomListView) findViewById(R.id.outer_listview);

		// Outbound-route rows use toProductDetail type 1; indexResult is read at click time, so
		// the rows always match the last rendered payload.
		outerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long arg3) {
				if (indexResult != null
						&& indexResult.getPhoneProductTop() != null
						&& indexResult.getPhoneProductTop().size() > 0) {
					toProductDetail(indexResult.getPhoneProductTop(), postion,
							1);
				}
			}
		});

		whereGoGallery = (ProductGallery) findViewById(R.id.mryj_gallery);
		iv_mryj_count_tv = ((TextView) findViewById(R.id.iv_mryj_count_tv));

		whereGoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (null != indexResult
						&& null != indexResult.getPhoneWhereGo()
						&& null != indexResult.getPhoneWhereGo().getProduct()
						&& indexResult.getPhoneWhereGo().getProduct().size() > 0) {
					// Shows a one-based counter: position 0 in a list of 8 reads "1/8".
					iv_mryj_count_tv.setText((position + 1) + "/"
							+ indexResult.getPhoneWhereGo().getProduct().size());
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 每日一句
		whereGoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Opens the daily item at the tapped position, passing its ID, name, description
				// (as Content) and product URL (as shareUrl); the processFlag guard blocks repeat
				// taps for two seconds.
				if (processFlag && CheckNetworkPro()) {

					if (indexResult != null
							&& indexResult.getPhoneWhereGo() != null
							&& indexResult.getPhoneWhereGo().getProduct() != null
							&& indexResult.getPhoneWhereGo().getProduct()
									.size() > 0) {
						setProcessFlag();
						// 跳转到每日一句
						Intent intent = new Intent();

						intent.setClass(context, PushDailyActivity.class);
						intent.putExtra("ID", indexResult.getPhoneWhereGo()
								.getProduct().get(position).getID());

						intent.putExtra("from", currentGAPath);
						intent.putExtra("Name", indexResult.getPhoneWhereGo()
								.getProduct().get(position).getName());
						intent.putExtra("Content", indexResult
								.getPhoneWhereGo().getProduct().get(position)
								.getDesc());
						intent.putExtra("shareUrl", indexResult
								.getPhoneWhereGo().getProduct().get(position)
								.getProductUrl());
						startActivity(intent);
						TimeThread t = new TimeThread();
						t.start();
					}
				}
			}
		});

		// 热销线路

		hotSellList = (CustomListView) findViewById(R.id.top_sell_listview);
		// Hot-sell rows use toProductDetail type 2.
		hotSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long arg3) {
				if (indexResult != null
						&& indexResult.getPhoneProductMiddle() != null
						&& indexResult.getPhoneProductMiddle().size() > 0) {
					toProductDetail(indexResult.getPhoneProductMiddle(),
							postion, 2);
				}
			}
		});

		// 特色旅游
		gv_main_item_special_travel = (CustomGridView) findViewById(R.id.gv_main_item_special_travel);

		gv_main_item_special_travel
				.setOnItemClickListener(specialTravelClickListener);

		// 周末去哪玩
		ic_item_2 = (LinearLayout) findViewById(R.id.ic_item_2);

		weekendBg = (ImageView) findViewById(R.id.weekendBg);
		weekendBg.setOnClickListener(this);

		weekendBgLoading = (ProgressBar) findViewById(R.id.weekendBgLoading);

		weekendText1 = (TextView) findViewById(R.id.weekendText1);

		weekendText2 = (TextView) findViewById(R.id.weekendText2);

	}

	/**
	 * A product with ClassID 3 or lower is labelled 跟团游 and any other is labelled 自助游; both open
	 * ProductDetailUI530 and differ only in that extra and the "from" suffix. type 1 marks the
	 * outbound list and type 2 the hot-sell list, and any other type adds no "from" extra. Nothing
	 * happens when offline.
	 */
	private void toProductDetail(List<PhoneProductTopReceive> lists,
			int position, int type) {
		if (CheckNetworkPro()) {
			if (lists.get(position).getClassID() <= 3) {
				Intent intent = new Intent(context, ProductDetailUI530.class);
				intent.putExtra("UzaiTravelClass", "跟团游");
				intent.putExtra("ProductID", lists.get(position).getID());

				switch (type) {
				case 1:
					intent.putExtra("from", currentGAPath + "->可能喜欢的线路->出境游_跟团游_产品页");
					break;
				case 2:
					intent.putExtra("from", currentGAPath + "->可能喜欢的线路->热销_跟团游_产品页");
					break;
				default:
					break;
				}
				mthis.startActivity(intent);
			} else {
				Intent intentWeb = new Intent(context, ProductDetailUI530.class);
				intentWeb.putExtra("UzaiTravelClass", "自助游");
				intentWeb.putExtra("ProductID", lists.get(position).getID());

				switch (type) {
				case 1:
					intentWeb
							.putExtra("from", currentGAPath
									+ "->可能喜欢的线路->出境游_自助游_产品页");
					break;
				case 2:
					intentWeb.putExtra("from", currentGAPath
							+ "->可能喜欢的线路->热销_自助游_产品页");
					break;
				default:
					break;
				}
				mthis.startActivity(intentWeb);
			}

		}
	}

	// 获取首页数据列表
	private void loadMainPageItemData() {
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			// The overlay appears only from the second call onward, because the flag is still
			// false on the first call and after each refresh.
			if (changeCityFlag) {
				ViewUtil.showLoading(mthis, "城市切换中...");
			}
			changeCityFlag = true;
			MainActivityRequest mainActivityRequest = new MainActivityRequest();
			CommonRequestField comm = CommReqFieldValuePackag
					.getCommReqField(mthis);

			mainActivityRequest.setClientSource(comm.getClientSource());
			mainActivityRequest.setPhoneID(comm.getPhoneID());
			mainActivityRequest.setPhoneType(comm.getPhoneType());
			mainActivityRequest.setPhoneVersion(comm.getPhoneVersion());
			mainActivityRequest.setStartCity(comm.getStartCity());

			// 计算屏幕宽度
			int bgwidth = PhoneInfoUtil.getInstance().getDisplayWidth(context);
			if ((PhoneInfoUtil.getInstance().getDisplayWidth(context)) >= 1080) {

				bgwidth = (int) (PhoneInfoUtil.getInstance().getDisplayWidth(
						context) * 0.6);
			} else if ((PhoneInfoUtil.getInstance().getDisplayWidth(context)) < 800) {
				bgwidth = PhoneInfoUtil.getInstance().getDisplayWidth(context);
			} else {
				bgwidth = (int) (PhoneInfoUtil.getInstance().getDisplayWidth(
						context) * 0.9);
			}

			mainActivityRequest.setWidth(bgwidth);
			String jsonStr = JSONHelper.toJSON(mainActivityRequest);
			try {

				// An encoding or sending failure is only printed; the page keeps whatever it
				// already shows.
				Plugin.getHttp(mthis)
						.getIndex(
								event,
								DESUtil.des3EncodeCBC(
										jsonStr.getBytes("UTF-8"), "YOUR_DES_KEY"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	// 初始化数据
	private void getMainDataFromDB() {
		// 获取本地数据
		SharedPreferencesUtils sp = new SharedPreferencesUtils(this,
				"startCity");
		String homeDataStr = sp.getString("homeResult", "");
		if (!TextUtils.isEmpty(homeDataStr)) {

			try {
				if (indexResult != null) {
					indexResult = null;
				}

				indexResult = JSON.parseObject(homeDataStr, IndexReceive.class);
				if (indexResult != null) {
					mHandler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				DialogUtil.toastForShort(this, "数据获取异常，请开启网络...");
			}

		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}
	}

	// 显示各个单独的数据值
	private void displayData() {
		if (indexResult != null) {

			if (null != indexResult.getPhoneAlbumTop()
					&& indexResult.getPhoneAlbumTop().size() > 0) {
				if (ApplicationValue.getInstance().mapTopicsList
						.get(startCityBtn.getText().toString()) != null
						&& ApplicationValue.getInstance().mapTopicsList.get(
								startCityBtn.getText().toString()).size() > 0) {
					LogUtil.i(this, "get from mapTopics!!!");
					List<PhoneAlbumTopReceive> tempTopic = new ArrayList<PhoneAlbumTopReceive>();

					tempTopic = ApplicationValue.getInstance().mapTopicsList
							.get(startCityBtn.getText().toString());
					// The gallery update goes through message 1, so the list swap and
					// notifyDataSetChanged run as a separate handler step.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = tempTopic;
					mHandler.sendMessage(msg);

				} else {
					List<PhoneAlbumTopReceive> tempTopic = indexResult
							.getPhoneAlbumTop();
					ApplicationValue.getInstance().mapTopicsList.put(
							startCityBtn.getText().toString(), tempTopic);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = tempTopic;
					mHandler.sendMessage(msg);

				}
			}

			if (indexResult.getPhoneAlbumMiddle() != null
					&& indexResult.getPhoneAlbumMiddle().size() > 0) {
				middleAlbumLy.setVisibility(View.VISIBLE);
				HomeAlbumActivityAdapter adapter = new HomeAlbumActivityAdapter(
						this, indexResult.getPhoneAlbumMiddle());
				albumGridView.setAdapter(adapter);
			} else {
				middleAlbumLy.setVisibility(View.GONE);
			}

			if (indexResult.getPhoneWhereGo() != null
					&& null != indexResult.getPhoneWhereGo().getProduct()
					&& indexResult.getPhoneWhereGo().getProduct().size() > 0) {
				pushDailyLy.setVisibility(View.VISIBLE);
				WhereGoAdapter adapter = new WhereGoAdapter(this, indexResult
						.getPhoneWhereGo().getProduct());
				whereGoGallery.setAdapter(adapter);
			} else {
				pushDailyLy.setVisibility(View.GONE);
			}

			if (indexResult.getPhoneAlbumBottom() != null
					&& indexResult.getPhoneAlbumBottom().size() > 0) {
				travelLy.setVisibility(View.VISIBLE);
				HomeTravelImgGridAdapter adapter = new HomeTravelImgGridAdapter(
						this, indexResult.getPhoneAlbumBottom());
				gv_main_item_special_travel.setAdapter(adapter);
			} else {
				travelLy.setVisibility(View.GONE);
			}

			// 周末去哪玩最下方的一张
			if (indexResult.getWeekendData() != null
					&& indexResult.getWeekendData().getImgUrl() != null
					&& indexResult.getWeekendData().getImgUrl().length() > 0) {
				ic_item_2.setVisibility(View.VISIBLE);
				if (indexResult.getWeekendData().getImgUrl() != null
						&& indexResult.getWeekendData().getImgUrl().length() > 0) {
					ProgressBar picLoading = weekendBgLoading;
					ImageView bg = weekendBg;

					ViewGroup.LayoutParams bgParas = bg.getLayoutParams();
					bgParas.width = (PhoneInfoUtil.getInstance()
							.getDisplayWidth(context));
					bgParas.height = (int) ((PhoneInfoUtil.getInstance()
							.getDisplayWidth(context)) / 3.5);
					bg.setLayoutParams(bgParas);

					bg.setScaleType(ImageView.ScaleType.CENTER_CROP);

					String img_url = indexResult.getWeekendData().getImgUrl();
					if (null != img_url) {
						try {
							new xUtilsImageLoader(context).display(bg, img_url,
									picLoading);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				if (indexResult.getWeekendData().getName() != null
						&& indexResult.getWeekendData().getName().length() > 0
						&& indexResult.getWeekendData().getName().split("/r").length == 2) {

					weekendText1.setText(indexResult.getWeekendData().getName()
							.split("/r")[0]);
					weekendText2.setText(indexResult.getWeekendData().getName()
							.split("/r")[1]);
				}

			} else {
				ic_item_2.setVisibility(View.GONE);
			}

			if (indexResult.getPhoneProductTop() != null
					&& indexResult.getPhoneProductTop().size() > 0) {
				outerLy.setVisibility(View.VISIBLE);
				ChujingListAdapter outerAdapter = new ChujingListAdapter(this,
						indexResult.getPhoneProductTop());
				outerList.setAdapter(outerAdapter);
			} else {
				outerLy.setVisibility(View.GONE);
			}

			if (indexResult.getPhoneProductMiddle() != null
					&& indexResult.getPhoneProductMiddle().size() > 0) {
				hotSellLy.setVisibility(View.VISIBLE);

				HotSellListAdapter hotSellAdapter = new HotSellListAdapter(
						this, indexResult.getPhoneProductMiddle());

				hotSellList.setAdapter(hotSellAdapter);

			} else {
				hotSellLy.setVisibility(View.GONE);
			}

			// 初始化扩展参数
			if (indexResult.getListExtend() != null
					&& indexResult.getListExtend().size() > 0) {
				for (int i = 0; i < indexResult.getListExtend().size(); i++) {
					IndexExtendReceive indexExtend = indexResult
							.getListExtend().get(i);

					switch (i) {
					case 2:
						// 九点半

						jiuDianUrl = indexExtend.getHtmlUrl();
						jiuDianText.setText(indexExtend.getName());

						String smallImageUrl = indexExtend.getImgUrl();
						if (smallImageUrl != null && smallImageUrl.length() > 0) {
							try {
								new xUtilsImageLoader(context).display(
										jiuDianImage, smallImageUrl, null);
							} catch (Throwable e) {
								LogUtil.e(context, e.toString());

							}
						}
						break;
					case 3:
						// 特惠不断
						teHuiUrl = indexExtend.getHtmlUrl();
						teHuiText.setText(indexExtend.getName());

						String bigImageUrl = indexExtend.getImgUrl();
						if (bigImageUrl != null && bigImageUrl.length() > 0) {
							try {
								new xUtilsImageLoader(context).display(
										teHuiImage, bigImageUrl, null);
							} catch (Throwable e) {
								LogUtil.e(context, e.toString());

							}
						}

						break;
					default:
						break;
					}
				}
			}
		} else {
			DialogUtil.toastForShort(context, "暂无数据！");
		}
	}

	/**
	 * Only RESULT_OK results are handled. Request 200 is the city picker: a city different from
	 * the saved one is stored, copied into the application with every 市 removed (上海市 → 上海), set on
	 * the button (which triggers the reload) and passed by ID to InitSys.changeCity. The menu
	 * request shows titleMenu again and acts on menuType.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 200) {
				String cityName = data.getExtras().getString("cityName");
				String originCityName = new SharedPreferencesUtils(context,
						"StartCity").getString("name", "上海");
				// The picked name is trimmed before comparing; the saved name is not.
				if (!cityName.trim().equals(originCityName)) {
					new SharedPreferencesUtils(context, "StartCity").putString(
							"name", cityName);

					mBaseApplicate.locaCityName = (cityName.contains("市") ? cityName
							.replace("市", "") : cityName);

					mBaseApplicate.locationCityName = mBaseApplicate.locaCityName;

					startCityBtn.setText(cityName);

					PhoneInfoUtil.getInstance().trackEventForGA(
							"城市切换" + "_" + cityName);

					CityDataDeal cityDb = new CityDataDeal(context);
					// The city ID comes back from the table as a string and is parsed to an int
					// for changeCity.
					int cityId = Integer.parseInt(cityDb.getCityID(cityName));
					new InitSys(mthis).changeCity(cityId, 0, 0);

					cityDb.close();

				}
			} else if (requestCode == REQUEST_CODE_MENU) {
				titleMenu.setVisibility(View.VISIBLE);
				try {

					// A missing menuType defaults to 0, which opens the city picker; a
					// NullPointerException in this branch, for example from null data, is
					// swallowed.
					int type = data.getIntExtra("menuType", 0);
					if (type == 0) {
						if (CheckNetworkPro()) {
							initPopupWindow();
						}
					} else if (type == 1) {
						PhoneInfoUtil.getInstance().trackEventForGA("首页_电话");
						DialogUtil.showBuilders(null, context,
								getString(R.string.prompt),
								getString(R.string.call_text_tip),
								getString(R.string.call),
								getString(R.string.cancel), onClickListener);
					} else if (type == 2) {
						// 到搜索页
						toSearchActivity();
					}

				} catch (NullPointerException e) {
				}
			}
		}
	}

	private void toSearchActivity() {
		if (CheckNetworkPro()) {
			Intent intentSearch = new Intent();
			intentSearch.setClass(this, SearchCityActivity.class);
			intentSearch.putExtra("from", currentGAPath);
			startActivity(intentSearch);
		}
	}

	/**
	 * A fresh Intent is made per click. Most cases follow one pattern: check processFlag and the
	 * network, clear the flag, start the screen and start a TimeThread that re-enables clicks
	 * after two seconds. The menu case skips the flag.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.main_banner_menu_img:
			intent = new Intent(this, MainMenuUI.class);
			startActivityForResult(intent, REQUEST_CODE_MENU);
			titleMenu.setVisibility(View.GONE);
			break;
		case R.id.home_outer_title:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();

				intent.setClass(this, ProductShowList520Activity.class);
				intent.putExtra("travelClassID", 1);
				intent.putExtra("searchContent", "");
				intent.putExtra("noSelect", true);
				intent.putExtra("from", currentGAPath + "->可能喜欢的线路");
				intent.putExtra("ga_to_flag", "出境游线路列表");

				startActivity(intent);

				// 需要防止快速切换的功能
				TimeThread t = new TimeThread();
				t.start();
			}
			break;
		case R.id.home_product_title:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				String localName;
				// The ranking page URL is chosen by whether the city name contains 上海 or 北京; for
				// any other city no ActivityUrl extra is put.
				if (TextUtils.isEmpty(mBaseApplicate.locaCityName)) {
					localName = "上海";
				} else {
					localName = mBaseApplicate.locaCityName;
				}

				intent.setClass(context, ActivityWebActivity.class);
				intent.putExtra("from", currentGAPath + "->可能喜欢的线路->热销排行线路列表");
				intent.putExtra("TopicsName", "热销排行榜");
				if (localName.contains("上海"))
					intent.putExtra("ActivityUrl", "http://m.travel-portal.example/zhuanji/14");
				else if (localName.contains("北京"))
					intent.putExtra("ActivityUrl", "http://m.travel-portal.example/zhuanji/15");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 亚洲
		case R.id.main_nav_menu_nanya:

			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9850);
				intent.putExtra("Title", "东·南亚");
				intent.putExtra("leftPosition", 3);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;
		// 邮轮
		case R.id.main_nav_menu_youlun:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, ProductShowList520Activity.class);
				intent.putExtra("travelClassID", 238);
				intent.putExtra("searchContent", "");
				intent.putExtra("noSelect", true);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "邮轮游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 日韩
		case R.id.main_nav_menu_rihan:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9870);
				intent.putExtra("Title", "日韩");
				intent.putExtra("leftPosition", 2);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 港澳台
		case R.id.main_nav_menu_goutai:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9866);
				intent.putExtra("Title", "港澳台");
				intent.putExtra("leftPosition", 1);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;
		// 海岛
		case R.id.main_nav_menu_dangdi:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();

				intent.setClass(this, ProductShowList520Activity.class);
				intent.putExtra("travelClassID", 9896);
				intent.putExtra("searchContent", "海岛");
				intent.putExtra("leftPosition", 0);
				intent.putExtra("rightPosition", 0);
				intent.putExtra("leftPositionName", "魅力海岛");
				intent.putExtra("rightPositionName", "全部");
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "海岛游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 欧洲
		case R.id.main_nav_menu_ozhou:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9838);
				intent.putExtra("Title", "欧洲");
				intent.putExtra("leftPosition", 4);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 美洲
		case R.id.main_nav_menu_meizhou:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9880);
				intent.putExtra("Title", "美洲");
				intent.putExtra("leftPosition", 5);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 中东非
		case R.id.main_nav_menu_zdongfei:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9887);
				intent.putExtra("Title", "中东非");
				intent.putExtra("leftPosition", 7);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;
		// 澳洲
		case R.id.main_nav_menu_aozhou:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 9877);
				intent.putExtra("Title", "澳洲");
				intent.putExtra("leftPosition", 6);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 国内
		case R.id.main_nav_menu_guonei:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, DaohangSecondLevelListUi.class);
				intent.putExtra("ParentNavLinkId", 2);
				intent.putExtra("Title", "国内");
				intent.putExtra("leftPosition", 0);
				intent.putExtra("from", currentGAPath);
				intent.putExtra("ga_to_flag", "出境游线路列表");
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}

			break;

		// 周末去哪玩
		case R.id.weekendBg:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(context, WeekendTripProductUi.class);
				intent.putExtra("from", currentGAPath);
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();

			}
			break;

		// 签证预约
		case R.id.qianZhengBtn:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, VisaSearchActivity.class);
				intent.putExtra("from", currentGAPath);
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 国内定制
		case R.id.dingZhiBtn:
			if (processFlag && CheckNetworkPro()) {
				setProcessFlag();
				intent.setClass(this, CustomTourActivity.class);
				intent.putExtra("from", currentGAPath);
				startActivity(intent);
				TimeThread t = new TimeThread();
				t.start();
			}
			break;

		// 九点半
		case R.id.jiuDianBtn:
			// The flag is cleared only when a URL exists, so tapping an empty 九点半 tile does not
			// block other buttons for two seconds.
			if (processFlag && CheckNetworkPro()) {
				if (jiuDianUrl != null && jiuDianUrl.length() > 0) {
					setProcessFlag();
					intent.setClass(context, ActivityWebActivity.class);
					intent.putExtra("from", currentGAPath + "_"
							+ jiuDianText.getText().toString().trim());
					intent.putExtra("TopicsName", jiuDianText.getText()
							.toString().trim());
					intent.putExtra("ActivityUrl", jiuDianUrl);
					startActivity(intent);
					TimeThread t = new TimeThread();
					t.start();
				}
			}
			break;

		// 特惠不断
		case R.id.teHuiBtn:
			if (processFlag && CheckNetworkPro()) {
				if (teHuiUrl != null && teHuiUrl.length() > 0) {
					setProcessFlag();
					intent.setClass(context, ActivityWebActivity.class);
					intent.putExtra("from", currentGAPath + "_"
							+ teHuiText.getText().toString().trim());
					intent.putExtra("TopicsName", teHuiText.getText()
							.toString().trim());
					intent.putExtra("ActivityUrl", teHuiUrl);
					startActivity(intent);
					TimeThread t = new TimeThread();
					t.start();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Same guarded navigation as the onClick cases, opening the product list with travelClassID 4
	 * and a ga_to_flag built as GA + "线路列表".
	 */
	private void setLocalTourClick(String GA) {
		if (processFlag && CheckNetworkPro()) {
			setProcessFlag();
			Intent intent = new Intent();
			intent.setClass(this, ProductShowList520Activity.class);
			intent.putExtra("travelClassID", 4);
			intent.putExtra("searchContent", "");
			intent.putExtra("noSelect", true);
			intent.putExtra("from", currentGAPath);
			intent.putExtra("ga_to_flag", GA + "线路列表");
			startActivity(intent);
			TimeThread t = new TimeThread();
			t.start();
		}
	}

	/**
	 * The item's own type picks the target: 1 or 2 open a web page with share extras, 3 opens
	 * product detail, and 4 opens a product search on the item's hot tree. The type parameter only
	 * picks the "from" label: 0 top gallery, 1 当季热卖, 2 特色旅游, 3 the middle album.
	 */
	private void setJumpTo(List<PhoneAlbumTopReceive> list, int pos, int type) {
		if (CheckNetworkPro()) {

			String localName;
			if (TextUtils.isEmpty(mBaseApplicate.locaCityName)) {
				localName = "上海";
			} else {
				localName = mBaseApplicate.locaCityName;
			}

			Intent intent = new Intent();
			String locationType="";
			
			
			// The suffix is set only for product items (type 3): travel class 15, 16 or 29 gives
			// "_自助游_产品页" and every other class gives "_跟团游_产品页".
			if(list.get(pos).getType()==3){
			
				
				if(list.get(pos).getUzaiTravelClassID()==15||list.get(pos).getUzaiTravelClassID()==16||
						list.get(pos).getUzaiTravelClassID()==29)
				{locationType="_自助游_产品页";
				}else{locationType="_跟团游_产品页";
				}
				
			}
			
			
			if (list.get(pos).getType() == 1
					|| list.get(pos).getType() == 2) {
				// 响应活动
				intent.setClass(context, ActivityWebActivity.class);
				intent.putExtra("ActivityUrl", list.get(pos).getActivityUrl());
				intent.putExtra("TopicsName", list.get(pos).getTopicsName());

				intent.putExtra("isShare", list.get(pos).getIsShare());
				intent.putExtra("shareImage", list.get(pos).getTopicsImgUrl());
				intent.putExtra("shareContent",
						list.get(pos).getShareContent());

			} else if (list.get(pos).getType() == 3) {
				int tempClass = list.get(pos).getUzaiTravelClassID();

				if (tempClass != 15
						&& tempClass != 16
						&& tempClass != 29) {
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra("UzaiTravelClass", "跟团游");
				} else {
					intent.setClass(context, ProductDetailUI530.class);
					intent.putExtra("UzaiTravelClass", "自助游");
				}
				// ProductID arrives as a string and is parsed to a long here.
				intent.putExtra("ProductID", Long.parseLong(list.get(pos)
						.getProductID()));

			} else if (list.get(pos).getType() == 4) {
				intent = new Intent(mthis, ProductShowList520Activity.class);
				intent.putExtra("travelClassID", 0);
				intent.putExtra("searchContent", list.get(pos).getHotTree());
				intent.putExtra("from", currentGAPath);
				if (type == 0) {
					// For example, city 上海, position 0 and topic X give "上海_专辑1_X"; the position
					// is shown one-based.
					intent.putExtra("ga_to_flag", localName + "_专辑" + (pos + 1)
							+ "_" + list.get(pos).getTopicsName());
				} else if (type == 1) {
					intent.putExtra("ga_to_flag", "当季热卖"+"->"
							+ list.get(pos).getTopicsName());
				} else if (type == 2) {
					intent.putExtra("ga_to_flag", "特色旅游"+"->"
							+ list.get(pos).getTopicsName());
				} else if (type == 3) {
					intent.putExtra("ga_to_flag", list.get(pos).getTopicsName());
				}

				startActivity(intent);

				overridePendingTransition(R.anim.my_scale_action,
						R.anim.my_alpha_action);
			}
			// For type-4 items the activity was already started above, so these "from" values
			// reach only the other item types.
			if (type == 0) {
				intent.putExtra("from", currentGAPath + "->" + localName + "_专辑"
						+ (pos + 1) + "_" + list.get(pos).getTopicsName()+locationType);
			} else if (type == 1) {
				intent.putExtra("from",
						currentGAPath + "->当季热卖->" + list.get(pos).getTopicsName()+locationType);
			} else if (type == 2) {
				intent.putExtra("from",
						currentGAPath + "->特色旅游->" + list.get(pos).getTopicsName()+locationType);
			} else if (type == 3) {
				intent.putExtra("from", currentGAPath + "->" + list.get(pos).getTopicsName()+locationType);
			}
			if (list.get(pos).getType() != 4) {
				startActivity(intent);

				overridePendingTransition(R.anim.my_scale_action,
						R.anim.my_alpha_action);
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		SharedPreferencesUtils sp = new SharedPreferencesUtils(context,
				"StartCity");
		String startCityName = sp.getString("name", "上海");
		if (!startCityBtn.getText().toString().trim().equals(startCityName)) {

			startCityBtn.setText(startCityName);

			CityDataDeal cityDb = new CityDataDeal(context);
			int cityId = Integer.parseInt(cityDb.getCityID(startCityName));
			InitSys initSys = new InitSys(mthis);
			initSys.changeCity(cityId, 0, 0);
			cityDb.close();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 版本需要更新
		if (versionInfoResult != null
				&& versionInfoResult.getLastVersionNO() != null
				&& versionInfoResult.getIsForceUpdate() != null
				&& versionInfoResult.getLastMainVersionNO() != null
				&& StringDealUtil.compareVersion(PhoneInfoUtil.getInstance()
						.getVersion(context), versionInfoResult
						.getLastVersionNO().trim())
				&& !"N".equals(versionInfoResult.getIsForceUpdate().trim()
						.toUpperCase())
				&& PhoneInfoUtil.getInstance().getVersion(context)
						.startsWith(versionInfoResult.getLastMainVersionNO().trim())) {
			mHandler.sendEmptyMessage(10);
		}
	}

	/**
	 * Opens StartCitySelectActivity with request code 200 rather than a popup; the chosen city
	 * comes back through onActivityResult.
	 */
	private void initPopupWindow() {
		Intent intent = new Intent(this, StartCitySelectActivity.class);
		intent.putExtra("from", currentGAPath);
		intent.putExtra("location", "left");
		startActivityForResult(intent, 200);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * For the push message action, the message is pretty-printed with an indent of 4 when it
	 * parses as JSON and shown as raw text otherwise, in a cancelable dialog; any other action is
	 * only logged.
	 */
	private void handleIntent(Intent intent) {
		String action = intent.getAction();

		if ("com.baiud.pushdemo.action.MESSAGE".equals(action)) {
			String message = intent.getStringExtra("message");
			String summary = "Receive message from server:\n\t";
			String contentStr = message;
			try {
				JSONObject content = new JSONObject(message);
				contentStr = content.toString(4);
			} catch (JSONException e) {
				LogUtil.d(context, "Parse message json exception.");
			}
			summary += contentStr;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(summary);
			builder.setCancelable(true);
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			LogUtil.i(context, "Activity normally start!");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (cityList != null) {
			cityList.clear();
			cityList = null;
		}

		mHandler.removeMessages(25);
		mHandler.removeMessages(17);
		mHandler.removeMessages(1);
		mHandler.removeMessages(32);
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		context = null;
		dialog = null;
		builder = null;
		startCityBtn = null;

		mGallery.destroy();
		mGallery = null;
		if (listTopicsd != null) {
			listTopicsd.clear();
			listTopicsd = null;
		}
		mGalleryAdapter = null;

		startPictureDao.close();
		db.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Either WiFi or any other active network counts as online; otherwise a toast is shown and
	 * false is returned.
	 */
	private boolean CheckNetworkPro() {
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			return true;
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
			return false;
		}
	}

	/**
	 * 请在每个产品页进入的时候设置成false 并使用线程延时标签防止快速点击
	 */
	private synchronized void setProcessFlag() {
		processFlag = false;
	}

	// 首页启动页面切换
	private void loadMainPictureData() {
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			StartPicRequest mainActivityRequest = new StartPicRequest();
			CommonRequestField comm = CommReqFieldValuePackag
					.getCommReqField(mthis);

			mainActivityRequest.setClientSource(comm.getClientSource());
			mainActivityRequest.setPhoneID(comm.getPhoneID());
			mainActivityRequest.setPhoneType(comm.getPhoneType());
			mainActivityRequest.setPhoneVersion(comm.getPhoneVersion());
			mainActivityRequest.setStartCity(comm.getStartCity());
			int bgwidth = PhoneInfoUtil.getInstance().getDisplayWidth(context);
			mainActivityRequest.setParameter(bgwidth + "");
			String jsonStr = JSONHelper.toJSON(mainActivityRequest);
			try {

				Plugin.getHttp(mthis).getStartPic(
						eventPic,
						DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),
								"YOUR_DES_KEY"));
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i(context, e.toString());

			}
		}
	}

	/**
	 * The whole startpic table is emptied before inserting, so it always mirrors the last
	 * successful list; an empty list leaves it empty.
	 */
	private void insertStartPicData(List<StartPicReceive> listStartPic) {

		// 先将数据库中的数据删除
		startPictureDao.delete("startpic", null, null);

		if (listStartPic.size() > 0) {
			for (int i = 0; i < listStartPic.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("url", listStartPic.get(i).getUrl());
				values.put("iszoom", listStartPic.get(i).getIszoom());
				values.put("htmlURL", listStartPic.get(i).getHtmlURL());
				values.put("startTime", listStartPic.get(i).getStartTime());
				values.put("endTime", listStartPic.get(i).getEndTime());
				startPictureDao.insert("startpic", values);
				values.clear();
			}
		}
	}

	/**
	 * When Const.HTMURL is non-empty, that page opens over the home screen as soon as it is
	 * created.
	 */
	private void gotoWebActivity() {
		if (Const.HTMURL != null && Const.HTMURL.length() > 0) {
			Intent intent = new Intent(context, ActivityWebActivity.class);

			intent.putExtra("from", currentGAPath + "_启动页面");
			intent.putExtra("TopicsName", "");
			intent.putExtra("ActivityUrl", Const.HTMURL);
			startActivity(intent);

		}
	}

	/**
	 * The common fields are passed as separate arguments to versionInfo; the reply goes to
	 * eventVersion. Nothing is sent when offline.
	 */
	private void loadVersionData() {

		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			CommonRequestField jsonobj = new CommonRequestField();
			CommonRequestField comm = CommReqFieldValuePackag
					.getCommReqField(mthis);

			jsonobj.setPhoneVersion(comm.getPhoneVersion());
			jsonobj.setClientSource(comm.getClientSource());
			jsonobj.setPhoneType(comm.getPhoneType());
			jsonobj.setStartCity(comm.getStartCity());
			jsonobj.setPhoneID(comm.getPhoneID());
			try {

				Plugin.getHttp(mthis).versionInfo(
						eventVersion,
						comm.getPhoneVersion(),
						comm.getClientSource(),
						comm.getPhoneType(),
						comm.getStartCity(),
						comm.getPhoneID()
						);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i(context, e.toString());

			}
		}
	}

	/**
	 * The dialog appears only when the reply has every needed field and compareVersion reports a
	 * newer release, and it cannot be cancelled. The update is optional only when the force flag
	 * is N and the installed version starts with the main version; for example flag "n" with
	 * installed 5.3.1 and main 5.3 is optional, while flag "Y" is not.
	 */
	private void showUpdataDialog() {
		if (versionInfoResult != null
				&& versionInfoResult.getLastVersionNO() != null
				&& versionInfoResult.getIsForceUpdate() != null
				&& versionInfoResult.getLastMainVersionNO() != null
				&& versionInfoResult.getDownLoadUrl() != null
				&& StringDealUtil.compareVersion(PhoneInfoUtil.getInstance()
						.getVersion(context), versionInfoResult
						.getLastVersionNO().trim())) {

			AlertDialog.Builder builer = new AlertDialog.Builder(this);
			builer.setIcon(android.R.drawable.ic_menu_info_details);
			builer.setTitle(getString(R.string.version_upgrade_title));
			builer.setCancelable(false);

			if (versionInfoResult != null
					&& versionInfoResult.getLastVersionUpdateLog() != null
					&& versionInfoResult.getLastVersionUpdateLog().length() > 0) {
				builer.setMessage(versionInfoResult.getLastVersionUpdateLog());
			} else {
				builer.setMessage(getString(R.string.version_upgrade_msg));
			}

			builer.setPositiveButton(
					getString(R.string.btn_version_upgrade_text),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LogUtil.i(this, "下载apk,更新");
							String path = null;

							try {
								path = StringDealUtil
										.urlEncode(versionInfoResult
												.getDownLoadUrl().trim());
								Intent updateIntent = new Intent(context,
										AppUpgradeService.class);
								updateIntent.putExtra("downloadUrl", path);
								startService(updateIntent);
								// For an optional update the empty branch lets the app keep
								// running while the download proceeds; for a forced one the XMPP
								// service is stopped and the app exits, either through the
								// WifiService recovery path with its flags and EXIT_APP broadcast
								// when logged in, or through ApplicationValue.exit.
								if ("N".equals(versionInfoResult
										.getIsForceUpdate().trim()
										.toUpperCase())
										&& PhoneInfoUtil
												.getInstance()
												.getVersion(context)
												.startsWith(
														versionInfoResult
																.getLastMainVersionNO().trim())) {
								} else {
									context.stopService(new Intent(context,
											XMPPService.class));
									if (WifiService.login) {
										DialogUtil
												.buildDialogRecover((Activity) context);
										WifiService.logining = true;
										WifiService.logoutFlag = true;
										WifiService.isBreakOff = "0";
										Intent intent = new Intent(
												WifiService.EXIT_APP);
										context.sendBroadcast(intent);
									} else {
										ApplicationValue.getInstance().exit();
									}
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}

						}
					});
			// 当versionUpgrade=N,并且app的版本属于当前主版本，则不需要“强制更新”
			if ("N".equals(versionInfoResult.getIsForceUpdate().trim()
					.toUpperCase())
					&& PhoneInfoUtil
							.getInstance()
							.getVersion(context)
							.startsWith(
									versionInfoResult.getLastMainVersionNO().trim())) {
				// Only an optional update gets the "later" button, whose listener does nothing;
				// without it the non-cancelable dialog can only be left by upgrading.
				builer.setNegativeButton(getString(R.string.version_upgrade_later),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
			}
			versionDialog = builer.create();
			versionDialog.show();
		}
	}
}
