package com.fennemex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import com.google.gson.Gson;
import com.fennemex.app.activity.webOrPay.PayCmbBankWebActivity;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.pay.PayTask;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付入口(新版订单/网页支付): 支付宝客户端支付、银行网页支付, 其余支付方式同 PayPublicUtil
 */
public class PayManager {

	private static PayManager instance;

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	/** 支付宝支付, orderInfo 为支付接口下发的已签名订单串 */
	public PayTask aliPay(Activity activity, String orderInfo, Handler handler) {
		return new PayTask(activity, orderInfo, handler).start();
	}

	public void weixinPay(Activity activity, String productName, String prepayment, String orderId,
			String subOrderId, String orderCode, Handler handler, boolean isSubOrder,
			OrderWeiXinConfigInfoNewDTO config) {
		PayPublicUtil.getInstance().payForWeiXinPay(activity, productName, prepayment, orderId,
				subOrderId, orderCode, handler, isSubOrder, config);
	}

	/** U币(代金卡)支付 */
	public void uPay(Activity activity, String orderId, String prepayment, boolean isSubOrder) {
		PayPublicUtil.getInstance().payForUCurrency(activity, orderId, prepayment, isSubOrder);
	}

	public void creditCardPay(Activity activity, String orderId, boolean isSubOrder) {
		PayPublicUtil.getInstance().orderPayForWeb(activity, orderId, isSubOrder);
	}

	public void ccbPay(Activity activity, String orderId, boolean isSubOrder) {
		PayPublicUtil.getInstance().orderCCBPayForWeb(activity, orderId, isSubOrder);
	}

	public void cashPay(Activity activity, String orderId, boolean isSubOrder) {
		PayPublicUtil.getInstance().orderCashPayForWeb(activity, orderId, isSubOrder);
	}

	/**
	 * 银行网页支付: payType 5 招商银行, 6 中国银行; 支付请求由支付页以表单提交
	 */
	public void bankPay(Activity activity, int isUtour, boolean isTuanOrder, long orderId, int payType) {
		Intent intent = new Intent(activity, PayCmbBankWebActivity.class);
		intent.putExtra("payType", payType);
		intent.putExtra("payJsonRequsetString", buildPayRequest(activity, payType, isUtour, isTuanOrder, orderId));
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * 支付请求参数(JSON): 公共字段、支付方式、外部订单号(团购单 02 开头, 其余 01)与时间戳签名
	 */
	public String buildPayRequest(Context context, int payType, int isUtour, boolean isTuanOrder, long orderId) {
		CommonRequestField common = CommonRequestUtil.buildCommonRequestField(context);
		PayConfigYinlianRequest request = new PayConfigYinlianRequest();
		request.setClientSource(common.getClientSource());
		request.setPhoneID(common.getPhoneID());
		request.setPhoneType(common.getPhoneType());
		request.setPhoneVersion(common.getPhoneVersion());
		request.setStartCity(common.getStartCity());
		request.setPayType(payType);
		request.setIsUtour(isUtour != 0);
		String userId = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0");
		request.setUserId(userId);
		String orderCode = (isTuanOrder ? "02" : "01") + orderId;
		request.setOutOrderCode(orderCode);
		String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		request.setTimestamp(timeStr);
		String tokenCode = timeStr + common.getClientSource() + common.getPhoneID() + common.getPhoneType()
				+ common.getPhoneVersion() + common.getStartCity() + payType + (isUtour != 0) + userId + orderCode;
		try {
			request.setToken(DesCipher.desEncrypt(tokenCode.getBytes("UTF-8"), "YOUR_PAY_DES_KEY"));
		} catch (Exception e) {
			LogUtil.i(this, "token: " + e);
		}
		return new Gson().toJson(request);
	}

	/** 通讯录联系人: 返回 "姓名&号码" */
	public String getContactInfo(Cursor cursor, Context context) {
		return PayPublicUtil.getInstance().getContactPhone(cursor, context);
	}

	public void manageCursor(Cursor cursor, Activity activity) {
		activity.startManagingCursor(cursor);
	}
}
