/*
 * Shows a paged list of products for a search keyword, with three sort tabs and a filter panel
 * that slides in from the right. ProductSearchData runs either a keyword search or a filtered
 * search, chosen by fromSearchBtn, and posts the outcome to dataHandler, which passes it to
 * respondSearchData to fill productList and the list adapter. Searching, sorting and paging set
 * the shared fields nIndex and startIndex and then call asynLoadData, which starts a new task that
 * reads those fields. The panel moves either with the finger (doScrolling, onTouch) or through
 * AsynMove animations. Opening it the first time requests filter options over HTTP, and the
 * callback parses them into the five option lists shown in lv_set.
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.bus.SimpleBus;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.adapter.FilterConditonAdapter;
import com.fennemex.app.adapter.ProductSearchResultAdapter;
import com.fennemex.app.adapter.SearchKeyWordAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.ProductConditionSearchResultLoader;
import com.fennemex.app.data.load.ProductSearchResultLoader;
import com.fennemex.app.db.DatabaseUzaiHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.receive.RepProductListReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.GetActivityInfoUtils;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.AbSliderButton;
import com.fennemex.app.view.PullToRefreshListView_Both;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页
 * 
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class ProductSearchResultProsActivity2 extends BaseForGAActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener {

	private String TAG = "ProductSearchResultProsActivity2";// 常量字符串，表示当前类名
	private ListView lv_set;// 筛选
	private TextView toastTextView;// 本页的提示
	private Context context = this;// 将当前对象保存给全局变量Context对象，便于内部类访问引用
	private AutoCompleteTextView searchEditText;// 用于根据输入框关键字显示下拉列表
	private TextView tv_filter;
	private LinearLayout mylaout;
	private PullToRefreshListView_Both searchListView;// 下拉列表自定义控件
	private TextView txt_title;
	private ImageView clearButton;// 删除按钮
	private Button searchBtn;// 查询按钮
	private ImageView ivIcon;// 图标
	private LinearLayout searchInfoLayout;// 右边查询结果总计文本
	private String keyWord;// 关键字
	private TextView productSearchCount;// 查询结果数量
	private ProductSearchData productSearchData;// 查询线程任务
	private Dialog dialog;// 弹出框
	private RepProductListReceive productListReceive;// 接收到的查询数据对象
	private AlertDialog builder;
	private ProductSearchResultAdapter productStoreAdapter;// 层叠布局

	// Holds every page loaded so far; the adapter is built over this same list, so clearing or
	// appending here changes what the list shows.
	private List<Product> productList = new ArrayList<Product>();
	// These four values go unchanged into the keyword loader call in ProductSearchData.
	private String goDate="";
	private int priceRangeID = 0;
	private int travelClassID = 0;
	private int dayNum = 0;
	// Handed to SearchKeyWordAdapter in onStart as the backing list for the autocomplete
	// drop-down.
	private List<String> searResultList = new ArrayList<String>();
	String localName;
	private SQLiteDatabase db;
	private DatabaseUzaiHelper dbHelper;
	// List row to scroll back to after a page is added; respondSearchData passes it to
	// setSelection and resets it to 0 for a first page.
	private int listLastPostion;
	// Handles message 3 to create the progress dialog; cases 0 and 2 close the dialog or report an
	// error, then end the footer refresh if one is running.
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ProductSearchResultProsActivity2.this.dialog.dismiss();
				if (iscomplect) {
				searchListView.onRefreshComplete();
				iscomplect = false;
				}
				toastTextView.setVisibility(View.VISIBLE);
				break;

			case 2:
				if (msg.obj != null) {
					Exception e = (Exception) msg.obj;
					builder = CatchExceptionUtils.catchExceptions(e, context,dialog);
				}
				if (iscomplect) {
				searchListView.onRefreshComplete();
				iscomplect = false;
				}
				break;

			case 3:
				// dataLoad posts this message before it starts the task, so on the shared main
				// looper it runs before the task's result message, and dialog is set by the time
				// respondSearchData dismisses it.
				dialog = DialogUtil.buildDialogRecover(ProductSearchResultProsActivity2.this);
				break;
			}
		};
	};
	// Total number of results reported by the server; the footer listener and the more button
	// compare productList.size() against it to decide whether another page exists.
	int total;// 记录总条数
	/**
	 * 下拉刷新
	 */
	private boolean iscomplect;
	// Pull-down does not reload anything; it only ends the refresh animation at once and clears
	// the iscomplect flag.
	PullToRefreshListView_Both.OnRefreshListener headViewRefreshListener = new PullToRefreshListView_Both.OnRefreshListener() {

		@Override
		public void onRefresh() {
			searchListView.onRefreshComplete();
			iscomplect = false;

		}
	};
	
	/**
	 * 上拉加载
	 */
	PullToRefreshListView_Both.OnRefreshListener footViewRefreshListener = new PullToRefreshListView_Both.OnRefreshListener() {
		
		// Pull-up paging: loads the next page only while fewer items are held than total,
		// otherwise ends the refresh and shows a finished toast.
		@Override
		public void onRefresh() {
			// 异步获得下一页数据

			if (productList.size() < total) {
				// Marks a footer load as in progress so the handlers know they must call
				// onRefreshComplete when the load finishes or fails.
				iscomplect = true;

				listLastPostion = searchListView.getFirstVisiblePosition()+ 1;

				// startIndex is the 1-based position of the first item to request. With 20 items
				// held and total 45 it becomes 21; with 44 held and total 45 it becomes 45, and
				// the next line caps it at total.
				startIndex = productList.size() + 1;
				startIndex = startIndex < total ? startIndex : total;

				asynLoadData(nIndex, startIndex);
			} else {
				searchListView.onRefreshComplete();
				iscomplect = false;
				Toast.makeText(ProductSearchResultProsActivity2.this, "数据已加载完。。。",
						Toast.LENGTH_SHORT).show();
			}
		}

	};

	// AsynMove moves the panel SPEED pixels per step and sleeps sleep_time milliseconds between
	// steps; the sign of the value passed to it sets the direction.
	private final static int sleep_time = 5;
	private final static int SPEED = 50;
	private RelativeLayout layout_left;
	private LinearLayout layout_right;
	// Set once in getMAX_WIDTH; layout_right sits at this left margin when the panel is fully
	// hidden.
	private int window_width;// 屏幕宽度
	private RelativeLayout ivManyi, ivRemen;
	private RelativeLayout ivJiage;// 价格按钮
	// Sort code sent to both loaders. The price tab switches it between 5 and 2, satisfaction sets
	// 3, popularity sets 1, and reset sets 2.
	private int nIndex = 2;// 列表排序方式
	// Price sort direction. It is flipped on each price tap, and selectTab reads it to choose the
	// arrow icon.
	private String jiageFlag = "up";
	private WebImageCache mWebImageCaches;
	
	private AlertDialog alertDialog;// 警告框

	// Guards the pre-draw listener so that widths are measured and applied only once, even though
	// the listener stays registered.
	private boolean hasMeasured = false;
	private GestureDetector mGestureDetector;
	private Button back_btn, release_btn, sure_btn, filter;
	private TextView tv_start_city, tv_travel_method, tv_start_date,
			tv_travel_days, tv_topic_types;
	// Last view touched, stored by onTouch; onSingleTapUp uses it to tell a tap on the filter
	// button from a tap on layout_left.
	private View view = null;
	// Width of layout_right, measured on first draw. It is the full slide distance of the panel
	// and the negative limit for layout_left's left margin.
	private int MAX_WIDTH = 0;
	// Set true while doScrolling moves the panel, and cleared when the panel hits either end;
	// onTouch snaps the panel on finger-up only while it is true.
	private boolean isScrolling = false;
	// Running sum of scroll distances since the last onDown; doScrolling subtracts the whole sum
	// from the margin on every event.
	private float mScrollX;
	// When true, the next opening of the panel fetches filter options; keyword searches set it
	// back to true so options are fetched again for the new keyword.
	private boolean isFirst = true;
	private AbSliderButton best_choice,
	promotions, half_self_service;
	// 1-based index of the first result to request; it is 1 for a fresh search or sort, and
	// productList.size()+1 when paging.
	int startIndex = 1;

	private RelativeLayout start_city, travel_method, start_date, travel_days,
			topic_types;
	
	/**
	 * 网络加载失败后，重试按钮
	 */
	private ImageView img_reload_data;
	// Shown in place of the filter panel when filter options cannot be loaded; its reload image
	// calls getConditionFilter again.
	private RelativeLayout layout_no_data;

	/**
	 * 筛选条件请求回调
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		// Called with the filter-options response. An empty or null result hides the panel
		// contents and shows the no-data view with its reload button.
		@Override
		public void onProcessFinish(int arg0, String result) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (result != null && result.length() > 0) {
				displayConditions(result);
			} else {
				layout_right.setVisibility(View.GONE);
				layout_no_data.setVisibility(View.VISIBLE);
			}
		}
	};

	// Receives ProductSearchData results on the main thread. onDestroy clears it to null, and the
	// task checks for null before sending, so late results are dropped.
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success: ends any footer refresh, then renders productListReceive.
			case 20:
				if (iscomplect) {
					searchListView.onRefreshComplete();
					iscomplect = false;
					}
				respondSearchData();
				break;

			case 2:
				if (msg.obj != null) {
					Exception e = (Exception) msg.obj;
					// The exception from the background load is handed to CatchExceptionUtils
					// along with the dialog; the returned dialog is kept in builder so onPause can
					// dismiss it.
					builder = CatchExceptionUtils.catchExceptions(e, context,dialog);
				}
				if (iscomplect) {
					searchListView.onRefreshComplete();
					iscomplect = false;
					}
				break;

			}
		}
	};
	
	// Picks the loader: true for a plain keyword search, false after the filter panel's confirm
	// button, which uses the condition loader.
	boolean fromSearchBtn=true;
	int travelType = 0;
	
	 // Builds the views, then starts the first keyword search straight away using the keyword from
	 // the launching intent.
	 @Override
     public void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState,getIntent().getStringExtra("PageName"),null);

	setContentView(R.layout.seach_result_filter_pro);
	// Image cache that onDestroy recycles; its placeholder is the panel_bg drawable.
	mWebImageCaches = new WebImageCache(new SimpleBus(), getResources().getDrawable(R.drawable.panel_bg));
	initView();
	dataLoad();
}

	// The dialog is created through mHandler message 3 rather than directly; then a new
	// ProductSearchData starts with the field defaults (keyword mode, nIndex 2, startIndex 1).
	private void dataLoad() {
		mHandler.sendEmptyMessage(3);
		// 异步加载数据
		productSearchData = new ProductSearchData();
		productSearchData.execute();
	}

	// A new keyword adapter is attached on every start; it reads from the database opened in
	// initView, so initView must already have run.
	@Override
	protected void onStart(){
	    super.onStart();
	    searchEditText.setAdapter(new SearchKeyWordAdapter<String>(this,
				R.layout.search_city_list_item, R.id.tv_titel, searResultList,db));
	}
	// 加载更多
		private void asynLoadData(int oderby, int startIndex) {
			// Each call builds a new progress dialog and a new task; the task reads fromSearchBtn,
			// keyWord, nIndex, startIndex and the condition fields when it runs, so callers set
			// those fields first.
			dialog = DialogUtil.buildDialogRecover(ProductSearchResultProsActivity2.this);
			productSearchData = new ProductSearchData();
			productSearchData.execute();
		}

	// Opens the search database, reads the keyword and saved city, wires every view and listener,
	// and finally schedules the panel measurement. It must run before any load, because the
	// handlers and respondSearchData use these views.
	private void initView() {
		dbHelper = new DatabaseUzaiHelper(context, "uzai_search_db", 1);
		db = dbHelper.getWritableDatabase();
		
		Bundle bundle = getIntent().getExtras();
		// 获取保存的定位城市
		SharedPreferencesUtils localspu = new SharedPreferencesUtils(mthis,
				"StartCity");
		// Start city shown in the filter panel; 上海市 is used when no city has been saved under
		// StartCity.
		localName = localspu.getString("name", "上海市");
		if (bundle != null) {
			keyWord = bundle.getString("title");
		}
		
		

		searchListView = (PullToRefreshListView_Both) findViewById(R.id.search_result);
		
		// 滑动时列表背景色设置透明
				searchListView.setCacheColorHint(0);
				// 设置下拉刷新下拉加载监听
				searchListView.setOnRefreshListener(headViewRefreshListener,
						footViewRefreshListener,false);
	
		productSearchCount = (TextView) findViewById(R.id.product_search_count);

		// 下拉框删除按钮
		clearButton = (ImageView) findViewById(R.id.iv_search_clear);
		clearButton.setOnClickListener(this);

		// 图标
		ivIcon = (ImageView) findViewById(R.id.iv_search_bar_icon);
		ivIcon.setVisibility(View.VISIBLE);
		// 搜索框
		searchEditText = (AutoCompleteTextView) findViewById(R.id.search_text);
		searchEditText.setOnClickListener(this);
		//解决下拉列表按屏宽适应
		searchEditText.setDropDownWidth(UzaiProUtil.initScreenWidth((Activity)context));
		searchEditText.setText(keyWord);
		clearButton.setVisibility(View.VISIBLE);
		// Choosing a suggestion starts a new keyword search: it empties the current list, switches
		// to keyword mode, marks filter options for a refetch, clears the filters and reloads from
		// item 1 via reset.
		searchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// 根据选择更改标题
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
			
				// Called with keyWord as it stands before the chosen text is read on the next
				// line.
				UzaiProUtil.saveHistroyRecord(context, keyWord);//保存历史记录
				keyWord=searchEditText.getText().toString().trim();
				searchEditText.setText(keyWord);
				if (productStoreAdapter != null)
				{
					productList.removeAll(productList);
					productList.clear();
					productStoreAdapter.notifyDataSetChanged();
				}
				
				fromSearchBtn=true;
				isFirst=true;
				releaseAllConditions();
				reset();
				
			}
		});
		
		searchInfoLayout = (LinearLayout) findViewById(R.id.ll_search_info_layout);
		
		
		searchBtn = (Button) findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(this);

		// Swaps the result-count area for the search and clear buttons while text is present, and
		// back again when the field becomes empty.
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The inner check means the visibility change runs only when the text goes from
				// empty to non-empty, while clearButton is still hidden.
				if (s.length() > 0) {
					if (clearButton.getVisibility() == View.GONE) {
						clearButton.setVisibility(View.VISIBLE);
						searchBtn.setVisibility(View.VISIBLE);
						searchInfoLayout.setVisibility(View.GONE);
					}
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
					searchBtn.setVisibility(View.GONE);
					searchInfoLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		// 弹出框
		toastTextView = (TextView) findViewById(R.id.toast_testview);
		txt_title = (TextView) findViewById(R.id.middleTitle);
		txt_title.setText(context.getString(R.string.search_result_title_2));

		Button menu_btn = (Button) findViewById(R.id.left_btn);
		menu_btn.setVisibility(View.VISIBLE);
		menu_btn.setOnClickListener(this);
		
		ivRemen = (RelativeLayout) findViewById(R.id.btn_remen);
		ivRemen.setOnClickListener(this);
		ivManyi = (RelativeLayout) findViewById(R.id.btn_manyi);
		ivManyi.setOnClickListener(this);
		ivJiage = (RelativeLayout) findViewById(R.id.btn_jiage);
		ivJiage.setOnClickListener(this);
		layout_left = (RelativeLayout) findViewById(R.id.layout_left);
		layout_left.setOnClickListener(this);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		layout_no_data=(RelativeLayout) findViewById(R.id.layout_no_data);
		img_reload_data=(ImageView)findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(this);
		
		
		mylaout=(LinearLayout) findViewById(R.id.mylaout);
		lv_set=(ListView) findViewById(R.id.lv_set);
		// Applies the option picked in lv_set to the row chosen by tv_value, then returns to the
		// filter form. A change of city or product type refetches the options, because the request
		// sends both values; the other rows only store the chosen Value.
		lv_set.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				setFilterViewVisiable();
				// tv_value was set in onClick when the row was opened: 0 city, 1 product type, 2
				// date, 3 days, 4 subject; arg2 indexes the matching list.
				switch (tv_value) {
				case 0:
					String stcity=(String) startCityList.get(arg2).get("Text");
					tv_start_city.setText(stcity);;
					startCityCondition=(String) startCityList.get(arg2).get("Value");
					// getConditionFilter may cancel the dialog when the network is down, so it
					// needs the dialog built first.
					dialog = DialogUtil.buildDialogRecover(ProductSearchResultProsActivity2.this);
					getConditionFilter();
					break;
				case 1:
					String trmethdo=(String) productTypeList.get(arg2).get("Text");
					tv_travel_method.setText(trmethdo);
				
					productTypeCondition=(String) productTypeList.get(arg2).get("Value");
					dialog = DialogUtil.buildDialogRecover(ProductSearchResultProsActivity2.this);
					getConditionFilter();
					break;
				case 2:
					String tdate=(String) goDateList.get(arg2).get("Text");
					tv_start_date.setText(tdate);
				
					goDateCondition=(String) goDateList.get(arg2).get("Value");
					break;
					
				case 3:
					String tday=(String) daysList.get(arg2).get("Text");
					tv_travel_days.setText(tday);
					
					daysCondition=(String) daysList.get(arg2).get("Value");
					break;
					
				case 4:
					String sub=(String) subjectList.get(arg2).get("Text");
					tv_topic_types.setText(sub);
					subjectCondition=(String) subjectList.get(arg2).get("Value");
					break;

				default:
					break;
				}
			}
		});
		
		tv_filter=(TextView) findViewById(R.id.tv_filter);
		
		start_city = (RelativeLayout) findViewById(R.id.start_city);
		travel_method = (RelativeLayout) findViewById(R.id.travel_method);
		start_date = (RelativeLayout) findViewById(R.id.start_date);
		travel_days = (RelativeLayout) findViewById(R.id.travel_days);
		topic_types = (RelativeLayout) findViewById(R.id.topic_types);

		tv_start_city = (TextView) findViewById(R.id.start_city_right);
		tv_start_city.setText(localName);
		
		tv_travel_method = (TextView) findViewById(R.id.travel_method_right);
		tv_start_date = (TextView) findViewById(R.id.start_date_right);
		tv_travel_days = (TextView) findViewById(R.id.travel_days_right);
		tv_topic_types = (TextView) findViewById(R.id.topic_types_right);
		start_city.setOnClickListener(this);
		travel_method.setOnClickListener(this);
		start_date.setOnClickListener(this);
		travel_days.setOnClickListener(this);
		topic_types.setOnClickListener(this);

		best_choice = (AbSliderButton) findViewById(R.id.best_choice);
		promotions = (AbSliderButton) findViewById(R.id.promotions);
		half_self_service = (AbSliderButton) findViewById(R.id.half_self_service);

		// Each slider stores "1" when on and "0" when off; these strings go straight into the
		// condition loader.
		half_self_service.SetOnChangedListener(new AbSliderButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
			if(CheckState){
				isHalfTrip="1";
			}else{
				isHalfTrip="0";
			}

			}
		});
		best_choice.SetOnChangedListener(new AbSliderButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
			if(CheckState){
				isYouZhongXuanYouCondition="1";
			}else{
				isYouZhongXuanYouCondition="0";
			}

			}
		});
		promotions.SetOnChangedListener(new AbSliderButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
			if(CheckState){
				isSaveCondition="1";
			}else{
				isSaveCondition="0";
			}

			}
		});

		release_btn = (Button) findViewById(R.id.release_btn);
		sure_btn = (Button) findViewById(R.id.sure_btn);
		back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		release_btn.setOnClickListener(this);
		sure_btn.setOnClickListener(this);

		filter = (Button) findViewById(R.id.right_btn);
		// The filter button is touch-driven: onTouch feeds its events to the gesture detector,
		// which opens or closes the panel on tap or drag.
		filter.setEms(3);
		filter.setText("筛选");
		filter.setVisibility(View.VISIBLE);
		
		filter.setOnTouchListener(this);
		filter.setOnClickListener(this);
		
		mGestureDetector = new GestureDetector(this);
		// Long press is turned off so a held finger still produces scroll events for dragging the
		// panel.
		mGestureDetector.setIsLongpressEnabled(false);
		// Measurement must wait for layout, so this only registers a pre-draw listener; widths are
		// zero until the first draw.
		getMAX_WIDTH();
	}
	
	// Fetches filter options only on the first opening after a keyword search; later openings
	// reuse the lists already loaded.
	private void getFirstCondition()
	{
		if(isFirst)
		{
			dialog = DialogUtil.buildDialogRecover(ProductSearchResultProsActivity2.this);
			getConditionFilter();
			isFirst=false;
		}
	}
	
	// Switches the panel from the form rows to the option list, hiding release, confirm and title
	// and showing the back button; setFilterViewVisiable does the reverse.
	private void setFilterItemView()
	{
		mylaout.setVisibility(View.GONE);
		lv_set.setVisibility(View.VISIBLE);
		release_btn.setVisibility(View.GONE);
		sure_btn.setVisibility(View.GONE);
		tv_filter.setVisibility(View.GONE);
		back_btn.setVisibility(View.VISIBLE);
	}
	
	private void setFilterViewVisiable()
	{
		mylaout.setVisibility(View.VISIBLE);
		lv_set.setVisibility(View.GONE);
		release_btn.setVisibility(View.VISIBLE);
		sure_btn.setVisibility(View.VISIBLE);
		tv_filter.setVisibility(View.VISIBLE);
		back_btn.setVisibility(View.GONE);
	}
	
	// Closes every dialog this screen may hold so none remain attached when the activity leaves
	// the foreground.
	@Override
	public void onPause()
	{
		super.onPause();
		if (dialog != null) {
			dialog.dismiss();
		}

		if (builder != null) {
			builder.dismiss();
		}
		
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	// Filter values sent to the condition loader. An empty string stands for the all option; the
	// city value also goes to the filter-options request.
	String goDateCondition = "";
	String productTypeCondition = "";
	String startCityCondition = "";
	String daysCondition = "";
	String subjectCondition = "";
	String isHalfTrip = "0";
	String isYouZhongXuanYouCondition = "0";
	String isSaveCondition = "0";
	
	

	
	// Which filter row lv_set currently lists; the item click handler reads it to know which list
	// and field to update.
	private int tv_value =0;
	// Each option is a map with a "Text" label for display and a "Value" sent in requests;
	// displayConditions fills these lists.
	List<HashMap<String, Object>> daysList=new ArrayList<HashMap<String,Object>>();
	List<HashMap<String, Object>> goDateList=new ArrayList<HashMap<String,Object>>();
	List<HashMap<String, Object>> productTypeList=new ArrayList<HashMap<String,Object>>();
	List<HashMap<String, Object>> startCityList=new ArrayList<HashMap<String,Object>>();
	List<HashMap<String, Object>> subjectList=new ArrayList<HashMap<String,Object>>();


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.start_city:
			setFilterItemView();
			tv_value=0;
			// The city list is empty until options load, so the adapter is set only when there is
			// something to show.
			if(startCityList.size()>0)
			lv_set.setAdapter(new FilterConditonAdapter(ProductSearchResultProsActivity2.this,startCityList,tv_start_city.getText().toString()));
			break;
		
		case R.id.travel_method:
			setFilterItemView();
			tv_value=1;
			lv_set.setAdapter(new FilterConditonAdapter(ProductSearchResultProsActivity2.this,productTypeList,tv_travel_method.getText().toString()));
			break;
		
		case R.id.start_date:
			setFilterItemView();
			tv_value=2;
			lv_set.setAdapter(new FilterConditonAdapter(ProductSearchResultProsActivity2.this,goDateList,tv_start_date.getText().toString()));
			break;
		
		case R.id.travel_days:
			setFilterItemView();
			tv_value=3;
			lv_set.setAdapter(new FilterConditonAdapter(ProductSearchResultProsActivity2.this,daysList,tv_travel_days.getText().toString()));
			break;
		
		case R.id.topic_types:
			setFilterItemView();
			tv_value=4;
			lv_set.setAdapter(new FilterConditonAdapter(ProductSearchResultProsActivity2.this,subjectList,tv_topic_types.getText().toString()));
			break;
		
		case R.id.left_btn:
			finish();
			break;
		// Brings an existing MainActivity to the front rather than starting a new one, thanks to
		// FLAG_ACTIVITY_REORDER_TO_FRONT.
		case R.id.right_btn:
			GetActivityInfoUtils.gaPagePathString = "";
			Intent i = new Intent(context, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
			if (TAG.equals("MainActivity")) {
				finish();
			}
			break;
		// Clears date, subject, days and the sliders, then restores startCityCondition from the
		// city label still on screen by matching it against each option's Text; product type is
		// left as it was.
		case R.id.release_btn:
			releaseAllConditions();
			String key=tv_start_city.getText().toString();
			for (int k = 0; k < startCityList.size(); k++)
			{
				if(key.equals(startCityList.get(k).get("Text")))
				{
					startCityCondition=startCityList.get(k).get("Value").toString();
					break;
				}
			}
			break;
		case R.id.back_btn:
			setFilterViewVisiable();
			break;
		// Closes the panel, switches to the condition loader and restarts from item 1; reset then
		// starts the load with the sort set back to price.
		case R.id.sure_btn:
			new AsynMove().execute(SPEED);
				startIndex=1;
				isFirstTime=false;
				fromSearchBtn=false;
				reset();
			break;
		// Same paging step as the footer listener, but without setting iscomplect, since no pull
		// refresh is running.
		case R.id.more_button:
			listLastPostion = searchListView
					.getFirstVisiblePosition() + 1;
			startIndex = productList.size() + 1;
			startIndex = startIndex < total ? startIndex : total;
			asynLoadData(nIndex, startIndex);
			break;

		// Shows the panel contents again and retries the options request that failed before.
		case R.id.img_reload_data:
			layout_right.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			dialog = DialogUtil.buildDialogRecover(ProductSearchResultProsActivity2.this);
			getConditionFilter();
			break;

		case R.id.layout_left:
			if (isRightVisiable) {
				new AsynMove().execute(SPEED);
			}

			break;

		// selectTab runs before the flip, so the arrow reflects the old direction. Starting from
		// "up": the arrow shows the down icon, jiageFlag becomes "down" and nIndex 5. After reset
		// (flag "down") a tap sets flag "up" and nIndex 2.
		case R.id.btn_jiage:

			selectTab(1);
			if ("up".equals(jiageFlag)) {
				jiageFlag = "down";
				nIndex = 5;
			} else if ("down".equals(jiageFlag)) {
				jiageFlag = "up";
				nIndex = 2;
			}
			execSort();
			ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计",getIntent().getStringExtra("EventLabel")+"线路列表页按键_价格", 3L);
			
			break;
		case R.id.btn_manyi:
		
			// Does nothing when satisfaction sort is already active, avoiding a second identical
			// request.
			if (nIndex != 3) {
				selectTab(2);
				nIndex = 3;
				execSort();
				ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计",
						getIntent().getStringExtra("EventLabel")+"线路列表页按键_满意度", 3L);
				
			}

			break;
		// While the panel is open, a tap here only closes it; otherwise it switches to popularity
		// sort unless that sort is already active.
		case R.id.btn_remen:
			if (isRightVisiable) {
				new AsynMove().execute(SPEED);
			} else {
				if (nIndex != 1) {
					selectTab(3);
					nIndex = 1;
					execSort();
					ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计",getIntent().getStringExtra("EventLabel")+"线路列表页按键_热门", 3L);
				}
			}

			break;
		case R.id.search_text:
			searchEditText.setText("");

			break;
		case R.id.iv_search_clear:
			searchEditText.setText("");
			break;
		// A new keyword search: keyword mode, options refetched on next opening, filters cleared,
		// and reset reloads from the first item.
		case R.id.btn_search:
			keyWord=searchEditText.getText().toString().trim();
			fromSearchBtn=true;
			isFirst=true;
			releaseAllConditions();
			reset();
			break;
		}
	}

	// Resets date, subject, days and the three sliders in both the labels and the request values.
	// City and product type are kept, so those choices survive a reset.
	private void releaseAllConditions()
	{
		tv_start_date.setText("全部");
		tv_topic_types.setText("全部");
		tv_travel_days.setText("全部");
		
		goDateCondition = "";
		daysCondition = "";
		subjectCondition = "";

		half_self_service.resetStatus(false);
		best_choice.resetStatus(false);
		promotions.resetStatus(false);

		isHalfTrip = "0";
		isYouZhongXuanYouCondition = "0";
		isSaveCondition = "0";

	}
	
	// Highlights tab 1 (price), 2 (satisfaction) or 3 (popularity). Choosing tab 2 or 3 sets
	// jiageFlag to "down", so the next price tap flips it to "up" and sorts with nIndex 2.
	private void selectTab(int select) {

		ImageView iv_left_sl = (ImageView) findViewById(R.id.iv_tab_left_sl);
		ImageView iv_center_sl = (ImageView) findViewById(R.id.iv_tab_center_sl);
		ImageView iv_right_sl = (ImageView) findViewById(R.id.iv_tab_right_sl);
		TextView tv_left = (TextView) findViewById(R.id.tv_tab_left);
		TextView tv_center = (TextView) findViewById(R.id.tv_tab_center);
		TextView tv_right = (TextView) findViewById(R.id.tv_tab_right);
		ImageView iv_lv_left_arrow = (ImageView) findViewById(R.id.iv_tab_left_arrow);
		if (select == 1) {
			iv_left_sl.setVisibility(View.VISIBLE);
			iv_center_sl.setVisibility(View.INVISIBLE);
			iv_right_sl.setVisibility(View.INVISIBLE);
			tv_left.setTextColor(Color.parseColor("#ff6600"));
			// Icon choice is based on jiageFlag as it is when this runs, before any flip by the
			// caller.
			if ("up".equals(jiageFlag)) {
				iv_lv_left_arrow
						.setBackgroundResource(R.drawable.icon_tab_list_down);
			} else if ("down".equals(jiageFlag)) {
				iv_lv_left_arrow
						.setBackgroundResource(R.drawable.icon_tab_list_up);
			}
			iv_lv_left_arrow.setVisibility(View.VISIBLE);
			tv_center.setTextColor(Color.BLACK);
			tv_right.setTextColor(Color.BLACK);
		} else if (select == 2) {
			iv_left_sl.setVisibility(View.INVISIBLE);
			iv_center_sl.setVisibility(View.VISIBLE);
			iv_right_sl.setVisibility(View.INVISIBLE);
			tv_left.setTextColor(Color.BLACK);
			tv_center.setTextColor(Color.parseColor("#ff6600"));
			tv_right.setTextColor(Color.BLACK);
			iv_lv_left_arrow.setVisibility(View.GONE);
			jiageFlag = "down";
		} else if (select == 3) {
			iv_left_sl.setVisibility(View.INVISIBLE);
			iv_center_sl.setVisibility(View.INVISIBLE);
			iv_right_sl.setVisibility(View.VISIBLE);
			tv_left.setTextColor(Color.BLACK);
			tv_center.setTextColor(Color.BLACK);
			tv_right.setTextColor(Color.parseColor("#ff6600"));
			iv_lv_left_arrow.setVisibility(View.GONE);
			jiageFlag = "down";
		}
	}

	/**
	 * 执行排序
	 */
	private void execSort() {
		// A new sort always starts from the first item and hides the no-result text until the
		// result arrives.
		startIndex = 1;
		toastTextView.setVisibility(View.GONE);
		asynLoadData(nIndex, startIndex);
	}

	// Releases the database helper, queued handler messages, the running task and the image cache,
	// and drops references to views and data.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
		
		dataHandler.removeMessages(20);
		dataHandler.removeMessages(17);
		dataHandler.removeMessages(25);
		dataHandler.removeMessages(2);
		// After this, a task still running finds dataHandler null and sends nothing, so
		// respondSearchData cannot touch released views.
		dataHandler = null;
		
		// cancel(true) interrupts the task thread but does not undo the loader call itself; the
		// null handler is what stops the result from being used.
		if (productSearchData != null && !productSearchData.isCancelled())
			productSearchData.cancel(true);
		mWebImageCaches.recycleResources() ;
		mWebImageCaches = null ;
		toastTextView=null;
		searchListView=null;
		
		dialog = null;
		productListReceive = null;
		builder = null;
		
		productList.clear();
		productList=null;
		context = null;
		productSearchData = null;
	}

	/**
	 * 查询结果加载线程
	 * 
	 */
	private class ProductSearchData extends AsyncTask<Object, Object, Object> {

		/**
		 * Runs the network load off the main thread and stores the result in productListReceive;
		 * the UI is updated only from dataHandler on the main thread.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			Message msg = new Message();
			try {

				// Keyword mode sends the keyword, sort and start index plus fixed defaults;
				// condition mode sends every filter field, the keyword, the sort and the start
				// index.
				if(fromSearchBtn){
					productListReceive = new ProductSearchResultLoader().getData(keyWord, nIndex,
							startIndex, context, goDate, "",
							priceRangeID, "", dayNum, travelClassID);
				}else
				{
					productListReceive = new ProductConditionSearchResultLoader().getData(
							ProductSearchResultProsActivity2.this,
							goDateCondition, isHalfTrip, "1",
							productTypeCondition, startCityCondition, isYouZhongXuanYouCondition,
							daysCondition, subjectCondition, keyWord, isSaveCondition, nIndex, 0,
							startIndex);
				}
				
				msg.what = 20;
				// The field is copied into a local first, so a null set by onDestroy between the
				// check and the send cannot cause a crash.
				Handler handler = dataHandler;
				if (handler != null) handler.sendMessage(msg);
			} catch (Exception e) {
				// Any exception, including a parse error, arrives as message 2 with the exception
				// in obj.
				msg.obj = e;
				msg.what = 2;
				Handler handler = dataHandler;
				if (handler != null) handler.sendMessage(msg);
			}

			return null;
		}

	}
	
	
	
	
	
	// Back finishes the screen with RESULT_OK and consumes the key; every other key goes to the
	// default handling.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	// Set by AsynMove after a slide ends: true once the panel has opened (negative step), false
	// once it has closed.
	boolean isRightVisiable = false;
	// Each new gesture restarts the scroll sum; returning true lets the detector go on to deliver
	// scroll and tap events.
	public boolean onDown(MotionEvent e) {
		mScrollX=0;
		isScrolling = false;
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	// distanceX is positive for a right-to-left drag, which opens the panel, and negative for a
	// left-to-right drag, which closes it.
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// 注意：distanceX = x1 - x2; 从左往右滑，distanceX < 0; 从右往左滑;distanceX > 0;
		doScrolling(distanceX);

		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	// A tap on the filter button opens the panel when layout_left is at margin 0 (closed) and
	// fetches options the first time; otherwise it closes it. A tap on layout_left closes an open
	// panel.
	public boolean onSingleTapUp(MotionEvent e) {
		if (view != null && view == filter) {
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			if (params.leftMargin >= 0) {
				new AsynMove().execute(-SPEED);
				getFirstCondition();
				
			} else {
				new AsynMove().execute(SPEED);
			}
		} else if (view != null && view == layout_left) {
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			 if(params.leftMargin < 0){
				 new AsynMove().execute(SPEED);
			 }
		}
		return true;
	}

	/*************************************************
	 * 手指抬起时，根据左侧布局的位置决定筛选栏滑出还是收回
	 *************************************************/
	public boolean onTouch(View v, MotionEvent event) {
		// Stored for onSingleTapUp, which runs inside the gesture detector call at the end of this
		// method.
		view = v;
		// On finger-up after a drag, snaps the panel fully open or closed based on how far it
		// moved.
		if (MotionEvent.ACTION_UP == event.getAction() && isScrolling) {
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			float x = window_width / 2;

			// With a 720-pixel screen, x is 360: a left margin of -400 snaps open with -SPEED, and
			// -200 snaps closed with +SPEED.
			if (params.leftMargin < -x ) {
				new AsynMove().execute(-SPEED);
			} else {
				new AsynMove().execute(SPEED);
			}
			
			
		}
		return mGestureDetector.onTouchEvent(event);
	}

	// Moves both layouts together by the running scroll sum and clamps them between the closed and
	// fully open positions.
	void doScrolling(float dx) {
		isScrolling = true;
		mScrollX += dx;
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout_left
				.getLayoutParams();
		android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) layout_right
				.getLayoutParams();
		params.leftMargin -= mScrollX;
		// layout_right always sits exactly one screen width to the right of layout_left's edge, so
		// the two move as a single strip.
		params2.leftMargin = window_width + params.leftMargin;
		// Past the closed end (margin 0), the layouts are pinned and dragging stops, so a
		// finger-up after this does not snap again.
		if (params.leftMargin >= 0) {
			isScrolling = false;
			params.leftMargin = 0;// 恢复原状
			params2.leftMargin = window_width;// 恢复原状
		} else if (params.leftMargin <= -MAX_WIDTH) {
			isScrolling = false;
			params.leftMargin = -MAX_WIDTH;
			params2.leftMargin = window_width - MAX_WIDTH;
		}
		layout_left.setLayoutParams(params);
		layout_right.setLayoutParams(params2);
		
	}

	// 获取layout_right的宽度，
	void getMAX_WIDTH() {

		// The listener runs before every draw, but hasMeasured limits the work to the first pass,
		// when real widths are known.
		ViewTreeObserver vto = layout_left.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			public boolean onPreDraw() {

				if (!hasMeasured) {
					// 获得屏幕宽度
					window_width = getWindowManager().getDefaultDisplay().getWidth();
					// 获取布局layout_right总宽度
					MAX_WIDTH = layout_right.getWidth();
					// 以下为手动设置layout_left和layout_right的宽度
					android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout_left
							.getLayoutParams();
					android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) layout_right
							.getLayoutParams();
					android.view.ViewGroup.LayoutParams params3 =  mylaout.getLayoutParams();
					params.width =  window_width;// 宽度为屏幕分辨率宽度
					layout_left.setLayoutParams(params);

					// Puts the panel just past the right edge of the screen, so it starts hidden
					// and slides in by MAX_WIDTH pixels.
					params2.leftMargin = window_width;// 正好位于屏幕的右边之外
					layout_right.setLayoutParams(params2);
					params3.width=MAX_WIDTH;
					mylaout.setLayoutParams(params3);
					hasMeasured = true;
				}
				return true;
			}
		});
	}

	// Animates the panel over the full MAX_WIDTH in fixed steps: a positive step closes it and a
	// negative step opens it. Margin changes happen in onProgressUpdate on the main thread.
	class AsynMove extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			// Step count rounds up so the last step reaches the end: MAX_WIDTH 400 with SPEED 50
			// gives 8 steps, 410 gives 9, and the clamping in onProgressUpdate stops any
			// overshoot.
			if (MAX_WIDTH % Math.abs(params[0]) == 0) // 当整除的时候
				times = MAX_WIDTH / Math.abs(params[0]);
			else
				// 有余数的时候
				times = MAX_WIDTH / Math.abs(params[0]) + 1;
			for (int i = 0; i < times; i++) {
				publishProgress(params[0]);
				try {
					Thread.sleep(sleep_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			if (params[0] > 0) {
				isRightVisiable = false;
			} else {
				isRightVisiable = true;
			}

			return null;
		}

		/**
		 * Runs on the main thread for each step. Both margins move by the step and are clamped to
		 * the same limits doScrolling uses: 0 and window_width when closing, -MAX_WIDTH and
		 * window_width-MAX_WIDTH when opening.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) layout_right
					.getLayoutParams();
			if (values[0] > 0) {
				params.leftMargin = Math.min(params.leftMargin + values[0], 0);
				params2.leftMargin = Math.min(params2.leftMargin + values[0],
						window_width);
			} else {
				params.leftMargin = Math.max(params.leftMargin + values[0],
						-MAX_WIDTH);
				params2.leftMargin = Math.max(params2.leftMargin + values[0],
						window_width - MAX_WIDTH);
			}
			layout_right.setLayoutParams(params2);
			layout_left.setLayoutParams(params);
		}

	}


	// Requests filter options for the current keyword, city and product type, and the reply
	// arrives in event. Callers must build dialog first, because the offline branch cancels it.
	private void getConditionFilter(){

        CommonRequestField requestField = CommReqFieldValuePackag.getCommReqField(this);
		// Treated as offline only when WiFi and the general network check both fail; the panel
		// then shows the no-data view with its reload button.
		if(!NetworkManageUtil.isWiFiActive(this) && !(NetworkManageUtil.isNetworkAvailable(this))  ){
			Toast t = Toast.makeText(this, "请检查您的网络是否开启...", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 50, 50);
            t.show();
            dialog.cancel();
    		layout_right.setVisibility(View.GONE);
    		layout_no_data.setVisibility(View.VISIBLE);
        }else{     	
        	// With no city chosen yet, the id from CityHelper.cityId is sent and kept as the
        	// current condition.
        	if(startCityCondition==null||startCityCondition==""){
        		startCityCondition=String.valueOf(CityHelper.cityId);
        	}        	
        	Plugin.getHttp(ProductSearchResultProsActivity2.this).getAdvancedSearchConditon(event,keyWord,startCityCondition,requestField.getPhoneType(),requestField.getPhoneID(),
        			requestField.getClientSource(),requestField.getPhoneVersion(),
        			requestField.getStartCity(),productTypeCondition);      
        }
	
	}

	
	// Turns the options JSON into the five option lists, then shows each filter row only when its
	// list has entries. Parse errors are only logged, which leaves the lists as they were.
	private void displayConditions(String str)
	{
		// Resets the dependent filters first, since the new options may not contain the previous
		// choices.
		releaseAllConditions();
		try {
			JSONObject json = new JSONObject(str);
			JSONObject ErrorMessage = json.getJSONObject("ErrorMessage");
			long ID = ErrorMessage.getLong("ID");
			// An ID of 0 means success. Any other ID shows the server Message and keeps the old
			// lists, though the row visibility below is still recomputed.
			if (ID == 0) {
				JSONArray DaysList = json.getJSONArray("DaysList");
				JSONArray GoDateList = json.getJSONArray("GoDateList");
				JSONArray SubjectList = json.getJSONArray("SubjectList");
				daysList.clear();
				goDateList.clear();
				productTypeList.clear();
				startCityList.clear();
				subjectList.clear();
				

				for (int i = 0; i < DaysList.length(); i++) {
					// The all entry with an empty Value is added only inside the loop, so an empty
					// array gives an empty list and hides that row. Two days entries, for example,
					// produce a 3-item list.
					if(i==0)
					{
						HashMap<String, Object> map=new HashMap<String, Object>();
						map.put("Text", "全部");
						map.put("Value", "");
						daysList.add(map);					
					}
					JSONObject jsonTmp = DaysList.getJSONObject(i);
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("Text", jsonTmp.getString("Text"));
					map.put("Value", jsonTmp.getString("Value"));
					daysList.add(map);
				}


				for (int i = 0; i < GoDateList.length(); i++) {
					if(i==0)
					{
						HashMap<String, Object> map=new HashMap<String, Object>();
						map.put("Text", "全部");
						map.put("Value", "");
						goDateList.add(map);					
					}
					JSONObject jsonTmp = GoDateList.getJSONObject(i);
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("Text", jsonTmp.getString("Text"));
					map.put("Value", jsonTmp.getString("Value"));
					goDateList.add(map);
				}
				
				// City and product-type options are fixed in the code rather than read from the
				// response; the lists were cleared above, so each fill starts fresh.
				getStartCityData();
				getTypeListData();
				

				for (int i = 0; i < SubjectList.length(); i++) {
					if(i==0)
					{
						HashMap<String, Object> map=new HashMap<String, Object>();
						map.put("Text", "全部");
						map.put("Value", "");
						subjectList.add(map);					
					}
					JSONObject jsonTmp = SubjectList.getJSONObject(i);
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("Text", jsonTmp.getString("Text"));
					map.put("Value", jsonTmp.getString("Value"));
					subjectList.add(map);
				}
			} else {
				// Shown as a toast; the panel stays visible with its previous options.
				String message = ErrorMessage.getString("Message");
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
			
			// After a successful parse the product-type list always holds three entries, so this
			// row can be hidden only when no successful response has arrived.
			if (productTypeList.size() > 0) {
				travel_method.setVisibility(View.VISIBLE);
			} else {
				travel_method.setVisibility(View.GONE);
			}
			if (daysList.size() > 0) {
				travel_days.setVisibility(View.VISIBLE);
			} else {
				travel_days.setVisibility(View.GONE);
			}
			if (goDateList.size() > 0) {
				start_date.setVisibility(View.VISIBLE);
			} else {
				start_date.setVisibility(View.GONE);
			}
			if (subjectList.size() > 0) {
				topic_types.setVisibility(View.VISIBLE);
			} else {
				topic_types.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			// A malformed response only prints the stack trace; nothing is shown to the user.
			e.printStackTrace();
		}
	
	}
	
	private void getTypeListData() {
		HashMap<String, Object> map0 = new HashMap<String, Object>();
		map0.put("Text", "全部");
		map0.put("Value", "");
		productTypeList.add(map0);
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("Text", "跟团游");
		map1.put("Value", "1001");
		productTypeList.add(map1);
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("Text", "自由行");
		map2.put("Value", "1002");
		productTypeList.add(map2);
	}
	private void getStartCityData(){
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("Text", "北京市");
		map1.put("Value", "1");
		startCityList.add(map1);
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("Text", "上海市");
		map2.put("Value", "2");
		startCityList.add(map2);		
	}
	

	
	boolean isFirstTime=true;
	// Renders the latest result on the main thread: it replaces the list for a first page or
	// appends for later pages, updates the count label, and saves "keyword;count" under the
	// keyword in the search_histroy preferences.
	private void respondSearchData() {
		dialog.dismiss();
		// A startIndex of 1 means a fresh search or sort, so earlier items are dropped and the
		// scroll position resets to the top.
		if (startIndex <= 1) {//分页时，判断第一页，就从第1条开始显示
			listLastPostion = 0;
			productList.clear();// 清空productStoreAdapter集合
		}
		searchBtn.setVisibility(View.GONE);
		searchInfoLayout.setVisibility(View.VISIBLE);
		// A null result is shown as zero results rather than an error, and 0 is stored as the
		// count for this keyword.
		if (productListReceive == null) {// 当接收到的数据为空时，显示数量0和“没有找到相关的结果”，并在SharedPreferences中记录该关键字的结果数量为0
			productSearchCount.setText(context.getString(R.string.all) + "0"
					+ context.getString(R.string.tiao));
			// 记录“结果”，同时处理sp
			new SharedPreferencesUtils(context, "search_histroy").putString(
					keyWord, keyWord + ";0");
			toastTextView.setVisibility(View.VISIBLE);
			searchListView.setVisibility(View.GONE);
			
		} else {// 当接收到的数据不为空时，显示数据
			List<Product> proList = productListReceive.getProductList();
			if (iscomplect) {
				productList.clear();
				iscomplect = false;
			}
			if (proList != null && proList.size() > 0) {
				searchListView.setVisibility(View.VISIBLE);
				toastTextView.setVisibility(View.GONE);
				productList.addAll(proList);

				// total is refreshed from each page, so the paging checks always use the latest
				// count from the server.
				total = productListReceive.getTotal();
				productSearchCount.setText(context.getString(R.string.all)
						+ total + context.getString(R.string.tiao));

				new SharedPreferencesUtils(context, "search_histroy")
						.putString(keyWord, keyWord + ";" + total);

				// A new adapter is attached for each page over the same productList, and
				// setSelection then restores the row saved by the paging code, so the view does
				// not jump to the top.
				productStoreAdapter = new ProductSearchResultAdapter(mthis,
						productList, searchListView);

				searchListView.setAdapter(productStoreAdapter);
				searchListView.setSelection(listLastPostion);// 滑动ListView到上次的位置
			} else {// 当列表没有数据的时候，显示图片和文字介绍
				toastTextView.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
				productSearchCount.setText(context.getString(R.string.all)
						+ "0" + context.getString(R.string.tiao));
				new SharedPreferencesUtils(context, "search_histroy")
						.putString(keyWord, keyWord + ";0");
			}
		}
	}

	// Empties the current list, sets price sort with nIndex 2 and jiageFlag "down", and reloads
	// from the first item. Callers set fromSearchBtn and keyWord beforehand to choose what is
	// loaded.
	public void reset() {
		if (productStoreAdapter != null) {
			productList.removeAll(productList);
			productList.clear();
			productStoreAdapter.notifyDataSetChanged();
		}
		listLastPostion = 0;
		// With jiageFlag "down", the next price tap flips it to "up" and keeps nIndex at 2.
		jiageFlag = "down";
		nIndex = 2;
		selectTab(1);

		if (toastTextView.isShown()) {
			toastTextView.setVisibility(View.GONE);
		}
		startIndex = 1;
		asynLoadData(nIndex, startIndex);
	}
}
