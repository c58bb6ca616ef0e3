package com.brilavia.ui;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import com.brilavia.third.InitInfo;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.RSATool;

import java.math.BigDecimal;

/**
 * 旧版支付入口：把元为单位的订单参数换成订单，签名后交给 PayService
 */
public class MyMainActivity {

	/** 商品购买 */
	public static final int PRODUCT = 1;

	public MyMainActivity(Activity activity, Class<?> returnClass, View payButton, InitInfo initInfo,
			String merchantId, String serverUrl, int port, int mode) {
		OrderInfo order = new OrderInfo();
		order.setMerchantName(initInfo.getMerchantName());
		order.setProductName(initInfo.getProductName());
		order.setUnitPrice(initInfo.getUnitPrice());
		order.setTotal(initInfo.getTotal());
		order.setAmt(new BigDecimal(initInfo.getAmount()).movePointRight(2).toBigInteger().toString());
		order.setMerchantOrderTime(initInfo.getOrderTime());
		order.setOrderId(initInfo.getOrderId());
		order.setOrderSign(RSATool.sign(PayService.generateOrderSignSrc(order)));

		String userId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		order.setQuerySign(RSATool.sign(PayService.generateCardQuerySignSrc("", merchantId, userId)));
		FusionField.orderInfo = order;

		PayService.pay(new PayRequest(activity, returnClass, payButton, activity.getPackageName(),
				returnClass.getName(), "", merchantId, userId, null, null, null, withPort(serverUrl, port), order));
	}

	/** 地址未写端口时补上给定端口 */
	private static String withPort(String url, int port) {
		int hostStart = url.indexOf("://") + 3;
		int pathStart = url.indexOf('/', hostStart);
		String host = pathStart < 0 ? url.substring(hostStart) : url.substring(hostStart, pathStart);
		if (port <= 0 || host.contains(":")) {
			return url;
		}
		return url.substring(0, hostStart) + host + ":" + port + (pathStart < 0 ? "" : url.substring(pathStart));
	}
}
