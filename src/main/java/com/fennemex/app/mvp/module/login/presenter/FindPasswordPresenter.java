package com.fennemex.app.mvp.module.login.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.FogetPasswordModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.FindPasswordActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 找回（修改）密码：校验手机号（type 0），通过后页面进入验证手机
 */
public class FindPasswordPresenter extends Presenter<FindPasswordActivity> implements FogetPasswordModel.OnChangPassWordListener {
    private FogetPasswordModel model;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreateView(FindPasswordActivity view) {
        super.onCreateView(view);
        model = new FogetPasswordModel();
    }

    public void findPassword(String mobile) {
        subscriber = model.getChangPassWord(getView(), mobile, "", "", 0, this);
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
                    getView().postMessage(Message.obtain(null, 0));
                } else if (!TextUtils.isEmpty(receiver.getErrorMessage().getMessage())) {
                    ToastUtil.showToast(getView(), receiver.getErrorMessage().getMessage());
                }
            } else if (receiveDTO != null) {
                ToastUtil.showToast(getView(), receiveDTO.getMS());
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
