/*
 * Registers a new account and binds it to the third-party identity named in the launching intent,
 * which gives openId, login type and head image URL. validateAndRegist checks phone, SMS code and
 * password in that order, stopping at the first failure, and only when all pass does registBound
 * send the request. A code 1000 reply saves encrypted credentials and the login status and then
 * reports client phone info, whose callbacks all call saveLoginTypeAndFinish. requestMessageCode
 * requests an SMS code through RegistModel, and every failure path re-enables the activity's send
 * button.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.BoundIDInputModel;
import com.fennemex.app.mvp.model.RegistAndBoundModel;
import com.fennemex.app.mvp.model.RegistModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.UnionLoginBindReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.RegistAndBoundActivity;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;
import com.fennemex.app.view.ViewUtil;

/**
 * 注册并绑定账号
 */
public class RegistAndBoundPresenter extends Presenter<RegistAndBoundActivity> implements BoundIDInputModel.OnClientPhoneListener, RegistAndBoundModel.OnRegistBoundRequestListener, RegistModel.OnMessageCodeListener {

    /**
     * Handles the register-and-bind request; its subscriber and the SMS one are unsubscribed in
     * onDestroy.
     */
    private RegistAndBoundModel model = new RegistAndBoundModel();
    private Dialog dialog;
    private AlertDialog alertDialog;
    private NetWorksSubscriber messageSubscriber, registSubscriber;

    /**
     * Kept from registBound so the reply callback can persist them; userName is the phone number
     * passed by validateAndRegist.
     */
    private String password;
    private String userName;
    // openId
    private String openId;
    //联合登陆类型
    private String uniteLoginType;
    //头像地址
    private String headUrl;
    /**
     * Decoded from a code 1000 reply; supplies the user id and token that are stored and reported.
     */
    private UnionLoginBindReceive unionLoginBindReceive;

    @Override
    protected void onCreateView(RegistAndBoundActivity activity) {
        super.onCreateView(activity);
        Intent intent = getView().getIntent();
        // Each extra is null when absent, and all three are forwarded unchanged to the register
        // request.
        headUrl = intent.getStringExtra("headUrl");
        openId = intent.getStringExtra("OpenId");
        uniteLoginType = intent.getStringExtra("UniteLoginType");
    }

    public void registBound(String pwd, String uN, String messageCode) {
        this.password = pwd;
        this.userName = uN;
        // The reply arrives in onRegistBoundRequestNext, which reads password and userName, so
        // they are set before the call.
        registSubscriber = model.registBoundRequest(getView(), pwd, messageCode, openId, uniteLoginType, uN, headUrl, this);
    }

    public void requestMessageCode(String phone) {
        // A fresh RegistModel is made for each request; the literal 1 is passed through as the
        // model's last argument.
        RegistModel registModel = new RegistModel();
        messageSubscriber = registModel.sendMessageCode(getView(), this, phone, 1);
    }


    @Override
    public void onRegistBoundRequestCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onRegistBoundRequestError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    @Override
    public void onRegistBoundRequestNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        if (null != receiveDTO) {
            try {
                if (null != receiveDTO) {
                    // Credentials are saved before decryption, so if decryption or parsing throws,
                    // they stay stored while the catch block shows the error.
                    if (receiveDTO.getMC() == 1000) {
                        DialogUtil.toastForShort(getView(), "注册绑定成功");
                        savePassword(password.trim());
                        saveUserName(userName.trim());
                        String dataStr = CryptoUtil.decrypt(receiveDTO.getContent());
                        Gson gson = new Gson();
                        unionLoginBindReceive = gson.fromJson(dataStr, UnionLoginBindReceive.class);
                        BoundIDInputModel model = new BoundIDInputModel();
                        // Writes the same "LoginStatus" keys as
                        // BoundIdInputPresenter.saveLoginStatus, using a synchronous commit.
                        SharedPreferences preferences = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("uzaiId", unionLoginBindReceive.getUserID());
                        editor.putString("token", unionLoginBindReceive.getUzaiToken());
                        editor.commit();
                        // Passing this presenter routes the reply to the onClientPhone callbacks
                        // below.
                        model.sendClientPhoneInfo(getView(), unionLoginBindReceive.getUserID() + "", this);
                    } else {
                        DialogUtil.toastForShort(getView(), receiveDTO.getMS());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(getView(), e.toString());
                alertDialog = ExceptionUtil.handleException(e, getView(), dialog);
            }
        } else {
            // A null reply gets a fixed failure toast, whereas a non-null reply with another code
            // shows the server message.
            DialogUtil.toastForShort(getView(), "注册失败！");
        }
    }

    public void savePassword(String password) {
        // Uses the same encrypted store and key as BoundIdInputPresenter, so either screen
        // overwrites the remembered password.
        SharedPreferencesUtils loginCache = new SharedPreferencesUtils(getView(), "Rember_Pawwrod");
        loginCache.putString("pasw", LoginUtil.encrypt(password));
    }

    public void saveUserName(String userName) {
        SharedPreferencesUtils loginCache = new SharedPreferencesUtils(getView(), "Rember_UserName");
        loginCache.putString("username", LoginUtil.encrypt(userName));
    }

    @Override
    public void onClientPhoneCompleted() {
        // Completion, error and next all call saveLoginTypeAndFinish, so the client-phone result
        // never blocks finishing.
        getView().saveLoginTypeAndFinish();
    }

    @Override
    public void onClientPhoneError(Throwable e) {
        getView().saveLoginTypeAndFinish();
    }

    @Override
    public void onClientPhoneNext(ReceiveDTO receiveDTO) {
        getView().saveLoginTypeAndFinish();
    }

    @Override
    public void onMessageCompleted() {
        LogUtil.d("MAIN2", "onCompleted");
    }

    @Override
    public void onMessageError(Throwable e) {
        // Setting canSendSms and resetting the button lets the user request another code after an
        // error.
        getView().canSendSms = true;
        getView().resetSendSmsButton();
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    @Override
    public void onMessageNext(ReceiveDTO receiveDTO) {
        // Only code 1000 counts as sent; any other reply, including null, resets the button and
        // shows a message.
        if (null != receiveDTO && receiveDTO.getMC() == 1000) {
            getView().showCodeSent();
        } else {
            if (null != receiveDTO) {
                getView().resetSendSmsButton();
                getView().canSendSms = true;
                DialogUtil.toastForShort(getView(), receiveDTO.getMS());
            } else {
                getView().canSendSms = true;
                getView().resetSendSmsButton();
                DialogUtil.toastForShort(getView(), "获取短信失败,请重新发送！");
            }
        }
    }

    public void validateAndRegist(ClearEditText phoneEt, ClearEditText pawEt, ClearEditText messageCodeEt) {
        // Inputs are trimmed first, so text of only spaces fails the empty checks.
        String phone = phoneEt.getText().toString().trim();
        String pawd = pawEt.getText().toString().trim();
        String messageCode = messageCodeEt.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(getView().getString(R.string.phone_not_null));
            phoneEt.requestFocus();
        } else if (!UserInfoCheckUtil.checkUserInfo(phone, 2)) {
            showToast(getView().getString(R.string.format_phone));
            phoneEt.requestFocus();
            phoneEt.selectAll();
        } else if (messageCode.length() == 0) {
            showToast(getView().getString(R.string.messageCode_not_null));
            messageCodeEt.requestFocus();
        } else if (!UserInfoCheckUtil.checkUserInfo(messageCode, 5)) {
            showToast(getView().getString(R.string.format_messageCode));
            messageCodeEt.requestFocus();
            messageCodeEt.selectAll();
        } else if (pawd.length() == 0) {
            showToast(getView().getString(R.string.passwrod_not_null));
            pawEt.requestFocus();
        } else if (!UserInfoCheckUtil.checkUserInfo(pawd, 4)) {
            showToast(getView().getString(R.string.format_password));
            pawEt.requestFocus();
            pawEt.selectAll();
        } else {
            // The argument order matches registBound(pwd, uN, messageCode), with the phone number
            // as the user name.
            registBound(pawd, phone, messageCode);
        }
    }


    private void showToast(String content) {
        DialogUtil.toastForShort(getView(), content);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog = null;
        if (alertDialog != null) {
            if (alertDialog.isShowing())
                alertDialog.dismiss();
            alertDialog = null;
        }
        // Unsubscribing here stops late SMS or register replies from calling into the destroyed
        // activity.
        if (null != messageSubscriber) {
            messageSubscriber.unsubscribe();
        }
        if (null != registSubscriber) {
            registSubscriber.unsubscribe();
        }
    }
}
