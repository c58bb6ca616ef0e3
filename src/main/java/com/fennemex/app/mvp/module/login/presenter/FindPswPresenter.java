package com.fennemex.app.mvp.module.login.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.LoginActivity601Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.FindPswActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 找回密码：向手机发送验证码，需要时按接口返回打开图片验证码
 */
public class FindPswPresenter extends Presenter<FindPswActivity> implements LoginActivity601Model.OnLoginMessageCodeListener {
    private LoginActivity601Model model;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreateView(FindPswActivity view) {
        super.onCreateView(view);
        model = new LoginActivity601Model();
    }

    public void sendVerifyCode(String phone, boolean showImgCode, String imgCode, String authCodeType) {
        subscriber = model.sendLoginMessageCode(getView(), phone, showImgCode, imgCode, authCodeType, this);
    }

    @Override
    public void onLoginMessageCodeNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
                String json = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                CommonReceiver receiver = JSON.parseObject(json, CommonReceiver.class);
                if (receiver.getErrorCode() == 200) {
                    getView().startCountdown();
                    return;
                }
                String result = receiver.getJsonResult();
                if (!TextUtils.isEmpty(result) && result.contains("EnableImgCode")) {
                    getView().applyImageCodeConfig(result);
                }
                if (!TextUtils.isEmpty(receiver.getErrorMsg())) {
                    ToastUtil.showToast(getView(), receiver.getErrorMsg());
                }
            } else if (receiveDTO != null) {
                ToastUtil.showToast(getView(), receiveDTO.getMS());
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        getView().canRequestCode = true;
        getView().refreshGetCodeButton();
    }

    @Override
    public void onLoginMessageCodeError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), "网络异常，请重试");
        getView().canRequestCode = true;
        getView().refreshGetCodeButton();
    }

    @Override
    public void onLoginMessageCodeCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
