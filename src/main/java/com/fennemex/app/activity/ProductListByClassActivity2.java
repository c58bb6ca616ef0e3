/*
 * Shows a paged list of travel products for one product class, with a filter panel that slides in
 * from the right. onCreate reads the class from the intent, wires the views and starts the first
 * load. Each load runs ProductSearchData in the background and posts its outcome to dataHandler,
 * whose respondSearchData either replaces productList or appends to it. The filter choices come
 * from an HTTP call answered through event; displayConditions parses them into four lists of
 * Text/Value maps, which lv_set shows one at a time. The panel moves by changing the left margins
 * of layout_left and layout_right, either by dragging the filter button or through AsynMove's
 * stepped animation.
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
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
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.FilterConditonAdapter;
import com.fennemex.app.adapter.ProductSearchResultAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.ProductConditionSearchResultLoader;
import com.fennemex.app.data.load.TravelProductByClassDataLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.domain.receive.RepProductListReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.AbSliderButton;
import com.fennemex.app.view.PullToRefreshListView_Both;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, touch and gesture listener. Touches on the filter button go to
 * mGestureDetector, whose onScroll and onSingleTapUp callbacks move the panel.
 */
public class ProductListByClassActivity2 extends BaseForGAActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener   {
	private final String TAG = "ProductListByClassActivity2";
	private List<Product> productList = new ArrayList<Product>();
	private PullToRefreshListView_Both productListView;
	private ProductClass productClass;
	private WebImageCache mWebImageCaches;
	private Context context = this;
	private Button back_btn,release_btn,sure_btn;
	private ImageView img_reload_data;
	/**
	 * Sort code passed to both loaders. The tab handlers set it: 1 for ivRemen, 3 for ivManyi, and
	 * 2 or 5 in turn for ivJiage. It starts at 2.
	 */
	private int nIndex=2;
	/**
	 * Guards getMAX_WIDTH's pre-draw listener so the widths and margins are set up only on the
	 * first pass.
	 */
	private boolean hasMeasured=false;
	/**
	 * Measured width of layout_right. It is how far layout_left moves to the left when the panel
	 * is fully open; it stays 0 until the first pre-draw.
	 */
	private  int MAX_WIDTH=0;
	private ListView lv_set;
	private TextView tv_start_city,tv_start_date,tv_travel_days,tv_topic_types;
	private Button filter;
	private RelativeLayout layout_left;
	private LinearLayout layout_right,mylaout;
	private RelativeLayout layout_no_data;
	private RelativeLayout start_city,start_date,travel_days,topic_types;
	private AlertDialog builder = null;
	private Dialog dialog;
	private TextView toastTextView,tv_filter;
	private static final int SPEED=50;
	private static final int sleep_time=5;
	private float mScrollX;
	private int window_width;
	/**
	 * True while a drag is moving the panel. onTouch reads it on ACTION_UP to decide whether to
	 * snap the panel, and doScrolling clears it once a margin reaches either end.
	 */
	private  boolean isScrolling=false; 
	private GestureDetector mGestureDetector;
	/**
	 * Last view seen by onTouch. onSingleTapUp uses it to tell which view was tapped.
	 */
	private View view=null;
	/**
	 * Makes sure that opening the panel fetches the filter conditions only the first time (see
	 * getFirstConditon).
	 */
	private boolean isFirst = true;

	/**
	 * Which condition list lv_set is showing: 0 start city, 2 date, 3 days, 4 subject. The item
	 * click handler uses it to know which list the tapped row indexes.
	 */
	private int tv_value = 0;
	List<HashMap<String, Object>> daysList =new ArrayList<HashMap<String,Object>>();//行程天数筛选
	List<HashMap<String, Object>> goDateList =new ArrayList<HashMap<String,Object>>();//出发日期筛选
	List<HashMap<String, Object>> startCityList =new ArrayList<HashMap<String,Object>>();//出发地筛选
	List<HashMap<String, Object>> subjectList =new ArrayList<HashMap<String,Object>>();//主题筛选

	String goDateCondition = "";
	String productTypeCondition = "";
	String startCityCondition = "";
	String daysCondition = "";
	String subjectCondition = "";
	/**
	 * The three flags below are sent as "1" or "0" strings. Each one follows its slider button and
	 * goes back to "0" in releaseAllConditions.
	 */
	String isHalfTrip = "0";
	String isYouZhongXuanYouCondition ="0";
	String isSaveCondition = "0";
	/**
	 * 1-based index of the first product to request. It is 1 for a fresh load; for a further page
	 * it is the current list size plus one, capped at the total.
	 */
	int startIndex = 1;
	private int listLastPostion;//使刷新之前显示上一次加载的数据不让列表滑动到底部
	/**
	 * Set when a footer pull starts a page load. The data handlers check it to end the
	 * pull-to-refresh state and then clear it.
	 */
	private  boolean iscomplect;
	/**
	 * Written by AsynMove when an animation ends: true after an opening move (negative step),
	 * false after a closing one.
	 */
	boolean isRightVisiable = false;
	private RelativeLayout ivRemen,ivManyi,ivJiage;
	private String jiageFlag;
	private AbSliderButton best_choice,promotions,half_self_service;
	/**
	 * While true, loads use the by-class loader. The confirm button sets it to false, and from
	 * then on every load, including sorts and further pages, uses the condition search.
	 */
	boolean isFirstTime = true ;
	private String localName;
	private String tvLocalName;
	private RepProductListReceive productListReceive;
	private ProductSearchData productSearchData;
	/**
	 * Read from the "travelType" extra. 1 selects product type "1002"; any other value selects
	 * "1001".
	 */
	int travelType = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// productClass must be present: its class name is passed to super.onCreate, and later used
		// for the title and for every request.
		productClass = (ProductClass)getIntent().getSerializableExtra("ThirdLevel");
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),productClass.getClassName());
		setContentView(R.layout.product_list_main_2);
		// The image cache gets a placeholder drawable. onDestroy releases it.
		mWebImageCaches = new WebImageCache(new SimpleBus(), getResources().getDrawable(R.drawable.panel_bg));
		// initView has to run before dataLoad, because the load reads the fields and views that it
		// sets.
		initView();
		dataLoad();
	}

	// 加载数据==============================================================
	private void dataLoad( ) {
		// Message 0x3 makes mHandler build the progress dialog, which respondSearchData later
		// dismisses. A new ProductSearchData is needed each time, because an AsyncTask can be
		// executed only once.
		mHandler.sendEmptyMessage(0x3);
		productSearchData = new ProductSearchData();
		productSearchData.execute();
	}

	private void initView() {
		travelType = getIntent().getIntExtra("travelType", 0);
		if(travelType ==1){
			productTypeCondition = "1002";
		}else{
			productTypeCondition = "1001";
		}
		// The saved start city name. tvLocalName keeps it as stored for the filter row and the
		// reset button; localName drops the character 市 and is used in the title.
		localName = new SharedPreferencesUtils(this.mthis,"StartCity").getString("name", "上海市");
		tvLocalName = localName;
		if(localName.contains("市")){
			localName = localName.replace("市", "");
		}

		TitelHelper.setTitle(this.mthis,productClass.getClassName()+"-"+localName+"出发",null,0,null);

		productListView = (PullToRefreshListView_Both)findViewById(R.id.lv_product_list);
		toastTextView = (TextView)findViewById(R.id.toast_testviews);
		productListView.setVisibility(View.VISIBLE);
		productListView.setCacheColorHint(0);
		// The header listener only ends the refresh. Only the footer listener loads more data.
		productListView.setOnRefreshListener(headViewRefreshListener,footViewRefreshListener,false);

		ivRemen = (RelativeLayout)findViewById(R.id.btn_remen);
		ivRemen.setOnClickListener(this);

		ivManyi = (RelativeLayout)findViewById(R.id.btn_manyi);
		ivManyi.setOnClickListener(this);

		ivJiage = (RelativeLayout)findViewById(R.id.btn_jiage);
		ivJiage.setOnClickListener(this);

		// Sets jiageFlag to "up", so the first tap on the price tab switches to sort code 5.
		initFilter();
		layout_left = (RelativeLayout)this.findViewById(R.id.layout_left);
		layout_left.setOnClickListener(this);
		layout_right = (LinearLayout)this.findViewById(R.id.layout_right);
		layout_no_data = (RelativeLayout)this.findViewById(R.id.layout_no_data);
		img_reload_data = (ImageView)findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(this);

		mylaout = (LinearLayout)findViewById(R.id.mylaout);
		lv_set = (ListView)findViewById(R.id.lv_set);
		// Applies the tapped option to the row chosen by tv_value, then goes back to the summary
		// view. The new conditions are used only when the confirm button starts a load.
		lv_set.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				setFilterViewVisiable();
				String item = null;
				switch (tv_value) {
				// Changing the start city fetches the conditions again for that city.
				// displayConditions first calls releaseAllConditions, so the date, days and
				// subject choices go back to "全部".
				case 0:
					item = (String)startCityList.get(arg2).get("Text");
					tv_start_city.setText(item);
					startCityCondition= (String)startCityList.get(arg2).get("Value");
					dialog = DialogUtil.buildDialogRecover(ProductListByClassActivity2.this);
					getConditionFilter();
					break;
				case 2:
					item = (String)goDateList.get(arg2).get("Text");
					tv_start_date.setText(item);
					goDateCondition= (String)goDateList.get(arg2).get("Value");
					break;
				case 3:
					item = (String)daysList.get(arg2).get("Text");
					tv_travel_days.setText(item);
					daysCondition= (String)daysList.get(arg2).get("Value");
					break;
				case 4:
					item = (String)subjectList.get(arg2).get("Text");
					tv_topic_types.setText(item);
					subjectCondition= (String)subjectList.get(arg2).get("Value");
					break;
				default:
					break;
				}

			}
		});

		tv_filter = (TextView)findViewById(R.id.tv_filter);
		start_city = (RelativeLayout)findViewById(R.id.start_city);
		start_date = (RelativeLayout)findViewById(R.id.start_date);
		travel_days = (RelativeLayout)findViewById(R.id.travel_days);
		topic_types = (RelativeLayout)findViewById(R.id.topic_types);
		tv_start_city = (TextView)findViewById(R.id.start_city_right);
		tv_start_city.setText(tvLocalName);
		tv_start_date = (TextView)findViewById(R.id.start_date_right);
		tv_travel_days = (TextView)findViewById(R.id.travel_days_right);
		tv_topic_types = (TextView)findViewById(R.id.topic_types_right);
		start_city.setOnClickListener(this);
		start_date.setOnClickListener(this);
		travel_days.setOnClickListener(this);
		topic_types.setOnClickListener(this);
		best_choice=(AbSliderButton)findViewById(R.id.best_choice);
		promotions = (AbSliderButton)findViewById(R.id.promotions);
		half_self_service = (AbSliderButton)findViewById(R.id.half_self_service);
		// Each slider callback only updates its flag string. Nothing is reloaded until the confirm
		// button is pressed.
		half_self_service.SetOnChangedListener(new AbSliderButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				if(CheckState){
					isHalfTrip = "1";
				}else{
					isHalfTrip = "0";
				}

			}
		});

		best_choice.SetOnChangedListener(new AbSliderButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				if(CheckState){
					isYouZhongXuanYouCondition = "1";
				}else{
					isYouZhongXuanYouCondition = "0";
				}

			}
		});
		promotions.SetOnChangedListener(new AbSliderButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				if(CheckState){
					isSaveCondition = "1";
				}else{
					isSaveCondition = "0";
				}

			}
		});
		release_btn = (Button)this.findViewById(R.id.release_btn);
		sure_btn = (Button)this.findViewById(R.id.sure_btn);
		back_btn = (Button)this.findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		release_btn.setOnClickListener(this);
		sure_btn.setOnClickListener(this);
		filter =(Button)findViewById(R.id.right_btn);
		// The title bar's right button becomes the filter button. Both touch and click are routed
		// to this activity; touches drive the panel through the gesture detector.
		filter.setEms(3);
		filter.setText("筛选");
		filter.setVisibility(View.VISIBLE);
		filter.setOnTouchListener(this);
		filter.setOnClickListener(this);
		mGestureDetector=new GestureDetector(this);
		mGestureDetector.setIsLongpressEnabled(false);
		// Registers a pre-draw listener, because the widths needed for the panel can't be read
		// until layout has run.
		getMAX_WIDTH();

	}

	/**
	 * Fetches the filter conditions only the first time the panel is opened. The dialog must be
	 * built first, because getConditionFilter cancels it when there is no network.
	 */
	private void getFirstConditon(){
		if(isFirst){
			dialog = DialogUtil.buildDialogRecover(ProductListByClassActivity2.this);
			getConditionFilter();
			isFirst = false;
		}

	}
	@Override
	public void onPause() {
		super.onPause();
		// Dismisses both dialogs so that neither is left attached to a paused window. The fields
		// keep their references.
		if (builder != null)
			builder.dismiss();
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();


	}



	/**
	 * super.onClick runs first for any shared title-bar handling. The switch then handles the
	 * filter rows, the panel buttons and the sort tabs.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.start_city:
			setFilterItemView();
			tv_value = 0;
			// The start city list is empty until the conditions have loaded. In that case lv_set
			// keeps its previous adapter.
			if(startCityList.size()>0)
				lv_set.setAdapter(new FilterConditonAdapter(this, startCityList,tv_start_city.getText().toString()));
			break;
		case R.id.start_date:
			setFilterItemView();
			tv_value = 2;
			lv_set.setAdapter(new FilterConditonAdapter(this, goDateList,tv_start_date.getText().toString()));
			break;
		case R.id.travel_days:
			setFilterItemView();
			tv_value = 3;
			lv_set.setAdapter(new FilterConditonAdapter(this, daysList,tv_travel_days.getText().toString()));
			break;
		case R.id.topic_types:
			setFilterItemView();
			tv_value = 4;
			lv_set.setAdapter(new FilterConditonAdapter(this, subjectList,tv_topic_types.getText().toString()));
			break;
		case R.id.release_btn:
			//释放选项功能
			tv_start_city.setText(tvLocalName);
			// Resets the other conditions, then looks for the home city's Value by matching its
			// Text. If no entry matches, startCityCondition keeps its old value.
			releaseAllConditions();
			String key = tv_start_city.getText().toString();
			for (int i = 0; i < startCityList.size(); i++) {
				if(key.equals(startCityList.get(i).get("Text"))){
					startCityCondition = startCityList.get(i).get("Value").toString();
					break;
				}
			}
			break;
		case R.id.back_btn:
			setFilterViewVisiable();
			break;
		case R.id.sure_btn:
			// Closing the panel, resetting startIndex and clearing isFirstTime must all happen
			// before dataLoad, because the background task reads those fields.
			new AsynMove().execute(SPEED);
			startIndex = 1;
			isFirstTime = false;
			dataLoad();
			String titleName = tv_start_city.getText().toString();
			// If the chosen city's text has 市, it is stripped and that city goes in the title.
			// Otherwise the title goes back to the home city name.
			if(titleName.contains("市")){
				titleName = titleName.replace("市", "");
				TitelHelper.setTitle(this.mthis,productClass.getClassName()+"-"+titleName+"出发",null,0,null);
			}else{
				TitelHelper.setTitle(this.mthis,productClass.getClassName()+"-"+localName+"出发",null,0,null);
			}
			//筛选
			break;
		case R.id.more_button:
			ApplicationValue.getInstance().invokeGc();
			// Same paging rule as the footer pull, except that the cap comes from
			// productListReceive rather than total. productListReceive must already hold a
			// response.
			listLastPostion = productListView.getFirstVisiblePosition()+1;
			startIndex = productList.size()+1;
			startIndex = (startIndex<productListReceive.getTotal())?startIndex:productListReceive.getTotal();
			dataLoad();
			break;
		case R.id.img_reload_data:
			layout_right.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			// Retry after the no-network or empty-response view: it shows the panel content again
			// and fetches the conditions again.
			dialog = DialogUtil.buildDialogRecover(ProductListByClassActivity2.this);
			getConditionFilter();
			break;
		case R.id.layout_left:
			if(isRightVisiable){
				new AsynMove().execute(SPEED);
			}
			break;
		case R.id.btn_jiage:
			// selectTab draws the arrow from the flag as it is before the toggle. Starting from
			// "up", the first tap shows icon_tab_list_down and switches to "down" with code 5; the
			// next tap shows the up icon and switches back to code 2.
			selectTab(1);
			if ("up".equals(jiageFlag)) {
				jiageFlag = "down";
				nIndex = 5;
			} else if ("down".equals(jiageFlag)){
				jiageFlag = "up";
				nIndex = 2;
			}
			execSort();
			ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计", getIntent().getStringExtra("EventLabel")+"线路列表页按键_价格", 3L);
			break;
		case R.id.btn_manyi:
			// selectTab(2) also sets jiageFlag to "down", so the next price tap switches to "up"
			// with code 2.
			selectTab(2);
			nIndex = 3;
			execSort();
			ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计", getIntent().getStringExtra("EventLabel")+"线路列表页按键_满意度", 3L);
			break;
		case R.id.btn_remen:
			//侧栏展开时只关闭侧栏，否则按热门排序
			if(isRightVisiable){
				new AsynMove().execute(SPEED);
			}else{
				selectTab(3);
				nIndex = 1;
				execSort();
				ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计", getIntent().getStringExtra("EventLabel")+"线路列表页按键_热门", 3L);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Resets every condition except the start city: the date, days and subject labels go back to
	 * "全部", their values become empty, and the three sliders and their flags are turned off.
	 */
	private void releaseAllConditions() {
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
		isYouZhongXuanYouCondition ="0";
		isSaveCondition = "0";

	}

	/**
	 * Switches the panel from the summary rows to the option list. Only back_btn stays visible to
	 * return.
	 */
	private void setFilterItemView() {
		mylaout.setVisibility(View.GONE);
		lv_set.setVisibility(View.VISIBLE);
		release_btn.setVisibility(View.GONE);
		sure_btn.setVisibility(View.GONE);
		tv_filter.setVisibility(View.GONE);
		back_btn.setVisibility(View.VISIBLE);
	}

	private void setFilterViewVisiable() {
		mylaout.setVisibility(View.VISIBLE);
		lv_set.setVisibility(View.GONE);
		release_btn.setVisibility(View.VISIBLE);
		sure_btn.setVisibility(View.VISIBLE);
		tv_filter.setVisibility(View.VISIBLE);
		back_btn.setVisibility(View.GONE);
	}


	//选中器
	private void selectTab(int type){
		// The views are looked up again on every call. Only types 1 to 3 change anything; any
		// other value leaves the tabs as they are.
		ImageView leftSelect = (ImageView) findViewById(R.id.iv_tab_left_sl);
		ImageView centerSelect = (ImageView) findViewById(R.id.iv_tab_center_sl);
		ImageView rightSelect = (ImageView) findViewById(R.id.iv_tab_right_sl);
		TextView txt1 = (TextView) findViewById(R.id.tv_tab_left);
		TextView txt2 = (TextView) findViewById(R.id.tv_tab_center);
		TextView txt3 = (TextView) findViewById(R.id.tv_tab_right);
		ImageView arrow =(ImageView)findViewById(R.id.iv_tab_left_arrow);
		if (type==1) {
			leftSelect.setVisibility(View.VISIBLE);
			centerSelect.setVisibility(View.INVISIBLE);
			rightSelect.setVisibility(View.INVISIBLE);
			txt1.setTextColor(Color.parseColor("#ff6600"));
			// The arrow shows the opposite of the current flag, because onClick flips the flag
			// right after this call.
			if("up".equals(jiageFlag)){
				arrow.setBackgroundResource(R.drawable.icon_tab_list_down);
			}else if("down".equals(jiageFlag)){
				arrow.setBackgroundResource(R.drawable.icon_tab_list_up);
			}
			arrow.setVisibility(View.VISIBLE);
			txt2.setTextColor(Color.BLACK);
			txt3.setTextColor(Color.BLACK);
		} else if (type==2) {
			leftSelect.setVisibility(View.INVISIBLE);
			centerSelect.setVisibility(View.VISIBLE);
			rightSelect.setVisibility(View.INVISIBLE);
			txt1.setTextColor(Color.BLACK);
			txt2.setTextColor(Color.parseColor("#ff6600"));
			txt3.setTextColor(Color.BLACK);
			arrow.setVisibility(View.GONE);
			jiageFlag = "down";
		}else if(type==3){
			leftSelect.setVisibility(View.INVISIBLE);
			centerSelect.setVisibility(View.INVISIBLE);
			rightSelect.setVisibility(View.VISIBLE);
			txt1.setTextColor(Color.BLACK);
			txt2.setTextColor(Color.BLACK);
			txt3.setTextColor(Color.parseColor("#ff6600"));
			arrow.setVisibility(View.GONE);
			jiageFlag = "down";
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are removed before mHandler is set to null. The many fields set to null
		// afterwards make productList null, and dataHandler checks for that so it ignores replies
		// that arrive late.
		mHandler.removeMessages(0x9);
		mHandler.removeMessages(0x3);
		mHandler.removeMessages(0x0);
		mHandler = null;
		//图片处理
		mWebImageCaches.recycleResources();
		mWebImageCaches = null;
		productList.clear();
		productList = null;
		productClass = null;
		productListView=null;
		dialog = null;
		toastTextView = null;
		productListReceive = null;
		ivRemen=null;
		ivManyi=null;
		ivJiage=null;
		builder = null;
		context =null;
	}
	/**
	 * Handles dialog messages: 0x3 builds the progress dialog, 0x0 dismisses it and shows the
	 * toast text, and 0x2 reports an exception. dataHandler handles the load results.
	 */
	Handler mHandler = new Handler() {
		// 重写handleMessage
		@Override
		public void handleMessage(Message paramMessage) {
			switch (paramMessage.what) {
			case 0x0:
				// 取消对话框
				dialog.dismiss();
				if(iscomplect){
					productListView.onRefreshComplete();
					iscomplect = false;
				}
				toastTextView.setVisibility(View.VISIBLE);
				break;
			case 0x2:
				// 错误message
				if (paramMessage.obj !=null) {
					// CatchExceptionUtils receives the current dialog. The AlertDialog it returns
					// is stored in builder so that onPause can dismiss it.
					builder =CatchExceptionUtils.catchExceptions((Exception)paramMessage.obj,context,dialog);
				}
				if(iscomplect){
					productListView.onRefreshComplete();
					iscomplect = false;
				}
				break;
			case 0x3:
				// 打开对话框
				dialog = DialogUtil.buildDialogRecover(ProductListByClassActivity2.this);
				break;
			default:
				break;
			}
		}
	};
	PullToRefreshListView_Both.OnRefreshListener headViewRefreshListener = new PullToRefreshListView_Both.OnRefreshListener() {

		@Override
		public void onRefresh() {
			productListView.onRefreshComplete();
			iscomplect = false;
		}
	};

	int total = 0;

	/**
	 * Loads the next page only while fewer than total products are held. With 20 loaded and total
	 * 45, startIndex becomes 21; otherwise it ends the refresh and shows a toast saying there is
	 * no more data.
	 */
	PullToRefreshListView_Both.OnRefreshListener footViewRefreshListener = new PullToRefreshListView_Both.OnRefreshListener() {

		@Override
		public void onRefresh() {

			if (productList.size() < total) {
				iscomplect = true;
				listLastPostion = productListView.getFirstVisiblePosition()+1;
				startIndex = productList.size()+1;
				startIndex = (startIndex<total)?startIndex:total;
				dataLoad();
			} else {
				productListView.onRefreshComplete();
				iscomplect = false;
				Toast.makeText(ProductListByClassActivity2.this, "数据已加载完。。。", Toast.LENGTH_SHORT).show();

			}
		}
	};
	public  void initFilter(){
		jiageFlag = "up";
	}
	/**
	 * A new sort always starts again from the first page. respondSearchData then clears the list,
	 * because startIndex is 1.
	 */
	private void execSort(){
		startIndex = 1;
		dataLoad();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown makes the detector go on to deliver the scroll and tap events
		// of this gesture.
		mScrollX=0;
		isScrolling=false;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Returns false, so onTouch's result depends only on the detector. The panel moves as a
		// side effect.
		doScrolling(distanceX);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap on the filter button opens the panel if it is closed (left margin of 0 or more)
		// and fetches the conditions the first time; if the panel is open, the tap closes it.
		if(view!=null && view==filter){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left.getLayoutParams(); 
			if(layoutParams.leftMargin>=0){
				new AsynMove().execute(-SPEED);
				getFirstConditon();
			}
			else{
				new AsynMove().execute(SPEED);
			}
		}else if(view!=null && view==layout_left){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left.getLayoutParams(); 
			if(layoutParams.leftMargin<0){
				new AsynMove().execute(SPEED);
			}
		}
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched view has to be stored before the detector runs, because onSingleTapUp reads
		// it during onTouchEvent.
		view = v;
		// Releasing a drag snaps the panel open if it is past half the
		// window width, otherwise closed.
		if(MotionEvent.ACTION_UP==event.getAction() && isScrolling){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_left.getLayoutParams(); 
			if(layoutParams.leftMargin<-window_width/2){

				new AsynMove().execute(-SPEED);
			}
			else{
				new AsynMove().execute(SPEED);
			}
		}
		return mGestureDetector.onTouchEvent(event);//与dispatchTouchEvent有区别
	}

	/**
	 * A finger moving left gives a positive distanceX, which pushes layout_left further to the
	 * left. layout_right stays attached to its right edge. For example, with a window width of 720
	 * and MAX_WIDTH 480, a move of 30 from 0 gives margins of -30 and 690.
	 */
	void doScrolling(float distanceX){
		isScrolling=true;
		mScrollX+=distanceX;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_left.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) layout_right.getLayoutParams(); 
		// mScrollX accumulates since onDown; each scroll event subtracts only the latest delta.
		layoutParams.leftMargin-= distanceX;
		layoutParams_1.leftMargin = window_width + layoutParams.leftMargin;
		// Clamps the panel between closed (0 and window_width) and fully open (-MAX_WIDTH and
		// window_width - MAX_WIDTH). Reaching either end stops the drag, so ACTION_UP won't snap
		// it.
		if (layoutParams.leftMargin>=0) {
			isScrolling = false;
			layoutParams.leftMargin = 0;
			layoutParams_1.leftMargin = window_width;
		} else if (layoutParams.leftMargin<=-MAX_WIDTH) {
			isScrolling = false;
			layoutParams.leftMargin = -MAX_WIDTH;
			layoutParams_1.leftMargin = window_width - MAX_WIDTH;
		}
		layout_left.setLayoutParams(layoutParams);
		layout_right.setLayoutParams(layoutParams_1);
	}

	void getMAX_WIDTH(){
		ViewTreeObserver viewTreeObserver = layout_left.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMeasured) {
					// layout_left is widened to the full window and layout_right is placed just
					// past the right edge, which makes the panel start closed. mylaout is sized to
					// the panel's measured width.
					window_width = getWindowManager().getDefaultDisplay().getWidth();
					MAX_WIDTH = layout_right.getWidth();
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left.getLayoutParams();
					RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) layout_right.getLayoutParams();
					ViewGroup.LayoutParams layoutParams_2 = mylaout.getLayoutParams();
					layoutParams.width = window_width ; 
					layout_left.setLayoutParams(layoutParams);
					layoutParams_1.leftMargin = window_width;
					layout_right.setLayoutParams(layoutParams_1);
					layoutParams_2.width = MAX_WIDTH;
					mylaout.setLayoutParams(layoutParams_2);
					hasMeasured = true;
				}
				// Returning true lets every frame draw. The listener stays registered, but after
				// the first pass it does nothing.
				return true;
			}
		});
	}


	//滑动效果
	class AsynMove extends AsyncTask<Integer, Integer, Void>{

		/**
		 * The step count is MAX_WIDTH divided by the step size, rounded up. With MAX_WIDTH 420 and
		 * a step of 50 that is 9 steps of about 5 ms each; onProgressUpdate clamps the last one at
		 * the end.
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			int times ;
			if (MAX_WIDTH%Math.abs(params[0])==0) {
				times=MAX_WIDTH/Math.abs(params[0]);
			} else {
				times=MAX_WIDTH/Math.abs(params[0])+1;
			}
			for (int i = 0; i < times; i++) {
				publishProgress(params[0]);
				try {
					Thread.sleep(sleep_time );
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// isRightVisiable is set from the background thread after the last step has been
			// published.
			if(params[0]>0){
				isRightVisiable = false;
			}else{
				isRightVisiable = true;
			}
			return null;
		}


		@Override
		protected void onProgressUpdate(Integer... values) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left.getLayoutParams(); 
			RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) layout_right.getLayoutParams(); 
			// Positive steps close the panel and stop at margins 0 and window_width. Negative
			// steps open it and stop at -MAX_WIDTH and window_width - MAX_WIDTH. Both views move
			// by the same amount, so they stay side by side.
			if (values[0]>0) {
				layoutParams.leftMargin = Math.min(layoutParams.leftMargin+values[0], 0);
				layoutParams_1.leftMargin = Math.min(layoutParams_1.leftMargin+values[0], window_width);
			} else {
				layoutParams.leftMargin = Math.max(layoutParams.leftMargin+values[0], -MAX_WIDTH);
				layoutParams_1.leftMargin = Math.max(layoutParams_1.leftMargin+values[0], window_width-MAX_WIDTH);
			}
			layout_right.setLayoutParams(layoutParams_1);
			layout_left.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Precondition: dialog has already been built, because the no-network branch cancels it. The
	 * answer arrives through event.
	 */
	private void getConditionFilter() {
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(ProductListByClassActivity2.this);
		if(!NetworkManageUtil.isWiFiActive(this)&&!NetworkManageUtil.isNetworkAvailable(this)){
			Toast t=Toast.makeText(ProductListByClassActivity2.this,"请检查您的网络是否开启...",Toast.LENGTH_SHORT);  
			t.setGravity(Gravity.CENTER, 50, 50);
			t.show();
			dialog.cancel();
			layout_right.setVisibility(View.GONE);
			layout_no_data.setVisibility(View.VISIBLE);
		}else{
			// If no start city has been chosen, CityHelper.cityId is used, so the request always
			// carries a city.
			if(startCityCondition==null || startCityCondition==""){
				startCityCondition = String.valueOf(CityHelper.cityId);
			}
			Plugin.getHttp(this).getAdvancedSearchConditon(event, productClass.getClassName(), startCityCondition, commonRequestField.getPhoneType(), commonRequestField.getPhoneID(), commonRequestField.getClientSource(),commonRequestField.getPhoneVersion(),commonRequestField.getStartCity(),productTypeCondition );
		}
	}
	IDataEvent<String> event =new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {
			LogUtil.i(TAG,"RECEIVE JSONSting =>>"+result);
			if (dialog !=null) {
				dialog.dismiss();
			}
			if (result!=null && result.length()>0) {
				displayConditions(result);
			} else {
				layout_right.setVisibility(View.GONE);
				layout_no_data.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * An ErrorMessage.ID of 0 means the lists are rebuilt. Each non-empty array gets a leading
	 * "全部" entry with an empty Value, so an empty array leaves its list empty and its row hidden.
	 */
	private void displayConditions(String result) {
		releaseAllConditions();
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject message = jsonObject.getJSONObject("ErrorMessage");
			if (message.getLong("ID")==0) {
				JSONArray arrayDaysList = jsonObject.getJSONArray("DaysList");
				JSONArray arrayGoDateList = jsonObject.getJSONArray("GoDateList");
				JSONArray arraySubjectList = jsonObject.getJSONArray("SubjectList");
				String text = null;
				String value = null;
				JSONObject object = null;
				daysList.clear();
				goDateList.clear();
				// The start city list does not come from the response: it is cleared here and
				// refilled with the two fixed entries from getStartCityData.
				startCityList.clear();
				subjectList.clear();
				HashMap<String, Object> values = null;
				for (int i = 0; i < arrayDaysList.length(); i++) {
					if(i == 0 ){
						values = new HashMap<String,Object>();
						text = "全部";
						value = "";
						values.put("Text", text);
						values.put("Value",value);
						daysList.add(values);
					}
					object = arrayDaysList.getJSONObject(i);
					values = new HashMap<String,Object>();
					text = object.getString("Text");
					value = object.getString("Value");
					values.put("Text", text);
					values.put("Value",value);
					daysList.add(values);
				}
				for (int i = 0; i < arrayGoDateList.length(); i++) {
					if(i == 0){
						values = new HashMap<String,Object>();
						text = "全部";
						value = "";
						values.put("Text", text);
						values.put("Value",value);
						goDateList.add(values);
					}
					object = arrayGoDateList.getJSONObject(i);
					values = new HashMap<String,Object>();
					text = object.getString("Text");
					value = object.getString("Value");
					values.put("Text", text);
					values.put("Value",value);
					goDateList.add(values);
				}
				getStartCityData();
				for (int i = 0; i < arraySubjectList.length(); i++) {
					if(i ==0){
						values = new HashMap<String,Object>();
						text = "全部";
						value = "";
						values.put("Text", text);
						values.put("Value",value);
						subjectList.add(values);
					}
					object = arraySubjectList.getJSONObject(i);
					values = new HashMap<String,Object>();
					text = object.getString("Text");
					value = object.getString("Value");
					values.put("Text", text);
					values.put("Value",value);
					subjectList.add(values);
				}

			} else {
				// With a non-zero ID, the server's message is shown and the lists keep their
				// previous contents. The visibility checks below then run on those contents.
				Toast.makeText(ProductListByClassActivity2.this, message.getString("Message"), Toast.LENGTH_SHORT).show();
			}
			if(daysList != null && daysList.size()>0){
				travel_days.setVisibility(View.VISIBLE);
			}else{
				travel_days.setVisibility(View.GONE);
			}
			if(goDateList != null && goDateList.size()>0){
				start_date.setVisibility(View.VISIBLE);
			}else{
				start_date.setVisibility(View.GONE);
			}
			if(subjectList != null && subjectList.size()>0){
				topic_types.setVisibility(View.VISIBLE);
			}else{
				topic_types.setVisibility(View.GONE);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Adds two fixed cities to startCityList. It runs right after the list is cleared in
	 * displayConditions.
	 */
	private void getStartCityData() {
		HashMap<String, Object> values = null;
		String key = "Text";
		String value = "Value";
		values = new HashMap<String,Object>();
		values.put(key, "北京市");
		values.put(value,"1");
		startCityList.add(values);
		values = new HashMap<String,Object>();
		values.put(key, "上海市");
		values.put(value,"2");
		startCityList.add(values);
	}

	/**
	 * Runs on the main thread after a successful load. Loading from the first index clears the
	 * list; further pages are appended, a new adapter is set, and the list scrolls back to
	 * listLastPostion.
	 */
	private void respondSearchData() {
		List<Product> proList =null;
		dialog.dismiss();
		if (startIndex <= 1) {
			listLastPostion = 0;
			productList.clear();
		}
		// If there is no response, the list is hidden and the toast text is shown in its place.
		if (productListReceive == null) {
			productListView.setVisibility(View.GONE);
			toastTextView.setVisibility(View.VISIBLE);

		} else {
			proList = productListReceive.getProductList();
			if (iscomplect) {
				productList.clear();
				iscomplect = false;
			}
			if(proList != null && proList.size() > 0){
				productListView.setVisibility(View.VISIBLE);
				toastTextView.setVisibility(View.GONE);
				productList.addAll(proList);
				// total is updated only when a page has products. The footer listener compares it
				// with the list size to decide whether to load more.
				total = productListReceive.getTotal();
				ProductSearchResultAdapter productListByClassAdapter = new ProductSearchResultAdapter(mthis, productList, productListView);
				productListView.setAdapter(productListByClassAdapter);
				productListView.setSelection(listLastPostion);
			}else {
				toastTextView.setVisibility(View.VISIBLE);
				productListView.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly, without closing the filter panel first.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);// 其他按键交给系统默认处理
	}
	private class ProductSearchData extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... arg0) {
			// Both loaders run off the main thread and write productListReceive. The outcome is
			// sent as message 0x14 for success or 0x2 carrying the exception.
			Message msg = new Message();
			try {
				// The loader is chosen by isFirstTime, and the fields it reads (startIndex, nIndex
				// and the conditions) are the values they have when the task runs.
				if(isFirstTime){
					productListReceive = new TravelProductByClassDataLoader().getProductListByClass(ProductListByClassActivity2.this, startIndex, nIndex, productClass,travelType);
				}else{
					productListReceive = new ProductConditionSearchResultLoader().getData(ProductListByClassActivity2.this,goDateCondition,
							isHalfTrip, "1", productTypeCondition, startCityCondition,isYouZhongXuanYouCondition,daysCondition,
							subjectCondition, productClass.getClassName(), isSaveCondition, nIndex, 0, startIndex);
				}
				msg.what = 0x14;
				dataHandler.sendMessage(msg);
			} catch (Exception e) {
				msg.obj = e;
				msg.what = 0x2;
				dataHandler.sendMessage(msg);
			}
			return null;
		}

	}
	@SuppressLint("HandlerLeak")
	Handler dataHandler = new Handler() {
		// 根据msg中what的值判断是否执行后续操作
		@Override
		public void handleMessage(Message msg) {
			// productList is set to null only in onDestroy, so any result that arrives after the
			// activity is gone is dropped here.
			if (productList == null) {
				return;
			}
			switch (msg.what) {
			case 0x2:
				// 错误message
				if (msg.obj != null) {
					builder = CatchExceptionUtils
							.catchExceptions((Exception) msg.obj,
									context, dialog);
				}
				if(iscomplect){
					productListView.onRefreshComplete();
					iscomplect = false;
				}
				break;
			case 0x14:
				// iscomplect is cleared here, before respondSearchData reads it. The
				// pull-to-refresh state has to end whether or not the page has data.
				if(iscomplect){
					productListView.onRefreshComplete();
					iscomplect = false;
				}
				respondSearchData();
				break;
			default:
				break;
			}

		}
	};
}
