/*
 * Runs the last step of a password reset: the caller passes the phone number, SMS code and image
 * code as intent extras, and the user types a new password. The confirm button is enabled only
 * while the field holds text. On confirm, if the network is available and the password passes the
 * format check, the value goes into the public newPassword field and
 * ResetPswPresenter.submitPasswordReset is called without arguments; the values sit in the public
 * fields next to the other three. onResetSucceeded closes every activity that AppManager tracks.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.ResetPswPresenter;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearableEditText;

/**
 * 重置密码
 */
@com.jude.beam.bijection.RequiresPresenter(ResetPswPresenter.class)
@NBSInstrumented
public class ResetPswActivity extends MvpBaseActivity<ResetPswPresenter> implements View.OnClickListener {

    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.img_login_back)
    ImageView img_login_back;

    @BindView(R.id.et_new_psw)
    ClearableEditText et_new_psw;

    @BindView(R.id.iv_show_psw)
    ImageView iv_show_psw;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Public, and set from the intent extras in readIntentExtras; any of the three can be null if
     * the caller did not supply that extra.
     */
    public String phoneNumber;
    public String verifyCode;
    public String imgCode;
    public String newPassword;
    public Context context;

    private boolean pswVisible = false;
    private String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.personal_find_psw_two));
        pageName = gaPtahString;
        setContentView(R.layout.activity_reset_psd);
        // The extras are read before the views are set up, so the fields are populated before any
        // click can reach the presenter.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    private void readIntentExtras() {
        context = ResetPswActivity.this;
        // 读 电话号 验证码 图形验证码
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        verifyCode = getIntent().getStringExtra("VerifyCode");
        imgCode = getIntent().getStringExtra("ImgCode");
    }

    private void initViews() {
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)layout_root.getLayoutParams();
        // The top margin equals the status bar height, which keeps the root layout clear of the
        // status bar.
        params.setMargins(0, ScreenUtil.getInstance().getStatusBarHeight(mActivity),0,0);
        tv_login_title.setText(getResources().getString(R.string.personal_reset_psw));
        img_login_back.setImageResource(R.drawable.icon_login_back);
    }

    private void bindListeners(){
        setOnClickListener(img_login_back,this);
        setOnClickListener(iv_show_psw,this);
        setOnClickListener(tv_confirm,this);

        et_new_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty treats only a zero-length string as empty, so a field of
                // spaces still enables the confirm button.
                if(!TextUtils.isEmpty(s.toString())){
                    tv_confirm.setEnabled(true);
                    tv_confirm.setBackgroundResource(R.drawable.bg_btn_red_half_round);
                }else{
                    tv_confirm.setEnabled(false);
                    tv_confirm.setBackgroundResource(R.drawable.bg_btn_gray_half_round);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.img_login_back:
                this.finish();
                break;
            case R.id.iv_show_psw:
                //明文/密文显示密码
                String pswText = et_new_psw.getText().toString();
                // Starting from false, the first tap applies masked input and sets pswVisible to
                // true, and the next tap shows plain text.
                if (pswVisible) {
                    pswVisible = false;
                    et_new_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_psw.setImageResource(R.drawable.icon_login_show_psw);
                } else {
                    pswVisible = true;
                    et_new_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_psw.setImageResource(R.drawable.icon_login_hide_psw);
                }
                // Changing the input type can move the cursor, so the cursor is put back at the
                // end of any existing text.
                if (!TextUtils.isEmpty(pswText)) {
                    et_new_psw.setSelection(pswText.length());
                }

                break;
            case  R.id.tv_confirm:
                // With no network available, nothing happens on confirm and no message is shown.
                if(NetworkUtil.isNetworkAvailable(context)){
                    String pswInput = et_new_psw.getText().toString();
                    if (!UserInfoCheckUtil.checkUserInfo(pswInput, 4)) {
                        ToastUtil.showToast(context, getString(R.string.format_password));
                    } else {
                        // The password is not trimmed, so leading or trailing spaces become part
                        // of newPassword.
                        newPassword = pswInput;
                        getPresenter().submitPasswordReset();
                    }
                }
                break;
        }
        // Every click, whatever its branch, is also passed to the base class's onClick.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onResetSucceeded() {
        // Finishes every activity that AppManager tracks, not only this one.
        AppManager.getInstance().finishAll();

    }

}
