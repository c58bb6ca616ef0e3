/*
 * Runs the SMS-code step of a password change: it sends a code to the number from the mobile
 * extra, blocks resending while a countdown runs, and asks the presenter to verify the typed code.
 * Countdown ticks come from a bound CountTimeService, which calls update on this activity once
 * onServiceConnected registers it as an Observer. A message with what 0 sent through postMessage
 * opens ConfirmChangPasswordActivity with the phone and code. A result of 10 from that screen is
 * passed back up as 10, and this screen closes.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.CheckPhonePresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

/**
 * 验证手机验证码页面
 */
@com.jude.beam.bijection.RequiresPresenter(CheckPhonePresenter.class)
@NBSInstrumented
public class CheckPhoneActivity extends MvpBaseActivity<CheckPhonePresenter> implements View.OnClickListener, View.OnFocusChangeListener, Observer {

    private final Context context = this;  // 上下文

    @BindView(R.id.left_btn)
    Button leftButton;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.regist_send_sms_btn)
    Button checkCodeBtn;
    @BindView(R.id.reg_message_code)
    ClearEditText codeEdit;
    @BindView(R.id.checkphon_yanzhengma_rl)
    RelativeLayout rlCode;
    @BindView(R.id.next_stupe_btn)
    Button nextStupe;
    private String phoneNumber;      // 手机号码
    private String checkCode;        // 短信验证码
    /**
     * True only while the code field holds exactly four characters; updateNextButton reads it to
     * enable or disable the next-step button.
     */
    private boolean codeReady = false;
    /**
     * Per-screen guard against repeated sends: cleared when the resend button requests a code, and
     * set again only when update sees the countdown reach zero.
     */
    public boolean canSendCode = true; // 是否可以重新发送校验码
    private CountTimeService countTimeService;
    /**
     * Set when showTelHint runs before the service is connected; onServiceConnected then starts
     * the countdown and clears it, so that send still gets its countdown.
     */
    private boolean countdownPending = false; // 服务连接后需开始倒计时
    private CountTimeConnection connection;  // 计时服务回调
    private String sourcePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        // sourcePage copies gaPtahString after super.onCreate has received the from extra; the
        // handler appends "->修改密码" to it for the next screen's from extra.
        sourcePage = gaPtahString;
        setContentView(R.layout.checkphone);
        connection = new CountTimeConnection();
        // Binding starts here so ticks can reach update; the connection is kept in a field because
        // unbindService in onDestroy needs the same instance.
        bindService(new Intent(this, CountTimeService.class), connection, Context.BIND_AUTO_CREATE);
        // phoneNumber is null if the mobile extra is absent, and is passed to the presenter as it
        // is.
        phoneNumber = getIntent().getStringExtra("mobile");
        initViews();
    }

    /*
     * 初始化控件相关信息
     */
    private void initViews() {
        titleTv.setText("验证手机");
        setOnClickListener(leftButton, this);
        codeEdit.setOnFocusChangeListener(this);
        codeEdit.addTextChangedListener(codeWatcher);
        setOnClickListener(nextStupe, this);
        checkCodeBtn.setOnClickListener(this);
        // The next-step button starts disabled and gray until updateNextButton sees four
        // characters.
        nextStupe.setEnabled(false);
        nextStupe.setClickable(false);
        nextStupe.setBackgroundResource(R.drawable.register_btn_gray);
        nextStupe.setTextColor(context.getResources().getColor(R.color.grey_text));
        // AppConfig.resendAllowed is shared across screens: it is cleared after this automatic
        // send and set again only when a countdown reaches zero, so reopening the screen
        // mid-countdown sends no new code.
        if (AppConfig.resendAllowed) {
            getPresenter().sendCheckCode(phoneNumber);
            AppConfig.resendAllowed = false;
        }
    }

    private TextWatcher codeWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: "123" leaves codeReady false, "1234" makes it true, and a fifth character
            // makes it false again.
            if (s.length() == 4) {
                codeReady = true;
            } else {
                codeReady = false;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // afterTextChanged runs after onTextChanged, so updateNextButton sees the codeReady
            // value just computed.
            updateNextButton();
        }
    };

    /**
     * 更新下一步按钮状态
     */
    private void updateNextButton() {
        if (codeReady) {
            nextStupe.setEnabled(true);
            nextStupe.setClickable(true);
            nextStupe.setBackgroundResource(R.drawable.register_login_btn_select);
            nextStupe.setTextColor(context.getResources().getColor(R.color.all_pink));
        } else {
            nextStupe.setEnabled(false);
            nextStupe.setClickable(false);
            nextStupe.setBackgroundResource(R.drawable.register_btn_gray);
            nextStupe.setTextColor(context.getResources().getColor(R.color.grey_text));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.regist_send_sms_btn:
                // A resend needs both a network and canSendCode; offline, the click does nothing
                // and canSendCode stays true.
                if (NetworkUtil.isNetworkAvailable(context) && canSendCode) {
                    getPresenter().sendCheckCode(phoneNumber);
                    canSendCode = false;
                }
                break;
            case R.id.next_stupe_btn:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // checkCode is kept in a field because the handler later puts it into the
                    // extras for ConfirmChangPasswordActivity.
                    checkCode = codeEdit.getText().toString();
                    getPresenter().verifyCode(phoneNumber, checkCode);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.reg_message_code:
                // Gaining focus gives the container rlCode the focused background and opens the
                // soft keyboard; losing focus restores the normal background.
                if (hasFocus) {
                    setEditFocusStyle(rlCode, codeEdit, false);
                } else {
                    setEditFocusStyle(rlCode, codeEdit, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置EdeitText得到焦点前后的样式
     */
    private void setEditFocusStyle(RelativeLayout rl, ClearEditText editText, boolean isEditLostFocus) {
        if (editText != null) {
            if (isEditLostFocus) {
                rl.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                rl.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
            // The 8-pixel left and right padding is applied on both focus gain and loss.
            editText.setPadding(8, 0, 8, 0);
        }
    }

    /**
     * 重置重新发送校验码按钮状态
     */
    public void resetCheckCodeButton() {
        // Puts the resend button into the same enabled pink state that update sets at zero, but
        // leaves canSendCode and AppConfig.resendAllowed unchanged.
        if (checkCodeBtn != null) {
            checkCodeBtn.setText("重新获取");
            checkCodeBtn.setBackgroundResource(R.drawable.pink_bg_corner);
            checkCodeBtn.setEnabled(true);
            checkCodeBtn.setClickable(true);
        }
    }

    /**
     * 计时器更新
     */
    public void update(Observable observable, Object data) {
        // The observable must be a TimingSecond; any other Observable makes this cast throw
        // ClassCastException.
        long temp = ((TimingSecond) observable).getSecond();
        if (checkCodeBtn != null) {
            // A nonzero count such as 42 shows "42s后重新发送" on a disabled gray button; zero
            // re-enables the button and sets both resend flags back to true.
            if (temp != 0) {
                checkCodeBtn.setEnabled(false);
                checkCodeBtn.setClickable(false);
                checkCodeBtn.setText(temp + "s后重新发送");
                checkCodeBtn.setBackgroundResource(R.drawable.gray_bg_corner);
            } else {
                canSendCode = true;
                AppConfig.resendAllowed = true;
                checkCodeBtn.setText("重新获取");
                checkCodeBtn.setBackgroundResource(R.drawable.pink_bg_corner);
                checkCodeBtn.setEnabled(true);
                checkCodeBtn.setClickable(true);
            }
        }
    }

    /**
     * 开始倒计时并显示提示信息
     */
    public void showTelHint() {
        // If the service is not yet connected, binding is attempted again, and the countdown for
        // this send starts once it connects.
        if (countTimeService != null) {
            countTimeService.startCountdown();
        } else {
            countdownPending = true;
            bindService(new Intent(CheckPhoneActivity.this, CountTimeService.class), connection, Context.BIND_AUTO_CREATE);
        }
        // The toast is shown at once, whether the countdown started now or waits for the service
        // to connect.
        ToastUtil.showToast(context, getString(R.string.password_by_tel_message));
    }

    /**
     * 暴露Hanlder，用于发送消息
     *
     * @param msg 消息
     */
    public void postMessage(Message msg) {
        // The message is queued on handler and handled later on the thread that created the
        // activity, not inside this call.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * 处理界面消息的Handler
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // checkCode holds the typed text only after a next-step click; without one,
                    // the checkCode extra is null.
                    Intent intent = new Intent(context, ConfirmChangPasswordActivity.class);
                    intent.putExtra("phoneNum", phoneNumber);
                    intent.putExtra("checkCode", checkCode);
                    intent.putExtra("from", sourcePage + "->" + "修改密码");
                    // Request code 10 is what onActivityResult matches.
                    startActivityForResult(intent, 10);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 10 with requestCode 10 acts: this screen sets result 10 and closes, so
        // FindPasswordActivity receives 10 as well and the whole chain closes; any other result
        // leaves this screen open.
        switch (resultCode) {
            case 10:
                if (requestCode == 10) {
                    setResult(10);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service may never have connected, or may have disconnected, so countTimeService can
        // be null here.
        if (countTimeService != null) {
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        // unbindService gets the same connection instance that was passed to bindService.
        unbindService(connection);
        connection = null;
    }

    private class CountTimeConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to CountTimeService.LocalBinder to reach the service object
            // directly.
            countTimeService = ((CountTimeService.LocalBinder) service).getService();
            countTimeService.addTimeObserver(CheckPhoneActivity.this);
            // Consumes the request left by showTelHint, so exactly one countdown starts for that
            // send.
            if (countdownPending) {
                countdownPending = false;
                countTimeService.startCountdown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, showTelHint sees null and binds again instead of starting the
            // countdown.
            countTimeService = null;
        }
    }

}
