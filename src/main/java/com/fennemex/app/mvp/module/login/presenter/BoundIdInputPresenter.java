/*
 * Links a third-party login identity, whose openId and login type come from the launching intent,
 * to an existing account the user types in. login sends the credentials and codes through the
 * model, and onLoadBoundRequestNext branches on the reply code. Code 1000 stores the user id,
 * token and encrypted credentials and then reports client phone info. Code 2 asks the user to
 * confirm before updateOpenId runs, and codes 1010 and 1011 post handler messages to the activity.
 * requestMsgCode also fetches the server time, which is cached for getServiceTimeMillis, and all
 * three client-phone callbacks end with finishUnionLogin.
 */
package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.BoundIDInputModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.ServiceTimeRecive;
import com.fennemex.app.mvp.model.bean.UnionLoginBindReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.BoundIDInputActivity;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.view.ViewUtil;

import java.text.ParseException;

/**
 * 绑定账号
 */
public class BoundIdInputPresenter extends Presenter<BoundIDInputActivity> implements BoundIDInputModel.OnLoadBoundRequestListener,
        BoundIDInputModel.OnUpdateOpenIdListener, BoundIDInputModel.OnMSGImgCodeListener, BoundIDInputModel.OnServiceTimeListener, BoundIDInputModel.OnClientPhoneListener {
    // openId
    private String openId;
    //联合登陆类型
    private String uniteLoginType;
    /**
     * One model serves every request, and each call returns a subscriber that is kept in the
     * matching field below so onDestroyView can unsubscribe it.
     */
    private BoundIDInputModel model = new BoundIDInputModel();
    private Dialog dialog;
    /**
     * Holds the dialog returned by the latest ExceptionUtil.handleException call; each new error
     * overwrites it, and the destroy hooks dismiss it.
     */
    private AlertDialog alertDialog;
    private NetWorksSubscriber loginSubscriber, updateOpenIdSubscriber, msgCodeSubscriber, serviceTimeSubscriber, clientPhoneSubscriber;
    /**
     * The password and user name are kept from login so the reply callbacks can persist them; they
     * are trimmed only when saved.
     */
    private String password;
    private String userName;

    /**
     * Decoded reply from a code 1000 or code 2 bind response; the confirm dialog and
     * onUpdateOpenIdNext read its user id and token, so it must be set before either runs.
     */
    private UnionLoginBindReceive unionLoginBindReceive;
    /**
     * Set only by onServiceTimeNext; getServiceTimeMillis dereferences it.
     */
    private ServiceTimeRecive serviceTimeRecive;

    @Override
    protected void onCreateView(BoundIDInputActivity activity) {
        super.onCreateView(activity);
        // getStringExtra yields null for an absent extra, so openId and uniteLoginType are null
        // when the launcher omits them.
        Intent intent = getView().getIntent();
        openId = intent.getStringExtra("OpenId");
        uniteLoginType = intent.getStringExtra("UniteLoginType");
    }

    public void login(String pwd, String uN, String messageCode, String imgCode) {
        this.password = pwd;
        this.userName = uN;
        // The reply arrives in onLoadBoundRequestNext, which reads password and userName, so they
        // are assigned before the request starts.
        loginSubscriber = model.loginBoundRequest(getView(), pwd, uN, openId, uniteLoginType, messageCode, imgCode, this);
    }

    private void updateOpenId(String password, String uid, String uzaiToken) {
        // Reached only from the confirm dialog's positive button; it reuses the openId and login
        // type read in onCreateView.
        updateOpenIdSubscriber = model.updateOpenIdByUserId(getView(), password, openId, uniteLoginType, uid, uzaiToken, this);
    }

    public void requestMsgCode() {
        // Two independent requests start here, and their replies come through separate callbacks
        // in no fixed order.
        msgCodeSubscriber = model.sendMSGImgCodeToClient(getView(), this);
        loadServiceTime();
    }

    private void loadServiceTime() {
        serviceTimeSubscriber = model.getServiceTime(getView(), this);
    }

    private void showConfirmDialog(String content) {
        // The message is the server text from a code 2 reply; the positive button rebinds the
        // openId through updateOpenId, and the negative button only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getView())
                .setTitle("提示")
                .setMessage(content)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Relies on unionLoginBindReceive having been decoded in the code 2 branch
                        // just before this dialog was shown.
                        updateOpenId(password, unionLoginBindReceive.getUserID(), unionLoginBindReceive.getUzaiToken());
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    public void savePassword(String password) {
        // Writes the LoginUtil-encrypted password under key "pasw" in the "Rember_Pawwrod" store;
        // RegistAndBoundPresenter writes the same store and key.
        SharedPreferencesUtils loginCache = new SharedPreferencesUtils(getView(), "Rember_Pawwrod");
        loginCache.putString("pasw", LoginUtil.encrypt(password));
    }

    public void saveUserName(String userName) {
        // Same scheme for the user name, under key "username" in "Rember_UserName".
        SharedPreferencesUtils loginCache = new SharedPreferencesUtils(getView(), "Rember_UserName");
        loginCache.putString("username", LoginUtil.encrypt(userName));
    }


    @Override
    public void onLoadBoundRequestCompleted() {
        // Completion and error both cancel the progress dialog, so it closes however the request
        // ends.
        ViewUtil.cancelDialog(getView());
        LogUtil.d("MAIN2", "onCompleted");
    }

    @Override
    public void onLoadBoundRequestError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    @Override
    public void onLoadBoundRequestNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        // A null reply is ignored and shows nothing to the user.
        if (null != receiveDTO) {
            try {
                // Login status is saved before sendClientPhoneInfo, because that request's
                // callbacks finish the screen.
                if (receiveDTO.getMC() == 1000) {
                    String dataStr = CryptoUtil.decrypt(receiveDTO
                            .getContent());
                    Gson gson = new Gson();
                    unionLoginBindReceive = gson.fromJson(dataStr, UnionLoginBindReceive.class);
                    saveLoginStatus(unionLoginBindReceive.getUserID(), unionLoginBindReceive.getUzaiToken());
                    savePassword(password.trim());
                    saveUserName(userName.trim());
                    clientPhoneSubscriber = model.sendClientPhoneInfo(getView(), unionLoginBindReceive.getUserID() + "", this);
                } else if (receiveDTO.getMC() == 2) {
                    String dataStr = CryptoUtil.decrypt(receiveDTO
                            .getContent());
                    Gson gson = new Gson();
                    unionLoginBindReceive = gson.fromJson(dataStr, UnionLoginBindReceive.class);
                    showConfirmDialog(receiveDTO.getMS());
                } else if (receiveDTO.getMC() == 1010) {
                    // Code 1010 shows a fixed toast asking for a verification code and posts what
                    // = 1010 to the activity's handler.
                    DialogUtil.toastForShort(getView(), "请输入验证码");
                    Message message = new Message();
                    message.what = 1010;
                    getView().sendHandlerMessage(message);
                } else if (receiveDTO.getMC() == 1011) {
                    // Code 1011 shows the server message and posts what = 1011.
                    DialogUtil.toastForShort(getView(), receiveDTO.getMS());
                    Message message = new Message();
                    message.what = 1011;
                    getView().sendHandlerMessage(message);
                } else {
                    DialogUtil.toastForShort(getView(), receiveDTO.getMS());
                    // For any other code, what = 1011 is posted only while the image-code layout
                    // is visible, so the activity gets the same signal as a 1011 reply.
                    if (getView().getImgCodeLayout().isShown()) {
                        Message message = new Message();
                        message.what = 1011;
                        getView().sendHandlerMessage(message);
                    }
                }
            } catch (Exception e) {
                // Catches decryption and JSON parsing failures from the branches above.
                alertDialog = ExceptionUtil.handleException(e, getView(), dialog);
            }
        }
    }

    @Override
    public void onUpdateOpenIdCompleted() {
        ViewUtil.cancelDialog(getView());
        LogUtil.d("MAIN2", "onCompleted");
    }

    @Override
    public void onUpdateOpenIdError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    @Override
    public void onUpdateOpenIdNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            // On 1000 this repeats the code 1000 login path, but with the user id and token kept
            // from the earlier code 2 reply.
            if (null != receiveDTO && receiveDTO.getMC() == 1000) {
                savePassword(password.trim());
                saveUserName(userName.trim());
                saveLoginStatus(unionLoginBindReceive.getUserID(),unionLoginBindReceive.getUzaiToken());
                clientPhoneSubscriber=model.sendClientPhoneInfo(getView(),unionLoginBindReceive.getUserID()+"",this);
            } else {
                DialogUtil.toastForShort(getView(), receiveDTO.getMS());
            }
        } catch (Exception e) {
            alertDialog = ExceptionUtil.handleException(e, getView(), dialog);
        }
    }

    @Override
    public void onMSGImgCodeCompleted() {

    }

    /**
     * Unlike the bind callbacks, this does not cancel a progress dialog; it only shows the
     * exception dialog.
     */
    @Override
    public void onMSGImgCodeError(Throwable e) {
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    @Override
    public void onMSGImgCodeNext(ReceiveDTO receiveDTO) {
        // The activity handles the raw image-code reply itself.
        getView().handleImgCodeResponse(receiveDTO);
    }

    @Override
    public void onServiceTimeCompleted() {

    }

    /**
     * Failures are ignored, so serviceTimeRecive keeps its previous value.
     */
    @Override
    public void onServiceTimeError(Throwable e) {

    }

    @Override
    public void onServiceTimeNext(ReceiveDTO receiveDTO) {
        // serviceTimeRecive is replaced only when the code is 1000 and the decrypted content is
        // non-empty.
        if (receiveDTO != null && receiveDTO.getMC() == 1000) {
            try {
                String data = CryptoUtil.decrypt(receiveDTO.getContent());
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    serviceTimeRecive = gson.fromJson(data, ServiceTimeRecive.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertDialog = ExceptionUtil.handleException(e, getView(), dialog);
            }
        }
    }

    @Override
    public void onClientPhoneCompleted() {
        // The completed, error and next callbacks all finish the union login, so the screen closes
        // whatever this request returns.
        getView().finishUnionLogin();
    }

    @Override
    public void onClientPhoneError(Throwable e) {
        getView().finishUnionLogin();
    }

    @Override
    public void onClientPhoneNext(ReceiveDTO receiveDTO) {
        getView().finishUnionLogin();
    }

    /**
     * Expects the service time in the pattern "yyyy-MM-dd HH:mm:ss" and returns 0 when that string
     * is empty or fails to parse; onServiceTimeNext must have stored a reply first.
     */
    public long getServiceTimeMillis() {
        long milliseconds = 0;
        String serviceTime = serviceTimeRecive.getServiceTime();
        if (!TextUtils.isEmpty(serviceTime)) {
            try {
                milliseconds = DateUtil.parseToMillis(serviceTime, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
                alertDialog = ExceptionUtil.handleException(e, getView(), dialog);
            }
        }
        return milliseconds;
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
    }

    private void saveLoginStatus(String uzaiId,String token){
        // Stores uzaiId and token in the private "LoginStatus" preferences; commit writes
        // synchronously, so the values are on disk before the next request starts.
        SharedPreferences loginStatus = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginStatus.edit();
        editor.putString("uzaiId", uzaiId);
        editor.putString("token", token);
        editor.commit();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        if (null != alertDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (null != loginSubscriber) {
            loginSubscriber.unsubscribe();
        }

        if (null != updateOpenIdSubscriber) {
            updateOpenIdSubscriber.unsubscribe();
        }
        if (null != msgCodeSubscriber) {
            msgCodeSubscriber.unsubscribe();
        }
        if (null != serviceTimeSubscriber) {
            serviceTimeSubscriber.unsubscribe();
        }
        if(null != clientPhoneSubscriber){
            clientPhoneSubscriber.unsubscribe();
        }
    }
}
