package com.brilavia.ui;

import android.app.Activity;
import android.content.Intent;

import com.brilavia.common.AppConfig;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;

/**
 * 银行卡支付入口：记下商户、用户与网关地址，打开填写卡号的页面
 */
public class PayService {

	public static void pay(PayRequest request) {
		Activity activity = request.getActivity();
		AppConfig.init(activity);
		AppConfig.serverUrl = request.getServerUrl();
		AppConfig.userInfo.setMerchantId(request.getMerchantAcctId());
		AppConfig.userInfo.setPartnerUserId(request.getClientUserId());
		PayContext.entryActivity = request.getPayClass();
		PayContext.returnActivityName = request.getCallbackClassName();

		Intent intent = new Intent(activity, BrilaviaOrderFormActivity.class);
		intent.putExtra("orderInfo", request.getOrderInfo());
		activity.startActivity(intent);
	}

	/** 订单签名原文 */
	public static String generateOrderSignSrc(OrderInfo order) {
		return "merchantName=" + order.getMerchantName() + "&productName=" + order.getProductName()
				+ "&unitPrice=" + order.getUnitPrice() + "&total=" + order.getTotal() + "&amt=" + order.getAmt()
				+ "&merchantOrderTime=" + order.getMerchantOrderTime() + "&orderId=" + order.getOrderId();
	}

	/** 查询已绑定卡的签名原文 */
	public static String generateCardQuerySignSrc(String payKey, String merchantId, String partnerUserId) {
		return "payKey=" + payKey + "&merchantId=" + merchantId + "&partnerUserId=" + partnerUserId;
	}
}
