package com.fennemex.app.mvp.module.login.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.FogetPasswordModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.ConfirmChangPasswordActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 找回密码第三步：用验证过的手机号和短信校验码设置新密码（type 3）
 */
public class ConfirmChangePasswordPresenter extends Presenter<ConfirmChangPasswordActivity> implements FogetPasswordModel.OnChangPassWordListener {
    private FogetPasswordModel model;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreateView(ConfirmChangPasswordActivity view) {
        super.onCreateView(view);
        model = new FogetPasswordModel();
    }

    public void updatePassword(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showToast(getView(), "密码长度为6-16位");
            return;
        }
        Intent intent = getView().getIntent();
        subscriber = model.getChangPassWord(getView(), intent.getStringExtra("phoneNum"),
                intent.getStringExtra("checkCode"), password, 3, this);
    }

    @Override
    public void onChangPassWordCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onChangPassWordError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), "修改失败，请重试");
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
                    getView().postMessage(Message.obtain(null, 0, receiver.getErrorMessage().getMessage()));
                } else if (!TextUtils.isEmpty(receiver.getErrorMessage().getMessage())) {
                    ToastUtil.showToast(getView(), receiver.getErrorMessage().getMessage());
                }
            } else {
                ToastUtil.showToast(getView(), "修改失败，请重试");
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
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
