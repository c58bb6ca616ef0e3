/*
 * Registers a new account from a phone number, a password and an SMS code, and can store the
 * third-party login type before closing. Three text watchers keep one "filled" flag per field, and
 * updateRegistButton enables the register button only when all three are set. The send-code button
 * checks the phone number and asks the presenter for a code. showCodeSent starts a countdown in
 * the bound CountTimeService, which reports each tick back through update. The canSendSms flag is
 * shared by the click handler, verifyPhoneNumber and update, and it blocks repeat sends until the
 * countdown reaches zero. Registration itself is handed to the presenter.
 */
package com.fennemex.app.mvp.module.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.RegistAndBoundPresenter;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

/**
 * 文件描述：注册并绑定
 */
@com.jude.beam.bijection.RequiresPresenter(RegistAndBoundPresenter.class)
@NBSInstrumented
public class RegistAndBoundActivity extends MvpBaseActivity<RegistAndBoundPresenter>
        implements View.OnClickListener, Observer {
    @BindView(R.id.middleTitle)
    TextView middleTitle;// 标题

    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.bound_reg_phonenumber)
    ClearEditText phonenumberEditText; // 手机号输入框

    @BindView(R.id.bound_reg_password)
    ClearEditText passwordEditText; // 密码输入框

    @BindView(R.id.bound_reg_message_code)
    ClearEditText messageCodeEditText; // 验证码输入框

    @BindView(R.id.regist_bound_send_sms_btn)
    TextView sendSMSBtn; // 获取短信验证码按钮

    @BindView(R.id.bound_reg_tv)
    TextView tvRegist; // 立即注册按钮

    @BindView(R.id.bound_code_iv)
    ImageView ivShowPsw;// 显示密码按钮

    @BindView(R.id.tiaokuan_ll)
    LinearLayout tiaokuanBtn; // 同意其他人信息服务条款

    /**
     * Captured at construction as this activity, and used for toasts, colors, intents and
     * preferences.
     */
    private Context context = this;

    private String phoneNumber; // 手机号码

    private String pagePath;

    /**
     * Cleared when a code is requested, and set again when the phone check fails or the countdown
     * reports zero.
     */
    public boolean canSendSms = true;

    /**
     * Tracks which of the two input types the toggle last applied; starting true means the first
     * tap switches to the visible variation.
     */
    private boolean passwordHidden = true;

    /**
     * The three filled flags are written only by the watchers and read only by updateRegistButton.
     */
    private boolean phoneFilled = false;

    private boolean passwordFilled = false;

    private boolean codeFilled = false;

    private CountTimeConnection countTimeConnection;

    private CountTimeService countTimeService;

    /**
     * Set when showCodeSent runs before the service is connected, and consumed once in
     * onServiceConnected so the countdown for that send still starts.
     */
    private boolean countdownPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.regist_and_bound);
        // Read after super.onCreate, which receives the "from" extra.
        this.pagePath = this.gaPtahString;
        countTimeConnection = new CountTimeConnection();
        Intent intent = new Intent(RegistAndBoundActivity.this, CountTimeService.class);
        // Bound at creation so the service is usually connected by the time a code is sent;
        // BIND_AUTO_CREATE creates the service if needed, and onDestroy unbinds.
        bindService(intent, countTimeConnection, Context.BIND_AUTO_CREATE);
        initViews();
    }

    private void initViews() {
        // 标题
        middleTitle.setText("注册示例旅行账号");
        // 返回按钮
        leftBtn.setVisibility(View.VISIBLE);
        setOnClickListener(leftBtn, this);
        // 设置输入框改变时的监听
        phonenumberEditText.addTextChangedListener(phoneWatcher);
        passwordEditText.addTextChangedListener(passwordWatcher);
        messageCodeEditText.addTextChangedListener(messageCodeWatcher);
        // 点击发送短信验证码按钮
        setOnClickListener(sendSMSBtn, this);
        // 绑定并注册
        setOnClickListener(tvRegist, this);
        // The button starts disabled and gray; the watchers enable it once every field has text.
        tvRegist.setEnabled(false);
        tvRegist.setClickable(false);
        tvRegist.setBackgroundResource(R.drawable.register_btn_gray);
        tvRegist.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
        // 是否显示密码按钮
        setOnClickListener(ivShowPsw, this);
        // 同意其他服务条款
        setOnClickListener(tiaokuanBtn, this);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the whole switch for tracing, so the exit call after the switch
        // must stay reachable for every case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.bound_code_iv:
                if (passwordHidden) {
                    ScreenUtil.getInstance().trackEvent("rBinding", "show", "可见");
                    com.ptmind.sdk.PtAgent.trackEvent(context, "注册页/密码/密码可见", null);
                    // The visible-password variation shows plain characters; the else branch
                    // restores the masked variation.
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPsw.setBackgroundResource(R.drawable.login_hide_psw);
                    passwordHidden = false;
                } else {
                    ScreenUtil.getInstance().trackEvent("rBinding", "show", "不可见");
                    com.ptmind.sdk.PtAgent.trackEvent(context, "注册页/密码/密码不可见", null);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPsw.setBackgroundResource(R.drawable.login_show_psw);
                    passwordHidden = true;
                }
                break;
            case R.id.regist_bound_send_sms_btn:
                // Fast repeated taps are ignored.
                if (!ClickUtil.isFastClick()) {
                    // canSendSms is tested first, so during a countdown verifyPhoneNumber does not
                    // run and shows no toast; when it does run, it stores the trimmed number used
                    // in the next line.
                    if (canSendSms && verifyPhoneNumber()) {
                        // 请求发送短信验证码
                        getPresenter().requestMessageCode(phoneNumber);
                        // Cleared at once, so a second tap before the countdown's first tick
                        // cannot request another code.
                        canSendSms = false;
                        messageCodeEditText.requestFocus();
                        messageCodeEditText.selectAll();
                    }
                }
                break;
            case R.id.bound_reg_tv:
                if (!ClickUtil.isFastClick()) {
                    // The presenter reads the three fields itself; this button is only enabled
                    // when all of them are non-empty.
                    getPresenter().validateAndRegist(phonenumberEditText, passwordEditText, messageCodeEditText);

                }
                break;
            case R.id.tiaokuan_ll:
                if (!ClickUtil.isFastClick()) {
                    Intent tiaokuanIntent = new Intent();
                    tiaokuanIntent.setClass(context, IndexWebActivityNew.class);
                    tiaokuanIntent.putExtra("TopicsName", "使用条款和隐私政策");
                    tiaokuanIntent.putExtra("ActivityUrl", "http://m.travel.example/yinshi.htm");
                    startActivity(tiaokuanIntent);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Example: phone and password filled but code empty gives a disabled gray button; filling the
     * code makes it enabled and pink.
     */
    public void updateRegistButton() {
        if (phoneFilled && passwordFilled && codeFilled) {
            tvRegist.setEnabled(true);
            tvRegist.setClickable(true);
            tvRegist.setBackgroundResource(R.drawable.register_login_btn_select);
            tvRegist.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
        } else {
            tvRegist.setEnabled(false);
            tvRegist.setClickable(false);
            tvRegist.setBackgroundResource(R.drawable.register_btn_gray);
            tvRegist.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
        }
    }

    /**
     * Android calls onTextChanged before afterTextChanged, so the flag already matches the new
     * length when updateRegistButton reads it.
     */
    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int arg2, int arg3) {
            if (s.length() > 0) {
                phoneFilled = true;
            } else {
                phoneFilled = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            updateRegistButton();
        }
    };

    TextWatcher messageCodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                codeFilled = true;
            } else {
                codeFilled = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegistButton();
        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                passwordFilled = true;
            } else {
                passwordFilled = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegistButton();
        }
    };

    /**
     * 验证手机号码格式
     */
    public boolean verifyPhoneNumber() {
        // On either failure, canSendSms is set back to true so the user can correct the number and
        // tap again.
        boolean result = false;
        // 获取手机号码
        phoneNumber = phonenumberEditText.getText().toString().trim();
        // 验证输入框的格式
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogUtil.toastForShort(context, getString(R.string.phone_not_null));
            phonenumberEditText.requestFocus();
            canSendSms = true;
        } else if (!UserInfoCheckUtil.checkUserInfo(phoneNumber, 2)) {
            DialogUtil.toastForShort(context, getString(R.string.format_phone));
            phonenumberEditText.requestFocus();
            phonenumberEditText.selectAll();
            canSendSms = true;
        } else {
            result = true;
        }
        return result;
    }


    /**
     * 重置发送短信验证码按钮
     */
    public void resetSendSmsButton() {
        // The null check guards against the view field being absent.
        if (sendSMSBtn != null) {
            sendSMSBtn.setText("重新获取");
            sendSMSBtn.setBackgroundResource(R.drawable.pink_bg_corner);
            sendSMSBtn.setEnabled(true);
            sendSMSBtn.setClickable(true);
        }

    }

    /**
     * 提示：验证码已经发送
     */
    public void showCodeSent() {
        // If the service is not connected yet, this rebinds and the countdown for this send starts
        // once it connects; the message is shown either way.
        if (countTimeService != null) {
            countTimeService.startCountdown();
        } else {
            countdownPending = true;
            Intent intent = new Intent(RegistAndBoundActivity.this, CountTimeService.class);
            bindService(intent, countTimeConnection, Context.BIND_AUTO_CREATE);
        }
        DialogUtil.toastForShort(context, context.getString(R.string.messageCodeHasSend));
    }

    /**
     * On connect, registers this activity as a time observer and starts a countdown that was
     * requested before the connection existed.
     */
    public class CountTimeConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            countTimeService = ((CountTimeService.LocalBinder) iBinder).getService();
            countTimeService.addTimeObserver(RegistAndBoundActivity.this);
            if (countdownPending) {
                countdownPending = false;
                countTimeService.startCountdown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes showCodeSent take its rebind path until the service
            // connects again.
            countTimeService = null;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Assumes the observable is a TimingSecond; any other Observable would fail this cast.
        long s = ((TimingSecond) observable).getSecond();

        if (sendSMSBtn != null) {
            // Example: 42 seconds left gives a disabled gray "42s后重新发送" button; at 0 the button
            // turns pink, is enabled, and sending is allowed again.
            if (s != 0L) {
                canSendSms = false;
                sendSMSBtn.setEnabled(false);
                sendSMSBtn.setClickable(false);
                sendSMSBtn.setText(s + "s后重新发送");
                sendSMSBtn.setBackgroundResource(R.drawable.gray_bg_corner);
            } else {
                canSendSms = true;
                sendSMSBtn.setText("重新获取");
                sendSMSBtn.setBackgroundResource(R.drawable.pink_bg_corner);
                sendSMSBtn.setEnabled(true);
                sendSMSBtn.setClickable(true);
            }
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the activity. Case 6
     * finishes every activity through AppManager and asks for tab index 2. Case 7 returns
     * RESULT_OK to the caller.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    AppManager.getInstance().finishAll();
                    AppConfig.switchTab = true;
                    AppConfig.tabIndex = 2;
                    break;
                case 7:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 首选项记录ID类型
     */
    public void saveLoginTypeAndFinish() {
        // Stores the "UniteLoginType" string extra under "logintype" in the "union_Login_Type"
        // preferences file.
        SharedPreferencesUtils cacheManager = new SharedPreferencesUtils(context, "union_Login_Type");
        String loginType = getIntent().getStringExtra("UniteLoginType");
        cacheManager.putString("logintype", loginType);
        //判断是否返回到我得页面
        if (mBaseApplicate.ifRutrnMyUzaiPage) {
            messageHandler.sendEmptyMessage(6);
        } else {
            messageHandler.sendEmptyMessage(7);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers are removed before unbinding so the service stops calling update on a
        // destroyed activity; unbindService matches the bind made in onCreate.
        if (countTimeService != null) {
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        unbindService(countTimeConnection);
        countTimeConnection = null;
    }
}
