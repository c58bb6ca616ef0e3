package com.fennemex.app.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.fennemex.app.domain.receive.OrderZhiFuBaoConfigInfoDTO;
import com.fennemex.app.pay.PayTask;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付(旧版): 按订单拼出支付宝订单串, 用配置中的私钥签名后调起支付宝客户端,
 * 结果以 what=1 发回调用方的 Handler
 */
public class AlixPay {

	private final Context context;
	private final OrderZhiFuBaoConfigInfoDTO config;
	private ProgressDialog progress;

	public AlixPay(Context context) {
		this(context, null);
	}

	public AlixPay(Context context, OrderZhiFuBaoConfigInfoDTO config) {
		this.context = context;
		this.config = config != null ? config : new OrderZhiFuBaoConfigInfoDTO();
	}

	public void payForAlipay(String subject, String body, String price, String orderID,
			String subOrderID, String orderCode, Handler handler) {
		String tradeNo = TextUtils.isEmpty(orderCode) ? orderID : orderCode;
		if (!TextUtils.isEmpty(subOrderID)) {
			tradeNo = tradeNo + "_" + subOrderID;
		}
		String orderInfo = "partner=\"" + nonNull(config.getPartner()) + "\""
				+ "&seller=\"" + nonNull(config.getSeller()) + "\""
				+ "&out_trade_no=\"" + nonNull(tradeNo) + "\""
				+ "&subject=\"" + nonNull(subject) + "\""
				+ "&body=\"" + nonNull(body) + "\""
				+ "&total_fee=\"" + nonNull(price) + "\""
				+ "&notify_url=\"" + nonNull(config.getNotifyUrl()) + "\"";
		String sign = sign(orderInfo, config.getRsaPrivate());
		if (sign != null) {
			orderInfo += "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		}
		LogUtil.i(this, "alipay order: " + orderInfo);
		Activity activity = context instanceof Activity ? (Activity) context : null;
		if (activity != null && !activity.isFinishing()) {
			progress = ToastUtil.showProgressDialog(activity);
		}
		new PayTask(activity, orderInfo, handler).start();
	}

	public void closeProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	/** RSA(SHA1) 签名, 私钥为空或无效时不签 */
	private static String sign(String content, String privateKey) {
		if (TextUtils.isEmpty(privateKey)) {
			return null;
		}
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			LogUtil.i("AlixPay", "sign failed: " + e);
			return null;
		}
	}
}
