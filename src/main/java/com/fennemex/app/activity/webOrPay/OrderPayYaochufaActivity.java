package com.fennemex.app.activity.webOrPay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.activity.OrderPayJieguoYaochufaActivity;
import com.fennemex.app.adapter.OrderPayTypeYaochufaAdapter;
import com.fennemex.app.domain.PayTypeItemDTO;
import com.fennemex.app.domain.receive.OrderInfoYCFEntity;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ToastUtil;
import com.mobile.core.http.event.IDataEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 要出发订单支付: 选择支付方式(微信/支付宝/银联), 取支付配置后调起对应支付, 支付结束进入支付结果页
 */
public class OrderPayYaochufaActivity extends BaseForGAActivity implements View.OnClickListener {

	/** 支付方式, 同支付配置接口的 PayType */
	private static final int PAY_WEIXIN = 1;
	private static final int PAY_ALIPAY = 2;
	private static final int PAY_UNION = 3;
	/** 银联插件的请求码 */
	private static final int REQUEST_UNION_PAY = 10;
	private static final int REQUEST_PAY_RESULT = 6;

	private OrderInfoYCFEntity payOrder;
	private final List<PayTypeItemDTO> payTypes = new ArrayList<PayTypeItemDTO>();
	private Dialog progressDialog;
	private int payType;

	private final Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 支付宝客户端返回(what=1): 以服务端查询的支付结果为准
			if (msg.what == 1) {
				LogUtil.i(OrderPayYaochufaActivity.this, "alipay: " + msg.obj);
				showPayResult();
			}
		}
	};

	private final IDataEvent<String> payConfigCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int result, String returnData) {
			dismissProgress();
			OrderPayConfigYinlianReceive config = null;
			try {
				if (!TextUtils.isEmpty(returnData)) {
					config = JSON.parseObject(DesCipher.desDecryptFixedKey(returnData), OrderPayConfigYinlianReceive.class);
				}
			} catch (Exception e) {
				LogUtil.i(OrderPayYaochufaActivity.this, "pay config: " + e);
			}
			if (config != null && "0000".equals(config.getRespCode()) && !TextUtils.isEmpty(config.getData())) {
				startPay(config.getData().replace("\\", ""));
			} else if (config != null && !TextUtils.isEmpty(config.getMessage())) {
				ToastUtil.showToast(OrderPayYaochufaActivity.this, config.getMessage());
			} else {
				ToastUtil.showToast(OrderPayYaochufaActivity.this, "获取支付信息失败，请重试！");
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
		setContentView(R.layout.order_pay_yaochufa);
		payOrder = (OrderInfoYCFEntity) getIntent().getSerializableExtra("OrderPayDetail");

		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.title_order_pay_text));
		new TitleBarHelper(this).init(this);
		if (payOrder != null) {
			((TextView) findViewById(R.id.pay_product_name)).setText(payOrder.getProductName());
			((TextView) findViewById(R.id.pay_order_price)).setText("订单金额：¥" + payOrder.getPrice());
		}

		payTypes.add(payTypeItem(PAY_WEIXIN, "微信支付", "推荐已安装微信的用户使用"));
		payTypes.add(payTypeItem(PAY_ALIPAY, "支付宝支付", "推荐有支付宝账号的用户使用"));
		payTypes.add(payTypeItem(PAY_UNION, "银联支付", ""));
		payTypes.get(0).setSelectState(true);
		((ListView) findViewById(R.id.pay_type_listview)).setAdapter(new OrderPayTypeYaochufaAdapter(this, payTypes));
		findViewById(R.id.pay_submit_btn).setOnClickListener(this);
	}

	private PayTypeItemDTO payTypeItem(int type, String name, String info) {
		PayTypeItemDTO item = new PayTypeItemDTO();
		item.setPayType(type);
		item.setPayName(name);
		item.setPayInfo(info);
		item.setiD("");
		return item;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_submit_btn) {
			for (PayTypeItemDTO item : payTypes) {
				if (item.getSelectState()) {
					payType = item.getPayType();
				}
			}
			requestPayConfig();
		} else {
			super.onClick(v);
		}
	}

	/** 向支付网关取所选支付方式的支付配置 */
	private void requestPayConfig() {
		if (payOrder == null) {
			return;
		}
		if (!NetworkUtil.isWifiConnected(this) && !NetworkUtil.isMobileConnected(this)) {
			ToastUtil.showToast(this, getString(R.string.check_net));
			return;
		}
		progressDialog = ToastUtil.showProgressDialog(this);
		String request = PayManager.getInstance().buildPayRequest(this, payType, 0, false, payOrder.getOrderId());
		try {
			Plugin.getPayConfigIsNoSSLHttp(this, false).getPayConfig(payConfigCallback,
					DesCipher.desEncrypt(request.getBytes("UTF-8"), "YOUR_PAY_DES_KEY"));
		} catch (Exception e) {
			dismissProgress();
			ToastUtil.showToast(this, "获取支付信息失败，请重试！");
		}
	}

	private void startPay(String data) {
		String orderId = String.valueOf(payOrder.getOrderId());
		switch (payType) {
		case PAY_WEIXIN:
			PayManager.getInstance().weixinPay(this, payOrder.getProductName(), payOrder.getPrice(), orderId, "",
					payOrder.getOrderCode(), payHandler, false, JSON.parseObject(data, OrderWeiXinConfigInfoNewDTO.class));
			break;
		case PAY_ALIPAY:
			PayManager.getInstance().aliPay(this, data, payHandler);
			break;
		case PAY_UNION:
			UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, data, "00");
			break;
		default:
			break;
		}
	}

	/** 支付结果页: 向服务端查询该订单的支付结果 */
	private void showPayResult() {
		Intent intent = new Intent(this, OrderPayJieguoYaochufaActivity.class);
		intent.putExtra("OrderPayDetail", payOrder);
		intent.putExtra("from", gaPtahString);
		startActivityForResult(intent, REQUEST_PAY_RESULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_UNION_PAY) {
			showPayResult();
		} else if (requestCode == REQUEST_PAY_RESULT && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
