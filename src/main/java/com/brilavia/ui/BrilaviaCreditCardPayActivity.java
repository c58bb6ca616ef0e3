/*
 * Collects the cardholder details a bank-card payment needs, checks them, and sends the pay
 * request. Setup picks a layout by screen size, reads the card and order from the intent extras,
 * looks up the bank's config, and shows only the input rows that config and
 * AppConfig.needCreditInfo call for. CVV and phone take input from an in-app NumberKeyboard
 * instead of the system keyboard, and their text is re-encrypted into fields on every change.
 * Submitting checks the fields in a fixed order, then runs the bank-pay task; outcomes come back
 * as message codes to handleMessage, where code 3 opens BrilaviaPayActivity with the returned
 * token and the entered values, and other codes show a dialog.
 */
package com.brilavia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.BaseActivity;
import com.brilavia.bean.BankConfig;
import com.brilavia.bean.CardInfo;
import com.brilavia.protocol.bankpay.BankPayClient;
import com.brilavia.protocol.bankpay.BankPayRequest;
import com.brilavia.protocol.bankpay.BankPayResponse;
import com.brilavia.protocol.cardpay.CardPayClient;
import com.brilavia.protocol.cardpay.CardPayRequest;
import com.brilavia.protocol.cardpay.CardPayResponse;
import com.brilavia.third.OrderInfo;
import com.brilavia.ui.bankcard2.BankCardLayout;
import com.brilavia.ui.card2.CardInfoView;
import com.brilavia.ui.card.CardFormView;
import com.brilavia.ui.qvga.CreditCardPayPage;
import com.brilavia.ui.bankcard.CardFormLayout;
import com.brilavia.ui.card3.CardFormBuilder;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.util.crypto.TextCipher;

import java.util.Date;
import java.util.regex.Pattern;

@NBSInstrumented
public class BrilaviaCreditCardPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView backView;
    private TextView tipView;
    private TextView settingView;
    private RelativeLayout nameLayout;
    private RelativeLayout idNumLayout;
    private RelativeLayout validDateLayout;
    private RelativeLayout cvvLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout overlayLayout;
    private TextView agreementView;
    private Button payButton;
    private EditText nameEdit;
    private EditText idNumEdit;
    private EditText validDateEdit;
    private EditText cvvEdit;
    private EditText phoneEdit;
    private CheckBox agreementCheck;
    private OrderInfo orderInfo;
    private ScrollView scrollView;
    private ImageView bankLogo;
    private TextView bankNameView;
    private TextView cardNumView;
    private BankConfig bankConfig;
    /**
     * One keyboard instance is shared by the CVV and phone fields. Whether it is visible decides
     * if back hides it or leaves the screen.
     */
    private NumberKeyboard keyboard = new NumberKeyboard();
    /**
     * Set by requestCardPay or requestBankPay on a "00" response, before code 3 is sent, so
     * startPayActivity reads the token that response returned.
     */
    private String token;
    private CardInfo cardInfo;
    /**
     * Sent as the bank request's pay type. It is assigned only here, so requestBankPay always
     * sends 0.
     */
    private int payType = 0;
    private ImageButton clearValidDateButton;
    private ImageButton clearIdNumButton;
    private ImageButton clearCvvButton;
    private ImageButton clearPhoneButton;
    /**
     * The three state flags use -1 before the field's first blur check, 0 after a failed check and
     * 1 after a pass. A field's blur check is skipped while another field sits at 0.
     */
    private int validDateState = -1;
    private int cvvState = -1;
    /**
     * Written by the CVV and phone text watchers on every edit and decrypted when the request is
     * built.
     */
    private String encryptedCvv;
    private String encryptedPhone;
    private int phoneState = -1;
    /**
     * Posts scroll requests to the main thread's queue.
     */
    private Handler handler = new Handler();

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_NETWORK_ERROR:
            InputFieldFactory.createDialog(this, "", "网络连接错误，请稍候重新尝试",
                    null).show();
            dismissProgress();
            break;
        // Code 8 keeps the progress dialog and runs operation 1, which executeTask maps to
        // requestCardPay, with msg.obj as the card.
        case 8:
        	updateProgress("");
            runTask(msg.obj, "", 1);
            break;
        case 9:
            dismissProgress();
            InputFieldFactory.createDialog(this, "", msg.obj.toString(), null).show();
            break;
        // Success: the request method has already stored token, so the next screen can carry it.
        case 3:
            dismissProgress();
            startPayActivity();
            break;
        // msg.obj holds the response message set by the failing request method.
        case 4:
            dismissProgress();
            InputFieldFactory.createDialog(this, "", msg.obj.toString(), null).show();
            break;
        default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initLayout must run first: it sets the content view that findViewById searches and fills
        // cardInfo and bankConfig, which initViews reads.
        super.onCreate(savedInstanceState);
        initLayout();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing progress in onPause, onStop and onDestroy keeps a progress dialog from
        // outliving the visible screen.
        ActivityStack.remove(this);
        dismissProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissProgress();
    }

    private void initLayout() {
        // The screen-size checks run top to bottom and the first match wins, so their order
        // matters. For example, 600x960 matches the 640x960 row before the 600x1024 row.
        ActivityStack.push(this);
        if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320) {
            CreditCardPayPage page = new CreditCardPayPage();
            setContentView(page.createView(this));
        } else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480) {
            com.brilavia.ui.hvga.CreditCardPayPage page = new com.brilavia.ui.hvga.CreditCardPayPage();
            setContentView(page.createView(this));
        } else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800) {
            com.brilavia.ui.wvga.CreditCardPayPage page = new com.brilavia.ui.wvga.CreditCardPayPage();
            setContentView(page.createView(this));
        } else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 854) {
            com.brilavia.ui.fwvga.CreditCardPayPage page = new com.brilavia.ui.fwvga.CreditCardPayPage();
            setContentView(page.createView(this));
        } else if (AppConfig.screenWidth <= 540 && AppConfig.screenHeight <= 960) {
            // Example: 540x960 fails all four earlier rows, since its width is over 480, and lands
            // here.
            CardFormView page = new CardFormView();
            setContentView(page.createCardForm(this));
        } else if (AppConfig.screenWidth <= 640 && AppConfig.screenHeight <= 960) {
            BankCardLayout page = new BankCardLayout();
            setContentView(page.buildLayout(this));
        } else if (AppConfig.screenWidth <= 600 && AppConfig.screenHeight <= 1024) {
            CardFormLayout page = new CardFormLayout();
            setContentView(page.createCardForm(this));
        } else if (AppConfig.screenWidth <= 720 && AppConfig.screenHeight <= 1280) {
            CardInfoView page = new CardInfoView();
            setContentView(page.createCardForm(this));
        } else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280) {
            CardFormBuilder builder = new CardFormBuilder();
            setContentView(builder.buildLayout(this));
        } else {
            CardFormBuilder builder = new CardFormBuilder();
            setContentView(builder.buildLayout(this));
        }

        // Without extras, cardInfo stays null and bankConfig is never looked up, so every row
        // stays governed only by needCreditInfo.
        Bundle mDatas = getIntent().getExtras();
        if (mDatas != null) {
            cardInfo = (CardInfo) mDatas.getSerializable("cardInfo");
            orderInfo = (OrderInfo) mDatas.getSerializable("orderInfo");
            if (AppConfig.bankConfigs != null) {
                // The lookup key is the bank id's string with the card type appended and no
                // separator. A missing key leaves bankConfig null.
                bankConfig = AppConfig.bankConfigs.get(String.valueOf(cardInfo.getCardBankId())
                        + cardInfo.getCardType());
            }
        }
    }

    private void initViews() {
        backView = (TextView) findViewById(150000);
        tipView = (TextView) findViewById(150001);
        settingView = (TextView) findViewById(150002);
        // Only the back control of the title bar is shown; the tip and setting views are hidden.
        tipView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        backView.setVisibility(View.VISIBLE);

        scrollView = (ScrollView) findViewById(120002);
        bankLogo = (ImageView) findViewById(120004);
        // The logo asset name is AppConfig.resourcePrefix, then "bank_", then the bank id in lower
        // case.
        bankLogo.setImageBitmap(AssetImageLoader.getBitmap(this,
                String.valueOf(AppConfig.resourcePrefix) + "bank_" + cardInfo.getCardBankId().toLowerCase()));
        bankNameView = (TextView) findViewById(120005);
        cardNumView = (TextView) findViewById(120006);

        if (cardInfo != null) {
            String bankName = cardInfo.getCardBankName();
            String cardType = cardInfo.getCardType();
            if ("".equals(cardType)) {
                bankName += "";
            } else {
                bankName += "";
            }
            bankNameView.setText(bankName);
            // The full card number is shown after formatting by InputFieldFactory.formatCardNum.
            cardNumView
                    .setText(InputFieldFactory.formatCardNum(cardInfo.getCardFullNum()));
        }
        nameLayout = (RelativeLayout) findViewById(120007);
        idNumLayout = (RelativeLayout) findViewById(120009);
        validDateLayout = (RelativeLayout) findViewById(120011);
        cvvLayout = (RelativeLayout) findViewById(120013);
        phoneLayout = (RelativeLayout) findViewById(120017);
        // With needCreditInfo off, the expiry and CVV rows are hidden here. The bankConfig block
        // below also shows them only when needCreditInfo is on.
        if (!AppConfig.needCreditInfo) {
            validDateLayout.setVisibility(View.GONE);
            cvvLayout.setVisibility(View.GONE);
        }
        nameEdit = (EditText) findViewById(120008);
        idNumEdit = (EditText) findViewById(120010);
        validDateEdit = (EditText) findViewById(120012);
        cvvEdit = (EditText) findViewById(120014);
        // TYPE_NULL stops the system keyboard from opening for CVV; input comes from the
        // NumberKeyboard opened by the focus and click handlers.
        cvvEdit.setInputType(InputType.TYPE_NULL);
        // Masks the CVV characters as they are shown.
        cvvEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        phoneEdit = (EditText) findViewById(120018);
        phoneEdit.setInputType(InputType.TYPE_NULL);

        agreementView = (TextView) findViewById(120021);
        agreementCheck = (CheckBox) findViewById(120022);
        payButton = (Button) findViewById(120023);
        overlayLayout = (RelativeLayout) findViewById(120025);

        clearValidDateButton = (ImageButton) findViewById(120028);
        clearIdNumButton = (ImageButton) findViewById(120027);
        clearCvvButton = (ImageButton) findViewById(120029);
        clearPhoneButton = (ImageButton) findViewById(120030);

        // With a bank config, all five rows are hidden first, then each row is shown only when its
        // flag is exactly "1".
        if (bankConfig != null) {
            nameLayout.setVisibility(View.GONE);
            idNumLayout.setVisibility(View.GONE);
            validDateLayout.setVisibility(View.GONE);
            cvvLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            if (bankConfig.getRealNameFlag().equals("1")) {
                nameLayout.setVisibility(View.VISIBLE);
            }
            if (bankConfig.getIdNumFlag().equals("1")) {
                idNumLayout.setVisibility(View.VISIBLE);
            }
            if (AppConfig.needCreditInfo && bankConfig.getValidDateFlag().equals("1")) {
                validDateLayout.setVisibility(View.VISIBLE);
            }
            if (AppConfig.needCreditInfo && bankConfig.getCvv2Flag().equals("1")) {
                cvvLayout.setVisibility(View.VISIBLE);
            }
            if (bankConfig.getPhoneNumFlag().equals("1")) {
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindListeners() {
        settingView.setOnClickListener(this);
        backView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cvvEdit.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);

        // The pay button is enabled only while the agreement box is checked. Unchecking it also
        // shows a dialog.
        agreementCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            payButton.setEnabled(true);
                        } else {
                            payButton.setEnabled(false);
                            InputFieldFactory.createDialog(
                                    BrilaviaCreditCardPayActivity.this, "",
                                    "",
                                    null).show();
                        }
                    }
                });
        validDateEdit
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On blur the clear button hides. The date is checked only when neither
                        // CVV nor phone is in the failed state. Otherwise it counts as passed.
                        if (!hasFocus) {
                            clearValidDateButton.setVisibility(View.INVISIBLE);
                            // A failure sets validDateState to 0 and opens a dialog whose button
                            // puts focus back on this field.
                            if (!(cvvState == 0 || phoneState == 0)&&!isValidDate(validDateEdit.getText().toString().trim())) {
                                    validDateState = 0;
                                    InputFieldFactory
                                            .createDialog(BrilaviaCreditCardPayActivity.this,
                                                    "",
                                                    "有效期错误，请核对后重新输入",
                                                    validDateDialogListener)
                                            .show();
                            } else {
                                validDateState = 1;
                                keyboard.hide();
                            }
                        } else {
                            // On focus, the clear button appears only when the field already has
                            // text.
                            if (validDateEdit.getText().toString().trim()
                                    .length() > 0) {
                                clearValidDateButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        cvvEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the system keyboard is hidden and the NumberKeyboard opens, passing
                // true as its last argument.
                if (hasFocus) {
                    hideSoftInput();
                    int e = cvvEdit.getHeight();
                    showKeyboard(cvvEdit, true);
                    // The scroll offset is the field height plus 20, e.g. a 60-pixel field scrolls
                    // to y = 80.
                    scrollTo(0, e + 20);
                    if (cvvEdit.getText().toString().trim().length() > 0) {
                        clearCvvButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearCvvButton.setVisibility(View.INVISIBLE);
                    // The check is skipped while the expiry date or phone is in the failed state.
                    // A failure hides the keyboard before the dialog, and the dialog's button
                    // refocuses CVV.
                    if(!(validDateState == 0 || phoneState == 0)&& !isValidCvv(cvvEdit.getText().toString().trim())) {
                        keyboard.hide();
                        cvvState = 0;
                        InputFieldFactory.createDialog(BrilaviaCreditCardPayActivity.this,
                                        "", "CVV2输入错误，请核对后重新输入",
                                        cvvDialogListener).show();
                    } else {
                        cvvState = 1;
                        keyboard.hide();
                    }
                }
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideSoftInput();
                    int e = phoneEdit.getHeight();
                    showKeyboard(phoneEdit, false);
                    // The offset is twice the field height plus 50, e.g. 60 pixels gives y = 170.
                    // The NumberKeyboard gets false as its last argument here.
                    scrollTo(0, e * 2 + 50);
                    if (phoneEdit.getText().toString().trim().length() > 0) {
                        clearPhoneButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                    // Only the trimmed length is tested: exactly 11 characters passes, so a
                    // 10-character entry fails and sets phoneState to 0.
                    if((!(cvvState == 0 || validDateState == 0))&&phoneEdit.getText().toString()
                            .trim().length() != 11){
                            phoneState = 0;
                            keyboard.hide();
                                InputFieldFactory
                                        .createDialog(BrilaviaCreditCardPayActivity.this,
                                                "", "手机号码格式不正确",
                                                phoneDialogListener).show();

                    } else {
                        keyboard.hide();
                        phoneState = 1;
                    }
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {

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
                // Each edit re-encrypts the trimmed text with AppConfig.cipherKey, so
                // encryptedPhone tracks the latest entry. An empty field is encrypted too.
                encryptedPhone = TextCipher.encrypt(s.toString().trim(), AppConfig.cipherKey);
            }
        });
        cvvEdit.addTextChangedListener(new TextWatcher() {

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
                // As with the phone, encryptedCvv is replaced on every edit; requestBankPay
                // decrypts it when it builds the request.
                encryptedCvv = TextCipher.encrypt(s.toString().trim(), AppConfig.cipherKey);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole switch, so every click path
        // reaches onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
         switch (v.getId()) {
        case 150002:
            Toast.makeText(this, "setting...", Toast.LENGTH_SHORT).show();
            break;
        case 150000:
            // Back first closes an open NumberKeyboard; only a second press with the keyboard
            // hidden leaves the screen.
            if (!keyboard.isVisible()) {
                exitActivity();
            } else {
                keyboard.hide();
            }
            break;
        // Taps on an already focused CVV or phone field reopen the keyboard, since no focus change
        // would fire.
        case 120014:
            showKeyboard(cvvEdit, true);
            int e = cvvEdit.getHeight();
            scrollTo(0, e + 20);
            break;
        case 120018:
             showKeyboard(phoneEdit, false);
            int t = phoneEdit.getHeight();
             scrollTo(0, t * 2 + 50);
             break;
         case 120021:
             Intent it = new Intent(this, BrilaviaAgreementActivity.class);
             startActivity(it);
             break;
        // The pay button goes through submit's checks and never starts a request directly.
        case 120023:
            submit();
            break;
         default:
         }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showKeyboard(final EditText edit, boolean isShowDot) {
        // The keyboard is initialised only when hidden, so a second call while it is open does
        // nothing. Its show and hide callbacks toggle the overlay layer.
        if (!keyboard.isVisible()) {
            keyboard.init(this, edit, new NumberKeyboard.KeyboardListener() {
                @Override
                public void onShow() {
                    overlayLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHide() {
                    overlayLayout.setVisibility(View.GONE);
                }
            }, isShowDot);
        }
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String idNum = idNumEdit.getText().toString().trim();
        String validDate = validDateEdit.getText().toString().trim();
        String cvv = cvvEdit.getText().toString().trim();
        String phoneNum = phoneEdit.getText().toString().trim();

        // The checks run in a fixed order and the first failure shows one dialog and stops. Name,
        // ID, date, CVV and phone checks apply only with a bank config and the matching "1" flag;
        // date and CVV also need needCreditInfo.
        if (bankConfig != null && bankConfig.getRealNameFlag().equals("1") && isNameInvalid(name)) {
            InputFieldFactory.createDialog(this, "", "姓名格式不正确", null)
                    .show();
        } else if (bankConfig != null && bankConfig.getIdNumFlag().equals("1")
                && !InputFieldFactory.isValidIdNum(idNum)) {
            InputFieldFactory.createDialog(this, "", "",
                    null).show();
        } else if (bankConfig != null && bankConfig.getValidDateFlag().equals("1")
                && !isValidDate(validDate) && AppConfig.needCreditInfo) {
            InputFieldFactory
                    .createDialog(BrilaviaCreditCardPayActivity.this, "",
                            "有效期错误，请核对后重新输入", validDateDialogListener)
                    .show();

        } else if (bankConfig != null && bankConfig.getCvv2Flag().equals("1")
                && !isValidCvv(cvv) && AppConfig.needCreditInfo) {
            InputFieldFactory.createDialog(BrilaviaCreditCardPayActivity.this, "",
                    "CVV2输入错误，请核对后重新输入", cvvDialogListener).show();

        } else if (bankConfig != null && bankConfig.getPhoneNumFlag().equals("1")
                && phoneNum.length() != 11) {
            InputFieldFactory.createDialog(this, "", "手机号码格式不正确",
                    phoneDialogListener).show();
        } else if (!agreementCheck.isChecked()) {
            // The agreement box is checked last, after every field check has passed.
            InputFieldFactory.createDialog(this, "", "",
                    null).show();
        } else {
            // On success the NumberKeyboard is hidden before the request starts.
            keyboard.hide();
            startPay();
        }
    }

    private DialogInterface.OnClickListener validDateDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int arg1) {
            // Each of these listeners dismisses its dialog and refocuses its field, so the field's
            // focus handler runs again; for CVV and phone that reopens the NumberKeyboard.
            dialog.dismiss();

            validDateEdit.requestFocus();
        }
    };

    private DialogInterface.OnClickListener cvvDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int arg1) {
            dialog.dismiss();

             cvvEdit.requestFocus();

        }
    };

    private DialogInterface.OnClickListener phoneDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int arg1) {
            dialog.dismiss();

             phoneEdit.requestFocus();
        }
    };

    private void startPay() {
        // Shows progress, then runs operation 7, which executeTask maps to requestBankPay, with
        // the current card.
        showProgress("");
        runTask(cardInfo, "", 7);
    }

    private void startPayActivity() {
        Intent it = new Intent(BrilaviaCreditCardPayActivity.this,
                BrilaviaPayActivity.class);
        Bundle bundle = new Bundle();
        // The token comes from the last "00" response. The other values are read from the fields
        // again when this runs.
        bundle.putString("mToken", token);
        bundle.putString("realName", nameEdit.getText().toString().trim());
        bundle.putString("IDNum", idNumEdit.getText().toString().trim());
        // Expiry and CVV are bundled only when needCreditInfo is on.
        if (AppConfig.needCreditInfo) {
            bundle.putString("validDate", validDateEdit.getText().toString()
                    .trim());
            bundle.putString("", cvvEdit.getText().toString().trim());
        }
        bundle.putString("phoneNum", phoneEdit.getText().toString().trim());

        bundle.putSerializable("cardInfo", cardInfo);
        bundle.putSerializable("orderInfo", orderInfo);
        it.putExtras(bundle);
        startActivity(it);
    }

    private boolean isNameInvalid(String name) {
        Pattern p = Pattern.compile("");
        return TextUtils.isEmpty(name) ||
            p.matcher(name).find();
    }

    @SuppressWarnings("deprecation")
    private boolean isValidDate(String validDate) {
        // Anything that is not exactly four characters fails before parsing, e.g. "925" or
        // "09/25".
        if (TextUtils.isEmpty(validDate) || validDate.length() != 4) {
            return false;
        }

        // expected format is MMYY
        String month = validDate.substring(0, 2);
        String year = validDate.substring(2);
        // Four characters that are not digits make parseInt throw NumberFormatException, which
        // this method does not catch.
        int m = Integer.parseInt(month);
        int y = Integer.parseInt(year);
        if (m > 12 || m < 1) {
            return false;
        }

        // Date.getYear counts from 1900, so a value of 125 gives a minimum of 25: "0924" fails and
        // "0925" passes. The month is only range-checked, never compared with the current month.
        if (y < new Date().getYear() % 100) {
            return false;
        }
        return true;
    }

    private boolean isValidCvv(String cvv) {
        // Only the length is checked: "12" and "12345" fail, while any 3 or 4 characters pass.
        if (TextUtils.isEmpty(cvv) || cvv.length() < 3 || cvv.length() > 4) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the keyboard open, back only hides it and the event is consumed. Otherwise
        // exitActivity runs and the key still goes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!keyboard.isVisible()) {
                exitActivity();
            } else {
                keyboard.hide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitActivity() {
        hideSoftInput();

        ActivityStack.remove(this);
        // Before finishing, the soft input is hidden, the screen leaves ActivityStack and a
        // garbage collection is requested.
        System.gc();
        finish();
    }

    private void requestCardPay(CardInfo cardInfo) {
        CardPayRequest cardPayInfo = new CardPayRequest();
        CardPayClient cardPay = new CardPayClient();
        InputFieldFactory
                .fillCommonFields(BrilaviaCreditCardPayActivity.this, "", cardPayInfo);
        cardPayInfo.setCardNum(cardInfo.getCardFullNum());
        // The phone is decrypted from encryptedPhone. An empty or null result falls back to the
        // raw, untrimmed field text.
        String phoneNum = TextCipher.decrypt(encryptedPhone, AppConfig.cipherKey);
        if("".equals(phoneNum) || phoneNum == null){
            phoneNum = phoneEdit.getText().toString();
        }
        cardPayInfo.setPhoneNum(phoneNum);
        cardPayInfo.setAmount(orderInfo.getAmt());
        cardPayInfo.setOrderId(orderInfo.getOrderId());
        // This request always uses pay type 1, unlike the bank request, which sends the payType
        // field.
        cardPayInfo.setPayType(1);

        CardPayResponse resBean = null;
        // send is called directly in this method. On any exception it reports MSG_NETWORK_ERROR
        // and returns, so a response is read only after a normal return.
        try {
            resBean = cardPay.send(cardPayInfo,
                    AppConfig.serverUrl);
        } catch (Exception e) {
            e.printStackTrace();
            sendEmptyMessage(MSG_NETWORK_ERROR);
            return;
        }

         // Only the exact code "00" counts as success. The token is stored before message 3 is
         // sent.
         if (resBean.getResponseCode().equals("00")) {
             token = resBean.getToken();
            // 开启支付界面
            sendEmptyMessage(3);

        } else {
            // Any other code sends message 4 with the server's message as its object.
            Message msg = new Message();
             msg.obj = resBean.getResponseMessage();
             msg.what = 4;
             sendMessage(msg);
        }
    }

    private void requestBankPay(CardInfo cardInfo) {
        BankPayClient cardPay = new BankPayClient();
         BankPayRequest cardPayInfo = new BankPayRequest();
        InputFieldFactory
                .fillCommonFields(BrilaviaCreditCardPayActivity.this, "", cardPayInfo);
        cardPayInfo.setCardNum(cardInfo.getCardFullNum());
         cardPayInfo.setBankId(cardInfo.getCardBankId());
        String phoneNum = TextCipher.decrypt(encryptedPhone, AppConfig.cipherKey);
        if("".equals(phoneNum) || phoneNum == null){
            phoneNum = phoneEdit.getText().toString();
        }
        cardPayInfo.setPhoneNum(phoneNum);
        // Besides the card number, the bank request adds the bank id, the ID number and the real
        // name, each trimmed.
        cardPayInfo.setPayType(payType);
        cardPayInfo.setIdNum(idNumEdit.getText().toString().trim());
        cardPayInfo.setRealName(nameEdit.getText().toString().trim());
        if (AppConfig.needCreditInfo) {
            cardPayInfo.setValidDate(validDateEdit.getText().toString().trim());
            // Expiry and CVV are sent only when needCreditInfo is on; the CVV comes from
            // decrypting encryptedCvv.
            cardPayInfo.setCvv(TextCipher.decrypt(encryptedCvv,
                    AppConfig.cipherKey));
        }
        cardPayInfo.setAmount(orderInfo.getAmt());
        cardPayInfo.setOrderId(orderInfo.getOrderId());
        // The request type is fixed at 1 for this call.
        cardPayInfo.setRequestType(1);
        BankPayResponse resBean = null;
        try {
            resBean = cardPay.send(cardPayInfo, AppConfig.serverUrl);
        } catch (Exception e) {
            e.printStackTrace();
            sendEmptyMessage(MSG_NETWORK_ERROR);
            return;
        }

         if (resBean.getResponseCode().equals("00")) {
             //response success
            token = resBean.getToken();
            resBean.getResponseMessage();
            // 开启支付界面
             sendEmptyMessage(3);
         } else {
            Message msg = new Message();
             msg.obj = resBean.getResponseMessage();
             msg.what = 4;
             sendMessage(msg);
         }
    }

    @Override
    public void executeTask(Object bindCard, int operation) {
        // Operation 1 runs requestCardPay and 7 runs requestBankPay; other codes do nothing.
        // bindCard must be a CardInfo.
        switch (operation) {
        case 1:
            requestCardPay((CardInfo) bindCard);
            break;
        case 7:
            requestBankPay((CardInfo) bindCard);
            break;
        default:
        }
    }

    private void scrollTo(final int x, final int y) {
        // The scroll is posted to the main thread's queue, so it runs after the current event
        // finishes instead of inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(x, y);
            }
        });
    }
}
