/*
 * Shows a product's customer comments in pages, each fetched by GetDataTask off the main thread
 * and passed to dataHandler as message 3 on success or 2 on failure. The handler appends each page
 * to talkBackList, rebuilds the adapter and restores the scroll position. It adds or removes the
 * "more" footer depending on whether the total count has been reached. Pressing the footer moves
 * startIndex forward and starts the next load. onDestroy nulls talkBackList, which the handler
 * checks so it ignores results that arrive after destruction.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.ProductTalkBackAdapter;
import com.fennemex.app.data.load.TalkBackDataLoader;
import com.fennemex.app.domain.TalkBack;
import com.fennemex.app.domain.receive.TalkBackListReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户点评
 * **/
public class CustomerFeedbackActivity extends BaseForGAActivity implements
		View.OnClickListener{
	
	/**
	 * 1-based position of the first comment to request. The more button sets it to loaded count +
	 * 1, capped at the total.
	 */
	private int startIndex = 1;
	private TalkBackListReceive talkBackListReceive;
	private List<TalkBack> talkBackList = new ArrayList<TalkBack>();
	private PullToRefreshListView talkBackListView;
	private Context context = this;
	/**
	 * True until the first non-empty page arrives, so the list height is computed only once.
	 */
	private boolean issetListHeight = true;
	private TextView noInfoTextView;
	private ProductTalkBackAdapter productTalkBackAdapter;
	private GetDataTask loadData;
	private Dialog dialog;
	/**
	 * 加载更多
	 * */
	private View moreButtonView;
	private Button button;
	/**
	 *列表上一次的滑动位置 
	 * **/
	private int listLastPostion;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		setContentView(R.layout.customer_feedback_list);
		initView();
		asynLoadData();
	}
	/**
	 * 初始化页面控件
	 * **/
	private void initView(){
		TitelHelper.setTitle(mthis, getString(R.string.customer_feedback),null,0,null);
		// The comment button appears only when the IsCanTalkBack extra is 1. Its width is a
		// quarter of the screen width minus 14 pixels, for example 720 / 4 - 14 = 166.
		if (getIntent().getIntExtra("IsCanTalkBack", 0) == 1) {
			Button rightButton = (Button)findViewById(R.id.right_btn);
			rightButton.getLayoutParams().width = PhoneInfoUtil.getInstance()
					.getDisplayMetrics(this).widthPixels / 4 - 14;
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getString(R.string.btn_i_need_dian_ping_text));
			rightButton.setOnClickListener(this);
		}
		talkBackListView= (PullToRefreshListView)findViewById(R.id.lv_talkback_list);
		noInfoTextView = (TextView)findViewById(R.id.tv_no_info_prompt);
		// Inflated once and reused, so the handler can add or remove the same footer view by
		// reference.
		moreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
		button = (Button)moreButtonView.findViewById(R.id.more_button);
		button.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		talkBackList.clear();
		// Nulled after clearing. dataHandler checks for this null to drop messages from a task
		// that finishes after the activity is gone.
		talkBackList = null ;
		talkBackListView= null;
		context = null ;
		if (loadData != null && !loadData.isCancelled()) {
			loadData.cancel(true);
		}
		loadData = null ;
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog= null ;
		productTalkBackAdapter= null ;
		noInfoTextView= null ;
		moreButtonView = null ;
		button = null ;
		talkBackListReceive = null ;
		super.onDestroy();
	}

	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (talkBackList == null) {
				return;
			}
			// Dismissed before the switch so the loading dialog closes on both success and
			// failure.
			dialog.dismiss();
			switch (msg.what) {
			case 2:
				// 异常
				if (msg.obj != null) {
					CatchExceptionUtils.catchExceptions((Exception) msg.obj,
							context, dialog);
				}
				break;
			case 3:
				// 点评数据加载完成
				talkBackListReceive = (TalkBackListReceive)msg.obj;
				if (talkBackListReceive != null) {
					talkBackListView.setVisibility(View.VISIBLE);
					List<TalkBack> newList = talkBackListReceive.getTalkBacks();
					if(newList != null && newList.size() > 0){
						talkBackList.addAll(newList);
						//加载最后一页，隐藏更多按钮
						if(talkBackList.size() >= talkBackListReceive.getTalkBackCount()){
							if(talkBackListView.getFooterViewsCount() > 0 ){
								talkBackListView.removeFooterView(moreButtonView);
							}
						}else{
							// The footer is added only when not already added, to avoid adding it
							// twice.
							if(talkBackListView.getFooterViewsCount() == 0){
								talkBackListView.addFooterView(moreButtonView);
							}
						}
						if(issetListHeight){
							//初始化listview的高度
							talkBackListView.getLayoutParams().height = initListViewHeight();
							issetListHeight =  false ;
						}
						// A new adapter is created for each page instead of notifying the old one.
						// That resets the scroll, so setSelection restores the position recorded
						// when the more button was pressed.
						productTalkBackAdapter= new ProductTalkBackAdapter(context, talkBackList);
						talkBackListView.setAdapter(productTalkBackAdapter);
						talkBackListView.setSelection(listLastPostion);
					}else if(productTalkBackAdapter!= null){
						productTalkBackAdapter.notifyDataSetChanged();
					}
					if(talkBackList.size() == 0){
						//没有结果
						noInfoTextView.setVisibility(View.VISIBLE);
						talkBackListView.setVisibility(View.GONE);
					}
				} else {
					if (talkBackList.size() == 0) {
						noInfoTextView.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
			}
		}

	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
			case R.id.right_btn:
					if(UserInfoCheckUtil.checkLogin(this, null, 1, null, "\u5ba2\u6237\u70b9\u8bc4\u5217\u8868\u9875\u9762_\u767b\u5f55\u754c\u9762")){
						Intent travelCommentsActivity = new Intent(this,TravelCommentsActivity.class);
						travelCommentsActivity.putExtra("TravelType",1);
						travelCommentsActivity.putExtra("OrderID", getIntent().getIntExtra("TalkBackOrderID", 0));
						startActivity(travelCommentsActivity);
					}
				break;
		case R.id.more_button:
			// 记录列表滑动距离
			listLastPostion = talkBackListView.getFirstVisiblePosition()+1;
			// talkBackListReceive is set by the page that added the footer. For example, 10 loaded
			// of 25 gives startIndex 11, and 24 loaded of 25 gives 25.
			startIndex = talkBackList.size()+1 < talkBackListReceive.getTalkBackCount()?talkBackList.size()+1 : talkBackListReceive.getTalkBackCount();
			asynLoadData();
			break;
		}
	}
	/**
	 * 异步请求的获取数据
	 * */
	private void asynLoadData(){
		// A new dialog is built for each request, and dataHandler dismisses it when the result
		// arrives.
		dialog = DialogUtil.buildDialogRecover((Activity)context);
		loadData = new GetDataTask();
		loadData.execute();
	}
	/**
	 * 异步加载获取数据
	 * */
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> { 
		@Override
		protected Boolean doInBackground(Object... params) {
			Message msg = new Message();
			try {
				// The long ProductID extra becomes a string and is parsed as an int. An ID beyond
				// int range throws NumberFormatException, which is caught below and reported as
				// message 2.
				msg.obj = new TalkBackDataLoader().getTalkBackData( context,  startIndex,  Integer.parseInt( getIntent().getLongExtra("ProductID", 0L)+""));
				msg.what =3;
				dataHandler.sendMessage(msg);
			} catch (Exception e) {
				msg.obj = e;
				msg.what = 2;
				dataHandler.sendMessage(msg);
			}
			// The return value is never used, because results reach the UI thread only through
			// dataHandler messages.
			return false;
		}
	}
	/**
	 * 初始化ListView的高度
	 * */
	public int initListViewHeight(){
		
		Rect frame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible window frame is taken as the status bar height.
		int statusBarHeight = frame.top;
		
	       int tabHeight =0;
			//设置这个listView置底。
			if (  PhoneInfoUtil.getInstance().getDisplayWidth(context) >= 480) {
				tabHeight = 64 ;
			}else  if(  PhoneInfoUtil.getInstance().getDisplayWidth(context) == 320 ){
				tabHeight = 43 ;
			}else{
				tabHeight = 30 ;
			}
			//顶部的高度
			RelativeLayout topLayout =  (RelativeLayout)findViewById(R.id.topmenu1);
			// For example, a screen height of 1280, a top bar of 96, width 720 (offset 64) and a
			// status bar of 50 give 1280 - 96 - 64 - 50 = 1070.
			int listHeights = UzaiProUtil.initScreenHeight((Activity)context) - topLayout.getHeight()  - tabHeight - statusBarHeight ;
			
			
		return listHeights ;
	}
}
