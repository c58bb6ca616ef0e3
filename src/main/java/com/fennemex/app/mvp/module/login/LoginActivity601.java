/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. Text watchers
 * on the phone, SMS-code and image-code fields enable or disable the send-code and login buttons,
 * and button clicks pass the trimmed inputs to the presenter. At creation the activity binds a
 * countdown service and, once connected, registers itself as an observer of its ticks. Through
 * update() it relabels the send-code button until the count reaches zero. Other callers reach the
 * screen through public methods such as resetSendCode, restartCountTime and finishWithResult,
 * which post message codes to messageHandler. The handler first closes any open dialogs and then
 * shows an error, reloads the image code or closes the screen.
 */
package com.fennemex.app.mvp.module.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.LoginActivity601Presenter;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearableEditText;
import com.fennemex.app.view.ViewUtil;

import java.util.Observable;
import java.util.Observer;

/***
 * 登录界面
 */
@RequiresPresenter(LoginActivity601Presenter.class)
@NBSInstrumented
public class LoginActivity601 extends MvpBaseActivity<LoginActivity601Presenter> implements View.OnClickListener, Observer {
    /***
     * 发送验证码标示
     */
    public boolean canSendCode = true;
    /**
     * Set when restartCountTime runs before the service connection has arrived; onServiceConnected
     * clears it and starts the countdown then, so the request is not lost.
     */
    private boolean countdownPending = false;
    @BindView(R.id.img_login_back)
    ImageView img_login_back;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.tv_login_title_right)
    TextView tv_login_title_right;
    @BindView(R.id.et_login_phone)
    ClearableEditText et_login_phone;
    @BindView(R.id.et_login_numcode)
    ClearableEditText et_login_numcode;
    @BindView(R.id.img_login_bg)
    ImageView img_login_bg;
    @BindView(R.id.btn_login_login)
    Button btn_login_login;
    @BindView(R.id.rl_login_content)
    RelativeLayout rl_login_content;
    @BindView(R.id.tv_login_tips)
    TextView tv_login_tips;
    @BindView(R.id.btn_login_numCode)
    public Button btn_login_numCode;
    /***
     * 来源页面
     */
    private String fromPage;
    /**
     * Bound service instance: null until onServiceConnected, and null again after a disconnect or
     * onDestroy, so each use checks for null first.
     */
    private CountTimeService countTimeService;
    private CountTimeConnection countTimeConnection;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private Dialog dialog;
    /**
     * 登录方式标识
     */
    private String loginType = "D";
    /**
     * 图片验证码地址
     */
    public String imgCodeUrl = "";
    /***
     * 输入图片验证码布局
     */
    @BindView(R.id.ll_login_imgcode)
    LinearLayout ll_login_imgcode;
    /***
     * 图片验证码
     */
    @BindView(R.id.img_login_imgCode)
    public ImageView img_login_imgCode;
    /***
     * 输入图片验证码
     */
    @BindView(R.id.et_login_imgCode)
    ClearableEditText et_login_imgCode;
    /***
     * 标识是否显示图片验证码输入框
     */
    boolean imgCodeVisible;
    /***
     * 图片验证码刷新序号
     */
    int imgCodeIndex = 1;
    /***
     * 从h5中跳转至登录
     */
    String fromHybrid = "";
    public  String extraValue = "";
    @Override
    public void update(Observable observable, Object o) {
        // The cast assumes the observed object is a TimingSecond. While seconds remain, the button
        // is disabled and shows the count, for example 42 gives "42S后重新发送". The phone watcher
        // looks for that "S" to tell that a countdown is running.
        long time = ((TimingSecond) observable).getSecond();
        // The null check lets a tick that arrives while no view is bound pass without effect.
        if (btn_login_numCode != null) {
            if (time != 0) {
                btn_login_numCode.setEnabled(false);
                btn_login_numCode.setClickable(false);
                btn_login_numCode.setText(time + "S" + "后重新发送");
                btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular);
            } else {
                // Only a tick of zero releases the send flag, so the next click on the send-code
                // button can request a new code.
                canSendCode = true;
                btn_login_numCode.setText("获取验证码");
                btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular_red);
                btn_login_numCode.setTextColor(getResources().getColor(R.color.white));
                btn_login_numCode.setEnabled(true);
                btn_login_numCode.setClickable(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives the page name passed in the intent and a fixed page title;
        // fromPage is then copied from the inherited gaPtahString field.
        super.onCreate(savedInstanceState,getIntent().getStringExtra("PageName"),"动态验证码登录/注册页");
        setContentView(R.layout.login_main_601);
        fromPage = gaPtahString;
        countTimeConnection = new CountTimeConnection();
        // The service is bound at once, so the connection is usually ready before the first code
        // request; BIND_AUTO_CREATE starts the service if it is not running.
        bindService(new Intent(this, CountTimeService.class), countTimeConnection, BIND_AUTO_CREATE);
        // Holds "fromHybrid" when the screen was opened from a web page; the close paths compare
        // against that value to choose the result code.
        fromHybrid = getIntent().getStringExtra("fromHybrid");
        initTitleViews();
        bindListeners();
    }

    /**
     * 初始化界面
     */
    private void initTitleViews() {
        // Moves the content down by the status-bar height so the title row is not drawn under the
        // status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_login_content.getLayoutParams();
        params.setMargins(0, ScreenUtil.getInstance().getStatusBarHeight(mActivity), 0, 0);
        tv_login_title.setText("登录");
        tv_login_title_right.setText("密码登录");
        img_login_back.setImageResource(R.drawable.icon_login_close);
    }

    /***
     * 监听事件
     */
    private void bindListeners() {
        img_login_back.setOnClickListener(this);
        tv_login_title_right.setOnClickListener(this);
        btn_login_numCode.setOnClickListener(this);
        img_login_imgCode.setOnClickListener(this);
        btn_login_login.setOnClickListener(this);
        et_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A phone number counts as valid when it is non-empty and passes check type 2. The
                // login button is enabled here only if an SMS code has also been typed.
                if (!TextUtils.isEmpty(charSequence.toString()) && UserInfoCheckUtil.checkUserInfo(charSequence.toString(), 2)) {
                    if (!TextUtils.isEmpty(et_login_numcode.getText().toString())) {
                        btn_login_login.setBackgroundResource(R.drawable.bg_btn_red_half_round);
                        btn_login_login.setEnabled(true);
                    }
                    // The "S" test leaves the send-code button alone while countdown text is
                    // shown, so typing in the phone field cannot re-enable it in the middle of a
                    // countdown.
                    if (!btn_login_numCode.getText().toString().contains("S")) {
                        // When the image-code row is visible, sending a code also requires a
                        // non-empty image code; otherwise a valid phone number is enough.
                        if (getImgCodeLayout().getVisibility() == View.VISIBLE) {
                            // 当前显示输入图片验证码布局
                            if (!TextUtils.isEmpty(et_login_imgCode.getText().toString())) {
                                btn_login_numCode.setEnabled(true);
                                btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular_red);
                            } else {
                                btn_login_numCode.setEnabled(false);
                                btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_text));
                                btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular);
                            }
                        } else {
                            btn_login_numCode.setEnabled(true);
                            btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                            btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular_red);
                        }
                    }
                } else {
                    // An empty or invalid phone number disables both buttons. The login button
                    // is turned back on once the phone number is valid and a code is entered.
                    btn_login_numCode.setEnabled(false);
                    btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_text));
                    btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular);

                    btn_login_login.setBackgroundResource(R.drawable.bg_btn_gray_half_round);
                    btn_login_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_login_numcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The login button follows only whether both fields are non-empty; the phone
                // number is not validated here, because doLogin checks it again before calling the
                // presenter.
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(et_login_phone.getText().toString())) {
                    //当 输入框中包含字符串时 登录按钮高亮(可点击)
                    btn_login_login.setBackgroundResource(R.drawable.bg_btn_red_half_round);
                    btn_login_login.setEnabled(true);
                } else {
                    btn_login_login.setBackgroundResource(R.drawable.bg_btn_gray_half_round);
                    btn_login_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_login_imgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Acts only while the image-code row is visible; when the row is hidden, the phone
                // watcher alone controls the send-code button. The button is enabled only when the
                // image code is non-empty and the phone number is non-empty and valid.
                if (ll_login_imgcode.getVisibility() == View.VISIBLE) {
                    // 当前显示输入图片验证码布局
                    if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(et_login_imgCode.getText().toString())) {
                        if (!TextUtils.isEmpty(et_login_phone.getText().toString())) {
                            if (UserInfoCheckUtil.checkUserInfo(et_login_phone.getText().toString(), 2)) {
                                btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular_red);
                                btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                btn_login_numCode.setEnabled(true);
                            } else {
                                btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular);
                                btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_text));
                                btn_login_numCode.setEnabled(false);
                            }
                        } else {
                            btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular);
                            btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_text));
                            btn_login_numCode.setEnabled(false);
                        }
                    } else {
                        btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular);
                        btn_login_numCode.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_text));
                        btn_login_numCode.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Appends the agreement title to the existing tip text. The span starts at the original
        // text length, so only the appended characters become clickable.
        StringBuilder sb = new StringBuilder(tv_login_tips.getText().toString());
        String span = sb.append("《用户使用协议》").toString();
        SpannableString spanable = new SpannableString(span);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(android.R.color.holo_red_dark));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View view) {
                // Enter and exit calls bracket the click for the tracing engine, in the same way
                // as onClick below.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Makes the link's press highlight transparent so the tap leaves no colored
                // background.
                clearHighlight(view);
                // Opens the terms page only when Wi-Fi or mobile data is connected and the click
                // is not a fast repeat; without a connection it shows a toast instead.
                if (NetworkUtil.isWifiConnected(mActivity) || NetworkUtil.isMobileConnected(mActivity)) {
                    if (!ClickUtil.isFastClick()) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, IndexWebActivityNew.class);
                        intent.putExtra("TopicsName", "使用条款和隐私政策");
                        intent.putExtra("ActivityUrl", "http://m.travelsite.example/yinshi.htm");
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(LoginActivity601.this, getResources().getString(R.string.network_exception));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        //  用户协议文字的标识范围(起始位置,截止位置,扩展标识)
        spanable.setSpan(span1, tv_login_tips.length(), tv_login_tips.length() + "《用户使用协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_login_tips.setText(spanable);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the TextView.
        tv_login_tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 清除链接高亮
     */
    private void clearHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_login_back:
                // Opened from a web page: the screen closes with result -3 instead of the default
                // result.
                if ("fromHybrid".equals(fromHybrid)) { // 从h5跳转而来
                    setResult(-3);
                }
                finish();
                break;
            case R.id.tv_login_title_right:
                // 快速登录与密码登录的切换
                Intent intent = new Intent(mActivity, LoginPassWordActivity.class);
                intent.putExtra("fromHybrid", "fromHybrid");
                intent.putExtra("from", fromPage);
                startActivity(intent);
                break;
            case R.id.img_login_imgCode:
                if (NetworkUtil.isWifiConnected(mActivity) || NetworkUtil.isMobileConnected(mActivity)) {
                    if (!ClickUtil.isFastClick()) {
                        // The counter goes up and is appended as an index parameter, so each
                        // reload requests a different address. Together with disk caching switched
                        // off, this means a fresh image is loaded, for example index 1 becomes 2
                        // on the first tap. The counter rises even when no image address is set.
                        imgCodeIndex++;
                        if (!TextUtils.isEmpty(imgCodeUrl)) {
                            String indexedUrl = imgCodeUrl + "&index=" + imgCodeIndex;
                            Glide.with(mActivity).load(indexedUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(img_login_imgCode);
                        }
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.network_exception));
                }
                break;
            case R.id.btn_login_numCode:
                if (!ClickUtil.isFastClick()) {
                    // imgCodeVisible follows the row's visibility; if the row is INVISIBLE, the
                    // earlier value is kept.
                    if(ll_login_imgcode.getVisibility()==View.VISIBLE){
                        imgCodeVisible  =true;
                    }else{
                        if(ll_login_imgcode.getVisibility()==View.GONE){
                           imgCodeVisible = false;
                        }
                    }
                    // canSendCode is cleared before the request, so repeated clicks send nothing
                    // until update() sees the countdown reach zero.
                    if (canSendCode) {
                        canSendCode = false;
                        getPresenter().getVerifyCode(et_login_phone.getText().toString().trim(), imgCodeVisible,
                                et_login_imgCode.getText().toString().trim(), loginType);
                        // Moves focus to the SMS-code field and selects its contents, so a new
                        // code replaces the old one as it is typed.
                        et_login_numcode.requestFocus();
                        et_login_numcode.selectAll();
                    }
                }
                break;
            case R.id.btn_login_login:
                if (!ClickUtil.isFastClick()) {
                    doLogin();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Lets the presenter show or hide the image-code row; the phone watcher also reads its
     * visibility.
     */
    public LinearLayout getImgCodeLayout() {
        return ll_login_imgcode;
    }
    /***
     * 刷新图片验证码并允许重新发送验证码
     */
    public void resetSendCode() {
        // Message 7 makes the handler clear the typed image code and reload the image. The button
        // then gets back its default label and red background and can be clicked again.
        postWhat(7);
        if (btn_login_numCode != null) {
            btn_login_numCode.setText("获取验证码");
            btn_login_numCode.setBackgroundResource(R.drawable.button_rectangular_red);
            btn_login_numCode.setEnabled(true);
            btn_login_numCode.setClickable(true);
        }
    }
    /***
     * 执行发送消息标识
     * @param message 消息
     */
    public void sendMessage(Message message) {
        // Forwards a prepared message to the UI handler; does nothing if the handler is null.
        if (messageHandler != null) {
            messageHandler.sendMessage(message);
        }
    }

    /***
     * 执行发送消息标识
     * @param what 消息标识
     */
    public void postWhat(int what) {
        // Posts an empty message carrying only the given code; the handler acts on codes 2, 3, 7
        // and 9.
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(what);
        }
    }

    public void restartCountTime() {
        // If the service is not connected yet, this binds it and onServiceConnected starts the
        // countdown.
        if (countTimeService != null) {
            // Starts a new countdown at once; each of its ticks reaches update() through the
            // registered observer.
            countTimeService.startCountdown();
        } else {
            countdownPending = true;
            bindService(new Intent(this, CountTimeService.class), countTimeConnection, BIND_AUTO_CREATE);
        }
    }
    /**
     * 登录操作
     */
    private void doLogin() {
        // Checks run in this order: empty phone, invalid phone, empty code. Only input that passes
        // all three reaches the presenter, together with the start-city name stored under
        // "StartCity" (or the default if none is stored).
        String loginName = et_login_phone.getText().toString().trim();
        String numCode = et_login_numcode.getText().toString().trim();
        String name = getApplication().getApplicationContext().getSharedPreferences("StartCity", Context.MODE_PRIVATE).getString("name", "北京");
        if (TextUtils.isEmpty(loginName)) {
            ToastUtil.showToast(mActivity, "请输入真实手机号");
            et_login_phone.requestFocus();
        } else if (UserInfoCheckUtil.checkUserInfo(loginName, 2)) {
            if (TextUtils.isEmpty(numCode)) {
                ToastUtil.showToast(mActivity, getString(R.string.messageCode_not_null));
                et_login_numcode.requestFocus();
            } else {
                getPresenter().login(loginName, numCode, name);
            }
        } else {
            ToastUtil.showToast(mActivity, "请输入真实手机号");
            et_login_phone.requestFocus();
            et_login_phone.selectAll();
        }
    }

    public void finishWithResult() {
        // The application flag chooses the exit path: message 2 to return to the main tabs,
        // message 3 to return RESULT_OK to the caller.
        if (mBaseApplicate.ifRutrnMyUzaiPage) {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(2);
            }
        } else {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * The Handler is created while the activity is being built on the main thread, so
     * handleMessage runs on the UI thread. Every message first closes the progress dialog and the
     * dialogs ViewUtil tracks.
     */
    private Handler messageHandler = new Handler() { // 接口执行结果反馈回调
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ViewUtil.cancelDialog(LoginActivity601.this);
            switch (msg.what) {
                case 9: //网络异常
                    // With an exception in obj, ExceptionUtil handles it and the dialog it returns
                    // is kept in alertDialog; without one, only a toast is shown.
                    if (msg.obj != null) {
                        alertDialog = ExceptionUtil.handleException(((Exception) msg.obj), mActivity, dialog);
                    } else {
                        ToastUtil.showToast(LoginActivity601.this, getResources().getString(R.string.network_exception));
                    }
                    break;
                case 7: //清空并刷新图片验证码
                     // Clears the typed image code; the raised index forces a new image rather
                     // than a cached one.
                     et_login_imgCode.setText("");
                    if (!TextUtils.isEmpty(imgCodeUrl)) {
                    imgCodeIndex++;
                    String indexedUrl = imgCodeUrl + "&index=" + imgCodeIndex;
                    Glide.with(mActivity).load(indexedUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(img_login_imgCode);
                    }
                    break;
                case 2:
                    if (!"fromHybrid".equals(fromHybrid)) { // 从h5跳转而来
                        // Unless the screen was opened from a web page, every activity in
                        // AppManager is finished and the global tab switch is set to index 4
                        // before this screen closes.
                        AppManager.getInstance().finishAll();
                        AppConfig.switchTab = true;
                        AppConfig.tabIndex = 4;
                    }
                    finish();
                    break;
                case 3:
                    // Returns RESULT_OK to the starting activity and closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns -3 when the screen was opened from a web page and
        // RESULT_OK otherwise. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 物理键返回
            if ("fromHybrid".equals(fromHybrid)) { // 从h5跳转而来
                setResult(-3);
            } else {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // -------------------------------------------服务-------------------------------------------------
    public class CountTimeConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's LocalBinder, which works only because the
            // service runs in the same process. The activity then registers itself as an observer
            // of the ticks.
            countTimeService = ((CountTimeService.LocalBinder) iBinder).getService();
            countTimeService.addTimeObserver(LoginActivity601.this);
            // Starts a countdown that restartCountTime asked for while the service was still
            // disconnected.
            if (countdownPending) {
                countdownPending = false;
                countTimeService.startCountdown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes restartCountTime bind again and defer the countdown
            // through countdownPending.
            countTimeService = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Each time the screen pauses, the presenter is asked to save a login preference under
        // this key.
        getPresenter().saveLoginPreference("checkst_stauts",null,null,1);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog references so they do not outlive the activity.
        dialog = null;
        alertDialog = null;
        // When the service is connected, the countdown is stopped and observers
        // removed before unbinding, so no tick reaches the destroyed activity.
        if (countTimeService != null) {
            countTimeService.stopCountdown();
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        // Unbinds the connection that onCreate always sets up; the reference is dropped
        // afterwards.
        unbindService(countTimeConnection);
        countTimeConnection = null;
    }
}
