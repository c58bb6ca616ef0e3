/*
 * Starts a payment session from PayParams. It copies the values into static fields, AppConfig and
 * this object, and validates the order. A worker thread then either submits the order and
 * afterwards loads the user's bound bank cards, or loads the cards directly. Worker results travel
 * as Message codes to a Handler that runs the UI steps: dismissing the progress dialog, showing an
 * error dialog, saving credentials and card data, and listing the bound cards. setParams must run
 * first, because the constructor's checks and every request read the static context it sets.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brilavia.net.card.CardListClient;
import com.brilavia.net.card.CardListRequest;
import com.brilavia.net.card.CardListResponse;
import com.brilavia.net.order.OrderClient;
import com.brilavia.net.order.OrderRequest;
import com.brilavia.net.order.OrderResponse;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.tools.RSATool;
import com.brilavia.bean.CardInfo;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayParams;

import java.net.MalformedURLException;
import java.net.URL;

public class OrderPayFlow {
	public static String merchantKey;
	public static String secret;
	/**
	 * These values match cases 0 and 1 in execute.
	 */
	public static Integer MODE_ORDER = 0;
	public static Integer MODE_CARDS = 1;
	private OrderInfo orderInfo;
	public static Class<?> payClass;
	private CardInfo cardInfo = new CardInfo();
	private String serverUrl;
	/**
	 * Port taken from the server URL, or -1 when the URL names none or cannot be parsed.
	 */
	public static int port;
	private ProgressDialog progressDialog;
	private MessageDialog messageDialog;
	private AlertDialog dialog;
	private static Activity context;
	private Thread workerThread;

	/**
	 * When order submission is chosen but no order was given, no request starts and no progress
	 * dialog appears.
	 */
	public OrderPayFlow(PayParams pay) {
		setParams(pay);
		if (InputFieldFactory.shouldSubmitOrder(context)) {
			if (orderInfo == null) {
				return;
			}
			this.execute(orderInfo, MODE_ORDER);
			showProgress("订单初始化中，请稍候...");
		} else {
			this.execute(null, MODE_CARDS);
			showProgress("订单初始化中，请稍候...");
		}
	}

	private void setParams(PayParams pay) {
		Activity context = pay.getActivity();
		Class<?> cls = pay.getPayClass();
		String merchantKey = pay.getMerchantKey();
		String secret = pay.getSecret();
		OrderInfo orderInfo = pay.getOrderInfo();
		String payKey = pay.getPayKey();
		String serverUrl = pay.getServerUrl();
		String partnerUserId = pay.getPartnerUserId();
		String cardBankId = pay.getCardBankId();
		String cardType = pay.getCardType();
		String cardId = pay.getCardId();
		String merchantId = pay.getMerchantId();
		// URL.getPort returns the explicit port, such as 8443, when one is written, and -1
		// otherwise; a malformed URL also leaves -1.
		int port = -1;
		try {
			URL url = new URL(serverUrl);
			port = url.getPort();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		OrderPayFlow.payClass = cls;
		AppConfig.userInfo.setPartnerUserId(partnerUserId);
		AppConfig.userInfo.setMerchantId(merchantId);
		AppConfig.payKey = payKey;
		OrderPayFlow.port = port;
		this.serverUrl = serverUrl;
		this.orderInfo = orderInfo;
		OrderPayFlow.context = context;
		OrderPayFlow.merchantKey = merchantKey;
		OrderPayFlow.secret = secret;
		cardInfo.setCardBankId(cardBankId);
		cardInfo.setCardType(cardType);
		cardInfo.setCardId(cardId);
		// Validation runs after payKey and the user info are stored, because it signs a query
		// built from them.
		String errormsg = validateOrder(orderInfo);
		if (!TextUtils.isEmpty(errormsg)) {
			// 显示消息框
			new AlertDialog.Builder(OrderPayFlow.context).setMessage(errormsg)
					.setNegativeButton("确定", null).show();
		} else {
			openBindPage(context);
		}
	}

	/**
	 * Fields are checked in order, and only the first empty one is reported. Missing signatures
	 * are filled in even when a field is empty, and a generated order signature is also stored in
	 * AppConfig.orderSign.
	 */
	private String validateOrder(OrderInfo orderInfo) {
		String err = null;
		if (orderInfo != null) {
			if (TextUtils.isEmpty(orderInfo.getMerchantName())) {
				err = "商户名为空!";
			} else if (TextUtils.isEmpty(orderInfo.getMerchantOrderTime())) {
				err = "订单日期为空!";
			} else if (TextUtils.isEmpty(orderInfo.getAmt())) {
				err = "总价为空!";
			} else if (TextUtils.isEmpty(orderInfo.getOrderId())) {
				err = "订单号为空!";
			} else if (TextUtils.isEmpty(orderInfo.getProductName())) {
				err = "商品名称为空!";
			} else if (TextUtils.isEmpty(orderInfo.getUnitPrice())) {
				err = "商品单价为空!";
			} else if (TextUtils.isEmpty(orderInfo.getTotal())) {
				err = "商品数量为空!";
			}
			if (TextUtils.isEmpty(orderInfo.getOrderSign())) {
				String sign = PayService.generateOrderSignSrc(orderInfo);
				sign = RSATool.sign(sign);
				AppConfig.orderSign = sign;
				orderInfo.setOrderSign(sign);
			}
			if (TextUtils.isEmpty(orderInfo.getQuerySign())) {
				String querysign = PayService.generateCardQuerySignSrc(AppConfig.payKey,
						AppConfig.userInfo.getMerchantId(),
						AppConfig.userInfo.getPartnerUserId());
				querysign = RSATool.sign(querysign);
				orderInfo.setQuerySign(querysign);
			}
		} else {
			err = "订单为空!";
		}
		return err;
	}

	/**
	 * Each call starts a new thread; the field keeps only the latest one.
	 */
	public void execute(final Object data, final int mode) {
		workerThread = new Thread() {
			public void run() {
				switch (mode) {
				case 0:// order
					submitOrder((OrderInfo) data);
					break;
				case 1:// card list
					loadBankCards();
					break;
				default:
					break;
				}
			}
		};
		workerThread.start();
	}

	private void submitOrder(OrderInfo orderInfo) {
		if (!InputFieldFactory.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(1110);
			return;
		}
		OrderClient orderService = new OrderClient();
		OrderRequest order = new OrderRequest();
		order.setType("1");
		order.setOrderId(orderInfo.getOrderId());
		order.setAmt(orderInfo.getAmt());
		order.setMerchantName(orderInfo.getMerchantName());
		order.setProductName(orderInfo.getProductName());
		order.setUnitPrice(orderInfo.getUnitPrice());
		order.setTotal(orderInfo.getTotal());
		order.setMerchantOrderTime(orderInfo.getMerchantOrderTime());
		order.setOrderSign(orderInfo.getOrderSign());
		order.setQuerySign(orderInfo.getQuerySign());
		InputFieldFactory.fillCommonFields(context, "M056", order);
		OrderResponse orderResponse = orderService.send(order, serverUrl);
		Message msg = new Message();
		// Only response code "00" counts as success. On success the certificate number and private
		// key are stored in AppConfig.userInfo, which saveCredentials later persists.
		if ("00".equals(orderResponse.getResponseCode())) {
			AppConfig.userInfo.setCertNo(orderResponse.getCertNo());
			AppConfig.userInfo.setUserPrivateKeyPrivateKey(orderResponse.getPrivateKey());
			msg.what = 1;
		} else {
			msg.obj = orderResponse.getResponseMessage();
			msg.what = 2;
		}
		handler.sendMessage(msg);
	}

	private void loadBankCards() {
		if (!InputFieldFactory.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(1110);
			return;
		}
		CardListClient client = new CardListClient();
		CardListRequest card = new CardListRequest();
		InputFieldFactory.fillCommonFields(context, "M007", card);
		CardListResponse cardsResponse = client.send(card, serverUrl);
		Message msg = new Message();
		if ("00".equals(cardsResponse.getResponseCode())) {
			msg.obj = cardsResponse;
			msg.what = 3;
		} else {
			msg.obj = cardsResponse.getResponseMessage();
			msg.what = 4;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Created on the thread that constructs this object, so that thread needs a looper, such as
	 * the UI thread. The workers post here so the dialogs are touched on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// submit order success;
				// Success chains into the card request, and the credentials stored by submitOrder
				// are saved meanwhile.
				execute(null, 1);
				saveCredentials();
				break;
			case 2:// submit order failed;
				dismissProgress();
				showMessage(msg.obj.toString());
				break;
			case 3:// load bank cards success;
				CardListResponse result = (CardListResponse) msg.obj;
				InputFieldFactory.saveBoundCards(result);
				// Re-posts code 10 so the same branch that dismisses the progress dialog shows the
				// list.
				handler.sendEmptyMessage(10);
				break;
			case 4:// load bank cards failed;
				dismissProgress();
				// The server's message in obj is not shown; the user sees fixed text instead.
				showMessage("连接超时，请稍后重新尝试");
				break;
			case 10:// show the bound cards
				dismissProgress();
				showBindCards();
				break;
			case 9:// bank info failed
				dismissProgress();
				showMessage("获取银行名称失败");
				break;
			case 8:// bank info success
				msg.getData();
				handler.sendEmptyMessage(10);
				break;
			case 1110:
				dismissProgress();
				showMessage("网络连接错误，请稍候重新尝试");
				break;
			}
		}

	};

	/**
	 * The key is the partner user id followed by the merchant id, so "u1" and "m9" give "u1m9"; a
	 * null part is appended as "null".
	 */
	private void saveCredentials() {
		String mn = new StringBuilder().append(AppConfig.userInfo.getPartnerUserId())
				.append(AppConfig.userInfo.getMerchantId()).toString();
		InputFieldFactory.saveUserInfo(context, AppConfig.userInfo, mn);
	}

	private void openBindPage(Context context) {
		InputFieldFactory.openBindPage((Activity) context);
	}

	/**
	 * One dialog is built lazily and reused, and an empty message leaves the previous text.
	 * Because buildDialog already shows the dialog, the isShowing check avoids a second show.
	 */
	private void showMessage(String msg) {
		if (dialog == null || messageDialog == null) {
			messageDialog = new MessageDialog(context);
			dialog = messageDialog.buildDialog();
		}
		if (!TextUtils.isEmpty(msg))
			messageDialog.setMessage(msg);
		if (!dialog.isShowing())
			dialog.show();
	}

	/**
	 * The dialog is created once, so the text passed on later calls is ignored.
	 */
	private void showProgress(String msg) {
		if (progressDialog == null)
			progressDialog = InputFieldFactory.createProgressDialog(context, msg);
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	private void dismissProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Each card adds a blank line, then the bank name, a type label and the masked short number.
	 * Type "1" is labelled as credit and any other type as debit. An empty or missing list gives
	 * the no-cards message.
	 */
	private void showBindCards() {
		String cardList = "";
		if ((AppConfig.bindCards != null) && (AppConfig.bindCards.size() > 0)) {

			StringBuilder sb = new StringBuilder();
			String bankName = "";
			for (CardInfo map : AppConfig.bindCards) {
				if (map != null) {
					sb.append("\n");
					if ((map.getCardType() == "1")
							|| (map.getCardType().equals("1"))) {
						bankName = AppConfig.creditBankNames.get(map.getCardBankId());
					}
					if ((map.getCardType() == "2")
							|| (map.getCardType().equals("2"))) {
						bankName = AppConfig.debitBankNames.get(map.getCardBankId());
					}
					sb.append("\n").append(bankName).append("  ")
							.append(map.getCardType().equals("1") ? "信用卡" : "借记卡")
							.append("  ").append(InputFieldFactory.maskCardNumber(map.getCardShortPan()))
							.append("\n");
				}
			}
			cardList = sb.toString();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("绑定的银行卡");
		if (TextUtils.isEmpty(cardList)) {
			builder.setMessage("没有绑定银行卡");
		} else {
			builder.setMessage(cardList);
		}
		builder.setCancelable(false);
		builder.setNegativeButton("确定", null);
		builder.show();
	}

}
