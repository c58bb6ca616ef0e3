/*
 * Final step of password recovery: reads the phone number, SMS code and optional image code from
 * the launching intent, lets the user type a new password, and on confirm stores it and asks the
 * presenter to submit the reset. The confirm button is enabled only while the password field holds
 * text, and the eye icon switches the field between masked and visible input. logout finishes
 * every activity tracked by AppManager, clears stored login data and web cookies, and opens the
 * login screen.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.PersonalPwdReSetPresenter;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.view.ClearEditText;

@RequiresPresenter(PersonalPwdReSetPresenter.class)
@NBSInstrumented
public class PersonalPwdReSetActivity extends MvpBaseActivity<PersonalPwdReSetPresenter> implements View.OnClickListener {

    /**
     * Set to this activity in initIntentData and used as the Context for the network check, toasts
     * and logout.
     */
    public Context activityContext;
    @BindView(R.id.left_btn)
    Button leftButton;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.et_new_psw)
    ClearEditText et_new_psw;
    @BindView(R.id.tv_confirm)
    Button tv_confirm;

    @BindView(R.id.iv_show_psw)
    ImageView iv_show_psw;

    /**
     * Assigned only when a password passes the format check on confirm, just before the presenter
     * submit call.
     */
    public String newPassword;

    //来源
    private String gaLabel;
    /**
     * Starts false, so the first tap on the eye icon selects the masked input type.
     */
    private boolean passwordVisible = false;
    /**
     * These three come from the extras PhoneNumber, VerifyCode and ImgCode; the previous screen
     * puts ImgCode only when its image captcha row is visible, so imgCode can be null.
     */
    public String phoneNumber;
    public String verifyCode;
    public String imgCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class receives the "from" extra and the step-two title string; gaPtahString is
        // read on the next line, after this call.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from")
                , this.getResources().getString(R.string.personal_find_psw_two));
        gaLabel = gaPtahString;
        setContentView(R.layout.personal_pwd_reset);
        initIntentData();
        initTitle();
        initListeners();
    }

    private void initIntentData() {
        activityContext=this;
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        verifyCode = getIntent().getStringExtra("VerifyCode");
        imgCode = getIntent().getStringExtra("ImgCode");
    }

    private void initTitle() {
        titleTv.setText("");
    }

    private void initListeners() {
        setOnClickListener(leftButton, this);
        setOnClickListener(iv_show_psw, this);
        setOnClickListener(tv_confirm, this);
        et_new_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables confirm, even one character; clearing the field
                // disables it again, and the real format rule is checked only on click.
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_confirm.setEnabled(true);
                } else {
                    tv_confirm.setEnabled(false);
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
        switch (v.getId()) {
            case R.id.img_login_back:
                finish();
                break;
            case R.id.iv_show_psw:
                // The text is captured first so that, after the input type changes, setSelection
                // can place the cursor at the end of the existing text.
                String str = et_new_psw.getText().toString();
                // When the flag is true the field switches to visible text and the flag clears;
                // otherwise it switches to masked text and the flag is set, so taps alternate
                // between the two.
                if (passwordVisible) {//切换为明文显示
                    et_new_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_psw.setBackgroundResource(R.drawable.login_hide_psw);
                    passwordVisible = false;
                } else {
                    passwordVisible = true;//切换为密文显示
                    et_new_psw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_psw.setBackgroundResource(R.drawable.login_show_psw);
                    passwordVisible = true;
                }
                if (!TextUtils.isEmpty(str)) {
                    et_new_psw.setSelection(str.length());
                }
                break;
            case R.id.tv_confirm:
                // With no network the tap does nothing and no message is shown.
                if (NetworkUtil.isNetworkAvailable(activityContext)) {
                    String newPsw = et_new_psw.getText().toString();
                    // If checkUserInfo rejects the text, only the format toast is shown and
                    // newPassword keeps its previous value.
                    if (!UserInfoCheckUtil.checkUserInfo(newPsw, 4)) {
                        ToastUtil.showToast(activityContext, getString(R.string.format_password));
                    } else {
                        newPassword = newPsw;
                        // submitResetPassword takes no arguments, so newPassword is assigned
                        // before it is called.
                        getPresenter().submitResetPassword();
                    }
                }
                break;
            default:
                break;
        }
        // The base onClick runs after the switch for every view, inside the trace enter and exit
        // calls.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Order: close all tracked activities, send logout analytics, clear stored login info, then
     * clear cookies and start the login screen.
     */
    public void logout() {
        AppManager.getInstance().finishAll();
        //发送登出事件
        ScreenUtil.getInstance().trackEvent("mc-info", "Logout", "Logout");
        com.ptmind.sdk.PtAgent.trackEvent(activityContext, "", null);
        UserInfoCheckUtil.clearLoginUserInfo(activityContext);
        Intent login = new Intent(activityContext,LoginActivity601.class);

        //清除COOKIE
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        WebCookieHelper.setLoggedOutCookies(this);

        // Started only after the cookies are cleared, so the login screen opens without the old
        // CookieManager session.
        startActivity(login);
    }
}
