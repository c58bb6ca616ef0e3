/*
 * Lets the user enter an email address to verify and submits it through the presenter. A text
 * watcher enables the commit button only while the field holds text. The commit click trims the
 * input, checks that it is non-empty and passes UserInfoCheckUtil.checkEmail, then calls
 * commitEmail. notifySuccess posts message 0 to resultHandler, which shows a toast and closes the
 * screen. Focus changes on the field switch its background and bring up the keyboard.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.PersonalCheckEmailPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;

/**
 * 验证邮箱页面
 *
 */
@RequiresPresenter(PersonalCheckEmailPresenter.class)
@NBSInstrumented
public class PersonalCheckEmailActivity extends MvpBaseActivity<PersonalCheckEmailPresenter> implements View.OnClickListener, View.OnFocusChangeListener {

    private Context context = PersonalCheckEmailActivity.this;

    @BindView(R.id.left_btn)
    Button leftButton;
    @BindView(R.id.commit_email_btn)
    Button commitemailBtn;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.personal_email_et)
    ClearEditText emailEt;
    private String email;
    private boolean hasEmailText = false;// emailEt是否有输入内容

    private String pageName; // GA页面路径
    /**
     * Handler,用来接收消息来通知界面
     */
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(PersonalCheckEmailActivity.this, "提交成功");
                    finish();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "个人信息验证邮箱页面");
        pageName = this.gaPtahString;
        setContentView(R.layout.personal_check_email);
        initView();
    }

    private void initView() {
        titleTv.setText("验证邮箱");
        setOnClickListener(leftButton, this);
        setOnClickListener(commitemailBtn, this);
        emailEt.setOnFocusChangeListener(this);
        emailEt.addTextChangedListener(emailWatcher);
        // The field starts empty, so the button starts disabled until the watcher sees text.
        disableCommitButton();
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.left_btn://返回
                // Hides the keyboard attached to the email field before finishing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(emailEt.getWindowToken(), 0);
                finish();
                break;
            case R.id.commit_email_btn:// 提交邮箱
                // When a click comes too soon after the previous one, nothing is sent.
                if (ClickUtil.isFastClick()) {// 快速点击不往下执行请求代码
                    break;
                }
                // Trimmed before checking, so input made only of spaces enables the button (its
                // length is not zero) but is rejected here as empty.
                email = emailEt.getText().toString().trim();

                if (!TextUtils.isEmpty(email)) {
                    if (UserInfoCheckUtil.checkEmail(email)) {
                        getPresenter().commitEmail(email);
                    } else {
                        ToastUtil.showToast(PersonalCheckEmailActivity.this, "请输入正确的邮箱");
                    }
                } else {
                    ToastUtil.showToast(PersonalCheckEmailActivity.this, "邮箱不能为空");
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 发送结果消息给handler通知界面
     */
    public void notifySuccess() {
        // What 0 is the only code the handler acts on; the null check skips sending once onDestroy
        // has cleared the handler.
        Message msg = new Message();
        msg.what = 0;
        if (resultHandler != null) {
            resultHandler.sendMessage(msg);
        }
    }

    /**
     * 添加文本监听事件
     */
    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Tracks only whether any character is present, spaces included; the format check
            // waits for the commit click.
            if (s.length() > 0) {
                hasEmailText = true;
            } else {
                hasEmailText = false;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, once onTextChanged has updated hasEmailText.
            refreshCommitButton();
        }
    };

    /**
     * 刷新提交按钮状态
     */
    public void refreshCommitButton() {

        // Enabling sets both enabled and clickable, and switches to the active background and pink
        // text; otherwise the gray disabled look is restored.
        if (hasEmailText) {
            commitemailBtn.setEnabled(true);
            commitemailBtn.setClickable(true);
            commitemailBtn.setBackgroundResource(R.drawable.register_login_btn_select);
            commitemailBtn.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
        } else {
            disableCommitButton();
        }

    }

    /**
     * 控制输入框获取焦点.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.personal_email_et:
                // The flag is the reverse of focus: gaining focus passes false, which gives the
                // focused background and shows the keyboard, while losing focus passes true for
                // the normal background.
                if (hasFocus) {
                    setEmailFieldFocus(emailEt, false);
                } else {
                    setEmailFieldFocus(emailEt, true);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 验证邮箱焦点
     */
    private void setEmailFieldFocus(ClearEditText field, boolean focus) {
        // The keyboard is only requested in the focused case; losing focus does not hide it.
        if (field != null) {
            if (focus) {
                field.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                field.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                // 弹出键盘
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(field, 0);
            }
        }
    }

    /**
     * 关闭提交按钮
     */
    private void disableCommitButton() {
        commitemailBtn.setEnabled(false);
        commitemailBtn.setClickable(false);
        commitemailBtn.setBackgroundResource(R.drawable.register_btn_gray);
        commitemailBtn.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued success message first, so a late success cannot toast or finish a
        // destroyed activity, then clears the field so later notifySuccess calls send nothing.
        resultHandler.removeMessages(0);
        if (resultHandler != null) {
            resultHandler = null;
        }
    }

}
