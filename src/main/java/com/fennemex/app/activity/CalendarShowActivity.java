/*
 * Shows a six-week calendar of departure dates for one product, lets the user pick a date and
 * adult and child counts, then either opens a booking web page or returns the choice to the
 * calling screen. onCreate reads the product id and travel class, wires the views, computes the
 * grid's first cell, and requests the product's travel lines. The event callback passes the JSON
 * to displayRecommds, which fills travelLines, sets the person limits and jumps the calendar to
 * the month of the first line. updateCalendar turns travelLines into the 42 cell maps in list that
 * CalendaGridAdapter draws, and the grid click reads those maps back. Selection state (banqi,
 * prices, hasTravel, isDefault) is shared between updateCalendar, the grid click and the booking
 * button.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.CalendaGridAdapter;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.TravelLine;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.CustomGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: CalendarShowActivity
 * @Description: 日期选日历界面
 *
 */
public class CalendarShowActivity extends BaseForGAActivity implements
		View.OnClickListener {

	private String TAG = "CalendarShowActivity";
	private Context context = this;
	/**
	 * Filled only by displayRecommds, which appends without clearing; the grid click and
	 * updateCalendar match cells against it by date string.
	 */
	List<TravelLine> travelLines = new ArrayList<TravelLine>();

	private ScrollView mainScroll;
	private LinearLayout peopleCountLy;

	// ///////////////////////
	// 日历数据部分
	/** 日历数据源 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	/** 日历显示的起始日期 */
	private Calendar calStartDate = Calendar.getInstance();

	/** 今天的日期 */
	private Calendar calToday = Calendar.getInstance();

	/** 当前显示的日历 */
	private Calendar calCalendar = Calendar.getInstance();

	/** 选中的日期 */
	private Calendar calSelected = Calendar.getInstance();

	/** 选中的年 */
	private int iSelectedYear = calSelected.get(Calendar.YEAR);

	/** 选中的月 */
	private int iSelectedMonth = calSelected.get(Calendar.MONTH);

	/** 选中的日 */
	private int iSelectedDay = calSelected.get(Calendar.DAY_OF_MONTH);

	/** 当前日历显示哪一个月 */
	private int iMonthViewCurrentMonth = 0;

	/** 当前日历显示的年 */
	private int iMonthViewCurrentYear = 0;

	/** 设置一周的第一天为周日 */
	private int iFirstDayOfWeek = Calendar.SUNDAY;

	/** 设置选中状态 */
	boolean bSelected = false;

	/** 是否默认选中当前日期 */
	private boolean isDefault = true;

	/** 有当前班期 */
	private boolean hasTravel = false;

	/** 前一个月，后一个月 */
	private LinearLayout prev_month, next_month;

	/** 当前月、年模块 */
	private TextView txt_title;

	/** GridView网格控件 */
	private CustomGridView myGridView;
	// ///////////////////////

	private Long productID;

	/** 班期 */
	private String banqi;

	/** 小鸟轮游 ： 自由行 ： 跟团游 */
	private String UzaiTravelClass;

	private LinearLayout bottomLayout;
	private Dialog dialog;

	/** 当前GA的父路径 */
	private String currentGAPath;

	/** 记录网络拨打电话 */
	private AddCallRecordData addCallRecordData;

	/**
	 * The order matters: initView must bind txt_title before getCalendarStartDate writes the
	 * title, and dataLoad comes last because its callback fills views bound by initView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
				null);
		// Android requires requestFeature before setContentView; called afterwards it throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_show);

		// gaPtahString comes from the base class; it is extended with "->订单第一步" and passed as
		// "from" to both booking pages.
		currentGAPath = gaPtahString;
		ApplicationValue.getInstance().addActivity(this);
		// Bundle.getLong yields 0 when the "ProductID" extra is absent, and that 0 then goes into
		// the request and the booking URLs.
		productID = getIntent().getExtras().getLong("ProductID");
		UzaiTravelClass = getIntent().getExtras().getString("UzaiTravelClass");

		initView();
		calStartDate = getCalendarStartDate();
		dataLoad();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(getString(R.string.date_choice));

		mainScroll = (ScrollView) findViewById(R.id.calendar_scroll);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_btns);
		peopleCountLy = (LinearLayout) findViewById(R.id.people_count);

		RelativeLayout ziyunBtn = (RelativeLayout) findViewById(R.id.phone_consult);
		ziyunBtn.setOnClickListener(this);

		// Held as a field so onActivityResult can call performClick on it.
		yudingBtn = (RelativeLayout) findViewById(R.id.product_yuding);
		yudingBtn.setOnClickListener(this);

		prev_month = (LinearLayout) findViewById(R.id.btn_prev_month);
		prev_month.setOnClickListener(this);
		txt_title = (TextView) findViewById(R.id.tv_calendar_date);
		next_month = (LinearLayout) findViewById(R.id.btn_next_month);
		next_month.setOnClickListener(this);

		myGridView = (CustomGridView) findViewById(R.id.gridview_calendar);

		// These views hold the counts as plain digits; onClick and backToProductDetail read them
		// back with Integer.parseInt, so any other text would throw.
		adultTv = (TextView) findViewById(R.id.adult_count_tv);
		kidTv = (TextView) findViewById(R.id.kid_count_tv);

		this.adultPriceTv = (TextView) findViewById(R.id.adult_tv);
		this.kidPriceTv = (TextView) findViewById(R.id.kid_tv);

		Button adultAddBtn = (Button) findViewById(R.id.adult_add_btn);
		adultAddBtn.setOnClickListener(this);

		Button adultMinusBtn = (Button) findViewById(R.id.adult_minus_btn);
		adultMinusBtn.setOnClickListener(this);

		Button kidAddBtn = (Button) findViewById(R.id.kid_add_btn);
		kidAddBtn.setOnClickListener(this);

		Button kidMinusBtn = (Button) findViewById(R.id.kid_minus_btn);
		kidMinusBtn.setOnClickListener(this);

		Button leftBottom = (Button) this.findViewById(R.id.left_btn);
		leftBottom.setVisibility(View.VISIBLE);
		leftBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToProductDetail();
			}
		});

		// For the self-help class only, the count labels are relabelled and the per-person price
		// views hidden; prices are still tracked and sent on.
		if (this.getResources().getString(R.string.radio_self_help_text)
				.equals(UzaiTravelClass)) {
			TextView adultToastTxt = (TextView) findViewById(R.id.adult_toast_tv);
			adultToastTxt.setText("成人：");
			TextView kidToastTxt = (TextView) findViewById(R.id.kid_toast_tv);
			kidToastTxt.setText("儿童：");

			adultPriceTv.setVisibility(View.GONE);
			kidPriceTv.setVisibility(View.GONE);
		}

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int pos, long rowid) {

				// Cleared first, so a date with no travel line leaves banqi null, prices 0 and
				// hasTravel false, which makes the booking button show a toast instead.
				adultPrice = 0;
				kidPrice = 0;
				banqi = null;
				hasTravel = false;

				// pos indexes list directly, which holds because the adapter is built from this
				// same list.
				Map<String, String> map = list.get(pos);
				iSelectedYear = Integer.valueOf(map.get("detail3"));
				iSelectedMonth = Integer.valueOf(map.get("detail2"));
				iSelectedDay = Integer.valueOf(map.get("detail1"));

				// detail2 stores Calendar's zero-based month, so it is shifted for the date
				// string; "0" becomes month 1.
				int nMonth = iSelectedMonth + 1;
				String strDataString = DateUtil.dateFormat(map.get("detail3")
						+ "-" + nMonth + "-" + map.get("detail1"));
				// There is no break, so when several lines share the date the last one wins; the
				// match is also published as ApplicationValue.travelLine.
				int size = travelLines.size();
				for (int i = 0; i < size; i++) {
					if (StringDealUtil.replaceDateSeparator(
							travelLines.get(i).getTravelLineDate()).equals(
							strDataString)) {
						ApplicationValue.getInstance().travelLine = travelLines
								.get(i);
						adultPrice = travelLines.get(i).getPersonPrice();
						kidPrice = travelLines.get(i).getChildPrice();
						banqi = DateUtil.dateFormat(map.get("detail3") + "-"
								+ nMonth + "-" + map.get("detail1"));

						adultPriceTv.setText(ApplicationValue.getInstance().travelLine
								.getPersonPrice()
								+ getResources().getString(
										R.string.payment_rmb_unit) + "/人");
						kidPriceTv.setText(ApplicationValue.getInstance().travelLine
								.getChildPrice()
								+ getResources().getString(
										R.string.payment_rmb_unit) + "/人");

						hasTravel = true;
					}
				}

				if (!hasTravel) {
					DialogUtil.toastForShort(CalendarShowActivity.this,
							getString(R.string.today_no_trip));
				}

				// isFromClick=true marks the clicked cell selected; isDefault is already false
				// once a build has matched a line, so the rebuild does not override this choice.
				updateCalendar(true);
			}
		});
	}
	
	
	/**
	 * Used by both the left title button and the back key: returns banqi, the prices and the two
	 * parsed counts to the caller as RESULT_OK and closes.
	 */
	private void backToProductDetail(){
		//返回到详情页
		Intent intent = new Intent();
		intent.setClass(context, ProductDetailUI530.class);
		intent.putExtra("banqi", this.banqi);
		intent.putExtra("adultPrice", this.adultPrice);
		intent.putExtra("kidPrice", this.kidPrice);
		intent.putExtra("adultCount", Integer.parseInt(adultTv.getText().toString()));
		intent.putExtra("kidCount", Integer.parseInt(kidTv.getText().toString()));
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Scratch values, re-read from the count views on every button press.
	 */
	int adultCount;
	int kidCount;

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.adult_add_btn:
			adultCount = Integer.parseInt(adultTv.getText().toString());
			kidCount = Integer.parseInt(kidTv.getText().toString());

			// maxPerson 0 means no upper limit; otherwise adults plus kids must stay below it,
			// e.g. max 5 with 3 adults and 2 kids blocks the increment. Adults rise only from a
			// count above zero.
			if (maxPerson == 0 || (adultCount + kidCount < maxPerson)) {
				if (adultCount > 0) {
					adultTv.setText("" + (adultCount + 1));
				}
			}
			break;

		case R.id.adult_minus_btn:
			adultCount = Integer.parseInt(adultTv.getText().toString());
			kidCount = Integer.parseInt(kidTv.getText().toString());
			// minPerson 0 means no lower limit; otherwise adults must stay above it, and never
			// drop below 1. With min 2 and 2 adults, nothing changes.
			if (minPerson == 0 || (adultCount > minPerson)) {
				if (adultCount > 1) {
					adultTv.setText("" + (adultCount - 1));
				}
			}
			break;

		case R.id.kid_add_btn:
			adultCount = Integer.parseInt(adultTv.getText().toString());
			kidCount = Integer.parseInt(kidTv.getText().toString());
			if (maxPerson == 0 || (adultCount + kidCount < maxPerson)) {
				if (kidCount >= 0) {
					kidTv.setText("" + (kidCount + 1));
				}
			}
			break;

		case R.id.kid_minus_btn:
			adultCount = Integer.parseInt(adultTv.getText().toString());
			kidCount = Integer.parseInt(kidTv.getText().toString());

			// Unlike the adult button, this checks the total against minPerson: with min 3, 2
			// adults and 1 kid, the kid cannot be removed.
			if (minPerson == 0 || (adultCount + kidCount > minPerson)) {
				if (kidCount > 0) {
					kidTv.setText("" + (kidCount - 1));
				}
			}
			break;

		case R.id.btn_prev_month:
			setPrevMonthViewItem();
			break;

		case R.id.btn_next_month:
			setNextMonthViewItem();
			break;

		// The confirm button of this dialog is handled by callOnClickListener.
		case R.id.phone_consult:

			// 电话咨询
			DialogUtil.showBuilders(
					null,
					context,
					getString(R.string.prompt),
					getString(R.string.call_text_tip),
					getString(R.string.call),
					getString(R.string.cancel),
					callOnClickListener);
			
			break;

		case R.id.product_yuding:

			mBaseApplicate.ifRutrnMyUzaiPage = false;
			// When this returns false nothing happens here; onActivityResult repeats this click on
			// RESULT_OK with request code 0.
			if (UserInfoCheckUtil.checkLogin(this, null, 0, null,
					"CalendarShowActivity")) {
				// hasTravel is true after updateCalendar picks a default line date or after the
				// user taps a date that has a line.
				if (hasTravel) {
					Intent intent = new Intent();

					// 跟团游
					if (this
							.getResources()
							.getString(R.string.radio_with_group_text)
							.equals(UzaiTravelClass)) {

						intent.setClass(this, GroupTouristWebActivity.class);

						String url = "http://buy.travel.example/touch_cookie?url=http://buy.travel.example/touch_one/"
								+ banqi
								+ "/"
								+ adultTv.getText().toString()
								+ "/"
								+ kidTv.getText().toString()
								+ "/"
								+ adultPrice
								+ "/"
								+ kidPrice
								+ "/"
								+ productID + "/0.html";

						intent.putExtra("url", url);

						intent.putExtra("from", currentGAPath + "->订单第一步");

						startActivity(intent);
						
					}else {
						//自助游
						intent.setClass(this, FreeTouristWebActivity.class);
						intent.putExtra("url",
								"http://www.travel.example/trip/wapproc_oneNew/"+productID
										+"?goDate="+banqi+"&personNum="+adultTv.getText().toString()
										+"&childNum="+kidTv.getText().toString());
						intent.putExtra("from", currentGAPath + "->订单第一步");
						startActivity(intent);
					}
				} else {
					DialogUtil.toastForShort(this,
							getResources().getString(R.string.detail_choose_banqi_toast));
				}
			}
			break;
		}
	}

	/**
	 * Back returns the current choice as a result instead of letting the base class simply finish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			backToProductDetail();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	RelativeLayout yudingBtn;

	private TextView adultTv;
	private TextView kidTv;

	private TextView adultPriceTv;
	private TextView kidPriceTv;

	/** 成人价格 */
	private long adultPrice;

	/** 儿童价格 */
	private long kidPrice;

	/**
	 * The dialog created here is dismissed in the event callback. The request goes out only if
	 * Wi-Fi or some network is available.
	 */
	private void dataLoad() {

		// 创建对话框
		dialog = DialogUtil.buildDialogRecover(this);

		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);

		if (!NetworkManageUtil.isWiFiActive(this)
				&& !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(this, "no network is avaliable...");
		} else {
			// The response arrives asynchronously through event.onProcessFinish.
			Plugin.getHttp(this).getTravelLines(event, productID,
					commonRequestField.getPhoneType(),
					commonRequestField.getPhoneID(),
					commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(),
					commonRequestField.getStartCity());
		}
	}

	// 班期数据回调
	IDataEvent<String> event = new IDataEvent<String>() {
		// The status argument is ignored; only a null or empty result counts as a failure and gets
		// the network-error toast.
		@Override
		public void onProcessFinish(int status, String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);

			// Dismissing only while the activity is still alive keeps a late response from
			// touching a closed window.
			if (dialog !=null && context != null && !isFinishing()) {
				dialog.dismiss();
			}

			if (result != null && result.length() > 0) {
				displayRecommds(result);
			} else {

				DialogUtil.toastForShort(CalendarShowActivity.this,
						getResources().getString(R.string.network_exception));
			}
		}
	};
	/**
	 * Both come from the response; 0 means no limit in onClick.
	 */
	private int maxPerson;
	private int minPerson;

	/**
	 * @Title: displayRecommds
	 * @Description: 解析数据及添加数据到界面中
	 * @param jsonString
	 * @return void
	 */
	private void displayRecommds(String jsonString) {
		// An ErrorMessage.ID of 0 means success; any other id shows the server's Message. Any JSON
		// or parse exception lands in the outer catch and shows the network-error toast unless the
		// activity is finishing.
		try {
			JSONObject item = new JSONObject(jsonString);
			// 判断服务器返回是否出错
			JSONObject errorInfo = item.getJSONObject("ErrorMessage");
			long errorID = errorInfo.getLong("ID");

			if (errorID == 0) {

				maxPerson = item.getInt("MaxPerson");
				minPerson = item.getInt("MinPerson");

				// ------------------TravelLine------------------
				JSONArray traveLineArray = item.getJSONArray("TravelLines");

				// Each entry must carry all five fields; a missing one throws into the outer
				// catch, leaving the entries parsed so far in travelLines.
				for (int i = 0, count = traveLineArray.length(); i < count; i++) {
					JSONObject object = traveLineArray.getJSONObject(i);
					TravelLine travelLine = new TravelLine();
					travelLine.setTravelLineID(object.getLong("TravelLineID"));
					travelLine.setChildPrice(object.getLong("ChildPrice"));
					travelLine.setPersonPrice(object.getLong("PersonPrice"));
					travelLine.setRemainCount(object.getInt("RemainCount"));
					travelLine.setTravelLineDate(object.getString("TravelLineDate"));
					travelLines.add(travelLine);
				}

				// The first line's prices are shown until a date is picked.
				if (travelLines != null && travelLines.size() > 0) {
					adultPrice = travelLines.get(0).getPersonPrice();
					kidPrice = travelLines.get(0).getChildPrice();

					adultPriceTv.setText(travelLines.get(0).getPersonPrice()
							+ getResources().getString(
									R.string.payment_rmb_unit) + "/人");
					kidPriceTv.setText(travelLines.get(0).getChildPrice()
							+ getResources().getString(
									R.string.payment_rmb_unit) + "/人");
				}

				// The adult count starts at minPerson when the server sets one.
				if (minPerson != 0) {
					adultTv.setText("" + minPerson);
				}
				
				peopleCountLy.setVisibility(View.VISIBLE);
				peopleCountLy.setFocusable(true);

				try {

					// The first line's date is split on '-', giving the year in [0] and a
					// one-based month in [1]; a month of "03" gives selectMonth 2. An empty list
					// or other format throws, and the catch shows the current grid without a
					// default pick.
					String selectYearString = travelLines.get(0)
							.getTravelLineDate().split("-")[0];
					String selectMonthString = travelLines.get(0)
							.getTravelLineDate().split("-")[1];

					int selectYear = Integer.valueOf(selectYearString);
					int selectMonth = Integer.valueOf(selectMonthString) - 1;

					// This rebuild runs with isDefault true, so the first line date in grid order
					// becomes selected and sets banqi, prices and hasTravel.
					setDealMonthViewItem(selectMonth, selectYear);
					
				} catch (Exception e) {
					updateCalendar(false);
				}

				
				txt_title.setVisibility(View.VISIBLE);
				// Delayed so the scroll happens after layout, bringing the people-count block and
				// buttons into view.
				mainScroll.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
					}
				}, 500);

			} else {
				DialogUtil.toastForShort(CalendarShowActivity.this,
						errorInfo.getString("Message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (!isFinishing()) {
				DialogUtil.toastForShort(CalendarShowActivity.this,
						getString(R.string.network_exception));
			}
		}
	}

	/**
	 * @Title: updateStartDateForMonth
	 * @Description: 更新日历时间
	 * @return void
	 */
	private void updateStartDateForMonth() {
		// Records the shown month and year, moves to day 1, then steps back to the start of that
		// week so the grid begins on iFirstDayOfWeek.
		iMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);
		iMonthViewCurrentYear = calStartDate.get(Calendar.YEAR);
		// Must precede reading DAY_OF_WEEK, which has to be the weekday of the first of the month.
		calStartDate.set(Calendar.DATE, 1);
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);

		int iDay = 0;
		int iStartDay = iFirstDayOfWeek;

		if (iStartDay == Calendar.MONDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK)
					- Calendar.MONDAY;
			if (iDay < 0) {
				iDay = 6;
			}
		}

		if (iStartDay == Calendar.SUNDAY) {
			// SUNDAY is 1, so a month starting on Wednesday (4) gives iDay 3 and the grid starts
			// three days earlier, in the previous month.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK)
					- Calendar.SUNDAY;
			if (iDay < 0) {
				iDay = 6;
			}
		}
		// Adding a negative day count rolls back across the month boundary as needed.
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	/**
	 * @Title: getCalendarStartDate
	 * @Description: 获取开始时间
	 * @return
	 * @return Calendar
	 */
	private Calendar getCalendarStartDate() {
		// calSelected was created from the current time, so its millis are nonzero and the start
		// date is copied from it.
		calToday.setTimeInMillis(System.currentTimeMillis());
		calToday.setFirstDayOfWeek(iFirstDayOfWeek);

		if (calSelected.getTimeInMillis() == 0) {
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}
		updateStartDateForMonth();
		return calStartDate;
	}

	/**
	 * @Title: updateCalendar
	 * @Description: 更新日历
	 * @return void
	 */
	private void updateCalendar(boolean isFromClick) {
		// 42 cells cover six full weeks, enough for any month with any starting weekday.
		boolean bIsSelection = false;

		if (calSelected.getTimeInMillis() != 0) {
			bIsSelection = true;
		}

		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());
		list.clear();

		for (int i = 0; i < 42; i++) {
			int iYear = calCalendar.get(Calendar.YEAR);
			int iMonth = calCalendar.get(Calendar.MONTH);
			int iDay = calCalendar.get(Calendar.DAY_OF_MONTH);
			int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);

			boolean bToday = false;
			if (calToday.get(Calendar.YEAR) == iYear
					&& calToday.get(Calendar.MONTH) == iMonth
					&& calToday.get(Calendar.DAY_OF_MONTH) == iDay) {
				bToday = true;
			}

			// 当前的月不是设置的月，灰色显示(例如当前日历显示2012年10月，则11月和12月的灰色显示)
			boolean bIsActiveMonth = false;
			// 周六
			boolean bSaturday = false;
			// 周日
			boolean bSunday = false;
			// Only the month is compared, which is enough because 42 days cannot reach the same
			// month in another year.
			if (iMonth == iMonthViewCurrentMonth) {
				bIsActiveMonth = true;
			}
			if (iDayOfWeek == Calendar.SATURDAY) {
				bSaturday = true;
			}
			if (iDayOfWeek == Calendar.SUNDAY) {
				bSunday = true;
			}

			// Reset for every cell; only a click-driven rebuild can mark the remembered date
			// selected.
			bSelected = false;
			if (isFromClick && bIsSelection && iSelectedDay == iDay
					&& iSelectedMonth == iMonth && iSelectedYear == iYear) {
				bSelected = true;
			}

			// Each cell map stores the day in detail1, the zero-based month in detail2, the year
			// in detail3, and its flags as the strings "true" or "false".
			Map<String, String> map = new HashMap<String, String>();
			map.put("detail1", String.valueOf(iDay));
			map.put("detail2", String.valueOf(iMonth));
			map.put("detail3", String.valueOf(iYear));

			map.put("isToday", String.valueOf(bToday));
			map.put("isSaturday", String.valueOf(bSaturday));
			map.put("isSunday", String.valueOf(bSunday));
			map.put("isActiveMonth", String.valueOf(bIsActiveMonth));
			map.put("isSelected", String.valueOf(bSelected));

			int nMonth = iMonth + 1;
			String strDataString = DateUtil.dateFormat(iYear + "-" + nMonth + "-"
					+ iDay);
			if (travelLines != null) {
				int size = travelLines.size();
				for (int j = 0; j < size; j++) {
					if (StringDealUtil.replaceDateSeparator(
							travelLines.get(j).getTravelLineDate()).equals(
							strDataString)) {
						// The first cell in grid order that matches a line becomes the default
						// selection; because the grid starts before the 1st, a leading or trailing
						// day can win. Clearing isDefault keeps it to one per build.
						if (isDefault) {
							map.put("isSelected", String.valueOf(true));
							defaultPositon = i;
							banqi = strDataString;
							adultPrice = travelLines.get(j).getPersonPrice();
							kidPrice = travelLines.get(j).getChildPrice();
							hasTravel = true;
							isDefault = false;
						}
						map.put("money", getString(R.string.detail_money_tag)
								+ travelLines.get(j).getPersonPrice());

						// A RemainCount of 9 or more shows ">9", 0 shows the real-time inquiry
						// text, and any other value shows the number, e.g. 5 gives ":5".
						if (travelLines.get(j).getRemainCount() >= 9) {
							map.put("people", getString(R.string.remainder_position)
									+ ">9");
						} else if (travelLines.get(j).getRemainCount() == 0) {
							map.put("people",
									getString(R.string.real_time_inquires));
						} else {
							map.put("people", getString(R.string.remainder_position)
									+ ":"
									+ travelLines.get(j).getRemainCount());
						}
						// Stops at the first line matching this cell.
						break;
					}

				}
			}
			list.add(map);
			calCalendar.add(Calendar.DATE, 1);
		}

		// A new adapter is built on each rebuild from the refilled list.
		myGridView.setAdapter(new CalendaGridAdapter(this, list));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, jumping and then smoothly scrolling down by the display
		// height.
		mainScroll.scrollTo(0, PhoneInfoUtil.getInstance()
				.getDisplayHeight(context));
		mainScroll.smoothScrollTo(0, PhoneInfoUtil.getInstance()
				.getDisplayHeight(context));

	}

	/**
	 * Grid index of the cell picked by the default selection in updateCalendar.
	 */
	int defaultPositon;

	/**
	 * @Title: updateCenterTextView
	 * @Description: 更新日历标题
	 * @param iMonthViewCurrentMonth
	 *            月
	 * @param iMonthViewCurrentYear
	 *            年
	 * @return void
	 */
	private void updateCenterTextView(int iMonthViewCurrentMonth,
			int iMonthViewCurrentYear) {
		// The month is stored zero-based, so it is shifted by one for the title.
		String s = iMonthViewCurrentYear + getString(R.string.year) + (iMonthViewCurrentMonth + 1)
				+ getString(R.string.month);
		txt_title.setText(s);
	}

	/**
	 * @Title: updateDate
	 * @Description: 更新日期
	 * @return void
	 */
	private void updateDate() {
		// Re-enables the default pick, so switching months selects the new grid's first line date
		// and overwrites banqi and prices; if none matches, the previous choice stays.
		updateStartDateForMonth();
		isDefault = true;
		updateCalendar(false);
	}

	/**
	 * @Title: setPrevMonthViewItem
	 * @Description: 前一个月
	 * @return void
	 */
	private void setPrevMonthViewItem() {
		iMonthViewCurrentMonth--;
		// Wraps January (0) back to December (11) of the previous year.
		if (iMonthViewCurrentMonth == -1) {
			iMonthViewCurrentMonth = 11;
			iMonthViewCurrentYear--;
		}
		// Day 1 is set before the month changes, so a day such as 31 cannot roll into the
		// following month.
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);

		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	/**
	 * @Title: setNextMonthViewItem
	 * @Description: 下一个月
	 * @return void
	 */
	private void setNextMonthViewItem() {
		iMonthViewCurrentMonth++;
		// Wraps past December (11) to January (0) of the next year.
		if (iMonthViewCurrentMonth == 12) {
			iMonthViewCurrentMonth = 0;
			iMonthViewCurrentYear++;
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	/**
	 * Takes a zero-based month; a value of 12 is rolled into January of the following year.
	 */
	private void setDealMonthViewItem(int month, int year) {
		iMonthViewCurrentMonth = month;
		iMonthViewCurrentYear = year;
		if (iMonthViewCurrentMonth == 12) {
			iMonthViewCurrentMonth = 0;
			iMonthViewCurrentYear++;
		}
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
		updateDate();
		updateCenterTextView(iMonthViewCurrentMonth, iMonthViewCurrentYear);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// list is nulled below, so no grid rebuild or cell click may run after this point.
		ApplicationValue.getInstance().removeActivity(this);
		prev_month = null;
		txt_title = null;
		next_month = null;
		if (list != null) {
			list.clear();
			list = null;
		}
		ApplicationValue.getInstance().invokeGc();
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
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case RESULT_OK :

				// Request code 0 with RESULT_OK repeats the booking button press, continuing the
				// booking after the login check.
				if (requestCode == 0) {
					yudingBtn.performClick();
				}

				break;

			default :
				break;
		}
	}

	/**
	 * 电话咨询监听
	 */
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// ACTION_CALL dials directly rather than opening the dialer and needs the CALL_PHONE
			// permission; the call is then recorded in the background.
			CalendarShowActivity.this.startActivity(new Intent(
					Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
			
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}

	};

	/**
	 * 记录电话咨询
	 * @ClassName: AddCallRecordData
	 * 
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {

		/**
		 * Runs the loader off the main thread; its exceptions are printed and swallowed, and no
		 * result is passed back.
		 */
		@Override
		protected Object doInBackground(Object... params) {

			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();

			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

	}
}
