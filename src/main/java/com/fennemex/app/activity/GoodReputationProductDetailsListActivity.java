/*
 * Shows a paged list of user reviews for one product, taking the product ID from the launching
 * intent. dataLoad sends a request for page startIndex, and eventData passes any non-empty JSON
 * reply to dataHandler as message 20. That case parses the reply, appends the reviews to
 * productListData and moves startIndex forward while fewer rows are held than the server's total.
 * The scroll listener asks for another page only under that same condition. The reload image
 * clears the list and starts again from page 1.
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.GoodReputationProductDetailsListAdapter;
import com.fennemex.app.domain.CommentImagesInfo;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.SatisfactionDetailInfo;
import com.fennemex.app.domain.TalkBacksInfo;
import com.fennemex.app.domain.demand.GooReputationProductDetailsListDemand;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户点评
 */
public class GoodReputationProductDetailsListActivity extends BaseForGAActivity  {
	/**
	 * Alias used inside the anonymous listener and handler classes, where plain "this" would mean
	 * the inner object.
	 */
	private Context context = this;
	private final String TAG = "GoodReputationProductDetailsListActivity";
	private RelativeLayout layout_no_data; // 无网络和服务异常提示
	private RelativeLayout layout_null_data; // 没有数据提示
	private ImageView img_reload_data; // 重新加载页面
	private Dialog dialog; // 加载条
	private AlertDialog builder; // 弹出框
	/**
	 * The adapter is built on this same list, so adding to it and then calling
	 * notifyDataSetChanged is enough to show a new page.
	 */
	private List<TalkBacksInfo> productListData = new ArrayList<TalkBacksInfo>();// json转换后的list
	/**
	 * Total review count reported by the server; it is compared with productListData.size() to
	 * decide whether more pages exist.
	 */
	private int productTotal = 0; // 返回结果集总条数，判断是否还需要加载
	private int productID;
	private String startCityCondition = "";
	private GoodReputationProductDetailsListAdapter productListAdapter = null; // list适配器
	private LoadMoreListView goodReputationList; // 自定义的listView
	/**
	 * One-based page number sent with each request; it advances only after a page arrives while
	 * more rows remain.
	 */
	private int startIndex = 1;

	private String currentGAPath;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
				getString(R.string.ga_dianping));
		setContentView(R.layout.cell_product_panic_buying_list);
		currentGAPath = gaPtahString;

		// initView must run before dataLoad, because dataLoad hides layouts that initView looks
		// up.
		initView();

		dataLoad(true);
	}

	private void initView() {
		// The ID arrives as a long extra, defaults to 0 when absent, and is narrowed to int for
		// the request.
		productID = (int) getIntent().getExtras().getLong("productID", 0);
		String titleMessage = getString(R.string.customer_feedback);
		TitelHelper.setTitleLayout(this, titleMessage,
				"用户点评页面");

		/** 无网络，无数据提示 */
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets the list and the page counter before reloading, so rows from the earlier
				// attempt are not shown twice.
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				productListData.clear();
				// The adapter is only created once a first non-empty page has arrived, so it can
				// still be null here.
				if (productListAdapter != null){
					productListAdapter.notifyDataSetChanged();
				}
				startIndex = 1;
				dataLoad(true);
			}
		});

		goodReputationList = (LoadMoreListView) findViewById(R.id.lv_product_panic_list);
		goodReputationList.setCacheColorHint(0);// 取消默认的ListView[灰边的]
		goodReputationList.setOnLoadMoreListener(onLoadMoreListener);
	}

	// 后台返回数据
	IDataEvent<String> eventData = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int operationCode, String jsonString) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + jsonString);
			Message msg = new Message();
			if (!TextUtils.isEmpty(jsonString)) {
				msg.obj = jsonString;
				msg.what = 20;
				dataHandler.sendMessage(msg);
				// Resets the list's load-more footer so that the next scroll can start another
				// load.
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
	 * Requests one page of 15 reviews. The two image sizes come from a third of the screen width:
	 * on a screen 1080 px wide, width is 360 and the other value is 270, which is 0.75 of it.
	 */
	private void dataLoad(boolean isLoadingDialog) {
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.GONE);
		CommonRequestField commrequestfield = CommReqFieldValuePackag
				.getCommReqField(this);

		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			if (isLoadingDialog) {
				// The loading dialog is built on the handler, which holds it in the dialog field
				// for cancelDialog and onPause.
				dataHandler.sendEmptyMessage(3);
			}// 加载条
			if (startCityCondition == null || startCityCondition == "") {
				startCityCondition = String.valueOf(CityHelper.cityId);
			}

			int width = PhoneInfoUtil.getInstance()
					.getDisplayWidth(context) / 3;

			Message msg = new Message();
			try {
				// 请求网络
				Plugin.getHttp(this).getTalkBackList(eventData,
						commrequestfield.getClientSource(),
						commrequestfield.getPhoneVersion(),
						commrequestfield.getPhoneType(),
						commrequestfield.getStartCity(),
						commrequestfield.getPhoneID(), productID, startIndex,
						15, (int) (width * .75), width);
			} catch (Exception e) {
				cancelDialog();
				msg.obj = e;
				msg.what = 1;
				dataHandler.sendMessage(msg);
			}
		} else {
			// With no connection, only a toast appears; no dialog is opened and startIndex is left
			// unchanged.
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
		}
	}

	/**
	 * 关闭进度条
	 */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	@SuppressLint("HandlerLeak")
	Handler dataHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			// Runs for every message, so even message 3 first closes any dialog that is already
			// open before it builds a new one.
			cancelDialog();

			switch (msg.what) {
			// 数据出错
			case 1:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				break;
			// 数据获取失败
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				goodReputationList.setVisibility(View.GONE);
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(GoodReputationProductDetailsListActivity.this);
				break;
			// 数据获取成功,解析
			case 20:
				String result = (String) msg.obj;
				try {
					// 需要解析的类
					Map<String, Class> classMap = new HashMap<String, Class>();
					classMap.put("TalkBacks", TalkBacksInfo.class);
					classMap.put("CommentImages", CommentImagesInfo.class);
					classMap.put("SatisfactionDetail",
							SatisfactionDetailInfo.class);

					GooReputationProductDetailsListDemand newProductListlDemand = (GooReputationProductDetailsListDemand) JSONConversionUtil
							.json2Bean(new JSONObj(result),
									GooReputationProductDetailsListDemand.class, classMap);

					if (newProductListlDemand != null
							&& newProductListlDemand.getErrorMessage() != null) {

						// An error ID of 0 means success; any other ID shows the server's own
						// message and the no-network layout.
						if (newProductListlDemand.getErrorMessage().getID() == 0) {
							productTotal = newProductListlDemand
									.getTalkBackCount(); // 总条目数

							if (newProductListlDemand.getTalkBacks().size() > 0) { // 搜索到商品结果集

								productListData.addAll(newProductListlDemand.getTalkBacks());

								// 若产品列表adapter为空，则new那么多adapter，否则直接setChanged
								if (productListAdapter == null) {
									productListAdapter = new GoodReputationProductDetailsListAdapter(
											context, productListData, goodReputationList);
									goodReputationList
											.setAdapter(productListAdapter);
								} else {
									productListAdapter.notifyDataSetChanged();
								}

								// Example: with a total of 40, page 1 gives 15 rows and 15 < 40,
								// so startIndex becomes 2. After page 3 there are 40 rows, so
								// loading is marked complete.
								if (productListData.size() < productTotal) {
									startIndex++;
								} else {

									goodReputationList.onLoadMoreComplete();
								}

								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.GONE);
								goodReputationList.setVisibility(View.VISIBLE);

							} else { // 未搜索到商品
								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.VISIBLE);
								goodReputationList.setVisibility(View.GONE);
							}
						} else {
							DialogUtil.toastForShort(
									context,
									newProductListlDemand.getErrorMessage()
											.getMessage());
							layout_no_data.setVisibility(View.VISIBLE);
							layout_null_data.setVisibility(View.GONE);
							goodReputationList.setVisibility(View.GONE);
						}

					} else {
						DialogUtil.toastForShort(context, getResources()
								.getString(R.string.loadDataFail)); // 加载数据失败
					}
				} catch (JSONException e) { // 解析抛异常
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
			default:
				break;
			}
		}
	};

	// 滚动加载监听
	LoadMoreListView.OnLoadMoreListener onLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// Without this check, scrolling past the last row would ask for pages beyond the
			// total.
			if (productListData.size() < productTotal) {
				dataLoad(false);
			} else {
				goodReputationList.onLoadMoreComplete();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();

		// Both dialogs are dismissed when the screen is paused, so neither stays on screen once
		// the user has left.
		if (dialog != null)
			dialog.dismiss();
		if (builder != null)
			builder.dismiss();
	}

}
