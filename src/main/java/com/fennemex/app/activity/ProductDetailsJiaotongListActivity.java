/*
 * Loads the transport (flight) list for one product and departure date and shows it in a ListView,
 * then returns the chosen schedule, prices and head counts to the caller. initView reads the
 * extras and wires the buttons, and dataLoad starts an asynchronous request whose reply arrives in
 * eventData. eventData forwards the JSON to dataHandler, which also receives exception and
 * loading-dialog messages, so all parsing and view switching runs there. Three views take turns:
 * the list, layout_no_data for errors and reload, and layout_null_data for an empty result.
 * productListData is shared with the adapter and only grows until a reload clears it.
 */
package com.fennemex.app.activity;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.adapter.ProductDetailsJiaotongListAdapter;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.JiaotongInfo;
import com.fennemex.app.domain.demand.ProductDetailsJiaotongListDemand;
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

/**
 * <p>产品详情-交通列表页面显示</p>
 */
public class ProductDetailsJiaotongListActivity extends BaseForGAActivity {
	/**
	 * The activity itself, used as the context for toasts, dialogs, the adapter and the
	 * call-record task.
	 */
	private Context context = ProductDetailsJiaotongListActivity.this;
	private final String TAG = "ProductDetailsJiaotongListActivity";
	private AlertDialog builder;//提示框公共类
	private String currentGAPath;
	/**
	 * The prices and counts below come from the intent and go back to the caller unchanged unless
	 * the calendar screen returns new values.
	 */
	private long adultPrice;//成人价格
	private long kidPrice;//儿童价格
	private int adultCount;//成人数目
	private int kidCount;//儿童数目
	
	private ListView jiaotongInfoList;// listView
	/**
	 * The adapter holds this same list instance, so addAll followed by notifyDataSetChanged is
	 * enough to refresh the rows.
	 */
	private List<JiaotongInfo> productListData = new ArrayList<JiaotongInfo>();// 存放listView 的List
	/**
	 * Set to the size of the latest response's list only, not the accumulated size of
	 * productListData.
	 */
	private int productTotal = 0;// 列表中的个数
	/**
	 * Built when message 3 is handled; every handled message dismisses it first through
	 * cancelDialog.
	 */
	private Dialog dialog;// 提示框, 用来加载时显示

	// 没有数据显示
	private RelativeLayout layout_no_data;
	private RelativeLayout layout_null_data;
	private ImageView img_reload_data;// 重新加载按钮

	private String startCityCondition = "";// 条件查询开始城市地点

	private ProductDetailsJiaotongListAdapter productListAdapter = null;// listView 的Adapter

	private int productID;//产品编号ID
	private String godate;//出发日期
	private String uzaiTravelClass;//旅游分类
	private AddCallRecordData addCallRecordData;
	
	/**
	 * Matched in onActivityResult to recognise the result coming back from CalendarShowActivity.
	 */
	private static final int REQUEST_CODE_BANQI = 3;
	/**
	 * Starts as an empty string and is only overwritten by a non-null extra, so the result intent
	 * never carries null for it.
	 */
	private String banqi = "";//所选班期
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_dianping));
		setContentView(R.layout.product_details_jiaotong_avtivity);
		currentGAPath = gaPtahString;

		initView();
		dataLoad(true);// 开始加载数据
	}

	// 初始化视图数据
	private void initView() {
		// getExtras() must be non-null, so this screen must always be started with extras; the
		// long is narrowed to int and falls back to 0 when missing.
		productID = (int) getIntent().getExtras().getLong("productID",0);
		godate = getIntent().getExtras().getString("godate");
		uzaiTravelClass = getIntent().getExtras().getString("UzaiTravelClass");
		
		if(getIntent().getExtras().getString("banqi")!=null){
			banqi = getIntent().getExtras().getString("banqi");
		}
		// Missing extras read as 0 for these prices and counts.
		adultPrice = getIntent().getExtras().getLong("adultPrice");
		kidPrice = getIntent().getExtras().getLong("kidPrice");
		adultCount = getIntent().getExtras().getInt("adultCount");
		kidCount = getIntent().getExtras().getInt("kidCount");
		
		String titleMessage = getString(R.string.flightMessage);
		TextView topTitle = (TextView) findViewById(R.id.middleTitle);
		topTitle.setText(titleMessage);
		// 左边返回
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		// Going back still returns RESULT_OK with the current selection, so the caller gets values
		// even when no new schedule was picked.
		leftBotton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ProductDetailUI530.class);
				intent.putExtra("banqi", banqi);
				intent.putExtra("adultPrice", adultPrice);
				intent.putExtra("kidPrice", kidPrice);
				intent.putExtra("adultCount", adultCount);
				intent.putExtra("kidCount", kidCount);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		Button rightBotton = (Button) findViewById(R.id.right_btn);
		// INVISIBLE rather than GONE, so the hidden button still takes up space in the title bar.
		rightBotton.setVisibility(View.INVISIBLE);
		
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		// Success appends to productListData, so the list is cleared and the adapter notified
		// before reloading; without this, every reload would duplicate the rows.
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 重新加载数据
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				productListData.clear();// 将list 中的数据清空
				if (productListAdapter != null) {
					productListAdapter.notifyDataSetChanged();
				}
				dataLoad(true);
			}
		});

		// 线路列表
		jiaotongInfoList = (ListView) findViewById(R.id.trafficList);
		// A transparent cache colour hint keeps the list background from showing a solid colour
		// while scrolling.
		jiaotongInfoList.setCacheColorHint(0);
	}

	/**
	 * 数据初始化加载
	 */
	private void dataLoad(boolean isFirstLoad) {
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.GONE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);

		// With no network, a toast is shown along with the no-data layout and its reload button.
		// No dialog is opened.
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            // Message 3 is only queued here and is handled later on the handler's thread, after
            // the request below has been issued.
            if (isFirstLoad) {
                dataHandler.sendEmptyMessage(3);
            }

            if (startCityCondition == null || startCityCondition == "") {
                startCityCondition = String.valueOf(CityHelper.cityId);
            }
            Message msg = new Message();
            try {
                // Returns without waiting for the reply; the result comes back through eventData.
                Plugin.getHttp(this).getFlight(eventData, commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),
                        commonRequestField.getPhoneType(), commonRequestField.getStartCity(), commonRequestField.getPhoneID(),
                        productID, godate, 1);

            }catch (Exception e){
                cancelDialog();
                msg.obj = e;
                msg.what = 1;// 网络异常
                dataHandler.sendMessage(msg);
            }
        }else {
            DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
            layout_no_data.setVisibility(View.VISIBLE);
            jiaotongInfoList.setVisibility(View.GONE);
        }
	}
	
	/**
	 * 到日历页面
	 */
	private void toCalendarActivity(){
		// Only ProductID and UzaiTravelClass go to the calendar; what it returns is handled in
		// onActivityResult under REQUEST_CODE_BANQI.
		Intent intent = new Intent();
		intent.setClass(this, CalendarShowActivity.class);
		intent.putExtra("ProductID", productID);//产品id
		intent.putExtra("UzaiTravelClass", uzaiTravelClass);
		startActivityForResult(intent, REQUEST_CODE_BANQI);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e(context, "requestCode:"+requestCode+"   resultCode:"+resultCode);
		// Any other request code, or a cancelled result, is ignored and the screen stays open.
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE_BANQI){
			// For RESULT_OK the returned intent is assumed to carry extras; missing longs and ints
			// read as 0.
			Bundle bundle = data.getExtras();
			if(bundle.getString("banqi")!=null){
				banqi = bundle.getString("banqi");
			}
			adultPrice = bundle.getLong("adultPrice");
			kidPrice = bundle.getLong("kidPrice");
			adultCount = bundle.getInt("adultCount");
			kidCount = bundle.getInt("kidCount");
			
			// The new selection is passed straight on to the caller and this screen closes, so the
			// user skips back over it.
			Intent intent = new Intent();
			intent.setClass(context, ProductDetailUI530.class);
			intent.putExtra("banqi", banqi);
			intent.putExtra("adultPrice", adultPrice);
			intent.putExtra("kidPrice", kidPrice);
			intent.putExtra("adultCount", adultCount);
			intent.putExtra("kidCount", kidCount);
			setResult(RESULT_OK,intent);
			finish();
		}
	}
	
	/** 取消加载的 dialog */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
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

	@Override
	public void onPause() {
		super.onPause();
		// 弹出框关闭
		if (dialog != null) {
			dialog.dismiss();
		}
		if (builder != null) {
			builder.dismiss();
		}
	}

	/** 将数据获取之后进行数据解析的处理 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every code, including 3, so an earlier loading dialog is closed before a
			// new one is built.
			cancelDialog();
			String result;
			switch (msg.what) {
			case 1:// 网络异常
				if (msg.obj != null) {
					// Kept in builder so that onPause can dismiss it.
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context,
							dialog);
				}
				break;

			case 2:// json解析异常
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context,
							dialog);
				}
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				jiaotongInfoList.setVisibility(View.GONE);
				break;

			case 3:// 显示加载提示框
				dialog = DialogUtil.buildDialogRecover(ProductDetailsJiaotongListActivity.this);
				break;

			case 20:// 数据加载成功
				result = (String) msg.obj;
				try {
					ProductDetailsJiaotongListDemand newProductListlDemand = null;
					// Tells json2Bean that the elements under the "List" key become JiaotongInfo
					// objects.
					Map<String, Class> map = new HashMap<String, Class>();
					map.put("List", JiaotongInfo.class);
					newProductListlDemand = (ProductDetailsJiaotongListDemand) JSONConversionUtil.json2Bean(
							new JSONObj(result), ProductDetailsJiaotongListDemand.class, map);
					if (newProductListlDemand != null
							&& newProductListlDemand.getErrorMessage() != null) {
						// ID 0 means success; any other ID shows the server's message and the
						// reload layout.
						if (newProductListlDemand.getErrorMessage().getID() == 0) {
							productTotal = newProductListlDemand.getList().size();
							if (newProductListlDemand.getList().size() > 0) {
								// 列表数据加载
								productListData.addAll(newProductListlDemand.getList());
								// The adapter is created once and bound to productListData; later
								// loads only notify it.
								if (productListAdapter == null) {
									productListAdapter = new ProductDetailsJiaotongListAdapter(
											context, productListData, jiaotongInfoList);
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
							DialogUtil.toastForShort(context, newProductListlDemand
									.getErrorMessage().getMessage());
							layout_no_data.setVisibility(View.VISIBLE);
							layout_null_data.setVisibility(View.GONE);
							jiaotongInfoList.setVisibility(View.GONE);
						}
					} else {
						DialogUtil.toastForShort(context, getResources().getString(
								R.string.loadDataFail));
					}
				} catch (JSONException e) {
					Message message = new Message();
					message.obj = e;
					message.what = 2;// json解析异常
					dataHandler.sendMessage(message);
				} catch (Exception e) {
					Message message = new Message();
					message.obj = e;
					message.what = 2;// json解析异常
					dataHandler.sendMessage(message);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The status argument is not read; only whether the result text is empty decides the path.
	 */
	IDataEvent<String> eventData = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int status, String result) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + result);
			Message msg = new Message();
			if (!TextUtils.isEmpty(result)) {
				msg.obj = result;
				msg.what = 20;
				dataHandler.sendMessage(msg);
			} else {
				// For an empty reply the dialog is closed and the reload layout shown directly,
				// without a message to dataHandler.
				cancelDialog();
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				jiaotongInfoList.setVisibility(View.GONE);
			}
		}
	};

	/**拨打电话并添加拨打记录**/
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			// A call is started first and a call record is then added in the background.
			startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:4001234567")));
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};

	/**
	 * <p>添加拨打电话记录</p>
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}
	}
}
