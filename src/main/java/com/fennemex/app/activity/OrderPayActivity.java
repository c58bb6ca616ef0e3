/*
 * Lets the user pay part of an order with a gift card in three steps: verify a card number and a
 * three-segment password against three random prompt labels, confirm an amount capped by the card
 * balance and the order subtotal, then submit the payment. The extra "oldornew" picks the request
 * flavour: 0 uses the first client path, whose response envelope carries an MC code and encrypted
 * Content, while any other value uses the second path, whose response carries an ErrorCode.
 * Request methods post message codes to resultHandler, and their callbacks parse responses and
 * post to it too; resultHandler then updates the views. Exceptions go to errorHandler. The card
 * number, code and password captured by the verify click are sent again with the payment, so
 * verification must succeed before payment can be enabled.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.demand.GiftCardForPayDemand;
import com.fennemex.app.domain.demand.GiftCardVerifyDemand;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.GiftCardVerifyReceive;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.ValidationTextUtil;
import com.fennemex.app.util.VersionUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Button state enforces the order of steps: verify unlocks the amount input and sure button, sure
 * unlocks the pay button, and each step disables the controls of the step before it.
 */
public class OrderPayActivity extends BaseForGAActivity implements View.OnClickListener {
    private EditText cardsInput, validation1Input, validation2Input, validation3Input, paymentsInput;
    private Button validationButton, sureButton, paySureButton;
    private TextView validation1Text, validation2Text, validation3Text, balanceView, allPaymentsView, yuPaymentsView;
    private Context context = this;
    private Bundle extras;
    /**
     * Set only when the verify click passes checkCardInputs; both payment requests resend these
     * exact values, so they always match the inputs that verification then locks.
     */
    private String giftCardNo, giftCardCode, giftCardPassword;
    /**
     * Last decoded verification response; message 12 in resultHandler reads its remaining amount
     * to fill the balance view.
     */
    private GiftCardVerifyReceive verifyReceive;
    private Dialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Counts verification replies with a non-zero error ID, in mode 0 only; nothing resets it, so
     * the third such reply in the activity's life posts message 0 and closes the screen.
     */
    private int errorCount;
    /**
     * Read from extras with default 3; only 0 selects the first request path, and every other
     * value, the default included, selects the second.
     */
    private int mode;

    /**
     * Receives exceptions from the request methods and callbacks as msg.obj, closes the progress
     * dialog and keeps the dialog ExceptionUtil returns so onPause can dismiss it.
     */
    Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            OrderPayActivity.this.dismissProgress();
            Exception e = (Exception) msg.obj;
            OrderPayActivity.this.alertDialog = ExceptionUtil.handleException(e, OrderPayActivity.this, OrderPayActivity.this.progressDialog);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands the caller's "from" extra to the base class's three-argument onCreate.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.order_pay);
        // initViews and the later handlers read Subtotal, OrderID and other keys from this Bundle
        // with no null check, so the launching intent must carry extras.
        extras = getIntent().getExtras();
        initViews(extras);
    }

    private void initViews(Bundle extras) {
        TextView titleView = (TextView) findViewById(R.id.middleTitle);
        titleView.setText(getString(R.string.payment_gift_card_title));

        cardsInput = (EditText) findViewById(R.id.cards);
        //input 输入监听
        validation1Input = (EditText) findViewById(R.id.edit_payment_validation1);
        // Jumps focus to the second password segment once the first holds exactly two characters;
        // the second watcher does the same for the third, which has no watcher of its own.
        validation1Input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (validation1Input.getText().toString().length() == 2) {
                    validation2Input.requestFocus();
                }
            }
        });
        validation2Input = (EditText) findViewById(R.id.edit_payment_validation2);
        validation2Input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (validation2Input.getText().toString().length() == 2) {
                    validation3Input.requestFocus();
                }
            }
        });
        validation3Input = (EditText) findViewById(R.id.edit_payment_validation3);
        paymentsInput = (EditText) findViewById(R.id.payments);

        /*
         * 验证/确定/支付按钮事件绑定
         */
        validationButton = (Button) findViewById(R.id.validation_button);
        // All three buttons and the back button share this activity as listener; onClick
        // dispatches on the view ID.
        validationButton.setOnClickListener(this);
        RxView.clicks(validationButton).throttleFirst(400L, TimeUnit.SECONDS);
        sureButton = (Button) findViewById(R.id.sure_buttons);
        sureButton.setOnClickListener(this);
        RxView.clicks(sureButton).throttleFirst(400L, TimeUnit.SECONDS);
        paySureButton = (Button) findViewById(R.id.pay_sures);
        paySureButton.setOnClickListener(this);
        RxView.clicks(paySureButton).throttleFirst(400L, TimeUnit.SECONDS);

        validation1Text = (TextView) findViewById(R.id.payment_validation1);
        // Each label gets its own random prefix+suffix pair; joined with "-" these three labels
        // become giftCardCode in the verify request.
        validation1Text.setText(randomValidationText());
        validation2Text = (TextView) findViewById(R.id.payment_validation2);
        validation2Text.setText(randomValidationText());
        validation3Text = (TextView) findViewById(R.id.payment_validation3);
        validation3Text.setText(randomValidationText());
        balanceView = (TextView) findViewById(R.id.balance);
        // Balance reads 0 until verification succeeds. checkAmount parses this text back by
        // removing the tag, so it must stay tag, space, number: tag + " 120.5" leaves " 120.5",
        // which parseDouble reads as 120.5.
        balanceView.setText(getString(R.string.detail_money_tag) + " " + "0");
        allPaymentsView = (TextView) findViewById(R.id.all_payments);
        // isPaymentAmountUnset compares the total view against exactly this initial string to tell
        // whether an amount has been confirmed.
        allPaymentsView.setText(getString(R.string.payment_init_money) + getString(R.string.payment_rmb_unit));
        yuPaymentsView = (TextView) findViewById(R.id.yu_payments);
        LogUtil.d("dev", "dev:代金卡余额:" + extras.getDouble("Subtotal"));
        // The amount still to pay starts at the full Subtotal and is recomputed when the amount is
        // confirmed.
        yuPaymentsView.setText(extras.getDouble("Subtotal") + getString(R.string.payment_rmb_unit));

        Button backButton = (Button) findViewById(R.id.left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TitleBarHelper helper = new TitleBarHelper(this);
        helper.init(this);
        // Read last, after all views are wired; clicks are the only readers of mode.
        mode = extras.getInt("oldornew", 3);
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket every click, including the back button's
        // finish.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.validation_button://验证
                if (checkCardInputs()) {
                    giftCardNo = cardsInput.getText().toString().trim();
                    // Code comes from the displayed labels and password from the typed segments,
                    // each joined as a-b-c; labels X, Y and Z give "X-Y-Z". Both are trimmed per
                    // segment.
                    giftCardCode = validation1Text.getText().toString().trim() + "-" + validation2Text.getText().toString().trim() + "-" + validation3Text.getText().toString().trim();
                    giftCardPassword = validation1Input.getText().toString().trim() + "-" + validation2Input.getText().toString().trim() + "-" + validation3Input.getText().toString().trim();

                    // Only mode 0 takes the first verification path; any other value uses the
                    // second.
                    if (mode == 0) {
                        verifyCard();
                    } else {
                        verifyCardSecure();
                    }
                }
                break;
            case R.id.sure_buttons://确定 代金卡金额
                if (checkAmount()) {
                    // Hides the keyboard opened by the amount field before the views change.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(paymentsInput.getWindowToken(), 0);
                    // checkAmount has just rewritten the field as a parsed double, so this parse
                    // gets the same value.
                    double userPayMoeny = Double.parseDouble(paymentsInput.getText().toString().trim());
                    allPaymentsView.setText(VersionUtil.formatMoney(userPayMoeny) + getString(R.string.payment_rmb_unit));
                    // Remaining = subtotal - chosen amount; subtotal 500 and amount 120 show 380.
                    double yuPay = extras.getDouble("Subtotal") - userPayMoeny;
                    yuPaymentsView.setText(VersionUtil.formatMoney(yuPay) + getString(R.string.payment_rmb_unit));
                    // Enables pay and freezes the amount, so the value sent by the payment request
                    // is the one shown in the total view.
                    paySureButton.setEnabled(true);
                    sureButton.setEnabled(false);
                    paymentsInput.setEnabled(false);
                }
                break;
            case R.id.pay_sures://支付
                // Returns true once an amount has been confirmed (the total view no longer shows
                // its initial text); only then is a payment sent.
                if (isPaymentAmountUnset()) {
                    if (mode == 0) {
                        submitPayment();
                    } else {
                        submitPaymentWithUser();
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //旧方式支付
    private void submitPayment() {
        // Builds the mode-0 payment: shared device fields, order IDs from extras, the amount
        // formatted from the frozen input and the card values captured at verification. It is
        // serialised with Gson, encoded as UTF-8 and DES-encrypted before sending.
        GiftCardForPayDemand receive = new GiftCardForPayDemand();
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        receive.setStartCity(commonRequestField.getStartCity());
        receive.setPhoneID(commonRequestField.getPhoneID());
        receive.setPhoneVersion(commonRequestField.getPhoneVersion());
        receive.setClientSource(commonRequestField.getClientSource());
        receive.setOrderID(extras.getLong("OrderID"));
        // A missing OrderSonID extra is sent as 0.
        receive.setOrderSonID(extras.getInt("OrderSonID", 0));
        receive.setPayAmt(VersionUtil.formatMoney(Double.parseDouble(paymentsInput.getText().toString().trim())));
        receive.setGiftCardNO(giftCardNo);
        receive.setGiftCardPassword(giftCardPassword);
        receive.setGiftCardCode(giftCardCode);
        Gson gson = new Gson();
        String demand = gson.toJson(receive);

        // Sends only when Wi-Fi or mobile data is connected; otherwise a toast is shown and no
        // progress dialog is opened.
        if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
            try {
                // Message 3 opens the progress dialog before the call; each branch of the callback
                // dismisses it again.
                resultHandler.sendEmptyMessage(3);
                ApiClient.getInstance(context).payGiftCard(paymentCallback, DesCipher.desEncrypt(demand.getBytes("UTF-8"), "PLACEHOLDER_KEY_1"));
            } catch (Exception e) {
                Message msg = new Message();
                msg.obj = e;
                errorHandler.sendMessage(msg);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
        }
    }

    /**
     * Mode-0 payment response: success needs a non-null envelope with MC 1000 and non-empty
     * Content. Content is decrypted, parsed into CommonResponseField and handed to resultHandler
     * as message 13. Otherwise MS is toasted, or a network error text if the envelope parsed to
     * null.
     */
    IDataEvent<String> paymentCallback = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int result, String t) {
            // context is nulled in onDestroy, so a response arriving after the screen is gone is
            // dropped here before any view is touched.
            if (context == null) {
                return;
            }
            handleResult(result, t);
        }

        private void handleResult(int result, String t) {
            OrderPayActivity.this.dismissProgress();
            String strResult = t;
            if (!TextUtils.isEmpty(strResult)) {
                try {
                    CommonReceiveDTO common = JSON.parseObject(strResult, CommonReceiveDTO.class);
                    // If Content is null, length() throws and the catch routes the exception to
                    // errorHandler.
                    if (common != null && common.getMC() == 1000 && common.getContent().length() > 0) {
                        String content = DesCipher.desDecrypt(common.getContent());
                        CommonResponseField responseField = JSON.parseObject(content, CommonResponseField.class);
                        if (responseField != null) {
                            Message msg = resultHandler.obtainMessage();
                            msg.what = 13;
                            msg.obj = responseField;
                            msg.sendToTarget();
                        }
                    } else {
                        ToastUtil.showToast(context, common != null ? common.getMS() : getResources().getString(R.string.network_exception));
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.obj = e;
                    errorHandler.sendMessage(msg);
                }
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
            }
        }
    };

    //新方式支付
    private void submitPaymentWithUser() {
        // Same payload as submitPayment plus the user ID and outOrderCode, sent through the second
        // client path with its own encryption key.
        GiftCardForPayDemand receive = new GiftCardForPayDemand();
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        receive.setStartCity(commonRequestField.getStartCity());
        receive.setPhoneID(commonRequestField.getPhoneID());
        receive.setPhoneVersion(commonRequestField.getPhoneVersion());
        receive.setClientSource(commonRequestField.getClientSource());
        receive.setOrderID(extras.getLong("OrderID"));
        receive.setOrderSonID(extras.getInt("OrderSonID", 0));
        receive.setPayAmt(VersionUtil.formatMoney(Double.parseDouble(paymentsInput.getText().toString().trim())));
        receive.setGiftCardNO(giftCardNo);
        receive.setGiftCardPassword(giftCardPassword);
        receive.setGiftCardCode(giftCardCode);
        // User ID comes from the "LoginStatus" preferences key "uzaiId", falling back to "0" when
        // absent.
        String userId = getSharedPreferences("LoginStatus", MODE_PRIVATE).getString("uzaiId", "0");
        receive.setUserId("" + userId);
        receive.setOutOrderCode(extras.getString("outOrderCode"));
        Gson gson = new Gson();
        String demand = gson.toJson(receive);

        if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
            try {
                resultHandler.sendEmptyMessage(3);
                ApiClient.getInstance(context, false).payGiftCardWithUser(giftCardPayCallback, DesCipher.desEncrypt(demand.getBytes("UTF-8"), "PLACEHOLDER_KEY_2"));
            } catch (Exception e) {
                Message msg = new Message();
                msg.obj = e;
                errorHandler.sendMessage(msg);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
        }
    }

    /**
     * Second-path payment response: ErrorCode 200 opens the success dialog directly, without
     * message 13. Any other code toasts ErrorMsg.
     */
    IDataEvent<String> giftCardPayCallback = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int result, String t) {
            if (context == null) {
                return;
            }
            handleResult(result, t);
        }

        private void handleResult(int result, String t) {
            OrderPayActivity.this.dismissProgress();
            String strResult = t;
            if (!TextUtils.isEmpty(strResult)) {
                try {
                    // If parsing yields null, getErrorCode throws and the catch sends the
                    // exception to errorHandler.
                    CommonReceiver common = JSON.parseObject(strResult, CommonReceiver.class);

                    if (common.getErrorCode() == 200) {
                        ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.payment_success), successListener, OrderPayActivity.this);
                    } else {
                        ToastUtil.showToast(context, common.getErrorMsg());
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.obj = e;
                    errorHandler.sendMessage(msg);
                }
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
            }
        }
    };

    //旧方式验证代金卡
    private void verifyCard() {
        // Mode-0 verification request: card number, code and password plus the shared device
        // fields, serialised, UTF-8 encoded and DES-encrypted like the mode-0 payment.
        GiftCardVerifyDemand demand = new GiftCardVerifyDemand();
        demand.setGiftCardNO(giftCardNo);
        demand.setGiftCardCode(giftCardCode);
        demand.setGiftCardPassword(giftCardPassword);
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        demand.setStartCity(commonRequestField.getStartCity());
        demand.setPhoneID(commonRequestField.getPhoneID());
        demand.setPhoneVersion(commonRequestField.getPhoneVersion());
        demand.setClientSource(commonRequestField.getClientSource());
        Gson gson = new Gson();
        String str = gson.toJson(demand);
        if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
            try {
                resultHandler.sendEmptyMessage(3);
                ApiClient.getInstance(context).verifyGiftCard(verifyCallback, DesCipher.desEncrypt(str.getBytes("UTF-8"), "PLACEHOLDER_KEY_1"));
            } catch (Exception e) {
                Message msg = new Message();
                msg.obj = e;
                errorHandler.sendMessage(msg);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
        }
    }

    //旧方式验证回调
    IDataEvent<String> verifyCallback = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int result, String t) {
            if (context == null) {
                return;
            }
            handleResult(result, t);
        }

        // Mode-0 verify result: MC 1000 with Content gives a decrypted GiftCardVerifyReceive. An
        // error ID of 0 posts message 12 (success), and a non-zero ID counts a failure. When MC
        // isn't 1000 or ErrorMessage is null, only the progress dialog closes.
        private void handleResult(int result, String t) {
            OrderPayActivity.this.dismissProgress();
            String strResult = t;
            if (!TextUtils.isEmpty(strResult)) {
                try {
                    CommonReceiveDTO common = JSON.parseObject(strResult, CommonReceiveDTO.class);
                    if (common != null && common.getMC() == 1000 && common.getContent().length() > 0) {
                        String content = DesCipher.desDecrypt(common.getContent());
                        // Stored in the field as well as sent in the message, because message 12
                        // reads the balance from the field.
                        verifyReceive = JSON.parseObject(content, GiftCardVerifyReceive.class);
                        ErrorMessage errorMessage = verifyReceive.getErrorMessage();
                        if (errorMessage != null) {
                            if (errorMessage.getID() != 0) {
                                errorCount++;
                                // Example: failures one and two post message 23 with the server's
                                // message; the third posts message 0, whose dialog finishes the
                                // activity.
                                if (errorCount == 3) {
                                    resultHandler.sendEmptyMessage(0);
                                } else {
                                    Message msg = resultHandler.obtainMessage();
                                    msg.what = 23;
                                    msg.obj = errorMessage;
                                    msg.sendToTarget();
                                }
                            } else {
                                Message msg = resultHandler.obtainMessage();
                                msg.what = 12;
                                msg.obj = verifyReceive;
                                msg.sendToTarget();
                            }
                        }
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.obj = e;
                    errorHandler.sendMessage(msg);
                }
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
            }
        }
    };

    //新方式验证代金卡
    private void verifyCardSecure() {//验证密码
        // Second-path verification request: same fields as verifyCard, sent through the second
        // client path with the second key.
        GiftCardVerifyDemand demand = new GiftCardVerifyDemand();
        demand.setGiftCardNO(giftCardNo);
        demand.setGiftCardCode(giftCardCode);
        demand.setGiftCardPassword(giftCardPassword);
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        demand.setStartCity(commonRequestField.getStartCity());
        demand.setPhoneID(commonRequestField.getPhoneID());
        demand.setPhoneVersion(commonRequestField.getPhoneVersion());
        demand.setClientSource(commonRequestField.getClientSource());
        Gson gson = new Gson();
        String str = gson.toJson(demand);
        if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
            try {
                resultHandler.sendEmptyMessage(3);
                ApiClient.getInstance(context, false).verifyGiftCardSecure(verifyCallbackSecure, DesCipher.desEncrypt(str.getBytes("UTF-8"), "PLACEHOLDER_KEY_2"));
            } catch (Exception e) {
                Message msg = new Message();
                msg.obj = e;
                errorHandler.sendMessage(msg);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
        }
    }

    //新方式验证回调
    IDataEvent<String> verifyCallbackSecure = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int result, String t) {
            if (context == null) {
                return;
            }
            handleResult(result, t);
        }

        // Second-path verify result: ErrorCode 200 gives a JsonResult, which is decrypted with the
        // fixed-key method and parsed, then posted as message 12. Any other code toasts ErrorMsg.
        // This path keeps no failure count.
        private void handleResult(int result, String t) {
            OrderPayActivity.this.dismissProgress();
            String strResult = t;
            if (!TextUtils.isEmpty(strResult)) {
                try {
                    CommonReceiver common = JSON.parseObject(strResult, CommonReceiver.class);
                    if (common.getErrorCode() == 200) {
                        String strSecure = DesCipher.desDecryptFixedKey(common.getJsonResult());
                        verifyReceive = JSON.parseObject(strSecure, GiftCardVerifyReceive.class);
                        Message msg = resultHandler.obtainMessage();
                        msg.what = 12;
                        msg.obj = verifyReceive;
                        msg.sendToTarget();
                    } else {
                        ToastUtil.showToast(context, common.getErrorMsg());
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.obj = e;
                    errorHandler.sendMessage(msg);
                }
            } else {
                ToastUtil.showToast(context, getResources().getString(R.string.network_exception));
            }
        }

    };

    /**
     * Applies UI changes for codes posted by the request methods and callbacks: 3 progress, 13
     * mode-0 payment result, 0 third failed verification, 23 verification error, 12 verification
     * success.
     */
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://显示进度框
                    // Stored so dismissProgress, errorHandler and onPause can close it.
                    progressDialog = ToastUtil.showProgressDialog(OrderPayActivity.this);
                    break;
                case 13://支付结果
                    OrderPayActivity.this.dismissProgress();
                    CommonResponseField resultMessage = (CommonResponseField) msg.obj;
                    // A null ErrorMessage leaves the screen unchanged apart from the closed
                    // progress dialog.
                    ErrorMessage errorMessage = resultMessage.getErrorMessage();
                    if (errorMessage != null) {
                        if (errorMessage.getID() == 0) {
                            ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.payment_success), successListener, OrderPayActivity.this);
                        } else {
                            // On a failed payment the balance text drops to 0 and the server's
                            // message is shown without a listener, so the screen stays open.
                            balanceView.setText(getString(R.string.detail_money_tag) + " " + "0");
                            ToastUtil.showDialog(getString(R.string.prompt), errorMessage.getMessage(), null, context);
                        }
                    }
                    break;
                case 0://三次验证失败
                    android.content.DialogInterface.OnClickListener oklisterner = new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OrderPayActivity.this.finish();
                        }
                    };
                    // Only the OK button's listener finishes the activity; the dialog itself is
                    // shown with the activity context.
                    ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.three_times_validate_error_tip), oklisterner, context);
                    break;
                case 23://验证错误信息
                    ErrorMessage errorMsg = (ErrorMessage) msg.obj;
                    ToastUtil.showDialog(getString(R.string.prompt), errorMsg.getMessage(), null, context);
                    // ID 3006 focuses and selects the card number for retyping; ID 3005 focuses
                    // the third password segment. Any other ID only shows the message.
                    if (errorMsg.getID() == 3006) {
                        cardsInput.requestFocus();
                        cardsInput.selectAll();
                    } else {
                        if (errorMsg.getID() == 3005) {
                            validation3Input.requestFocus();
                        }
                    }
                    break;
                case 12://验证成功
                    // Locks the card and password inputs and the verify button, so the values
                    // captured for payment can't change, then opens the amount step.
                    cardsInput.setEnabled(false);
                    cardsInput.clearFocus();
                    validation1Input.setEnabled(false);
                    validation1Input.clearFocus();
                    validation2Input.setEnabled(false);
                    validation2Input.clearFocus();
                    validation3Input.setEnabled(false);
                    validation3Input.clearFocus();

                    validationButton.setEnabled(false);
                    paymentsInput.setEnabled(true);

                    sureButton.setEnabled(true);

                    // Reads the verifyReceive field, which both callbacks set just before posting
                    // this message.
                    balanceView.setText(getString(R.string.detail_money_tag) + " " + VersionUtil.formatMoney(verifyReceive.getRemainAmt()));
                    break;
            }
        }
    };

    /**
     * OK on the success dialog returns RESULT_OK to the caller and closes the screen; both payment
     * paths use it.
     */
    DialogInterface.OnClickListener successListener = new android.content.DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            setResult(RESULT_OK);
            finish();
        }
    };

    //随机取前缀与后缀组合
    private String randomValidationText() {
        // Math.random() is in [0,1), so index is 0..6 and j is 0..4; PREFIXES needs at least 7
        // entries and SUFFIXES at least 5. For example, 0.99 * 7 = 6.93 truncates to 6.
        int index = (int) (Math.random() * 7.0);
        int j = (int) (Math.random() * 5.0);
        return ValidationTextUtil.PREFIXES[index] + ValidationTextUtil.SUFFIXES[j];
    }

    /**
     * Card number and all three password segments must be non-empty, checked untrimmed. On failure
     * it prompts, focuses the first empty field in screen order and returns false.
     */
    private boolean checkCardInputs() {
        String cardsinput = cardsInput.getText().toString();
        if (cardsinput == null || cardsinput.equals("")) {
            ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.write_cards), null, this);
            cardsInput.requestFocus();
            return false;
        }
        String validation1 = validation1Input.getText().toString();
        String validation2 = validation2Input.getText().toString();
        String validation3 = validation3Input.getText().toString();
        boolean validationError1 = validation1 == null || validation1.equals("");
        boolean validationError2 = validation2 == null || validation2.equals("");
        boolean validationError3 = validation3 == null || validation3.equals("");
        if (validationError1 || validationError2 || validationError3) {
            ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.write_password), null, this);
            if (validationError1) {
                validation1Input.requestFocus();
            } else if (validationError2) {
                validation2Input.requestFocus();
            } else if (validationError3) {
                validation3Input.requestFocus();
            }
            return false;
        }

        return true;
    }

    /**
     * Accepts text that parses as a double, is not 0 and is no more than the smaller of card
     * balance and subtotal. With balance 200 and subtotal 150, 150 passes and 150.01 fails.
     * Rejected input is cleared and refocused.
     */
    private boolean checkAmount() {
        String amount = paymentsInput.getText().toString();
        if (!amount.equals("")) {
            double i;
            try {
                i = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.amount_operation_error), null, context);
                paymentsInput.requestFocus();
                paymentsInput.setText("");
                return false;
            }
            double amountInt = extras.getDouble("Subtotal");
            // Removes the tag and lets parseDouble skip the leftover space.
            double balance = Double.parseDouble(balanceView.getText().toString().replace(getString(R.string.detail_money_tag), ""));
            if (i == 0 || i > (balance > amountInt ? amountInt : balance)) {
                ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.amount_operation_error), null, context);
                paymentsInput.requestFocus();
                paymentsInput.setText("");
                return false;
            }
            // Writes back the parsed value in Java double form, so "12" becomes "12.0"; the total
            // view is formatted separately by VersionUtil.
            paymentsInput.setText(i + "");
            paymentsInput.clearFocus();
        } else {
            ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.fill_pay_meoney), null, context);
            paymentsInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Description:验证支付金额是否已填
     */
    public boolean isPaymentAmountUnset() {
        // Prompts and returns false while the total view still holds its initial text; the sure
        // button's handler replaces that text, after which it returns true.
        String userPay = allPaymentsView.getText().toString();
        if (userPay.equals(getString(R.string.payment_init_money) + getString(R.string.payment_rmb_unit))) {
            ToastUtil.showDialog(getString(R.string.prompt), getString(R.string.mengnoy_is_not_true), null, context);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any error dialog and progress dialog while the screen is paused; a callback that
        // runs later only dismisses a progress dialog that is still showing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void dismissProgress() {
        // Checking isShowing lets callbacks, errorHandler and message 13 each call this without
        // regard to what was already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages by code and every errorHandler message. The views and
        // state are then released, and nulling context is the signal the network callbacks check
        // to ignore late responses.
        resultHandler.removeMessages(12);
        resultHandler.removeMessages(13);
        resultHandler.removeMessages(3);
        resultHandler.removeMessages(0);
        resultHandler.removeMessages(23);
        errorHandler.removeCallbacksAndMessages(null);
        resultHandler = null;
        cardsInput = null;
        validation1Input = null;
        validation2Input = null;
        validation3Input = null;
        paymentsInput = null;
        validationButton = null;
        sureButton = null;
        paySureButton = null;
        validation1Text = null;
        validation2Text = null;
        validation3Text = null;
        balanceView = null;
        allPaymentsView = null;
        yuPaymentsView = null;
        extras = null;
        verifyReceive = null;
        context = null;
    }
}
