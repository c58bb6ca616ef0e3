/*
 * Lets the user pick a departure city from a sectioned, letter-indexed list backed by a local
 * SQLite table, or by typing a name into an auto-complete box. On creation, init reads the cached
 * table rows; if there are none, getData posts an encrypted request and eventData decrypts the
 * reply, rewrites the cached rows and feeds the hot and all-city lists into the merged list.
 * sortData then groups entries by fristName into sections, adds header rows, orders the sections,
 * computes where each section starts, and posts message 0 so handler binds the adapter. A city
 * picked from the search drop-down is stored in a three-slot history in the same table and
 * returned to the caller through setResult. The list and map fields are shared state that sortData
 * only appends to, so onCreate and the reload button clear them before rebuilding.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.CitysAdapter;
import com.fennemex.app.adapter.SearchStartCityAdapter;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.domain.CityRecord;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.StartCityOrderDTO;
import com.fennemex.app.domain.demand.StartCityDemand;
import com.fennemex.app.domain.receive.StartCityDao;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.MyLetterListView;
import com.fennemex.app.view.PinnedHeaderListView;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*****************************************************************************
 * 出发地选择
 ****************************************************************************/
public class StartCitySelectActivity extends BaseForGAActivity implements
		View.OnClickListener {
	private Context mContext = this;
	private String TAG = "StartCitySelectActivity";

	private PinnedHeaderListView mDisPlay; // 城市列表view
	private CitysAdapter mAdapter;
	private ImageView clearButton;

	/**
	 * Flat list of every city entry in input order: cached rows, or hot then all cities from the
	 * server, followed by the current city and history entries that sortData appends.
	 */
	private List<StartCityOrderDTO> mCitysResults = new ArrayList<StartCityOrderDTO>();
	/**
	 * Adapter rows appended while mCitysResults is walked: a header row when a section key is
	 * first seen (none for "当前"), then each entry itself.
	 */
	private List<StartCityOrderDTO> mCitysResults2 = new ArrayList<StartCityOrderDTO>();
	/**
	 * Maps each section key to its rows, with the header row first where one exists.
	 */
	private Map<String, List<StartCityOrderDTO>> mCitysMap = new HashMap<String, List<StartCityOrderDTO>>();
	/**
	 * Maps each section key to the adapter position where that section starts; the letter bar uses
	 * it to jump.
	 */
	private Map<String, Integer> mCitysIndexer = new HashMap<String, Integer>();
	/**
	 * Distinct section keys, sorted by sortData's comparator.
	 */
	private List<String> mCitysSections = new ArrayList<String>();
	/**
	 * Section start positions, parallel to the sorted mCitysSections.
	 */
	private List<Integer> mCitysPositions = new ArrayList<Integer>();
	private MyLetterListView mMyLetterListView;
	// 搜索
	private AutoCompleteTextView searchEditText;
	/**
	 * Handle taken from startCityDao. saveStartCityData uses it for one transaction, and the
	 * search adapter also receives it; onDestroy closes it.
	 */
	private SQLiteDatabase db;
	private StartCityDao startCityDao;
	private List<StartCityOrderDTO> historyCitysList = new ArrayList<StartCityOrderDTO>();// 历史
	private List<StartCityOrderDTO> hotCitysList = new ArrayList<StartCityOrderDTO>();// 热门
	private List<StartCityOrderDTO> startCitysList = new ArrayList<StartCityOrderDTO>();// 城市列表
	/**
	 * Backing list handed to the search adapter, together with db.
	 */
	private List<StartCityOrderDTO> searResultList = new ArrayList<StartCityOrderDTO>();// 起始城市查询结果
	/**
	 * Synthetic entry for the current city, built in sortData with ID 0 and section "当前".
	 */
	private StartCityOrderDTO nowCity;// 当前城市
	private RelativeLayout cityListLayout;// 城市信息显示控件
	private RelativeLayout layout_no_data;// 加载失败
	private RelativeLayout layout_null_data;// 没有数据
	private ImageView img_reload_data;

	/**
	 * Holds the dialog returned by CatchExceptionUtils when an error message is handled.
	 */
	private AlertDialog builder;
	/**
	 * Loading dialog built on message 3 and dismissed by cancelDialog.
	 */
	private Dialog dialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the caller's "from" extra and the screen title to the base activity's onCreate.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
				"选择出发城市");

		setContentView(R.layout.start_city_select);
		// sortData only appends to these structures, so they start empty before the first build.
		mCitysResults.clear();
		mCitysResults2.clear();
		mCitysMap.clear();
		mCitysSections.clear();
		mCitysPositions.clear();
		mCitysIndexer.clear();

		// Views must be bound before init, because sortData uses searchEditText and
		// mMyLetterListView, and message 0 binds mDisPlay.
		findViewById();

		init();

	}

	private void findViewById() {
		// The DAO's database handle is kept so saveStartCityData can wrap its writes in one
		// transaction and onDestroy can close both.
		startCityDao = new StartCityDao(this);
		db = startCityDao.db;
		((Button) findViewById(R.id.left_back_btn)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_search)).setVisibility(View.INVISIBLE);

		((LinearLayout) findViewById(R.id.ll_serach_bar_layout))
				.setVisibility(View.GONE);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.select_city_title));
		title.setVisibility(View.VISIBLE);
		searchEditText = (AutoCompleteTextView) findViewById(R.id.sc_search_text);
		searchEditText.setOnClickListener(this);
		// Makes the suggestion drop-down as wide as the screen.
		searchEditText.setDropDownWidth(UzaiProUtil
				.initScreenWidth((Activity) mContext));
		searchEditText
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// By this point the box holds the chosen suggestion's text, and that exact
						// name is looked up in the city table.
						String searchString = searchEditText.getText()
								.toString();
						cityToHandle("start_city_table", searchString);
					}

				});
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the clear icon on the first typed character; afterTextChanged hides it
				// again when the box becomes empty, including after the clear icon empties it.
				if (s.length() > 0 && clearButton.getVisibility() == View.GONE) {
					clearButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					clearButton.setVisibility(View.GONE);
				}
			}
		});

		// The watcher only reads clearButton on later edits, so it is assigned before the watcher
		// is first used.
		clearButton = (ImageView) findViewById(R.id.sc_search_clear);
		clearButton.setOnClickListener(this);
		mDisPlay = (PinnedHeaderListView) findViewById(R.id.citys_display);
		mMyLetterListView = (MyLetterListView) findViewById(R.id.citys_myletterlistview);
		mMyLetterListView
				.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// Letters with no section are ignored; otherwise the list scrolls to that
						// section's first row, and the keyboard is hidden.
						if (mCitysIndexer.get(s) != null)
							mDisPlay.setSelection(mCitysIndexer.get(s));
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), 0);
					}
				});
		cityListLayout = (RelativeLayout) findViewById(R.id.cityListLayout);
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);

		// Reload hides both error layouts, clears every derived structure and tells any existing
		// adapter so it drops stale rows, then runs init again.
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				cityListLayout.setVisibility(View.VISIBLE);
				mCitysResults.clear();
				mCitysResults2.clear();
				mCitysMap.clear();
				mCitysSections.clear();
				mCitysPositions.clear();
				mCitysIndexer.clear();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				init();
			}
		});
	}

	/*****************************************************************************
	 * Description：城市信息处理方法
	 */
	private void cityToHandle(String tableName, String searchString) {
		// A missing row or the placeholder name "nodata" shows a toast and keeps the screen open.
		// Otherwise the city is added to history, and its name and id are returned with RESULT_OK.
		StartCityOrderDTO result = selectTable(tableName, searchString);
		if (result == null || result.getCityName().equals("nodata")) {
			DialogUtil.toastForShort(mContext, "该地区暂未设置出发城市！");
		} else {
			insertHistory(result);
			Intent it = new Intent();
			it.putExtra("cityName", result.getCityName());
			it.putExtra("cityId", result.getID());
			setResult(RESULT_OK, it);
			this.finish();
		}
	}

	/**
	 * 数据初始化
	 */
	public void init() {
		// Cached rows include history, hot and regular cities, because they share one table and
		// differ only by fristName. An empty cache triggers the network load; otherwise the rows
		// are regrouped directly.
		mCitysResults = selectCityAll("start_city_table");
		if (mCitysResults == null || mCitysResults.size() == 0) {
			getData();
		} else {
			sortData();
		}
	}

	/*******************************************************************************
	 * Description：获取
	 * 
	 * @param tableName
	 *            表名
	 * @return 列表数据
	 */
	private List<StartCityOrderDTO> selectCityAll(String tableName) {
		// No selection, so every row is returned. Sorting by idSite descending puts history slots
		// 3, 2, 1 before the server rows, which are stored with idSite -1.
		List<StartCityOrderDTO> result = startCityDao.queryList(
				StartCityOrderDTO.class, tableName, new String[] { "id",
						"cityName", "fristName", "isHot" }, null, null,
				"idSite desc", null, null);
		return result;

	}

	/**
	 * Description :插入表中数据
	 * 
	 * @param result
	 *            传入数据
	 */
	private void insertHistory(StartCityOrderDTO result) {
		// History rows are the ones whose fristName is "历史".
		List<StartCityOrderDTO> resultList = startCityDao.queryList(
				StartCityOrderDTO.class, "start_city_table", new String[] {
						"id", "cityName", "fristName", "isHot" },
				"fristName = ?", new String[] { "历史" }, "idSite desc", null,
				null);
		// Matching is by city name, so choosing a city already in history leaves the table
		// unchanged.
		boolean flag = false;
		for (StartCityOrderDTO startCityOrderDTO : resultList) {
			if (result.getCityName().equals(startCityOrderDTO.getCityName())) {
				flag = true;
			}
		}

		if (!flag) {
			// While fewer than three history rows exist, the new one takes the next slot, size +
			// 1. For example, two existing rows give the new row idSite 3.
			if (resultList.size() < 3) {
				ContentValues values = new ContentValues();
				values.put("id", result.getID());
				values.put("cityName", result.getCityName());
				values.put("fristName", "历史");
				values.put("isHot", result.getIsHot());
				values.put("idSite", resultList.size() + 1);
				startCityDao.insert("start_city_table", values);
				values.clear();
			} else {
				// With three rows, slot 1 (the oldest) is deleted, 2 becomes 1, 3 becomes 2, and
				// the new city takes slot 3. For example, A(1), B(2), C(3) plus D gives B(1),
				// C(2), D(3). The delete must come first so the renumbered slots stay unique.
				startCityDao.delete("start_city_table", "idSite = ?",
						new String[] { "1" });
				ContentValues values = new ContentValues();
				values.put("idSite", 1);
				startCityDao.update("start_city_table", values, "idSite = ?",
						new String[] { "2" });
				values.clear();
				ContentValues values1 = new ContentValues();
				values1.put("idSite", 2);
				startCityDao.update("start_city_table", values1, "idSite = ?",
						new String[] { "3" });
				values1.clear();

				ContentValues values2 = new ContentValues();
				values2.put("id", result.getID());
				values2.put("cityName", result.getCityName());
				values2.put("fristName", "历史");
				values2.put("isHot", result.getIsHot());
				values2.put("idSite", 3);
				startCityDao.insert("start_city_table", values2);
				values2.clear();
			}

		}

	}

	/**
	 * 获取城市信息列表
	 */
	private void getData() {
		// Message 3 builds the loading dialog through handler.
		handler.sendEmptyMessage(3);
		// 上传资料
		final CommonRequestField reqField = CommReqFieldValuePackag
				.getCommReqField(mthis);
		// The common request fields are serialized to JSON, and their UTF-8 bytes are encrypted
		// with des3EncodeCBC before sending; the reply arrives in eventData.
		String jsonStr = JSONHelper.toJSON(reqField);

		// msg is used only if sending throws: message 1 reports the error without changing which
		// layout is shown.
		final Message msg = new Message();
		try {
			Plugin.getHttp(mthis).getStartCityList(
					eventData,
					DESUtil.des3EncodeCBC(
							jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));

		} catch (Exception ex) {
			cancelDialog();
			msg.obj = ex;
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 保存城市信息到Sqlite数据库
	 * 
	 * @title: saveCityData
	 * @return: void
	 */
	private void saveCityData(List<StartCityOrderDTO> cityList) {
		// Mirrors the server city list into CityDataDeal's store: one record per city, with
		// converted name, selected 0, and both timestamps set to now.
		List<String> cityDataList = new ArrayList<String>();
		StartCityOrderDTO startikiCityDTO = null;
		int size = cityList.size();
		CityDataDeal cityDataDeal = new CityDataDeal(this);
		// Existing records are removed first, so the store holds only this reply's cities.
		cityDataDeal.deleteAllData();
		for (int i = 0; i < size; i++) {
			startikiCityDTO = cityList.get(i);
			cityDataList.add(StringDealUtil
					.convertStrForUTF8(startikiCityDTO.getCityName()));
			// 添加到Sqlite数据库中
			CityRecord cityRecord = new CityRecord();
			cityRecord.setNum(startikiCityDTO.getID());
			cityRecord.setName(StringDealUtil
					.convertStrForUTF8(startikiCityDTO.getCityName()));
			cityRecord.setModify_time(DateUtil.getCurrentDate());
			cityRecord.setSelected(0);
			cityRecord.setCreate_time(DateUtil.getCurrentDate());
			cityDataDeal.insertData(cityRecord);
		}
		cityDataDeal.close();

	}

	IDataEvent<String> eventData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String jsonString) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + jsonString);
			if (!TextUtils.isEmpty(jsonString)) {
				try {
					CommonReceiveDTO commonReceiveDTO = JSON.parseObject(jsonString,
							CommonReceiveDTO.class);
					// Only MC 1000 with non-empty content counts as success. The content is
					// decrypted, then parsed into hot and all-city lists.
					if (commonReceiveDTO.getMC() == 1000
							&& commonReceiveDTO.getContent().length() > 0) {
						String decodedText = DESUtil.des3DecodeCBC(commonReceiveDTO
								.getContent());// 解密
						StartCityDemand startCityDemand = JSON.parseObject(decodedText,
								StartCityDemand.class);
						if (startCityDemand != null) {
							hotCitysList = startCityDemand.getGetHotCity();
							startCitysList = startCityDemand.getGetAllCity();

							// 保存
							saveStartCityData(startCitysList, hotCitysList);
							saveCityData(startCitysList);

							for (StartCityOrderDTO startCityOrderDTO : hotCitysList) {
								startCityOrderDTO.setFristName("热门");
							}
							// Appends to mCitysResults, which init just assigned from the empty
							// cache query, then builds the sections.
							getCitysDatas();

							cancelDialog();
						} else {
							// A reply that parses to null shows layout_null_data; a non-success
							// code shows layout_no_data instead.
							cancelDialog();
							layout_no_data.setVisibility(View.GONE);
							layout_null_data.setVisibility(View.VISIBLE);
							cityListLayout.setVisibility(View.GONE);
						}
					} else {
						cancelDialog();
						layout_no_data.setVisibility(View.VISIBLE);
						layout_null_data.setVisibility(View.GONE);
						cityListLayout.setVisibility(View.GONE);
					}
				} catch (JSONException ex) {
					// Decrypt, parse or save failures, including the RuntimeException from
					// saveStartCityData, go to message 2, which reports the error and shows
					// layout_no_data.
					Message msg = new Message();
					msg.obj = ex;
					msg.what = 2;
					handler.sendMessage(msg);
				} catch (Exception ex) {
					Message msg = new Message();
					msg.obj = ex;
					msg.what = 2;
					handler.sendMessage(msg);
				}
			} else {
				// An empty reply is treated like a failed load.
				cancelDialog();

				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				cityListLayout.setVisibility(View.GONE);
			}
		}

	};
	/**
	 * Created on the main thread with the no-argument constructor, so messages are handled on that
	 * thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// A fresh adapter is built over the five shared structures after each sortData. It
				// also serves as the scroll listener.
				mAdapter = new CitysAdapter(mContext, mCitysResults2,
						mCitysMap, mCitysIndexer, mCitysSections, mCitysPositions);
				mDisPlay.setAdapter(mAdapter);
				mDisPlay.setOnScrollListener(mAdapter);
				mDisPlay.setPinnedHeaderView(null);
				break;
			// Case 1 reports an error only; case 2 also switches to the load-failed layout.
			case 1:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, mContext, dialog);
				}
				break;
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, mContext, dialog);
				}
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				cityListLayout.setVisibility(View.GONE);
				break;
			// Case 3 shows the loading dialog that cancelDialog later dismisses.
			case 3:
				dialog = DialogUtil.buildDialogRecover(StartCitySelectActivity.this);
				break;
			}
		}
	};

	/**
	 * 获取列表信息
	 */
	private void getCitysDatas() {
		// Hot cities are appended before the full list, and this order decides the row order
		// inside mCitysResults2.
		if (hotCitysList != null && hotCitysList.size() > 0) {
			for (int i = 0; i < hotCitysList.size(); i++) {
				mCitysResults.add(hotCitysList.get(i));
			}
		}

		if (startCitysList != null && startCitysList.size() > 0) {
			for (int i = 0; i < startCitysList.size(); i++) {
				mCitysResults.add(startCitysList.get(i));
			}
		}
		sortData();
	}

	/**
	 * 将数据保存到数据库
	 * 
	 * @title: saveStartCityData
	 * @return: void
	 */
	protected void saveStartCityData(List<StartCityOrderDTO> cityList,
			List<StartCityOrderDTO> cityHotList) {
		// All writes share one transaction. Every row except history is deleted, so the user's
		// history survives a refresh. Regular cities keep their own fristName and hot cities get
		// "热门". Both use idSite -1 so they sort after the history slots.
		db.beginTransaction();
		try {
			startCityDao.delete("start_city_table", "fristName <> ?",
					new String[] { "历史" });

			for (int i = 0; i < cityList.size(); i++) {
				StartCityOrderDTO CityInfo = cityList.get(i);
				ContentValues values = new ContentValues();
				values.put("id", CityInfo.getID());
				values.put("cityName", CityInfo.getCityName());
				values.put("fristName", CityInfo.getFristName());
				values.put("isHot", CityInfo.getIsHot());
				values.put("idSite", -1);
				startCityDao.insert("start_city_table", values);
				values.clear();
			}

			if (cityHotList.size() > 0) {
				for (int i = 0; i < cityHotList.size(); i++) {
					StartCityOrderDTO CityInfo = cityHotList.get(i);
					ContentValues values = new ContentValues();
					values.put("id", CityInfo.getID());
					values.put("cityName", CityInfo.getCityName());
					values.put("fristName", "热门");
					values.put("isHot", CityInfo.getIsHot());
					values.put("idSite", -1);
					startCityDao.insert("start_city_table", values);
					values.clear();
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// setTransactionSuccessful was not reached, so endTransaction in finally rolls back
			// every insert and delete, and the exception reaches eventData's catch.
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 排列
	 */
	private void sortData() {

		// The search adapter is rebound on each sortData, with access to db for matching.
		searchEditText
				.setAdapter(new SearchStartCityAdapter<StartCityOrderDTO>(this,
						R.layout.search_city_list_item, R.id.tv_titel,
						searResultList, db));

		// The current city entry is added on each build with ID 0, taking its name from the
		// application object.
		StartCityOrderDTO CityInfo = new StartCityOrderDTO();
		CityInfo.setID(0);
		CityInfo.setCityName(mBaseApplicate.nowCityName);
		CityInfo.setFristName("当前");
		nowCity = CityInfo;
		if (nowCity != null) {
			mCitysResults.add(nowCity);
		}

		if (historyCitysList != null && historyCitysList.size() > 0) {
			for (int i = 0; i < historyCitysList.size(); i++) {
				mCitysResults.add(historyCitysList.get(i));
			}
		}

		// Each entry joins its fristName section. The first entry of a new section creates a list
		// holding a header row (ID 1, named "热门出发城市" for hot, "历史选择" for history, otherwise the
		// key itself) and then the entry. For example, the hot entries B then C yield header, B,
		// C; "当前" gets no header.
		if (mCitysResults.size() > 0) {
			for (int i = 0; i < mCitysResults.size(); i++) {
				if (mCitysSections.contains(mCitysResults.get(i)
						.getFristName())) {
					mCitysMap.get(mCitysResults.get(i).getFristName()).add(
							mCitysResults.get(i));
					mCitysResults2.add(mCitysResults.get(i));
				} else {
					mCitysSections.add(mCitysResults.get(i).getFristName());

					List<StartCityOrderDTO> list = new ArrayList<StartCityOrderDTO>();
					if (!mCitysResults.get(i).getFristName().equals("当前")) {
						StartCityOrderDTO citysDto = new StartCityOrderDTO();
						citysDto.setID(1);
						if (mCitysResults.get(i).getFristName().equals("热门")) {
							citysDto.setCityName("热门出发城市");
						} else if (mCitysResults.get(i).getFristName()
								.equals("历史")) {
							citysDto.setCityName("历史选择");
						} else {
							citysDto.setCityName(mCitysResults.get(i)
									.getFristName());
						}
						citysDto.setFristName(mCitysResults.get(i)
								.getFristName());
						list.add(citysDto);
						mCitysResults2.add(citysDto);
					}
					list.add(mCitysResults.get(i));
					mCitysResults2.add(mCitysResults.get(i));

					mCitysMap.put(mCitysResults.get(i).getFristName(), list);
				}
			}
		}

		// Two-character keys are ordered "当前", "历史", "热门", and other two-character pairs compare
		// equal. Single-character keys use the default locale Collator. Keys of different length
		// put the longer first, so "热门" vs "B" returns -1 and the special sections lead.
		Collections.sort(mCitysSections, new Comparator<String>() {
			@Override
			public int compare(String str1, String str2) {
				int str1Lengh = str1.length();
				int str2Lengh = str2.length();
				if (str1Lengh == str2Lengh && str1Lengh == 2) {
					if (str1.equals("当前")
							&& (str2.equals("历史") || str2.equals("热门"))) {
						return -1;
					} else if (str1.equals("历史") && (str2.equals("当前"))) {
						return 1;
					} else if (str1.equals("历史") && (str2.equals("热门"))) {
						return -1;
					} else if (str1.equals("热门")
							&& (str2.equals("历史") || str2.equals("当前"))) {
						return 1;
					} else {
						return 0;
					}
				} else if (str1Lengh == str2Lengh && str1Lengh == 1) {
					Collator instance = Collator.getInstance();
					CollationKey key1 = instance.getCollationKey(str1
							.toString());
					CollationKey key2 = instance.getCollationKey(str2
							.toString());
					return key1.compareTo(key2);
				} else if (str1Lengh != str2Lengh) {
					return str1Lengh > str2Lengh ? -1 : 1;
				} else {
					return 0;
				}
			}

		});
		mMyLetterListView.setData(mCitysSections);
		int position = 0;
		// Each section starts at the running total of earlier section sizes. For example, 当前 with
		// 1 row, 历史 with a header and 2 rows, and 热门 with a header and 5 rows start at 0, 1 and 4,
		// and the next section starts at 10.
		for (int i = 0; i < mCitysSections.size(); i++) {
			mCitysIndexer.put(mCitysSections.get(i), position);
			mCitysPositions.add(position);
			position += mCitysMap.get(mCitysSections.get(i)).size();
		}
		// Posts the adapter binding to the handler once every structure is filled.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		// Closes the DAO and its database and drops all list state before the base teardown.
		startCityDao.close();
		db.close();
		mCitysResults.clear();
		mCitysResults2.clear();
		mCitysMap.clear();
		mCitysSections.clear();
		mCitysPositions.clear();
		mCitysIndexer.clear();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 点击事件
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Emptying the box also hides the clear icon through the text watcher.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sc_search_clear:
			searchEditText.setText("");
			break;
		case R.id.left_back_btn:
			this.finish();
			break;
		default:
			break;
		}
	}

	/*******************************************************************************
	 * Description：查询表中数据
	 * 
	 * @param tableName
	 *            表名
	 */
	private StartCityOrderDTO selectTable(String tableName, String searchString) {
		// Looks up an exact cityName match. A name can occur in a history, hot and regular row at
		// once, but all of them carry the id and cityName that cityToHandle returns.
		StartCityOrderDTO result = startCityDao.queryObject(
				StartCityOrderDTO.class, tableName, new String[] { "id",
						"cityName", "fristName", "isHot" }, "cityName=?",
				new String[] { searchString });
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by a view hide the soft keyboard; the result of the hide call is
		// returned as whether the event was handled.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), 0);
	}

	/** 隐藏软键盘 */
	public void hideInput() {
		// getCurrentFocus can return null when no view has focus; the resulting
		// NullPointerException is caught and ignored.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		} catch (NullPointerException e) {

		}

	}

	private void cancelDialog() {
		// Dismisses only a dialog that was built and is still showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
