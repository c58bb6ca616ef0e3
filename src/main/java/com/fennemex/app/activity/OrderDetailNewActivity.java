package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.R;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.pay.PayResult;
import com.fennemex.app.pay.PayTask;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.activity.webOrPay.OrderPayYaochufaActivity;
import com.fennemex.app.adapter.OrderInfoAdapter;
import com.fennemex.app.adapter.TravelPeopleAdapter;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.http.ProductApi;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.domain.CancleOrderDTO;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.OrderDetailRequest;
import com.fennemex.app.domain.OrderSonDTO;
import com.fennemex.app.domain.demand.CanceOrderDemand;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.demand.WantGoCancleOrderRequest;
import com.fennemex.app.domain.receive.CommentOrderInfoReceive;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.DetailTypeReceive;
import com.fennemex.app.domain.receive.OrderDetailNewReceive;
import com.fennemex.app.domain.receive.OrderInfoEntity;
import com.fennemex.app.domain.receive.OrderInfoYCF;
import com.fennemex.app.domain.receive.OrderInfoYCFEntity;
import com.fennemex.app.domain.receive.OrderOtherUserEntity;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.OrderPayConfigZhifubaoReceive;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.domain.receive.WantGoCancleOrderReceive;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.weekend.activity.ProductDetail544Activity;
import com.fennemex.app.mvp.module.hybrid.activity.PayWebActivity550;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CalendarUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.CountdownView;
import com.fennemex.app.view.CustomDialog;
import com.fennemex.app.view.NoScollListView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单详情界面，要出发/周边游共用
 */
public class OrderDetailNewActivity extends BaseForGAActivity implements View.OnClickListener {
	private Context context = this;
	private OrderDetailNewReceive detailReceive;
	//跟团
	private OrderInfoEntity order;
	//要出发
	private OrderInfoYCFEntity ycfOrder;
	private boolean canOpenProduct = true;
	private ProductApi productApi = new ProductApi(this);
	//订单类型 要出发 43 其他 0
	private int orderType = 0;
	//订单为要出发
	private boolean isWantGo;
	private long orderId;
	private String fromPage;
	private Dialog progressDialog;
	
	private LinearLayout travelDetailLayout, wantGoLayout, wantGoEmailLayout;
	private LinearLayout travelPeopleLayout;
	private LinearLayout contactEnglishLayout, contactChineseLayout, contactPhoneLayout;
	private LinearLayout wantGoIdcardLayout;
	private TextView travelProductNameText, travelProductPriceText,
					travelStartCityText, travelDaysText, travelGoDateText, travelPersonText,
					travelOrderCodeText, contractText,completeInfoText;
	private RelativeLayout sonOrderLayout;
	private TextView sonOrderCountText;
	private TextView contactPhoneText, contactEmailText;
	private NoScollListView travelPeopleListView, wantGoDetailListView;
	private TravelPeopleAdapter travelPeopleAdapter;
	private RelativeLayout travelProductLayout;
	private int travelClassId;
	private TextView wantGoSceneNameText, wantGoProductNameText, wantGoPriceText, wantGoOrderCodeText,
						wantGoOrderProductNameText, wantGoItemPriceText, wantGoHotelInTimeText, wantGoHotelDaysText;
	private OrderInfoAdapter orderInfoAdapter;
	private LinearLayout wantGoOrderDetailLayout, wantGoOrderDetailOpenLayout;
	private ImageView wantGoArrowImage;
	private TextView contactNameTitleText;
	private TextView statusText, contactChineseNameText, contactEnglishNameText;
	private String contractUrl;
	private TextView travelPeopleTitleText;
	private TextView payButton, cancelButton, commentText,wantGoIdcardTypeText,idCardText;
	private TextView electricEvidenceButton; //电子凭证信息
	// 订单支付页面相关
	private List<OrderSonDTO> orderSonList;
	private int isYoulun;
	private CommonResponseField responseField;
	private PayTask payTask;
	private String payProductName, payPeopleCount, payPrepayAmount,orderCode;
	private int payTypeCode = 0;
	// 支付配置类型：1 微信 2 支付宝 3 银联
	private int payTypeFlag = 0;
	private OrderPayConfigYinlianReceive yinlianConfig;
	private OrderPayConfigZhifubaoReceive zhifubaoConfig;
	private OrderWeiXinConfigInfoNewDTO weixinConfig;
	//取消订单
	private AlertDialog alertDialog;
	private String cancelReason;
	private final int FLAG_ONE = 1;
	private int payFlagType = 0;
	//倒计时
	private CountdownView countdownView;
	//服务器时间
	private long serverTime = 0;
	private TextView remainTimeText;
	private boolean isOrderExpired = false;
	//周边游取消订单
	private WantGoCancleOrderReceive cancelOrderReceive;
	//无网络
	private RelativeLayout nullDataLayout, failDataLayout;
	private LinearLayout orderDetailLayout;
	private RelativeLayout bottomLayout;
	//要出发
	private LinearLayout wantGoProNameLayout;
	private RelativeLayout wantGoHotelDaysLayout;
	private CustomDialog customDialog;
	//取消订单是否正在执行中
	private boolean isCancelling = false;
	//产品行为为3时显示倒计时
	private boolean isSpecialProduct = false;
	private String supplierFlag;
	private boolean hasUnpaidSonOrder = false;
	private String payUrl;
	private String orderCodeCopy;
	private IDataEvent<String> loadCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mothedCode, String resultJson) {
			handleResult(mothedCode, resultJson);
		}
		
		public void handleResult(int resultCode, String jsonResult) {
			dismissProgressDialog();
			if (!TextUtils.isEmpty(jsonResult)) {
				try {
					CommonReceiveDTO commonReceive = JSON
							.parseObject(jsonResult, CommonReceiveDTO.class);
					if (commonReceive.getMC() == 1000
							&& commonReceive.getContent().length() > 0) {
						serverTime = commonReceive.getDateLong();
						String jsonStr = DesCipher.desDecrypt(commonReceive
								.getContent());
						LogUtil.i(this,
								"RECEIVE JSONSting =>>" + jsonStr);
						detailReceive = JSON.parseObject(
								jsonStr, OrderDetailNewReceive.class);
						if (detailReceive != null) {
							if (isWantGo) {
								ycfOrder = detailReceive.getOrderYCF();
							} else {
								order = detailReceive.getOrder();
								supplierFlag = order.getSupplierFlag();
							}
							if(!TextUtils.isEmpty(detailReceive.getPayUrl())){
								payUrl = detailReceive.getPayUrl();
							}
							orderDetailLayout.setVisibility(View.VISIBLE);
							Message msg = new Message();
							msg.obj = jsonStr;
							msg.what = 0;
							if (mainHandler != null) {
								mainHandler.sendMessage(msg);
							}
						} else {
							showNullData();
						}
					} else {
						showLoadFail();
						ToastUtil.showToast(context,
								commonReceive.getMS());
					}
				} catch (Exception e) {
					LogUtil.i(context, e.toString());
					showLoadFail();
					Message msg = new Message();
					msg.obj = e;
					msg.what = 2;
					if (mainHandler != null) {
						mainHandler.sendMessage(msg);
					}
				}
			} else {
				showLoadFail();
				ToastUtil.showToast(OrderDetailNewActivity.this,
						getResources().getString(R.string.network_exception));
			}
		}
	};
	
	// 主线程 handler
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (isWantGo) {
					fillWantGoOrder();
				} else {
					fillTravelOrder();
				}
				break;
			case 2:
				if (msg.obj != null) {
					alertDialog = ExceptionUtil.handleException(
							(Exception) msg.obj, context, progressDialog);
				}
				break;
			case 3:
				dismissProgressDialog();
				progressDialog = ToastUtil.showProgressDialog(OrderDetailNewActivity.this);
				break;
			case 11:
				//要出发
				if (cancelOrderReceive.getSuccess()) {
					new CancelDelayThread().start();
				} else {
					isCancelling = false;
					ToastUtil.showToast(context,
							cancelOrderReceive.getMessage());
				}
				break;
			case 12:
				dismissProgressDialog();
				ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.cancel_order_success),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//取消订单成功后更新订单列表
						OrderListNewActivity.needReload = true;
						isCancelling = false;
						showCancelledState();
					}
				}, OrderDetailNewActivity.this.context);
				break;
				//取消订单
			case 24:
				ErrorMessage errorMessage = (ErrorMessage) msg.obj;
				if (errorMessage.getID() == 0) {
					OrderListNewActivity.needReload = true;
					loadOrderDetail(orderId);
				} else {
					ToastUtil.showDialog(getString(R.string.prompt), errorMessage.getMessage(), cancelDialogListener, context);
				}
				break;
				//取消跟团订单
			case 26:
				if (responseField.getErrorMessage().getID() == 0) {
					if (ActivityCompat.checkSelfPermission(OrderDetailNewActivity.this,
							android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(
									OrderDetailNewActivity.this,
									android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
						CalendarUtil.deleteEventsByDescription(
								OrderDetailNewActivity.this, orderCodeCopy);
					}
					new CancelDelayThread().start();
				} else {
					ToastUtil.showToast(context,
							responseField.getErrorMessage().getMessage());
				}
				break;
			case 28:
				dismissProgressDialog();
				CommentOrderInfoReceive order = (CommentOrderInfoReceive)msg.obj;
				CommonResponseField field = new CommonResponseField();
				field.setInvokeMothed(order.getInvokeMothed());
				field.setErrorMessage(order.getErrorMessage());
				if (UserInfoCheckUtil.checkLogin(OrderDetailNewActivity.this, field, 1, progressDialog, getIntent().getStringExtra("from") + "->登录页")) {
					if (order.getErrorMessage().getID() == 0) {
						//更新订单列表的已经点评标识
						OrderListNewActivity.needReload = true;
						ToastUtil.showDialog(order.getUsrSatisfactionLevel(), order.getUsrComment(), null, context);
					} else {
						ToastUtil.showToast(context, order.getErrorMessage().getMessage());
					}
				} 
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String resultInfo = (String) msg.obj;
				LogUtil.i(this, resultInfo);
				switch (msg.what) {
				case 1:
					try {
						PayResult payResult = new PayResult((String) msg.obj);
						String tradeStatus = payResult.getResultStatus();
						LogUtil.i(context, "交易状态码：" + tradeStatus);
						if (tradeStatus.equals("9000")) {
							BaseHelper.showDialog(OrderDetailNewActivity.this, "提示",
									"支付成功。",
									R.drawable.infoicon, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mBaseApplicate.payFlag = true;
											OrderListNewActivity.needReload = true;
											Intent intent = new Intent(context, OrderListNewActivity.class);
											intent.putExtra("orderListType", 0);
											intent.putExtra("from", gaPtahString + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
											intent.putExtra("TravelType", 100);
											startActivity(intent);
											clearSonOrderCache();
											finish();
										}
									});
						} else if (TextUtils.equals(tradeStatus, "8000")) {
							ToastUtil.showToast(context,
									"支付结果确认中");
						} else {
							BaseHelper.showDialog(OrderDetailNewActivity.this, "提示",
									"支付失败。",
									R.drawable.infoicon, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mBaseApplicate.payFlag = false;
											Intent intent = new Intent(context, OrderListNewActivity.class);
											intent.putExtra("from", gaPtahString + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
											intent.putExtra("TravelType", 100);
											startActivity(intent);
											clearSonOrderCache();
											finish();
										}
									});
						}
					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper.showDialog(OrderDetailNewActivity.this, "提示", resultInfo,
								R.drawable.infoicon, null);
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	IDataEvent<String> cancelCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mothedCode, String resultJson) {
			handleResult(mothedCode, resultJson);
		}
		
		public void handleResult(int resultCode, String jsonResult) {
			dismissProgressDialog();
			if (!TextUtils.isEmpty(jsonResult)) {
				try {
					CommonReceiveDTO commonReceive = JSON
            				.parseObject(jsonResult, CommonReceiveDTO.class);
            		if (commonReceive != null && commonReceive.getMC() == 1000 && commonReceive.getContent().length() > 0) {
            			String jsonStr = DesCipher.desDecrypt(commonReceive.getContent());
        				LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonStr);
        				cancelOrderReceive = JSON.parseObject(
            					jsonStr, WantGoCancleOrderReceive.class);
        				if (cancelOrderReceive != null) {
        					if (mainHandler != null) {
        						mainHandler.sendEmptyMessage(11);
        					}
                		} else {
                			isCancelling = false;
                		}
            		} else {
            			isCancelling = false;
            			ToastUtil.showToast(context, commonReceive != null ? commonReceive.getMS()
            					: getResources().getString(R.string.network_exception));
            		}
				} catch (Exception e) {
					isCancelling = false;
					Message msg = new Message();
            		msg.obj = e;
					msg.what = 2;
		        	if (mainHandler != null) {
		        		mainHandler.sendMessage(msg);
					}
				}
			} else {
				isCancelling = false;
				ToastUtil.showToast(context,
						getResources().getString(R.string.network_exception));
			}
		}
	};
	//重新加载订单详情
	DialogInterface.OnClickListener cancelDialogListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			loadOrderDetail(orderId);	
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
		setContentView(R.layout.order_detail544);
		fromPage = gaPtahString;
		initViews();
	}

	private void initViews() {
		SharedPreferences spu = getSharedPreferences("Pay", Context.MODE_PRIVATE);
		orderCode = spu.getString("OrderCode", null);
		orderId = spu.getLong("OrderID", -1);
		LogUtil.i("rtn", "rtn:" + orderCode + "修改价格" + orderId);
		SharedPreferences.Editor ed = spu.edit();
		ed.putInt("TravelType", 0);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("orderID"))) {
			orderId = Long.parseLong(getIntent().getStringExtra("orderID"));
			ed.putLong("OrderID", orderId);
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("orderType"))) {
			orderType = Integer.parseInt(getIntent().getStringExtra("orderType"));
		}
		ed.apply();
		Button left = (Button) findViewById(R.id.left_btn);
		left.setVisibility(View.VISIBLE);
		if (getIntent().getBooleanExtra("PushMsg", false)) {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConfig.backFromPush = true;
					Intent intent = new Intent(context, HomeActivityNew.class);
					startActivity(intent);
					clearSonOrderCache();
					finish();
				}
			});
		} else {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(1);
					clearSonOrderCache();
					finish();
					overridePendingTransition(0, 0);
				}
			});
		}
		((TextView)findViewById(R.id.middleTitle)).setText("订单详情");
		if (getIntent().getIntExtra("orderType", -1) == 43) {
			orderType = 43;
			isWantGo = true;
		} else {
			orderType = 0;
			isWantGo = false;
		}
		if (isWantGo) {
			wantGoSceneNameText = (TextView) findViewById(R.id.want_go_scene_name_tv);
			wantGoProductNameText = (TextView) findViewById(R.id.want_go_product_name_tv);
			wantGoPriceText = (TextView) findViewById(R.id.want_go_order_price_tv);
			wantGoOrderCodeText = (TextView) findViewById(R.id.want_go_ordercode_tv);
			wantGoDetailListView = (NoScollListView) findViewById(R.id.want_go_order_detail_listview);
			wantGoOrderDetailLayout = (LinearLayout) findViewById(R.id.want_go_order_detail_ll);
			wantGoOrderProductNameText = (TextView) findViewById(R.id.want_go_order_productname_tv);
			wantGoItemPriceText = (TextView) findViewById(R.id.want_go_order_item_price_tv);
			wantGoHotelInTimeText = (TextView) findViewById(R.id.want_go_hotel_intime);
			wantGoHotelDaysText = (TextView) findViewById(R.id.want_go_hotel_days);
			wantGoOrderDetailOpenLayout = (LinearLayout) findViewById(R.id.want_go_order_detail_openll);
			wantGoArrowImage = (ImageView) findViewById(R.id.want_go_orderdetail_arrow_iv);
			wantGoArrowImage.setSelected(true);
			wantGoProNameLayout = (LinearLayout) findViewById(R.id.want_go_proname_ll);
			wantGoProNameLayout.setOnClickListener(this);
			wantGoHotelDaysLayout = (RelativeLayout) findViewById(R.id.want_go_hotel_days_rl);
		} else {
			travelProductLayout = (RelativeLayout) findViewById(R.id.traval_product_line_rl);
			travelProductLayout.setOnClickListener(this);
			travelProductNameText = (TextView) findViewById(R.id.traval_product_name);
			travelProductPriceText = (TextView) findViewById(R.id.traval_product_price);
			travelStartCityText = (TextView) findViewById(R.id.traval_start_city);
			travelDaysText = (TextView) findViewById(R.id.traval_days);
			travelGoDateText = (TextView) findViewById(R.id.traval_go_date);
			travelPersonText = (TextView) findViewById(R.id.traval_person);
			travelOrderCodeText = (TextView) findViewById(R.id.traval_order_code);
			contractText = (TextView) findViewById(R.id.order_detail_contract);
			contractText.setOnClickListener(this);
			completeInfoText = (TextView) findViewById(R.id.order_detail_compelet_info);
			completeInfoText.setOnClickListener(this);
			commentText = (TextView) findViewById(R.id.order_detail_comment);
			commentText.setOnClickListener(this);
			//子订单信息
			sonOrderLayout = (RelativeLayout) findViewById(R.id.order_detail_bottom_son_order_rl);
			sonOrderLayout.setOnClickListener(this);
			sonOrderCountText = (TextView) findViewById(R.id.order_detail_son_order_count_tv);
		}
		countdownView = (CountdownView)findViewById(R.id.daojishi);
		remainTimeText = (TextView)findViewById(R.id.order_detail_remain_time);
		travelDetailLayout = (LinearLayout) findViewById(R.id.traval_order_detail_ll);
		wantGoLayout = (LinearLayout) findViewById(R.id.want_go_ll);
		wantGoEmailLayout = (LinearLayout) findViewById(R.id.want_go_email);
		travelPeopleLayout = (LinearLayout) findViewById(R.id.traval_people_ll);
		travelPeopleTitleText = (TextView) findViewById(R.id.traval_people_tv);
		if(isWantGo){
			travelPeopleTitleText.setText("出行人信息");
		}else{
			travelPeopleTitleText.setText("出行人");
		}
		travelPeopleListView = (NoScollListView) findViewById(R.id.traval_people_listview);
		statusText = (TextView) findViewById(R.id.order_detail_state);
		contactChineseNameText = (TextView) findViewById(R.id.order_detail_contacts_chinese_name);
		contactEnglishNameText = (TextView) findViewById(R.id.order_detail_contacts_english_name);
		contactPhoneText = (TextView) findViewById(R.id.order_detail_contacts_phone);
		contactEmailText = (TextView) findViewById(R.id.order_detail_contacts_email);
		//证件信息 要出发
		wantGoIdcardLayout = (LinearLayout)findViewById(R.id.want_go_idcard_ll);
		wantGoIdcardTypeText = (TextView)findViewById(R.id.want_go_idcardtype_tv);
		idCardText = (TextView) findViewById(R.id.order_detail_contacts_idcard);
		contactNameTitleText = (TextView) findViewById(R.id.order_detail_contacts_chinese_name_title_tv);
		if(!isWantGo){
			contactNameTitleText.setText("联系人：");
		}else{
			contactNameTitleText.setText("中文姓名：");
		}
		contactEnglishLayout = (LinearLayout) findViewById(R.id.order_detail_contacts_english_name_ll);
		contactChineseLayout = (LinearLayout) findViewById(R.id.order_detail_contacts_chinese_name_ll);
		contactPhoneLayout = (LinearLayout) findViewById(R.id.order_detail_contacts_phone_ll);
		orderDetailLayout = (LinearLayout) findViewById(R.id.order_detail_ll);
		bottomLayout = (RelativeLayout) findViewById(R.id.order_detail_bottom_rl);
		//无网
		failDataLayout = (RelativeLayout) findViewById(R.id.layout_get_data_fail);
		nullDataLayout = (RelativeLayout) findViewById(R.id.layout_null_data);
		((ImageView) findViewById(R.id.img_reload_data))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						failDataLayout.setVisibility(View.GONE);
						nullDataLayout.setVisibility(View.GONE);
						if ((NetworkUtil.isNetworkAvailable(context) || NetworkUtil
								.isMobileConnected(context)) && !isWantGo) {
							if (mainHandler != null) {
								dismissProgressDialog();
								mainHandler.sendEmptyMessage(3);
							}
						}
						loadOrderDetail(orderId);
					}
				});
		payButton = (TextView) findViewById(R.id.order_detail_pay);
		payButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.order_detail_cancle);
		cancelButton.setOnClickListener(this);
		electricEvidenceButton = (TextView)findViewById(R.id.order_detail_electric_evidence);
		electricEvidenceButton.setOnClickListener(this);
		
		if (isWantGo) {
			travelDetailLayout.setVisibility(View.GONE);
			wantGoLayout.setVisibility(View.VISIBLE);
			wantGoEmailLayout.setVisibility(View.VISIBLE);
		} else {
			travelDetailLayout.setVisibility(View.VISIBLE);
			wantGoLayout.setVisibility(View.GONE);
			wantGoEmailLayout.setVisibility(View.GONE);
		}

		if (!isWantGo) {
			if (NetworkUtil.isNetworkAvailable(this) || NetworkUtil.isMobileConnected(this)) {
				if (mainHandler != null) {
					mainHandler.sendEmptyMessage(3);
				}
			}
			loadOrderDetail(orderId);
		} else {
			loadOrderDetail(orderId);
		}
		new TitleBarHelper(this).init(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			//子订单
			case R.id.order_detail_bottom_son_order_rl:
				if (!ClickUtil.isFastClick()) {
					payOrderSons(orderSonList);
				}
				break;
			case R.id.order_detail_compelet_info:
				if (!ClickUtil.isFastClick()) {
					ScreenUtil.getInstance().trackEvent("detail-order", "perfectInformation", "perfectInformation");
					if (ycfOrder != null) {
						paraMap.put("productID", ycfOrder.getProductId());
						paraMap.put("productName", ycfOrder.getProductName());
					} else {
						paraMap.put("productID", order.getProductID());
						paraMap.put("productName", order.getProductName());
					}
					com.ptmind.sdk.PtAgent.trackEvent(context, "要出发订单详情/完善信息", paraMap);
					if (isOrderExpired) {
						ToastUtil.showToast(context, "未在30分钟内完成支付，您的订单已取消");
						showCancelledState();
						return;
					}
					if (travelClassId == 41) {
						ToastUtil.showToast(context, "此订单过期，请重新下单");
						return;
					}
					Intent intent = new Intent(context, OrderForWebActivity.class);
					String url = "";
					if (isYoulun == 1) {
						url = "https://buy.tourapp.example/m_cruise_two/" + order.getOrderId() + "?type=zheng&code=" +order.getOrderCode();
					} else if (travelClassId == 15 || travelClassId == 16 || travelClassId == 29) {
						url = "https://www.tourapp.example/trip/wap/proc_two/" + order.getProductID() + "?bxminprice=0&type=yi&orderId=" + orderId + "&code=" + order.getOrderCode();
					} else {
						url = "https://buy.tourapp.example/touch_two/" + order.getOrderId() + "/1";
					}
					LogUtil.i(OrderDetailNewActivity.this, url);
					intent.putExtra("from", fromPage + "->订单第二步");
					intent.putExtra("CompleteInfoFlag", true);
					intent.putExtra("URL", url);
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.order_detail_cancle:
				if (!ClickUtil.isFastClick()) {
					if (!isWantGo) {
						ScreenUtil.getInstance().trackEvent("detail-order", "cancelOrder", "cancelOrder");
						if (ycfOrder != null) {
							paraMap.put("productID", ycfOrder.getProductId());
							paraMap.put("productName", ycfOrder.getProductName());
						} else {
							paraMap.put("productID", order.getProductID());
							paraMap.put("productName", order.getProductName());
						}
						com.ptmind.sdk.PtAgent.trackEvent(context, "要出发订单详情页面/取消订单", paraMap);
						Intent intent = new Intent();
						intent.setClass(context, CancelOrderActivity.class);
						intent.putExtra("from", fromPage + "->取消订单页");
						startActivityForResult(intent, 15);
					} else {
						if (isOrderExpired) {
							ToastUtil.showToast(context, "未在25分钟内完成支付，您的订单已取消");
							showCancelledState();
							return;
						}
						if (!isCancelling) {
							showCancelConfirmDialog();
						}
					}
				}
				break;
			case R.id.order_detail_pay:
				if (!ClickUtil.isFastClick()) {
					if (supplierFlag != null || payUrl != null) {
						if(!"008".equals(supplierFlag)&&(payUrl == null || !payUrl.contains("mpay.tourapp.example/pay/index.html"))){
							ScreenUtil.getInstance().trackEvent("detail-order", "pay", "pay");
							if (ycfOrder != null) {
								paraMap.put("productID", ycfOrder.getProductId());
								paraMap.put("productName", ycfOrder.getProductName());
							} else {
								paraMap.put("productID", order.getProductID());
								paraMap.put("productName", order.getProductName());
							}
							com.ptmind.sdk.PtAgent.trackEvent(context, "订单详情页面/立即支付按钮", paraMap);
							if (!isWantGo) {
								if (order.getOrderStatus() == 1
										|| order.getOrderStatus() == 2) {// 待付款
									goToPayStep();
								} else if (order.getOrderStatus() == 8) {// 等待付款
									ToastUtil.showConfirmDialog(null, context, getString(R.string.prompt),
											getString(R.string.intent_pay_tip),
											getString(R.string.confirm), null);
								}
							} else {
								if (isOrderExpired) {
									ToastUtil.showToast(context, "未在25分钟内完成支付，您的订单已取消");
									showCancelledState();
									return;
								}
								Intent intent = new Intent();
								intent.setClass(context, OrderPayYaochufaActivity.class);
								intent.putExtra("OrderPayDetail", ycfOrder);
								intent.putExtra("intoType", true);
								intent.putExtra("from", fromPage);
								intent.putExtra("ga_to_flag", "订单第二步");
								startActivity(intent);
							}
						}else{
							if(hasUnpaidSonOrder){
								payOrderSons(orderSonList);
							}else{
								Intent intent = new Intent(context, PayWebActivity550.class);
								if(!TextUtils.isEmpty(payUrl)){
									intent.putExtra("PayUrl", payUrl+order.getOrderCode());
								}
								intent.putExtra("from", fromPage);
								intent.putExtra("CompleteInfoFlag", true);
								startActivity(intent);
							}
						}
					}else{
						ScreenUtil.getInstance().trackEvent("detail-order", "pay", "pay");
						if (ycfOrder != null) {
							paraMap.put("productID", ycfOrder.getProductId());
							paraMap.put("productName", ycfOrder.getProductName());
						} else {
							paraMap.put("productID", order.getProductID());
							paraMap.put("productName", order.getProductName());
						}
						com.ptmind.sdk.PtAgent.trackEvent(context, "订单详情页面/立即支付按钮", paraMap);
						if (!isWantGo) {
							if (order.getOrderStatus() == 1
									|| order.getOrderStatus() == 2) {// 待付款
								goToPayStep();
							} else if (order.getOrderStatus() == 8) {// 等待付款
								ToastUtil.showConfirmDialog(null, context, getString(R.string.prompt),
										getString(R.string.intent_pay_tip),
										getString(R.string.confirm), null);
							}
						} else {
							if (isOrderExpired) {
								ToastUtil.showToast(context, "未在25分钟内完成支付，您的订单已取消");
								showCancelledState();
								return;
							}
							Intent intent = new Intent();
							intent.setClass(context, OrderPayYaochufaActivity.class);
							intent.putExtra("OrderPayDetail", ycfOrder);
							intent.putExtra("intoType", true);
							intent.putExtra("from", fromPage);
							intent.putExtra("ga_to_flag", "订单第二步");
							startActivity(intent);
						}
					}
				}
				break;
			case R.id.order_detail_contract:
				if (!ClickUtil.isFastClick()) {
					ScreenUtil.getInstance().trackEvent("detail-order", "contract", "contract");
					if (ycfOrder != null) {
						paraMap.put("productID", ycfOrder.getProductId());
						paraMap.put("productName", ycfOrder.getProductName());
					} else {
						paraMap.put("productID", order.getProductID());
						paraMap.put("productName", order.getProductName());
					}
					com.ptmind.sdk.PtAgent.trackEvent(context, "要出发订单详情/签订合同", paraMap);
					Intent intent = new Intent(context, ActivityWebActivity.class);
					intent.putExtra("ActivityUrl",order.getContractURL());
					intent.putExtra("TopicsName", getString(R.string.my_order_hetong));
					intent.putExtra("from", fromPage + "->" + getString(R.string.my_order_hetong));
					startActivityForResult(intent, 20);
				}
				break;
			case R.id.order_detail_comment:
				if (!ClickUtil.isFastClick()) {
					//订单详情页点评
					ScreenUtil.getInstance().trackEvent("detail-order", "comment", "comment");
					if (ycfOrder != null) {
						paraMap.put("productID", ycfOrder.getProductId());
						paraMap.put("productName", ycfOrder.getProductName());
					} else {
						paraMap.put("productID", order.getProductID());
						paraMap.put("productName", order.getProductName());
					}
					com.ptmind.sdk.PtAgent.trackEvent(context, "订单详情/评价按钮", paraMap);
					Intent intent = new Intent(context, ProductCommentEditActivity.class);
					intent.putExtra("PageName", fromPage + "->发表点评页");
					intent.putExtra("ProductName", order.getProductName());
					intent.putExtra("OrderID", orderId);
					intent.putExtra("from", fromPage + "->点评页");
					startActivityForResult(intent, 106);
				}
				break;
			case R.id.order_detail_query_comment:
				if (!ClickUtil.isFastClick()) {
					Intent intent = new Intent(this, ProductCommentQueryActivity.class);
					intent.putExtra("PageName", fromPage + "->评论详情");
					intent.putExtra("ProductName", order.getProductName());
					intent.putExtra("OrderID", orderId);
					startActivity(intent);
				}
				break;
				//点击电子凭证信息
		       case R.id.order_detail_electric_evidence:
		    	   if (!ClickUtil.isFastClick()) {
		    		   Intent intent = new Intent();
		    		   intent.setClass(context, ElectronicCertificatesActivity.class);
		    		   intent.putExtra("OrderId", "" + ycfOrder.getOrderId());
		    		   intent.putExtra("Email", ycfOrder.getEmail());
		    		   intent.putExtra("TelephoneNumber", ycfOrder.getTel());
		    		   intent.putExtra("from", fromPage);
		    		   intent.putExtra("ga_to_flag", "电子凭证页");
		    		   startActivity(intent);
		    	   } 
		    	   break;
			case R.id.traval_product_line_rl:
				if (!ClickUtil.isFastClick() && order != null) {
					Intent intent = new Intent();
					if(canOpenProduct){
						canOpenProduct = false;
						progressDialog = ToastUtil
								.showProgressDialog(OrderDetailNewActivity.this);
						productID = order.getProductID();
						productApi.queryProductType(0,( int)productID, 0L, productDetailCallback);
					}
				}
				break;
			case R.id.want_go_proname_ll:
				if (!ClickUtil.isFastClick() && ycfOrder != null) {
					Intent intent = new Intent();
					intent.setClass(context, ProductDetail544Activity.class);
					intent.putExtra("ProductID", ycfOrder.getPoiId());
					startActivity(intent);
				}
				break;
			case R.id.want_go_order_detail_ll:
				if (wantGoOrderDetailOpenLayout.isShown()) {
					wantGoOrderDetailOpenLayout.setVisibility(View.GONE);
					wantGoArrowImage.setSelected(false);
				} else {
					wantGoOrderDetailOpenLayout.setVisibility(View.VISIBLE);
					wantGoArrowImage.setSelected(true);
				}
				break;
			default:
				break;
		}
	}

	private void showCancelledState(){
		statusText.setText("已取消");
		if (isWantGo) {
			remainTimeText.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
		}else{
			completeInfoText.setVisibility(View.GONE);
			if(isSpecialProduct){
				completeInfoText.setVisibility(View.GONE);
				remainTimeText.setVisibility(View.GONE);
				countdownView.setVisibility(View.GONE);
			}
		}
		if (payButton.isShown()) {
			payButton.setVisibility(View.GONE);
		}
		if (cancelButton.isShown()) {
			cancelButton.setVisibility(View.GONE);
		}
	}
	private void showCancelConfirmDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.prompt));
		builder.setMessage("是否取消订单");
		builder.setCancelable(false);
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestCancelOrder();
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				isCancelling = false;
			}
		});
		builder.show();
	}
	private void loadOrderDetail(long orderId) {
		if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileConnected(this)) {
			dismissProgressDialog();
			showLoadFail();
			ToastUtil.showToast(this, getResources().getString(R.string.check_net));
		} else {
			if (isWantGo) {
				if (mainHandler != null) {
					mainHandler.sendEmptyMessage(3);
				}
			}
			SharedPreferences loginSp = context.getSharedPreferences(
					"LoginStatus", Context.MODE_PRIVATE);
			String uzaiId = loginSp.getString("uzaiId", "0");
			String uzaiToken = loginSp.getString("token", null);
			OrderDetailRequest req = new OrderDetailRequest();
			CommonRequestField commonReqField = CommonRequestUtil
					.buildCommonRequestField(this);
			req.setClientSource(commonReqField.getClientSource());
			req.setPhoneID(commonReqField.getPhoneID());
			req.setPhoneType(commonReqField.getPhoneType());
			req.setPhoneVersion(commonReqField.getPhoneVersion());
			req.setStartCity(commonReqField.getStartCity());
			// 赋值自己的数据
			req.setUserID(uzaiId);
			req.setUzaiToken(uzaiToken);
			req.setOrderId(orderId);
			req.setOrderType(orderType);
			Gson gs = new Gson();
			String reqGsonString = NBSGsonInstrumentation.toJson(gs, req);
			try {
				ApiClient.getInstance(mthis).getOrderDetail(loadCallback,
						DesCipher.desEncrypt(reqGsonString.getBytes("UTF-8"), "ORDER_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				dismissProgressDialog();
				showLoadFail();
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				if (mainHandler != null) {
					mainHandler.sendMessage(msg);
				}
			}
		}
	}
	
	/**
	 * 填充 要出发订单
	 */
	private void fillWantGoOrder() {
		DecimalFormat df = new DecimalFormat("0.00");
		statusText.setText(getOrderStateText(ycfOrder.getOrderState(), true));
		wantGoSceneNameText.setText(ycfOrder.getSceneName());
		wantGoProductNameText.setText(ycfOrder.getProductName());
		String priceTextString = "总额:￥0.00"; 
		if(!TextUtils.isEmpty(ycfOrder.getPrice())){
			priceTextString = "总额:￥" + df.format(Double.parseDouble(ycfOrder.getPrice())); 
		}
		SpannableString msp = new SpannableString(priceTextString);    
		msp.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_text)),0,3,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(12, true), 3,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.all_pink)),4,priceTextString.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(16, true), 4,priceTextString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		wantGoPriceText.setText(msp);
		wantGoOrderCodeText.setText(ycfOrder.getOrderCode());
		wantGoOrderProductNameText.setText(ycfOrder.getProductName());
		double price = 0;
		if (!TextUtils.isEmpty(ycfOrder.getPrice())) {
			price = Double.parseDouble(ycfOrder.getPrice());
		}
		double itemPrice = price / ycfOrder.getPerson();
		String itemPriceString = df.format(itemPrice);
		wantGoItemPriceText.setText("￥" +itemPriceString + "x" + ycfOrder.getPerson());
		
		List<OrderInfoYCF> orderInfoList = ycfOrder.getOrderInfoList();
		if (orderInfoList != null && orderInfoList.size() > 0) {
			orderInfoAdapter = new OrderInfoAdapter(context, orderInfoList); 
			wantGoDetailListView.setAdapter(orderInfoAdapter);
		}
		// 填充酒店入住 时间和天数
		int delta = 0;
		if (orderInfoList != null) {
			for (OrderInfoYCF info : orderInfoList) {
				if (info.getItemType() == 1) {
					wantGoHotelInTimeText.setText("入住日期:" + info.getCheckInDate());
					try {
						delta = (int) ((DateUtil.parseToMillis(info.getCheckOutDate(), "yyyy-MM-dd")
								- DateUtil.parseToMillis(info.getCheckInDate(), "yyyy-MM-dd")) / 1000) / 3600 / 24;
						wantGoHotelDaysText.setText(delta + "晚");
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// 无住宿天数时隐藏
		if (delta <= 0) {
			wantGoHotelDaysLayout.setVisibility(View.GONE);
		} else {
			wantGoHotelDaysLayout.setVisibility(View.VISIBLE);
		}
		wantGoOrderDetailLayout.setOnClickListener(this);
		//联系人信息
		String userName = ycfOrder.getUserName();
		// 中文姓名
		if (!TextUtils.isEmpty(userName)) {
			contactChineseLayout.setVisibility(View.VISIBLE);
			if (userName.contains("/")) {
				contactEnglishLayout.setVisibility(View.VISIBLE);
				String[] names = userName.split("/", -1);
				if (!TextUtils.isEmpty(names[0])) {
					contactChineseNameText.setText(names[0]);
				} else {
					contactChineseLayout.setVisibility(View.GONE);
				}
				// 英文姓名
				if (!TextUtils.isEmpty(names[1])) {
					contactEnglishNameText.setText(names[1]);
				} else {
					contactEnglishLayout.setVisibility(View.GONE);
				}
			} else {
				contactEnglishLayout.setVisibility(View.GONE);
				contactChineseNameText.setText(userName);
			}
		} else {
			contactChineseLayout.setVisibility(View.GONE);
		}

		contactPhoneText.setText(ycfOrder.getTel());
		if (!TextUtils.isEmpty(ycfOrder.getEmail())) {
			wantGoEmailLayout.setVisibility(View.VISIBLE);
			contactEmailText.setText(ycfOrder.getEmail());
		} else {
			wantGoEmailLayout.setVisibility(View.GONE); 
		}
		//证件信息
		if(!TextUtils.isEmpty(ycfOrder.getFields1())){
			wantGoIdcardLayout.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(ycfOrder.getFields2())){
				String cardTypeStr = LoginUtil.getCredentialName(""+Integer.parseInt(ycfOrder.getFields1()));
				if(cardTypeStr.equals("其他")){
					cardTypeStr = "证件号";
				}
				wantGoIdcardTypeText.setText(cardTypeStr+"：");
				idCardText.setText(ycfOrder.getFields2());
			}else{
				wantGoIdcardLayout.setVisibility(View.GONE);
			}
		}else{
			wantGoIdcardLayout.setVisibility(View.GONE);
		}
		//出行人
		fillTravelPeople(detailReceive.getTravelPeopleList(), "");
		if (statusText.getText().toString().equals("已取消") || statusText.getText().toString().equals("出行待确认")) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		int orderState = ycfOrder.getOrderState();
		if (orderState == 1 || orderState == 2) {// 待付款
			cancelButton.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
			remainTimeText.setVisibility(View.VISIBLE);
			countdownView.setVisibility(View.VISIBLE);
			startCountdown(ycfOrder.getLatestPayTimePayDate());
		}else{
			payButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			remainTimeText.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
		}
		//only  for 要出发
		if (orderState == 4) {
			electricEvidenceButton.setVisibility(View.VISIBLE);
		} else {
			electricEvidenceButton.setVisibility(View.GONE);
		}
	}
	
	private void startCountdown(String payTime) {
		if (!TextUtils.isEmpty(payTime)) {
			try {
				long targetTime = DateUtil.parseToMillis(payTime, "yyyy-MM-dd HH:mm:ss");
				if (targetTime > this.serverTime) {
					countdownView.start(targetTime - this.serverTime, true);
					countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
						@Override
						public void onEnd(CountdownView cv) {
							isOrderExpired = true;
							loadOrderDetail(orderId);
						}
					});
				} else {
					isOrderExpired = true;
				}
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}
	}

	/**
	 * 填充跟团订单要素
	 */
	private void fillTravelOrder() {
		
		if (!TextUtils.isEmpty(order.getLatestPayTimePayDate())) {
			if (order.getProductBehavior() == 3) {
				isSpecialProduct = true;
			} else {
				isSpecialProduct = false;
			}
		}
		if (order.getOrderStatus() == 3) {
			if ("Y".equals(order.getCanComment().toUpperCase())) {
				statusText.setText("待评价");
			} else {
				statusText.setText("已评价");
			}
		} else {
			statusText.setText(getOrderStateText(order.getOrderStatus(), false));
		}
		
		isYoulun = order.getIsYoulun();			
		travelProductNameText.setText(order.getProductName());
		String priceStr = "订单金额:￥" + order.getPrepayMent();
		SpannableString msp = new SpannableString(priceStr);    
		msp.setSpan(new AbsoluteSizeSpan(16, true), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_text)),0,5,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(12, true), 5,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(16, true), 6,priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		travelProductPriceText.setText(msp);
		travelStartCityText.setText(order.getStartCity());
		travelDaysText.setText(""+order.getDays());
		travelGoDateText.setText(order.getGoDate());
		String personNum = "";
		if (order.getChild() != 0) {
			personNum = order.getPerson() + "成人" + order.getChild() + "儿童";
		} else {
			personNum = order.getPerson() + "成人";
		}

		travelPersonText.setText(personNum);
		travelOrderCodeText.setText(order.getOrderCode());
		orderCodeCopy = order.getOrderCode();
		contactChineseNameText.setText(order.getOrderUserName());
		contactPhoneText.setText(order.getOrderPhone());
		//出行人信息
		fillTravelPeople(detailReceive.getTravelPeopleList(), order.getIsDomestic());
		travelClassId = order.getUzaiTravelClassID();
		contractUrl = order.getContractURL();
		if (statusText.getText().toString().equals("已取消")) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		int orderStatus = order.getOrderStatus();
		if (orderStatus == 1 || orderStatus == 2) {// 待付款
			payButton.setVisibility(View.VISIBLE);
		}else{
			payButton.setVisibility(View.GONE);
		}
		updateCountdownVisibility();
		orderSonList = order.getOrderSonList();
		if(orderSonList != null && orderSonList.size() > 0){
			if(payButton.isShown()){
				int timeCount = 0;
				for(int i = 0;i<orderSonList.size();i++){
					if(orderSonList.get(i).getOrderStatusFlg().equals("0")){
						timeCount++;
					}
				}
				if(timeCount > 0){
					sonOrderLayout.setVisibility(View.VISIBLE);
					sonOrderCountText.setText("您有"+timeCount+"笔尚未完成的子订单");
					hasUnpaidSonOrder = true;
				}else{
					sonOrderLayout.setVisibility(View.GONE);
					hasUnpaidSonOrder = false;
				}
			}else{
				sonOrderLayout.setVisibility(View.GONE);
				hasUnpaidSonOrder = false;
			}
		}else{
			sonOrderLayout.setVisibility(View.GONE);
			hasUnpaidSonOrder = false;
		}
		if (orderStatus == 1 || orderStatus == 2 || orderStatus == 8) {// 待付款
			cancelButton.setVisibility(View.VISIBLE);
		}else{
			cancelButton.setVisibility(View.GONE);
		}
		if (orderStatus == 3 || orderStatus == 4) {// 已付款和待出行
			if (!TextUtils.isEmpty(contractUrl)) {
				contractText.setVisibility(View.VISIBLE);
			} else {
				contractText.setVisibility(View.GONE);
			}
		} else {
			contractText.setVisibility(View.GONE);
		}
		if (orderStatus == 8) {
			travelPeopleLayout.setVisibility(View.VISIBLE);
			completeInfoText.setVisibility(View.VISIBLE);
		} else {
			completeInfoText.setVisibility(View.GONE);
		}
		
		TextView queryButton = (TextView)findViewById(R.id.order_detail_query_comment);
		if ("Y".equals(order.getCanComment().toUpperCase())) {
			//待评论
			commentText.setVisibility(View.VISIBLE);
		} else if ("Z".equals(order.getCanComment().toUpperCase())) { //已评论
			commentText.setVisibility(View.GONE);
			queryButton.setVisibility(View.VISIBLE);
			queryButton.setOnClickListener(this);
		}
	}
	private void updateCountdownVisibility(){
		if (!TextUtils.isEmpty(order.getLatestPayTimePayDate())) {
			if(isSpecialProduct){
				if (!TextUtils.isEmpty(order.getLatestPayTimePayDate())) {
					int orderState = order.getOrderStatus(); 
					if (orderState == 1 || orderState == 2 || orderState == 8) {// 待付款
						countdownView.setVisibility(View.VISIBLE);
						remainTimeText.setVisibility(View.VISIBLE);
						startCountdown(order.getLatestPayTimePayDate());
					}else{
						countdownView.setVisibility(View.GONE);
						remainTimeText.setVisibility(View.GONE);
					}
				}
			}else{
				countdownView.setVisibility(View.GONE);
				remainTimeText.setVisibility(View.GONE);
			}
		}else{
			countdownView.setVisibility(View.GONE);
			remainTimeText.setVisibility(View.GONE);
		}
	}
	private void fillTravelPeople(List<OrderOtherUserEntity> orderOtherUserList, String isDomestic) {
		if (orderOtherUserList != null && orderOtherUserList.size() > 0) {
			travelPeopleLayout.setVisibility(View.VISIBLE);
			travelPeopleAdapter = new TravelPeopleAdapter(context, orderOtherUserList, isWantGo, isDomestic);
			travelPeopleListView.setAdapter(travelPeopleAdapter);
		} else {
			travelPeopleLayout.setVisibility(View.GONE);
		}
	}
	
	private String getOrderStateText(int orderStatus, boolean isWantGo) {
		String statusText = "";
		switch (orderStatus) {
		case 1:
			statusText = "待付款";
			break;
		case 2:
			statusText = "待付款";
			break;
		case 3:
			statusText = "已付款";
			break;
		case 4:
			statusText = "待出行";
			break;
		case 5:
			statusText = "待评价";
			break;
		case 6:
			statusText = isWantGo ? "已出行" : "已评价";
			break;
		case 7:
			statusText = "已取消";
			break;
		case 8:
			statusText = isWantGo ? "已取消" : "待付款";
			break;
		case 9:
			statusText = "出行待确认";
			break;
		default:
			break;
		}
		return statusText;
	}
	
	/**
	 * 取消订单 post
	 */
	private void requestCancelOrder() {
		if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileConnected(this)) {
			isCancelling = false;
			ToastUtil.showToast(context,
					getResources().getString(R.string.network_exception));
		} else {
			isCancelling = true;
			if (mainHandler != null) {
				mainHandler.sendEmptyMessage(3);
			}
			SharedPreferences loginSp = context.getSharedPreferences(
					"LoginStatus", Context.MODE_PRIVATE);
			String uzaiId = loginSp.getString("uzaiId", "0");
			String uzaiToken = loginSp.getString("token", null);
			WantGoCancleOrderRequest req = new WantGoCancleOrderRequest();
			CommonRequestField commonReqField = CommonRequestUtil
					.buildCommonRequestField(context);
			req.setClientSource(commonReqField.getClientSource());
			req.setPhoneID(commonReqField.getPhoneID());
			req.setPhoneType(commonReqField.getPhoneType());
			req.setPhoneVersion(commonReqField.getPhoneVersion());
			req.setStartCity(commonReqField.getStartCity());
			// 赋值自己的数据
			req.setUserId(uzaiId);
			req.setUzaiToken(uzaiToken);
			CancleOrderDTO data = new CancleOrderDTO();
			data.setPartnerOrderId(ycfOrder.getOrderId());
			data.setRemark("");
			req.setData(data);
			Gson gs = new Gson();
			String reqGsonString = NBSGsonInstrumentation.toJson(gs, req);
			try {
				ApiClient.getInstance(context).cancelWantGoOrder(cancelCallback,
						DesCipher.desEncrypt(reqGsonString.getBytes("UTF-8"), "ORDER_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				isCancelling = false;
				dismissProgressDialog();
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				if (mainHandler != null) {
					mainHandler.sendMessage(msg);
				}
			}
		}
	}
	
	private void goToPayStep() {
		if(orderSonList != null && orderSonList.size() > 0){
			payOrderSons(orderSonList);
			
		}else{
			Intent intent = new Intent(context, OrderForWebActivity.class);
			String url = "";
			if (isYoulun == 1) {
				url = "https://buy.tourapp.example/touch_three/" + order.getOrderId() + "/" + "1";
			} else if (travelClassId == 15 || travelClassId == 16 || travelClassId == 29) {
				if (!TextUtils.isEmpty(payUrl)) {
					url = payUrl;
				}
				url = url + order.getProductID() + "?bxMinPrice=0&type=yi&orderId=" + orderId + "&code=" + order.getOrderCode();
			} else if (travelClassId == 41) {
				if (order != null) {
					payPeopleCount = "" + order.getPerson();
					payProductName = order.getProductName();
					payPrepayAmount = "" + order.getPrepayMent();
					ScreenUtil.getInstance().trackEvent("order-4", "payType", "payType");
					paraMap.put("productName", order.getProductName());
					com.ptmind.sdk.PtAgent.trackEvent(context, "要出发订单详情页/支付", paraMap);
					startPayDialog(payTypeCode);
					return;
				}
			} else {
				url = "https://buy.tourapp.example/touch_three/";
				if (!TextUtils.isEmpty(payUrl)) {
					url = payUrl;
				}
				url = url + order.getOrderId() + "/" + "1";
			}
			intent.putExtra("from", fromPage + "->订单第三步");
			intent.putExtra("CompleteInfoFlag", true);
			intent.putExtra("URL", url);
			startActivity(intent);
			clearSonOrderCache();
			finish();
		}
	}
	
	//子订单
	private void payOrderSons(List<OrderSonDTO> orderSonList){
		SharedPreferences osp = getSharedPreferences("OrderDetailReceive", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = osp.edit();
		ed.putString("productName", order.getProductName());
		ed.putInt("peopleNum", order.getChild() + order.getPerson());
		ed.putLong("orderID", order.getOrderId());
		ed.commit();
		ApplicationValue.getInstance().orderSonList = orderSonList;
		Intent intent = new Intent(context, SubOrderPayActivity.class);
		intent.putExtra("isYoulun", isYoulun);
		intent.putExtra("OrderID", order.getOrderId());
		intent.putExtra("PayType", order.getCanCCB_M());
		intent.putExtra("productID", order.getProductID());
		intent.putExtra("travelType", travelClassId);
		intent.putExtra("PageName", "订单详情_子订单页面");
		intent.putExtra("payPageFlag", supplierFlag);
		intent.putExtra("payUrl", payUrl);
		startActivity(intent);
	}
	
	private void requestPayConfig(int payType, int flag, boolean refund, long orderNum) {
		boolean altHost = true;
		if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileConnected(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.check_net));
		} else {
			if (mainHandler != null) {
				mainHandler.sendEmptyMessage(3);
			}
			PayConfigYinlianRequest paras = new PayConfigYinlianRequest();
			CommonRequestField commonReqField = CommonRequestUtil
					.buildCommonRequestField(mthis);
			paras.setClientSource(commonReqField.getClientSource());
			paras.setPhoneID(commonReqField.getPhoneID());
			paras.setPhoneType(commonReqField.getPhoneType());
			paras.setPhoneVersion(commonReqField.getPhoneVersion());
			paras.setStartCity(commonReqField.getStartCity());
			paras.setPayType(payTypeFlag);
			paras.setIsUtour(payType != 0);
			String timeStame = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date(System.currentTimeMillis()));
			String outOrderCode = "";
			if(refund) { outOrderCode = "02" + orderNum; } else { outOrderCode = "01" + orderNum; }
			paras.setOutOrderCode(outOrderCode);
			// token
			String tokenStr = timeStame + commonReqField.getClientSource()
					+ commonReqField.getPhoneID() + ""
					+ commonReqField.getPhoneType()
					+ commonReqField.getPhoneVersion()
					+ commonReqField.getStartCity() + payTypeFlag + (payType != 0) + outOrderCode;
			paras.setTimestamp(timeStame);
			Message msg = new Message();
			try {
				paras.setToken(DesCipher.desEncrypt(tokenStr.getBytes("UTF-8"), "PAY_KEY_PLACEHOLDER"));
				Gson gs = new Gson();
				String jsonString = NBSGsonInstrumentation.toJson(gs, paras);
				Plugin
						.getPayConfigIsNoSSLHttp(mthis,
								flag != 1 ? false : altHost)
						.getPayConfig(payConfigCallback,
								DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "PAY_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				dismissProgressDialog();
				msg.obj = e;
				msg.what = 2;
				if (mainHandler != null) {
					mainHandler.sendMessage(msg);
				}
			}
		}
	}
	
	IDataEvent<String> payConfigCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mothedCode, String resultJson) {
			handleResult(mothedCode, resultJson);
		}
		
		public void handleResult(int resultCode, String jsonResult) {
			try {
				dismissProgressDialog();
				if (!TextUtils.isEmpty(jsonResult)) {
					String jsonStr = DesCipher.desDecryptFixedKey(jsonResult); 
					LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonStr);
					switch (payTypeFlag) {
					case 1:
					case 3:
						yinlianConfig = JSON.parseObject(jsonStr,
								OrderPayConfigYinlianReceive.class);
						if (yinlianConfig != null && yinlianConfig.getRespCode().equals("0000")) {
							if (TextUtils.isEmpty(yinlianConfig.getData())) {
								yinlianConfig = null;
								ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
								break;
							}
						} else {
							if (yinlianConfig != null) {
								String message = yinlianConfig.getMessage() + "";
								ToastUtil.showToast(context, message);
							} else {
								ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
							}
							yinlianConfig = null;
							break;
						}
						switch (payTypeFlag) {
							case 1: // WeiXinPay
								weixinConfig = JSON.parseObject(yinlianConfig.getData().replace("\\", ""), OrderWeiXinConfigInfoNewDTO.class);
								if(weixinConfig != null) {
									PayManager.getInstance().weixinPay(mthis, payProductName, payPrepayAmount, "" + orderId, "", 
											"" + orderCode, mainHandler, false, weixinConfig);
								} else {
									weixinConfig = null;
									ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
								}
								break;
							case 3: // UnionPay
								startUnionPay(OrderDetailNewActivity.this, yinlianConfig.getData(), "00"); 
								break;
							default:
								break;
						}
						break;
					case 2:
						zhifubaoConfig = JSON.parseObject(jsonStr, OrderPayConfigZhifubaoReceive.class);
						if (zhifubaoConfig != null && zhifubaoConfig.getRespCode().equals("0000")) {
							if (!TextUtils.isEmpty(zhifubaoConfig.getData())) {
								payTask = PayManager.getInstance().aliPay(mthis, zhifubaoConfig.getData().replace("\\", ""),
										payHandler);
							} else {
								zhifubaoConfig = null;
								ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
							}
						} else {
							if (zhifubaoConfig != null) {
								String message = zhifubaoConfig.getMessage() + "";
								ToastUtil.showToast(context, message);
							} else {
								ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
							}
							zhifubaoConfig = null;
						}
						break;
					default:
						break;
					}
				} else {
					switch (payTypeFlag) {
					case 1:
					case 3:
						yinlianConfig = null;
						ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
						break;
					case 2:
						zhifubaoConfig = null;
						ToastUtil.showToast(OrderDetailNewActivity.this, "获取支付信息失败，请重试！");
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				dismissProgressDialog();
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				if (mainHandler != null) {
					mainHandler.sendMessage(msg);
				}
				LogUtil.i(context, e.toString());
			}
		}
	};
	
	/**
	 * 跳转银联支付
	 * 
	 * @param inst 当前的activity
	 * @param tn 支付配置返回的数据
	 * @param env 环境参数
	 */
	public void startUnionPay(Activity inst, String tn, String env) {
		UPPayAssistEx.startPayByJAR(inst, PayActivity.class, null, null, tn, env);
	}
	
	// 关闭加载动画
	private void dismissProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void showLoadFail() {
		orderDetailLayout.setVisibility(View.GONE);
		failDataLayout.setVisibility(View.VISIBLE);
		nullDataLayout.setVisibility(View.GONE);
	}

	private void showNullData() {
		orderDetailLayout.setVisibility(View.GONE);
		failDataLayout.setVisibility(View.GONE);
		nullDataLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 取消跟团订单
	 */
	private void requestCancelOrderApi(){
		if(!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileConnected(this)){
			ToastUtil.showToast(context,
					getResources().getString(R.string.network_exception));
		}else{
			if (mainHandler != null) {
				mainHandler.sendEmptyMessage(3);
			}
			SharedPreferences loginSp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			CanceOrderDemand paras = new CanceOrderDemand();
			CommonRequestField commonReqField = CommonRequestUtil.buildCommonRequestField(context);
			paras.setStartCity(commonReqField.getStartCity());
			paras.setPhoneID(commonReqField.getPhoneID());
			paras.setPhoneVersion(commonReqField.getPhoneVersion());
			paras.setClientSource(commonReqField.getClientSource());
			paras.setUserID(loginSp.getString("uzaiId", "0"));
			paras.setUzaiToken(loginSp.getString("token", null));
			paras.setOrderID(orderId);
			paras.setCancelReason(cancelReason);
			Gson gs = new Gson();
			String jsonString = NBSGsonInstrumentation.toJson(gs, paras);
			Message msg = new Message();
			try {
				ApiClient.getInstance(context).cancelOrder(cancelRequestCallback,
						DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "ORDER_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				dismissProgressDialog();
				msg.obj = e;
				msg.what = 2;
				if (mainHandler != null) {
					mainHandler.sendMessage(msg);
				}
			}
		}
	}
	
	IDataEvent<String> cancelRequestCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mothedCode, String resultJson) {
			handleResult(mothedCode, resultJson);
		}
		
		public void handleResult(int resultCode, String jsonResult) {
			dismissProgressDialog();
			if (!TextUtils.isEmpty(jsonResult)) {
				try {
					CommonReceiveDTO commonReceive = JSON
							.parseObject(jsonResult, CommonReceiveDTO.class);
					if (commonReceive != null && commonReceive.getMC() == 1000
							&& commonReceive.getContent().length() > 0) {
						String jsonStr = DesCipher.desDecrypt(commonReceive
								.getContent());
						responseField = JSON.parseObject(
								jsonStr, CommonResponseField.class);
						if (responseField != null) {
							Message msg = new Message();
							msg.what = 26;
							if (mainHandler != null) {
								mainHandler.sendMessage(msg);
							}
						}
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.obj = e;
					msg.what = 2;
					if (mainHandler != null) {
						mainHandler.sendMessage(msg);
					}
				}
			} else {
				ToastUtil.showToast(context,
						getResources().getString(R.string.network_exception));
			}
		}
	};
	
	IDataEvent<String> productDetailCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mothedCode, String resultJson) {
			handleResult(mothedCode, resultJson);
		}
		
		public void handleResult(int resultCode, String jsonResult) {
			Intent intent = new Intent();
			dismissProgressDialog();
			if (!TextUtils.isEmpty(jsonResult)) {
				try {
					CommonReceiveDTO commonReceive = JSON
							.parseObject(jsonResult, CommonReceiveDTO.class);
					if (commonReceive.getMC() == 1000 && commonReceive.getContent().length() > 0) {
						String jsonStr = DesCipher.desDecrypt(commonReceive.getContent());
						LogUtil.i("kzm", "OrderDetailNewActivity--产品详情：" + jsonStr.toString());
						CommonReceiver receiver = JSON.parseObject(jsonStr, CommonReceiver.class);
						if (receiver.getErrorCode() == 200) {
							DetailTypeReceive typeReceive = JSON.parseObject(receiver.getJsonResult(),
									DetailTypeReceive.class);
							LogUtil.i("kzm", "OrderDetailNewActivity--type详情：" + typeReceive.toString());
							if (typeReceive.getJumpType().equals("10")) {
								intent = new Intent(OrderDetailNewActivity.this, ProductDetail548Activity.class);
								intent.putExtra("url",
										"https://m.tourapp.example/product/detail.html?productid=" + productID);
							} else if (typeReceive.getJumpType().equals("30")) {
								intent = new Intent(OrderDetailNewActivity.this, ProductDetail548Activity.class);
								intent.putExtra("url",
										"https://m.tourapp.example/singleproduct/detail.html?ProductID=" + productID);
							} else {
								intent.setClass(context, ProductDetailUi540.class);
								intent.putExtra("UzaiTravelClass", "跟团游");
								intent.putExtra("from", fromPage + "->跟团产品页");
								intent.putExtra("ProductID", order.getProductID());
								if (order.getUzaiProductSpikeId() > 0L) {
									intent.putExtra("ID", order.getUzaiProductSpikeId());
								}
							}
							startActivity(intent);
							canOpenProduct = true;
							return;
						}
					}
				} catch (Exception e) {
					// 解析失败时打开默认产品页
				}
			}
			intent.setClass(context, ProductDetailUi540.class);
			intent.putExtra("UzaiTravelClass", "跟团游");
			intent.putExtra("from", fromPage + "->跟团产品页");
			intent.putExtra("ProductID", order.getProductID());
			if (order.getUzaiProductSpikeId() > 0L) {
				intent.putExtra("ID", order.getUzaiProductSpikeId());
			}
			startActivity(intent);
			canOpenProduct = true;
		}
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case FLAG_ONE:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.cancel_order_reason));
			builder.setSingleChoiceItems(Const.CANCEL_ORDER_REASON, 0, new CancelReasonListener());
			builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					requestCancelOrderApi();
				}
			});
			builder.setNegativeButton(getString(R.string.cancel), null);
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	private class CancelReasonListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			cancelReason = Const.CANCEL_ORDER_REASON_SIGN[which];
		}
	}
	protected void startPayDialog(int payType){
		Intent dialogIntent = new Intent(this, PayDialogActivity.class);
		dialogIntent.putExtra("PayType", payType);
		startActivityForResult(dialogIntent, 2);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent;
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 0) {
				loadOrderDetail(orderId);
			} else if (106 == requestCode) {
				OrderListNewActivity.needReload = true;
				loadOrderDetail(orderId);
			} else if (requestCode == 2) {
				String payTypeStr = data.getStringExtra("PayTypeStr");
				if ("bt_upay".equals(payTypeStr)) {
					PayManager.getInstance().uPay(OrderDetailNewActivity.this, "" + orderId, payPrepayAmount, false);
				} else if ("bt_union_pay".equals(payTypeStr)) {
					if(yinlianConfig != null && yinlianConfig.getData() != null 
							&& yinlianConfig.getData().length() > 0) {
						startUnionPay(OrderDetailNewActivity.this, yinlianConfig.getData(), "00"); 
					} else {
						payTypeFlag = 3;
						requestPayConfig(payTypeCode, payFlagType, false, Long.valueOf(orderId));
					}
				} else if ("bt_alipay".equals(payTypeStr)) {
					if(zhifubaoConfig != null && !TextUtils.isEmpty(zhifubaoConfig.getData())) {
						payTask = PayManager.getInstance().aliPay(mthis, zhifubaoConfig.getData().replace("\\", ""), payHandler);
					} else {
						payTypeFlag = 2;
						requestPayConfig(payTypeCode, payFlagType, false, Long.valueOf(orderId));
					}
				} else if ("bt_credit_card_pay".equals(payTypeStr)) {
					PayManager.getInstance().creditCardPay(OrderDetailNewActivity.this, "" + orderId, false);
				} else if ("bt_ccb_pay".equals(payTypeStr)) {
					PayManager.getInstance().ccbPay(OrderDetailNewActivity.this, "" + orderId, false);
				} else if ("bt_cashpay".equals(payTypeStr)) {
					PayManager.getInstance().cashPay(this, "" + orderId, false);
				} else if ("bt_weixinpay".equals(payTypeStr)) {
					if(weixinConfig != null) {
						PayManager.getInstance().weixinPay(OrderDetailNewActivity.this, payProductName, payPrepayAmount, "" + orderId, "", 
								"" + orderCode, mainHandler, false, weixinConfig);
					} else {
						payTypeFlag = 1;
						requestPayConfig(payTypeCode, payFlagType, false, Long.valueOf(orderId));
					}
				} else if("bt_zhaohangpay".equals(payTypeStr)){
					PayManager.getInstance().bankPay(OrderDetailNewActivity.this, payTypeCode, false, orderId, 5);
				} else if("bt_zhonghangpay".equals(payTypeStr)){
					PayManager.getInstance().bankPay(OrderDetailNewActivity.this, payTypeCode, false, orderId, 6);
				}
			} else if (requestCode == 4 || requestCode == 1 || requestCode == 5) {
				mBaseApplicate.payFlag = true;
				OrderListNewActivity.needReload = true;
				startActivity(new Intent(context, OrderDetailNewActivity.class));
				clearSonOrderCache();
				finish();
			}else if(requestCode ==20){
				mBaseApplicate.payFlag = true;
				OrderListNewActivity.needReload = true;
				clearSonOrderCache();
				finish();
			} else if (requestCode == 10) {
				mBaseApplicate.payFlag = false;
				String message = "";
				if (data == null) {
					message = "支付失败！";
				} else {
					String payResult = data.getExtras().getString("pay_result");
					if(!TextUtils.isEmpty(payResult)
						&& payResult.equalsIgnoreCase("success")) {
						message = "支付成功！";
						mBaseApplicate.payFlag = true;
						OrderListNewActivity.needReload = true;
					} else if(!TextUtils.isEmpty(payResult)
						&& payResult.equalsIgnoreCase("fail")) {
						message = "支付失败！";
					} else if(!TextUtils.isEmpty(payResult)
						&& payResult.equalsIgnoreCase("cancel")) {
						message = "用户取消了支付";
					}
				}
				BaseHelper.showDialog(this, "提示", message,
						R.drawable.infoicon, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(context, OrderListNewActivity.class);
								intent.putExtra("orderListType", 0);
								intent.putExtra("from", gaPtahString + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
								intent.putExtra("TravelType", 100);
								startActivity(intent);
								clearSonOrderCache();
								finish();
							}
						});
			} else if (requestCode == 15) {
				cancelReason = data.getExtras().getString("cancle_cause");
				if (!TextUtils.isEmpty(cancelReason)) {
					requestCancelOrderApi();
				}
			}
			break;	
		case 20:
			mBaseApplicate.payFlag = false;
			intent = new Intent(context, OrderListNewActivity.class);
			intent.putExtra("orderListType", 0);
			intent.putExtra("TravelType", 100);
			startActivity(intent);
			clearSonOrderCache();
			finish();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sp = context.getSharedPreferences("order_comment", Context.MODE_PRIVATE);
		if (sp.getBoolean("order_comment_flag", false)) {
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
			if ((NetworkUtil.isNetworkAvailable(this) || NetworkUtil
					.isMobileConnected(this)) && !isWantGo) {
				if (mainHandler != null) {
					dismissProgressDialog();
					mainHandler.sendEmptyMessage(3);
				}
			}
			loadOrderDetail(orderId);
		} else if (mBaseApplicate.payFlag) {
			mBaseApplicate.payFlag = false;
			if ((NetworkUtil.isNetworkAvailable(this) || NetworkUtil
					.isMobileConnected(this)) && !isWantGo) {
				if (mainHandler != null) {
					dismissProgressDialog();
					mainHandler.sendEmptyMessage(3);
				}
			}
			loadOrderDetail(orderId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog = null;
		}

		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (customDialog != null) {
			customDialog = null;
		}
		if (mainHandler != null) {
			mainHandler.removeMessages(11);
			mainHandler.removeMessages(3);
			mainHandler.removeMessages(2);
			mainHandler.removeMessages(26);
			mainHandler.removeMessages(24);
			mainHandler.removeMessages(0);
			mainHandler.removeMessages(11);
			mainHandler = null;
		}
		cancelOrderReceive = null;
		detailReceive = null;
		alertDialog = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			clearSonOrderCache();
			startActivity(new Intent(this, OrderListNewActivity.class));
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	/**
	 * 清除子订单缓存
	 */
	private void clearSonOrderCache(){
		List<OrderSonDTO> orderSonList2 = ApplicationValue.getInstance().orderSonList;
		if(orderSonList2 != null){
			orderSonList2.clear();
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		SharedPreferences spu = getSharedPreferences("Pay", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = spu.edit();
		ed.putInt("TravelType", 0);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("orderID"))) {
			orderId = Long.parseLong(getIntent().getStringExtra("orderID"));
			OrderListNewActivity.needReload = true;
			ed.putLong("OrderID", orderId);
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("orderType"))) {
			orderType = Integer.parseInt(getIntent().getStringExtra("orderType"));
			initViews();
		}
		ed.apply();

		super.onNewIntent(intent);
	}
	/**
	 * 
	 * 周边游订单取消异步三秒延迟
	 *
	 */
	private class CancelDelayThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(3000L);
				Message msg = new Message();
				msg.what = 12;
				if (mainHandler != null) {
					mainHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				 e.printStackTrace();
			}
		}
	}
}
