/*
 * Shows the user's orders in a pull-to-refresh list split across three tabs, fetching pages on a
 * background task and applying each reply on the main thread. Each tab sets nIndex (1 to 3), which
 * GetDataTask sends as the query type and tags onto its reply message so dataHandler can drop
 * replies for a tab no longer shown. Replies append to orderList, and a "more" footer stays
 * attached while fewer orders are held than the reply's total. Tab changes, pull-to-refresh and
 * restarts all reload from start index 1, while iscomplect makes the next successful reply replace
 * the list rather than extend it.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductOrderAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.ReqOrderListLoader;
import com.fennemex.app.domain.OrderDTO;
import com.fennemex.app.domain.receive.RepOrderListReceive;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends BaseTabForGAActivity implements View.OnClickListener, AdapterView.OnItemClickListener,PullToRefreshListView.OnRefreshListener{

	private String TAG = "BookListActivity";
	private Context context = this;

	/**
	 * Query type of the current tab, 1 for tab1, 2 for tab2 and 3 for tab3, compared against each
	 * reply's arg1.
	 */
	private int nIndex = 1;

	private PullToRefreshListView bookListView;
	private Button button;
	private View moreButtonView;
	/**
	 * Only the most recently started load is kept here, so onDestroy can cancel just that one.
	 */
	private GetDataTask loadData;
	/**
	 * Last non-null reply; its total decides whether the footer is shown and caps the next start
	 * index.
	 */
	private RepOrderListReceive reporderlistreceive;
	private ProductOrderAdapter productOrderAdapter;
	/**
	 * Orders accumulated for the current tab, shared with the adapter; cleared on tab change and
	 * on refresh replies.
	 */
	private List<OrderDTO> orderList = new ArrayList<OrderDTO>();

	/**
	 * From the "TravelType" extra: 1 and 2 pick specific titles and any other value the generic
	 * one; it is also sent with every request and stored for the detail screen.
	 */
	private int travelType;
	private TextView toastTextView;
	private Dialog dialog;
	private AlertDialog alertdialog;
	private TextView txt_title;
	/**
	 * Set by onRefresh and onRestart; a success reply then ends the refresh animation and clears
	 * orderList before appending, and both reply kinds reset it.
	 */
	private boolean iscomplect;
	/**
	 * Restored with setSelection after each rebuild: 0 after a tab change or refresh, first
	 * visible position plus one when loading more.
	 */
	private int listLastPostion;
	private String from;
	/**
	 * Keeps the window-based list height from being computed more than once, on the first
	 * non-empty reply.
	 */
	private boolean issetListHeight=true;
	private TabHost tabHost;
	/**  加载图片缓存 */
	private WebImageCache mWebImageCaches;


	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The "from" extra is read before super.onCreate because the base class takes it, and it
        // is reused when opening the detail screen.
        from = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState,from);
		setContentView(R.layout.book_list);
		initView();
		//加载图片缓存路径
		mWebImageCaches = new WebImageCache(new SimpleBus(),getResources().getDrawable(R.drawable.panel_bg));

		asynLoadData(nIndex,1);

		tabHost = this.getTabHost();

		createTab("tab1");
		createTab("tab2");
		createTab("tab3");

		// Both switches run before the listener is attached, so neither starts a load; the load
		// started above already covers tab1.
		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(onTabChangeListener);
	}

	/**
	 * Paints the tab at index selectId white and every other tab black, relying on each indicator
	 * holding R.id.tv_tab as createTab inflates it.
	 */
	public  void  changeTextViewColor(int selectId){
		TabWidget tabWidget = tabHost.getTabWidget();

		int count = tabWidget.getChildCount();
		for(int i=0;i<count;i++){
			TextView tv_tab = (TextView)tabWidget.getChildAt(i).findViewById(R.id.tv_tab);
			if(selectId == i){
				tv_tab.setTextColor(Color.WHITE);
			}else{
				tv_tab.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * All three tabs use R.id.lv_book as content, so switching tabs only changes what is loaded
	 * into the same list; tab1 starts white because it is shown first.
	 */
	private void createTab(String tag) {
		View indicator_view = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
		RelativeLayout rlLayout_tab = (RelativeLayout) indicator_view.findViewById(R.id.layout_tab);
		rlLayout_tab.setBackgroundResource(R.drawable.chat_tab_selector);
		TextView tv_main_tab = (TextView) indicator_view.findViewById(R.id.tv_tab);
		if(tag =="tab1"){
			tv_main_tab.setText(getString(R.string.my_uzai_book_seg1));
			tv_main_tab.setTextColor(Color.WHITE);
			tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator_view).setContent(R.id.lv_book));
		}else if(tag == "tab2"){
			tv_main_tab.setText(getString(R.string.my_uzai_book_seg2));
			tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator_view).setContent(R.id.lv_book));
		}else if(tag =="tab3"){
			tv_main_tab.setText(getString(R.string.my_uzai_book_seg3));
			tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator_view).setContent(R.id.lv_book));
		}
	}
	/**
	 * Resets list state and the footer, maps tabId to nIndex and the highlighted tab, then loads
	 * page 1; an unmatched tabId keeps the previous nIndex.
	 */
	TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener(){


		@Override
		public void onTabChanged(String tabId) {
			// A response that arrives later for the old tab is ignored by the handler.
			orderList.clear();
			listLastPostion=0;
			toastTextView.setVisibility(View.GONE);
			if(bookListView.getFooterViewsCount()>0){
				bookListView.removeFooterView(moreButtonView);
			}
			if (tabId.equals("tab1"))
			{
				nIndex = 1;
				changeTextViewColor(0);
			}
			else if (tabId.equals("tab2"))
			{
				nIndex = 2;
				changeTextViewColor(1);
			}
			else if (tabId.equals("tab3"))
			{
				nIndex = 3;
				changeTextViewColor(2);
			}
			asynLoadData(nIndex,1);
		}
	};

	/**
	 * Each call replaces both dialog and loadData; startIndex is 1-based and passed with the type
	 * as Integer params.
	 */
	private void asynLoadData(int q,int startIndex) {
		dialog = DialogUtil.buildDialogRecover((Activity)context);
		loadData = new GetDataTask();
		loadData.execute(q,startIndex);
	}

	private void initView() {
		travelType = getIntent().getIntExtra("TravelType", 0);
		toastTextView = (TextView) findViewById(R.id.toast_testview);

		txt_title = (TextView) findViewById(R.id.middleTitle);

		if(travelType==1){
			txt_title.setText(R.string.my_uzai_gentuan_order);
		}else if(travelType==2){
			txt_title.setText(R.string.my_uzai_ziyou_order);
		}else{
			txt_title.setText(R.string.my_order);
		}
		bookListView = (PullToRefreshListView) findViewById(R.id.lv_book);
		bookListView.setOnItemClickListener(this);
		bookListView.setVisibility(View.VISIBLE);
		bookListView.setFastScrollEnabled(true);
		bookListView.setCacheColorHint(Color.TRANSPARENT);
		bookListView.setonRefreshListener(this);

		/*********************设置加载更多按钮的底部布局********************************************/
		moreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
		// The footer is inflated once and then added or removed as replies arrive; its button
		// routes clicks to onClick.
		button = (Button) moreButtonView.findViewById(R.id.more_button);
		button.setOnClickListener(this);
		/*********************设置标题返回按钮********************************************/
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

	}

	/**
	 * Height is screen height minus the top bar, a tab height and the status bar taken from the
	 * visible frame's top. Tab height is 64 when the display value is 480 or more, 43 when exactly
	 * 320, else 30; e.g. screen 800, bar 50, status 25 at 480 gives 800-50-64-25 = 661.
	 */
	public int initListViewHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int tabHeight;
		if (ApplicationValue.getInstance().intDefaultDisplay >= 480) {
			tabHeight = 64;
		} else if (ApplicationValue.getInstance().intDefaultDisplay == 320) {
			tabHeight = 43;
		} else {
			tabHeight = 30;
		}
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.topmenu1);
		int listHeights = UzaiProUtil.initScreenHeight((Activity)context) - topLayout.getHeight() - tabHeight - statusBarHeight;
		return listHeights;
	}
	/**
	 * 暂停事件
	 */
	public void onPause(){
		super.onPause();
		// Dialogs are closed on pause, while a running load goes on and its reply may dismiss
		// dialog again later.
		if(dialog!=null)dialog.dismiss();
		if(alertdialog!=null)alertdialog.dismiss();
	}

	public void onResume(){
		super.onResume();
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.more_button:
			ApplicationValue.getInstance().invokeGc();
			// E.g. with 20 of 45 orders loaded the next start is 21; a start reaching or passing
			// the total is clamped to the total.
			listLastPostion = bookListView.getFirstVisiblePosition() + 1;
			int startIndex = orderList.size() + 1;
			if (startIndex >= reporderlistreceive.getTotal()) {
				startIndex = reporderlistreceive.getTotal();
			}
			asynLoadData(nIndex, startIndex);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The order reaches the detail screen through the "Pay" preferences, not extras; the row's
		// tv_product_id text must parse as an integer or parseInt throws.
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("from",from+"_订单详情界面");
		TextView productIDTextView = ((TextView) view
				.findViewById(R.id.tv_product_id));
		SharedPreferences sharedPreferences = getSharedPreferences("Pay",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("TravelType", travelType);
		editor.putInt("OrderID", Integer.parseInt(productIDTextView.getText()
				.toString()));
		// commit writes synchronously, so the values are stored before the detail screen starts.
		editor.commit();
		mBaseApplicate.payFlag = true;
		startActivityForResult(intent, 0);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadData!=null&&!loadData.isCancelled()){
			loadData.cancel(true);
		}
		// All pending messages are removed so none reaches the handler after this point.
		dataHandler.removeCallbacksAndMessages(null);
		// GetDataTask copies this field into a local and checks it for null, so after this line no
		// further reply is sent.
		dataHandler = null;

		mWebImageCaches.recycleResources();
		mWebImageCaches = null;
		// With context null, handleMessage returns at once for any message that still arrives.
		context = null;
		txt_title=null;
		toastTextView=null;
		bookListView=null;
		button=null;
		moreButtonView=null;
		orderList.clear();
		orderList=null;
		reporderlistreceive=null;
	}

	/**
	 * Runs the loader off the main thread; success posts what 3 with the loader's result, which
	 * may be null, and any exception posts what 2 with the exception. arg1 always carries the
	 * query type.
	 */
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {
		protected Boolean doInBackground(Object... params) {
			int q = (Integer) params[0];
			int startIndex = (Integer) params[1];
			ReqOrderListLoader reqorderlistload = new ReqOrderListLoader();
			Message msg = new Message();
			msg.arg1 = q;
			try {
				Object obj = reqorderlistload.getOrderListByUserID(
						context, q, startIndex, travelType);
				msg.obj = obj;
				msg.what = 3;
				// Reading the field once keeps the null check and the send on the same reference
				// even if onDestroy clears it in between.
				Handler handler = dataHandler;
				if (handler != null) handler.sendMessage(msg);
			} catch (Exception e) {
				msg.obj = e;
				msg.what = 2;
				Handler handler = dataHandler;
				if (handler != null) handler.sendMessage(msg);
			}
			return false;
		}
	}

	/**
	 * 功能描述：处理线程
	 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (context == null) return;
			switch (msg.what) {
			case 3:
				// A reply for a tab other than the current one is discarded untouched.
				if (msg.arg1 != nIndex) break;
				dialog.dismiss();
				bookListView.setVisibility(View.VISIBLE);
				if (iscomplect) {
					bookListView.onRefreshComplete();
					orderList.clear();
					iscomplect=false;
				}
				reporderlistreceive = (RepOrderListReceive) msg.obj;
				// A null result shows the empty notice only when nothing is loaded yet.
				if(reporderlistreceive==null){
					if(orderList.size()==0)toastTextView.setVisibility(View.VISIBLE);
					break;
				}
				// Orders are applied only when checkLogin returns true for this reply.
				boolean nologan=UserInfoCheckUtil.checkLogin(BookListActivity.this,reporderlistreceive, 1, dialog, "订单列表界面_登录界面");
				if(nologan){		
					List<OrderDTO> list = reporderlistreceive.getOrderList();
					// An empty page leaves the list as it is and shows the notice only if nothing
					// was loaded before.
					if (list == null||list.size()<=0) {
						if(productOrderAdapter!=null){
							productOrderAdapter.notifyDataSetChanged();
						}
						if(orderList.size()==0)toastTextView.setVisibility(View.VISIBLE);
						break;
					}
					orderList.addAll(list);
					// 处理footview显示隐藏
					if (orderList.size() < reporderlistreceive.getTotal()) {
						// The footer is added only when none is attached, so it is never added twice.
						if (bookListView.getFooterViewsCount() == 0) {
							bookListView.addFooterView(moreButtonView);
						}
					} else {
						if (bookListView.getFooterViewsCount()>0) {
							bookListView.removeFooterView(moreButtonView);
						}
					}
					if(issetListHeight){
						bookListView.getLayoutParams().height=initListViewHeight();
						issetListHeight=false;
					}
					
					// A new adapter over the whole orderList is set on every reply, and
					// setSelection then returns to listLastPostion.
					productOrderAdapter = new ProductOrderAdapter(context,
							orderList, bookListView,mWebImageCaches);
					bookListView.setAdapter(productOrderAdapter);
					bookListView.setSelection(listLastPostion);
				}
				break;
			// Failures go to CatchExceptionUtils, whose returned dialog is kept in alertdialog for
			// onPause; no tab check is made here.
			case 2:
				if(msg.obj!=null)alertdialog = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context,dialog);
				if(iscomplect){
					bookListView.onRefreshComplete();
				}
				iscomplect=false;
				break;
			}
		}

	};

	/**
	 * Marks the next success reply as a refresh, detaches the footer and reloads page 1 of the
	 * current tab.
	 */
	@Override
	public void onRefresh() {
		iscomplect = true;
		listLastPostion = 0;
		if(bookListView.getFooterViewsCount()>0){
			bookListView.removeFooterView(moreButtonView);
		}
		asynLoadData(nIndex, 1);

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回结果不做处理
    }

    /**
     * Every return to the foreground reloads page 1 exactly as a pull-to-refresh does.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

            iscomplect = true;
            listLastPostion = 0;
            if(bookListView.getFooterViewsCount()>0){
                bookListView.removeFooterView(moreButtonView);
            }
            asynLoadData(nIndex, 1);

    }
}
