/*
 * Shows a paged sale list. initViews sets a fixed title and banner and wires the LoadMoreListView.
 * requestData asks for up to 100 items from pageIndex, with image sizes derived from the screen
 * width. responseCallback decrypts the reply, appends the parsed SaleMainReceive items to
 * saleList, advances pageIndex and updates totalCount. loadMoreListener compares totalCount with
 * saleList.size() to decide whether to request again. Errors reach handler as message 2, and
 * message 3 builds the loading dialog.
 */
package com.fennemex.app.activity;

import com.fennemex.app.util.CookieUtil;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.SaleMainAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.SaleMainRequest;
import com.fennemex.app.domain.receive.SaleMainReceive;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SaleUI extends BaseForGAActivity implements View.OnClickListener{

	private LoadMoreListView listView;
	private Context context = SaleUI.this;
	/**
	 * The list size that load-more aims for, recomputed after each non-empty page.
	 */
	private int totalCount;
	SaleMainAdapter adapter;
	private List<SaleMainReceive> saleList = new ArrayList<SaleMainReceive>();
	private String fromTitle;

	/**
	 * Starts at 1 and grows by one per non-empty page. It is sent as the request's start index.
	 */
	private int pageIndex = 1;
	private Dialog loadingDialog;
	private AlertDialog alertDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.ga_sale_list_page));
		setContentView(R.layout.sale_main);

		fromTitle = gaPtahString;
		// The activity is registered here and removed again in onDestroy.
		AppManager.getInstance().addActivity(this);

		initViews();
		requestData();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		cacheManager=new SharedPreferencesUtils(context,"productdetail");

		((TextView) findViewById(R.id.middleTitle)).setText("特卖会");
		((Button) findViewById(R.id.left_btn)).setOnClickListener(this);
		((Button) findViewById(R.id.right_btn)).setVisibility(View.GONE);
		
		ImageView bannerIv = (ImageView) findViewById(R.id.sale_main_banner_img);
		
		try {
			// A failure to load the banner drawable is only printed.
			bannerIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_main_banner));
		} catch (Exception e) {			
			e.printStackTrace();
		}
		
		listView = (LoadMoreListView) findViewById(R.id.sale_main_listview);
		listView.setCacheColorHint(0);
		listView.setOnLoadMoreListener(loadMoreListener);

		//		为listview.item绑定onclick事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				try {
					if (saleList != null && saleList.size() > 0) {
						Intent intent = new Intent();
						// Items of travel class 41 open SaleDetailUI with the product ID string.
						// Other items parse that ID as a long, and a malformed ID is caught below
						// and printed.
						if (saleList.get(position).getUzaiTravelClassId()==41) {
							intent.setClass(context, SaleDetailUI.class);
							intent.putExtra("productID", saleList.get(position).getUzaiProductID());
							intent.putExtra("from", fromTitle);
							startActivity(intent);
						} else {
							productID = Long.parseLong(saleList.get(position).getUzaiProductID());
							detailTypeUtil.toProductDetail(productID, saleList.get(position).getUzaiTravelClassId(),saleList.get(position).getProductTypeId(),fromTitle+"->跟团产品页");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				NBSEventTraceEngine.onItemClickExit();
			}
		});

		//标题栏
		new TitleBarHelper(this).init(this);
	}



	/*
	 * 网络请求获取特卖列表数据
	 */
	private void requestData() {
		if (!NetworkUtil.isWifiConnected(this)
				&& !NetworkUtil.isMobileConnected(this)) {
			DialogUtil.toastForShort(this, getResources().getString(R.string.check_net));
		} else {
			handler.sendEmptyMessage(3);

			// Image width is 70% of the screen and height is three quarters of that. For example,
			// a 1080 px screen gives 756 by 567.
			int width = (int) (ScreenUtil.getInstance().getScreenWidth(this)*0.7);
			int height = (int) (width*0.75);

			SaleMainRequest request = new SaleMainRequest();
			CommonRequestField field = CommonRequestUtil.buildCommonRequestField(mContext);

			request.setClientSource(field.getClientSource());
			request.setPhoneID(field.getPhoneID());
			request.setPhoneType(field.getPhoneType());
			request.setPhoneVersion(field.getPhoneVersion());
			request.setStartCity(field.getStartCity());

			request.setImageWidth(width);
			request.setImageHeight(height);

			// The page size of 100 must match the "fewer than 100" test in handleResponse, which
			// detects the last page.
			request.setCount(100);
			request.setStartIndex(pageIndex);

			Gson gson = new Gson();
			String requestStr = NBSGsonInstrumentation.toJson(gson,request);
			// 调用

			try {
				ApiClient.getInstance(mContext).getSaleMain(responseCallback, CryptoUtil.encrypt(requestStr.getBytes("UTF-8"), "ENCRYPT_KEY"));
			} catch (Exception e) {
				LogUtil.i(this, e.toString());
				// On failure the dialog is closed and the exception goes to handler as message 2.
				dismissLoadingDialog();
				Message message = new Message();
				message.obj = e;
				message.what = 2;
				handler.sendMessage(message);
			}
		}		
	}

	/*
	 * 返回报文回调函数
	 */
	com.mobile.core.http.event.IDataEvent<String> responseCallback = new com.mobile.core.http.event.IDataEvent<String>(){
		public void onProcessFinish(int requestCode, String result) {
			handleResponse(requestCode, result);
		};

		private void handleResponse(int requestCode, String json) {
			// The loading dialog is dismissed before parsing, so it also closes when parsing
			// fails.
			dismissLoadingDialog();
			try {
				// A null reply or a null DTO throws inside the try block and ends up as message 2.
				CommonReceiveDTO commonDTO = com.alibaba.fastjson.JSON.parseObject(json, CommonReceiveDTO.class);
				// A code other than 1000, or empty content, shows the server's MS text as a toast
				// instead.
				if (commonDTO.getMC() == 1000 && commonDTO.getContent().length() > 0) {
					String result = CryptoUtil.decrypt(commonDTO.getContent());
					LogUtil.i(this, "RECEIVE JSONSting =>>"+result);
					List<SaleMainReceive> tempList = com.alibaba.fastjson.JSON.parseArray(result, SaleMainReceive.class);
					if (tempList!=null&&tempList.size()>0) {
						// totalCount is the number of items loaded so far, plus one while full
						// pages suggest that more may follow, so load-more keeps requesting.
						totalCount = saleList.size() + tempList.size() + 1;
						pageIndex ++;
						// A page of fewer than 100 items is the last one, so load-more stops.
						if (tempList.size()<100) {
							totalCount = saleList.size() + tempList.size();
						}
						// Both totalCount values use the list size from before this addAll. For
						// example, a first page of 100 gives 101 and pageIndex 2. A second page of
						// 40 then gives 140, which equals the new size, so load-more stops.
						saleList.addAll(tempList);
						// A new adapter is built over the same growing list each time a page
						// arrives.
						adapter = new SaleMainAdapter(context, saleList);
						listView.setAdapter(adapter);
						//调整Listview的高度
						CookieUtil.setListViewHeightBasedOnChildren(listView);
						// Lets the list ask for the next page when it is scrolled to the bottom again.
						listView.onLoadMoreEnd();
					}
				}else {
					DialogUtil.toastForShort(context, commonDTO.getMS());
				}
			} catch (Exception e) {
				LogUtil.i(this, e.toString());				
				dismissLoadingDialog();
				Message message = new Message();
				message.obj = e;
				message.what = 2;
				handler.sendMessage(message);
			}
		}
	};


	/**
	 * listview滑动到底部时监听状态
	 */
	LoadMoreListView.OnLoadMoreListener loadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
		public void onLoadMore() {
			// Requests another page only while fewer items are held than totalCount. Otherwise the
			// list is told that loading is complete.
			if (saleList.size()<totalCount) {
				requestData();
			}else {
				listView.onLoadMoreComplete();
			}
		}
	};




	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 异步消息handler
	 */
	Handler handler = new Handler() {	
		public void handleMessage(Message msg) {
			switch (msg.what) {		
			case 2:
				if (msg.obj!=null) {
					// The dialog returned by the exception helper is kept in alertDialog.
					alertDialog = ExceptionUtil.handleException((Exception)msg.obj,SaleUI.this,loadingDialog);
				}
				break;
			case 3:
				loadingDialog = DialogUtil.buildDialogRecover(SaleUI.this);
				break;
			}
		};		
	};

	/**
	 * The Back key finishes the activity directly and consumes the event. Other keys go to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: 

			finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registration made in onCreate. The list, adapter and view are then released.
		AppManager.getInstance().removeActivity(this);

		saleList = null;

		adapter = null;

		listView = null;
	}
	
	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
