package com.fennemex.app.wxapi;

import android.content.Context;
import android.os.Handler;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 微信支付: 用支付配置中的预支付单调起微信客户端, 支付结果由微信回调页返回
 */
public class WeixinPay {

	private final Context context;
	private final OrderWeiXinConfigInfoDTO config;
	private final IWXAPI api;

	public WeixinPay(Context context, OrderWeiXinConfigInfoDTO config) {
		this.context = context;
		this.config = config;
		this.api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);
	}

	/** 设置订单信息并调起微信支付 */
	public void setProductValues(String productName, String prepayMent, String orderID,
			String subOrderID, String orderCode, Handler handler) {
		if (!api.isWXAppInstalled()) {
			ToastUtil.showToast(context, "您还没有安装微信客户端，请选择其他支付方式");
			return;
		}
		PayReq req = new PayReq();
		req.appId = config.getAppId();
		req.partnerId = config.getPartnerId();
		req.prepayId = config.getPrepayId();
		req.nonceStr = config.getNonceStr();
		req.timeStamp = config.getTimeStamp();
		req.packageValue = config.getPackageValue();
		req.sign = config.getSign();
		req.extData = orderCode;
		LogUtil.i(this, "weixin pay " + orderID + "/" + subOrderID + " " + productName + " " + prepayMent);
		if (!api.sendReq(req)) {
			ToastUtil.showToast(context, "调起微信支付失败，请选择其他支付方式");
		}
	}
}
