/*
 * Shows the signed-in user's followed products in a swipeable list, loads further pages when the
 * list's footer refresh fires, and deletes one item by swipe or all items from the title button.
 * Background AsyncTasks fetch or delete through loaders and post Message codes to dataHandler,
 * which makes every view change on the main thread: 3 shows the progress dialog, 18 delivers a
 * page, 2 reports a failure, 30 the delete-all result, 33 starts a single delete and 19 returns
 * its result. productList backs the adapter and is shared by these tasks and the handler. Login
 * changes, seen by a broadcast receiver, onResume or the retry layout, re-check the session and
 * reload from the first page.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.MyAttentionListAdapter;
import com.fennemex.app.data.load.DeleteFavoriteProductLoader;
import com.fennemex.app.data.load.DeleteScanRecordsDataLoader;
import com.fennemex.app.data.load.FavoriteProductsLoader;
import com.fennemex.app.domain.ProductNew;
import com.fennemex.app.domain.receive.RepProductListReceiveNew;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.swipelistview.BaseSwipeListViewListener;
import com.fennemex.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表
 */
public class MyAttentionActivity extends BaseForGAActivity {

	private Context context = this;
	private MyAttentionListAdapter productCollectAdapter;
	private SwipeListView storeListView;
	private LinearLayout no_data_layout;
	public static int deviceWidth;
	private List<ProductNew> productList=new ArrayList<ProductNew>();//产品列表
	private RepProductListReceiveNew productListReceive;//产品列表接收实体
	private GetDataTask loadData;
	/**
	 * True while a load task is in flight; asynLoadData does nothing while it is set, and it is
	 * cleared by respondLoadStoreData or by the task's failure path.
	 */
	private boolean iscomplectCollect=false;
	private AlertDialog builder;
	private Dialog dialog;
	/**
	 * Total count reported by the server; footer paging only runs while productList holds fewer
	 * items than this.
	 */
	private int clollectTotal=0;
	private TextView no_data_text;
	private RelativeLayout load_data_fail;//加载失败布局
	/**
	 * Set after a successful single delete so the next footer refresh event is consumed without
	 * loading; onRefresh clears it again.
	 */
	private boolean deleteDataFlag=false;
	private ImageView rightBotton;
	/**
	 * 1-based index of the next item to request; starts at 1 and is recomputed after every page
	 * that returns items.
	 */
	private int startIndex=1;
	/**
	 * First visible position plus one, captured when paging starts; restored as the selection when
	 * the adapter is first built, or minus one after a failure.
	 */
	private int listLastPostion;
	private DeleteAllAttentionData deleteAllAttentionData;
	
	private LinearLayout no_login_layout;
	private Button click_login_btn;
	
	private String currentGAPath;//我在GA统计X路径
	
	private boolean isLogin=false;
	
	private LoginOrLogoutBroadcastReceiver loginOrLogoutReceiver=null;
	public static String UZAIUSERLOGIN = "uzai_user_login";
	
	/**
	 * Lets the first onResume skip its login check, since onCreate has just done it and started
	 * the first load.
	 */
	private boolean isFirstLogin=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// gaPtahString is read only after super.onCreate, which gets the caller's "from" extra and
		// this screen's analytics label.
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),getString(R.string.ga_my_attention));
		currentGAPath=gaPtahString;
		setContentView(R.layout.my_attention_list);
		
		// initView must run first: chekIfLogin and asynLoadData touch views it looks up, and would
		// hit null fields otherwise.
		initView();
		registerLoginOrLogoutReceiver();
		chekIfLogin();
		if(isLogin) {
			asynLoadData(true);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/****************************** methods *******************************/
	/**
	 * 异步加载数据
	 * @param showDialog 是否显示进度框
	 */
	private void asynLoadData(boolean showDialog) {
		if(!iscomplectCollect) {//如果没有加载完成，加载成功设置为true
			iscomplectCollect=true;
			if(showDialog)
			{
				// The dialog is built by the handler as code 3; handleMessage dismisses any dialog
				// still showing before building the new one.
				dataHandler.sendEmptyMessage(3);//创建加载窗体
			}
			load_data_fail.setVisibility(View.GONE);//隐藏掉加载失败线程
			no_data_layout.setVisibility(View.GONE);//隐藏掉没有数据题层
			rightBotton.setVisibility(View.GONE);//删除
			// A fresh task every time, because an AsyncTask instance can be executed only once.
			loadData = new GetDataTask();
			loadData.execute();//开始加载数据
		}
	}
	
	
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// onDestroy sets dataHandler to null, so messages already queued at that point are
			// dropped here.
			if (MyAttentionActivity.this.dataHandler == null) {
				return;
			}
			// Every message first dismisses the progress dialog if it is showing, so each result
			// ends the loading state.
			cancelDialog();
			
			switch (msg.what) {
			case 18:
				respondLoadStoreData(msg);
				break;
			case 3://创建加载窗体
				dialog = DialogUtil.buildDialogRecover(MyAttentionActivity.this);
				break;
			case 2://请求失败
				// With nothing loaded, a failure shows the empty-state text; with items already
				// shown, it shows the retry layout and keeps the delete button.
				if(productList.size()==0) {
					no_data_layout.setVisibility(View.VISIBLE);
					no_data_text.setText(R.string.not_collect_results);
					rightBotton.setVisibility(View.GONE);
				}else {
					load_data_fail.setVisibility(View.VISIBLE);
					no_data_layout.setVisibility(View.GONE);
					rightBotton.setVisibility(View.VISIBLE);
				}
				if(listLastPostion>1) //刷新至底部+1
				{
					storeListView.setSelection(listLastPostion-1);
				}
				// msg.obj carries the exception; the AlertDialog returned is kept in builder so
				// onPause can dismiss it.
				if(msg.obj!=null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context,dialog);
				}
				break;
			case 30://删除全部关注记录
				dialog.dismiss();
				ResponseDTOReceive responseDTOReceive=(ResponseDTOReceive)msg.obj;
				// An error ID of 0 means the server accepted the delete; any other ID shows the
				// server's message and leaves the list unchanged.
				if(responseDTOReceive.getErrorMessage().getID()==0) {
					DialogUtil.toastForShort(context, getString(R.string.clear_scan_records_success));
					productList.clear();
					productCollectAdapter.notifyDataSetChanged();
					storeListView.setVisibility(View.GONE);
					no_data_layout.setVisibility(View.VISIBLE);
					no_data_text.setText(R.string.not_collect_results);
					rightBotton.setVisibility(View.GONE);
				}else {
					DialogUtil.toastForShort(context, responseDTOReceive.getErrorMessage().getMessage());
				}
				break;
			case 33://删除单条关注
				// msg.obj is the swiped position; the delete request runs off the main thread and
				// reports back as code 19.
				DeleteStoreData deleteStoreData=new DeleteStoreData();
				deleteStoreData.execute(msg.obj);
				break;
			case 19://删除单条关注的结果
				// arg1 holds the server error ID (0 for success) and arg2 the list index to
				// remove.
				if(msg.arg1==0) {
					deleteDataFlag=true;
					// arg2 is an int, so this removes by index, not by object.
					productList.remove(msg.arg2);
					productCollectAdapter.notifyDataSetChanged();
					if(productList.size()==0) {
						storeListView.setVisibility(View.GONE);
						no_data_layout.setVisibility(View.VISIBLE);
						rightBotton.setVisibility(View.GONE);
					}
				}else {
					DialogUtil.toastForShort(context, "删除失败，请稍后再试！");
				}
			}
		}
	};
	/**
	 *  asyn task for retrieving data
	 */
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {	
		@Override
		protected Boolean doInBackground(Object... params){
			// Requests the favorites starting at startIndex; whatever the loader returns,
			// including null, goes to the handler as code 18.
			Message msg = new Message();
			try 
			{
				msg.what = 18;
				msg.obj = new FavoriteProductsLoader().getFavoriteProducts(context,1,startIndex);
				sendToHandler(msg);
			}
			catch (Exception e) 
			{
				// Clears the in-flight flag so a later retry or refresh can start a new load.
				iscomplectCollect=false;
				cancelDialog();
				msg.obj = e;
				msg.what = 2;
				sendToHandler(msg);
			}
			return false;	
		}
	}
	/**
	 * cancel dialog
	 */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**
	 * send a message if the handler is still available
	 */
	private void sendToHandler(Message msg) {
		// Reads the field once into a local, so onDestroy setting it to null between the check and
		// the send cannot cause a null dereference.
		Handler handler = dataHandler;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
	/**
	 *  respond for load store data
	 * @param msg
	 */
	private void respondLoadStoreData(Message msg) {
		// A null result only switches to the empty state when nothing has been loaded yet; an
		// existing list stays as it is.
		if(msg.obj==null) {
			if(productList.size()==0) {
				no_data_layout.setVisibility(View.VISIBLE);
				no_data_text.setText(R.string.not_collect_results);
				rightBotton.setVisibility(View.GONE);
			}
		}else {
			productListReceive=(RepProductListReceiveNew)msg.obj;
			List<ProductNew> poList=productListReceive.getProductList();
			if(poList!=null&&poList.size()>0) {
				storeListView.setVisibility(View.VISIBLE);
				no_data_layout.setVisibility(View.GONE);
				rightBotton.setVisibility(View.VISIBLE);
				productList.addAll(poList);
				clollectTotal=productListReceive.getTotal();
				if(productCollectAdapter==null) {
					// The adapter is built on the first non-empty page and also gets dataHandler;
					// later pages only notify it because it holds the same productList.
					productCollectAdapter=new MyAttentionListAdapter(context,R.layout.package_row, productList,storeListView,dataHandler);
					storeListView.setAdapter(productCollectAdapter);
					storeListView.setSelection(listLastPostion);
					storeListView.setIsRefreshable(productList.size(), clollectTotal);
				}else {
					productCollectAdapter.notifyDataSetChanged();
					storeListView.setIsRefreshable(productList.size(), clollectTotal);
				}
				// Points past the last loaded item, capped at the total; e.g. 10 loaded of 25
				// gives 11, and 25 of 25 gives 26, capped to 25.
				startIndex=productList.size()+1;
				startIndex=(startIndex<productListReceive.getTotal())?startIndex:productListReceive.getTotal();
			}else if(productList.size()==0){
				no_data_layout.setVisibility(View.VISIBLE);
				no_data_text.setText(R.string.not_collect_results);
			}
		}
		// Reset on every outcome so the next refresh can load again.
		iscomplectCollect=false;
	}
	
	
	/**
	 * //init view
	 */
	private void initView() {

		no_data_text=(TextView)findViewById(R.id.no_data_text);
		
		TitelHelper.setTitleLayout(this, getString(R.string.my_collect), "我的关注页面");
		// 程序为空页面
		no_data_layout=(LinearLayout)findViewById(R.id.no_data_layout);

		// 程序收藏列表
		storeListView = (SwipeListView)findViewById(R.id.collect_history);
		// A cache color hint of 0 makes it transparent.
		storeListView.setCacheColorHint(0);
		storeListView.setSwipeListViewListener(new TestBaseSwipeListViewListener());
		deviceWidth=getDeviceWidth();
		// Swipe settings and the refresh listener are set up before login is checked, so they
		// apply whenever the list is later shown.
		reload();
		
		no_login_layout=(LinearLayout)findViewById(R.id.no_login_layout);
		click_login_btn=(Button)findViewById(R.id.click_login_btn);
		click_login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseApplicate.ifRutrnMyUzaiPage=false;
				UserInfoCheckUtil.checkLogin(MyAttentionActivity.this, null, 0, null, currentGAPath+"->"+"登录界面");
			}
		});
		
		load_data_fail=(RelativeLayout)findViewById(R.id.load_data_fail);//加载失败
		load_data_fail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry re-checks the session first; initData only reloads when the user is logged
				// in.
				chekIfLogin();
				initData();
			}
		});
		
		rightBotton=(ImageView)findViewById(R.id.iv_tel_btn);
		rightBotton.setBackgroundResource(R.drawable.scan_record_delete);
		rightBotton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteScanRecords();
			}
		});
	}

	/**
	 * 获取屏幕宽度
	 * @return
	 */
	private int getDeviceWidth() 
	{
		 DisplayMetrics dm = getResources().getDisplayMetrics();
		 int screenWidth = dm.widthPixels;
		 return screenWidth;
	}

	/**
	 * reload
	 */
	private void reload() 
	{
		storeListView.setSwipeMode(3);
		storeListView.setSwipeActionLeft(0);
		// The swipe stops at four fifths of the screen width; e.g. on a 1080-pixel-wide screen the
		// offset is 864.
		storeListView.setOffsetLeft(deviceWidth * 4/5);
		storeListView.setAnimationTime(0);
		storeListView.setSwipeOpenOnLongPress(false);
		storeListView.setOnRefreshListener(footViewRefreshListener);
		storeListView.setSwipeCloseAllItemsWhenMoveList(true);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Dismisses the error dialog and the progress dialog so neither stays open while the
		// activity is paused.
		if(builder != null){
			builder.dismiss();
		}
		cancelDialog();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(isFirstLogin) {
			isFirstLogin=false;
		}else {
			chekIfLogin();
			if(!isLogin) {
				storeListView.setVisibility(View.GONE);
			}else {
				// Reloads only when the list is empty, so returning to a filled list keeps its
				// items and paging position.
				if(productList.size()<=0) {
					initData();
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * deleteScanRecords
	 */
	private void deleteScanRecords(){
		AlertDialog.Builder ad=new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.prompt));
		ad.setMessage("是否删除所有关注记录");
		ad.setCancelable(false);
		ad.setPositiveButton(getString(R.string.login_sure), new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Shows the progress dialog through the handler before the delete task starts; the
				// code 30 or code 2 reply dismisses it.
				dataHandler.sendEmptyMessage(3);
				deleteAllAttentionData=new DeleteAllAttentionData();
				deleteAllAttentionData.execute();
			}
		});
		ad.setNegativeButton(getString(R.string.login_cancle), new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		ad.show();
	}
	
	
	SwipeListView.OnRefreshListener footViewRefreshListener=new SwipeListView.OnRefreshListener() 
	{
		@Override
		public void onRefresh() 
		{
			// Pages only when more items remain on the server and the event does not directly
			// follow a single delete.
			if(productList.size()<clollectTotal&&!deleteDataFlag){
				listLastPostion=storeListView.getFirstVisiblePosition()+1;
				// A load starts only once a progress dialog has been created and while it is not
				// showing.
				if(dialog!=null&&!dialog.isShowing()) {
					asynLoadData(false);
				}
			}else {
				deleteDataFlag=false;
			}
		}
	};
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels an unfinished load so it does not keep working after the screen is gone.
		if (loadData != null && ! loadData.isCancelled()) {
			loadData.cancel(true);
		}
		// Drops pending load and single-delete results; anything posted later is ignored because
		// dataHandler becomes null.
		dataHandler.removeMessages(18);
		dataHandler.removeMessages(19);
		dataHandler=null;
		context = null;
		no_data_layout=null;
		storeListView=null;
		productList.clear();
		productList=null;
		productListReceive=null;
		// Pairs with the registration in onCreate.
		unregisterLoginOrLogoutReceiver();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	
	class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {

		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			// Items with travel class ID 41 open SaleDetailUI with the product ID passed as a
			// string; all other items open ProductDetailUI530.
			if(productList.get(position).getUzaiTravelClassID()==41) {
				Intent intent = new Intent();
		    	intent.setClass(context, SaleDetailUI.class);
		    	intent.putExtra("productID", ""+productList.get(position).getProductID());
		    	intent.putExtra("from", currentGAPath);
				startActivity(intent);
			}else 
				{if(!productList.get(position).getProductTypeDesc().contains("自助游")){
					Intent intent = new Intent(context, ProductDetailUI530.class);
					intent.putExtra("UzaiTravelClass", "跟团游");
					intent.putExtra("ProductID", productList.get(position).getProductID());
					intent.putExtra("ProductCode", productList.get(position).getProductCode());
					intent.putExtra("from",currentGAPath+"跟团游_产品页");
					startActivity(intent);
				}else {
					Intent intentWeb = new Intent(context, ProductDetailUI530.class);//自助游产品详情页面
					intentWeb.putExtra("UzaiTravelClass", "自助游");
					intentWeb.putExtra("ProductID", productList.get(position).getProductID());
					intentWeb.putExtra("from", currentGAPath+"自助游_产品页");
					startActivity(intentWeb);
				}
			}
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			// Each dismissed position becomes its own code-33 message, so each item is deleted by
			// a separate task.
			for (int position : reverseSortedPositions) {
				Message msg=new Message();
				msg.obj=position;
				msg.what=33;
				dataHandler.sendMessage(msg);
				storeListView.closeOpenedItems();
			}
		}
	}
	
	
	private class DeleteAllAttentionData extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			Message msg=new Message();
			try {
				ResponseDTOReceive responseDTOReceive=new DeleteScanRecordsDataLoader().deleteAllCollect(context);
				// A null response posts no message; an exception posts code 2 with the exception.
				if(responseDTOReceive!=null){
					msg.obj=responseDTOReceive;
					msg.what=30;
					sendToHandler(msg);
				}
			} catch (Exception e) {
				msg.obj=e;
				msg.what = 2;
				sendToHandler(msg);
			}
			return null;
		}
	}
	
	
	private class DeleteStoreData extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// The position arrives as an Object and is turned back into an int through its string
			// form.
			int postion=Integer.parseInt(params[0].toString());
			try {
				long productId=productList.get(postion).getProductID();
				ResponseDTOReceive responsedtoreceive=new DeleteFavoriteProductLoader().deleteFavoriteProduct(context, productId);
				if(responsedtoreceive!=null) {
					Message msg = new Message();
					msg.what = 19;
					// The error ID and the position are sent together so the handler removes the
					// same index this request deleted.
					msg.arg1=responsedtoreceive.getErrorMessage().getID();
					msg.arg2=postion;
					sendToHandler(msg);
				}
			} catch (Exception e) {
				Message msg=new Message();
				msg.obj=e;
				msg.what = 2;
				sendToHandler(msg);
			}
			return null;
		}
	}
	
	
	/**
	 * check if login
	 */
	private void chekIfLogin(){
		isLogin=UserInfoCheckUtil.ifLogin(this);
		// When logged out, the list is cleared and hidden and only the login prompt is shown.
		if(isLogin){
			no_login_layout.setVisibility(View.GONE);
			no_data_layout.setVisibility(View.GONE);
		}else {
			productList.clear();
			storeListView.setVisibility(View.GONE);
			no_data_layout.setVisibility(View.GONE);
			no_login_layout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * registerLoginOrLogoutReceiver
	 */
	private void registerLoginOrLogoutReceiver(){
		loginOrLogoutReceiver=new LoginOrLogoutBroadcastReceiver();
		IntentFilter loginOrLogoutIntentFilter = new IntentFilter();
		loginOrLogoutIntentFilter.addAction(UZAIUSERLOGIN);
		this.registerReceiver(loginOrLogoutReceiver, loginOrLogoutIntentFilter);
	}
	/**
	 * unregisterLoginOrLogoutReceiver
	 */
	private void unregisterLoginOrLogoutReceiver(){
		this.unregisterReceiver(loginOrLogoutReceiver);
	}
	
	/**
	 * 登录状态变化时刷新列表
	 */
	private class LoginOrLogoutBroadcastReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			chekIfLogin();
			if(intent.getAction().equals(UZAIUSERLOGIN)){
				initData();
			}
		}
	}
	
	
	/**
	 * initData
	 */
	private void initData() {
		// Resets paging to the first page, clears the list and reloads with a progress dialog; it
		// does nothing while logged out.
		if(isLogin){
			storeListView.setVisibility(View.GONE);
			no_data_layout.setVisibility(View.GONE);
			startIndex=1;
			listLastPostion=0;
			productList.clear();
			asynLoadData(true);;
		}
	}
	
	
}
