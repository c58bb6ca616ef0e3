package com.fennemex.app.mvp.module.login.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.FogetPasswordModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.FogetPasswordActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 找回密码第一步：校验手机号是否已注册（type 0），通过后页面进入验证手机
 */
public class FogetPasswordPresenter extends Presenter<FogetPasswordActivity> implements FogetPasswordModel.OnChangPassWordListener {
    private FogetPasswordModel model;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreateView(FogetPasswordActivity view) {
        super.onCreateView(view);
        model = new FogetPasswordModel();
    }

    public void checkMobile(String mobile) {
        subscriber = model.getChangPassWord(getView(), mobile.trim(), "", "", 0, this);
    }

    @Override
    public void onChangPassWordCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onChangPassWordError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), "网络异常，请重试");
    }

    @Override
    public void onChangPassWordNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
                String json = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                CommonResponseField receiver = JSON.parseObject(json, CommonResponseField.class);
                if (receiver.getErrorMessage().getID() == 0) {
                    getView().postToHandler(Message.obtain(null, 0));
                } else if (!TextUtils.isEmpty(receiver.getErrorMessage().getMessage())) {
                    ToastUtil.showToast(getView(), receiver.getErrorMessage().getMessage());
                }
            } else if (receiveDTO != null) {
                ToastUtil.showToast(getView(), receiveDTO.getMS());
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
            ToastUtil.showToast(getView(), "网络异常，请重试");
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
