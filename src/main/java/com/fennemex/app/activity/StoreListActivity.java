/*
 * Shows the user's favourite products in one pull-to-refresh list shared by three tabs, each tab
 * sending the value 1, 2 or 3 (nIndex) to the loader. asynLoadData cancels any earlier
 * LoadStoreData, shows a progress dialog and starts a new task. The task posts what 18 with a
 * FavoriteProductsReceive, or what 2 with an exception, to dataHandler, and respondLoadStoreData
 * appends the page, manages the "more" footer and rebuilds the adapter. A long press asks for
 * confirmation and runs DeleteStoreData, which posts what 19 so the row is removed locally when
 * the server returns error ID 0. onDestroy nulls dataHandler so results that arrive later are
 * dropped.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.fennemex.app.adapter.StoreListAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.DeleteFavoriteProductLoader;
import com.fennemex.app.data.load.FavoriteProductsLoader;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.receive.FavoriteProductsReceive;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.interfaces.DialogDismissCallBack;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的UZAI的收藏夹
 */
public class StoreListActivity extends BaseTabForGAActivity implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener,PullToRefreshListView.OnRefreshListener {
   private final String TAG=StoreListActivity.class.getSimpleName();
	private TabHost tabHost;
	private Context context = this;
	private TextView toastTextView;
	private PullToRefreshListView storeListView;
	private Dialog dialog;
	private LoadStoreData loadStoreData;
	private FavoriteProductsReceive favoriteproductsreceive;
	private View moreButtonView;
	/**
	 * Value of the current tab (1 for tab1, 2 for tab2, 3 for tab3), passed as the first argument
	 * of every load.
	 */
	private int nIndex = 1;
	private List<Product> productList = new ArrayList<Product>();
	private StoreListAdapter productStoreAdapter;
	/**
	 * Row to scroll back to after the adapter is rebuilt; set to first visible + 1 before a "more"
	 * load and reset to 0 on tab change and refresh.
	 */
	private int listLastPostion;
	/**标记是否是刷新*/
	private boolean iscomplect;
	private AlertDialog builder;
	private WebImageCache mWebImageCaches;
	/**
	 * Lets the list height be computed and applied only once, on the first non-empty page.
	 */
	private boolean issetListHeight=true;

	DialogDismissCallBack dialogdismisscallback = new DialogDismissCallBack() {
		@Override
		public void cancleTask() {
		}
	};

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"));
		setContentView(R.layout.css_segment);
		mWebImageCaches = new WebImageCache(new SimpleBus(),getResources().getDrawable(R.drawable.panel_bg));
		tabHost = getTabHost();
		createTab("tab1");
		createTab("tab2");
		createTab("tab3");
		// The tabs are switched before the change listener is attached, so these calls start no
		// load; the first load comes from the asynLoadData call below.
		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(0);

		tabHost.setOnTabChangedListener(onTabChangeListener);
		initView();

		asynLoadData(nIndex, 1);
	}

	/**
	 * Tab indexes follow the order createTab added them: the selected tab turns white, the others
	 * black.
	 */
	public void changeTextViewColor(int selectId) {
		TabWidget tabWidget = tabHost.getTabWidget(); 
		int count = tabWidget.getChildCount(); 
		for (int i = 0; i < count; i++) { 
			View view = tabWidget.getChildAt(i); 
			TextView textViewTab = (TextView) view.findViewById(R.id.tv_tab); 
			if (selectId == i) { 
				textViewTab.setTextColor(Color.WHITE); 
			}else{ 
				textViewTab.setTextColor(Color.BLACK); 
			} 			
		}
	}

	private void createTab(String text) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View layout = layoutInflater.inflate(R.layout.tab_indicator, null);
		RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.layout_tab);
		relativeLayout.setBackgroundResource(R.drawable.chat_tab_selector);
		TextView txTextView = (TextView) layout.findViewById(R.id.tv_tab); 
		// The == test compares references; it matches because onCreate passes the same literals,
		// which Java interns. All three tabs use R.id.lv_store as content, so one list serves
		// every tab and only the reload changes its rows.
		if (text == "tab1") {
			txTextView.setText(getString(R.string.my_uzai_store_seg1));
			txTextView.setTextColor(Color.WHITE); 
			tabHost.addTab(tabHost.newTabSpec(text).setIndicator(layout)
					.setContent(R.id.lv_store));
					
		} else if (text == "tab2") {
			txTextView.setText(getString(R.string.my_uzai_store_seg2));
			tabHost.addTab(tabHost.newTabSpec(text).setIndicator(layout)
					.setContent(R.id.lv_store));

		} else if (text == "tab3") {
			txTextView.setText(getString(R.string.my_uzai_store_seg3));
            tabHost.addTab(tabHost.newTabSpec(text).setIndicator(layout)
					.setContent(R.id.lv_store));

		}
	}
	
	/**
	 * 响应加载方法
	 * @param msg
	 */
	private void respondLoadStoreData(Message msg) {
		storeListView.setVisibility(View.VISIBLE);
		// The progress dialog opened by asynLoadData is closed before any branch, even when
		// nothing was received.
		dialog.dismiss();
		
		
		// After a refresh or restart the old rows are cleared only now that the new page has
		// arrived, so the list keeps showing them while loading.
		if (iscomplect) {
			storeListView.onRefreshComplete();
			productList.clear();
			iscomplect = false;
		}
		
		// With no payload the "empty" hint is shown only if no rows are held from earlier pages.
		if (msg.obj == null) {
			if (productList.size() == 0) {
				toastTextView.setVisibility(View.VISIBLE);
			}
		} else {
			
			favoriteproductsreceive = (FavoriteProductsReceive) msg.obj;
			List<Product> proList = favoriteproductsreceive.getProductList();
			if (proList != null && proList.size() > 0) {
				productList.addAll(proList);
				// Keeps the "more" footer while fewer rows than the server total are held.
				// The footer count guards against adding it twice.
				if (productList.size() < favoriteproductsreceive.getTotal()) {
					if (storeListView.getFooterViewsCount() == 0) {
						storeListView.addFooterView(moreButtonView);
					}
				} else {
					// Once every row is held the footer goes, e.g. 25 held of a total of 25; with
					// 20 of 25 it stays.
					storeListView.removeFooterView(moreButtonView);
				}
				if(issetListHeight){
					storeListView.getLayoutParams().height=initListViewHeight();
					issetListHeight=false;
				}
				
				// A new adapter over the same productList is built for each page, then
				// setSelection restores listLastPostion.
				productStoreAdapter = new StoreListAdapter(context,
						productList, storeListView, mWebImageCaches);
				storeListView.setAdapter(productStoreAdapter);
				storeListView.setSelection(listLastPostion);
			} else {
				if (productStoreAdapter != null) {
					// An empty page still refreshes the adapter, since productList may have been
					// cleared above.
					productStoreAdapter.notifyDataSetChanged();
				}
				if (productList.size() == 0) {
					toastTextView.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}

	
	/**
	 * Result = UzaiProUtil.initScreenHeight − top bar height − tab strip height − status bar
	 * height. The strip height comes from the screen width: 64 for 480 px or more, 43 for exactly
	 * 320, 30 otherwise. E.g. 800 − 50 − 64 − 25 = 661 for a 480 px wide screen with a 50 px top
	 * bar and a 25 px status bar.
	 */
	public int initListViewHeight(){
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// 状态栏高度
		int statusBarHeight = frame.top;
		
        // The width is cached in the ApplicationValue singleton and measured only while it is
        // still 0.
        if(ApplicationValue.getInstance().intDefaultDisplay==0){
			ApplicationValue.getInstance().intDefaultDisplay=PhoneInfoUtil.getInstance().getDisplayMetrics(context).widthPixels;
		}
		
		int tabTopHeight;
		if(ApplicationValue.getInstance().intDefaultDisplay>=480){
			tabTopHeight=64;
		}else if(ApplicationValue.getInstance().intDefaultDisplay==320){
			tabTopHeight=43;
		}else{
			tabTopHeight=30;
		}
		RelativeLayout topLayout=(RelativeLayout)findViewById(R.id.topmenu1);
		int storelistHeight=UzaiProUtil.initScreenHeight(this)-topLayout.getHeight()-tabTopHeight-statusBarHeight;
		
		return storelistHeight;
	}
	
	private void initView() {
		toastTextView = (TextView) findViewById(R.id.toast_testview);

		TextView textView = (TextView) findViewById(R.id.middleTitle);
		textView.setText(R.string.my_uzai_list1);

		storeListView = (PullToRefreshListView) findViewById(R.id.lv_store);
		storeListView.setOnItemLongClickListener(this);
		storeListView.setOnItemClickListener(this);
		storeListView.setVisibility(View.VISIBLE);
		storeListView.setFastScrollEnabled(true);
		// A cache colour hint of 0 (transparent) keeps the list's background visible while it
		// scrolls.
		storeListView.setCacheColorHint(0);
		storeListView.setonRefreshListener(this);
		
		// Inflated once; respondLoadStoreData, reload and the tab listener add or remove this same
		// view.
		moreButtonView = getLayoutInflater().inflate(R.layout.more_button,
				null);
		Button button = (Button) moreButtonView.findViewById(R.id.more_button);
		button.setOnClickListener(this);

		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		Button rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setBackgroundResource(R.drawable.btn_right_return_main_page_selector);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// builder holds the dialog returned by CatchExceptionUtils in case 2; both it and the
		// progress dialog are closed when the screen leaves the foreground.
		if(builder!=null){
			builder.dismiss();
		}
		
		if(dialog!=null){
			dialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Queued load and delete results are dropped first; with dataHandler null, handleMessage
		// returns early and sendToHandler stops sending, so tasks that finish later never touch
		// the released views.
		dataHandler.removeMessages(18);
		dataHandler.removeMessages(19);
		dataHandler = null;

		if (loadStoreData != null) {
			// cancel(true) also interrupts the task's thread; LoadStoreData checks isCancelled
			// before posting.
			if (!loadStoreData.isCancelled())
				loadStoreData.cancel(true);
		}
		mWebImageCaches.recycleResources();
		mWebImageCaches=null;
		toastTextView = null;
		storeListView = null;
		dialog = null;
		favoriteproductsreceive = null;
		moreButtonView = null;
		builder = null;
		productList.clear();
		productList = null;
		productStoreAdapter = null;
		context = null;
		loadStoreData = null;
	
	}

	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dataHandler == null) {
				return;
			}
			switch (msg.what) {
			// 加载收藏夹数据
			case 18:
				respondLoadStoreData(msg);
			break;
			
			//删除收藏夹的产品
			case 19:
				// The bundle carries the row index and the server's error ID; ID 0 removes the row
				// locally, any other ID leaves the list as it is.
				Bundle bundle=msg.getData();
				if(bundle!=null){
					int ID=bundle.getInt("ErrorMessageID");
					
					if(ID==0){
						// getInt returns an int, so List.remove(int) removes by index rather than
						// by value.
						productList.remove(bundle.getInt("Postion"));
						productStoreAdapter.notifyDataSetChanged();
					}
				}
			break;
			
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}

				// The refresh spinner is stopped on error, but productList is not cleared, so the
				// old rows stay on screen.
				if (iscomplect) {
					storeListView.onRefreshComplete();
					iscomplect = false;
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 监听切换TAB
	 */
	TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {
		public void onTabChanged(String tabId) {
			// A tab change clears rows, scroll position, hint and footer, then loads page 1 for
			// the new tab value.
			productList.clear();
			if (productStoreAdapter != null) {
				productStoreAdapter.notifyDataSetChanged();
			}
			listLastPostion = 0;
			
			toastTextView.setVisibility(View.GONE);
			
			if(storeListView.getFooterViewsCount() > 0){
				storeListView.removeFooterView(moreButtonView);
			} 
			
			if (tabId.equals("tab1")) {
				nIndex = 1;
				changeTextViewColor(0);
			} else if (tabId.equals("tab2")) {
				nIndex = 2;
				changeTextViewColor(1);
			} else if (tabId.equals("tab3")) {
				nIndex = 3;
				changeTextViewColor(2);
			}

			asynLoadData(nIndex, 1);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(context, ProductDetailWebActivity.class);
		TextView productIDTextView = (TextView) arg1
				.findViewById(R.id.tv_product_id);
		// The product ID is read from the row's hidden text view; its tag supplies the label put
		// into the "from" extra.
		intent.putExtra("ProductID", Long.parseLong(productIDTextView.getText()
				.toString()));
		intent.putExtra("from","我的收藏夹_"+productIDTextView.getTag().toString()+"产品页");
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		final TextView productIDTextView = (TextView) arg1
				.findViewById(R.id.tv_product_id);
		TextView nameTextView=(TextView) arg1.findViewById(R.id.cell_product_complex_name);
		final long productID = Long.parseLong(productIDTextView.getText().toString());
		// The adapter position minus one is the index that the what 19 handler later removes from
		// productList.
		final int postion=arg2-1;
		
		UzaiProUtil.openConfirmDialogs(context.getString(R.string.delete_toast),
				nameTextView.getText().toString(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DeleteStoreData deleteStoreData=new DeleteStoreData();
						deleteStoreData.execute(productID,postion);
					}
				}, context);

		// Returning true consumes the long press so normal click handling does not also run.
		return true;
	}

	/**
	 *  删除收藏夹上的产品
	 */
	private class DeleteStoreData extends
			AsyncTask<Object, Object, Object>  {

		@Override
		protected Object doInBackground(Object... params) {
          
			// Parameters arrive as Objects: the product ID first, the row index second, both
			// parsed from their string forms.
			long productID=Long.parseLong(params[0].toString());
			int postion=Integer.parseInt(params[1].toString());
			try {
				ResponseDTOReceive responsedtoreceive = new DeleteFavoriteProductLoader()
						.deleteFavoriteProduct(context, productID);
				if (responsedtoreceive != null) {
					// Nothing is posted unless checkLogin returns true, so in that case the list
					// is left unchanged.
					if(UserInfoCheckUtil.checkLogin(StoreListActivity.this,responsedtoreceive,1,dialog,"我的收藏夹_登录界面")){
					Message msg = new Message();
					msg.what = 19;
					Bundle bundle=new Bundle();
					bundle.putInt("Postion", postion);
					bundle.putInt("ErrorMessageID", responsedtoreceive.getErrorMessage().getID());
					msg.setData(bundle);
					sendToHandler(msg);
					}
				}

			} catch (Exception e) {
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				sendToHandler(msg);
			}
			return null;
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.more_button:
			
			ApplicationValue.getInstance().invokeGc();
			
			listLastPostion=storeListView.getFirstVisiblePosition()+1;
			// The start index is the count already held plus one, capped at the total: 20 held of
			// 25 asks from 21; 25 held of 25 gives 26, capped to 25.
			int pageIndex = productList.size() + 1;
			if (pageIndex >= favoriteproductsreceive.getTotal()) {
				pageIndex = favoriteproductsreceive.getTotal();
			}
			asynLoadData(nIndex, pageIndex);
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Each call cancels any earlier load task, closes its progress dialog and opens a new one.
	 */
	private void asynLoadData(int oderby, int Page){
		if (loadStoreData != null) {
			loadStoreData.cancel(true);
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		// A result still queued from an earlier task is removed so a stale page cannot be appended
		// after the new request starts.
		dataHandler.removeMessages(18);
		dialog=DialogUtil.buildDialogRecover(this);
		loadStoreData = new LoadStoreData();
		loadStoreData.execute(oderby, Page);
	}

	private void sendToHandler(Message msg) {
		// The field is read once into a local so onDestroy nulling it cannot happen between the
		// check and the send.
		Handler handler = dataHandler;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
	

	/**
	 * 从网络加载收藏夹列表
	 * 
	 */
	private class LoadStoreData extends
			AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// The first argument is the tab value, the second the start index from asynLoadData.
			int oderby = Integer.parseInt(params[0].toString());
			int startIndex = Integer.parseInt(params[1].toString());
			Message msg = new Message();
			try {
				msg.what = 18;
				// the loader answers the newer list type: its items are read as this screen's Product
				msg.obj = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(
						new FavoriteProductsLoader().getFavoriteProducts(context, oderby, startIndex)), FavoriteProductsReceive.class);
				// A task cancelled by a newer load or by onDestroy posts nothing, so only the
				// latest request reaches the handler.
				if (!isCancelled()) {
					sendToHandler(msg);
				}
			} catch (Exception e) {
				// The same Message is reused; only its what and obj are switched to the error
				// case.
				msg.obj = e;
				msg.what = 2;
				if (!isCancelled()) {
					sendToHandler(msg);
				}
			}
			return null;
		}
	}

	@Override
	public void onRefresh() {
		// reload sets iscomplect, so the old rows are cleared only when page 1 arrives.
		reload();
		asynLoadData(nIndex, 1);
	}
	
	public void reload() {
		iscomplect = true;
		listLastPostion = 0;
		if (storeListView.getFooterViewsCount() > 0) {
			storeListView.removeFooterView(moreButtonView);
		} 
	}
	/**
	 * Called after {@link #onStop} when the current activity is being re-displayed
     * to the user (the user has navigated back to it).  It will
     * be followed by {@link #onStart}.
	 */
	protected void onRestart() {
		// Each time the activity is shown again, the current tab is reloaded from page 1 in the
		// same way as a pull refresh.
		reload();
		asynLoadData(nIndex, 1);
		super.onRestart();
	}

}
