/*
 * Shows an order summary with a card-number form, picks a layout sized to the screen, and passes a
 * recognised card on to the card-payment screen. onCreate builds the layout and reads the order
 * and saved-card extras, then finds views by integer id, fills the order fields, prefills and
 * groups a saved card number, and wires the click and text listeners. Pressing next starts task
 * type 0, which executeTask maps to queryBankCard; its result returns as a Message to
 * handleMessage, which on success calls goToCardPay to match the bank against the static lists
 * built by initBankList. The formatEnabled flag is shared by the prefill and the text watcher.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.BaseActivity;
import com.brilavia.api.cardquery.CardQueryClient;
import com.brilavia.api.cardquery.CardQueryRequest;
import com.brilavia.api.cardquery.CardQueryResponse;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.util.crypto.TextCipher;
import com.brilavia.base.MemCardInfo;
import com.brilavia.bean.BankInfo;
import com.brilavia.bean.CardInfo;
import com.brilavia.third.OrderInfo;
import com.brilavia.ui.qvga.Layout240x320;
import com.brilavia.ui.fwvga.Layout480x854;
import com.brilavia.ui.bankcard2.Layout640x960;

import java.util.ArrayList;

@NBSInstrumented
public class BrilaviaOrderFormActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Scroll distance used by toggleDetails; being public and static, a change made anywhere
	 * affects every instance of this screen.
	 */
	public static int scrollOffset = 220;

	private ImageButton arrowButton;
	private RelativeLayout collapsedLayout;
	private RelativeLayout expandedLayout;
	private ScrollView scrollView;
	private TextView secondTab;
	private TextView firstTab;
	private TextView thirdTab;
	private TextView bankNameView;
	private RelativeLayout bankLayout;
	private EditText cardNumEdit;
	private Button nextButton;
	/**
	 * Created with the activity, but only attached to the card field and shown by showKeyboard.
	 */
	private NumberKeyboard keyboard = new NumberKeyboard();
	private ImageView bankLogo;
	private RelativeLayout overlayLayout;
	private BankInfo selectedBank;
	private MessageDialog messageDialog;
	private AlertDialog alertDialog;
	private TextView productNameView;
	private TextView orderTimeView;
	private TextView orderIdView;
	private TextView merchantNameView;
	private TextView amountView;
	private TextView detailProductView;
	private TextView detailAmountView;
	/**
	 * Read from the extras; when true, initViews hides the second tab and shows the first.
	 */
	private boolean fromSecondPayPage;
	/**
	 * Card number with spaces removed, encrypted with AppConfig.cipherKey; rewritten on every text
	 * change and decrypted again in queryBankCard.
	 */
	private String encryptedCardNum;
	private OrderInfo orderInfo;
	private MemCardInfo memCardInfo;
	/**
	 * When true, the text watcher regroups the digits and calls setText, which re-enters the
	 * watcher with the flag false; that nested call only sets it back to true, so formatting does
	 * not loop forever.
	 */
	private boolean formatEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout must run first: it sets the content view that initViews searches and reads
		// the extras that initViews uses.
		initLayout();
		initViews();
		bindListeners();
		initBankList();
	}

	private void initLayout() {
		// Registered on ActivityStack here and removed both in exitActivity and in onDestroy.
		ActivityStack.push(this);
		// Branches are tested in order and the first match wins, so a 600x960 screen fails 540x960
		// and takes the 640x960 layout, while 600x1024 fails both 960-high tests and reaches the
		// 600x1024 branch; anything beyond 800x1280 falls to the last branch, which uses the same
		// layout.
		if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320) {
			Layout240x320 layout240x320 = new Layout240x320();
			setContentView(layout240x320.createView(this));
		} else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480) {
			com.brilavia.ui.hvga.Layout320x480 layout480x854 = new com.brilavia.ui.hvga.Layout320x480();
			setContentView(layout480x854.createView(this));
		} else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800) {
			com.brilavia.ui.wvga.Layout480x800 layout480x854 = new com.brilavia.ui.wvga.Layout480x800();
			setContentView(layout480x854.createView(this));
		} else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 854) {
			Layout480x854 layout480x854 = new Layout480x854();
			setContentView(layout480x854.createView(this));
		} else if (AppConfig.screenWidth <= 540 && AppConfig.screenHeight <= 960) {
			com.brilavia.ui.card.Layout540x960 layout540x960 = new com.brilavia.ui.card.Layout540x960();
			setContentView(layout540x960.createView(this));
		} else if (AppConfig.screenWidth <= 640 && AppConfig.screenHeight <= 960) {
			Layout640x960 layout640x960 = new Layout640x960();
			setContentView(layout640x960.createView(this));
		} else if (AppConfig.screenWidth <= 600 && AppConfig.screenHeight <= 1024) {
			com.brilavia.ui.bankcard.Layout600x1024 layout600x1024 = new com.brilavia.ui.bankcard.Layout600x1024();
			setContentView(layout600x1024.createView(this));
		} else if (AppConfig.screenWidth <= 720 && AppConfig.screenHeight <= 1280) {
			com.brilavia.ui.card2.Layout720x1280 layout720x1280 = new com.brilavia.ui.card2.Layout720x1280();
			setContentView(layout720x1280.createView(this));
		} else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280) {
			com.brilavia.ui.card3.Layout800x1280 layout800x1280 = new com.brilavia.ui.card3.Layout800x1280();
			setContentView(layout800x1280.createView(this));
		} else {
			com.brilavia.ui.card3.Layout800x1280 layout800x1280 = new com.brilavia.ui.card3.Layout800x1280();
			setContentView(layout800x1280.createView(this));
		}
		// 接收数据
		Bundle bundle = getIntent().getExtras();
		// Without extras, orderInfo and memCardInfo stay null and fromSecondPayPage stays false,
		// so initViews skips the order fields and the card prefill.
		if (bundle != null) {
			orderInfo = (OrderInfo) bundle.getSerializable("orderInfo");
			memCardInfo = (MemCardInfo) bundle.getSerializable("memCardInfo");
			fromSecondPayPage = bundle.getBoolean("isFromSecondPayPage");
		}
	}

	private void initViews() {
		arrowButton = (ImageButton) findViewById(600006);
		collapsedLayout = (RelativeLayout) findViewById(600000);
		expandedLayout = (RelativeLayout) findViewById(600004);
		bankLayout = (RelativeLayout) findViewById(700006);
		scrollView = (ScrollView) findViewById(700002);

		cardNumEdit = (EditText) findViewById(700007);
		// TYPE_NULL keeps the system keyboard from opening; digits come from the NumberKeyboard
		// that a click on this field opens.
		cardNumEdit.setInputType(InputType.TYPE_NULL);

		firstTab = (TextView) findViewById(150000);
		secondTab = (TextView) findViewById(150001);
		thirdTab = (TextView) findViewById(150002);
		// Hidden at start, though bindListeners and onClick still handle it.
		thirdTab.setVisibility(View.GONE);

		if (fromSecondPayPage) {
			secondTab.setVisibility(View.GONE);
			firstTab.setVisibility(View.VISIBLE);
		}


		nextButton = (Button) findViewById(700010);

		overlayLayout = (RelativeLayout) findViewById(700012);

		bankNameView = (TextView) findViewById(700009);

		bankLogo = (ImageView) findViewById(700011);

		productNameView = (TextView) findViewById(600014);
		amountView = (TextView) findViewById(600013);
		merchantNameView = (TextView) findViewById(600015);
		orderTimeView = (TextView) findViewById(600016);
		orderIdView = (TextView) findViewById(600017);
		detailProductView = (TextView) findViewById(600001);
		detailAmountView = (TextView) findViewById(600002);

		if (orderInfo != null) {
			productNameView.setText(orderInfo.getProductName());
			amountView.setText(InputFieldFactory.formatAmount(orderInfo
					.getAmt()));
			merchantNameView.setText(orderInfo.getMerchantName());
			orderTimeView.setText(InputFieldFactory.formatTime(orderInfo
					.getMerchantOrderTime()));
			orderIdView.setText(orderInfo.getOrderId());
			detailProductView.setText(orderInfo.getProductName());
			detailAmountView.setText(InputFieldFactory.formatAmount(orderInfo
					.getAmt()));
		}

		// Prefills only when a saved card with a non-empty full number was passed in.
		if (memCardInfo != null
				&& !memCardInfo.getCardFullPan().equals("")
				) {

			String cardNo = memCardInfo.getCardFullPan();
			if (formatEnabled) {
				String input = cardNo.toString().replace(" ", "").trim();
				// Inserts a space before every fourth digit; count shifts the insert position past
				// the spaces already added, so "12345678901" becomes "1234 5678 901".
				StringBuffer sb = new StringBuffer(input);
				int count = 0;
				for (int i = 0; i < input.length(); i++) {
					if (i > 0 && (i % 4 == 0)) {
						sb.insert(i + count, " ");
						count++;
					}
				}
				input = sb.toString().trim();
				// Cleared before setText so that, once the watcher is bound, the reformatted text
				// is not grouped again.
				formatEnabled = false;
				cardNumEdit.setText(input);
			} else {
				formatEnabled = true;
			}
			// The stored encrypted number is always the spaceless form, whatever is shown.
			encryptedCardNum = TextCipher.encrypt(cardNo.toString().replace(" ", "").trim(), AppConfig.cipherKey);

			// Next is enabled only when the trimmed number has more than 13 characters, for
			// example 14 digits.
			if (!TextUtils.isEmpty(cardNo) && 13 < cardNo.toString().trim().length()) {
				nextButton.setEnabled(true);
			} else {
				nextButton.setEnabled(false);
			}
		}

	}

	private void bindListeners() {
		arrowButton.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		cardNumEdit.setOnClickListener(this);
		cardNumEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change, including those made by the custom keyboard and by the
				// setText call below; spaces are stripped and regrouped the same way as the
				// prefill.
				if (formatEnabled) {
					String input = s.toString().replace(" ", "").trim();
					StringBuffer sb = new StringBuffer(input);
					int count = 0;
					for (int i = 0; i < input.length(); i++) {
						if (i > 0 && (i % 4 == 0)) {
							sb.insert(i + count, " ");
							count++;
						}
					}
					input = sb.toString().trim();
					formatEnabled = false;
					cardNumEdit.setText(input);
				} else {
					formatEnabled = true;
				}

				// 加密
				encryptedCardNum = TextCipher.encrypt(s.toString().replace(" ", "").trim(), AppConfig.cipherKey);

				// Here the length test runs on s, which includes the grouping spaces.
				if (!TextUtils.isEmpty(s) && 13 < s.toString().trim().length()) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
	}

	private void initBankList() {
		// Both static lists are emptied first, so creating the screen again does not duplicate
		// entries.
		AppConfig.cardList.clear();
		AppConfig.bankList.clear();

		// Debit ids go to cardList with type "1" and credit ids to bankList with type "2";
		// goToCardPay picks the list by these same codes, and a null id array simply adds nothing.
		if (AppConfig.debitBankIds != null) {
			for (String id : AppConfig.debitBankIds) {
				BankInfo bankInfo = new BankInfo();
				bankInfo.setBankId(id);
				bankInfo.setBankName(AppConfig.debitBankNames
						.get(id));
				bankInfo.setBankType("1");

				AppConfig.cardList.add(bankInfo);
			}
		}
		if (AppConfig.creditBankIds != null) {
			for (String id : AppConfig.creditBankIds) {
				BankInfo bankInfo = new BankInfo();
				bankInfo.setBankId(id);
				bankInfo.setBankName(AppConfig.creditBankNames
						.get(id));
				bankInfo.setBankType("2");

				AppConfig.bankList.add(bankInfo);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The trace engine calls bracket all click handling, so every case must fall through to
		// the exit call rather than return.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case 600006:
			toggleDetails();
			break;
		// The first and second tabs act alike: a showing keyboard is hidden, otherwise the screen
		// closes.
		case 150001:
			if (keyboard.isVisible()) {
				keyboard.hide();
			} else {
				exitActivity();
			}
			break;
		case 150000:
			if (keyboard.isVisible()) {
				keyboard.hide();
			} else {
				exitActivity();
			}
			break;
		case 150002:
			keyboard.hide();
			startBindCards();
			break;
		// Opens the bank chooser with request code 0; its reply arrives in onActivityResult.
		case 700006:
			Intent intent = new Intent(this, BrilaviaChooseCardActivity.class);
			startActivityForResult(intent, 0);
			break;
		case 700007:
			showKeyboard();
			break;
		// Hides the keyboard and shows progress before starting task type 0, and handleMessage
		// dismisses that progress on each of its outcomes.
		case 700010:
			keyboard.hide();
			showProgress("");
			runTask(null, "", 0);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void executeTask(Object obj, int type) {
		// Only type 0 is handled; any other type does nothing.
		switch (type) {
		case 0:
			queryBankCard();
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes 0 and 1 are the ones queryBankCard sends for success and failure.
		switch (msg.what) {
		case 0:
			dismissProgress();

			String bankId = (String) msg.getData().get("bankId");
			String cardType = msg.getData().getString("cardType");
			// Passes the bank id and card type from the server reply on to goToCardPay.
			goToCardPay(cardType, bankId);
			break;
		case 1:
			dismissProgress();

			String responseMsg = msg.getData().getString("responseMsg");
			Log.d(">>>>>QmoneyOrderFormActivity<<<<<", "银行卡验证信息 " + responseMsg);
			AlertDialog alertDialog = InputFieldFactory.createDialog(
					this, "", responseMsg, null);
			alertDialog.show();
			break;
		case MSG_NETWORK_ERROR:
			dismissProgress();

			alertDialog = InputFieldFactory.createDialog(this, "", "", null);
			alertDialog.show();
			break;
		default:
			break;
		}
	}

	public void queryBankCard() {
		CardQueryClient client = new CardQueryClient();
		CardQueryRequest request = new CardQueryRequest();
		// The stored encrypted number is decrypted; when the result is empty, the field text with
		// spaces removed is sent instead.
		String cardFullId = TextCipher.decrypt(encryptedCardNum,
                AppConfig.cipherKey);
		request.setCardNum(("".equals(cardFullId) || cardFullId == null) ? cardNumEdit
				.getText().toString().replace(" ", "")
				: cardFullId);
		// Common request fields are filled before sending.
		InputFieldFactory.fillCommonFields(this, "", request);

		CardQueryResponse response = client.send(request,
				AppConfig.serverUrl);

		Message msg = new Message();
		Bundle data = new Bundle();
		// Only response code "00" counts as success; any other code sends the server message to
		// handleMessage as code 1.
		if ("00".equals(response.getResponseCode())) {
			data.putString("bankId", response.getBankId());
			data.putString("cardType", response.getCardType());
			msg.setData(data);
			msg.what = 0;
		} else {
			data.putString("responseMsg", response.getResponseMessage());
			msg.setData(data);
			msg.what = 1;
		}
		// Hands the result to handleMessage, where the dialogs and navigation happen.
		sendMessage(msg);
	}

	private void showKeyboard() {
		// The keyboard is set up only when not already showing; its listener shows the overlay
		// while it is open and hides it on close.
		if (!keyboard.isVisible()) {
			keyboard.init(this, cardNumEdit,
					new NumberKeyboard.KeyboardListener() {

						@Override
						public void onShow() {
							overlayLayout.setVisibility(View.VISIBLE);
						}

						@Override
						public void onHide() {
							overlayLayout.setVisibility(View.GONE);
						}
					}, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the custom keyboard and consumes the key; with no keyboard showing it
		// exits and then still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboard.isVisible()) {
				keyboard.hide();
				return true;
			} else {
				exitActivity();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private void exitActivity() {
		// Resources are released and the stack entry removed before finish.
		releaseResources();
		ActivityStack.remove(this);
		System.gc();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Removing again here covers the screen being finished without exitActivity.
		ActivityStack.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode; result 0 is treated as the bank chooser's
		// reply.
		switch (resultCode) {
		case 0: // 来自选择银行卡的页面
			BankInfo bankInfo = (BankInfo) data
					.getSerializableExtra("bankInfo");
			if (bankInfo != null) {
				String bankType = null;
				if (!TextUtils.isEmpty(bankInfo.getBankType())) {
					if ("1".equals(bankInfo.getBankType())) {
						bankType = "";
					} else {
						bankType = "";
					}
				}
				if (!TextUtils.isEmpty(bankInfo.getBankName())
						&& !TextUtils.isEmpty(bankType)) {
					bankLogo.setImageBitmap(AssetImageLoader.getBitmap(this,
                            AppConfig.resourcePrefix + "bank_"
                                    + bankInfo.getBankId().toLowerCase()));
					bankLogo.setVisibility(View.GONE);
					bankNameView.setText(bankInfo.getBankName() + bankType);
				}
				// Kept even when the label was not updated; goToCardPay compares against it.
				this.selectedBank = bankInfo;
			}
			break;
		default:
			break;
		}
	}

	private void goToCardPay(String cardType, String bankId) {
		ArrayList<BankInfo> banks;
		String bankType;
		// Card type "1" searches the debit list and "2" the credit list, setting
		// AppConfig.debitSelected to match; any other type shows the rejection message and stops.
		if ("1".equals(cardType)) {
			banks = AppConfig.cardList;
			AppConfig.debitSelected = true;
			bankType = "";
		} else if ("2".equals(cardType)) {
			banks = AppConfig.bankList;
			AppConfig.debitSelected = false;
			bankType = "";
		} else {
			showMessage("您填写的银行卡不在受理范围内");
			return;
		}

		// 根据bankId获取bankName
		for (int i = 0; i < banks.size(); i++) {
			BankInfo info = banks.get(i);
			if (bankId.equals(info.getBankId())) {
				// The bank label is refreshed only when no bank was chosen yet, or the chosen one
				// differs in name or type from the match.
				if (this.selectedBank != null) {
					if (TextUtils.isEmpty(this.selectedBank.getBankName()) ||
							!this.selectedBank.getBankName().equals(info
									.getBankName())
							|| TextUtils.isEmpty(this.selectedBank.getBankType())
							|| !this.selectedBank.getBankType().equals(cardType)) {
						bankLogo.setImageBitmap(AssetImageLoader.getBitmap(
								this, AppConfig.resourcePrefix
										+ "bank_"
										+ info.getBankId().toLowerCase()));
						bankLogo.setVisibility(View.GONE);
						bankNameView.setText(info.getBankName() + bankType);
					}
				} else {
					bankLogo.setImageBitmap(AssetImageLoader.getBitmap(
							this, AppConfig.resourcePrefix
									+ "bank_"
									+ info.getBankId().toLowerCase()));
					bankLogo.setVisibility(View.GONE);
					bankNameView.setText(info.getBankName() + bankType);
				}

				// The payment screen receives a CardInfo built from the matched bank and the
				// field's digits without spaces, plus the same orderInfo.
				Intent intent = new Intent(this,
						BrilaviaCreditCardPayActivity.class);
				Bundle bundle = new Bundle();
				CardInfo cardInfo = new CardInfo();
				cardInfo.setCardBankId(bankId);
				cardInfo.setCardBankName(info.getBankName());
				cardInfo.setCardType(cardType);
				cardInfo.setCardLastUsedTime(info.getLastUsedTime());
				cardInfo.setCardFullNum(cardNumEdit.getText().toString()
						.replace(" ", "").trim());
				bundle.putSerializable("cardInfo", cardInfo);
				bundle.putSerializable("orderInfo", orderInfo);
				intent.putExtras(bundle);
				startActivity(intent);
				return;
			}
		}
		showMessage("您填写的银行卡不在受理范围内");
	}

	/**
	 * The dialog is built once and reused; a new message replaces the text, and show is called
	 * only when it is not already showing.
	 */
	private void showMessage(String message) {
		if (this.alertDialog == null || this.messageDialog == null) {
			messageDialog = new MessageDialog(this);
			alertDialog = messageDialog.buildDialog();
		}
		messageDialog.setMessage(message);

		if (!this.alertDialog.isShowing()) {
			this.alertDialog.show();
		}
	}

	private void startBindCards() {
		Intent intent = new Intent(this, BrilaviaBindCardsActivity.class);
		startActivity(intent);
	}

	//展开收起当前页面
	private void toggleDetails() {
		RelativeLayout.LayoutParams arrowParams;
		// A visible expanded panel means collapse: the arrow is re-anchored to the bottom of the
		// collapsed panel and turned from 180 back to 0 degrees over 500 ms, with fillAfter
		// holding the final angle.
		if (expandedLayout.getVisibility() == View.VISIBLE) {
			arrowParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM, 600000);
			arrowParams.rightMargin = 10;
			arrowButton.setLayoutParams(arrowParams);

			scrollView.smoothScrollTo(scrollOffset, 0);
			expandedLayout.setVisibility(View.GONE);
			collapsedLayout.setVisibility(View.VISIBLE);
			RotateAnimation rotateAnim = new RotateAnimation(180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnim.setDuration(500);
			rotateAnim.setFillAfter(true);
			arrowButton.startAnimation(rotateAnim);
		} else {
			// Expanding anchors the arrow to the expanded panel and turns it from 0 to 180
			// degrees.
			arrowParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM, 600004);
			arrowParams.rightMargin = 10;
			arrowButton.setLayoutParams(arrowParams);

			expandedLayout.setVisibility(View.VISIBLE);
			collapsedLayout.setVisibility(View.GONE);

			scrollView.smoothScrollTo(0, BrilaviaOrderFormActivity.scrollOffset);
			RotateAnimation rotateAnim = new RotateAnimation(0, 180,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			rotateAnim.setDuration(500);
			rotateAnim.setFillAfter(true);
			arrowButton.startAnimation(rotateAnim);
		}
	}
}
