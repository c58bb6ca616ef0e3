/*
 * Drives the screen that binds a phone number or changes it, depending on the bindPhone intent
 * extra. Clicks start an SMS code request or the final submit through the presenter, and the
 * results come back in handleSmsResult, handleCheckResult and handleImgCodeConfig.
 * sendResultMessage decrypts responses and routes them through handler: what 0 finishes with the
 * phone as result, 4 decides whether an image code is needed, and 5 shows a fetched image code. A
 * bound CountTimeService sends countdown ticks to update, and these ticks together with
 * canSendCode limit how often an SMS can be sent.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ImgCodeReceive;
import com.fennemex.app.mvp.model.bean.PersonalPhoneCodeReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.login.presenter.UpdatePhonePresenter;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.BitmapUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 修改或者绑定手机号页面
 */
@RequiresPresenter(UpdatePhonePresenter.class)
@NBSInstrumented
public class UpdatePhoneAcitvity extends MvpBaseActivity<UpdatePhonePresenter>
        implements View.OnClickListener, View.OnFocusChangeListener, Observer {

    //标题
    @BindView(R.id.middleTitle)
    TextView titleTv;
    //返回按钮
    @BindView(R.id.left_btn)
    Button leftButton;

    // 手机号码
    @BindView(R.id.person_phone_edit)
    ClearEditText phoneEt;
    //验证码
    @BindView(R.id.person_code_et)
    ClearEditText codeEt;
    // 图片验证码文本
    @BindView(R.id.person_imgcode_et)
    ClearEditText imgCodeEt;
    //图片验证码
    @BindView(R.id.person_imgcode)
    ImageView imgCodeIg;
    //图片布局
    @BindView(R.id.checkphon_imgyanzhengma_r)
    RelativeLayout imgCodeR;

    //确定按钮
    @BindView(R.id.commit_phone_btn)
    Button commitPhoneBtn;
    //获验证码按钮
    @BindView(R.id.person_send_sms_btn)
    TextView checkCodeBtn;
    /**
     * 图片验证码
     */
    private String imgCodeUrl;
    /**
     * 图片验证码 key
     */
    private String imgCodeKey;

    /**
     * Key and value of the last image code delivered in a what 5 message; only that handler case
     * assigns them.
     */
    private String imgCodeValue;

    //上下文
    private final Context context = this;
    // 页面名称
    private String pageName;
    //手机验证码返回获取是否需要图片验证码
    private PersonalPhoneCodeReceive phoneCodeReceive;
    // 判断手机号码
    private boolean phoneFilled = false;
    //验证码
    private boolean codeFilled = false;
    private long lastSendTime = 0;
    /**
     * 短信验证码是否可以发送
     */
    public boolean canSendCode = true;
    // 短信发送状态
    private int smsState = -1000;

    /**
     * phone, smsCode and imgCode are public and hold the last trimmed values read from the inputs,
     * because the presenter calls that use them take no arguments. phone is also returned to the
     * caller on success.
     */
    public String phone;
    public String smsCode;
    public String imgCode;
    /**
     * Read from the bindPhone extra in initView. True switches the title, the hint and the success
     * toast to the binding wording.
     */
    public boolean bindPhone;
    /**
     * Business type passed with every SMS code request from sendSmsCode.
     */
    private final String bizType = "B";
    /**
     * Non-null only while the countdown service is connected. When it is null, callers bind again
     * instead of starting a countdown.
     */
    private CountTimeService countTimeService;
    private UpdatePhoneAcitvity.CountTimeConnection countTimeConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the caller's from extra and a title string to the base activity. pageName then
        // copies the inherited gaPtahString, which is read after that call.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.personal_find_psw_one));
        pageName = gaPtahString;
        setContentView(R.layout.update_phone);
        // Binding must follow setContentView, because the views it looks up live in that layout.
        ButterKnife.bind(this);
        countTimeConnection = new UpdatePhoneAcitvity.CountTimeConnection();
        // Binding happens asynchronously. countTimeService stays null until CountTimeConnection is
        // notified, so an early successful send falls back to binding again.
        bindService(new Intent(this, CountTimeService.class), countTimeConnection, Context.BIND_AUTO_CREATE);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        bindPhone = intent.getBooleanExtra("bindPhone", false);
        if (bindPhone) {
            titleTv.setText("绑定手机号");
            phoneEt.setHint("请输入手机号");
        } else {
            titleTv.setText("修改手机");
            phoneEt.setHint("请输入新手机号");
        }
        setOnClickListener(leftButton, this);
        // 手机号码监听
        phoneEt.addTextChangedListener(phoneWatcher);
        codeEt.addTextChangedListener(codeWatcher);
        // The image code row starts hidden and appears only when a response or config asks for it.
        // The submit button starts disabled until both watchers report text.
        imgCodeR.setVisibility(View.GONE);
        setOnClickListener(imgCodeIg, this);
        setOnClickListener(commitPhoneBtn, this);
        disableCommitBtn();
        setOnClickListener(checkCodeBtn, this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.person_send_sms_btn:// 重新发送
                // Without a network connection, taps on send, submit and the image do nothing and
                // show no message.
                if (NetworkUtil.isNetworkAvailable(mActivity)) {
                    sendSmsCode();
                }
                break;
            case R.id.commit_phone_btn:
                if (NetworkUtil.isNetworkAvailable(mActivity)) {
                    // Submit checks three things in order: a valid mobile number, a non-empty SMS
                    // code, and an image code only when its row is visible. For example, a valid
                    // number with code 1234 and a hidden image row goes straight to updatePhone.
                    smsCode = codeEt.getText().toString().trim();
                    phone = phoneEt.getText().toString().trim();
                    if (LoginUtil.isMobileNumber(phone)) {
                        if (!TextUtils.isEmpty(smsCode)) {
                            if (imgCodeR.getVisibility() == View.VISIBLE) {
                                imgCode = imgCodeEt.getText().toString().trim();
                                if (!TextUtils.isEmpty(imgCode)) {
                                    getPresenter().updatePhone();
                                } else {
                                    ToastUtil.showToast(UpdatePhoneAcitvity.this, getString(R.string.tupian_yanzheng_not_null));
                                }
                            } else {
                                getPresenter().updatePhone();
                            }
                        } else {
                            ToastUtil.showToast(UpdatePhoneAcitvity.this, "验证码不能为空");
                        }
                    } else {
                        ToastUtil.showToast(UpdatePhoneAcitvity.this, getString(R.string.format_update_phone));
                    }
                }
                break;
            case R.id.person_imgcode:
                if (NetworkUtil.isNetworkAvailable(mActivity)) {
                    // Appending a fresh timestamp and skipping the disk cache makes Glide fetch a
                    // new picture. handleImgCodeConfig has already appended one index, so a
                    // refresh yields a URL ending in &index=T1&index=T2.
                    imgCodeIg.refreshDrawableState();
                    if (!TextUtils.isEmpty(imgCodeUrl)) {
                        String refreshUrl = imgCodeUrl + "&index=" + DateUtil.getTimestamp();
                        Glide.with(mActivity).load(refreshUrl).asBitmap().fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgCodeIg);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Handles the submit response. Code 1000 queues what 0, which reports success and finishes.
     * Any other code with non-empty content resets smsState to -1000 and queues what 4, so an
     * image code is requested if one is needed; the server message is then toasted. A null
     * response makes getMS throw, and the catch only prints that exception.
     */
    public void handleCheckResult(ReceiveDTO response) {
        try {
            if (response != null && response.getMC() == 1000) {
                sendResultMessage(0, response.getContent());
            } else {
                if (response != null && !TextUtils.isEmpty(response.getContent())) {
                    smsState = -1000;
                    sendResultMessage(4, response.getContent());
                }
                ToastUtil.showToast(context, response.getMS());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 处理验证码逻辑
     */
    public void handleSmsResult(ReceiveDTO response) {
        // On code 1000, smsState becomes 1000, so what 4 fetches an image code only if its row is
        // hidden, and the countdown starts. If the service is not connected yet, it is bound again
        // and sending is allowed again instead. Any other code, or an exception, resets smsState
        // where applicable and re-enables canSendCode and the send button.
        try {
            if (response.getMC() == 1000) {
                smsState = response.getMC();
                if (countTimeService != null) {
                    countTimeService.startCountdown();
                } else {
                    bindService(new Intent(this, CountTimeService.class), countTimeConnection, Context.BIND_AUTO_CREATE);
                    canSendCode = true;
                }
                ToastUtil.showToast(context, getString(R.string.messageCodeHasSend));
                sendResultMessage(4, response.getContent());
            } else {
                smsState = -1000;
                if (response != null && !TextUtils.isEmpty(response.getContent())) {
                    sendResultMessage(4, response.getContent());
                }
                canSendCode = true;
                resetSendButton();
                ToastUtil.showToast(context, response.getMS());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            canSendCode = true;
            resetSendButton();
            ToastUtil.showToast(context, "获取短信失败,请重新发送！");
        }
    }

    /**
     * Lets code outside the activity post a message to handler, for example a what 5 message
     * carrying an ImgCodeReceive.
     */
    public void sendHandlerMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Decrypts content and, when the result is non-empty, parses it with Gson into
     * phoneCodeReceive; an empty result keeps the previous value. The message is handled later on
     * handler's looper, so the caller returns first. Decryption or parse errors propagate to the
     * callers' catch blocks.
     */
    public void sendResultMessage(int result, String content) throws Exception {
        String decoderResult = DesCipher.desDecrypt(content);
        LogUtil.i(this, "RECEIVE JSONSting =>>" + decoderResult);
        if (!TextUtils.isEmpty(decoderResult)) {
            Gson gson = new Gson();
            phoneCodeReceive = NBSGsonInstrumentation.fromJson(gson, decoderResult, PersonalPhoneCodeReceive.class);
        }
        Message msg = new Message();
        msg.what = result;
        handler.sendMessage(msg);
    }

    /**
     * Created during field initialisation on the activity's thread, so every case runs on the main
     * thread and can update views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!bindPhone) {
                        ToastUtil.showToast(UpdatePhoneAcitvity.this, "修改成功");
                    } else {
                        ToastUtil.showToast(UpdatePhoneAcitvity.this, "绑定成功");
                    }
                    // Stops the countdown before finishing and returns the submitted phone as
                    // RESULT_OK data.
                    if (countTimeService != null) {
                        countTimeService.stopCountdown();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 4:// 判断一次是否需要验证码
                    if (phoneCodeReceive != null) {
                        // smsState picks the rule. After a failure (-1000), needImgCode 1 always
                        // requests an image code, which replaces one already shown. After a
                        // successful send (1000), it requests one only while the row is hidden.
                        // needImgCode values other than 0 and 1 change nothing.
                        switch (smsState) {
                            case -1000:
                                if (phoneCodeReceive.getNeedImgCode() == 1) {
                                    getPresenter().requestImgCode();
                                } else if (phoneCodeReceive.getNeedImgCode() == 0) {
                                    imgCodeR.setVisibility(View.GONE);
                                }
                                break;
                            case 1000:
                                if (phoneCodeReceive.getNeedImgCode() == 1) {
                                    if (imgCodeR.getVisibility() == View.GONE) {
                                        getPresenter().requestImgCode();
                                    }
                                } else if (phoneCodeReceive.getNeedImgCode() == 0) {
                                    imgCodeR.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                    break;
                case 5:
                    imgCodeR.setVisibility(View.VISIBLE);
                    imgCodeEt.setText("");
                    // msg.obj must be an ImgCodeReceive. sendResultMessage never sets obj, so
                    // these messages arrive through sendHandlerMessage or through handler
                    // directly. The image comes as base64 and is decoded here, and the old typed
                    // text is cleared for the new picture.
                    ImgCodeReceive imgCodeReceive = (ImgCodeReceive) msg.obj;
                    if (imgCodeReceive != null) {
                        imgCodeKey = imgCodeReceive.getKey();
                        imgCodeValue = imgCodeReceive.getValue();
                        String image = imgCodeReceive.getImage();
                        imgCodeIg.setImageBitmap(BitmapUtil.base64ToBitmap(image));
                    }
                    break;
            }
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        // Called by the countdown for each tick. A non-zero count disables the button; for
        // example, 59 shows 59s后重新发送. Zero allows sending again and restores the button.
        long time = ((TimingSecond) observable).getSecond();
        if (checkCodeBtn != null) {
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
     * Restores the button the same way as a zero tick, but leaves canSendCode to the caller.
     */
    public void resetSendButton() {
        if (checkCodeBtn != null) {
            checkCodeBtn.setText("重新获取");
            checkCodeBtn.setBackgroundResource(R.drawable.pink_bg_corner);
            checkCodeBtn.setEnabled(true);
            checkCodeBtn.setClickable(true);
        }
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the raw length, so spaces alone count as filled; trimming happens only on
            // submit.
            phoneFilled = s.length() > 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluated after every edit of either field. For example, phone 138 with an empty
            // code keeps submit disabled.
            updateCommitState();
        }
    };

    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            codeFilled = s.length() > 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateCommitState();
        }
    };

    public void updateCommitState() {
        if (phoneFilled && codeFilled) {
            enableCommitBtn();
        } else {
            disableCommitBtn();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the SMS code field is handled. Gaining focus shows the focused background and the
        // keyboard; losing focus restores the normal background.
        switch (view.getId()) {
            case R.id.person_code_et:
                if (hasFocus) {
                    setFocusState(codeEt, false);
                } else {
                    setFocusState(codeEt, true);
                }
                break;
        }
    }

    /**
     * status true means the normal, unfocused look; false also opens the soft keyboard.
     */
    private void setFocusState(ClearEditText et, boolean status) {
        if (et != null) {
            if (status) {
                et.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                et.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }
    }

    private void disableCommitBtn() {
        commitPhoneBtn.setEnabled(false);
        commitPhoneBtn.setClickable(false);
        commitPhoneBtn.setBackgroundResource(R.drawable.register_btn_gray);
        commitPhoneBtn.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
    }

    private void enableCommitBtn() {
        commitPhoneBtn.setEnabled(true);
        commitPhoneBtn.setClickable(true);
        commitPhoneBtn.setBackgroundResource(R.drawable.register_login_btn_select);
        commitPhoneBtn.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
    }

    /**
     * 倒计时服务的连接
     */
    public class CountTimeConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers the activity as an observer, so countdown ticks reach update.
            countTimeService = ((CountTimeService.LocalBinder) service).getService();
            countTimeService.addTimeObserver(UpdatePhoneAcitvity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that later sends bind again instead of using a disconnected service.
            countTimeService = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped and its observers are removed before unbinding, which detaches
        // this activity from further ticks.
        if (countTimeService != null) {
            countTimeService.stopCountdown();
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        unbindService(countTimeConnection);
        countTimeConnection = null;
    }

    /**
     * 发送短信
     */
    private void sendSmsCode() {
        // Ignores rapid repeat taps. canSendCode is set false before each request and becomes true
        // again only after a failure, a zero tick or a rebind, so a pending request or a running
        // countdown blocks resending.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // 输入手机号
        phone = phoneEt.getText().toString().trim();
        if (canSendCode) {
            // 检查手机号的合法性
            if (LoginUtil.isMobileNumber(phone)) {
                // When the image row is visible, its text must go with the request; if it is
                // empty, only a toast is shown.
                if (imgCodeR.getVisibility() == View.VISIBLE) {
                    imgCode = imgCodeEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(imgCode)) {
                        canSendCode = false;
                        getPresenter().sendLoginCode(phone, true, imgCode, bizType);
                    } else {
                        canSendCode = true;
                        ToastUtil.showToast(UpdatePhoneAcitvity.this, getString(R.string.tupian_yanzheng_not_null));
                    }
                } else {
                    canSendCode = false;
                    getPresenter().sendLoginCode(phone, false, null, bizType);
                }
            } else {
                canSendCode = true;
                ToastUtil.showToast(UpdatePhoneAcitvity.this, getString(R.string.format_update_phone));
            }
        }
    }

    /*
     *处理图片验证码的显示和隐藏逻辑
     */
    public void handleImgCodeConfig(String configMessage) {
        try {
            // Expects the keys EnableImgCode and ImagePath. A missing key throws JSONException,
            // which is only printed, and visibility stays as it was. When the code is shown, a
            // timestamp is appended to the stored URL so the image is fetched fresh, and the old
            // typed text is cleared.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(configMessage);
            boolean isShowImgCode = jsonObject.getBoolean("EnableImgCode");
            imgCodeUrl = jsonObject.getString("ImagePath");
            if (isShowImgCode) {
                imgCodeR.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imgCodeUrl)) {
                    imgCodeUrl += "&index=" + DateUtil.getTimestamp();
                    Glide.with(mActivity).load(imgCodeUrl).asBitmap().fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgCodeIg);
                }
                imgCodeEt.setText("");
            } else {// 隐藏
                imgCodeR.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Starts the countdown the same way as a successful SMS result, but does not change
        // smsState or canSendCode.
        if (countTimeService != null) {
            countTimeService.startCountdown();
        } else {
            bindService(new Intent(this, CountTimeService.class), countTimeConnection, Context.BIND_AUTO_CREATE);
        }
        ToastUtil.showToast(mActivity, getString(R.string.messageCodeHasSend));
    }
}
