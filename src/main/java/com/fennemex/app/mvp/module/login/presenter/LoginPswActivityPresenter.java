package com.fennemex.app.mvp.module.login.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RepUzaiTokenReceive;
import com.fennemex.app.mvp.module.login.LoginPassWordActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearableEditText;
import com.fennemex.app.view.ViewUtil;

/**
 * 用户名+密码登录
 */
public class LoginPswActivityPresenter extends Presenter<LoginPassWordActivity> implements LoginActivity601Model.OnUzaiAccountLoginListener {
    private static final String USER_NAME_PREFS = "Rember_UserName";
    private LoginActivity601Model model;
    private String userName;

    @Override
    protected void onCreateView(LoginPassWordActivity view) {
        super.onCreateView(view);
        model = new LoginActivity601Model();
    }

    /** 回填上次登录成功的用户名 */
    public void initInputs(ClearableEditText userNameEdit, ClearableEditText passwordEdit) {
        String remembered = getView().getSharedPreferences(USER_NAME_PREFS, Context.MODE_PRIVATE).getString("username", "");
        userNameEdit.setText(remembered);
        passwordEdit.setText("");
    }

    public void login(String userName, String password) {
        this.userName = userName;
        model.uzaiAccountlogin(getView(), userName, password, this);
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

    @Override
    public void OnUzaiAccountLoginListenerCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void OnUzaiAccountLoginListenerError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), "网络异常，请重试");
    }

    @Override
    public void OnUzaiAccountLoginListenerNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            if (receiveDTO == null || receiveDTO.getMC() != 1000 || TextUtils.isEmpty(receiveDTO.getContent())) {
                ToastUtil.showToast(getView(), receiveDTO == null ? "登录失败，请重试" : receiveDTO.getMS());
                return;
            }
            String json = DesCipher.desDecrypt(receiveDTO.getContent());
            LogUtil.i(this, "RECEIVE JSONSting =>> (content hidden)");
            CommonReceiver receiver = JSON.parseObject(json, CommonReceiver.class);
            if (receiver.getErrorCode() != 200 || TextUtils.isEmpty(receiver.getJsonResult())) {
                ToastUtil.showToast(getView(), TextUtils.isEmpty(receiver.getErrorMsg()) ? "用户名或密码错误" : receiver.getErrorMsg());
                getView().sendHandlerMessage(7);
                return;
            }
            RepUzaiTokenReceive token = JSON.parseObject(receiver.getJsonResult(), RepUzaiTokenReceive.class);
            SharedPreferences.Editor editor = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit();
            editor.putString("uzaiId", token.getUserID());
            editor.putString("token", token.getUzaiToken());
            editor.putString("userName", userName);
            editor.commit();
            // the radar chat (XMPPService) logs in to its server with the user id and token
            SharedPreferencesUtils xmpp = new SharedPreferencesUtils(getView(), "XMPP");
            xmpp.putString("account", token.getUserID());
            xmpp.putString("password", token.getUzaiToken());
            saveLoginPreference(USER_NAME_PREFS, "username", userName, 0);
            new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "userName");
            getView().onLoginResult();
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
            ToastUtil.showToast(getView(), "登录失败，请重试");
        }
    }
}
