/*
 * Shows the outcome of a paid order: the order passed in the intent is shown at once, and its
 * payment status is fetched from the server and then shown as success or failure. initView posts
 * message 0 to the handler. The handler then runs showOrderDetail, which fills the order views and
 * calls requestPayResult. That method encrypts a request and hands requestCallback to ApiClient.
 * The callback decrypts the reply into payResult and posts message 5 (showPayResult) or message 2
 * (error layout with reload). The handler's what codes are 0 order detail, 2 error, 3 loading
 * dialog and 5 pay result.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.OrderInfoAdapter;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.OrderDetailPayJieguoRequest;
import com.fennemex.app.domain.PayOrderJieguoDTO;
import com.fennemex.app.domain.receive.OrderInfoYCF;
import com.fennemex.app.domain.receive.OrderInfoYCFEntity;
import com.fennemex.app.domain.receive.OrderPayJieguoReceive;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.NoScollListView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

/**
 * Uses gaPtahString, cacheManager, productID, detailTypeUtil, mContext, mBaseApplicate and
 * submitGAData, which this class reads but does not declare.
 */
@NBSInstrumented
public class OrderPayJieguoYaochufaActivity extends BaseForGAActivity implements View.OnClickListener {
	@BindView(R.id.left_btn)
	Button leftBtn;
	@BindView(R.id.middleTitle)
	TextView middleTitle;

	@BindView(R.id.img_reload_data)
	ImageView img_reload_data;// 重新加载图片

	@BindView(R.id.layout_no_data)
	RelativeLayout layout_no_data;

	@BindView(R.id.layout_null_data)
	RelativeLayout layout_null_data;// 数据为空的layout

	@BindView(R.id.sv_order_details_info)
	ScrollView contentLayout;

	@BindView(R.id.orderNumInfo)
	RelativeLayout orderNumInfo;

	@BindView(R.id.order_pay_status_img)
	ImageView orderPayStatusImg;

	@BindView(R.id.order_pay_status_info)
	TextView orderPayStatusInfo;

	@BindView(R.id.order_pay_status_message)
	TextView orderPayStatusMessage;

	@BindView(R.id.look_order)
	Button lookOrder;

	@BindView(R.id.want_go_scene_name_tv)
	TextView wantGoSceneNameTv;//  区域名称
	@BindView(R.id.want_go_product_name_tv)
	TextView wantGoProductNameTv;// 产品名称
	@BindView(R.id.want_go_order_price_tv)
	TextView wantGoOrderPriceTv;// 订单价格
	@BindView(R.id.want_go_order_productname_tv)
	TextView wantGoOrderProductnameTv;
	@BindView(R.id.want_go_order_item_price_tv)
	TextView wantGoOrderItemPriceTv;
	@BindView(R.id.want_go_order_detail_listview)
	NoScollListView wantGoOrderDetailListview;
	@BindView(R.id.want_go_order_detail_ll)
	LinearLayout wantGoOrderDetailLl;

	@BindView(R.id.want_go_hotel_intime)
	TextView wantGoHotelIntime;

	// 酒店天数
	@BindView(R.id.want_go_hotel_days)
	TextView wantGoHotelDays;
	// 酒店天数的rl
	@BindView(R.id.want_go_hotel_days_rl)
	RelativeLayout rlHotelDays;



	@BindView(R.id.want_go_order_mingxi)
	LinearLayout wantGoOrderMingxi;


	@BindView(R.id.back_product_detail)
	Button backProductDetail;// 继续购买
	@BindView(R.id.want_go_order_detail_arrow_iv)
	ImageView ivArrow;

	private AlertDialog errorDialog;
	/**
	 * Created by handler message 3 and closed by dismissLoading; it stays null until the first
	 * request starts.
	 */
	private Dialog loadingDialog;
	/**
	 * Order read from the "OrderPayDetail" extra; when that is absent, showOrderDetail does
	 * nothing and no status request is sent.
	 */
	private OrderInfoYCFEntity payOrder;
	private OrderInfoAdapter orderInfoAdapter;
	private Context context = this;
	/**
	 * Last decoded server reply; showPayResult treats null as empty data.
	 */
	private OrderPayJieguoReceive payResult;
	/**
	 * Copy of gaPtahString taken after super.onCreate, passed on when opening product detail.
	 */
	private String sourceFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The base onCreate receives the "from" and "ga_to_flag" extras and must run before
		// gaPtahString is read below.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
		setContentView(R.layout.order_pay_jieguo_yaochufa);
		// Must follow setContentView so the @BindView fields find their views; initView uses them
		// straight away.
		ButterKnife.bind(this);
		sourceFlag = gaPtahString;

		initView();
	}

	private void initView() {
		cacheManager = new SharedPreferencesUtils(context, "productdetail");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			payOrder = (OrderInfoYCFEntity) extras.getSerializable("OrderPayDetail");
		}
		middleTitle.setText("");
		leftBtn.setVisibility(View.GONE);
		orderNumInfo.setVisibility(View.GONE);
		// The arrow starts selected to match the expanded details section; onClick keeps the two
		// in step.
		ivArrow.setSelected(true);

		lookOrder.setOnClickListener(this);
		backProductDetail.setOnClickListener(this);

		img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fast-click guard stops repeated taps from sending duplicate status requests.
				if (!ClickUtil.isFastClick()) {
					// Hide the error and empty layouts before retrying; the result or the error
					// message then sets them again.
					contentLayout.setVisibility(View.VISIBLE);
					layout_no_data.setVisibility(View.GONE);
					layout_null_data.setVisibility(View.GONE);
					requestPayResult();
				}
			}
		});
		// Posting instead of calling defers showOrderDetail until onCreate has returned, so the
		// title bar below is set up before the first request.
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);

		TitleBarHelper activityAttachHelper = new TitleBarHelper(this);
		activityAttachHelper.init(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles every click first.
		super.onClick(v);
		switch (v.getId()) {


			// Hands RESULT_OK back to the caller; showPayResult makes this button visible only on
			// success.
			case R.id.look_order:
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.back_product_detail:
				// Opens the ordered product's detail with its travel class id, 0 and sourceFlag,
				// records GA data, then closes this screen.
				if (!ClickUtil.isFastClick()) {
					productID = payOrder.getProductId();
					detailTypeUtil.toProductDetail(productID, payOrder.getUzaiTravelClassID(), 0, sourceFlag + "");
					submitGAData();
					finish();
				}
				break;
			// Clickable only after showOrderDetail sets the listener; it toggles the breakdown and
			// keeps the arrow selected when the breakdown is visible.
			case R.id.want_go_order_detail_ll:

				// isShown is also false when an ancestor is hidden, in which case this branch
				// expands the section.
				if (wantGoOrderMingxi.isShown()) {
					wantGoOrderMingxi.setVisibility(View.GONE);
					ivArrow.setSelected(false);
				} else {
					wantGoOrderMingxi.setVisibility(View.VISIBLE);
					ivArrow.setSelected(true);
				}
				break;
			default:
				break;
		}
	}



	/**
	 * Receives the status reply from ApiClient; only the body is examined, and responsecode is
	 * ignored.
	 */
	private IDataEvent<String> requestCallback = new IDataEvent<String>() {


		@Override
		public void onProcessFinish(int responsecode, String responseData) {

			handleResponse(responsecode, responseData);
		}

		public void handleResponse(int responsecode, String responseData) {
			// Closed first, so the dialog goes away on every path, including an empty body and a
			// parse failure.
			dismissLoading();

			if (!TextUtils.isEmpty(responseData)) {
				try {
					CommonReceiveDTO pd = JSON.parseObject(responseData, CommonReceiveDTO.class);
					// Only MC 1000 with non-empty Content counts as data; any other reply shows
					// the server's MS text as a toast and leaves the screen unchanged.
					if (pd.getMC() == 1000 && pd.getContent().length() > 0) {
						// 解密
						responseData = DesCipher.desDecrypt(pd.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + responseData);
						payResult = JSON.parseObject(responseData, OrderPayJieguoReceive.class);
						// Display is posted through the handler instead of being called directly
						// from the callback.
						Message msg = new Message();
						msg.obj = responseData;
						msg.what = 5;
						handler.sendMessage(msg);
					} else {
						ToastUtil.showToast(context, pd.getMS());
					}

				} catch (Exception e) {
					// LOG
					LogUtil.i(context, e.toString());
					// 提示出错
					Message msg = new Message();
					// The exception rides in obj so that case 2 can pass it to ExceptionUtil.
					msg.obj = e;
					msg.what = 2;
					handler.sendMessage(msg);
				}
			} else {// 提示网络异常
				ToastUtil.showToast(OrderPayJieguoYaochufaActivity.this,
						getResources().getString(R.string.network_exception));
			}
		}
	};
	/**
	 * Built without a Looper during field initialisation, so messages run on the thread that
	 * constructs the activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
				case 0:// 展示订单详情
					showOrderDetail();
					break;
				case 5:// 展示支付结果
					showPayResult();
					break;
				case 2:// 请求出错的情况
					if (msg.obj != null) {
						// ExceptionUtil gets the loading dialog along with the exception; its
						// returned dialog is kept in errorDialog.
						errorDialog = ExceptionUtil.handleException((Exception) msg.obj, context, loadingDialog);
					}
					// 错误图片显示
					layout_no_data.setVisibility(View.VISIBLE);
					layout_null_data.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					break;
				case 3:// 请求数据时先弹出对话框
					// The reference is kept so that dismissLoading can close this dialog later.
					loadingDialog = ToastUtil.showLoadingDialog(OrderPayJieguoYaochufaActivity.this);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Expects payOrder to be non-null; it reads the order id and price from it.
	 */
	private void requestPayResult() {
		// 判断网络
		if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
			// The loading dialog is shown later through message 3, not inside this call.
			handler.sendEmptyMessage(3);
			// 获取支付结果
			OrderDetailPayJieguoRequest pay = new OrderDetailPayJieguoRequest();
			PayOrderJieguoDTO infoDto = new PayOrderJieguoDTO();
			// 构造结果查询对象
			CommonRequestField fields = CommonRequestUtil.buildCommonRequestField(this);
			SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);// 创建sharepreferences存储对象

			pay.setClientSource(fields.getClientSource());
			pay.setPhoneID(fields.getPhoneID());
			pay.setPhoneType(fields.getPhoneType());
			pay.setPhoneVersion(fields.getPhoneVersion());
			pay.setStartCity(fields.getStartCity());
			// 设置订单信息
			infoDto.setPartnerOrderId(payOrder.getOrderId());
			// An empty price is sent as 0; otherwise the string must parse as a float.
			infoDto.setPrice(TextUtils.isEmpty(payOrder.getPrice()) ? 0 : Float.valueOf(payOrder.getPrice()));
			infoDto.setPaySerialNumber(String.valueOf(payOrder.getOrderId()));

			pay.setData(infoDto);

			// Falls back to user id "0" and an empty token when the login preferences lack these
			// keys.
			pay.setUserId(sharedPreferences.getString("uzaiId", "0"));
			pay.setUzaiToken(sharedPreferences.getString("token", ""));// 获取token
			Gson gson = new Gson();
			// Serialized with Gson, then the UTF-8 bytes are encrypted and sent; the reply comes
			// back through requestCallback.
			String jsonStr = gson.toJson(pay);
			try {
				ApiClient.getInstance(mContext).queryPayResult(requestCallback, DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), ""));
			} catch (Exception e) {
				// If encoding or sending fails, close the dialog and show the error layout through
				// message 2.
				dismissLoading();
				// 提示出错
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		} else {
			// 网络未连接
			dismissLoading();
			ToastUtil.showToast(OrderPayJieguoYaochufaActivity.this, getResources().getString(R.string.check_net));
		}
	}

	/**
	 * Success needs both a non-empty success string and status code 200; any other reply counts as
	 * failure.
	 */
	private void showPayResult() {
		if (payResult != null) {
			layout_no_data.setVisibility(View.GONE);
			layout_null_data.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(payResult.getSuccess()) && payResult.getStatusCode() == 200) {
				orderPayStatusImg.setBackgroundResource(R.drawable.pay_success);
				orderPayStatusInfo.setText("你的订单已支付成功");
				orderPayStatusMessage.setText("订单确认成功后相关凭证会发送到您的手机");
				// Success leaves only the look-order button; failure leaves only continue-buying.
				backProductDetail.setVisibility(View.GONE);
				lookOrder.setVisibility(View.VISIBLE);
			} else {
				orderPayStatusImg.setBackgroundResource(R.drawable.pay_fail);
				orderPayStatusInfo.setText("你的订单已支付失败");
				orderPayStatusMessage.setText("");
				backProductDetail.setVisibility(View.VISIBLE);
				lookOrder.setVisibility(View.GONE);
			}
		} else {
			// No decoded result, so the empty-data layout is shown.
			layout_no_data.setVisibility(View.GONE);
			layout_null_data.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Starts the status request and then fills the order section from payOrder; does nothing when
	 * payOrder is null.
	 */
	private void showOrderDetail() {
		if (payOrder != null) {

			DecimalFormat d = new DecimalFormat("0.00");

			requestPayResult();

			wantGoSceneNameTv.setText(payOrder.getSceneName());
			wantGoProductNameTv.setText(payOrder.getProductName());

			// The "0.00" pattern always yields at least four characters, so the span ranges up to
			// index 4 below stay in bounds.
			String totalPrice = d.format(0);
			if (!TextUtils.isEmpty(payOrder.getPrice())) {
				totalPrice = d.format(Double.parseDouble(payOrder.getPrice()));
			}

			SpannableString spannableString = new SpannableString(totalPrice);
			// 字号
			spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 颜色
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.grey_text)), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 字号
			spannableString.setSpan(new AbsoluteSizeSpan(12, true), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 颜色
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.all_pink)), 4, totalPrice.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 字号
			spannableString.setSpan(new AbsoluteSizeSpan(16, true), 4, totalPrice.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 价格
			// 设置spannablestring textviews
			wantGoOrderPriceTv.setText(spannableString);


			wantGoOrderProductnameTv.setText(payOrder.getProductName());
			// 人均
			Double itemPriceDou = 0.0;
			if (!TextUtils.isEmpty(payOrder.getPrice())) {
				itemPriceDou = Double.parseDouble(payOrder.getPrice());
			}

			// Per-person price is the total divided by getPerson(); the text is that amount
			// followed directly by the person count.
			String perItemPrice = d.format(itemPriceDou / payOrder.getPerson());
			wantGoOrderItemPriceTv.setText(perItemPrice + "" + payOrder.getPerson());

			// 订单数据
			List<OrderInfoYCF> orderInfoList = payOrder.getOrderInfoList();
			// The adapter is created once with the first list; later calls only notify it.
			if (orderInfoList != null && orderInfoList.size() > 0) {
				if (orderInfoAdapter == null) {
					orderInfoAdapter = new OrderInfoAdapter(this.context, orderInfoList);
					wantGoOrderDetailListview.setAdapter(orderInfoAdapter);
				} else {
					orderInfoAdapter.notifyDataSetChanged();
				}
			}
			// Ends up holding the nights of the last itemType 1 item whose dates parse.
			int days = 0;
			if (orderInfoList != null) {
				for (OrderInfoYCF oi : orderInfoList) {
					if (oi.getItemType() == 1) {
						wantGoHotelIntime.setText(oi.getCheckInDate() + "");
						try {
							// 计算入住的晚数n晚
							days = (int) ((DateUtil.parseToMillis(oi.getCheckOutDate(), "yyyy-MM-dd")
									- DateUtil.parseToMillis(oi.getCheckInDate(), "yyyy-MM-dd")) / 1000) / 3600 / 24;
							wantGoHotelDays.setText(days + "");
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Zero or negative nights (no hotel item, same day, or check-out before check-in)
			// hides the row.
			if (days <= 0) {
				rlHotelDays.setVisibility(View.GONE);
			} else {
				rlHotelDays.setVisibility(View.VISIBLE);
			}

			// Set here, so the details toggle works only once order data has been shown.
			wantGoOrderDetailLl.setOnClickListener(this);

		}
	}

	/**
	 * Does nothing when no dialog has been created or it is already closed.
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled: codes 1, 4 and 5 open OrderDetailNewActivity, code 20 only
		// finishes, and both mark payFlag and the order list for reload.
		switch (resultCode) {
			case RESULT_OK:
				if (requestCode == 4
						|| requestCode == 1 || requestCode == 5) {
					mBaseApplicate.payFlag = true;
					OrderListNewActivity.needReload = true;
					Intent intent = new Intent(this.context, OrderDetailNewActivity.class);
					startActivity(intent);
					finish();

				} else if (requestCode == 20) {
					mBaseApplicate.payFlag = true;
					OrderListNewActivity.needReload = true;
					finish();
				}
				break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed, so it never closes this screen; leftBtn is hidden as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
