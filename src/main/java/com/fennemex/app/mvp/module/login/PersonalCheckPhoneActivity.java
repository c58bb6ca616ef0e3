/*
 * Verifies the user's current phone by SMS code before the phone-change screen opens. On create
 * the activity binds CountTimeService; CountTimeConnection registers the activity as an observer
 * of the countdown and starts it if a code was sent before the connection existed. The send button
 * asks the presenter for a code and blocks further sends; update() receives each tick, shows the
 * remaining seconds and re-enables sending at zero. A message with what == 0 posted through
 * postMessage opens UpdatePhoneAcitvity for result; an OK result is passed back to this screen's
 * caller and the screen closes. onDestroy removes the service's observers and unbinds.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.PersonalCheckPhonePresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

/**
 * 个人中心-原有绑定手机号
 */
@RequiresPresenter(PersonalCheckPhonePresenter.class)
@NBSInstrumented
public class PersonalCheckPhoneActivity extends MvpBaseActivity<PersonalCheckPhonePresenter> implements View.OnClickListener, View.OnFocusChangeListener, Observer {

    @BindView(R.id.left_btn)
    Button leftButton;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.phone_textTv)
    TextView phone_textTv;
    @BindView(R.id.call_phone)
    TextView call_phoneTv;
    @BindView(R.id.person_code_et)
    ClearEditText codeEt;
    @BindView(R.id.person_send_sms_btn)
    TextView checkCodeBtn;
    @BindView(R.id.commit_phone_btn)
    Button commitPhoneBtn;

    /**
     * One connection instance serves both bindService calls and the unbindService in onDestroy; it
     * is set to null only after unbinding.
     */
    private CountTimeConnection countTimeConnection;

    /**
     * Null until onServiceConnected runs and again after disconnect or destroy, so every use below
     * checks for null first.
     */
    private CountTimeService countTimeService;


    Context context = this;
    /**
     * Tracking path taken from the base class after onCreate; forwarded as the "from" extra to the
     * update screen.
     */
    String fromPage;
    private String phone;
    /**
     * Matched by case 1 in onActivityResult.
     */
    private final int requestCode = 1;
    private String code;
    /**
     * Written by the text watcher on every edit and read by updateCommitButton.
     */
    private boolean codeEntered = false;
    /**
     * Cleared when a send is requested and set again only in update() when the countdown reaches
     * zero, so a slow second tap cannot send twice.
     */
    public boolean canSendCode = true;

    /**
     * Records a countdown request made before the service connected; onServiceConnected consumes
     * it once and resets it.
     */
    private boolean startCountdownOnConnect = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate receives the incoming "from" extra and the page title; fromPage is
        // then read from the base class's gaPtahString.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "验证旧手机");
        fromPage = gaPtahString;
        setContentView(R.layout.personal_check_phone);

        countTimeConnection = new CountTimeConnection();
        // Binding starts here so the observer is usually registered before the user asks for a
        // code; BIND_AUTO_CREATE creates the service if needed, and the connection arrives
        // asynchronously.
        Intent intent = new Intent(this, CountTimeService
                .class);
        bindService(intent, countTimeConnection, Context
                .BIND_AUTO_CREATE);

        initViews();
    }

    private void initViews() {
        // This number is shown on screen and passed to both sendCode and verifyCode.
        phone = getIntent().getStringExtra("phone");
        titleTv.setText("验证旧手机");
        setOnClickListener(leftButton, this);
        phone_textTv.setText(getResources().getString(R.string.update_phone_text) + phone);
        call_phoneTv.setText(AppConfig.SERVICE_PHONE);
        setOnClickListener(call_phoneTv, this);

        codeEt.addTextChangedListener(textWatcher);
        setOnClickListener(commitPhoneBtn, this);
        // Commit starts disabled and is enabled only when the text watcher sees input.
        disableCommitButton();
        setOnClickListener(checkCodeBtn, this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.left_btn:
                // Hides the keyboard tied to the code field before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(codeEt.getWindowToken(), 0);
                finish();
                break;
            case R.id.person_send_sms_btn:
                // Two guards: isFastClick filters rapid taps, and canSendCode blocks any further
                // send until the countdown ends.
                if (!ClickUtil.isFastClick()) {
                    if (canSendCode) {
                        getPresenter().sendCode(phone);
                        canSendCode = false;
                    }
                }
                break;
            case R.id.call_phone:
                ToastUtil.showCallPhoneDialog(this, "home", "0003", "0002");
                break;
            case R.id.commit_phone_btn:
                if (!ClickUtil.isFastClick()) {
                    // Input is trimmed, so a code of only spaces becomes "" and produces the
                    // empty-code toast instead of a request.
                    code = codeEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        getPresenter().verifyCode(phone, code);
                    } else {
                        ToastUtil.showToast(this, "验证码不能为空");
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 closes this screen; the update screen's data,
        // including its "phone" extra, is passed on unchanged to this screen's caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }


    /**
     * Message 0 means the old phone passed verification: open the update screen and stop the
     * countdown when the service is connected.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(PersonalCheckPhoneActivity.this, UpdatePhoneAcitvity
                            .class);
                    intent.putExtra("from", fromPage);
                    startActivityForResult(intent, requestCode);
                    // Stops the countdown once verification succeeds; skipped when the service is
                    // not connected.
                    if (countTimeService != null) {
                        countTimeService.stopCountdown();
                    }
                    break;

            }
        }
    };

    /**
     * Lets other code put a message on the handler, whose handleMessage runs on the thread that
     * created it; what == 0 triggers the navigation above.
     */
    public void postMessage(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * If the service is not yet connected, this binds and the countdown starts once it connects.
     */
    public void onCodeSent() {
        // Starts the countdown at once if connected; otherwise sets the flag and binds again, and
        // the connection starts the countdown. The flag must be set before bindService so the
        // callback sees it.
        if (countTimeService != null) {
            countTimeService.startCountdown();
        } else {
            startCountdownOnConnect = true;
            Intent intent = new Intent(this, CountTimeService
                    .class);
            bindService(intent, countTimeConnection, Context
                    .BIND_AUTO_CREATE);
        }

        // The toast appears on both paths, whether or not the countdown has started yet.
        ToastUtil.showToast(context, getString(R.string.messageCodeHasSend));
    }


    @Override
    public void update(Observable o, Object arg) {
        // The cast assumes the observable is a TimingSecond; any other Observable would throw
        // ClassCastException.
        long time = ((TimingSecond) o).getSecond();
        if (checkCodeBtn != null) {
            // Example: a tick of 59 shows "59s后重新发送" on a gray, disabled button; a tick of 0
            // restores the pink button and sets canSendCode back to true.
            if (time != 0) {
                checkCodeBtn.setEnabled(false);
                checkCodeBtn.setClickable(false);
                checkCodeBtn.setText(time + "s后重新发送");
                checkCodeBtn.setBackgroundResource(R.drawable.gray_bg_corner);
            } else {
                canSendCode = true;
                checkCodeBtn.setText("重新获取");
                checkCodeBtn.setBackgroundResource(R.drawable.pink_bg_corner);
                checkCodeBtn.setEnabled(true);
                checkCodeBtn.setClickable(true);
            }
        }
    }

    /**
     * Restores the send button's text, background and enabled state; canSendCode and the countdown
     * are left as they are.
     */
    public void resetSendButton() {
        if (checkCodeBtn != null) {
            checkCodeBtn.setText("重新获取");
            checkCodeBtn.setBackgroundResource(R.drawable.pink_bg_corner);
            checkCodeBtn.setEnabled(true);
            checkCodeBtn.setClickable(true);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {

        // codeEntered is computed here from the length of the new text, before afterTextChanged
        // applies it. A single space counts as input and enables commit, but the trimmed check on
        // commit still rejects it.
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            if (s.length() > 0) {
                codeEntered = true;
            } else {
                codeEntered = false;

            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {

            updateCommitButton();
        }
    };


    /**
     * Enabled style when the field has text; otherwise the same disabled style used at startup.
     */
    public void updateCommitButton() {
        if (codeEntered) {
            commitPhoneBtn.setEnabled(true);
            commitPhoneBtn.setClickable(true);
            commitPhoneBtn.setBackgroundResource(R.drawable.register_login_btn_select);
            commitPhoneBtn.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
        } else {
            disableCommitButton();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.person_code_et:
                // The focus flag is inverted into isEditLostFocus: gaining focus passes false,
                // which selects the focused background and shows the keyboard.
                if (b) {
                    setEditFocusStyle(codeEt, false);
                } else {
                    setEditFocusStyle(codeEt, true);
                }
                break;

        }

    }

    private void setEditFocusStyle(final ClearEditText editText, final boolean isEditLostFocus) {
        if (editText != null) {
            if (isEditLostFocus) {
                editText.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                editText.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * Greys out the commit button and blocks taps; initViews and updateCommitButton both use this.
     */
    private void disableCommitButton() {
        commitPhoneBtn.setEnabled(false);
        commitPhoneBtn.setClickable(false);
        commitPhoneBtn.setBackgroundResource(R.drawable.register_btn_gray);
        commitPhoneBtn.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the service's observers before unbinding, so ticks do not
        // reach a destroyed activity, when the service is connected.
        if (countTimeService != null) {
            // Observers are removed before the reference is cleared and the service unbound, so
            // ticks stop reaching this activity after destroy; skipped if the service never
            // connected.
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        unbindService(countTimeConnection);
        countTimeConnection = null;
    }

    /**
     * Bridges the bound service to the activity: it stores the service, subscribes the activity
     * and handles a pending countdown request.
     */
    public class CountTimeConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the service returns its LocalBinder, which it does when it runs in
            // the same process.
            countTimeService = ((CountTimeService.LocalBinder) iBinder)
                    .getService();
            countTimeService.addTimeObserver(PersonalCheckPhoneActivity.this);
            if (startCountdownOnConnect) {
                startCountdownOnConnect = false;
                countTimeService.startCountdown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is cleared; onDestroy then skips removeTimeObservers.
            countTimeService = null;
        }
    }

}
