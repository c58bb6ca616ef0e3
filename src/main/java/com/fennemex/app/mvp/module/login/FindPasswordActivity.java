/*
 * Asks for the phone number whose password is to be found or changed, checks its format, and
 * passes it to the presenter's findPassword. The title reads 修改密码 when a mobile extra is given and
 * 找回密码 when it is not, and the field is prefilled with that extra. A message with what 0 sent
 * through postMessage opens CheckPhoneActivity with the number in the field. When that screen
 * returns result 10, this one closes too.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.FindPasswordPresenter;
import com.fennemex.app.util.ToastUtil;

/**
 * 找回密码页面
 */
@com.jude.beam.bijection.RequiresPresenter(FindPasswordPresenter.class)
@NBSInstrumented
public class FindPasswordActivity extends MvpBaseActivity<FindPasswordPresenter> implements View.OnClickListener {

    private final Context context = this;              // 上下文
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.left_btn)
    Button backBtn;
    @BindView(R.id.find_password_btn)
    Button findBtn;
    @BindView(R.id.password_by_phone_edit)
    TextView telEdit;
    private String sourcePage;
    private String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        // sourcePage copies gaPtahString after super.onCreate has received the from extra; the
        // handler appends "->验证手机" to it.
        sourcePage = gaPtahString;
        setContentView(R.layout.find_password);
        initViews();
    }

    /*
     * 初始化控件相关信息
     */
    private void initViews() {
        phoneNumber = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(phoneNumber)) {
            titleTv.setText("修改密码");
        } else {
            titleTv.setText("找回密码");
        }

        setOnClickListener(backBtn, this);
        setOnClickListener(findBtn, this);
        telEdit.setText(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.find_password_btn:
                String str = telEdit.getText().toString();
                // Validation runs on the untrimmed text, so surrounding spaces make the full match
                // fail; trim only affects input that has already passed.
                if (isValidPhone(str)) {
                    getPresenter().findPassword(str.trim());
                } else {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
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
                    // The number is read again from the field rather than from the extra, so any
                    // edit the user made is used.
                    phoneNumber = FindPasswordActivity.this.telEdit.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.setClass(FindPasswordActivity.this, CheckPhoneActivity.class);
                    intent.putExtra("mobile", phoneNumber);
                    intent.putExtra("from", sourcePage + "->" + "验证手机");
                    // Request code 10 is what onActivityResult matches.
                    startActivityForResult(intent, 10);
                    break;
                default:
                    break;
            }

        }
    };

    private boolean isValidPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // The whole string must be 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more.
            // "13812345678" matches, "12812345678" fails on the second digit, and ten digits fail.
            return str.matches("[1][35748]\\d{9}");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 10 for request 10 closes this screen as well, which ends the chain started from
        // here.
        switch (resultCode) {
            case 10:
                if (requestCode == 10) {
                    finish();
                }
                break;
        }
    }
}
