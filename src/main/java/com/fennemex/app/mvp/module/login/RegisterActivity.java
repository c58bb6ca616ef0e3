/*
 * Runs a phone-number registration screen: it collects a phone number, an SMS code and a password,
 * checks them, and hands them to RegistPresenter. Three TextWatchers keep one non-empty flag per
 * field, and updateRegisterButton enables the submit button only while all three flags are true.
 * Tapping the send button goes through checkPhone and then the presenter's sendMessageCode. The
 * resend countdown comes from a CountTimeService that is bound in onCreate and unbound in
 * onDestroy; the service pushes each tick to update, which relabels the send button and switches
 * canSendSms. onCodeSent, resetSendButton and submitAndFinish are public entry points for outside
 * callers.
 */
package com.fennemex.app.mvp.module.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.RegistPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

/**
 * 注册
 */
@NBSInstrumented
@com.jude.beam.bijection.RequiresPresenter(RegistPresenter.class)
public class RegisterActivity extends MvpBaseActivity<RegistPresenter> implements View.OnClickListener, View.OnFocusChangeListener, Observer {
    /**
     * Class-wide flag that starts true; in this class it is written only by the back-key branch of
     * onKeyDown, which sets it to false.
     */
    public static boolean active = true;
    private Context context = this;
    /**
     * Gate for the send-code button. onClick clears it before a request, update sets it back to
     * true when the countdown reaches zero, and checkPhone leaves it true when the number fails a
     * check.
     */
    public boolean canSendSms = true;

    // 返回
    @BindView(R.id.left_btn)
    Button leftBtn;
    // 关闭
    @BindView(R.id.login_left_exit)
    ImageView leftIv;
    // 注册按钮
    @BindView(R.id.regist_btn)
    Button registBtn;
    @BindView(R.id.middleTitle)
    TextView titleTextView;
    // 获取验证码
    @BindView(R.id.regist_send_sms_btn)
    Button sendSMSBtn;
    // 手机号
    @BindView(R.id.reg_phonenumber)
    ClearEditText phonenumberEditText;
    // 验证码
    @BindView(R.id.reg_message_code)
    ClearEditText messageCodeEditText;
    // 密码
    @BindView(R.id.reg_password)
    ClearEditText passwordEditText;
    //会员登录按钮
    @BindView(R.id.member_login)
    TextView tvMemberLogin;
    //门店邀请码Button
    @BindView(R.id.invite_btn)
    Button invite_btn;
    //注册协议
    @BindView(R.id.tiaokuan)
    LinearLayout tiaokuanBtn;

    /**
     * Holds the trimmed number from the most recent submitRegister or checkPhone call; onClick
     * passes it to sendMessageCode right after checkPhone has filled it.
     */
    private String phoneNumber;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or onDestroy.
     */
    private CountTimeService countTimeService;
    private CountTimeConnection countTimeConnection;
    /**
     * Set by onCodeSent when the service is not connected yet; onServiceConnected then starts the
     * countdown and clears the flag, so each deferred request starts only one countdown.
     */
    private boolean countdownPending = false;

    //显示/隐藏密码按钮
    @BindView(R.id.login_show_psw_img)
    ImageView ivShowPsw;
    //显示/隐藏密码背景(包括输入框和显示/隐藏密码按钮)
    @BindView(R.id.regist_psw_rl)
    RelativeLayout rlPsw;
    //验证码输入框背景
    @BindView(R.id.register_yanzhengma_rl)
    RelativeLayout yanzhengmaRl;

    /**
     * True means the next tap on the eye icon switches the password to plain text; false means it
     * switches back to masked input.
     */
    private boolean pswVisible = true;
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        // fromPage is later used as the prefix of the "from" extra that is sent to the terms page.
        fromPage = gaPtahString;
        // initViews reads the @BindView fields, so it runs only after the layout has been set.
        setContentView(R.layout.rigister);

        countTimeConnection = new CountTimeConnection();
        Intent countTimeIntent = new Intent(this, CountTimeService.class);
        // Binding is asynchronous, so countTimeService can still be null for a while after this
        // call; onCodeSent handles that case by deferring the countdown.
        bindService(countTimeIntent, countTimeConnection, BIND_AUTO_CREATE);

        initViews();
    }

    private void initViews() {

        // The steps below set the submit button to the same grey, disabled state as the
        // else-branch of updateRegisterButton, because all three field flags start out false.
        titleTextView.setText(getString(R.string.right_button_text));

        leftBtn.setVisibility(View.GONE);
        leftIv.setVisibility(View.VISIBLE);
        setOnClickListener(leftIv, this);
        // 获取验证码
        setOnClickListener(sendSMSBtn, this);
        //显示/隐藏密码按钮
        setOnClickListener(ivShowPsw, this);

        // 设置监听事件
        phonenumberEditText.setOnFocusChangeListener(this);
        passwordEditText.setOnFocusChangeListener(this);
        messageCodeEditText.setOnFocusChangeListener(this);
        // 注册
        setOnClickListener(registBtn, this);
        //按钮的初始置灰状态
        registBtn.setEnabled(false);
        registBtn.setClickable(false);
        registBtn.setBackgroundResource(R.drawable.register_btn_gray);
        registBtn.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.grey_text));

        // 输入手机号码监听
        phonenumberEditText.addTextChangedListener(phoneWatcher);
        // 输入密码监听
        passwordEditText.addTextChangedListener(passwordWatcher);
        // 输入验证码监听
        messageCodeEditText.addTextChangedListener(messageCodeWatcher);
        setOnClickListener(tvMemberLogin, this);
        setOnClickListener(invite_btn, this);
        setOnClickListener(tiaokuanBtn, this);
    }

    /**
     * 手机号码监听器
     */
    private boolean hasPhoneText = false;//手机号码输入栏是否已经输入字符
    /**
     * onTextChanged sets the flag from the current length, and afterTextChanged then recomputes
     * the button state. For example, typing one digit into an empty phone field while the other
     * two fields already hold text enables the button, and clearing any one field disables it
     * again.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0) {
                hasPhoneText = true;
            } else {
                hasPhoneText = false;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButton();
        }
    };

    /**
     * 验证码编辑框监听器
     */
    private boolean hasMessageCodeText = false;//验证码输入栏是否已经输入字符
    /**
     * Works the same way as phoneWatcher, but for the SMS code field and its flag.
     */
    TextWatcher messageCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0) {
                hasMessageCodeText = true;
            } else {
                hasMessageCodeText = false;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButton();
        }
    };

    /**
     * 密码编辑框监听器
     */
    private boolean hasPasswordText = false;//密码输入栏是否已经输入字符
    /**
     * Works the same way as phoneWatcher, but for the password field and its flag.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0) {
                hasPasswordText = true;
            } else {
                hasPasswordText = false;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButton();
        }
    };


    /**
     * 提交注册信息
     */
    public void submitRegister() {

        String uuid = "";
        // The checks run in a fixed order: phone empty, phone format, code empty, code format,
        // password empty, password format. The first check that fails shows its toast, focuses its
        // field (and selects the text for format errors), and stops. Values are trimmed first, so
        // a field holding only spaces counts as empty here even though its watcher treated it as
        // non-empty.
        phoneNumber = phonenumberEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String messageCode = messageCodeEditText.getText().toString().trim();

        if (phoneNumber.length() == 0) {
            showToast(getString(R.string.phone_not_null));
            phonenumberEditText.requestFocus();
        } else if (!UserInfoCheckUtil.checkUserInfo(phoneNumber, 2)) {
            showToast(getString(R.string.format_phone));
            phonenumberEditText.requestFocus();
            phonenumberEditText.selectAll();
        } else if (messageCode.length() == 0) {
            showToast(getString(R.string.messageCode_not_null));
            messageCodeEditText.requestFocus();
        } else if (!UserInfoCheckUtil.checkUserInfo(messageCode, 5)) {
            showToast(getString(R.string.format_messageCode));
            messageCodeEditText.requestFocus();
            messageCodeEditText.selectAll();
        } else if (password.length() == 0) {
            showToast(getString(R.string.passwrod_not_null));
            passwordEditText.requestFocus();
        } else if (!UserInfoCheckUtil.checkUserInfo(password, 4)) {
            showToast(getString(R.string.format_password));
            passwordEditText.requestFocus();
            passwordEditText.selectAll();
        } else {
            // The presenter is reached only when all six checks have passed.
            getPresenter().registUser(uuid, password, phoneNumber, messageCode);
        }

    }

    /**
     * 检查手机号
     *
     * @return
     */
    public boolean checkPhone() {
        // Returns true only when the trimmed number is non-empty and passes the same format check
        // used by submitRegister. It stores the number in phoneNumber for the caller.
        boolean res = false;
        phoneNumber = phonenumberEditText.getText().toString().trim();
        if (phoneNumber.length() == 0) {
            showToast(getString(R.string.phone_not_null));
            phonenumberEditText.requestFocus();
            canSendSms = true;
        } else if (!UserInfoCheckUtil.checkUserInfo(phoneNumber, 2)) {
            showToast(getString(R.string.format_phone));
            phonenumberEditText.requestFocus();
            phonenumberEditText.selectAll();
            canSendSms = true;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * 显示提示
     *
     * @param text
     */
    public void showToast(String text) {
        ToastUtil.showToast(context, text);
    }

    //返回门店邀请码按钮
    public Button getInviteButton() {
        return invite_btn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key by returning true stops the default back handling from running as
        // well as this finish call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            active = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获得焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Gaining focus gives a field the focused background and asks for the soft keyboard;
        // losing focus restores the normal background. The phone field styles itself, while the
        // password and code fields style their wrapping RelativeLayout.
        switch (v.getId()) {
            case R.id.reg_phonenumber:
                // 监听手机的输入框
                if (hasFocus) {
                    setEditFocusState(phonenumberEditText, false);
                } else {
                    setEditFocusState(phonenumberEditText, true);
                }
                break;
            case R.id.reg_password:
                // 监听密码的输入框
                if (hasFocus) {
                    setLayoutFocusState(rlPsw, passwordEditText, false);
                } else {
                    setLayoutFocusState(rlPsw, passwordEditText, true);
                }
                break;
            case R.id.reg_message_code:
                // 监听验证码的输入框
                if (hasFocus) {
                    setLayoutFocusState(yanzhengmaRl, messageCodeEditText, false);
                } else {
                    setLayoutFocusState(yanzhengmaRl, messageCodeEditText, true);
                }

                break;
            default:
                break;
        }

    }


    @Override
    public void onClick(View view) {
        // The trace enter call and the exit call at the end of the method bracket the whole
        // switch, so every branch falls through to the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.member_login:
                // Taps that ClickUtil.isFastClick reports as too quick are ignored here and in the
                // send, submit and terms branches.
                if (!ClickUtil.isFastClick()) {
                    this.finish();
                }
                break;
            case R.id.invite_btn:
                ScreenUtil.getInstance().trackEvent("register", "SICode", "SICode");
                com.ptmind.sdk.PtAgent.trackEvent(this.context,"注册页面/门店邀请码",null);
                getPresenter().showInviteCodeDialog();
                break;
            case R.id.regist_send_sms_btn:
                //发送验证码
                if(!ClickUtil.isFastClick()) {
                    // canSendSms is cleared before the request goes out, so further taps do
                    // nothing until update sees the countdown reach zero and sets it back to true.
                    // Focus then moves to the code field, ready for the code to be typed.
                    if (canSendSms) {
                        if (checkPhone()) {
                            canSendSms = false;
                            getPresenter().sendMessageCode(phoneNumber);
                            messageCodeEditText.requestFocus();
                            messageCodeEditText.selectAll();
                        }
                    }
                }
                break;
            case R.id.regist_btn:
                //提交注册
                if(!ClickUtil.isFastClick()) {
                    ScreenUtil.getInstance().trackEvent("register", "register", "register");
                    com.ptmind.sdk.PtAgent.trackEvent(this.context,"注册页面/提交注册信息",null);
                    // submitRegister does its own validation, so this tap reaches the presenter
                    // only with fields that are valid.
                    submitRegister();
                }
                break;
            case R.id.tiaokuan:
                //使用条款和隐私政策
                if(!ClickUtil.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, IndexWebActivityNew.class);
                    intent.putExtra("from", fromPage + "_使用条款和隐私政策");
                    intent.putExtra("TopicsName", "使用条款和隐私政策");
                    intent.putExtra("ActivityUrl", "http://m.shop.example/yinshi.htm");
                    startActivity(intent);
                }
                break;
            case R.id.login_show_psw_img:
                //明文/密文显示密码
                if (pswVisible) {
                    ScreenUtil.getInstance().trackEvent("register", "show", "可见");
                    com.ptmind.sdk.PtAgent.trackEvent(this.context,"注册页面/密码显示/可见",null);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPsw.setBackgroundResource(R.drawable.login_hide_psw);
                    pswVisible = false;
                } else {
                    ScreenUtil.getInstance().trackEvent("register", "show", "不可见");
                    com.ptmind.sdk.PtAgent.trackEvent(this.context,"注册页面/密码显示/不可见",null);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPsw.setBackgroundResource(R.drawable.login_show_psw);
                    pswVisible = true;
                }
                break;
            case R.id.login_left_exit:
                // The close icon finishes the screen without touching active, unlike the back-key
                // path in onKeyDown.
                this.finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers are removed while the service reference is still held, and only then is the
        // service unbound. The view and context fields are nulled afterwards; update and
        // resetSendButton check sendSMSBtn for null, so a late call does not touch the button.
        if (countTimeService != null) {
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        unbindService(countTimeConnection);
        countTimeConnection = null;
        phonenumberEditText = null;
        passwordEditText = null;
        sendSMSBtn = null;
        context = null;
    }

    /**
     * The countdown starts at once when the service is already connected. Otherwise it binds again,
     * and the connection callback registers the observer and then starts the countdown.
     */
    public void onCodeSent() {//已发送

        if (countTimeService != null) {
            countTimeService.startCountdown();
        } else {
            countdownPending = true;
            bindService(new Intent(this, CountTimeService.class), countTimeConnection, BIND_AUTO_CREATE);
        }
        // The toast is shown in both branches, which means it appears before the first tick when
        // the countdown has been deferred.
        ToastUtil.showToast(context, getString(R.string.messageCodeHasSend));
    }


    @Override
    public void update(Observable o, Object arg) {//计时
        // The cast assumes the notifying Observable is a TimingSecond. Any non-zero count, for
        // example 45, shows "已发送(45s)" and keeps the button disabled with canSendSms false. A
        // count of zero switches the label to "重新获取", re-enables the button and allows sending
        // again.
        TimingSecond timeObservable = (TimingSecond) o;
        long time = timeObservable.getSecond();
        if (sendSMSBtn != null) {
            if (time != 0) {
                canSendSms = false;
                sendSMSBtn.setEnabled(false);
                sendSMSBtn.setClickable(false);
                sendSMSBtn.setText("已发送(" + time + "s)");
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
     * Every connection adds this activity as a time observer again and starts a countdown that
     * onCodeSent deferred while the service was unbound.
     */
    public class CountTimeConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            countTimeService = ((CountTimeService.LocalBinder) service).getService();
            countTimeService.addTimeObserver(RegisterActivity.this);
            if (countdownPending) {
                countdownPending = false;
                countTimeService.startCountdown();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the reference makes the next onCodeSent bind again and defer the countdown
            // instead of calling a dead service.
            countTimeService = null;
        }
    }

    public void updateRegisterButton() {
        // The button is enabled only when all three flags are true; the grey state also applies a
        // different background and text colour.
        if (hasPhoneText && hasPasswordText && hasMessageCodeText) {
            registBtn.setEnabled(true);
            registBtn.setClickable(true);
            registBtn.setBackgroundResource(R.drawable.register_login_btn_select);
            registBtn.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.all_pink));
        } else {
            registBtn.setEnabled(false);
            registBtn.setClickable(false);
            registBtn.setBackgroundResource(R.drawable.register_btn_gray);
            registBtn.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.grey_text));
        }
    }

    /**
     * 恢复获取验证码按钮
     */
    public void resetSendButton() {
        // Restores the same label and enabled state as the zero branch of update, but leaves
        // canSendSms unchanged.
        if (sendSMSBtn != null) {
            sendSMSBtn.setText("重新获取");
            sendSMSBtn.setBackgroundResource(R.drawable.pink_bg_corner);
            sendSMSBtn.setEnabled(true);
            sendSMSBtn.setClickable(true);
        }
    }


    /**
     * 本地保留用户名及密码并关闭页面
     */
    public void submitAndFinish() {
        // The trimmed password and phone number are stored through the presenter, and RESULT_OK
        // tells the activity that started this screen that registration succeeded.
        getPresenter().rememberPassword(passwordEditText.getText().toString().trim());
        getPresenter().rememberUserName(phonenumberEditText.getText().toString().trim());
        setResult(RESULT_OK);
        finish();

    }

    /**
     * 设置单个输入框被点击时的状态，与没被点击时做区分
     *
     * @param editTextRoot 单个输入框
     * @param focus        true 为未获得焦点的状态
     */
    private void setEditFocusState(ClearEditText editTextRoot, boolean focus) {
        // Here focus == true means the field is not focused. Padding is set again after the
        // background change because setting a background drawable can replace the view's padding
        // with the drawable's own padding.
        if (editTextRoot != null) {
            if (focus) {
                editTextRoot.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                editTextRoot.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editTextRoot, 0);
            }
            editTextRoot.setPadding(8, 0, 8, 0);
        }
    }

    private void setLayoutFocusState(RelativeLayout linearLayout, ClearEditText editTextRoot, boolean focus) {
        // Same as setEditFocusState, except that it paints the wrapping layout and leaves padding
        // alone; only the edit text is null-checked.
        if (editTextRoot != null) {
            if (focus) {
                linearLayout.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                linearLayout.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editTextRoot, 0);
            }
        }
    }


}
