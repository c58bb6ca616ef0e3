/*
 * Shows a paged list of special-offer products that the user can re-sort by recommendation, price
 * or sales, and opens a product detail screen on tap. dataLoad sends one page request at a time,
 * and the reply passes through eventData to dataHandler. The handler parses the reply, appends it
 * to productListData and advances startIndex. Each tab tap or reload clears the list, resets
 * startIndex to 1 and calls dataLoad, which bumps requestSeq so replies from an earlier sort are
 * dropped. The load-more listener keeps fetching pages until the loaded count reaches the server's
 * Total.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.adapter.ProductSpecialOffersListDataAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ProductSpecialOffersListDTO;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 特惠优惠
 * 
 */
public class ProductSpecialOffersListActivity extends BaseForGAActivity {
	private Context context = this;
	private LoadMoreListView productList;
	private ProductSpecialOffersListDataAdapter productListAdapter;
	private Dialog dialog;
	private AlertDialog builder;
	private final String TAG = "ProductSpecialOffersListActivity";
	/**
	 * Holds every product row loaded so far across pages; the adapter is built over this same
	 * list, so it is cleared and refilled in place rather than replaced.
	 */
	private List<ProductSpecialOffersListDTO> productListData = new ArrayList<ProductSpecialOffersListDTO>();
	/**
	 * Total product count from the latest successful reply; load-more stops once productListData
	 * reaches it, and while it is 0 no further page is requested.
	 */
	private int productTotal = 0;
	/**
	 * 排序
	 */
	private int twoFalg = 0;
	/**
	 * Sales tab state: 1 when inactive, 3 when active with the down arrow; taps on the tab only
	 * act while it is 1.
	 */
	private int threeFalg = 1;
	private RelativeLayout layout_no_data;// 无网络
	private RelativeLayout layout_null_data;// 无数据
	private ImageView img_reload_data;
	private TextView oneText;
	private TextView twoText;
	private ImageView twoImage;
	private TextView threeText;
	private ImageView threeImage;
	/**
	 * Sent as the sort code of each request: 0 recommended, 2 price ascending, 5 price descending,
	 * 3 sales.
	 */
	private int orderBy = 0;// 排序 0为推荐（默认）
	/**
	 * Empty until the first dataLoad, which fills it from CityHelper.cityId and keeps it for later
	 * pages.
	 */
	private String startCityCondition = "";// 出发城市条件
	/**
	 * True while the recommend tab is active; the recommend tab ignores taps while it is true, so
	 * starting out true means tapping it first does not repeat the initial load.
	 */
	private boolean openOrClose = true;
	private String currentGAPath;
	/**
	 * One-based page number sent with each request of 15 rows; raised by one after a page arrives
	 * while more rows remain.
	 */
	private int startIndex = 1;
	/**
	 * Incremented only when a first page is requested, so each sort or reload gets a new number
	 * while load-more pages share it.
	 */
	private int requestSeq = 0;
	/**
	 * Sequence of the reply being passed from the network callback to eventData, copied into the
	 * message as arg1.
	 */
	private int responseSeq = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),getString(R.string.ga_teijia_youhui));
		setContentView(R.layout.cell_product_show_list);// 产品列表
		// gaPtahString is read after super.onCreate and kept to prefix the "from" extra sent to
		// detail screens.
		currentGAPath = gaPtahString;
		initView();
		dataLoad(true);
		
	}

	private void initView() {
		String titleMessage = "特价优惠";
		TextView topTitle = (TextView) this.findViewById(R.id.middleTitle);
		topTitle.setText(titleMessage);
		
		Button leftBotton = (Button) this.findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 返回
				mthis.finish();
			}
		});
		Button right_btn = (Button) this.findViewById(R.id.right_btn);
		right_btn.setVisibility(View.INVISIBLE);
		/****************** 排序选项 *************************/
		// 推荐
		RelativeLayout one_layout = (RelativeLayout) this
				.findViewById(R.id.one_layout);
		one_layout.setOnClickListener(this);
		// 价格
		RelativeLayout two_layout = (RelativeLayout) this
				.findViewById(R.id.two_layout);
		two_layout.setOnClickListener(this);
		// 销量
		RelativeLayout three_layout = (RelativeLayout) this
				.findViewById(R.id.three_layout);
		three_layout.setOnClickListener(this);
		// 推荐
		oneText = (TextView) this.findViewById(R.id.one_text);
		one_layout.setBackgroundResource(R.drawable.common_tab_btn);
		ImageView downArrow = (ImageView) this.findViewById(R.id.downArrow);
		downArrow.setVisibility(View.GONE);
		oneText.setText(getResources().getString(R.string.recommend));
		// 价格
		twoText = (TextView) this.findViewById(R.id.two_text);
		twoText.setTextColor(getResources().getColor(
				R.color.weather_info_top_gray));
		threeText = (TextView) this.findViewById(R.id.three_text);
		threeText.setTextColor(getResources().getColor(
				R.color.weather_info_top_gray));
		// 箭头
		twoImage = (ImageView) this.findViewById(R.id.two_image);
		twoImage.setBackgroundResource(R.drawable.unchecked_arrows_up);
		threeImage = (ImageView) this.findViewById(R.id.three_image);
		threeImage.setBackgroundResource(R.drawable.unchecked_arrows_down);

		/****************** 产品列表 *************************/
		productList = (LoadMoreListView) this.findViewById(R.id.lv_product_panic_list);
		productList.setCacheColorHint(0);
		productList.setOnLoadMoreListener(onLoadMoreListener);
		productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The position can point past the loaded data, and taps on such rows are ignored.
				if (productListData.size() - 1 >= position) {
					// A class ID containing the self-guided label opens the detail screen as
					// self-guided; anything else opens it as a group tour.
					if (!productListData.get(position).getUzaiTravelClassID()
							.contains("自助游")) { // 跟团游
						Intent intent = new Intent(context,
								ProductDetailUI530.class);
						intent.putExtra("UzaiTravelClass", "跟团游");
						intent.putExtra("ProductID",
								productListData.get(position).getID());
						intent.putExtra("from", currentGAPath + "跟团游_产品页");
						mthis.startActivity(intent);
					} else { // 自助游
						Intent intentWeb = new Intent(context,
								ProductDetailUI530.class);
						intentWeb.putExtra("UzaiTravelClass", "自助游");
						intentWeb.putExtra("ProductID",
								productListData.get(position).getID());
						intentWeb.putExtra("from", currentGAPath
								+ "自助游_产品页");
						mthis.startActivity(intentWeb);
					}
				}
			}
		});
		
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data=(RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the overlays and the loaded rows and goes back to page 1, so the retry
				// starts a new request sequence.
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				productListData.clear();
				if (productListAdapter != null) {
					productListAdapter.notifyDataSetChanged();
				}
				startIndex = 1;
				// 重新获取数据
				dataLoad(true);
			}
		});

	}

	/**
	 * 获取特惠信息的数据
	 * 
	 * @param isPopShow
	 *            :是否需要显示dialog
	 */
	private void dataLoad(boolean isPopShow) {
		// Both overlays are hidden before each request; the failure paths below show one again.
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.GONE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(ProductSpecialOffersListActivity.this);
		// 检查网络状态
		if (!NetworkManageUtil.isWiFiActive(this)
				&& !NetworkManageUtil.isNetworkAvailable(this)) {
			// With neither Wi-Fi nor another connection, no request is sent; onLoadMoreEnd
			// releases the list footer so a later load-more can run.
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
			layout_no_data.setVisibility(View.VISIBLE);
			productList.setVisibility(View.GONE);
			productList.onLoadMoreEnd();
			return;
		}
		// The waiting dialog is built on the handler as message 3; load-more calls pass false so
		// scrolling does not pop up a dialog.
		if (isPopShow) {
			dataHandler.sendEmptyMessage(3);
		}
		if (startCityCondition == null || startCityCondition.equals("")) {
			startCityCondition = String.valueOf(CityHelper.cityId);
		}

		// Seventy percent of the screen width is sent with the request; for example, 1080 px gives
		// 756.
		int width = (int) (PhoneInfoUtil.getInstance()
				.getDisplayWidth(context) * 0.7);

		Message msg = new Message();
		// A load-more request keeps the current sequence; only a new first page moves it on.
		if (startIndex == 1) {
			requestSeq++;
		}
		final int seq = requestSeq;
		try {
			Plugin.getHttp(this).getCheapProductList(
					new IDataEvent<String>() {
						@Override
						public void onProcessFinish(int method, String jsonString) {
							// A reply is forwarded only if no newer first-page request was made
							// since this one; for example, sorting by price while a recommend page
							// is in flight raises requestSeq from 1 to 2, so the reply tagged 1 is
							// dropped.
							if (seq == requestSeq) {
								responseSeq = seq;
								eventData.onProcessFinish(method, jsonString);
							}
						}
					},
					commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(),
					commonRequestField.getPhoneType(),
					startCityCondition,
					commonRequestField.getPhoneID(),
					width,
					startIndex, 15, orderBy);

		} catch (Exception e) {
			// If sending throws, the waiting dialog is closed and the exception goes to the
			// handler as message 1, which shows an error dialog.
			cancelDialog();
			// 程序异常
			msg.obj = e;
			msg.what = 1;
			dataHandler.sendMessage(msg);
		}
	}

	private IDataEvent<String> eventData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int method, String jsonString) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + jsonString);

			Message msg = new Message();
			// A non-empty body goes to the handler as message 20 tagged with its sequence; an
			// empty one counts as a failed load and shows the no-network overlay.
			if (!TextUtils.isEmpty(jsonString)) {
				msg.obj = jsonString;
				msg.arg1 = responseSeq;
				msg.what = 20;
				dataHandler.sendMessage(msg);
				productList.onLoadMoreEnd();
			} else { // 获得数据失败
				cancelDialog();
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				productList.setVisibility(View.GONE);
				productList.onLoadMoreEnd();
			}
		}

	};

	/**
	 * Message codes: 3 shows the waiting dialog, 20 carries a reply body, 1 carries an exception
	 * raised while sending and 2 one raised while parsing.
	 */
	private Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, including 3, so any earlier waiting dialog is closed before
			// a new one is built.
			cancelDialog();
			switch (msg.what) {
			case 20: // 返回数据
				// Checked again because a new sort can start between posting the message and
				// handling it; without this, stale pages would be appended to the new list.
				if (msg.arg1 != requestSeq) {
					break;
				}
				String dataString = msg.obj.toString();

				try {

					// 解析数据
					JSONObject jsonObject = new JSONObject(dataString);
					JSONObject errMsg = jsonObject
							.getJSONObject("ErrorMessage");

					if (errMsg != null) {
						long flag = errMsg.getLong("ID");
						// An ErrorMessage ID of 0 marks success; any other ID shows the server's
						// Message text and the no-network overlay.
						if (flag == 0) { // 接口返回标识
							// Total arrives as a string, and a non-numeric value throws and ends
							// up as message 2.
							productTotal =Integer.valueOf( jsonObject.getString("Total"));
							
							JSONArray array = jsonObject.getJSONArray("Product");
							// 解析产品信息
							List<ProductSpecialOffersListDTO> productListDatas = new ArrayList<ProductSpecialOffersListDTO>();
							// Every field is read with a strict getter, so one missing or mistyped
							// field in any product aborts the whole page through the catch below.
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonNotice = array.getJSONObject(i);
								ProductSpecialOffersListDTO productNoticeDTO = new ProductSpecialOffersListDTO();
								productNoticeDTO.setID(jsonNotice.getInt("ID"));
								productNoticeDTO.setName(jsonNotice
										.getString("Name"));
								productNoticeDTO.setPicUrl(jsonNotice
										.getString("PicUrl"));
								productNoticeDTO.setDesc(jsonNotice
										.getString("Desc"));
								productNoticeDTO.setPrice(jsonNotice
										.getLong("Price"));
								productNoticeDTO.setOldPrice(jsonNotice
										.getLong("OldPrice"));
								productNoticeDTO.setStartTime(jsonNotice
										.getString("StartTime"));
								productNoticeDTO.setEndTime(jsonNotice
										.getString("EndTime"));
								productNoticeDTO.setGoTravelNum(jsonNotice
										.getString("GoTravelNum"));
								productNoticeDTO
										.setSort(jsonNotice.getInt("Sort"));
								productNoticeDTO.setOrderBy(jsonNotice
										.getInt("OrderBy"));
								productNoticeDTO
										.setDays(jsonNotice.getInt("Days"));

								productNoticeDTO.setUzaiTravelClassID(jsonNotice
										.getString("UzaiTravelClassID"));
								productListDatas.add(productNoticeDTO);
							}
							// Only a non-empty page is appended; an empty page shows the empty
							// overlay when nothing was loaded before, and otherwise leaves the
							// list as it is.
							if (productListDatas.size() > 0) {
								productListData.addAll(productListDatas);
								if (productListData.size() > 0) {
									// The adapter is created once over the shared list and
									// afterwards only told to refresh.
									if (productListAdapter == null) {// 新建数据
										productListAdapter = new ProductSpecialOffersListDataAdapter(
												context, productListData,
												productList);
										productList
												.setAdapter(productListAdapter);
									} else {
										productListAdapter
												.notifyDataSetChanged();
									}
									// With 15 rows per page and a Total of 40, pages end at 15 and
									// 30 rows and advance startIndex to 2 and then 3; at 40 rows
									// the list is told loading is complete.
									if (productListData.size() < productTotal) {
										startIndex += 1;
									} else {
										productList.onLoadMoreComplete();
									}
									layout_no_data.setVisibility(View.GONE);
									layout_null_data.setVisibility(View.GONE);
									productList.setVisibility(View.VISIBLE);
								} else { // 无数据
									layout_no_data.setVisibility(View.GONE);
									layout_null_data
											.setVisibility(View.VISIBLE);
									productList.setVisibility(View.GONE);
								}
							} else if (productListDatas.size() == 0
									&& productListData.size() == 0) {
								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.VISIBLE);
								productList.setVisibility(View.GONE);
							}
						} else {
							DialogUtil
									.toastForShort(context,
											errMsg.getString("Message"));
							layout_no_data.setVisibility(View.VISIBLE);
							layout_null_data.setVisibility(View.GONE);
							productList.setVisibility(View.GONE);
						}
					} else {
						DialogUtil.toastForShort(context, getResources()
								.getString(R.string.loadDataFail));
					}
				} catch (Exception e) {
					// Parse failures are posted back to this handler as message 2, which shows an
					// error dialog and the no-network overlay.
					Message message = new Message();
					message.obj = e;
					message.what = 2;// 程序异常
					dataHandler.sendMessage(message);
				}
				break;
			case 1: // 程序异常
				if (msg.obj != null) {
					// The returned AlertDialog is kept in builder so onPause can dismiss it.
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				break;
			case 2: // 程序异常
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				productList.setVisibility(View.GONE);
				break;
			case 3:
				//显示等待的窗口
				 dialog=DialogUtil.buildDialogRecover(ProductSpecialOffersListActivity.this);
				 break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.one_layout:
			// Acts only when another tab is active; it sets orderBy to 0 before reloading, then
			// returns both other tabs to their unselected arrows.
			if (!openOrClose) {
				PhoneInfoUtil.getInstance().trackEventForGA("特价优惠_推荐");
				// 按推荐排序
				orderBy = 0;
				oneText.setTextColor(getResources().getColor(
						R.color.top_nav_bg_color));
				twoText.setTextColor(getResources().getColor(
						R.color.weather_info_top_gray));
				threeText.setTextColor(getResources().getColor(
						R.color.weather_info_top_gray));
				productListData.clear();
				if (productListAdapter != null) {
					productListAdapter.notifyDataSetChanged();
				}
				startIndex = 1;
				dataLoad(true);
				openOrClose = true;
				unchangedPriceOrder();
				unchangedSalesOrder();
			}
			break;
		// The price tab always reloads, and each tap flips its direction, so two taps sort
		// ascending and then descending.
		case R.id.two_layout:
			PhoneInfoUtil.getInstance().trackEventForGA("特价优惠_价格");
			// Sets orderBy before dataLoad reads it.
			changedPriceOrder();
			unchangedSalesOrder();
			oneText.setTextColor(getResources().getColor(
					R.color.weather_info_top_gray));
			openOrClose = false;
			twoText.setTextColor(getResources()
					.getColor(R.color.top_nav_bg_color));
			threeText.setTextColor(getResources().getColor(
					R.color.weather_info_top_gray));
			productListData.clear();
			if (productListAdapter != null) {
				productListAdapter.notifyDataSetChanged();
			}
			startIndex = 1;
			dataLoad(true);
			break;
		case R.id.three_layout:
			// Tapping the sales tab while it is already active does nothing, because sales has a
			// single direction.
			if (threeFalg == 1) {
				PhoneInfoUtil.getInstance().trackEventForGA("特价优惠_销量");
				changedSalesOrder();
				unchangedPriceOrder();
				oneText.setTextColor(getResources().getColor(
						R.color.weather_info_top_gray));
				openOrClose = false;
				twoText.setTextColor(getResources().getColor(
						R.color.weather_info_top_gray));
				threeText.setTextColor(getResources().getColor(
						R.color.top_nav_bg_color));
				productListData.clear();
				if (productListAdapter != null) {
					productListAdapter.notifyDataSetChanged();
				}
				startIndex = 1;
				dataLoad(true);
			} 
			break;		
		}
	}

	/**
	 * twoFalg encodes the price tab: 0 or 1 is unselected with last direction up or down, 2 is
	 * selected ascending (orderBy 2), 3 is selected descending (orderBy 5). A tap from 0 or 3
	 * selects ascending, and a tap from 1 or 2 selects descending.
	 */
	private void changedPriceOrder() {
		switch (twoFalg) {
		case 0:
			twoFalg = 2;
			twoImage.setBackgroundResource(R.drawable.checked_arrows_up);
			orderBy = 2;
			break;
		case 1:
			twoFalg = 3;
			twoImage.setBackgroundResource(R.drawable.checked_arrows_down);
			orderBy = 5;
			break;
		case 2:
			twoFalg = 3;
			twoImage.setBackgroundResource(R.drawable.checked_arrows_down);
			orderBy = 5;
			break;
		case 3:
			twoFalg = 2;
			twoImage.setBackgroundResource(R.drawable.checked_arrows_up);
			orderBy = 2;
			break;
		}
	}

	/**
	 * Unselects the price tab but keeps its direction, so 2 becomes 0 and 3 becomes 1; the next
	 * tap then restores the direction that was shown before.
	 */
	private void unchangedPriceOrder() {
		switch (twoFalg) {
		case 2:
			twoFalg = 0;
			twoImage.setBackgroundResource(R.drawable.unchecked_arrows_up);
			break;
		case 3:
			twoFalg = 1;
			twoImage.setBackgroundResource(R.drawable.unchecked_arrows_down);
			break;
		default:
			break;
		}
	}

	/**
	 * Selects the sales tab with the down arrow and orderBy 3; other states are left unchanged.
	 */
	private void changedSalesOrder() {
		switch (threeFalg) {
		case 1:
			threeFalg = 3;
			threeImage.setBackgroundResource(R.drawable.checked_arrows_down);
			orderBy = 3;
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the sales tab from selected (3) to unselected (1) so that its next tap acts again.
	 */
	private void unchangedSalesOrder() {
		switch (threeFalg) {
		case 3:
			threeFalg = 1;
			threeImage.setBackgroundResource(R.drawable.unchecked_arrows_down);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 取消对话框显示
	 */
	private void cancelDialog() {
		// Guarded so that calls made before any dialog exists, or after it has closed, do nothing.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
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
		// Both the waiting dialog and any error dialog are dismissed when the screen leaves the
		// foreground.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (builder != null) {
			builder.dismiss();
		}
	}
	/**
	 * 加载更多接口
	 */
	private LoadMoreListView.OnLoadMoreListener onLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// startIndex was already advanced when the last page arrived, so this fetches the next
			// page without a waiting dialog; once all rows are loaded, the footer is marked
			// complete.
			if (productListData.size() < productTotal) {
				dataLoad(false);
			} else {
				productList.onLoadMoreComplete();
			}
		}
	};
}
