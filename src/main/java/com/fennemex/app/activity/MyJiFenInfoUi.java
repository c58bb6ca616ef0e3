/*
 * Shows the signed-in user's points balance and a per-year history of point records. onCreate
 * builds the views and calls asynLoadData, which fills a request with common device fields and the
 * stored user id, encrypts its JSON and sends it through the HTTP plugin with the event callback.
 * The callback decrypts and parses the reply into myJiFenData and posts message 20 to mHandler.
 * The handler flattens each year's months and entries into one row list per year and shows the
 * first year. Picking another year in YearSelectActivity refills oneYearLists in onActivityResult
 * and refreshes the single adapter, while failures post message 2, which shows the reload layout.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.MyUBiOrJiFenUsedListAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyJiFenInfoRequest;
import com.fennemex.app.domain.receive.MyJiFenNewScoreInfoItemDTO;
import com.fennemex.app.domain.receive.MyJiFenNewScoreYearDTO;
import com.fennemex.app.domain.receive.MyJiFenReceive;
import com.fennemex.app.domain.receive.MyJiFenScoreInfoDTO;
import com.fennemex.app.domain.receive.MyJiFenScoreMonthDTO;
import com.fennemex.app.domain.receive.MyJiFenScoreYearDTO;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分页面
 * 
 **/

public class MyJiFenInfoUi extends BaseForGAActivity implements View.OnClickListener{

	private TextView time_text, jifen_text;	
	private RelativeLayout timeSelectLayout;
	private Context context = this;
	private PinnedSectionListView pinnedSectionList;
	/**
	 * Year labels in server order, each the year plus "年"; they are passed to the year picker, and
	 * while this is null the picker click does nothing.
	 */
	private String[] yearData;
	private MyJiFenReceive myJiFenData;

	/** GA调用所需常量 */
	private String currentPath;
	
	/**
	 * Read from the "TemplateID" intent extra (default 0) and sent with every request.
	 */
	private int templateID;
	
	/**
	 * layout_no_data is shown on failures and holds the reload image; layout_null_data is shown
	 * when there is no score or no detail.
	 */
	private RelativeLayout layout_no_data, layout_null_data; // 暂无记录页面
	
	private ImageView img_reload_data; // 刷新
	
	private boolean processFlag = true;// 防止重复点击的标记，true可以操作，false不处理点击事件
	
	/**
	 * Flattened years built by message 20; onActivityResult searches it by year.
	 */
	private List<MyJiFenNewScoreYearDTO>  listScoreYear = new ArrayList<MyJiFenNewScoreYearDTO>();		
	
	/**
	 * This same list object is handed to the adapter, so it is cleared and refilled in place
	 * rather than replaced, letting notifyDataSetChanged show the new year.
	 */
	private List<MyJiFenNewScoreInfoItemDTO> oneYearLists = new ArrayList<MyJiFenNewScoreInfoItemDTO>(); // 存储当前一个年份的列表信息

	private MyUBiOrJiFenUsedListAdapter usedListAdapter = null; // 积分明细适配器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the "from" intent extra on to the base activity's onCreate.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		currentPath = gaPtahString;
		this.setContentView(R.layout.my_jifen_layout);
		initView();
		asynLoadData();
	}

	private void initView() {
		// templateID must be set before asynLoadData builds the request, which is why onCreate
		// calls initView first.
		templateID = getIntent().getIntExtra("TemplateID", 0);		
		TextView titleTv = (TextView) findViewById(R.id.middleTitle);
		titleTv.setText(getResources().getString(R.string.my_jifen));
		
		Button backBtn = (Button) findViewById(R.id.left_btn);
		backBtn.setOnClickListener(this);
		
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		
		// Reload hides both empty-state layouts before requesting again, so a new result decides
		// which view appears.
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏暂无记录界面
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				asynLoadData();
			}
		});
		
		timeSelectLayout = (RelativeLayout) findViewById(R.id.timeSelectLayout);
		timeSelectLayout.setOnClickListener(this);
		time_text = (TextView) findViewById(R.id.time_text);		
		jifen_text = (TextView) findViewById(R.id.jifen_text); // 我的积分

		pinnedSectionList = (PinnedSectionListView) findViewById(R.id.pinnedSectionList);		
	}	
	
	/**
	 * 通信获取积分明细数据
	 * 
	 */

	private void asynLoadData() {
		// When offline it returns before message 3, so no wait dialog is left showing.
		if(!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
			return;
		}
		// Message 3 builds the wait dialog on the handler thread.
		mHandler.sendEmptyMessage(3);						
		MyJiFenInfoRequest request = new MyJiFenInfoRequest();
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		request.setClientSource(commonRequestField.getClientSource());
		request.setPhoneID(commonRequestField.getPhoneID());
		request.setPhoneType(commonRequestField.getPhoneType());
		request.setPhoneVersion(commonRequestField.getPhoneVersion());
		request.setStartCity(commonRequestField.getStartCity());		

		// The user id is stored as a string under "uzaiId"; a missing key gives user id 0.
		request.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
		request.setTemplateID(templateID);		
		
		String jsonStr = JSONHelper.toJSON(request);
		Message msg = new Message();
		try {
			// The request JSON is encoded as UTF-8 bytes and triple-DES CBC encrypted before
			// sending; any exception here is posted as message 2 with the exception attached, so
			// the handler can report it.
			Plugin.getHttp(mthis).getUserScore(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "CHANGEME"));
		} catch (Exception e) {
			//取消等待框
			cancelDialog();
			msg.obj = e;
			msg.what = 2;
			mHandler.sendMessage(msg);
		}
	}					
	
	private Dialog dialog;
	private AlertDialog builder;
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int statusCode, String result) {
			// onDestroy sets mHandler to null, so a reply that arrives after the activity is gone
			// is dropped here.
			if (mHandler == null) {
				return;
			}

			
			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				
				// The reply is first parsed as an envelope holding a status code and encrypted
				// content.
				CommonReceiveDTO startCityEncrypt = com.alibaba.fastjson.JSON.parseObject(result, CommonReceiveDTO.class);
				if (startCityEncrypt == null) {
					Message msg = new Message();
					msg.obj = null;
					msg.what = 2;
					mHandler.sendMessage(msg);
				} else {
					// Only status 1000 with non-empty content is decrypted; any other status shows
					// the server message as a toast and leaves the views as they are.
					if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
						//进行解密操作
						String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
						// Stored in a field because message 20 reads it on the handler side.
						myJiFenData = com.alibaba.fastjson.JSON.parseObject(data, MyJiFenReceive.class);
						mHandler.sendEmptyMessage(20);
					} else {
						DialogUtil.toastForShort(context, startCityEncrypt.getMS());
					}
				}
			} catch (Exception ex) {
				Message msg = new Message();
				msg.obj = ex;
				msg.what = 2;
				mHandler.sendMessage(msg);
				LogUtil.i(context, ex.toString());
			}
		}

	};
	
	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {			

		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	};		

	/**
	 * Message codes: 2 shows the failure state, 3 shows the wait dialog and 20 renders
	 * myJiFenData. Every message first dismisses any showing wait dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {			
			cancelDialog();
			switch (msg.what) {					
			case 2:
				// obj is null when the envelope did not parse; then only the layouts change and no
				// error dialog is built.
				if (msg.obj != null) {
					// The returned dialog is kept so onDestroy can dismiss it.
					builder = CatchExceptionUtils.catchExceptions((Exception)msg.obj, MyJiFenInfoUi.this.context, dialog);    
				}
				
				timeSelectLayout.setVisibility(View.GONE);
				pinnedSectionList.setVisibility(View.GONE);
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(MyJiFenInfoUi.this); // 显示等待框
				break;
			case 20:
				if (myJiFenData != null) {
					if (myJiFenData.getTotleUserScore() != null && myJiFenData.getTotleUserScore().length() > 0) {
						//设置积分
						SpannableString spanText = new SpannableString(myJiFenData.getTotleUserScore() + "  积分");							
						// The span covers just the score digits, e.g. for "120  积分" it colors
						// characters 0 to 2 black.
						spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
								myJiFenData.getTotleUserScore().length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						jifen_text.setText(TextUtils.concat("目前剩余：", spanText));
					}
								
					if (myJiFenData.getListScoreYear() != null && myJiFenData.getListScoreYear().size() > 0) {

						// yearData is filled in the same order as the server years, one label per
						// year.
						yearData = new String[myJiFenData.getListScoreYear().size()];
						
						for (int y = 0; y < myJiFenData.getListScoreYear().size(); y++) { // 第一层，年
							yearData[y] = myJiFenData.getListScoreYear().get(y).getYear() + "年";
							
							MyJiFenNewScoreYearDTO newScoreYear = new MyJiFenNewScoreYearDTO();
							List<MyJiFenNewScoreInfoItemDTO> listScoreMonth = new ArrayList<MyJiFenNewScoreInfoItemDTO>();
							newScoreYear.setYear(myJiFenData.getListScoreYear().get(y).getYear());
							
							// Both counters restart for each year. sectionPosition counts months
							// and listPosition counts rows. For a year with month A holding two
							// entries and month B holding one, the rows (section, list) are:
							// header A (0,0), entry (0,1), entry (0,2), header B (1,3), entry
							// (1,4).
							int sectionPosition = 0,listPosition = 0;
							List<MyJiFenScoreMonthDTO> ListScoreMonth = myJiFenData.getListScoreYear().get(y).getListScoreMonth();							
							for (int m = 0; m < ListScoreMonth.size(); m++) { // 第二层月
								MyJiFenNewScoreInfoItemDTO monthData = new MyJiFenNewScoreInfoItemDTO();
								// Type 1 marks a month header row and type 0 an entry row.
								monthData.setType(1);
								monthData.setMonth(ListScoreMonth.get(m).getMonth());
								monthData.setSectionPosition(sectionPosition);
								monthData.setListPosition(listPosition++);
								listScoreMonth.add(monthData);
							
								for (int i = 0; i < ListScoreMonth.get(m).getListScoreInfo().size(); i++) { // 第三层积分明细
									MyJiFenNewScoreInfoItemDTO newScoreInfoItem = new MyJiFenNewScoreInfoItemDTO();
									newScoreInfoItem.setType(0);
									newScoreInfoItem.setMethod(ListScoreMonth.get(m).getListScoreInfo().get(i).getMethod());
									newScoreInfoItem.setUserCount(ListScoreMonth.get(m).getListScoreInfo().get(i).getUserCount());
									newScoreInfoItem.setSectionPosition(sectionPosition);		
									newScoreInfoItem.setListPosition(listPosition++);
									listScoreMonth.add(newScoreInfoItem);
								}

								sectionPosition++;	
						
							}
							newScoreYear.setListScoreMonth(listScoreMonth);
							listScoreYear.add(newScoreYear);	
						}
					}
						
					// && binds tighter than ||, so the page shows when the total score is
					// non-empty or at least one year was built.
					if (myJiFenData.getTotleUserScore() != null && myJiFenData.getTotleUserScore().length()!=0 || listScoreYear != null && listScoreYear.size()!=0) {
						//显示第一个界面
						timeSelectLayout.setVisibility(View.VISIBLE);
						layout_no_data.setVisibility(View.GONE);
						layout_null_data.setVisibility(View.GONE);

						// The first year is shown only if it produced at least one row; otherwise
						// the null-data layout appears.
						if (listScoreYear != null && listScoreYear.size() > 0 && listScoreYear.get(0).getListScoreMonth().size() > 0 ) {
							//进入积分明细并且默认显示第一个时间
							pinnedSectionList.setVisibility(View.VISIBLE);
							layout_null_data.setVisibility(View.GONE);
							// The label uses the same "年" suffix as yearData, so onActivityResult
							// can compare a picked label with this text.
							time_text.setText(myJiFenData.getListScoreYear().get(0).getYear() + "年");
							
							// The adapter is created once and bound to oneYearLists; later passes
							// only notify it.
							if (usedListAdapter == null) {							
								oneYearLists.clear();
								oneYearLists.addAll(listScoreYear.get(0).getListScoreMonth());	
								usedListAdapter = new MyUBiOrJiFenUsedListAdapter(context, oneYearLists);
								pinnedSectionList.setAdapter(usedListAdapter);
							} else {
								usedListAdapter.notifyDataSetChanged();
							}
						
						} else {
							//有积分但是未取得明细
							pinnedSectionList.setVisibility(View.GONE);
							layout_null_data.setVisibility(View.VISIBLE);
						}

					} else { //未取得积分
						timeSelectLayout.setVisibility(View.GONE);
						pinnedSectionList.setVisibility(View.GONE);
						layout_no_data.setVisibility(View.GONE);
						layout_null_data.setVisibility(View.VISIBLE);
					}

				} else {
					// A null myJiFenData means the decrypted data did not parse, so the reload
					// layout is shown.
					timeSelectLayout.setVisibility(View.GONE);
					pinnedSectionList.setVisibility(View.GONE);
					layout_no_data.setVisibility(View.VISIBLE);
					layout_null_data.setVisibility(View.GONE);
				}	
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 验证取消dialog
	 */
	private void cancelDialog() {
		// Dismisses only a dialog that is currently showing.
		if (dialog != null){
			if (dialog.isShowing()) {//正在显示时才取消
				dialog.dismiss();
			}
		}		
	}

	/**
	 * Returns true when WiFi is active or a network is available; otherwise it shows a toast and
	 * returns false.
	 */
	private boolean CheckNetworkPro() {
		boolean isNetworkPro = false;
		if(!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) { // 网络是否可用检查
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
			return isNetworkPro;
		} else {
			isNetworkPro = true;
		}	
		return isNetworkPro;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.left_btn: // 返回
			finish();
			break;
		case R.id.timeSelectLayout:
			// The click is ignored while processFlag is false, while offline, or before any year
			// labels have loaded.
			if (CheckNetworkPro() && processFlag && yearData != null && yearData.length > 0) {
				setProcessFlag(); // 防止重复多次点击页面							
				Intent intent = new Intent(context, YearSelectActivity.class);
				intent.putExtra("yearData", yearData);
				startActivityForResult(intent, 1);
				// Re-enables the year bar one second after the picker opens.
				new TimeThread().start();
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回键
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
		if(builder != null){
			builder.dismiss();
			builder = null;
		}
		// Pending messages are removed before mHandler is nulled; the null handler is what makes a
		// late network callback return early.
		context = null;
		mHandler.removeMessages(3);
		mHandler.removeMessages(20);
		mHandler.removeMessages(2);
		mHandler = null;
	}
	
	/**
	 * Only RESULT_OK is handled, and the picked label is read from the "year" extra; picking the
	 * year already shown does nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String selectYear = data.getExtras().getString("year");
			if (selectYear.equals(time_text.getText().toString())) {
				return;
			} else {
				time_text.setText(selectYear);
				
				if (listScoreYear != null && listScoreYear.size() > 0) {
					for (int i = 0 ; i < listScoreYear.size(); i++) {
						// The "年" suffix and surrounding spaces are removed so the label matches
						// the DTO year, e.g. "<n>年" becomes "<n>".
						if (listScoreYear.get(i).getYear().equals(selectYear.trim().replace("年", ""))) {
						
							// The list is cleared and refilled in place so the adapter keeps the
							// same list instance.
							oneYearLists.clear();
							
							oneYearLists.addAll(listScoreYear.get(i).getListScoreMonth());							
							if (usedListAdapter == null) {
								usedListAdapter = new MyUBiOrJiFenUsedListAdapter(context, oneYearLists);
								pinnedSectionList.setAdapter(usedListAdapter);
							} else {
								usedListAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}			
		}
	}
	
	/**
	 * 设置页面状态
	 */
	private synchronized void setProcessFlag() {
		// Blocks further year-bar clicks until TimeThread sets the flag back.
		processFlag = false;
	}

	/**
	 * Sleeps 1000 ms on its own thread, then sets processFlag to true; if the sleep is interrupted
	 * the flag stays false.
	 */
	private class TimeThread extends Thread {
		public void run() {
			try {
				sleep(1000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
