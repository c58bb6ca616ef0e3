/*
 * Runs a card-payment screen that shows the order and the current bound card, lets the user switch
 * cards through an inline list or a bottom picker popup, and takes a CVV2 on a custom numeric
 * keyboard when the card is credit and its bank config asks for it. Confirming checks the CVV2 and
 * hands option 1 to runTask; executeTask maps that option to submitBindRequest, whose result
 * reaches handleMessage as 3 (open the pay screen with the token) or 4 (show the server message).
 * cardInfo, bankConfig and the global AppConfig.isCreditCard change together on each card switch
 * and drive the CVV2 row.
 */
package com.brilavia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brilavia.BaseActivity;
import com.brilavia.PickerDefaults;
import com.brilavia.bean.BankConfig;
import com.brilavia.bean.CardInfo;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;
import com.brilavia.util.crypto.TextCipher;
import com.brilavia.net.message.PayClient;
import com.brilavia.net.message.PayRequest;
import com.brilavia.net.message.PayResponse;
import com.brilavia.third.OrderInfo;
import com.brilavia.widget.picker.CardPickerPopup;
import com.brilavia.widget.picker.CardPickerView;
import com.brilavia.widget.picker.ItemArrayAdapter;

/**
 * 绑卡页面
 */
@NBSInstrumented
public class BrilaviaBindPayActivity extends BaseActivity implements View.OnClickListener
{
    // 顶部
    private TextView bindCardsText, sideText, cancelText;

    // 确定按钮
    private Button confirmButton;

    // 键盘视图容器
    private RelativeLayout keyboardContainer;

    // CVV UI
    private RelativeLayout cvvLayout;

    /**
     * CVV2 field. initViews sets its input type to TYPE_NULL, so the system soft keyboard does not
     * open for it and keyboardHelper is initialised against it instead.
     */
    private EditText cvvEditText;

    /**
     * Custom numeric keyboard bound to cvvEditText in showKeyboard. The Back key, the cancel text
     * and most click cases hide it first.
     */
    private NumberKeyboard keyboardHelper = new NumberKeyboard();

    /**
     * Bank settings for the current card, looked up in AppConfig.bankConfigs by bank id
     * concatenated with card type. It keeps its previous value when bankConfigs is null. A CVV2
     * flag of "1" is what turns on CVV2 entry and checking.
     */
    private BankConfig bankConfig;

    /**
     * Card currently used for payment. It is replaced by switchCard, by a click on an inline list
     * row or by onActivityResult, and it is passed on to the next screens.
     */
    private CardInfo cardInfo;

    /**
     * Order read from the launching intent. It fills the order panels and is forwarded unchanged
     * to later screens.
     */
    private OrderInfo orderInfo;

    /**
     * Rebuilt on every initPopup call, so each opening of the picker creates a new window.
     * switchCard dismisses the current one.
     */
    private PopupWindow popupWindow;

    private View popupView;

    /**
     * Picker inside the popup. Its current item index is read on confirm, and an index equal to
     * the bound-card count means the trailing add-bank entry.
     */
    private CardPickerView cardPager;

    private Button popupConfirmButton;

    private ScrollView scrollView;

    /**
     * Encrypted copy of the CVV2 text. The text watcher rewrites it after every edit, and
     * submitBindRequest decrypts it for the request. It stays null until the field's text first
     * changes.
     */
    private String encryptedCvv;

    // 订单详情折叠面板 控件
    private RelativeLayout upperPanel, lowerPanel;

    private ImageButton toggleButton;

    // 选卡控件
    private RelativeLayout cardSelectorLayout;

    private TextView cardSummaryText, productNameText, amountText, merchantNameText, orderTimeText, orderIdText, summaryProductText,
            summaryAmountText;

    private ImageView bankLogo, arrowIcon;

    /**
     * Set when a different card becomes current, which suppresses the focus-loss CVV2 check. It is
     * cleared only when the bind-cards screen returns without asking for a list refresh.
     */
    private boolean cardChanged = false;

    /**
     * Token from a response with code "00". It is handed to the pay screen under "mToken".
     */
    private String token;

    private RelativeLayout cardListLayout;

    private RelativeLayout nextStepLayout;

    private LinearLayout cardListContainer;

    /**
     * Arrow direction for the picker flow. It is false when the picker opens (arrow rotated to 180
     * degrees) and true again on picker confirm.
     */
    private boolean arrowExpanded = true;

    /**
     * Closes the CVV2 error dialog and moves focus back to the CVV2 field so the user can type the
     * value again.
     */
    private android.content.DialogInterface.OnClickListener dismissListener = new android.content.DialogInterface.OnClickListener()
    {

        @Override
        public void onClick(DialogInterface arg0, int arg1)
        {
            arg0.dismiss();
            cvvEditText.requestFocus();
        }
    };

    @Override
    public void handleMessage(Message message)
    {
        // submitBindRequest posts 3 or 4 after a response, and MSG_NETWORK_ERROR when sending
        // throws. Each of these cases dismisses the progress shown by requestSmsCode.
        switch (message.what)
        {
            case 3:
                dismissProgress();
                // 跳转支付信息页面
                startPayActivity();
                break;
            case 4:

                dismissProgress();
                // obj holds the server's response message, which submitBindRequest sets.
                InputFieldFactory.createDialog(this, "", message.obj.toString(), null).show();

                break;
            case MSG_NETWORK_ERROR:
                InputFieldFactory.createDialog(this, "", "网络连接错误，请稍候重新尝试", null).show();
                dismissProgress();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters. initResources sets the content view and reads cardInfo, orderInfo and
        // bankConfig, and initViews needs them for the bank id and the order fields. initListeners
        // needs the views that initViews finds.
        super.onCreate(savedInstanceState);
        // 初始化资源
        initResources();
        initViews();
        initListeners();
    }

    /**
     * 初始化页面资源
     */
    private void initResources()
    {
        // Paired with ActivityStack.remove in exitPage.
        ActivityStack.push(this);
        // Branches are tried top to bottom, and the first whose width and height bounds both hold
        // wins. For example, 480x854 fails the 480x800 test on height and takes the fwvga layout.
        // 600x1024 fails both 960-high tests and takes the bankcard layout. Anything larger than
        // 800x1280 falls to the card3 layout, the same as the last branch.
        if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320)
        {
            setContentView(new com.brilavia.ui.qvga.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480)
        {
            setContentView(new com.brilavia.ui.hvga.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800)
        {
            setContentView(new com.brilavia.ui.wvga.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 854)
        {
            setContentView(new com.brilavia.ui.fwvga.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 540 && AppConfig.screenHeight <= 960)
        {
            setContentView(new com.brilavia.ui.card.BindPayLayout().createView(this));
        }
        else if (AppConfig.screenWidth <= 640 && AppConfig.screenHeight <= 960)
        {
            setContentView(new com.brilavia.ui.bankcard2.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 600 && AppConfig.screenHeight <= 1024)
        {
            setContentView(new com.brilavia.ui.bankcard.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 720 && AppConfig.screenHeight <= 1280)
        {
            setContentView(new com.brilavia.ui.card2.BindPayLayout().createView(this));

        }
        else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280)
        {
            setContentView(new com.brilavia.ui.card3.BindPayLayout().createView(this));

        }
        else
        {
            setContentView(new com.brilavia.ui.card3.BindPayLayout().createView(this));

        }

        // Without extras, cardInfo stays null while initViews reads its bank id. This screen
        // therefore expects "cardInfo" in its launch extras.
        if (getIntent().getExtras() != null)
        {
            cardInfo = (CardInfo) getIntent().getExtras().getSerializable("cardInfo");
            orderInfo = (OrderInfo) getIntent().getExtras().getSerializable("orderInfo");
            if (AppConfig.bankConfigs != null)
            {
                // The key is bank id plus card type as plain string concatenation, e.g. "B01" with
                // type "1" gives "B011". A missing key yields null, and then the CVV2 row stays
                // hidden and confirm skips the CVV2 check.
                bankConfig = AppConfig.bankConfigs.get(cardInfo.getCardBankId() + cardInfo.getCardType());
            }
        }

    }

    /**
     * 初始化控件
     */
    private void initViews()
    {
        // These view ids match those assigned by the screen-specific layout classes, and onClick
        // switches on the same ids.
        sideText = (TextView) findViewById(150000);
        cancelText = (TextView) findViewById(150001);
        bindCardsText = (TextView) findViewById(150002);
        cancelText.setVisibility(View.VISIBLE);
        sideText.setVisibility(View.GONE);
        confirmButton = (Button) findViewById(140012);
        keyboardContainer = (RelativeLayout) findViewById(140016);
        scrollView = (ScrollView) findViewById(140002);
        toggleButton = (ImageButton) findViewById(600006);
        upperPanel = (RelativeLayout) findViewById(600000);
        lowerPanel = (RelativeLayout) findViewById(600004);
        cardSelectorLayout = (RelativeLayout) findViewById(140005);
        cardSummaryText = (TextView) findViewById(140007);
        bankLogo = (ImageView) findViewById(140006);
        // The asset name is the resource prefix plus "bank_" plus the lower-cased bank id. The
        // logo is hidden right after.
        bankLogo.setImageBitmap(AssetImageLoader.getBitmap(this, AppConfig.resourcePrefix + "bank_"
                + cardInfo.getCardBankId().toLowerCase()));
        bankLogo.setVisibility(View.GONE);
        arrowIcon = (ImageView) findViewById(140015);
        cvvLayout = (RelativeLayout) findViewById(140008);
        cvvEditText = (EditText) findViewById(140009);
        // TYPE_NULL keeps the system soft keyboard from opening for this field. Digits come from
        // keyboardHelper, and the password transformation masks them.
        cvvEditText.setInputType(InputType.TYPE_NULL);
        cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // refreshCvvLayout sets AppConfig.isCreditCard from the card type, and the check below
        // reads that flag, so this call must come first.
        refreshCvvLayout();
        // When bankConfig is null, the visibility set by refreshCvvLayout stands, which is hidden.
        if (bankConfig != null)
        {
            cvvLayout.setVisibility(View.GONE);
            if (AppConfig.isCreditCard && bankConfig.getCvv2Flag().equals("1"))
            {
                cvvLayout.setVisibility(View.VISIBLE);
            }
        }
        productNameText = (TextView) findViewById(600014);
        amountText = (TextView) findViewById(600013);
        merchantNameText = (TextView) findViewById(600015);
        orderTimeText = (TextView) findViewById(600016);
        orderIdText = (TextView) findViewById(600017);
        summaryProductText = (TextView) findViewById(600001);
        summaryAmountText = (TextView) findViewById(600002);
        // The amount goes through formatAmount and the order time through formatTime. The product
        // name and amount also fill the collapsed summary panel.
        if (orderInfo != null)
        {
            productNameText.setText(orderInfo.getProductName());
            amountText.setText(InputFieldFactory.formatAmount(orderInfo.getAmt()));
            merchantNameText.setText(orderInfo.getMerchantName());
            orderTimeText.setText(InputFieldFactory.formatTime(orderInfo.getMerchantOrderTime()));
            orderIdText.setText(orderInfo.getOrderId());
            summaryProductText.setText(orderInfo.getProductName());
            summaryAmountText.setText(InputFieldFactory.formatAmount(orderInfo.getAmt()));
        }

        cardListLayout = (RelativeLayout) findViewById(140013);
        nextStepLayout = (RelativeLayout) findViewById(200001);

        cardListContainer = (LinearLayout) findViewById(200004);

        // 加载卡列表
        populateCardList();

    }

    /**
     * 根据当前卡类型刷新 CVV2 输入区
     */
    private void refreshCvvLayout()
    {
        if (cardInfo != null)
        {
            cardSummaryText.setText(InputFieldFactory.getCardDisplayName(cardInfo));
        }
        // Writes the global AppConfig.isCreditCard from the card type. Only "1" counts as credit,
        // and any other value, null included, does not.
        if ("1".equals(cardInfo.getCardType()))
        {
            AppConfig.isCreditCard = true;
        }
        else
        {
            AppConfig.isCreditCard = false;
        }
        // For example, type "1" with flag "1" shows the row. Type "1" with a null bankConfig or a
        // flag other than "1" hides it.
        if (AppConfig.isCreditCard && bankConfig != null && bankConfig.getCvv2Flag().equals("1"))
        {
            cvvLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            cvvLayout.setVisibility(View.GONE);

        }

    }

    /**
     * 设置监听
     */
    private void initListeners()
    {
        bindCardsText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        cardSelectorLayout.setOnClickListener(this);
        nextStepLayout.setOnClickListener(this);
        cvvEditText.setOnClickListener(this);
        // Validates only on focus loss, and skips the check while cardChanged is true, so a card
        // switch that clears the field does not raise the error.
        cvvEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus && !cardChanged)
                {
                    // The dialog's dismissListener returns focus to this field, so the next focus
                    // loss checks again.
                    if (!isValidCvv(cvvEditText.getText().toString().trim()))
                    {
                        InputFieldFactory.createDialog(BrilaviaBindPayActivity.this, "", "CVV2输入错误，请核对后重新输入", dismissListener)
                                .show();
                    }
                }
            }

        });
        cvvEditText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs on every edit, including setText("") in updateCardDisplay, so encryptedCvv
                // follows the field's trimmed text.
                encryptedCvv = TextCipher.encrypt(s.toString().trim(), AppConfig.cipherKey);
            }
        });

    }

    @Override
    public void onClick(View v)
    {
        // The tracing enter and exit hooks bracket every click handled here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId())
        {
            // bindCardsText. The bind-cards screen is started for a result, which onActivityResult
            // handles.
            case 150002:
                // 绑卡
                keyboardHelper.hide();
                startBindCardsActivity();
                break;
            case 150001:

                // cancelText first closes the numeric keyboard if it is open. Only a press with
                // the keyboard hidden leaves the screen.
                if (keyboardHelper.isVisible())
                {
                    keyboardHelper.hide();
                }
                else
                {
                    // 退出渠道
                    exitPage();
                }
                break;
            case 140012:
                confirmPayment();
                break;
            case 600006:
                // 折叠面版切换
                keyboardHelper.hide();
                togglePanel();
                break;

            // cvvEditText. If the inline card list is open, it is closed and its arrow turned back
            // before the keyboard is shown, so the two are not open at once.
            case 140009:
                // 键盘弹出
                if (cardListLayout.getVisibility() == View.VISIBLE)
                {
                    rotateArrow(arrowIcon, true);
                    cardListLayout.setVisibility(View.GONE);
                }

                showKeyboard();
                break;

            // cardSelectorLayout. Opens the picker popup with the arrow turned to 180 degrees.
            case 140005:
                keyboardHelper.hide();
                arrowExpanded = false;
                rotateArrow(arrowIcon, arrowExpanded);
                showCardPicker();

                break;

            // nextStepLayout. Opens the order form flagged as coming from this page, carrying the
            // current card and order.
            case 200001:
                // 添加其他银行
                keyboardHelper.hide();
                Intent intent = new Intent(this, BrilaviaOrderFormActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromSecondPayPage", true);
                bundle.putSerializable("cardInfo", cardInfo);
                bundle.putSerializable("orderInfo", orderInfo);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            // popupConfirmButton in the picker popup, which initPopup wires to this listener.
            case 300002:
                arrowExpanded = true;
                rotateArrow(arrowIcon, arrowExpanded);
                // An index equal to the bound-card count is the trailing "add other bank" entry
                // added in showCardPicker, e.g. index 2 with 2 cards. Smaller indexes map directly
                // into AppConfig.bindCards.
                if (cardPager.getCurrentItem() == AppConfig.bindCards.size())
                {
                    keyboardHelper.hide();
                    Intent newIntent = new Intent(this, BrilaviaOrderFormActivity.class);
                    Bundle newBundle = new Bundle();
                    newBundle.putBoolean("isFromSecondPayPage", true);
                    newBundle.putSerializable("cardInfo", cardInfo);
                    newBundle.putSerializable("orderInfo", orderInfo);
                    newIntent.putExtras(newBundle);
                    startActivity(newIntent);
                }
                else
                {

                    CardInfo tempCardInfo = AppConfig.bindCards.get(cardPager.getCurrentItem());
                    InputFieldFactory.getCardDisplayName(tempCardInfo);
                    switchCard(tempCardInfo);
                }

                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 切换当前卡
     */
    private void switchCard(CardInfo tempCardInfo)
    {
        // The summary and logo update for any chosen card, and the popup closes. cardInfo,
        // bankConfig and the CVV2 state change only when the short PAN differs from the current
        // card's, so picking the same card again changes nothing else.
        if (tempCardInfo != null)
        {
            String temp = InputFieldFactory.getCardDisplayName(tempCardInfo);
            cardSummaryText.setText(temp);
            bankLogo.setImageBitmap(AssetImageLoader.getBitmap(this, AppConfig.resourcePrefix + "bank_"
                    + tempCardInfo.getCardBankId().toLowerCase()));
            popupWindow.dismiss();
            if (cardInfo != null && tempCardInfo != null && !cardInfo.getCardShortPan().equals(tempCardInfo.getCardShortPan()))
            {
                cardChanged = true;
                cardInfo = tempCardInfo;

                if (AppConfig.bankConfigs != null)
                {
                    bankConfig = AppConfig.bankConfigs.get(cardInfo.getCardBankId() + cardInfo.getCardType());
                }

                // 刷新信息
                updateCardDisplay(cardInfo);
                // updateCardDisplay runs before refreshCvvLayout. refreshCvvLayout's rule (only
                // type "1" is credit) therefore decides the final AppConfig.isCreditCard and the
                // CVV2 row visibility.
                refreshCvvLayout();
            }
        }

    }

    /**
     * 显示键盘
     */
    private void showKeyboard()
    {
        // init is skipped while the keyboard is already visible, so repeated taps on the field do
        // not set it up again. The callbacks show and hide the keyboard container along with it.
        if (!keyboardHelper.isVisible())
        {
            // 显示键盘
            keyboardHelper.init(this, cvvEditText, new NumberKeyboard.KeyboardListener()
            {

                @Override
                public void onShow()
                {
                    keyboardContainer.setVisibility(View.VISIBLE);

                }

                @Override
                public void onHide()
                {
                    keyboardContainer.setVisibility(View.GONE);

                }
            }, true);
        }

    }

    /**
     * 切换卡列表的显示
     */
    private void toggleCardList()
    {
        // Used by the inline list rows. When the list is GONE it opens and the arrow turns to 180
        // degrees; otherwise it closes and the arrow turns back.
        if (cardListLayout.getVisibility() == View.GONE)
        {
            rotateArrow(arrowIcon, false);
            cardListLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            rotateArrow(arrowIcon, true);
            cardListLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 确定进行支付页面
     */
    private void confirmPayment()
    {
        // CVV2 is checked only when the bank config flag is "1" and the card is credit. For
        // example, a credit card with "12" is rejected and the user stays on this screen. A debit
        // card or a missing bankConfig goes straight to the request.
        if (bankConfig != null && bankConfig.getCvv2Flag().equals("1"))
        {
            // 信用卡需校验 CVV2
            if (AppConfig.isCreditCard && !isValidCvv(cvvEditText.getText().toString().trim()))
            {
                InputFieldFactory.createDialog(this, "", "CVV2输入错误，请核对后重新输入", dismissListener)
                        .show();
                return;
            }
        }

        keyboardHelper.hide();
        // 短信验证码
        requestSmsCode();
    }

    /**
     * 跳转支付页面
     */
    private void startPayActivity()
    {
        Intent intent = new Intent(this, BrilaviaPayActivity.class);
        Bundle bundle = new Bundle();

        // The CVV2 is put as plain text under "CVV2" only for a credit card whose bank config flag
        // is "1". The token comes from the last successful response.
        if (bankConfig != null && bankConfig.getCvv2Flag().equals("1"))
        {
            if (AppConfig.isCreditCard)
            {
                // 信用卡
                String cvv = cvvEditText.getText().toString().trim();
                bundle.putString("CVV2", cvv);
            }
        }

        bundle.putString("mToken", token);
        bundle.putSerializable("cardInfo", cardInfo);
        bundle.putSerializable("orderInfo", orderInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 绑定卡
     */
    private void startBindCardsActivity()
    {

        Intent intent = new Intent(this, BrilaviaBindCardsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);
        intent.putExtras(bundle);
        // Request code 0. onActivityResult branches on resultCode, not on this code.
        startActivityForResult(intent, 0);
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode()
    {

        // The progress shown here is dismissed by whichever of the three messages handleMessage
        // receives.
        showProgress("获取短信验证码，请稍候...");
        // Option 1 is the value that executeTask maps to submitBindRequest.
        runTask(cardInfo, "获取短信验证码，请稍候...", 1);

    }

    /**
     * 发送获取短信验证码请求
     */
    private void submitBindRequest(CardInfo cardInfo, OrderInfo orderInfo)
    {
        PayClient qmPayBankCards = new PayClient();
        PayRequest request = new PayRequest();
        // Fills the shared request fields with the command code "M063" before the card and order
        // fields are added.
        InputFieldFactory.fillCommonFields(this, "M063", request);
        request.setCardShortPan(cardInfo.getCardShortPan());
        request.setAmount(orderInfo.getAmt());
        request.setOrderId(orderInfo.getOrderId());
        // 短卡号为空时传 1
        request.setBindFlag(TextUtils.isEmpty(cardInfo.getCardShortPan()) ? 1 : 0);
        // Decrypts encryptedCvv, so the CVV2 sent is the field text as of its last change.
        if (AppConfig.isCreditCard)
        {
            // 信用卡
            request.setCvv2(TextCipher.decrypt(encryptedCvv, AppConfig.cipherKey));
        }

        PayResponse response = null;
        try
        {
            // Any exception from send becomes MSG_NETWORK_ERROR and ends the method before the
            // response is read.
            response = qmPayBankCards.send(request, AppConfig.serverUrl);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            sendEmptyMessage(MSG_NETWORK_ERROR);
            return;
        }
        // Only code "00" counts as success. The token is stored before message 3 is posted,
        // because startPayActivity, reached through handleMessage, reads it. Any other code posts
        // 4 with the server message.
        if (response.getResponseCode().equals("00"))
        {
            token = response.getToken();

            // 成功
            response.getResponseMessage();
            // 跳转支付页面
            sendEmptyMessage(3);

        }
        else
        {
            Message msg = new Message();
            msg.obj = response.getResponseMessage();
            msg.what = 4;
            sendMessage(msg);
        }

    }

    /**
     * CVV2 须为 3 到 4 位
     */
    private boolean isValidCvv(String cvv)
    {

        // Accepts only a length of 3 or 4 characters after the caller's trim, and the characters
        // themselves are not checked. For example, "123" and "1234" pass, while "12", "12345", an
        // empty string and null fail.
        if (!TextUtils.isEmpty(cvv))
        {

            if (cvv.length() >= 3 && cvv.length() <= 4)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 系统回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 判断是否是“回退”键
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // With the keyboard open, Back only closes it and consumes the event. Otherwise the
            // page is exited and the key is still passed to the superclass.
            if (keyboardHelper.isVisible())
            {
                keyboardHelper.hide();
                return true;
            }
            // 退出渠道
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出渠道
     */
    private void exitPage()
    {
        // Undoes the ActivityStack.push from initResources before finishing.
        releaseResources();
        ActivityStack.remove(this);
        System.gc();
        finish();
    }

    /**
     * 折叠页面
     */
    private void togglePanel()
    {
        // A visible lower panel means the view is expanded. This branch collapses to the upper
        // summary panel, anchors the toggle to the bottom of view 600000 (upperPanel) with a 10px
        // right margin and rotates its arrow back. The else branch does the reverse against 600004
        // (lowerPanel).
        if (lowerPanel.getVisibility() == View.VISIBLE)
        {
            LayoutParams upperParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            upperParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            upperParams.addRule(RelativeLayout.ALIGN_BOTTOM, 600000);
            upperParams.rightMargin = 10;
            toggleButton.setLayoutParams(upperParams);
            // The scroll target is x 220 when collapsing and y 220 when expanding.
            scrollView.smoothScrollTo(220, 0);
            lowerPanel.setVisibility(View.GONE);
            upperPanel.setVisibility(View.VISIBLE);
            rotateArrow(toggleButton, true);
        }
        else
        {

            LayoutParams lowerParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lowerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lowerParams.addRule(RelativeLayout.ALIGN_BOTTOM, 600004);
            lowerParams.rightMargin = 10;
            toggleButton.setLayoutParams(lowerParams);
            lowerPanel.setVisibility(View.VISIBLE);
            upperPanel.setVisibility(View.GONE);
            scrollView.smoothScrollTo(0, 220);
            rotateArrow(toggleButton, false);
        }

    }

    /**
     * 箭头旋转动画
     */
    private void rotateArrow(View view, boolean isReset)
    {
        // isReset true animates from 180 to 0 degrees and false from 0 to 180, both about the
        // view's centre over 500 ms. Fill-after keeps the end angle once the animation finishes.
        RotateAnimation anim;
        if (isReset)
        {
            anim = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            view.startAnimation(anim);
        }
        else
        {
            anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            view.startAnimation(anim);
        }

    }

    @Override
    public void executeTask(Object message, int option)
    {
        // Only option 1 is handled, which is the value requestSmsCode passes to runTask. Other
        // options do nothing.
        switch (option)
        {
            case 1:
                submitBindRequest(cardInfo, orderInfo);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result code 0 is Activity.RESULT_CANCELED, which is also what arrives when the
        // bind-cards screen finishes without setting a result. In that case data can be null and
        // nothing changes.
        switch (resultCode)
        {
            case 0:

                if (data != null)
                {
                    Bundle bundle = data.getExtras();
                    boolean isNeedRefreshBindCardsList = false;
                    if (bundle != null)
                    {
                        isNeedRefreshBindCardsList = bundle.getBoolean("isNeedRefreshBindCardsList");
                    }
                    // 是否需要刷新卡列表
                    if (isNeedRefreshBindCardsList)
                    {
                        // After a refresh, the first bound card becomes current if the list is
                        // non-empty and that entry is non-null; otherwise the old cardInfo stays.
                        // bankConfig, the display and the inline list are then rebuilt.
                        // AppConfig.bindCards must be non-null here.
                        cardChanged = true;
                        if (!AppConfig.bindCards.isEmpty())
                        {
                            CardInfo tail = AppConfig.bindCards.get(0);
                            if (tail != null)
                            {
                                cardInfo = tail;
                            }
                        }

                        if (AppConfig.bankConfigs != null)
                        {
                            bankConfig = AppConfig.bankConfigs.get(cardInfo.getCardBankId() + cardInfo.getCardType());
                        }

                        updateCardDisplay(cardInfo);
                        populateCardList();

                    }
                    else
                    {
                        // Returning without a refresh turns the CVV2 focus-loss check back on.
                        cardChanged = false;
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * 刷新当前卡信息 公用
     */
    private void updateCardDisplay(CardInfo tempCardInfo)
    {
        // 刷新信息
        if ("2".equals(tempCardInfo.getCardType()))
        {
            // Type "2" clears and hides the CVV2 field and marks the card as not credit. Any other
            // type is marked credit, and the field is cleared and shown only when the bank config
            // flag is "1". Clearing the text also resets encryptedCvv through the text watcher.
            cvvEditText.setText("");
            cvvLayout.setVisibility(View.GONE);
            AppConfig.isCreditCard = false;
        }
        else
        {
            if (bankConfig != null && bankConfig.getCvv2Flag().equals("1"))
            {
                cvvEditText.setText("");
                cvvLayout.setVisibility(View.VISIBLE);
            }
            AppConfig.isCreditCard = true;
        }

        // tempCardInfo must be non-null here, because its bank id is read for the logo name.
        bankLogo.setImageBitmap(AssetImageLoader.getBitmap(this,
                AppConfig.resourcePrefix + "bank_"
                        + tempCardInfo.getCardBankId().toLowerCase()));
        if (tempCardInfo != null)
        {
            cardSummaryText.setText(InputFieldFactory.getCardDisplayName(tempCardInfo));
        }
    }

    /**
     * 填充卡列表
     */
    private void populateCardList()
    {
        // Does nothing when there are no bound cards.
        if (AppConfig.bindCards != null && AppConfig.bindCards.size() > 0)
        {
            // Row height, logo size, margins and text size start at the larger values and are
            // overridden per screen bucket, with the first match winning. For example, 320x480
            // gets 60px rows, a 32x32 logo and size 14 text. Screens larger than 800x1280 get the
            // same values as the 800x1280 bucket.
            RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 90);
            LinearLayout.LayoutParams lineViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
            LinearLayout.LayoutParams bankLogoViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bankLogoViewLayoutParams.leftMargin = 10;
            LinearLayout.LayoutParams textLayoutParams =
                    new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            textLayoutParams.leftMargin = 14;
            int size = 18;
            if (AppConfig.screenWidth <= 240 && AppConfig.screenHeight <= 320)
            {
                rlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
                bankLogoViewLayoutParams.leftMargin = 6;
                textLayoutParams.leftMargin = 8;
                size = 14;
            }
            else if (AppConfig.screenWidth <= 320 && AppConfig.screenHeight <= 480)
            {
                rlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 60);
                bankLogoViewLayoutParams = new LinearLayout.LayoutParams(32, 32);
                bankLogoViewLayoutParams.leftMargin = 6;
                textLayoutParams.leftMargin = 8;
                size = 14;
            }
            else if (AppConfig.screenWidth <= 480 && AppConfig.screenHeight <= 800)
            {
                rlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 90);
                bankLogoViewLayoutParams.leftMargin = 10;
                textLayoutParams.leftMargin = 14;
                size = 16;

            }

            else if (AppConfig.screenWidth <= 800 && AppConfig.screenHeight <= 1280)
            {
                bankLogoViewLayoutParams = new LinearLayout.LayoutParams(54, 54);
                rlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 100);
                bankLogoViewLayoutParams.leftMargin = 14;
                textLayoutParams.leftMargin = 18;
                size = 18;

            }
            else
            {
                bankLogoViewLayoutParams = new LinearLayout.LayoutParams(54, 54);
                rlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 100);
                bankLogoViewLayoutParams.leftMargin = 14;
                textLayoutParams.leftMargin = 18;
                size = 18;
            }

            // Clears earlier rows so that repeated calls, e.g. from onActivityResult, rebuild the
            // list instead of appending to it.
            cardListContainer.removeAllViews();
            for (int i = 0; i < AppConfig.bindCards.size(); i++)
            {
                // Captured as final so that each row's click handler refers to its own card.
                final CardInfo card = AppConfig.bindCards.get(i);
                LinearLayout card_row = new LinearLayout(this);
                card_row.setOrientation(LinearLayout.HORIZONTAL);
                card_row.setPadding(10, 0, 12, 0);
                card_row.setGravity(Gravity.CENTER_VERTICAL);
                card_row.setBackgroundColor(Color.WHITE);

                // 银行logo
                ImageView bankLogo = new ImageView(this);
                bankLogo.setImageBitmap(AssetImageLoader.getBitmap(this, AppConfig.resourcePrefix + "bank_"
                        + card.getCardBankId().toLowerCase()));
                card_row.addView(bankLogo, bankLogoViewLayoutParams);

                // 银行名
                TextView bankNameText = new TextView(this);
                bankNameText.setText(InputFieldFactory.getCardDisplayName(card));
                bankNameText.setTextSize(size);
                bankNameText.setTextColor(0xff404040);
                bankNameText.setGravity(Gravity.CENTER_VERTICAL);
                card_row.addView(bankNameText, textLayoutParams);

                // 设置点击事件
                card_row.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Follows the same swap rule as switchCard: only a different short PAN
                        // replaces cardInfo. In every case the click closes the inline list.
                        if (cardInfo != null && card != null && !cardInfo.getCardShortPan().equals(card.getCardShortPan()))
                        {
                            cardChanged = true;
                            cardInfo = card;

                            if (AppConfig.bankConfigs != null)
                            {
                                bankConfig = AppConfig.bankConfigs.get(cardInfo.getCardBankId() + cardInfo.getCardType());
                            }

                            updateCardDisplay(cardInfo);
                            refreshCvvLayout();
                        }
                        toggleCardList();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // 插入分隔条
                if (!(i <= 0 || i > AppConfig.bindCards.size()))
                {
                    TextView line = new TextView(this);
                    line.setBackgroundColor(0xFFCFCFCF);
                    cardListContainer.addView(line, lineViewLayoutParams);
                }

                cardListContainer.addView(card_row, rlLayoutParams);
            }

        }
    }

    /**
     * 显示卡选择器弹框
     */
    private void showCardPicker()
    {
        initPopup();

        // The array has one slot more than there are bound cards, for the trailing "add other
        // bank" entry. AppConfig.bindCards must be non-null when this runs, since its size is read
        // here.
        String[] cards = new String[AppConfig.bindCards.size() + 1];
        if (AppConfig.bindCards != null && AppConfig.bindCards.size() > 0)
        {
            for (int i = 0; i < AppConfig.bindCards.size(); i++)
            {
                String temp = InputFieldFactory.getCardDisplayName(AppConfig.bindCards.get(i));
                cards[i] = temp;

            }
        }
        cards[AppConfig.bindCards.size()] = "添加其他银行";

        // The adapter order matches AppConfig.bindCards, and the popup confirm case relies on that
        // to map the current item back to a card.
        cardPager.setAdapter(new ItemArrayAdapter<String>(cards));

    }

    /**
     * 初始化支付方式pop
     */
    private void initPopup()
    {

        // A new window is built and shown on every call. showCardPicker then fills cardPager, so
        // this must run before it.
        popupWindow = new PopupWindow(this);
        popupView = CardPickerPopup.createView(this);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(LayoutParams.FILL_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // 响应外部点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 不弹出输入法
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.showAtLocation(popupView,
                Gravity.BOTTOM, 0, 0);

        cardPager =
                (CardPickerView) popupView.findViewById(300005);
        popupConfirmButton = (Button) popupView.findViewById(300002);

        // Picker item settings come from the shared PickerDefaults.
        cardPager.itemConfig = (PickerDefaults.itemConfig);
        // Routing the confirm button to this activity makes its clicks arrive in onClick as case
        // 300002.
        popupConfirmButton.setOnClickListener(this);

    }
}
