/*
 * Loads and lists either the cost explanation (flag 1) or the booking notes (flag 2) of a product
 * chosen by intent extras. dataLoad posts message 3 so dataHandler builds the loading dialog, then
 * starts the matching request with eventData as callback. eventData forwards a non-empty reply to
 * dataHandler as message 20, which parses it, appends the entries to productListData shared with
 * the adapter, and shows the list, the empty layout or the no-data layout. Exceptions come back
 * through messages 1 and 2, and the reload image clears the list before loading again.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.ProductDetailsExplainListAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ProductDetailsExplainInfo;
import com.fennemex.app.domain.demand.ProductDetailsExplainListDemand;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsExplainListActivity extends BaseForGAActivity {
	private ListView jiaotongInfoList;
	private Context context = this;
	private final String TAG = "ProductDetailsExplainListActivity";
	/**
	 * layout_no_data marks a failed load or no network; layout_null_data marks a successful reply
	 * with an empty list.
	 */
	private RelativeLayout layout_no_data, layout_null_data;
	private ImageView img_reload_data;
	private Dialog dialog;
	/**
	 * Alert returned by CatchExceptionUtils for a reported exception; dismissed in onPause.
	 */
	private AlertDialog builder;
	/**
	 * Shared with the adapter and only appended to by dataHandler, so a reload must clear it
	 * first.
	 */
	private List<ProductDetailsExplainInfo> productListData = new ArrayList<ProductDetailsExplainInfo>();// 产品列表数据
	private int productTotal = 0;// 当前获取到的产品列表总数
	private String startCityCondition = "";
	private int productID;
	private int tclassid;
	private String currentGAPath;

	private ProductDetailsExplainListAdapter productListAdapter = null; // 产品列表适配器

	/**
	 * 1 selects the cost explanation and 2 the booking notes, for both title and request; any
	 * other value sets no title and sends no request.
	 */
	private int flag = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_dianping));
		setContentView(R.layout.product_details_jiaotong_avtivity);
		currentGAPath = gaPtahString;
		// initView must run first: it reads productID, tclassid and flag from the intent and looks
		// up the layouts dataLoad touches.
		initView();
		dataLoad(true);

	}

	private void initView() {
		Bundle extras = getIntent().getExtras();
		// The long extra is narrowed to int; a missing key gives 0.
		productID = (int) extras.getLong("productID", 0);
		tclassid = extras.getInt("Tclassid", 0);
		// No default is given, so a missing flag reads as 0 and matches no case below.
		flag = extras.getInt("flag");
		String titleMessage;
		switch (flag) {
		case 1:
			titleMessage = getString(R.string.feiyongMessage);
			TitelHelper.setTitleLayout(this, titleMessage, "费用说明页面");
			break;
		case 2:
			titleMessage = getString(R.string.yudingMessage);
			TitelHelper.setTitleLayout(this, titleMessage, "预订须知页面");
			break;

		default:
			break;
		}
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				// Cleared and the adapter notified before reloading, since a successful reply
				// appends to this list.
				productListData.clear();
				if (productListAdapter != null)
					productListAdapter.notifyDataSetChanged();
				dataLoad(true);
			}
		});
		jiaotongInfoList = (ListView) findViewById(R.id.trafficList);
		jiaotongInfoList.setCacheColorHint(0);
	}

	IDataEvent<String> eventData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int resultCode, String data) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + data);
			Message msg = new Message();
			// Only a non-empty reply goes to the handler; an empty or null one shows the no-data
			// layout right here.
			if (!TextUtils.isEmpty(data)) {
				msg.obj = data;
				msg.what = 20;
			} else {
				cancelDialog();
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				jiaotongInfoList.setVisibility(View.GONE);
				return;
			}
			dataHandler.sendMessage(msg);
		}
	};

	/** 取消加载对话框 **/
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Message codes: 1 reports a request exception, 2 a parse exception and also shows the no-data
	 * layout, 3 builds the loading dialog, 20 carries the reply text. cancelDialog runs first for
	 * every code, so code 3 drops any dialog still showing before building a new one.
	 */
	Handler dataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			cancelDialog();
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					// msg.obj must be an Exception here, as dataLoad and the parse catch blocks
					// post.
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}
				break;
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				jiaotongInfoList.setVisibility(View.GONE);
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(ProductDetailsExplainListActivity.this);
				break;
			case 20:
				String result = (String) msg.obj;
				try {
					// Pairs the key List with ProductDetailsExplainInfo for json2Bean, matching
					// the getList entries read below.
					Map<String, Class> listClassMap = new HashMap<String, Class>();
					listClassMap.put("List", ProductDetailsExplainInfo.class);
					ProductDetailsExplainListDemand newProductListlDemand = (ProductDetailsExplainListDemand) JSONConversionUtil.json2Bean(new JSONObj(result),
							ProductDetailsExplainListDemand.class, listClassMap);
					if (newProductListlDemand != null && newProductListlDemand.getErrorMessage() != null) {
						// ID 0 is success; any other ID toasts the server message and shows the
						// no-data layout.
						if (newProductListlDemand.getErrorMessage().getID() == 0) {
							productTotal = newProductListlDemand.getList().size();
							if (newProductListlDemand.getList().size() > 0) {
								productListData.addAll(newProductListlDemand.getList());
								if (productListAdapter == null) {
									productListAdapter = new ProductDetailsExplainListAdapter(context,
											productListData, jiaotongInfoList);
									jiaotongInfoList.setAdapter(productListAdapter);
								} else {
									productListAdapter.notifyDataSetChanged();
								}
								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.GONE);
								jiaotongInfoList.setVisibility(View.VISIBLE);
							} else {
								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.VISIBLE);
								jiaotongInfoList.setVisibility(View.GONE);
							}
						} else {
							DialogUtil.toastForShort(context, newProductListlDemand.getErrorMessage().getMessage());
							layout_no_data.setVisibility(View.VISIBLE);
							layout_null_data.setVisibility(View.GONE);
							jiaotongInfoList.setVisibility(View.GONE);
						}
					} else {
						// A reply without a bean or ErrorMessage only toasts, leaving the views as
						// dataLoad set them.
						DialogUtil.toastForShort(context, getResources().getString(R.string.loadDataFail));
					}
				} catch (JSONException e) {
					// Parse failures are re-posted as code 2, so a later pass of this handler
					// reports them and shows the no-data layout.
					Message message = new Message();
					message.obj = e;
					message.what = 2;
					dataHandler.sendMessage(message);
				} catch (Exception e) {
					Message message = new Message();
					message.obj = e;
					message.what = 2;
					dataHandler.sendMessage(message);
				}
				break;
			}
		}
	};

	/** 网络加载数据方法 **/
	private void dataLoad(boolean bool) {
		// Both placeholders are hidden up front; the outcome decides which one reappears.
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.GONE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
		// 先判断网络是否可以用
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			if (bool) {
				// Queued rather than run now, so the dialog is built on a later pass of
				// dataHandler; both calls in this class pass true.
				dataHandler.sendEmptyMessage(3);
			}
			if (startCityCondition == null || startCityCondition == "")
				startCityCondition = String.valueOf(CityHelper.cityId);
			Message msg = new Message();
			try {
				switch (flag) {
				case 1:
					Plugin.getHttp(this)
							.getExplanationOfCost(eventData, commonRequestField.getClientSource(),
									commonRequestField.getPhoneVersion(), commonRequestField.getPhoneType(),
									commonRequestField.getStartCity(), commonRequestField.getPhoneID(), productID);
					break;

				case 2:
					Plugin.getHttp(this)
							.getNeedToKnowOfBook(eventData, commonRequestField.getClientSource(),
									commonRequestField.getPhoneVersion(), commonRequestField.getPhoneType(),
									commonRequestField.getStartCity(), commonRequestField.getPhoneID(), productID,
									tclassid);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// Exceptions thrown while starting the request are reported as code 1, which shows
				// an alert but keeps the views.
				cancelDialog();
				msg.obj = e;
				msg.what = 1;
				dataHandler.sendMessage(msg);
			}
		} else {
			// With no network the loading dialog is never requested, and the no-data layout offers
			// a reload.
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
			layout_no_data.setVisibility(View.VISIBLE);
			jiaotongInfoList.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 暂停时关闭对话框 **/
	@Override
	public void onPause() {
		super.onPause();
		// Dismisses the loading dialog and any exception alert so neither stays showing once
		// paused.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (builder != null)
			builder.dismiss();

	}
}
