package com.fennemex.app.mvp.module.login.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.PersonalCheckPhoneModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.PersonalCheckPhoneActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 更换手机号第一步：向原手机号发送验证码并校验（step 1）
 */
public class PersonalCheckPhonePresenter extends Presenter<PersonalCheckPhoneActivity> implements PersonalCheckPhoneModel.OnUpdateMobileCodeListener,
        PersonalCheckPhoneModel.OnConfirmUpdateMobileListener {
    private static final int STEP_OLD_MOBILE = 1;
    private PersonalCheckPhoneModel model;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreateView(PersonalCheckPhoneActivity view) {
        super.onCreateView(view);
        model = new PersonalCheckPhoneModel();
    }

    public void sendCode(String phone) {
        subscriber = model.getUpdateMobileCode(getView(), phone, "", "", STEP_OLD_MOBILE, this);
    }

    public void verifyCode(String phone, String code) {
        subscriber = model.confirmUpdateMobile(getView(), phone, code, STEP_OLD_MOBILE, this);
    }

    /** 成功返回true，失败时提示接口信息 */
    private boolean succeeded(ReceiveDTO dto) {
        try {
            if (dto == null || dto.getMC() != 1000 || TextUtils.isEmpty(dto.getContent())) {
                ToastUtil.showToast(getView(), dto == null ? "网络异常，请重试" : dto.getMS());
                return false;
            }
            String json = DesCipher.desDecrypt(dto.getContent());
            LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
            CommonResponseField receiver = JSON.parseObject(json, CommonResponseField.class);
            if (receiver.getErrorMessage().getID() == 0) {
                return true;
            }
            if (!TextUtils.isEmpty(receiver.getErrorMessage().getMessage())) {
                ToastUtil.showToast(getView(), receiver.getErrorMessage().getMessage());
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        return false;
    }

    @Override
    public void onUpdateMobileCodeCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onUpdateMobileCodeError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().canSendCode = true;
        getView().resetSendButton();
        ToastUtil.showToast(getView(), "网络异常，请重试");
    }

    @Override
    public void onUpdateMobileCodeNext(ReceiveDTO dto) {
        ViewUtil.cancelDialog(getView());
        if (succeeded(dto)) {
            getView().onCodeSent();
        } else {
            getView().canSendCode = true;
            getView().resetSendButton();
        }
    }

    @Override
    public void onConfirmUpdateMobileCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onConfirmUpdateMobileError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), "网络异常，请重试");
    }

    @Override
    public void onConfirmUpdateMobileNext(ReceiveDTO dto) {
        ViewUtil.cancelDialog(getView());
        if (succeeded(dto)) {
            getView().postMessage(Message.obtain(null, 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
