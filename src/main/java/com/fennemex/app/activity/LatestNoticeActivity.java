/*
 * Shows a list of notice titles loaded off the main thread and opens the tapped notice's full text
 * in NoticeContentShowActivity. onCreate builds the views with the list hidden, then asynLoadData
 * creates a progress dialog and runs GetDataTask. The task loads the notices in the background and
 * posts the outcome to dataHandler: message 3 carries the list and message 2 carries an exception.
 * On the main thread the handler dismisses the dialog, builds one row per notice and shows the
 * list, which onItemClick then reads by position. onDestroy cancels the task and nulls the handler
 * so later results are no longer posted.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.LatestNoticeLoader;
import com.fennemex.app.domain.NoticeBoardDTO;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.view.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatestNoticeActivity extends BaseForGAActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	private CornerListView cornerListView = null;
	List<NoticeBoardDTO> list;
	List<Map<String,String>> listData = null;
	SimpleAdapter adapter = null;
	/**
	 * Held as a field so the background task and the handler can reach the activity; onDestroy
	 * sets it to null.
	 */
	Context context=this;
	private AlertDialog builder;
	private Dialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		setContentView(R.layout.system_gonggao);
		initView();
		asynLoadData();
	}

	private void initView() {
		cornerListView = (CornerListView) findViewById(R.id.ll_latest_notice);
		// Kept hidden until message 3 arrives with data, so no empty list frame shows while
		// loading.
		cornerListView.setVisibility(View.GONE);
		cornerListView.setOnItemClickListener(this);
		TextView middletitle=(TextView)findViewById(R.id.middleTitle);
		middletitle.setText(R.string.system_more_list1);

		Button btn_left=(Button)findViewById(R.id.left_btn);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

	}
	private GetDataTask loadData;
	private void asynLoadData() {
		// The dialog must exist before the task can post message 3, because that case dismisses it
		// without a null check.
		dialog = DialogUtil.buildDialogRecover(this);
		this.loadData = new GetDataTask();
		loadData.execute();
	}

	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {

		public GetDataTask() {

		}

		@Override
		protected Boolean doInBackground(Object... params) {

			try {
				 // Runs on the background thread; any exception from the loader or its result
				 // lands in the catch below and is posted as message 2.
				 List<NoticeBoardDTO> dataLists = new LatestNoticeLoader().getNoticeBoardList(context).getNoticeBoardList();
				// An empty list is sent as well, so the progress dialog is dismissed and the list
				// is shown empty.
				if (dataLists.size() > 0) {
					Message ms = new Message();
					ms.obj = dataLists;
					ms.what = 3;
					send(ms);
				} else {
					Message ms = new Message();
					ms.obj = dataLists;
					ms.what = 3;
					send(ms);
				}

			} catch (Exception e) {
				Message ms = new Message();
				ms.obj = e;
				ms.what = 2;
				send(ms);
			}

			// The return value is not read, since the class has no onPostExecute; all results
			// reach the UI through dataHandler.
			return false;
		}

		private void send(Message ms) {
			// Reads the field once into a local, so onDestroy nulling dataHandler between the
			// check and the call cannot cause a NullPointerException.
			Handler h = dataHandler;
			if (h != null) {
				h.sendMessage(ms);
			}
		}
	}

	/**
	 * Builds one map per notice under the key "text", keeping the list's order so adapter row i
	 * matches list.get(i); an empty list gives an empty listData.
	 */
	private void setListData(List<NoticeBoardDTO> list){
		 listData = new ArrayList<Map<String,String>>();
		for(NoticeBoardDTO bd:list){
			Map<String,String> map = new HashMap<String, String>();
			map.put("text", bd.getTitle());
			listData.add(map);
		}
		
		
	}
	Handler dataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (msg.obj != null) {
					// The dialog returned for the error is kept in builder so onPause can dismiss
					// it.
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				break;
			case 3:
				dialog.dismiss();
				list = (List<NoticeBoardDTO>) msg.obj;
				setListData(list);
				// Maps the "text" key of each entry to notice_list_item_text in a latest_notice
				// row.
				adapter = new SimpleAdapter(getApplicationContext(), listData,
						R.layout.latest_notice, new String[]{"text"},
						new int[] { R.id.notice_list_item_text });
				cornerListView.setAdapter(adapter);
				cornerListView.setVisibility(View.VISIBLE);
				break;
			}
		}

	};
	@Override
	public void onPause() {
		super.onPause();
		if (builder != null) {
			builder.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(context,NoticeContentShowActivity.class);
		// The click position indexes list directly, which works because the rows were built from
		// list in the same order.
		intent.putExtra("title",list.get(position).getTitle());
		intent.putExtra("content",list.get(position).getContent());
	 	startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadData!=null&&!loadData.isCancelled()){
			loadData.cancel(true);
		}
		// Pending results are removed before the handler is nulled, so a message already queued is
		// not delivered to a torn-down activity.
		dataHandler.removeMessages(3);
		dataHandler.removeMessages(2);
		dataHandler=null;
		cornerListView=null;
		if(listData!=null){
			listData.clear();
		}
		listData=null;
		adapter=null;
		if(list!=null){
			list.clear();
			list=null;
		}
		context = null;
		loadData =null;
	}
@Override
public void onClick(View v) {
	super.onClick(v);
	
}
}
