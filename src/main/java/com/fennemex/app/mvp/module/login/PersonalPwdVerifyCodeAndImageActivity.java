/*
 * First step of password recovery for the phone number passed as the "mobile" extra: the user asks
 * for an SMS code, types an image captcha when its row is visible, enters the SMS code, and moves
 * on to PersonalPwdReSetActivity with those values. Sending goes through the presenter's
 * sendVerifyCode, gated by canRequest. A bound CountTimeService reports remaining seconds to
 * update as an Observer, and countingDown, the captcha row's visibility and the text fields
 * together decide when the send and next buttons are enabled. The captcha image reloads by
 * appending an index or timestamp to imageUrl with disk caching off.
 */
package com.fennemex.app.mvp.module.login;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.CountTimeService;
import com.fennemex.app.R;
import com.fennemex.app.myobservable.TimingSecond;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.PersonalPwdVerifyCodeAndImagePresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.ClearEditText;
import com.fennemex.app.view.ViewUtil;

import java.util.Observable;
import java.util.Observer;

@RequiresPresenter(PersonalPwdVerifyCodeAndImagePresenter.class)
@NBSInstrumented
public class PersonalPwdVerifyCodeAndImageActivity extends MvpBaseActivity<PersonalPwdVerifyCodeAndImagePresenter> implements View.OnClickListener,Observer {
    private String mobile;
    /**
     * Static and empty; passed unchanged as the last argument of every sendVerifyCode call here.
     */
    private static String extraToken="";
    /**
     * Cleared whenever requestVerifyCode hands a request to the presenter; while false, send taps
     * and onResume resends do nothing. It is public, and nothing in this class sets it back to
     * true.
     */
    public boolean canRequest=true;
    /**
     * Set true only by resumeCountdown when the service is connected and false when update sees
     * zero seconds; while true the enablement checks keep the send button disabled.
     */
    private boolean countingDown=false;
    //倒计时相关属性
    private CountTimeConnection connection;
    private CountTimeService countTimeService;
    public GlideImageLoader glideHelper; // 专门负责加载照片

    /**
     * Captcha address; every reload path skips loading while it is null or empty, and this class
     * never assigns it.
     */
    public String imageUrl;
    @BindView(R.id.left_btn)
    Button leftButton;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.regist_send_sms_btn)
    Button regist_send_sms_btn;

    @BindView(R.id.et_img_verify_code)
    ClearEditText et_img_verify_code;
    @BindView(R.id.et_verify_code)
    ClearEditText et_verify_code;
    @BindView(R.id.iv_verify_code)
    ImageView iv_verify_code;
    @BindView(R.id.layout_img_verify_code)
    LinearLayout layout_img_verify_code;
    @BindView(R.id.tv_next_step)
    Button tv_next_step;
    /**
     * Incremented before each reload, so the first reload uses index 2.
     */
    private int captchaIndex= 1;

    private String gaLabel;
    private Context activityContext;


    /**
     * Every message first cancels the dialog for this activity; only what == 0 is handled further.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ViewUtil.cancelDialog(PersonalPwdVerifyCodeAndImageActivity.this);
            switch (msg.what) {
                case 0: //刷新
                    et_img_verify_code.setText("");
                    if(!TextUtils.isEmpty(imageUrl)){
                        captchaIndex++;
                        // Example: captchaIndex goes from 1 to 2 and the load uses imageUrl
                        // followed by &index=2. The suffix begins with &, so imageUrl is expected
                        // to carry a query string already, and the changing value gives Glide a
                        // new URL each time.
                        String indexedUrl=imageUrl+"&index="+captchaIndex;
                        Glide.with(mActivity).load(indexedUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_verify_code);
                    }
                    break;
            }
        }
    };
    @Override
    public void update(Observable o, Object arg) {
        // The cast assumes the notifying Observable is a TimingSecond and fails for any other
        // type.
        long time = ((TimingSecond) o).getSecond();
        // A nonzero count, e.g. 42, becomes the button text and keeps the button disabled; zero
        // restores the normal label and enablement and ends the countdown state. Nothing happens
        // while the button field is null.
        if (regist_send_sms_btn != null) {
            if (time != 0) {
                regist_send_sms_btn.setText(time+"");
                setSendButtonEnabled(false);
            } else {
                updateSendButtonState();
                countingDown=false;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from")
                , this.getResources().getString(R.string.personal_find_psw_one));
        gaLabel = gaPtahString;
        setContentView(R.layout.personal_pwd_verifycodeandimage);
         // Binding is asynchronous, so countTimeService is still null when initValidation runs and
         // stays null until onServiceConnected fires.
         initServiceAndData();
        initViews();
        initValidation();
    }

    private void initServiceAndData() {
        activityContext=this;
        mobile=getIntent().getStringExtra("mobile");
        //初始化倒计时
        connection = new CountTimeConnection();
        // Released in onDestroy through unbindService with this same connection object.
        bindService(new Intent(this,
                CountTimeService.class), connection, Service.BIND_AUTO_CREATE);
        glideHelper = new GlideImageLoader(mActivity);
    }

    private  void initViews() {
        titleTv.setText(getResources().getString(R.string.personal_find_psw));
        setOnClickListener(regist_send_sms_btn, this);
        setOnClickListener(tv_next_step, this);
        setOnClickListener(leftButton, this);
        setOnClickListener(iv_verify_code, this);
    }

    private  void initValidation() {
        boolean isButton1Available = false;//验证码按钮是否可用
        boolean isButton2Available = false;//下一步按钮是否可用
        //有图形验证码
        if (layout_img_verify_code.getVisibility()==View.VISIBLE) {
            //初始化“图形验证码”按钮
            if (!TextUtils.isEmpty(et_img_verify_code.getText().toString().trim()) && LoginUtil.isMobileNumber(mobile)) {
                if (countingDown) {//正在倒计时
                    isButton1Available = false;
                } else {//没有倒计时
                    setSendButtonEnabled(true);
                    isButton1Available = true;
                }
                if (!TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    setNextButtonEnabled(true);
                    isButton2Available = true;
                }
            }
        }else{
            // Without the captcha row, the mobile check alone gates both buttons, plus the
            // countdown for send and SMS code text for next.
            if (LoginUtil.isMobileNumber(mobile)) {
                //初始化“验证码”按钮
                if (countingDown) {//正在倒计时
                    isButton1Available = false;
                } else {//没有倒计时
                    setSendButtonEnabled(true);
                    isButton1Available = true;
                }
                if (!TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                    setNextButtonEnabled(true);
                    isButton2Available = true;
                }
            }
        }
        // A button not marked available is disabled explicitly, so both buttons leave this method
        // in a definite state.
        if (!isButton1Available) {
            setSendButtonEnabled(false);
        }
        if (!isButton2Available) {
            setNextButtonEnabled(false);
        }

        //图形验证码组件 文本框监听
        et_img_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isButton1Available = false;//验证码按钮是否可用
                boolean isButton2Available = false;//下一步按钮是否可用
                // Applies the visible-row rules to the new text s without checking the row's
                // visibility; unlike initValidation it does not trim, so a single space counts as
                // captcha text here.
                String telNo = mobile;
                    //判断验证码(手机号码)和图形文本框是否都有文字时，设置button亮起
                    if (!TextUtils.isEmpty(s.toString()) && LoginUtil.isMobileNumber(telNo)) {
                        if (countingDown) {//正在倒计时
                            isButton1Available = false;
                        } else {//没有倒计时
                            setSendButtonEnabled(true);
                            isButton1Available = true;
                        }
                        if (!TextUtils.isEmpty(et_verify_code.getText().toString().trim())) {
                            setNextButtonEnabled(true);
                            isButton2Available = true;
                        }
                    }

                if (!isButton1Available) {
                    setSendButtonEnabled(false);
                }
                if (!isButton2Available) {
                    setNextButtonEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码组件 文本框监听
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isButton2Available = false;//下一步按钮是否可用

                // Changes only the next button; the send button is left to the captcha watcher,
                // update and updateSendButtonState.
                String telNo = mobile;
                if(LoginUtil.isMobileNumber(telNo)){
                    if(layout_img_verify_code.getVisibility()==View.VISIBLE){//有图形验证码,判断图形验证码的文本框是否为空
                        //判断验证码(手机号码)和图形文本框是否都有文字时，设置button亮起
                        if (!TextUtils.isEmpty(et_img_verify_code.getText().toString())
                                && !TextUtils.isEmpty(s.toString())) {
                            setNextButtonEnabled(true);
                            isButton2Available = true;
                        }
                    }else{//无图形验证码，判断验证码的文本框是否为空
                        if (!TextUtils.isEmpty(s.toString())) {
                            setNextButtonEnabled(true);
                            isButton2Available = true;
                        }
                    }
                }

                if (!isButton2Available) {
                    setNextButtonEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A global flag consumed here: one resend request, then reset so later resumes do not
        // repeat it; the resend is still subject to canRequest.
        if (AppConfig.resendVerifyCode) {
            //重新请求验证码
            requestVerifyCode();
            AppConfig.resendVerifyCode = false;
        }
    }

    /**
     * Exposes the captcha row whose visibility drives every enablement rule in this class.
     */
    public LinearLayout getImgVerifyLayout(){
        return layout_img_verify_code;
    }
    /**
     * Clears the countdown text; if the mobile is invalid the enabled state is left as it was.
     */
    public void updateSendButtonState() {
        if (regist_send_sms_btn != null) {
            regist_send_sms_btn.setText("");
            if(LoginUtil.isMobileNumber(mobile)){
                if (layout_img_verify_code.getVisibility()==View.VISIBLE) {
                    if(!TextUtils.isEmpty(et_img_verify_code.getText().toString().trim())){
                        setSendButtonEnabled(true);
                    }else{
                        setSendButtonEnabled(false);
                    }
                }else{
                    setSendButtonEnabled(true);
                }
            }
        }
    }
    /**
     * The same reload as the handler's what == 0 case, without cancelling the dialog.
     */
    public void refreshCaptcha() {
        et_img_verify_code.setText("");
        if(!TextUtils.isEmpty(imageUrl)){
            captchaIndex++;
            String indexedUrl=imageUrl+"&index="+captchaIndex;
            Glide.with(mActivity).load(indexedUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_verify_code);
        }
    }

    /**
     * When the service is not connected it only binds again; that path neither starts the
     * countdown nor sets countingDown, and onServiceConnected only registers the observer.
     */
    public void resumeCountdown() {
        if (countTimeService != null) {
            countTimeService.startCountdown();
            countingDown = true;
        } else {
            bindService(new Intent(this,
                    CountTimeService.class), connection, Service.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.regist_send_sms_btn:
                if (NetworkUtil.isNetworkAvailable(activityContext)) {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_next_step:
                // Checks run in order: valid mobile, non-empty SMS code, then captcha text if the
                // row is visible; each failure shows its own toast and stops. ImgCode is put in
                // the extras only when the row is visible.
                String phone = mobile;
                String verifyCode = et_verify_code.getText().toString().trim();
                if (LoginUtil.isMobileNumber(phone)) {
                    if (!TextUtils.isEmpty(verifyCode)) {
                        //有图片图形验证码
                        if (layout_img_verify_code.getVisibility()==View.VISIBLE){
                            String imgCode = et_img_verify_code.getText().toString().trim();
                            //有图片图形验证码，一定要输入图形码
                            if(TextUtils.isEmpty(imgCode)){
                                ToastUtil.showToast(this,getString(R.string.tupian_yanzheng_not_null));
                            }else{
                                //已输入图形验证码时
                                Intent intent2personalfindpassword = new Intent(this, PersonalPwdReSetActivity.class);
                                intent2personalfindpassword.putExtra("PhoneNumber", phone);
                                intent2personalfindpassword.putExtra("VerifyCode", verifyCode);
                                intent2personalfindpassword.putExtra("ImgCode", imgCode);
                                //来源
                                intent2personalfindpassword.putExtra("from", gaLabel);
                                startActivity(intent2personalfindpassword);
                            }
                        }else{
                            Intent intent2personalfindpassword = new Intent(this, PersonalPwdReSetActivity.class);
                            intent2personalfindpassword.putExtra("PhoneNumber", phone);
                            intent2personalfindpassword.putExtra("VerifyCode", verifyCode);
                            //来源
                            intent2personalfindpassword.putExtra("from", gaLabel);
                            startActivity(intent2personalfindpassword);
                        }
                    }else{
                        ToastUtil.showToast(activityContext, "验证码不能为空");
                    }
                } else {
                    ToastUtil.showToast(activityContext, getString(R.string.format_phone));
                }
                break;
            case R.id.iv_verify_code:
                if (NetworkUtil.isNetworkAvailable(activityContext)) {  //刷新图形验证码
                    iv_verify_code.refreshDrawableState();
                    if(!TextUtils.isEmpty(imageUrl)){
                        // Uses a timestamp suffix instead of captchaIndex and adds fitCenter,
                        // which the other reload paths do not.
                        String refreshUrl = imageUrl + "&index=" + DateUtil.getTimestamp();
                        Glide.with(mActivity).load(refreshUrl).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_verify_code);
                    }
                }
                break;
            case R.id.left_btn:
                finish();
                break;
        }
        // The base onClick runs after the switch for every view, inside the trace enter and exit
        // calls.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped and the observers removed before unbinding, so the service
        // stops calling update on this activity; unbindService relies on the binding made in
        // onCreate.
        if (countTimeService != null) {
            countTimeService.stopCountdown();
            countTimeService.removeTimeObservers();
        }
        countTimeService = null;
        unbindService(connection);
        connection = null;
    }

    /**
     * With the captcha row visible and its trimmed text empty, no request is made and canRequest
     * stays true; otherwise the flag clears before the presenter call, which gets the image code
     * and true only when the row is visible.
     */
    private void requestVerifyCode() {
            String telNo = mobile;
            String imgCode;
            if (canRequest) {
                if (layout_img_verify_code.getVisibility()==View.VISIBLE) {//有图片验证码
                    imgCode=et_img_verify_code.getText().toString().trim();
                    if(!TextUtils.isEmpty(imgCode)){
                        canRequest=false;
                        getPresenter().sendVerifyCode(telNo,true,imgCode,extraToken);
                    }
                } else {
                    canRequest=false;
                    getPresenter().sendVerifyCode(telNo,false,null,extraToken);
                }
            }
    }

    public class CountTimeConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast succeeds only for a CountTimeService.LocalBinder, which a service in this
            // process returns; the activity then receives ticks through update.
            PersonalPwdVerifyCodeAndImageActivity.this.countTimeService = ((CountTimeService.LocalBinder) service).getService();
            PersonalPwdVerifyCodeAndImageActivity.this.countTimeService.addTimeObserver(PersonalPwdVerifyCodeAndImageActivity.this);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference cleared, resumeCountdown binds again instead of starting the
            // countdown, and onDestroy skips stopping it.
            PersonalPwdVerifyCodeAndImageActivity.this.countTimeService = null;
        }
    }

    /**
     * 设置获取验证码按钮是否可用，并保留原有内边距
     */
    public void setSendButtonEnabled(boolean istrue) {
        // Padding is read before the enabled state changes and written back afterwards, so the
        // insets after the call match those before it.
        int paddingl = regist_send_sms_btn.getPaddingLeft();
        int paddingt = regist_send_sms_btn.getPaddingTop();
        int paddingr = regist_send_sms_btn.getPaddingRight();
        int paddingb = regist_send_sms_btn.getPaddingBottom();

        if (istrue) {
            regist_send_sms_btn.setEnabled(true);
        } else {
            regist_send_sms_btn.setEnabled(false);
        }

        regist_send_sms_btn.setPadding(paddingl, paddingt, paddingr, paddingb);
    }

    /**
     * 设置下一步按钮是否可用
     */
    public void setNextButtonEnabled(boolean istrue) {
        if (istrue) {
            tv_next_step.setEnabled(true);
        } else {
            tv_next_step.setEnabled(false);
        }
    }

}
