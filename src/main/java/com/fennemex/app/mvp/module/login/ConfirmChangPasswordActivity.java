/*
 * Collects a new password of at least six characters with spaces removed, shows or hides it on
 * tap, and passes it to the presenter's updatePassword. A message with what 0 sent through
 * postMessage stops the countdown on the bound CountTimeService if it is connected and toasts the
 * message text with double quotes removed. It then saves the password and the phoneNum extra,
 * encrypted by LoginUtil, into shared preferences, returns result 10 and closes. Result 10 is the
 * value CheckPhoneActivity waits for before it closes itself.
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.ConfirmChangePasswordPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

/**
 * 重置密码界面
 */
@com.jude.beam.bijection.RequiresPresenter(ConfirmChangePasswordPresenter.class)
@NBSInstrumented
public class ConfirmChangPasswordActivity extends MvpBaseActivity<ConfirmChangePasswordPresenter> implements View.OnClickListener, View.OnFocusChangeListener, Observer {

    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.left_btn)
    Button leftButton;
    @BindView(R.id.confirm_change_password_btn)
    Button confirmChangeBtn;
    @BindView(R.id.reg_password)
    ClearEditText passwordEdit;
    @BindView(R.id.login_show_psw_img)
    ImageView ivShowPsw;
    /**
     * Set only in onTextChanged: true once the text reaches six characters.
     */
    private boolean passwordValid = false;    // 密码是否有效
    private final Context context = this;     // 上下文
    private boolean passwordVisible = true;   // 为true时点击切换为显示密码
    /**
     * Used by the handler to stop the countdown and by onDestroy; null until the service connects
     * and again after it disconnects.
     */
    private CountTimeService countTimeService;
    private CountTimeConnection connection;   // 计时服务回调

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.confirmchange);
        connection = new CountTimeConnection();
        // Bound on create so that the handler can reach the countdown service later.
        bindService(new Intent(this, CountTimeService.class), connection, Context.BIND_AUTO_CREATE);
        initViews();
    }

    /**
     * Once onServiceConnected registers this activity, countdown ticks arrive here, and this
     * screen shows nothing for them.
     */
    @Override
    public void update(Observable observable, Object o) {

    }

    private class CountTimeConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            countTimeService = ((CountTimeService.LocalBinder) service).getService();
            countTimeService.addTimeObserver(ConfirmChangPasswordActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            countTimeService = null;
        }
    }

    /*
     * 初始化窗口控件信息
     */
    private void initViews() {

        titleTv.setText("重置密码");
        setOnClickListener(leftButton, this);
        passwordEdit.setOnFocusChangeListener(this);
        // The filter drops only a typed single space; spaces inside pasted text pass it and are
        // then removed by passwordWatcher.
        passwordEdit.setFilters(new InputFilter[]{lengthFilter});
        passwordEdit.addTextChangedListener(passwordWatcher);
        setOnClickListener(ivShowPsw, this); // 密码可见性
        setOnClickListener(confirmChangeBtn, this);
        confirmChangeBtn.setEnabled(false);
        confirmChangeBtn.setClickable(false);
        confirmChangeBtn.setBackgroundResource(R.drawable.register_btn_gray);
        confirmChangeBtn.setTextColor(context.getResources().getColor(R.color.grey_text));
    }

    /**
     * 过滤空格。输入空格无效
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Example: typing " " returns "", so nothing is inserted; typing "a" or pasting "a b"
            // returns null, which keeps the input unchanged.
            if (source.equals(" ")) {
                return "";
            } else {
                return null;
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 包含空格替换空格位空字符串
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                passwordEdit.setText(str1);
                passwordEdit.setSelection(start);
                return;
            }

            // Example: five characters keep the confirm button off, and six turn it on.
            if (s.length() >= 6) {
                passwordValid = true;
            } else {
                passwordValid = false;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    /**
     * 更新确认按钮状态
     */

    private void updateConfirmButton() {
        if (passwordValid) {
            confirmChangeBtn.setEnabled(true);
            confirmChangeBtn.setClickable(true);
            confirmChangeBtn.setBackgroundResource(R.drawable.register_login_btn_select);
            confirmChangeBtn.setTextColor(context.getResources().getColor(R.color.all_pink));
        } else {
            confirmChangeBtn.setEnabled(false);
            confirmChangeBtn.setClickable(false);
            confirmChangeBtn.setBackgroundResource(R.drawable.register_btn_gray);
            confirmChangeBtn.setTextColor(context.getResources().getColor(R.color.grey_text));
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
            case R.id.login_show_psw_img:
                if (passwordVisible) {
                    // Switches the field to visible text and shows the hide icon; the next tap
                    // restores the masked password variation.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPsw.setBackgroundResource(R.drawable.login_hide_psw);
                    passwordVisible = false;
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPsw.setBackgroundResource(R.drawable.login_show_psw);
                    passwordVisible = true;
                }
                break;
            case R.id.confirm_change_password_btn:
                // Repeated taps that ClickUtil.isFastClick reports as fast are ignored, so a rapid
                // double tap does not call updatePassword twice.
                if (!ClickUtil.isFastClick()) {
                    // The password is sent untrimmed; the copy saved in the handler is trimmed.
                    String password = passwordEdit.getText().toString();
                    getPresenter().updatePassword(password);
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
            // This checks reg_password, the field the listener is attached to.
            case R.id.reg_password:
                if (hasFocus) {
                    // Gaining focus sets the focused background on the field itself and opens the
                    // soft keyboard; losing focus restores the normal background.
                    setEditFocusStyle(passwordEdit, false);
                } else {
                    setEditFocusStyle(passwordEdit, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置EdeitText得到焦点前后的样式
     */
    private void setEditFocusStyle(ClearEditText editText, boolean isEditLostFocus) {
        if (editText != null) {
            if (isEditLostFocus) {
                editText.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                editText.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }

    }

    /**
     * 暴露Hanlder，用于发送消息
     *
     * @param msg 消息
     */
    public void postMessage(Message msg) {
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
                    // Stops the countdown only if the service is connected; otherwise the step is
                    // skipped.
                    if (countTimeService != null) {
                        countTimeService.stopCountdown();
                    }
                    if (msg.obj != null) {
                        // Removes every double quote from the message text, for example "\"成功\""
                        // becomes 成功 before the toast.
                        if (msg.obj.toString().contains("\"")) {
                            msg.obj = msg.obj.toString().replace("\"", "");
                        }
                        if (msg.obj.toString().contains("\"")) {
                            msg.obj = msg.obj.toString().replace("\"", "");
                        }
                        ToastUtil.showToast(context, msg.obj.toString());
                    }
                    // Saving happens whether or not msg.obj carried text.
                    savePassword(passwordEdit.getText().toString().trim());
                    // Relies on the phoneNum extra set by CheckPhoneActivity; if it is missing,
                    // trim is called on null and throws NullPointerException.
                    saveUserName(ConfirmChangPasswordActivity.this.getIntent().getStringExtra("phoneNum").trim());
                    // Result 10 tells CheckPhoneActivity to close in turn.
                    ConfirmChangPasswordActivity.this.setResult(10);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 保存用户密码到本地
     *
     * @param userPassword 用户密码
     */
    private void savePassword(String userPassword) {
        // The value stored under key "pasw" in the preferences file named here is the
        // LoginUtil.encrypt output, not the plain password.
        SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(context, "Rember_Pawwrod");// 密码
        String str = LoginUtil.encrypt(userPassword);
        prefsHelper.putString("pasw", str);
    }

    /**
     * 保存用户帐号到本地
     *
     * @param userName 用户帐号
     */
    private void saveUserName(String userName) {
        // Stored like the password, encrypted, under key "username" in its own preferences file.
        SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(context, "Rember_UserName");
        String str = LoginUtil.encrypt(userName);
        prefsHelper.putString("username", str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service may not be connected here; unbinding happens either way.
        if (countTimeService != null) {
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        // Unbinding uses the same connection instance passed to bindService, even if it never
        // connected.
        unbindService(connection);
        connection = null;
    }
}
