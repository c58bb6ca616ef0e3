/*
 * Shows a searchable list of visa countries, with up to sixteen hot-country buttons in the list
 * header. On create it adds a floating overlay and wires the views. loadCountryList then compares
 * a date cached in shared preferences with today to decide between reading both country tables
 * from the local greenDAO database and requesting them from the server. An encrypted reply is
 * checked, decrypted and stored by parseCountries, and the list is rebuilt from the database. A
 * list row, a hot button, the search button and a dropdown hint each lead to VisaToHandleActivity
 * with a country name and visa country id. messageHandler shows and dismisses the loading dialog
 * and reports errors.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.adapter.VisaSearchCityAdapter;
import com.fennemex.app.adapter.SearchHintAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.PushVisaCountryDao;
import com.fennemex.app.mvp.greendao.gen.VisaCountryDao;
import com.fennemex.app.mvp.model.greendaobean.PushVisaCountry;
import com.fennemex.app.mvp.model.greendaobean.VisaCountry;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签证城市索引，热门国家和搜索国家
 */
@NBSInstrumented
public class VisaSearchActivity extends BaseForGAActivity implements
		View.OnClickListener {
	private Context context = this;
	Button hotCountryButton1, hotCountryButton2, hotCountryButton3,
			hotCountryButton4, hotCountryButton5, hotCountryButton6,
			hotCountryButton7, hotCountryButton8, hotCountryButton9,
			hotCountryButton10, hotCountryButton11, hotCountryButton12,
			hotCountryButton13, hotCountryButton14, hotCountryButton15,
			hotCountryButton16;
	/**
	 * Starts as sixteen nulls. initViews replaces each slot with the header button whose id sits
	 * at the same index of hotCountryButtonIds, so both arrays must keep the same length and
	 * order.
	 */
	private Button[] hotCountryButtons = { hotCountryButton1, hotCountryButton2,
			hotCountryButton3, hotCountryButton4, hotCountryButton5,
			hotCountryButton6, hotCountryButton7, hotCountryButton8,
			hotCountryButton9, hotCountryButton10, hotCountryButton11,
			hotCountryButton12, hotCountryButton13, hotCountryButton14,
			hotCountryButton15, hotCountryButton16 };
	/**
	 * Four rows of four ids; index 5, for example, is visa_tags22, and onClick maps each id back
	 * to that same index.
	 */
	private int[] hotCountryButtonIds = { R.id.visa_tags11, R.id.visa_tags12,
			R.id.visa_tags13, R.id.visa_tags14, R.id.visa_tags21,
			R.id.visa_tags22, R.id.visa_tags23, R.id.visa_tags24,
			R.id.visa_tags31, R.id.visa_tags32, R.id.visa_tags33,
			R.id.visa_tags34, R.id.visa_tags41, R.id.visa_tags42,
			R.id.visa_tags43, R.id.visa_tags44 };
	private AutoCompleteTextView searchInput;
	private ListView listView;
	private ImageView clearButton;

	/**
	 * Rows in the order queryAllCountries returns them. List position p shows countries.get(p - 1)
	 * because the header takes position 0.
	 */
	private List<VisaCountry> countries;
	/**
	 * Eight-digit year-month-day string, compared for equality with the cached "time" value.
	 */
	private String today;// 请求接口时的日期

	private Dialog dialog;

	/**
	 * Filled by parseCountries; maps each section key to the index of its marker row in countries.
	 */
	private HashMap<String, Integer> keyIndexMap;
	private String[] keys;
	private TextView overlayView;
	private Handler mainHandler;
	private HideOverlayTask hideOverlayTask;
	private WindowManager windowManager;
	/**
	 * Set at the start of initViews, which must run before loadCountryList queries it.
	 */
	private VisaCountryDao countryDao;

	/**
	 * Given to the autocomplete adapter in onStart.
	 */
	private List<String> searchHints = new ArrayList<String>();

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so searchInput is already bound here; a fresh adapter is
		// set each time the activity becomes visible.
		searchInput.setAdapter(new SearchHintAdapter<String>(this,
				R.layout.search_city_list_item, R.id.tv_titel, searchHints));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_visa_processing_page));

		setContentView(R.layout.new_visa_search);
		// initViews must come before loadCountryList, which uses countryDao, listView and the hot
		// buttons it sets up.
		initOverlay();
		initViews();
		loadCountryList();
	}

	private void initViews() {
		countryDao = DaoManager.getInstance().getDaoSession().getVisaCountryDao();

		// Inflated without a parent; it is attached to the list as a header further down.
		RelativeLayout headView = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.visa_hot_country_headview, null);

		TextView title = (TextView) this.findViewById(R.id.middleTitle);
		title.setText("签证国选择");
		Button back = (Button) this.findViewById(R.id.left_btn);
		back.setOnClickListener(this);
		// Fills the button array from the header, not the activity layout, since the hot buttons
		// live in the header view.
		for (int i = 0; i < hotCountryButtons.length; i++) {
			hotCountryButtons[i] = (Button) headView
					.findViewById(hotCountryButtonIds[i]);
			hotCountryButtons[i].setOnClickListener(this);
		}
		listView = (ListView) this.findViewById(R.id.visa_city_list);
		listView.setOnItemClickListener(resultClickListener);

		mainHandler = new Handler();
		hideOverlayTask = new HideOverlayTask();

		clearButton = (ImageView) this.findViewById(R.id.iv_search_clear);
		clearButton.setOnClickListener(this);
		Button searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		searchInput = (AutoCompleteTextView) findViewById(R.id.search_text);
		searchInput.setOnClickListener(this);
		searchInput.setDropDownWidth(ScreenUtil.getInstance().getScreenWidth(VisaSearchActivity.this));
		// Makes the header position 0, which is why resultClickListener subtracts one from the
		// position.
		listView.addHeaderView(headView);// 热门国家
		// A chosen hint has already been written into the field, so the field text is looked up by
		// exact name in the full country table.
		searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				String countryName = searchInput.getText().toString();
				openVisaCountry("visacountry", countryName);
				NBSEventTraceEngine.onItemClickExit();
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the clear button on the first non-empty text; afterTextChanged hides it
				// again once the text is emptied.
				if (s.length() > 0 && clearButton.getVisibility() == View.GONE) {
					//如果搜索框不为空，显示清除按钮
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
		new TitleBarHelper(this).init(this);
	}

	private void initOverlay() {
		try {
			// The overlay is neither focusable nor touchable, so touches pass through to the
			// activity; any exception is printed and setup goes on without it.
			overlayView = (TextView) LayoutInflater.from(this).inflate(
					R.layout.overlay, null);
			overlayView.setVisibility(View.INVISIBLE);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					PixelFormat.TRANSLUCENT);
			windowManager = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(overlayView, lp);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	private void loadCountryList() {
		// Today's date as an eight-digit year-month-day string.
		today = new SimpleDateFormat("yyyyMMdd").format(new Date(System
						.currentTimeMillis()));
		SharedPreferencesUtils cache = new SharedPreferencesUtils(context, "visaCityCache");
		// When no time is stored the default string is compared instead.
		String fromCache = cache.getString("time", "20130101");
		// Same-day hit: read the database. Hot rows fill buttons 0 to 15 only; with 20 rows,
		// indices 0 to 15 are set and the last four rows are skipped. Buttons with no row keep
		// their layout visibility.
		if (fromCache.equals(today)) {
			List<PushVisaCountry> hotCountries = queryHotCountries();
			if (hotCountries != null && hotCountries.size() > 0) {
				int count = 0;
				for (PushVisaCountry hotCountry : hotCountries) {
					if (count <= 15) {
						hotCountryButtons[count].setVisibility(View.VISIBLE);
						hotCountryButtons[count].setText(hotCountry.getCountryname());
						count++;
					}
				}
			}
			countries = queryAllCountries();
			boolean hasData = false;

			if (countries != null && countries.size() > 0) {
				hasData = true;
				listView.setAdapter(new VisaSearchCityAdapter(this, countries));
			}
			// An empty full table forces a request even when the cached date matches.
			if (!hasData) {
				requestCountries();
			}
		} else {
			requestCountries();
		}
	}

	/**
	 * Server reply handler passed to ApiClient in requestCountries.
	 */
	IDataEvent<String> responseCallback = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int what, String input) {
			handleResponse(what, input);
		}

		public void handleResponse(int what, String JSONSting) {
			// Closes the loading dialog before any outcome is handled.
			dismissDialog();
			LogUtil.i(this, "RECEIVE JSONSting =>>" + JSONSting);
			Message msg = new Message();
			String content = "";
			if (!TextUtils.isEmpty(JSONSting)) {
				try {

					CommonReceiveDTO dto = JSON.parseObject(
							JSONSting, CommonReceiveDTO.class);
					// Accepted only when MC is 1000 and the content is non-empty; the content is
					// then decrypted before parsing.
					if (dto != null && dto.getMC() == 1000
							&& dto.getContent().length() > 0) {
						content = dto.getContent();
						// 解密请求结果集
						String JSONString = CryptoUtil.decrypt(content);
						LogUtil.i(this, "RECEIVE JSONSting =>>" + JSONString);
						if (JSONString != null && JSONString.length() > 0)
							parseCountries(JSONString);
						else
							DialogUtil.toastForShort(context, getResources()
									.getString(R.string.network_exception));
					} else {
						dismissDialog();
						DialogUtil.toastForShort(context, getResources()
								.getString(R.string.network_exception));
					}
				} catch (Exception e) {
					LogUtil.i(context, e.toString());
					msg.obj = e;
					msg.what = 2;
					messageHandler.sendMessage(msg);
				}
			} else {
				dismissDialog();
				DialogUtil.toastForShort(context, getResources()
						.getString(R.string.network_exception));
			}
		}
	};

	/**
	 * Stores today before the request. After a failed request the next same-day open reads the
	 * database, and since the full table is still empty, loadCountryList requests again.
	 */
	private void requestCountries() {
		SharedPreferencesUtils cache = new SharedPreferencesUtils(context, "visaCityCache");
		cache.putString("time", today);
		// Queued rather than run directly, so the loading dialog is built when the main loop
		// handles message 3.
		messageHandler.sendEmptyMessage(3);
		CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
		Gson gson = new Gson();
		// gson is always a Gson here, so the instrumented toJson branch is the one that runs.
		String json = !(gson instanceof Gson) ? gson.toJson(crf) : NBSGsonInstrumentation.toJson( gson, crf);
		Message errorMsg = new Message();
		// With no Wi-Fi and no mobile connection, a message is shown and an empty message 2 is
		// queued after message 3 so the loading dialog it opens is dismissed.
		if (NetworkUtil.isWifiConnected(this)|| NetworkUtil.isMobileConnected(this)) {
			try {
				// The request JSON is encoded as UTF-8 bytes and encrypted with a fixed key string
				// before it is sent.
				String params = CryptoUtil.encrypt(json.getBytes("UTF-8"), "YOUR_REQUEST_KEY");

				ApiClient.getInstance(this).requestVisaCountries(responseCallback, params);
			} catch (Exception e) {
				dismissDialog();
				errorMsg.obj = e;
				errorMsg.what = 2;
				messageHandler.sendMessage(errorMsg);
			}

		} else {
			DialogUtil.toastForShort(this, getResources()
					.getString(R.string.check_net));
			messageHandler.sendEmptyMessage(2);
		}

	}

	/**
	 * Every message first closes any open dialog. Message 2 passes its exception and the current
	 * dialog to ExceptionUtil; message 3 builds the loading dialog and stores it so dismissDialog
	 * can close it.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case 2:
				if (msg.obj != null)
					ExceptionUtil.handleException((Exception) msg.obj, context,
							dialog);
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(VisaSearchActivity.this);
				break;
			}
		}
	};

	/**
	 * Hides the overlay view when run.
	 */
	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}

	/**
	 * dialog stays null until message 3 is handled, so the null check covers replies and errors
	 * that arrive first.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Success is an ErrorMessage ID of zero; anything else shows the server's Message text. The
	 * hot table is cleared and refilled, and the hot buttons are updated from the same JSON. Any
	 * exception is printed and the rows inserted so far are kept.
	 */
	private void parseCountries(String JSONString) {
		PushVisaCountryDao hotDao = DaoManager.getInstance().getDaoSession()
				.getPushVisaCountryDao();
		try {
			JSONObject raw = NBSJSONObjectInstrumentation.init(JSONString);
			JSONObject errorRaw = raw.getJSONObject("ErrorMessage");
			if (errorRaw.getLong("ID") == 0) {
				JSONArray hotRaw = raw.getJSONArray("HotVisaCountry");
				hotDao.deleteAll();
				for (int i = 0; i < hotRaw.length(); i++) {
					JSONObject item = hotRaw.getJSONObject(i);
					PushVisaCountry hotCountry = new PushVisaCountry();
					hotCountry.setCountryareaname(item.getString("CountryAreaName"));
					hotCountry.setCountryid(item.getLong("CountryId") + "");
					hotCountry.setCountryname(item.getString("CountryName"));
					hotCountry.setLogo(item.getString("Logo"));
					hotCountry.setVisacountryid(item.getInt("VisaCountryID") + "");
					hotCountry.setKey("");
					hotDao.insert(hotCountry);
					if (i <= 15) {
						hotCountryButtons[i].setVisibility(View.VISIBLE);
						hotCountryButtons[i].setText(item.getString("CountryName"));
					}
				}
				// Each section gets a marker row ("nodata" fields, country id 10000) holding its
				// Key, then one row per country with the same key. A section with two countries
				// inserts three rows.
				JSONArray allRaw = raw.getJSONArray("VisaCountry");
				countryDao.deleteAll();
				for (int i = 0; i < allRaw.length(); i++) {
					JSONObject keyRaw = allRaw.getJSONObject(i);
					String currentKey = keyRaw.getString("Key");
					JSONArray valueRaw = allRaw.getJSONObject(i).getJSONArray(
							"Value");
					VisaCountry country = new VisaCountry();
					country.setCountryareaname("nodata");
					country.setCountryid("10000");
					country.setCountryname("nodata");
					country.setLogo("nodata");
					country.setVisacountryid("0");
					country.setKey(currentKey);
					countryDao.insert(country);
					for (int j = 0; j < valueRaw.length(); j++) {
						JSONObject valueItem = valueRaw.getJSONObject(j);
						VisaCountry valueCountry = new VisaCountry();
						valueCountry.setCountryareaname(valueItem.getString("CountryAreaName"));
						valueCountry.setCountryid(valueItem.getLong("CountryId") + "");
						valueCountry.setCountryname(valueItem.getString("CountryName"));
						valueCountry.setLogo(valueItem.getString("Logo"));
						valueCountry.setVisacountryid(valueItem.getInt("VisaCountryID") + "");
						valueCountry.setKey(currentKey);
						countryDao.insert(valueCountry);
					}
				}
			} else {
				DialogUtil.toastForShort(context,
						errorRaw.getString("Message"));
			}
		} catch (Exception e) {
            e.printStackTrace();
		}

		// Runs on success and failure alike, so the list always reflects what the database now
		// holds.
		countries = queryAllCountries();
		listView.setAdapter(new VisaSearchCityAdapter(this, countries));
		// Marker rows map their key to their index. For countries [A marker, Albania, Angola, B
		// marker], keyIndexMap becomes {A=0, B=3}, and keys holds "A" at 0, "B" at 3 and null
		// elsewhere.
		keyIndexMap = new HashMap<String, Integer>();
		keys = new String[countries.size()];
		int index = -1;
		for (VisaCountry country : countries) {
			index++;
			if (country.getCountryname().equals("nodata")) {
				String key = country.getKey();
				keyIndexMap.put(key, index);
				keys[index] = key;
			}
		}
	}

	/**
	 * Exact-name lookup in the full table ("visacountry") or the hot table ("pushvisacountry").
	 * Returns null for any other selector or no match; greenDAO's unique() throws if more than one
	 * row matches.
	 */
	private Object queryCountry(String which, String countryName) {
		Object result = null;

		if ("visacountry".equals(which)) {
			result = countryDao.queryBuilder()
					.where(VisaCountryDao.Properties.Countryname.eq((Object) countryName)).unique();
		} else if ("pushvisacountry".equals(which)) {
			result = DaoManager
					.getInstance().getDaoSession().getPushVisaCountryDao()
					.queryBuilder().where(PushVisaCountryDao.Properties.Countryname.eq((Object) countryName))
					.unique();
		}

		return result;
	}

	/**
	 * An empty Property array names no sort column, so rows come back in the database's default
	 * order.
	 */
	private List<PushVisaCountry> queryHotCountries() {
		return DaoManager
				.getInstance().getDaoSession().getPushVisaCountryDao()
				.queryBuilder().orderDesc(new Property[0]).list();
	}

	/**
	 * Same as the hot query: no sort column is given, so the database order decides the list
	 * order.
	 */
	private List<VisaCountry> queryAllCountries() {
		return countryDao.queryBuilder().orderAsc(new Property[0]).list();
	}

	/**
	 * Opens the selected country with the same extras that openVisaCountry sends.
	 */
	AdapterView.OnItemClickListener resultClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			// position 0 是热门国家头部
			if (position > 0 && countries != null && countries.size() > 0) {
				// Marker rows are section headings and open nothing.
				if (!countries.get(position - 1).getCountryname()
						.equals("nodata")) {
					Intent intent = new Intent();
					intent.setClass(context, VisaToHandleActivity.class);
					intent.putExtra("CountryName", countries.get(position - 1).getCountryname() + "");
					intent.putExtra("VisaCountryID", countries.get(position - 1).getVisacountryid());
					VisaSearchActivity.this.startActivity(intent);
				}
			}
			NBSEventTraceEngine.onItemClickExit();
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Each hot button reads its own text at the matching index and looks that name up in the
		// hot table. The search button looks up the typed text in the full table.
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.iv_search_clear:
			searchInput.setText("");
			break;
		case R.id.search_text:
			// A tap on the search field only makes it focusable; the lookup runs from the search
			// button or a dropdown pick.
			searchInput.setFocusable(true);
			break;
		case R.id.btn_search:
			String countryName = searchInput.getText().toString();
			openVisaCountry("visacountry", countryName);
			break;
		case R.id.visa_tags11:
			String country = hotCountryButtons[0].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags12:
			country = hotCountryButtons[1].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags13:
			country = hotCountryButtons[2].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags14:
			country = hotCountryButtons[3].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags21:
			country = hotCountryButtons[4].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags22:
			country = hotCountryButtons[5].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags23:
			country = hotCountryButtons[6].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags24:
			country = hotCountryButtons[7].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags31:
			country = hotCountryButtons[8].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags32:
			country = hotCountryButtons[9].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags33:
			country = hotCountryButtons[10].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags34:
			country = hotCountryButtons[11].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags41:
			country = hotCountryButtons[12].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags42:
			country = hotCountryButtons[13].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags43:
			country = hotCountryButtons[14].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;
		case R.id.visa_tags44:
			country = hotCountryButtons[15].getText().toString();
			openVisaCountry("pushvisacountry", country);
			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * An unmatched name or a marker row shows "暂时没有该地区签证！". A match starts VisaToHandleActivity
	 * with the visa country id, as the list click sends.
	 */
	private void openVisaCountry(String which, String parameter) {
        // Only a VisaCountry or PushVisaCountry result supplies a name and id; any other result
        // leaves both empty.
        Object visaCountryObject = queryCountry(which, parameter);
        String visaCountryName = "";
        String visaCountryId = "";
        boolean bNoData = false;

        if (visaCountryObject instanceof VisaCountry) {
            VisaCountry country = (VisaCountry) visaCountryObject;
            visaCountryId = country.getVisacountryid();
            visaCountryName = country.getCountryname();
            bNoData = "nodata".equals(visaCountryName);
        } else if (visaCountryObject instanceof PushVisaCountry) {
            PushVisaCountry country = (PushVisaCountry) visaCountryObject;
            visaCountryId = country.getVisacountryid();
            visaCountryName = country.getCountryname();
            bNoData = "nodata".equals(visaCountryName);
        }

        if (visaCountryObject == null || bNoData) {
            DialogUtil.toastForShort(context, "暂时没有该地区签证！");
        } else {
            // The first match clears clickEnabled and starts the cooldown thread. Matches within
            // the next two seconds show nothing and start nothing, which blocks double launches
            // from repeated taps.
            if (clickEnabled) {
                disableClicks();
                Intent intent = new Intent();
                intent.setClass(context, VisaToHandleActivity.class);
                intent.putExtra("CountryName", visaCountryName);
                intent.putExtra("VisaCountryID", visaCountryId);
                startActivity(intent);
                new ClickCooldownThread().start();
            }

        }
    }

    /**
     * Read on the main thread and set true again by ClickCooldownThread after its sleep.
     */
    private boolean clickEnabled = true;

    /**
     * Sleeps 2000 ms, then re-enables openVisaCountry launches.
     */
    private class ClickCooldownThread extends Thread {
        @Override
        public void run() {
            try {
                sleep(2000);
                clickEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the flag under the activity's lock.
     */
    private synchronized void disableClicks() {
		clickEnabled = false;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views added directly through the WindowManager are not removed along with the activity's
		// own window, so the overlay is removed here.
		windowManager.removeView(overlayView);
	}
}
