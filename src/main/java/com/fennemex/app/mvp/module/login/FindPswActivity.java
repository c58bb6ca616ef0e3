/*
 * Runs the first step of password recovery: the user types a phone number, an image captcha when
 * the server asks for one, and an SMS code, then moves on to ResetPswActivity carrying those
 * values. Three text watchers recompute on every keystroke whether the get-code and next-step
 * buttons are enabled, reading the shared countingDown flag and the visibility of the captcha row.
 * applyImageCodeConfig shows or hides that row from a JSON response, and startCountdown starts a
 * timer in CountTimeService, which is bound in onCreate and unbound in onDestroy. Each tick
 * arrives in update, which relabels the get-code button and restores it at zero.
 */
package com.fennemex.app.mvp.module.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.FindPswPresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.ClearableEditText;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页
 */
@com.jude.beam.bijection.RequiresPresenter(FindPswPresenter.class)
public class FindPswActivity extends MvpBaseActivity<FindPswPresenter> implements View.OnClickListener, Observer {

    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.img_login_back)
    ImageView iv_login_back;
    @BindView(R.id.et_phone_number)
    ClearableEditText et_phone_number;
    @BindView(R.id.et_verify_code)
    ClearableEditText et_verify_code;
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    private Context context;
    /**
     * Passed unchanged as the last argument of every sendVerifyCode call.
     */
    private static String fromTag = "C";
    /**
     * Copied from the base class after super.onCreate and forwarded to ResetPswActivity as the
     * "from" extra.
     */
    private String fromPage;
    /**
     * Kept so onDestroy can unbind the same connection, and reused by startCountdown when it has
     * to bind again.
     */
    private FindPswActivity.CountTimeConnection serviceConnection;
    /**
     * Null until onServiceConnected runs, because binding completes asynchronously, and null again
     * after a disconnect or onDestroy; startCountdown checks it before use.
     */
    private CountTimeService countTimeService;
    public GlideImageLoader imageLoader;
    @BindView(R.id.layout_img_verify_code)
    LinearLayout layout_img_verify_code;
    @BindView(R.id.et_img_verify_code)
    ClearableEditText et_img_verify_code;

    @BindView(R.id.iv_verify_code)
    ImageView iv_verify_code;
    @BindView(R.id.tv_phone_text)
    TextView tv_phone_text;
    /**
     * Captcha image URL taken from applyImageCodeConfig; tapping the captcha image appends a fresh
     * timestamp query to it to reload the picture.
     */
    private String imagePath;

    /**
     * 是否是倒计时，只有在点击获取按钮后，又经过了倒计时才能再次点击获取按钮
     */
    public boolean canRequestCode = true;
    /**
     * 是否正在倒计时
     */
    private boolean countingDown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "from" extra and the page title go to the base class; fromPage is read from
        // gaPtahString only after this call returns.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.personal_find_psw_one));
        this.fromPage = this.gaPtahString;
        setContentView(R.layout.activity_find_psd);
        // initServices runs before initListeners because it assigns context, which initListeners
        // reads for the span colours; both init steps come after setContentView, which loads the
        // layout these views belong to.
        initServices();
        initViews();
        initListeners();
    }

    private void initServices() {
        context = this;
        serviceConnection = new CountTimeConnection();
        Intent intent = new Intent(this, CountTimeService.class);
        // BIND_AUTO_CREATE starts CountTimeService if it isn't running; the service object only
        // arrives later in CountTimeConnection.onServiceConnected.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        imageLoader = new GlideImageLoader(mActivity);
    }

    private void initViews() {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layout_root.getLayoutParams();
        // Pushes the root layout down by the status bar height so the content starts below the
        // status bar.
        rl.setMargins(0, ScreenUtil.getInstance().getStatusBarHeight(mActivity), 0, 0);
        tv_login_title.setText(getResources().getString(R.string.personal_find_psw));
        iv_login_back.setImageResource(R.drawable.icon_login_back);
    }


    private void initListeners() {
        // Clicks are wired through the base class's setOnClickListener; the rest of the method
        // adds the three field watchers and the clickable service-phone line.
        setOnClickListener(tv_get_verify_code, this);
        setOnClickListener(tv_next_step, this);
        setOnClickListener(iv_login_back, this);
        setOnClickListener(iv_verify_code, this);
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both flags start false and are set only when every rule passes, so any failed
                // check ends in the disable calls below. With the captcha row visible and its
                // trimmed text empty, neither button is enabled whatever the phone says; during a
                // countdown a valid number still leaves get-code disabled.
                boolean getBtnEnabled = false;
                boolean nextBtnEnabled = false;
                if (FindPswActivity.this.layout_img_verify_code.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(FindPswActivity.this.et_img_verify_code.getText().toString().trim())) {
                        if (LoginUtil.isMobileNumber(s.toString())) {
                            if (!countingDown) {
                                FindPswActivity.this.setGetCodeEnabled(true);
                                getBtnEnabled = true;
                            }
                            if (!TextUtils.isEmpty(FindPswActivity.this.et_verify_code.getText().toString().trim())) {
                                FindPswActivity.this.setNextStepEnabled(true);
                                nextBtnEnabled = true;
                            }
                        }
                    }
                } else {
                    if (LoginUtil.isMobileNumber(s.toString())) {
                        if (!countingDown) {
                            FindPswActivity.this.setGetCodeEnabled(true);
                            getBtnEnabled = true;
                        }
                        if (!TextUtils.isEmpty(FindPswActivity.this.et_verify_code.getText().toString().trim())) {
                            FindPswActivity.this.setNextStepEnabled(true);
                            nextBtnEnabled = true;
                        }
                    }
                }
                if (!getBtnEnabled) {
                    FindPswActivity.this.setGetCodeEnabled(false);
                }
                if (!nextBtnEnabled) {
                    FindPswActivity.this.setNextStepEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_img_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher from the captcha field's side: empty captcha text
                // disables both buttons, and otherwise the phone must pass isMobileNumber before
                // either can be enabled, with get-code also waiting for the countdown to end.
                boolean getBtnEnabled = false;
                boolean nextBtnEnabled = false;
                String phone = FindPswActivity.this.et_phone_number.getText().toString();
                if (TextUtils.isEmpty(s.toString())) {
                } else if (LoginUtil.isMobileNumber(phone)) {
                    if (!countingDown) {
                        FindPswActivity.this.setGetCodeEnabled(true);
                        getBtnEnabled = true;
                    }
                    if (!TextUtils.isEmpty(FindPswActivity.this.et_verify_code.getText().toString().trim())) {
                        FindPswActivity.this.setNextStepEnabled(true);
                        nextBtnEnabled = true;
                    }
                }
                if (!getBtnEnabled) {
                    FindPswActivity.this.setGetCodeEnabled(false);
                }
                if (!nextBtnEnabled) {
                    FindPswActivity.this.setNextStepEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the next-step button depends on this field: it is enabled when the phone is
                // valid, the typed code is non-empty and, if the captcha row is visible, the
                // captcha is non-empty too. The get-code button is left as it is.
                boolean nextBtnEnabled = false;
                String phone = FindPswActivity.this.et_phone_number.getText().toString();
                if (LoginUtil.isMobileNumber(phone)) {
                    if (layout_img_verify_code.getVisibility() == View.VISIBLE) {
                        String imgCode = FindPswActivity.this.et_img_verify_code.getText().toString();
                        if (!TextUtils.isEmpty(imgCode)) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                FindPswActivity.this.setNextStepEnabled(true);
                                nextBtnEnabled = true;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(s.toString())) {
                            FindPswActivity.this.setNextStepEnabled(true);
                            nextBtnEnabled = true;
                        }
                    }
                }
                if (!nextBtnEnabled) {
                    FindPswActivity.this.setNextStepEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // isFastClick filters rapid repeat taps so the call dialog isn't opened twice in a
                // row.
                if (!ClickUtil.isFastClick()) {
                    ToastUtil.showCallPhoneDialog(FindPswActivity.this, "findpassword", null, null);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link colour with no underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The service phone number from AppConfig is appended to the resource prompt to form the
        // whole line.
        String text = getResources().getString(R.string.phone_text) + AppConfig.servicePhone;
        SpannableString spanText = new SpannableString(text);
        // Both spans start at a fixed index of 9 and run to the end, so the first nine characters
        // stay plain; the offset is fixed rather than measured from the prompt string.
        spanText.setSpan(clickableSpan, 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.all_pink)), 9, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
        tv_phone_text.setText(spanText);
        tv_phone_text.setMovementMethod(LinkMovementMethod.getInstance()); // 开始响应点击事件
        // A transparent highlight keeps the link from flashing a background colour when tapped.
        tv_phone_text.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
    }

    /**
     * 设置图片验证码开关是否开启
     */
    public void applyImageCodeConfig(String response) {

        try {
            // Expects EnableImgCode as a boolean and ImagePath as a string; a missing or mistyped
            // key throws JSONException, which is only printed, leaving the captcha row's
            // visibility as it was.
            JSONObject object = new JSONObject(response);
            boolean enableImgCode = object.getBoolean("EnableImgCode");
            imagePath = object.getString("ImagePath");
            if (enableImgCode) {
                layout_img_verify_code.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imagePath)) {
                    // The timestamp query makes every load a new URL and DiskCacheStrategy.NONE
                    // skips Glide's disk cache, so an earlier captcha image isn't shown again. The
                    // suffixed path is written back into imagePath.
                    imagePath = imagePath + "&index=" + DateUtil.getTimestamp();
                    Glide.with(mActivity).load(imagePath).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_verify_code);
                }
                // Clearing the captcha field fires its watcher with empty text, which disables
                // both buttons until a new captcha is typed.
                et_img_verify_code.setText("");
            } else {
                layout_img_verify_code.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置获取验证码按钮状态
     */
    public void refreshGetCodeButton() {
        if (tv_get_verify_code != null) {
            // Restores the label; the enabled state changes only when the trimmed phone is valid,
            // turning on unless a visible captcha row is empty, and is otherwise left as it was.
            tv_get_verify_code.setText("获取验证码");
            String phone = et_phone_number.getText().toString().trim();
            if (LoginUtil.isMobileNumber(phone)) {
                if (layout_img_verify_code.getVisibility() == View.VISIBLE) {
                    String imgCode = et_img_verify_code.getText().toString().trim();
                    if (!TextUtils.isEmpty(imgCode)) {
                        setGetCodeEnabled(true);
                    } else {
                        setGetCodeEnabled(false);
                    }
                } else {
                    setGetCodeEnabled(true);
                }
            }
        }
    }

    /**
     * 开始验证码倒计时
     */
    public void startCountdown() {
        // With the service connected it starts the timer and sets countingDown, which keeps the
        // watchers from enabling get-code. Otherwise it only binds again: no countdown starts in
        // that call and countingDown stays false.
        if (countTimeService != null) {
            countTimeService.startCountdown();
            countingDown = true;
        } else {
            Intent intent = new Intent(this, CountTimeService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_login_back:
                finish();
                break;
            case R.id.tv_get_verify_code:
                // Without a network connection the tap does nothing.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    this.requestVerifyCode();
                }
                break;
            case R.id.tv_next_step:
                // Checks run in order: phone format, then SMS code, then the captcha when its row
                // is visible, each failure showing a toast instead of navigating. ImgCode is put
                // in the intent only when the captcha row is visible.
                String phone = et_phone_number.getText().toString().trim();
                String code = et_verify_code.getText().toString().trim();
                if (!LoginUtil.isMobileNumber(phone)) {
                    ToastUtil.showToast(context, getString(R.string.format_phone));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(context, "验证码不能为空");
                } else {
                    if (layout_img_verify_code.getVisibility() == View.VISIBLE) {
                        String imgCode = et_img_verify_code.getText().toString().trim();
                        if (!TextUtils.isEmpty(imgCode)) {
                            Intent intent = new Intent(this, ResetPswActivity.class);
                            intent.putExtra("PhoneNumber", phone);
                            intent.putExtra("VerifyCode", code);
                            intent.putExtra("ImgCode", imgCode);
                            intent.putExtra("from", this.fromPage);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(this, this.getString(R.string.tupian_yanzheng_not_null));
                        }
                    } else {
                        Intent intent = new Intent(this, ResetPswActivity.class);
                        intent.putExtra("PhoneNumber", phone);
                        intent.putExtra("VerifyCode", code);
                        intent.putExtra("from", this.fromPage);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_verify_code:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // Tapping the captcha loads a new image using the same cache-busting
                    // timestamp, added to the stored path for this load only.
                    iv_verify_code.refreshDrawableState();
                    if (!TextUtils.isEmpty(imagePath)) {
                        String refreshPath = imagePath + "&index=" + DateUtil.getTimestamp();
                        Glide.with(mActivity).load(refreshPath).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_verify_code);
                    }
                }
                break;
            default:
                break;
        }
        // The base class's onClick runs after this switch for every view, including the ones
        // handled above.
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and calls removeTimeObservers, undoing the addTimeObserver call made in
        // onServiceConnected, before the reference is dropped.
        if (countTimeService != null) {
            countTimeService.stopCountdown();
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        // Unbinds with the connection created in initServices; the field is cleared afterwards.
        unbindService(serviceConnection);
        serviceConnection = null;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast requires that the notifying observable be a TimingSecond. Example: with 45
        // seconds left the button reads "45S后重新获取" and is disabled; at 0 refreshGetCodeButton
        // restores it and countingDown is cleared so the watchers may enable it again.
        long time = ((TimingSecond) observable).getSecond();
        if (tv_get_verify_code != null) {
            if (time != 0) {
                tv_get_verify_code.setText(time + "S后重新获取");
                setGetCodeEnabled(false);
            } else {
                refreshGetCodeButton();
                countingDown = false;
            }
        }
    }

    /**
     * Receives the asynchronous binding result: on connect it casts the binder to
     * CountTimeService.LocalBinder, which requires a binder handed out by that service in this
     * process, keeps the service and registers the activity as its time observer; on disconnect it
     * drops the reference so startCountdown will bind again.
     */
    public class CountTimeConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CountTimeService.LocalBinder binder = (CountTimeService.LocalBinder) service;
            countTimeService = binder.getService();
            countTimeService.addTimeObserver(FindPswActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            countTimeService = null;
        }

    }

    /**
     * 向服务端请求验证码
     */
    private void requestVerifyCode() {
        String phonenumber = et_phone_number.getText().toString().trim();
        // A request goes out only while canRequestCode is true, and the flag is cleared just
        // before sending so repeat taps don't send again. With the captcha row visible and its
        // field empty nothing is sent and the flag stays true; the second argument is true exactly
        // when a captcha value is passed.
        if (canRequestCode) {
            if (layout_img_verify_code.getVisibility() == View.VISIBLE) {
                String imgVerifyCode = this.et_img_verify_code.getText().toString().trim();
                if (!TextUtils.isEmpty(imgVerifyCode)) {
                    canRequestCode = false;
                    getPresenter().sendVerifyCode(phonenumber, true, imgVerifyCode, fromTag);
                }
            } else {
                canRequestCode = false;
                getPresenter().sendVerifyCode(phonenumber, false, null, fromTag);
            }
        }
    }

    /**
     * 设置获取验证码按钮是否可点击
     */
    public void setGetCodeEnabled(boolean enabled) {
        // Padding is saved first and restored last because setBackgroundResource replaces the
        // view's padding with the new drawable's padding.
        int paddingLeft = this.tv_get_verify_code.getPaddingLeft();
        int paddingTop = this.tv_get_verify_code.getPaddingTop();
        int paddingRight = this.tv_get_verify_code.getPaddingRight();
        int paddingBottom = this.tv_get_verify_code.getPaddingBottom();
        if (enabled) {
            this.tv_get_verify_code.setTextColor(ContextCompat.getColor(this.mActivity, R.color.white));
            this.tv_get_verify_code.setBackgroundResource(R.drawable.button_rectangular_red);
            this.tv_get_verify_code.setEnabled(true);
        } else {
            this.tv_get_verify_code.setTextColor(ContextCompat.getColor(this.mActivity, R.color.grey_text));
            this.tv_get_verify_code.setBackgroundResource(R.drawable.button_rectangular);
            this.tv_get_verify_code.setEnabled(false);
        }
        this.tv_get_verify_code.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 设置下一步按钮是否可点击
     */
    public void setNextStepEnabled(boolean enabled) {
        // Background and enabled state always change together, red when enabled and grey when not.
        if (enabled) {
            this.tv_next_step.setBackgroundResource(R.drawable.bg_btn_red_half_round);
            this.tv_next_step.setEnabled(true);
        } else {
            this.tv_next_step.setBackgroundResource(R.drawable.bg_btn_gray_half_round);
            this.tv_next_step.setEnabled(false);
        }
    }
}
