/*
 * Shows a paged list of DaRen entries fetched over HTTP, five per request, with a like count and a
 * share action for each entry. onCreate builds the views and calls dataLoad, which sends a request
 * whose reply reaches eventData; eventData posts it to dataHandler, which parses it, appends it to
 * productListData, creates or refreshes the adapter and moves startIndex to the next page. The
 * load-more listener and the reload button call dataLoad again, sharing startIndex, productTotal,
 * productListData and the loading dialog. sendClickZangData records itemPosition, which clickEvent
 * reads when the like reply arrives.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.mobile.core.http.util.FileUtil;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.adapter.GoodReputationListAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.GoodReputationProductListDTO;
import com.fennemex.app.domain.demand.GooReputationProductListDemand;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodReputationListActivity extends BaseForGAActivity {
	private Context context = this;
	private final String TAG = "GoodReputationListActivity";

	private LoadMoreListView goodReputationList;
	private ImageView img_reload_data;
	private RelativeLayout layout_no_data;
	private RelativeLayout layout_null_data;
	/**
	 * Holds every page received so far, in arrival order; it is passed to the adapter when the
	 * adapter is created, and positions from the adapter index into it.
	 */
	private List<GoodReputationProductListDTO> productListData = new ArrayList<GoodReputationProductListDTO>(); //解析后数据
	/**
	 * Total count reported by the server; compared with productListData.size() to decide whether
	 * another page exists.
	 */
	private int productTotal = 0;
	private GoodReputationListAdapter productListAdapter = null;

	/**
	 * Set by sendClickZangData and read later in clickEvent, so it must still point at the liked
	 * entry when the reply arrives.
	 */
	private int itemPosition;

	/**
	 * Loading dialog, built by handler message 3 or by sendClickZangData; cancelDialog and onPause
	 * dismiss it.
	 */
	private Dialog dialog;
	private AlertDialog builder;
	/**
	 * Page number sent with each request, starting at 1. With a total of 12, it becomes 2 after
	 * the first page (5 < 12) and 3 after the second (10 < 12); after the third (12) it stays 3
	 * and load-more is marked complete.
	 */
	private int startIndex = 1; //当前页索引
	private String startCityCondition = "";   //当前城市id
	private String currentGAPath;
	/**
	 * Lets onResume skip its reload on the first resume, because onCreate has already started one.
	 */
	private boolean isFirstInfo = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(
				savedInstanceState,
				"启动页->首页",
				getString(R.string.ga_dianping));

		setContentView(R.layout.cell_product_panic_buying_list);
		// Read after super.onCreate, which supplies gaPtahString; it is later handed to the
		// adapter.
		currentGAPath = gaPtahString;
		initView();
		dataLoad(true);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		String titleMessage = getString(R.string.main_page_head_item_text_2);
		TextView topTitle = (TextView) findViewById(R.id.middleTitle);
		topTitle.setText(titleMessage);
		//返回键
		Button left_btn = (Button) findViewById(R.id.left_btn);
		left_btn.setVisibility(View.INVISIBLE);
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		// Clears the list and resets the page to 1 before reloading, so the fresh first page is
		// not appended after stale entries.
		img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				productListData.clear();
				if (productListAdapter != null) {
					productListAdapter.notifyDataSetChanged();
				}
				startIndex = 1;
				dataLoad(true);
			}
		});
		goodReputationList = (LoadMoreListView) findViewById(R.id.lv_product_panic_list);
		goodReputationList.setCacheColorHint(0);
		goodReputationList.setOnLoadMoreListener(onLoadMoreListener);
	}

	/**
	 * 请求达人列表数据
	 *
	 * @param hasLoadingDialog 是否需要加载框
	 */
	private void dataLoad(boolean hasLoadingDialog) {
		// Error layouts are hidden before each attempt; the reply handling decides which one to
		// show again.
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.GONE);
		CommonRequestField commField = CommReqFieldValuePackag
				.getCommReqField(GoodReputationListActivity.this);

		// Treated as offline only when both the WiFi check and the general availability check
		// fail.
		if (!(NetworkManageUtil.isWiFiActive(context)) && !(NetworkManageUtil.isNetworkAvailable(context))) {
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
			// Ends the list's load-more state so a later scroll can trigger another attempt.
			goodReputationList.onLoadMoreEnd();
		} else {
			// The dialog is built through message 3 because the handler first cancels any dialog
			// that is already showing.
			if (hasLoadingDialog) {
				dataHandler
						.sendEmptyMessage(3);
			}
			if ((null == startCityCondition) || ("" == startCityCondition))
				startCityCondition = String.valueOf(CityHelper.cityId);

			// Requested image size is a third of the display width with height at 0.75 of that; a
			// 1080-pixel display gives "360*270".
			int displayWidth = PhoneInfoUtil.getInstance().getDisplayWidth(context)/3;
			int displayHeight = (int) (displayWidth*0.75);
			String probeImgSize = displayWidth+ "*" + displayHeight;
			Message msg = new Message();
			try {
				// Requests page startIndex with five entries per page; the reply arrives in
				// eventData.
				Plugin.getHttp(context).getAllUzaiDaRenListPage(eventData, probeImgSize, "", startIndex, 5, commField.getPhoneType(),
						commField.getPhoneID(), commField.getClientSource(),
						commField.getPhoneVersion(), commField.getStartCity());
			} catch (Exception e) {
				//捕捉异常，跳转
				cancelDialog();
				goodReputationList.onLoadMoreEnd();
				msg.obj = e;
				msg.what = 1;
				dataHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * A non-empty reply is sent as message 20 for parsing in dataHandler; an empty reply shows the
	 * no-data layout and hides the list.
	 */
	IDataEvent<String> eventData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int resultCode, String jsonArrayStr) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + jsonArrayStr);
			Message msg = new Message();
			if (!TextUtils.isEmpty(jsonArrayStr)) {
				msg.obj = jsonArrayStr;
				msg.what = 20;
				dataHandler.sendMessage(msg);
				goodReputationList.onLoadMoreEnd();
			} else {
				cancelDialog();
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				goodReputationList.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Shows a loading dialog and sends a like request for the DaRenID at position; the reply is
	 * handled by clickEvent.
	 */
	public void sendClickZangData(int position) {
		itemPosition = position;
		dialog = DialogUtil.buildDialogRecover(this);

		int[] WAndH = FileUtil.getDestMaxWAndMaxH(context);
		//内容加载框宽度
		WAndH[0] = WAndH[0] / 2;

		//构建基本信息传输对象
		CommonRequestField commField = CommReqFieldValuePackag
				.getCommReqField(context);

		// The dialog built above is closed again when no network is available.
		if (!(NetworkManageUtil.isWiFiActive(GoodReputationListActivity.this)) && !(NetworkManageUtil.isNetworkAvailable(GoodReputationListActivity.this))) {
			cancelDialog();
			DialogUtil.toastForShort(context, "no network is avaliable...");
		} else {
			Plugin.getHttp(GoodReputationListActivity.this).getUzaiDaRenDingNum(clickEvent,productListData.get(itemPosition).getDaRenID(),
					commField.getPhoneType(),
					commField.getPhoneID(),
					commField.getClientSource(),
					commField.getPhoneVersion(),
					commField.getStartCity());
		}
	}

	/**
	 * An ErrorMessage ID of 0 means the like succeeded; the count is raised by one locally and the
	 * adapter refreshed without reloading. Any other ID shows the server's Message, and parse
	 * errors are only printed.
	 */
	IDataEvent<String> clickEvent = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int resultCode, String jsonArrayStr) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonArrayStr);

			if (dialog != null) {
				dialog.dismiss();
			}

			if (jsonArrayStr != null && jsonArrayStr.length() > 0) {
				try {
					JSONObject json = new JSONObject(jsonArrayStr);
					JSONObject errorJson = json.getJSONObject("ErrorMessage");
					if (errorJson.getLong("ID") == 0) {
						int zanNum=productListData.get(itemPosition).getDingNum()+1;
						productListData.get(itemPosition).setDingNum(zanNum);
						productListAdapter.notifyDataSetChanged();
					} else {
						DialogUtil.toastForShort(context,
								errorJson.getString("Message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				DialogUtil
						.toastForShort(
								context,
								getResources()
										.getString(R.string.network_exception));
			}
		}
	};

	/**
	 * Every message first cancels the showing dialog, so message 3 replaces it and all other
	 * messages close it.
	 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			cancelDialog();
			switch (msg.what) {
				case 3:
					dialog = DialogUtil.buildDialogRecover(GoodReputationListActivity.this);
					break;
				// Message 1 carries a request exception; the dialog returned by
				// CatchExceptionUtils is kept in builder so onPause can dismiss it.
				case 1:
					if (msg.obj != null) {
						builder = CatchExceptionUtils
								.catchExceptions((Exception) msg.obj,
										context, dialog);
					}
					break;
				// Message 2 carries a parse failure and additionally shows the no-data layout in
				// place of the list.
				case 2:
					if (msg.obj != null) {
						builder = CatchExceptionUtils
								.catchExceptions((Exception) msg.obj,
										context, dialog);
					}
					layout_no_data.setVisibility(View.VISIBLE);
					layout_null_data.setVisibility(View.GONE);
					goodReputationList.setVisibility(View.GONE);
					break;
				case 20:
					String result = (String) msg.obj;
					try {
						// Tells JSONConversionUtil to convert each DaRenList element into a
						// GoodReputationProductListDTO.
						Map<String, Class> classMap = new HashMap<String, Class>();
						classMap.put("DaRenList", GoodReputationProductListDTO.class);
						GooReputationProductListDemand newProductListlDemand = (GooReputationProductListDemand) JSONConversionUtil
								.json2Bean(new JSONObj(result),
										GooReputationProductListDemand.class,
										classMap);
						if (newProductListlDemand != null) {
							if (newProductListlDemand.getErrorMessage() != null) {
								if (newProductListlDemand.getErrorMessage()
										.getID() == 0) {
									// The total is refreshed from every page, so the paging check
									// uses the latest server count.
									productTotal = newProductListlDemand
											.getTotal();
									if (newProductListlDemand
											.getDaRenList().size() > 0) {
										productListData
												.addAll(newProductListlDemand
														.getDaRenList());
										// The adapter is created on the first non-empty page;
										// later pages only notify it, since the new rows are added
										// to productListData.
										if (productListAdapter == null) {
											productListAdapter = new GoodReputationListAdapter(
													context, productListData, goodReputationList,GoodReputationListActivity.this,currentGAPath);
											goodReputationList
													.setAdapter(productListAdapter);
										} else {
											productListAdapter
													.notifyDataSetChanged();
										}
										if (productListData.size() < productTotal) {
											startIndex = startIndex + 1;
										} else {
											goodReputationList.onLoadMoreComplete();
										}
										layout_no_data.setVisibility(View.GONE);
										layout_null_data.setVisibility(View.GONE);
										goodReputationList.setVisibility(View.VISIBLE);
									} else {
										layout_no_data.setVisibility(View.GONE);
										layout_null_data.setVisibility(View.VISIBLE);
										goodReputationList.setVisibility(View.GONE);
									}
								} else {
									DialogUtil
											.toastForShort(context,
													newProductListlDemand
															.getErrorMessage()
															.getMessage());
									layout_no_data.setVisibility(View.VISIBLE);
									layout_null_data.setVisibility(View.GONE);
									goodReputationList.setVisibility(View.GONE);
								}

							} else {
								DialogUtil
										.toastForShort(
												context,
												getResources()
														.getString(
																R.string.loadDataFail));
							}
						} else {
							DialogUtil
									.toastForShort(
											context,
											getResources().getString(
													R.string.loadDataFail));
						}
					} catch (JSONException e) {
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

	/**
	 * Requests the next page without a loading dialog, only while fewer entries are loaded than
	 * productTotal.
	 */
	LoadMoreListView.OnLoadMoreListener onLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			if (productListData.size() < productTotal) {
				dataLoad(false);
			} else {
				goodReputationList.onLoadMoreComplete();
			}
		}
	};

	/**
	 * Returns true if either network check passes; otherwise shows a toast and returns false.
	 */
	private boolean CheckNetworkPro() {
		boolean status = false;
		if (!(NetworkManageUtil.isWiFiActive(this)) && !(NetworkManageUtil.isNetworkAvailable(this))) {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		} else {
			status = true;
		}
		return status;
	}

	/**
	 * 分享指定位置的商品
	 *
	 * @param position 列表中的位置
	 */
	public void shareProduct(int position) {
		// Stores share data of type 3 through CookieUtil, with the product URL as both link
		// arguments and a text made from the name and the URL, then opens ShareChannelActivity.
		if (CheckNetworkPro()) {
			//构建分享信息跳转界面
			CookieUtil.setShareData(this, 3,
					productListData.get(position).getProductUrl(),
					productListData.get(position).getListImg(),
					productListData.get(position).getProductName(),
					productListData.get(position).getProductUrl(),
					productListData.get(position).getProductName() + " " + productListData.get(position).getProductUrl() + " 快来看看");

			Intent intent = new Intent();
			intent.setClass(context, ShareChannelActivity.class);
			intent.putExtra("from", "分享界面");
			startActivity(intent);
		}
	}

	/**
	 * Dismisses only a dialog that is currently showing.
	 */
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
		//为了第一次进入的时候回调不跳动dataload事件
		if (!isFirstInfo) {
			if (null != productListData) {
				if (productListData.size() == 0) {
					dataLoad(true);
				}
			}
		} else {
			isFirstInfo = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes both the loading dialog and any exception dialog when the screen pauses.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (null != builder) {
			builder.dismiss();
		}
	}



}
