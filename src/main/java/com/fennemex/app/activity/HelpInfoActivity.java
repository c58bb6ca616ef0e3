/*
 * Loads help entries on a background task and shows them in a vertical list that stays hidden
 * until data arrives. GetDataTask posts what 3 with the result or what 2 with an exception to
 * dataHandler, which fills the list or shows an error dialog. After the user confirms, the call
 * button dials a fixed number and records the call on a second task. onDestroy cancels both tasks,
 * removes pending messages and nulls the handler so later results are dropped.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.HelpInfoAdapter;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.data.load.HelpInfoLoader;
import com.fennemex.app.domain.receive.HelpInfoReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.view.LinearLayoutForListView;

public class HelpInfoActivity extends BaseForGAActivity implements
View.OnClickListener{

	/**
	 * Read by both tasks and the handler, and nulled in onDestroy.
	 */
	private Context context = this;
	/** 获取加载中数据加载框 */
	private Dialog dialog;
	/**
	 * Error dialog returned by CatchExceptionUtils, dismissed on pause.
	 */
	private AlertDialog builder;
	private HelpInfoAdapter adapter;
	/** 加载帮助信息的异步任务 */
	private GetDataTask loadData;
	private LinearLayout listLayout;
	private LinearLayoutForListView cornerlistview;

	/**
	 * A new task is made for every confirmed call, and only the latest is cancelled on destroy.
	 */
	private AddCallRecordData addCallRecordData;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		setContentView(R.layout.helpinfo);
		inintView();
		// The dialog is built before the task starts, so the handler always has one to dismiss.
		dialog = DialogUtil.buildDialogRecover(this);
		loadData = new GetDataTask();
		loadData.execute();
	}

	/**初始化界面*/
	private void inintView(){
		Button button=(Button) findViewById(R.id.btn_call);
		button.setOnClickListener(this);
		TextView middleTitleText = (TextView) findViewById(R.id.middleTitle);
		middleTitleText.setText(getString(R.string.system_more_list2));
		listLayout=(LinearLayout) findViewById(R.id.list_layout);
		listLayout.setVisibility(View.GONE);
		cornerlistview = (LinearLayoutForListView) findViewById(R.id.help_info_listview);
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
	}
	
	
	/**
	 * 暂停事件
	 */
	public void onPause(){
		super.onPause();
		if(builder!=null)builder.dismiss();
		if(dialog!=null)dialog.dismiss();

	}

	public void onResume(){
		super.onResume();
	}
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()){
		
		case R.id.btn_call:
			
			// onClickListener is passed to a prompt built with call and cancel labels.
			DialogUtil.showBuilders(null,context, getString(R.string.prompt), getString(R.string.call_text_tip), getString(R.string.call), getString(R.string.cancel), onClickListener);
			
		break;

		}
	}

	
	/**
	 * Starts ACTION_CALL for a fixed tel URI, which needs the CALL_PHONE permission, then records
	 * the call; the which argument is not checked.
	 */
	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			
			
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:02155550100")));
			//建立通话记录
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (loadData != null && !loadData.isCancelled()) {
			loadData.cancel(true);
		}
		if (addCallRecordData != null && !addCallRecordData.isCancelled()) {
			addCallRecordData.cancel(true);
		}
		addCallRecordData=null;
		// Only codes 3 and 2 are removed; nulling the field then makes sendResult skip posting and
		// handleMessage return early.
		dataHandler.removeMessages(3);
		dataHandler.removeMessages(2);
		dataHandler = null;
		cornerlistview = null;
		dialog = null;
		context = null;
		listLayout = null;
		builder = null;
	}
	/*************************** 创建并运行异步线程 **************************************/
	/** 创建并运行异步线程：加载帮助信息 */
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {

		protected Boolean doInBackground(Object... params) {
			Message msg = new Message();
			try {
				HelpInfoLoader helpInfoLoader = new HelpInfoLoader();
				HelpInfoReceive helpinforeceive = helpInfoLoader
						.gethelpInfoList(context);
				// A null result is reported through the failure path, so the loading dialog is
				// dismissed.
				if (helpinforeceive == null) {
					throw new Exception("No help info received");
				}
				msg.obj = helpinforeceive;
				msg.what = 3;
				sendResult(msg);
			} catch (Exception e) {
				msg.obj = e;
				msg.what = 2;
				sendResult(msg);
			}
			return false;
		}

		/**
		 * The field is read once, so a null set by onDestroy cannot land between the check and the
		 * send.
		 */
		private void sendResult(Message msg) {
			Handler handler = dataHandler;
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 功能描述：处理加载结果
	 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dataHandler == null) {
				return;
			}
			switch (msg.what) {

				// hReceive is never null here, because doInBackground turns a null result into the
				// failure path.
				case 3:
					dialog.dismiss();
					HelpInfoReceive hReceive = (HelpInfoReceive) msg.obj;
					adapter = new HelpInfoAdapter(hReceive.getInfoList(),
							(Activity) context);
					cornerlistview.setOrientation(LinearLayout.VERTICAL);
					listLayout.setVisibility(View.VISIBLE);
					cornerlistview.setAdapter(adapter);
					break;
				// The loading dialog is handed to CatchExceptionUtils as well, and the error
				// dialog it returns is kept for onPause.
				case 2:
					if(msg.obj!=null)builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, HelpInfoActivity.this, dialog);
					break;

				}
		}
	};
	
	/*************************** 创建并运行异步线程 **************************************/
	/** 创建并运行异步线程：记录拨打电话 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {

		/**
		 * A failed record is printed and ignored; nothing is posted back to the screen.
		 */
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
