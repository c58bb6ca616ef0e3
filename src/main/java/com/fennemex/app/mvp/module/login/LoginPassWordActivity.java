/*
 * Password login screen: the login button is enabled only while both the trimmed username and the
 * trimmed password are non-empty. A throttled tap on it validates both fields with the util
 * checks, shows a toast on failure, and hands the trimmed credentials to the presenter. Results
 * come back through the public sendHandlerMessage and onLoginResult. Both post a code to
 * messageHandler, which first dismisses any dialog. Depending on the code, it then closes this
 * screen, returns RESULT_OK, or clears the password for another try.
 */
package com.fennemex.app.mvp.module.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.LoginPswActivityPresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearableEditText;
import com.fennemex.app.view.ViewUtil;

/**
 * Beam creates LoginPswActivityPresenter for this activity and reaches it through getPresenter();
 * the NBS annotation goes with the NBSEventTraceEngine enter/exit calls in onClick.
 */
@RequiresPresenter(LoginPswActivityPresenter.class)
@NBSInstrumented
public class LoginPassWordActivity extends MvpBaseActivity<LoginPswActivityPresenter> {

    /**
     * 用户名
     */
    @BindView(R.id.et_login_userName)
    ClearableEditText et_login_userName;
    /**
     * 密码
     */
    @BindView(R.id.et_verify_code)
    ClearableEditText et_login_passWord;

    /**
     * 显示或不显示密码
     */
    @BindView(R.id.img_login_isShow_psw_img)
    ImageView img_login_isShow_psw_img;

    /**
     * 登录
     */
    @BindView(R.id.btn_pass_login_login)
    Button btn_pass_login_login;

    /**
     * 忘记密码
     */
    @BindView(R.id.tv_login_forget_password)
    TextView tv_login_forget_password;

    /**
     * 返回键
     */
    @BindView(R.id.img_login_back)
    ImageView img_login_back;
    /**
     * 标题
     */
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    /**
     * 标题右侧文字
     */
    @BindView(R.id.tv_login_title_right)
    TextView tv_login_title_right;

    /**
     * 密码是否处于隐藏状态
     */
    private boolean passwordVisible = true;
    /**
     * Set in login() as each check passes or fails; together with passwordValid it gates the
     * presenter login call.
     */
    private boolean userNameValid;
    private boolean passwordValid;
    /**
     * Dismissed by messageHandler whenever it exists and is showing, before any message code is
     * handled.
     */
    private ProgressDialog progressDialog;
    private String fromPage;
    /**
     * Copied from the "fromHybrid" intent extra; equals is called on the literal in
     * messageHandler, so a missing extra (null) simply counts as not hybrid.
     */
    String fromHybrid = "";
    @BindView(R.id.rl_login_content)
    RelativeLayout rl_login_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate receives the "from" extra and this page's name; fromPage is read from
        // gaPtahString only after that call returns.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "密码登录页");
        fromPage = gaPtahString;

        // initView and bindListeners use the bound views, so they run only after the layout is
        // set.
        setContentView(R.layout.login_pass_601);
        fromHybrid = getIntent().getStringExtra("fromHybrid");

        initView();
        bindListeners();
    }

    private void initView() {
        tv_login_title.setText("密码登录");
        tv_login_title_right.setVisibility(View.GONE);
        img_login_back.setImageResource(R.drawable.icon_login_back);
        // The presenter gets both input fields first; the emptiness check below reads whatever
        // text they hold afterwards.
        getPresenter().initInputs(et_login_userName, et_login_passWord);
        // The cast requires rl_login_content to sit in a RelativeLayout; a top margin equal to the
        // status bar height keeps the content below the status bar.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl_login_content.getLayoutParams();
        relativeParams.setMargins(0, ScreenUtil.getInstance().getStatusBarHeight(mActivity), 0, 0);

        // This only enables the button when both fields already have text; otherwise the button
        // keeps its state from the layout until a watcher fires.
        if (!TextUtils.isEmpty(et_login_userName.getText().toString().trim()) && !TextUtils.isEmpty(et_login_passWord.getText().toString().trim())) {
            btn_pass_login_login.setBackgroundResource(R.drawable.button_circle_red);
            btn_pass_login_login.setEnabled(true);
        }
    }


    /**
     * 事件绑定
     */
    private void bindListeners() {
        //返回
        img_login_back.setOnClickListener(this);
        //是否显示密码
        img_login_isShow_psw_img.setOnClickListener(this);
        //登录按钮
        btn_pass_login_login.setOnClickListener(this);
        //忘记密码
        tv_login_forget_password.setOnClickListener(this);
        this.et_login_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Text made only of spaces counts as empty after trim, so typing "   " keeps the
            // button gray and disabled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //按钮是否变色
                if (!TextUtils.isEmpty(s.toString().trim())) {

                    if (!TextUtils.isEmpty(et_login_passWord.getText()
                            .toString().trim())) {

                        updateLoginButton(true);
                    } else {
                        updateLoginButton(false);
                    }

                } else {

                    updateLoginButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.et_login_passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Mirrors the username watcher, checking the new password text against the current
            // username text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //按钮是否变色
                if (!TextUtils.isEmpty(s.toString().trim())) {

                    if (!TextUtils.isEmpty(et_login_userName.getText()
                            .toString().trim())) {

                        updateLoginButton(true);
                    } else {
                        updateLoginButton(false);
                    }

                } else {

                    updateLoginButton(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every branch falls through to the exit call at the end, since none of them returns
        // early.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        switch (v.getId()) {
            //关闭当前的页面
            case R.id.img_login_back:

                finish();

                break;

            //是否显示密码图标
            case R.id.img_login_isShow_psw_img:

                // True means the field currently masks the password; each tap swaps the input type
                // and the icon, then flips the flag.
                if (passwordVisible) {                //从密文转换到明文
                    passwordVisible = false;
                    this.et_login_passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    img_login_isShow_psw_img.setImageResource(R.drawable.icon_login_show_psw);
                } else {
                    passwordVisible = true;
                    this.et_login_passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    img_login_isShow_psw_img.setImageResource(R.drawable.icon_login_hide_psw);
                }

                break;

            //登录
            case R.id.btn_pass_login_login:

                // isFastClick throttles repeated taps, so a double tap sends at most one login
                // request.
                if (!ClickUtil.isFastClick()) {
                    login();
                }

                break;

            //跳转到忘记密码页面
            case R.id.tv_login_forget_password:

                //忘记密码
                Intent mIntent = new Intent(LoginPassWordActivity.this, FindPswActivity.class);
                // Passing fromPage as "from" lets the next screen's base onCreate record where the
                // user came from.
                mIntent.putExtra("from", fromPage);
                startActivity(mIntent);

                break;

            default:

                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 用户名密码登录
     */
    private void login() {
        //获取登录名和密码

        String username = this.et_login_userName.getText().toString()
                .trim();
        // Both values are trimmed, so " abc " is checked and sent as "abc".
        String password = this.et_login_passWord.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(mActivity,
                    getString(R.string.user_not_null));
            this.et_login_userName.requestFocus();
            userNameValid = true;
        } else {

            // The username passes if either checkUserInfo with type 1 or LoginUtil.isValidUserName
            // accepts it.
            if (UserInfoCheckUtil.checkUserInfo(username, 1) || LoginUtil.isValidUserName(username)) {

                if (TextUtils.isEmpty(password)) {
                    userNameValid = true;
                    ToastUtil.showToast(mActivity,
                            getString(R.string.passwrod_not_null));
                    this.et_login_passWord.requestFocus();

                } else {
                    userNameValid = true;

                    // A password rejected by checkUserInfo with type 4 is cleared and refocused
                    // instead of being sent.
                    if (UserInfoCheckUtil.checkUserInfo(password, 4)) {
                        passwordValid = true;
                        if (userNameValid && passwordValid) {

                            // Reads the fields again with the same trimming, so the presenter gets
                            // the same values that were just validated.
                            getPresenter().login(et_login_userName.getText().toString().trim(), et_login_passWord.getText().toString().trim());
                        }
                    } else {
                        passwordValid = false;
                        ToastUtil.showToast(mActivity,
                                getString(R.string.format_password));
                        this.et_login_passWord.setText("");
                        this.et_login_passWord.requestFocus();
                    }

                }

            } else {
                // Selecting all of the text lets the user overwrite the rejected username in one
                // go.
                userNameValid = false;
                ToastUtil.showToast(mActivity, getString(R.string.format_user));
                this.et_login_userName.requestFocus();
                this.et_login_userName.selectAll();
            }
        }
    }


    /**
     * 发送handler消息
     */
    public void sendHandlerMessage(int whatValue) {
        // Posting through the handler runs the dialog dismissal and screen closing on the thread
        // that created the activity.
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(whatValue);
        }
    }

    /**
     * 发送登录结果
     */
    public void onLoginResult() {

        // Message 2 closes the login flow and goes to the "my" tab. Message 3 returns RESULT_OK to
        // whoever opened this screen. Either way the login screens close first: the SMS screen
        // opens this one marked fromHybrid, so message 2 alone would leave it open.
        AppManager.getInstance().closeLoginPages();
        // The ifRutrnMyUzaiPage flag on the application object chooses between code 2 and code 3.
        if (mBaseApplicate.ifRutrnMyUzaiPage) {
            if (null != messageHandler) {
                messageHandler.sendEmptyMessage(2);
            }
        } else {
            //返回登录页面前的页面
            if (null != messageHandler) {
                messageHandler.sendEmptyMessage(3);
            }
        }


    }


    /**
     * 登录主线程handler
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Runs for every code, including unhandled ones, so any pending progress UI is cleared
            // first.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ViewUtil.cancelDialog(LoginPassWordActivity.this);

            switch (msg.what) {
                case 2:
                    // Hybrid callers set no target tab. Everyone else also has the other
                    // login screens closed and the target tab set to index 4.
                    if (!"fromHybrid".equals(fromHybrid)) {
                        AppManager.getInstance().closeLoginPages();
                        AppConfig.returnFromLogin = true;
                        AppConfig.targetTabIndex = 4;
                    }
                    // Closing goes through AppManager rather than calling finish() directly.
                    AppManager.getInstance().finishCurrentActivity();
                    break;

                case 3:
                    // RESULT_OK reaches a caller that started this screen for a result.
                    setResult(RESULT_OK);
                    AppManager.getInstance().finishCurrentActivity();
                case 5:
                    LoginPassWordActivity.this.finish();
                    break;

                // Code 7 keeps the screen open and only clears and refocuses the password field.
                case 7:
                    et_login_passWord.setText("");
                    et_login_passWord.requestFocus();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 用户名密码登录按钮背景变色
     */
    private void updateLoginButton(boolean isRed) {

        // Background and enabled state always change together, so a gray button can never be
        // tapped.
        if (isRed) {
            btn_pass_login_login.setBackgroundResource(R.drawable.bg_btn_red_half_round);
            btn_pass_login_login.setEnabled(true);
        } else {
            btn_pass_login_login.setBackgroundResource(R.drawable.bg_btn_gray_half_round);
            btn_pass_login_login.setEnabled(false);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each time the screen leaves the foreground, the presenter saves the "checkst_stauts"
        // preference with null values and 1.
        getPresenter().saveLoginPreference("checkst_stauts", null,
                null, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true stops the base class from also handling the back key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
