package com.fennemex.app.mvp.module.login.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RepUzaiTokenReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 手机号+短信验证码（动态）登录
 */
public class LoginActivity601Presenter extends Presenter<LoginActivity601> implements LoginActivity601Model.OnLoginMessageCodeListener,
        LoginActivity601Model.OndongtaiLoginListener {
    private LoginActivity601Model model;
    private NetWorksSubscriber codeSubscriber;
    private String mobile;

    @Override
    protected void onCreateView(LoginActivity601 view) {
        super.onCreateView(view);
        model = new LoginActivity601Model();
    }

    public void getVerifyCode(String phone, boolean showImgCode, String imgCode, String authCodeType) {
        codeSubscriber = model.sendLoginMessageCode(getView(), phone, showImgCode, imgCode, authCodeType, this);
    }

    public void login(String phone, String authCode, String startCityName) {
        mobile = phone;
        model.dongtaiLoginData(getView(), phone, authCode, startCityName, this);
    }

    public boolean saveLoginPreference(String prefsName, String key, String value, int type) {
        SharedPreferences.Editor editor = getView().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (type == 0) {
            editor.putString(key, value);
        } else {
            editor.putBoolean("username_ischeck", true);
            editor.putBoolean("password_ischeck", true);
            editor.putBoolean("phone_ischeck", true);
        }
        return editor.commit();
    }

    /** 解出接口返回的公共结构，失败时返回null */
    private CommonReceiver parse(ReceiveDTO dto) throws Exception {
        if (dto == null || dto.getMC() != 1000 || TextUtils.isEmpty(dto.getContent())) {
            if (dto != null && !TextUtils.isEmpty(dto.getMS())) {
                ToastUtil.showToast(getView(), dto.getMS());
            }
            return null;
        }
        String json = DesCipher.desDecrypt(dto.getContent());
        LogUtil.i(this, "RECEIVE JSONSting =>> (content hidden)");
        return JSON.parseObject(json, CommonReceiver.class);
    }

    @Override
    public void onLoginMessageCodeNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            CommonReceiver receiver = parse(receiveDTO);
            if (receiver != null && receiver.getErrorCode() == 200) {
                getView().restartCountTime();
                ToastUtil.showToast(getView(), "验证码已发送");
                return;
            }
            if (receiver != null) {
                showImgCodeIfNeeded(receiver.getJsonResult());
                if (!TextUtils.isEmpty(receiver.getErrorMsg())) {
                    ToastUtil.showToast(getView(), receiver.getErrorMsg());
                }
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        getView().canSendCode = true;
        getView().resetSendCode();
    }

    private void showImgCodeIfNeeded(String jsonResult) {
        if (TextUtils.isEmpty(jsonResult) || "null".equals(jsonResult)) {
            return;
        }
        JSONObject result = JSON.parseObject(jsonResult);
        if (result != null && result.getBooleanValue("EnableImgCode")) {
            getView().getImgCodeLayout().setVisibility(View.VISIBLE);
            getView().imgCodeUrl = result.getString("ImagePath");
        }
    }

    @Override
    public void onLoginMessageCodeError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().canSendCode = true;
        getView().resetSendCode();
        getView().postWhat(9);
    }

    @Override
    public void onLoginMessageCodeCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onOndongtaiLoginListenerNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            CommonReceiver receiver = parse(receiveDTO);
            if (receiver == null) {
                return;
            }
            if (receiver.getErrorCode() != 200 || TextUtils.isEmpty(receiver.getJsonResult())) {
                ToastUtil.showToast(getView(), TextUtils.isEmpty(receiver.getErrorMsg()) ? "登录失败，请重试" : receiver.getErrorMsg());
                return;
            }
            RepUzaiTokenReceive token = JSON.parseObject(receiver.getJsonResult(), RepUzaiTokenReceive.class);
            SharedPreferences.Editor editor = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit();
            editor.putString("uzaiId", token.getUserID());
            editor.putString("token", token.getUzaiToken());
            editor.putString("mobile", mobile);
            editor.commit();
            // the radar chat (XMPPService) logs in to its server with the user id and token
            SharedPreferencesUtils xmpp = new SharedPreferencesUtils(getView(), "XMPP");
            xmpp.putString("account", token.getUserID());
            xmpp.putString("password", token.getUzaiToken());
            saveLoginPreference("Rember_Phone", "phone", mobile, 0);
            new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "userName");
            getView().finishWithResult();
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
            getView().postWhat(9);
        }
    }

    @Override
    public void onOndongtaiLoginListenerError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().postWhat(9);
    }

    @Override
    public void onOndongtaiLoginListenerCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeSubscriber != null) {
            codeSubscriber.unSubscribe();
        }
    }
}
