/*
 * Lists the sub-orders of one order and lets the user pay each unpaid one. initView copies the
 * cached sub-orders from ApplicationValue and counts those whose status flag is "0". It also wires
 * each row's pay action to paySelectDialog, which opens OrderForWebActivity with a payment URL
 * under request code 10. onActivityResult lowers the unpaid count on each paid return, marks the
 * row paid and finishes once none remain. It also dispatches a chosen payment method for request
 * code 2 and moves to OrderDetailActivity for codes 1, 4 and 5, while mHandlerForAlipay reports
 * the result of the AlixPay flow started from that dispatch.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.activity.webOrPay.OrderForWebActivity;
import com.fennemex.app.R;
import com.fennemex.app.adapter.SubOrderPayListAdapter;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.domain.OrderSonDTO;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PayPublicUtil;

import java.util.ArrayList;
import java.util.List;

/****
 * 子订单支付
 */
public class SubOrderPayActivity extends BaseForGAActivity implements
		View.OnClickListener {
	public final int FLAG = R.string.app_name;
	/**
	 * When true, the activity finishes itself as soon as it is paused.
	 */
	private boolean billPayFlag = false;
	
	private Context mContext;
	private String orderID;
	private int travelType;
	private long productID;
	private AlixPay alixPay;
	
	private List<OrderSonDTO> orderSonList = new ArrayList<OrderSonDTO>();
	private SubOrderPayListAdapter adapter;
	/**
	 * Number of sub-orders still unpaid; counted once in initView and lowered by one on each paid
	 * return with request code 10.
	 */
	private int size = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String from = getIntent().getStringExtra("PageName");
		super.onCreate(savedInstanceState, from, null);
		setContentView(R.layout.sub_order_main);
		initView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(billPayFlag){
			finish();
		}
	}

	private void initView() {
		mContext = this;
		// A missing extra yields "0", because the long default is turned into text.
		orderID = getIntent().getLongExtra("OrderID", 0) + "";
		travelType = getIntent().getIntExtra("travelType", 0);
		productID = getIntent().getLongExtra("productID", 0);
		
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(getString(R.string.payment_list_title));
		
		ListView sub_order_listview = (ListView) findViewById(R.id.sub_order_listview);
		
		// 从缓存中查询数据
		if (ApplicationValue.getInstance().orderSonList != null) {
			// A fresh copy of the cached list; the adapter and the paid-row updates work on this
			// copy.
			orderSonList.clear();
			orderSonList.addAll(ApplicationValue.getInstance().orderSonList);
		}
		if (orderSonList != null && orderSonList.size() > 0) {
			adapter = new SubOrderPayListAdapter(mContext, orderSonList);
			sub_order_listview.setAdapter(adapter);
			adapter.setOnSubOrderPayListener(new SubOrderPayListAdapter.OnSubOrderPayListener() {
				@Override
				public void onSubOrderPay(int position) {
					paySelectDialog(position);
				}
			});
		}
		// 统计未支付子订单的数量
		for(int i=0;i<orderSonList.size();i++){
			// Status flag "0" counts as unpaid; the flag is trimmed first, so " 0 " also counts.
			if(orderSonList.get(i).getOrderStatusFlg().trim().equals("0")){
				size++;
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}
	
	/**
	 * 支付宝支付返回信息
	 */
	private Handler mHandlerForAlipay = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				LogUtil.i(this, strRet);
				switch (msg.what) {
				case 1: {
					alixPay.closeProgress();
					try {
						// 获取交易状态码
						String tradeStatus = "resultStatus={";
						// The result text carries resultStatus={code};memo=..., so the code is cut
						// from just after the 14 characters of "resultStatus={" up to "};memo=".
						// For example, "resultStatus={9000};memo={}" gives "9000". If either
						// marker is missing, substring throws and the catch shows the raw result
						// text.
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);
						// 先验签通知
						ResultChecker resultChecker = new ResultChecker(strRet);
						// A checkSign result of 1 shows the signature-failure dialog; any other
						// result goes on to read the status code.
						if (resultChecker.checkSign(null) == 1) {
							BaseHelper.showDialog(SubOrderPayActivity.this, "提示",
									getResources().getString(R.string.check_sign_failed),
									android.R.drawable.ic_dialog_alert, null);
						} else {
							LogUtil.i(SubOrderPayActivity.this, "交易状态码：" + tradeStatus);
							// Only 9000 counts as success. Both branches set payFlag and open
							// OrderDetailActivity when the dialog button is clicked, and they
							// differ only in the message.
							if (tradeStatus.equals("9000")) {
								BaseHelper.showDialog(SubOrderPayActivity.this, "提示",
										"支付成功。", R.drawable.infoicon,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent intent = new Intent(SubOrderPayActivity.this, OrderDetailActivity.class);
												startActivity(intent);
												mBaseApplicate.payFlag = true;
												finish();
											}
										});
							} else {
								BaseHelper.showDialog(SubOrderPayActivity.this, "提示",
										"支付失败。", R.drawable.infoicon,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent intent = new Intent(SubOrderPayActivity.this, OrderDetailActivity.class);
												startActivity(intent);
												mBaseApplicate.payFlag = true;
												finish();
											}
										});
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// 其它支付时跳转
						BaseHelper.showDialog(SubOrderPayActivity.this, "提示",
								strRet, R.drawable.infoicon, null);
					}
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

	/**
	 * Builds the payment URL for the sub-order at position and expects the result under request
	 * code 10, where position comes back to mark the row paid.
	 */
	private void paySelectDialog(int position) {
		Intent intent = new Intent(mContext, OrderForWebActivity.class);
		String url;
		// These three travel types use the proc_three path with the product id; for orderID "123"
		// and a stored orderSonID of 4, the order part becomes S_123_4.
		if (travelType == 15 || travelType == 16 || travelType == 29) {
			url = "https://www.tours.example/trip/wap/proc_three/"+productID+"?orderId=";
			url += "S_" + orderID;
			SharedPreferences preferences = mContext.getSharedPreferences("OrderSonDTO", mContext.MODE_PRIVATE);
			url += "_" + preferences.getInt("orderSonID",0);
			url += "&code=" + preferences.getString("orderSonCode", "");
		}else{
			url = "https://buy.tours.example/touch_cookie?url=https://buy.tours.example/touch_three";
			url += "/S_" + orderID;
			SharedPreferences preferences = mContext.getSharedPreferences("OrderSonDTO", mContext.MODE_PRIVATE);
			url += "_" + preferences.getInt("orderSonID",0);
			SharedPreferences settings = mContext.getSharedPreferences("LoginStatus", mContext.MODE_PRIVATE);
			// The uzaiId stored as text in LoginStatus is parsed as a long, so a non-numeric value
			// throws here, and a missing one gives 0.
			url += "/" +  Long.parseLong(settings.getString("uzaiId", "0"));
			url += "&code=" + preferences.getString("orderSonCode", "");
		}
		intent.putExtra("from", "订单详情_支付界面");
		intent.putExtra("isSonOrder", true);
		intent.putExtra("URL", url);
		intent.putExtra("position", position);
		startActivityForResult(intent, 10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// Codes 1, 4 and 5 all lead the same way: payFlag is set and the order detail screen
			// replaces this one.
			if(requestCode == 4 || requestCode == 1 || requestCode == 5){
				mBaseApplicate.payFlag = true;
				startActivity(new Intent(SubOrderPayActivity.this, OrderDetailActivity.class));
				finish();
			}else if(requestCode == 2){
				// PayTypeStr picks the payment channel, and an unknown value does nothing. The
				// AlixPay and weixin calls both report back through mHandlerForAlipay, but only
				// the AlixPay call stores its returned object, whose progress the handler closes.
				String payTypeStr = data.getStringExtra("PayTypeStr");
				if("bt_upay".equals(payTypeStr)){
					PayPublicUtil.getInstance().payForUCurrency(SubOrderPayActivity.this,orderID, "", true);
				}else if("bt_alipay".equals(payTypeStr)){
					alixPay = PayPublicUtil.getInstance().payForAlipay(SubOrderPayActivity.this,null,null, orderID + "", null, null, mHandlerForAlipay, true,null);
				}else if("bt_credit_card_pay".equals(payTypeStr)){
					PayPublicUtil.getInstance().orderPayForWeb(SubOrderPayActivity.this,orderID, true);
				}else if("bt_billpay".equals(payTypeStr)){
					PayPublicUtil.getInstance().payForBill(SubOrderPayActivity.this,null,null,null,null,null,mBaseApplicate.bt_billpay, true);
				}else if("bt_ccb_pay".equals(payTypeStr)){
					PayPublicUtil.getInstance().orderCCBPayForWeb(SubOrderPayActivity.this,orderID, true);
				}else if("bt_cashpay".equals(payTypeStr)){
					PayPublicUtil.getInstance().orderCashPayForWeb(SubOrderPayActivity.this,orderID, true);
				}else if("bt_weixinpay".equals(payTypeStr)){
					PayPublicUtil.getInstance().payForWeiXinPay(SubOrderPayActivity.this,null,null, orderID + "", null, null, mHandlerForAlipay, true,null);
				}
			}else if(requestCode == 10){
				// Each paid return lowers the unpaid count. At zero the order list is flagged for
				// refresh and this screen closes; otherwise the row at the returned position gets
				// flag "1" and the status "已支付", and the list is redrawn.
				if(mBaseApplicate.payFlag){
					size = size-1;
					if(size <= 0){
						ProductOrderListActivity.orderListRefresh = true;
						finish();
					}else{
						int site = data.getIntExtra("position", 0);
						if(orderSonList != null && orderSonList.size() >= site){
							orderSonList.get(site).setOrderStatusFlg("1");
							orderSonList.get(site).setOrderStatus("已支付");
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
