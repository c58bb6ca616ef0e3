package com.fennemex.app.mvp.module.login.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.PersonalInfoCheckEmailModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.PersonalCheckEmailActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 提交新的邮箱，成功后记入登录信息
 */
public class PersonalCheckEmailPresenter extends Presenter<PersonalCheckEmailActivity> implements PersonalInfoCheckEmailModel.OnCheckEmailListener {
    private PersonalInfoCheckEmailModel model;
    private NetWorksSubscriber subscriber;
    private String email;

    @Override
    protected void onCreateView(PersonalCheckEmailActivity view) {
        super.onCreateView(view);
        model = new PersonalInfoCheckEmailModel();
    }

    public void commitEmail(String email) {
        this.email = email;
        subscriber = model.checkEmail(getView(), this, email);
    }

    @Override
    public void onCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), "提交失败，请重试");
    }

    @Override
    public void onNext(ReceiveDTO s) {
        ViewUtil.cancelDialog(getView());
        try {
            if (s == null || s.getMC() != 1000 || TextUtils.isEmpty(s.getContent())) {
                ToastUtil.showToast(getView(), s == null ? "提交失败，请重试" : s.getMS());
                return;
            }
            String json = DesCipher.desDecrypt(s.getContent());
            LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
            CommonResponseField receiver = JSON.parseObject(json, CommonResponseField.class);
            if (receiver.getErrorMessage().getID() == 0) {
                new SharedPreferencesUtils(getView(), "LoginStatus").putString("Email", email);
                getView().notifySuccess();
            } else if (!TextUtils.isEmpty(receiver.getErrorMessage().getMessage())) {
                ToastUtil.showToast(getView(), receiver.getErrorMessage().getMessage());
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
