package com.fennemex.app.mvp.module.login.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.FogetPasswordModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.CheckPhoneActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 找回密码第二步：发送短信校验码（type 1），校验短信校验码（type 2）
 */
public class CheckPhonePresenter extends Presenter<CheckPhoneActivity> {
    // made with the presenter: the screen asks for its data in onCreate, before onCreateView runs
    private final FogetPasswordModel model = new FogetPasswordModel();
    private NetWorksSubscriber subscriber;

    public void sendCheckCode(String phone) {
        subscriber = model.getChangPassWord(getView(), phone, "", "", 1, new StepListener(1));
    }

    public void verifyCode(String phone, String checkCode) {
        subscriber = model.getChangPassWord(getView(), phone, checkCode, "", 2, new StepListener(2));
    }

    private class StepListener implements FogetPasswordModel.OnChangPassWordListener {
        private final int step;

        StepListener(int step) {
            this.step = step;
        }

        @Override
        public void onChangPassWordCompleted() {
            ViewUtil.cancelDialog(getView());
        }

        @Override
        public void onChangPassWordError(Throwable e) {
            ViewUtil.cancelDialog(getView());
            failed("网络异常，请重试");
        }

        @Override
        public void onChangPassWordNext(ReceiveDTO receiveDTO) {
            ViewUtil.cancelDialog(getView());
            try {
                if (receiveDTO == null || receiveDTO.getMC() != 1000 || TextUtils.isEmpty(receiveDTO.getContent())) {
                    failed(receiveDTO == null ? "网络异常，请重试" : receiveDTO.getMS());
                    return;
                }
                String json = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                CommonResponseField receiver = JSON.parseObject(json, CommonResponseField.class);
                if (receiver.getErrorMessage().getID() != 0) {
                    failed(receiver.getErrorMessage().getMessage());
                } else if (step == 1) {
                    getView().showTelHint();
                } else {
                    getView().postMessage(Message.obtain(null, 0));
                }
            } catch (Exception e) {
                LogUtil.i(this, e.toString());
                failed(null);
            }
        }

        private void failed(String msg) {
            if (step == 1) {
                getView().canSendCode = true;
                getView().resetCheckCodeButton();
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(getView(), msg);
            }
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
