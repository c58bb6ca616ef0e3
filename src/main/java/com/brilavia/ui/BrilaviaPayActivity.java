/*
 * Collects an SMS verification code and submits a card payment, then polls the server until the
 * payment settles. On create it picks a layout for the screen size, reads the card, order and
 * holder details from the intent extras, and starts a 59-second resend countdown. Network work
 * goes through runTask with a numeric task code that matches an executeTask branch. Each request
 * posts a result code back to handleMessage or to the local handlers. After the server accepts a
 * payment, resendHandler and payHandler alternate a status query every 3 seconds until a final
 * status opens the result page or shows a dialog.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.BaseActivity;
import com.brilavia.api.payresult.PayResultResponse;
import com.brilavia.api.smscode.SmsCodeSender;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.common.log.AppLogger;
import com.brilavia.bean.CardInfo;
import com.brilavia.third.OrderInfo;

/**
 * 支付页面 <br>
 */

@NBSInstrumented
public class BrilaviaPayActivity extends BaseActivity implements OnClickListener {
	/** 标题文字 **/
	private TextView titleView;
	/** 提示语文字 **/
	private TextView tipView;
	/** 副标题文字 **/
	private TextView subtitleView;
	/** 操作按钮 **/
	private Button nextButton;
	/** 输入框上方提示语 **/
	private TextView hintView;
	/** 输入框 **/
	private EditText codeInput;
	/** 重发短信验证码按钮 **/
	private Button resendButton;
	/** 重发按钮背景图片 **/
	private StateListDrawable buttonBackground;
	/** 倒计时 **/
	private int countdownSeconds = 59;
	/** 银行卡信息 **/
	private CardInfo card;
	/** 定单信息 **/
	private OrderInfo order;
	/** 支付类型 **/
	private int payType = 0;
	/** token **/
	private String token;
	/** 真实姓名 **/
	private String realName;
	/** 身份证号 **/
	private String idNum;
	/** 有效期 **/
	private String validDate;
	/** CVV2 **/
	private String cvv2;
	/** 手机号 **/
	private String phoneNum;
	/** 当前交易流水号 **/
	private String transactionId;
	/** 支付结果代码 **/
	private String payResultCode;

	/** 轮询支付结果handler **/
	private Handler resendHandler = new Handler() {
		// Each message 7 is one polling tick. It queues resendTask to send message 7 again in 3
		// seconds and asks payHandler for an immediate query. Because the next tick is queued
		// before this query starts, ticks keep coming every 3 seconds until cleanup removes
		// resendTask.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 7:
					/** 3秒查一次状态 **/
					resendHandler.postDelayed(resendTask, 3000);
					payHandler.sendEmptyMessage(10);
					break;
				default:
					break;
			}
		}
	};

	/** 支付流程handler **/
	private Handler payHandler = new Handler() {
		// Receives the codes that queryPayResult posts. 5 and 6 are final statuses and 12 is a
		// server error; each of these runs cleanup first so no further tick is queued. 10 hands
		// task code 11 to runTask, which matches the executeTask branch calling queryPayResult. A
		// pending 11, or a what of 0 from an unlisted status, falls to default, so polling simply
		// continues.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 5:
					cleanup();
					// "1" is stored before openResultPage because that method copies payResultCode
					// into the result page's extras.
					payResultCode = "1";
					openResultPage();
					break;

				case 6:
					cleanup();
					InputFieldFactory.createDialog(BrilaviaPayActivity.this, "", "支付失败", null).show();
					// "2" marks a failed payment; this page stays open with the dialog instead of
					// opening the result page.
					payResultCode = "2";
					break;

				case 10:
					runTask(null, "", 11);
					break;

				case 12:
					cleanup();
					// msg.obj carries the server's response message here, so it must be non-null
					// for toString.
					InputFieldFactory.createDialog(BrilaviaPayActivity.this, "", msg.obj.toString(), null).show();
					break;

				default:
					break;
			}
		}
	};

	/**
	 * 定时触发支付结果查询 <br>
	 */
	private Runnable resendTask = new Runnable() {

		// Only triggers the next tick through resendHandler; it does no network work itself.
		@Override
		public void run() {
			resendHandler.sendEmptyMessage(7);
		}
	};

	/**
	 * 查询支付结果 <br>
	 */
	private Runnable payTask = new Runnable() {

		// Runs the same query and status-to-message mapping as queryPayResult and posts the result
		// to payHandler.
		@Override
		public void run() {
			PayResultResponse bean = PayResultQuery.query(BrilaviaPayActivity.this,
					order.getOrderId(), transactionId, AppConfig.serverUrl);
			String payResult = bean.getPayStatus();
			AppLogger.log(">>>>>PayActivity<<<<<", "result: " + payResult);
			Message msg = new Message();
			if ("00".equals(bean.getResponseCode())) {
				if ("1".equals(payResult)) {
					msg.obj = bean.getResponseMessage();
					msg.what = 5;
				} else if ("2".equals(payResult)) {
					msg.obj = bean.getResponseMessage();
					msg.what = 6;
				} else if ("0".equals(payResult) || "3".equals(payResult)) {
					msg.what = 11;
				}
			} else {
				msg.obj = bean.getResponseMessage();
				msg.what = 12;
			}
			payHandler.sendMessage(msg);
		}
	};

	/** 验证码倒计时线程 **/
	private Runnable countdownTask = new Runnable() {

		// Posts the current value and then decrements, so a run starting at 59 shows 59 down to 1.
		// On the run where countdownSeconds is 0, the value after decrement is -1, so message 1001
		// is sent instead and the countdown ends.
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1000;
			msg.arg1 = countdownSeconds--;
			if (countdownSeconds >= 0) {
				countdownHandler.sendMessage(msg);
			} else {
				countdownHandler.removeCallbacks(countdownTask);
				countdownHandler.sendEmptyMessage(1001);
			}
		}
	};

	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Each 1000 message re-posts countdownTask after one second. The countdown is
				// therefore a chain of single delayed posts, and removing countdownTask stops it.
				case 1000:
					resendButton.setText("%1$s秒后重新发送".replace("%1$s", msg.arg1 + ""));
					countdownHandler.postDelayed(countdownTask, 1000);
					break;

				case 1001:
					// 1001 restores the clickable resend button and resets countdownSeconds to 59,
					// so the next startCountdown begins a full run again.
					resendButton.setBackgroundDrawable(buttonBackground);
					resendButton.setClickable(true);
					resendButton.setTextColor(Color.WHITE);
					countdownSeconds = 59;
					countdownHandler.removeCallbacks(countdownTask);
					resendButton.setText("重新获取验证码");
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: bindViews reads phoneNum and card set by setupLayoutAndExtras, and
		// startCountdown needs the resendButton that bindViews finds.
		super.onCreate(savedInstanceState);
		setupLayoutAndExtras();
		bindViews();
		bindClickListeners();
		startCountdown();
	}

	/**
	 * 设置布局和处理传入的参数 <br>
	 */
	private void setupLayoutAndExtras() {
		// Registers this page on the shared activity stack; exitPage removes it again.
		ActivityStack.push(this);
		// The size checks run top to bottom and the first match wins. For example, 480x854 fails
		// the 480x800 test and gets fwvga, and 600x1024 fails both 960-high tests and gets
		// bankcard. Anything beyond 800x1280 falls through to card3.
		if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320) {
			setContentView(new com.brilavia.ui.qvga.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480) {
			setContentView(new com.brilavia.ui.hvga.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800) {
			setContentView(new com.brilavia.ui.wvga.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 854) {
			setContentView(new com.brilavia.ui.fwvga.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 540 && AppConfig.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.card.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 640 && AppConfig.screenHeight <= 960) {
			setContentView(new com.brilavia.ui.bankcard2.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 600 && AppConfig.screenHeight <= 1024) {
			setContentView(new com.brilavia.ui.bankcard.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 720 && AppConfig.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.card2.PayLayout().createView(this));
		} else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280) {
			setContentView(new com.brilavia.ui.card3.PayLayout().createView(this));
		} else {
			setContentView(new com.brilavia.ui.card3.PayLayout().createView(this));
		}

		// Without extras, every detail field stays null and bindViews leaves the hint text unset.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			token = data.getString("mToken");
			realName = data.getString("realName");
			idNum = data.getString("IDNum");
			// Expiry date and CVV2 are read only for credit cards, and the request builders send
			// them under the same AppConfig.isCreditCard check.
			if (AppConfig.isCreditCard) {
				validDate = data.getString("validDate");
				cvv2 = data.getString("CVV2");
			}
			phoneNum = data.getString("phoneNum");
			card = (CardInfo) data.getSerializable("cardInfo");
			order = (OrderInfo) data.getSerializable("orderInfo");
		}

		// Built once here and reused each time the resend button is re-enabled; startCountdown
		// sets the grey image directly while counting down.
		buttonBackground = ButtonStyles.createBackground(this,
				AssetImageLoader.getDrawable(this, AppConfig.resourcePrefix + "a00000bottom"),
				AssetImageLoader.getDrawable(this, AppConfig.resourcePrefix + "a00000bottom_press"), null,
				AssetImageLoader.getDrawable(this, AppConfig.resourcePrefix + "a00000bottom_grey"));
	}

	/**
	 * 寻找界面UI控件并绑定数据和赋初值 <br>
	 */
	private void bindViews() {
		// 寻找控件
		titleView = (TextView) findViewById(150000);
		tipView = (TextView) findViewById(150001);
		subtitleView = (TextView) findViewById(150002);
		// Only the title stays visible, and its click handler exits the page.
		tipView.setVisibility(View.GONE);
		subtitleView.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);

		hintView = (TextView) findViewById(160003);
		codeInput = (EditText) findViewById(160005);
		resendButton = (Button) findViewById(160006);
		// A phone number from the extras wins. Otherwise the card's own short phone is masked into
		// the same sentence.
		if (!TextUtils.isEmpty(phoneNum)) {
			hintView.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证"
					.replace("%1$s", InputFieldFactory.maskPhone(phoneNum)));
		} else if (card != null) {
			hintView.setText("已向手机%1$s发送短信验证码，请输入您收到的验证码以完成身份验证"
					.replace("%1$s", InputFieldFactory.maskPhone(card.getCardShortPhone())));
		}

		nextButton = (Button) findViewById(160007);
	}

	/** 控件绑定监听器 **/
	private void bindClickListeners() {
		titleView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every path through the switch reaches the matching onClickEventExit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case 150000:
				exitPage();
				break;

			case 160006:
				requestSmsCode();
				break;

			case 160007:
				verifySmsCode();
				break;

			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 请求短信验证码 <br>
	 */
	private void requestSmsCode() {
		showProgress("获取短信验证码，请稍候...");
		// Task code 1 leads to sendBindRequest, whose reply either restarts the countdown (message
		// 3) or re-enables the resend button (message 4).
		runTask(card, "获取短信验证码，请稍候...", 1);
	}

	/**
	 * 校验验证码长度并提交支付
	 */
	private void verifySmsCode() {
		// The length is counted after trimming, and only exactly 6 proceeds; a 5-character entry
		// shows the dialog and sends nothing.
		if (codeInput.getText().toString().trim().length() != 6) {
			InputFieldFactory.createDialog(this, "", "请输入您收到的6位数字验证码", null).show();
		} else {
			showProgress("处理中，请稍候...");
			// Without a saved short card number, the full-details payment runs (code 2,
			// sendPayRequest). With one, the short-card payment using the token runs (code 8,
			// sendQuickPayRequest).
			if (card == null || TextUtils.isEmpty(card.getCardShortPan())) {
				runTask(null, "处理中，请稍候...", 2);
			} else {
				runTask(null, "处理中，请稍候...", 8);
			}
			// Once a code is submitted, the countdown stops and message 1001 re-enables the resend
			// button at once.
			countdownHandler.removeCallbacks(countdownTask);
			countdownHandler.sendEmptyMessage(1001);
		}
	}

	private void startCountdown() {
		// The grey image and non-clickable state block resends until message 1001 restores
		// buttonBackground.
		resendButton.setBackgroundDrawable(AssetImageLoader.getDrawable(this, AppConfig.resourcePrefix + "a00000bottom_grey"));
		resendButton.setClickable(false);
		resendButton.setTextColor(0xffa6a6a6);
		// post runs the first tick immediately, so 59 appears without a one-second wait.
		countdownHandler.post(countdownTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown and any pending polling ticks and results are removed here.
		countdownHandler.removeCallbacks(countdownTask);
		resendHandler.removeCallbacksAndMessages(null);
		payHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void executeTask(Object src, int what) {
		// Codes 2 and 8 ignore src, which verifySmsCode passes as null, and read the card and
		// order fields instead.
		switch (what) {
			case 1:
				sendBindRequest((CardInfo) src);
				break;

			case 2:
				sendPayRequest(card, order);
				break;

			case 7:
				sendSmsRequest((CardInfo) src);
				break;

			case 8:
				sendQuickPayRequest(card, order);
				break;

			case 11:
				queryPayResult();
				break;
			default:
				break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Handles the codes that the request methods post with sendMessage. These are separate
		// from the payHandler codes, even where a number such as 12 repeats.
		switch (msg.what) {
			case 3:
				// 3 means the SMS code was sent and a token saved, so the resend countdown starts
				// over.
				dismissProgress();
				startCountdown();
				break;

			case 4:
				dismissProgress();
				InputFieldFactory.createDialog(this, "", msg.obj.toString(), null).show();
				// On failure the resend button is enabled straight away, without waiting out a
				// countdown.
				resendButton.setText("重新获取验证码");
				resendButton.setBackgroundDrawable(buttonBackground);
				resendButton.setClickable(true);
				resendButton.setTextColor(Color.WHITE);
				break;

			case 8:
				// 8 follows a successful card binding: the progress dialog stays up while task 1
				// requests the SMS code for the card in msg.obj.
				updateProgress("获取短信验证码，请稍候...");
				runTask(msg.obj, "获取短信验证码，请稍候...", 1);
				break;

			case 9:
				dismissProgress();
				InputFieldFactory.createDialog(this, "", msg.obj.toString(), null).show();
				break;

			case 22:
				// 22 means the server accepted the payment; this starts the polling ticks through
				// resendHandler.
				resendHandler.sendEmptyMessage(7);
				break;

			case 12:
				dismissProgress();
				InputFieldFactory.createDialog(this, "", msg.obj.toString(), null).show();
				break;

			case MSG_NETWORK_ERROR:
				InputFieldFactory.createDialog(this, "", "网络连接错误，请稍候重新尝试", null).show();
				dismissProgress();
				break;

			default:
				break;
		}
	}

	private void cleanup() {
		// Stops polling by removing the queued tick, so no further query is started from
		// resendHandler.
		dismissProgress();
		resendHandler.removeCallbacks(resendTask);
		payHandler.removeCallbacks(payTask);
	}

	/**
	 * 提交银行卡及持卡人信息，成功后请求短信验证码 <br>
	 */
	private void sendSmsRequest(CardInfo bankCard) {
		com.brilavia.api.bindcard.BindCardSender bean = new com.brilavia.api.bindcard.BindCardSender();
		com.brilavia.api.bindcard.BindCardRequest request = new com.brilavia.api.bindcard.BindCardRequest();
		InputFieldFactory.fillCommonFields(this, "M006", request);
		request.setCardNum(bankCard.getCardFullNum());
		request.setBankId(bankCard.getCardBankId());
		request.setPhone(phoneNum);
		request.setPayType(payType);
		request.setIdNum(idNum);
		request.setRealName(realName);
		if (AppConfig.isCreditCard) {
			request.setValidDate(validDate);
			request.setCvv2(cvv2);
		}
		request.setNeedSms(1);
		com.brilavia.api.bindcard.BindCardResponse response = bean.send(request, AppConfig.serverUrl);
		Message msg = new Message();
		// On "00" the card is passed on in message 8, which chains to sendBindRequest. Any other
		// code shows the server message through message 9.
		if ("00".equals(response.getResponseCode())) {
			msg.what = 8;
			msg.obj = bankCard;
			sendMessage(msg);
		} else {
			msg.obj = response.getResponseMessage();
			msg.what = 9;
			sendMessage(msg);
		}
	}

	/**
	 * 发送快钱支付请求
	 */
	private void sendQuickPayRequest(CardInfo bankCard, OrderInfo order) {
		com.brilavia.api.quickpay.QuickPayRequest request = new com.brilavia.api.quickpay.QuickPayRequest();
		com.brilavia.api.quickpay.QuickPaySender bean = new com.brilavia.api.quickpay.QuickPaySender();
		InputFieldFactory.fillCommonFields(this, "M010", request);
		// The short-card path sends the short PAN, token and entered code. It does not send the
		// full number, phone or identity.
		request.setShortCardNum(bankCard.getCardShortPan());
		request.setToken(token);
		if (AppConfig.isCreditCard) {
			request.setCvv2(cvv2);
		}
		request.setVerifyCode(codeInput.getText().toString());
		request.setProductName(order.getProductName());
		request.setTotal(order.getTotal());
		request.setAmount(order.getAmt());
		request.setOrderId(order.getOrderId());
		// A fresh transaction id is made for each attempt and kept in the field, because
		// queryPayResult must query with the same id.
		this.transactionId = InputFieldFactory.newTransactionId();
		request.setTransactionId(this.transactionId);
		com.brilavia.api.quickpay.QuickPayResponse response = bean.send(request, AppConfig.serverUrl);
		Message msg = new Message();
		// "00" only means the request was accepted; the outcome comes from the polling started by
		// message 22.
		if (response.getResponseCode().equals("00")) {
			msg.what = 22;
			sendMessage(msg);
		} else {
			msg.obj = response.getResponseMessage();
			msg.what = 12;
			sendMessage(msg);
		}
	}

	/**
	 * 查询快钱支付结果
	 */
	private void queryPayResult() {
		PayResultResponse bean = PayResultQuery.query(BrilaviaPayActivity.this,
				order.getOrderId(), transactionId, AppConfig.serverUrl);
		String payResult = bean.getPayStatus();
		Log.i(">>>>>PayActivity<<<<<", "result: " + payResult);
		Message msg = new Message();
		// Only a "00" response code counts as a valid reply. Within it, status "1" maps to 5
		// (paid), "2" to 6 (failed), and "0" or "3" to 11. Any other status leaves what at 0.
		if ("00".equals(bean.getResponseCode())) {
			if ("1".equals(payResult)) {
				msg.obj = bean.getResponseMessage();
				msg.what = 5;
			} else if ("2".equals(payResult)) {
				msg.obj = bean.getResponseMessage();
				msg.what = 6;
			} else if ("0".equals(payResult) || "3".equals(payResult)) {
				// Pending statuses post 11, which payHandler ignores, so the next tick simply
				// queries again.
				msg.what = 11;
			}
		} else {
			msg.obj = bean.getResponseMessage();
			msg.what = 12;
		}
		payHandler.sendMessage(msg);
	}

	/**
	 * 请求短信验证码并保存返回的token <br>
	 */
	private void sendBindRequest(CardInfo bankCard) {
		SmsCodeSender bean = new SmsCodeSender();
		com.brilavia.api.smscode.SmsCodeRequest request = new com.brilavia.api.smscode.SmsCodeRequest();
		InputFieldFactory.fillCommonFields(this, "M063", request);
		// No short PAN means a new card: the full number is sent with newCard 1. Otherwise the
		// short PAN is sent with newCard 0.
		if (TextUtils.isEmpty(bankCard.getCardShortPan())) {
			request.setCardNum(bankCard.getCardFullNum());
		} else {
			request.setShortCardNum(bankCard.getCardShortPan());
		}
		// The phone is sent only when the extras supplied one.
		if (!TextUtils.isEmpty(phoneNum)) {
			request.setPhone(phoneNum);
		}
		request.setAmount(order.getAmt());
		request.setOrderId(order.getOrderId());
		request.setNewCard(TextUtils.isEmpty(bankCard.getCardShortPan()) ? 1 : 0);
		com.brilavia.api.smscode.SmsCodeResponse resp = null;
		// A thrown send is reported as MSG_NETWORK_ERROR, and the method returns before resp is
		// read.
		try {
			resp = bean.send(request, AppConfig.serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
			sendEmptyMessage(MSG_NETWORK_ERROR);
			return;
		}
		if (resp.getResponseCode().equals("00")) {
			// The token saved here is the one sendPayRequest and sendQuickPayRequest send, so each
			// successful resend replaces it.
			token = resp.getToken();
			sendEmptyMessage(3);
		} else {
			Message msg = new Message();
			msg.obj = resp.getResponseMessage();
			msg.what = 4;
			sendMessage(msg);
		}
	}

	/**
	 * 发送统一支付请求 <br>
	 */
	private void sendPayRequest(CardInfo bankCard, OrderInfo order) {
		com.brilavia.api.pay.PayRequest request = new com.brilavia.api.pay.PayRequest();
		com.brilavia.api.pay.PaySender bean = new com.brilavia.api.pay.PaySender();
		InputFieldFactory.fillCommonFields(this, "M009", request);
		// The full-details path sends the complete card number, phone, identity and pay type along
		// with the token and the entered code.
		request.setCardNum(bankCard.getCardFullNum());
		request.setPhone(phoneNum);
		request.setToken(token);
		if (AppConfig.isCreditCard) {
			request.setValidDate(validDate);
			request.setCvv2(cvv2);
		}
		request.setPayType(payType);
		request.setIdNum(idNum);
		request.setRealName(realName);
		request.setOrderId(order.getOrderId());
		request.setAmount(order.getAmt());
		request.setVerifyCode(codeInput.getText().toString());
		request.setProductName(order.getProductName());
		request.setTotal(order.getTotal());
		// As in sendQuickPayRequest, the new transaction id is stored for the later status
		// queries.
		this.transactionId = InputFieldFactory.newTransactionId();
		request.setTransactionId(this.transactionId);
		com.brilavia.api.pay.PayResponse response = bean.send(request, AppConfig.serverUrl);
		Message msg = new Message();
		if (response.getResponseCode().equals("00")) {
			msg.what = 22;
			sendMessage(msg);
		} else {
			msg.obj = response.getResponseMessage();
			msg.what = 12;
			sendMessage(msg);
		}
	}

	/** 退出界面 **/
	private void exitPage() {
		releaseResources();
		// This page leaves the activity stack here, since its onDestroy does not remove it.
		ActivityStack.remove(this);
		System.gc();
		finish();
	}

	private void openResultPage() {
		// The extras keys here must match the ones BrilaviaPayResultActivity reads in setupLayout.
		// This page is not finished here.
		Intent intent = new Intent(this, BrilaviaPayResultActivity.class);
		Bundle data = new Bundle();
		data.putString("payResultCode", payResultCode);
		data.putSerializable("cardInfo", card);
		data.putSerializable("orderInfo", order);
		intent.putExtras(data);
		startActivity(intent);
	}

}
