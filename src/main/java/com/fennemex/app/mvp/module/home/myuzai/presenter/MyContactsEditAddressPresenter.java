package com.fennemex.app.mvp.module.home.myuzai.presenter;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditReceiveAddressActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 新增（type 1）或修改（type 2）邮寄地址
 */
public class MyContactsEditAddressPresenter extends Presenter<MyContactsEditReceiveAddressActivity> {
    public MyContacts543Model model;
    private NetWorksSubscriber subscriber;

    public void saveAddress(long id, int intentType, String address, String receiverName, String zipCode, String mobile) {
        final boolean update = intentType == 2;
        ViewUtil.showLoadingDialog(getView());
        subscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                ViewUtil.cancelDialog(getView());
                try {
                    if (result != null && result.getMC() == 1000 && result.getContent() != null && result.getContent().length() > 0) {
                        CommonResponseField response = JSON.parseObject(DesCipher.desDecrypt(result.getContent()), CommonResponseField.class);
                        if (response.getErrorMessage().getID() == 0) {
                            if (update) {
                                getView().onUpdateSuccess();
                            } else {
                                getView().onSaveSuccess();
                            }
                        } else {
                            ToastUtil.showToast(getView(), response.getErrorMessage().getMessage());
                        }
                    } else if (result != null) {
                        ToastUtil.showToast(getView(), result.getMS());
                    }
                } catch (Exception e) {
                    LogUtil.i(this, e.toString());
                    ToastUtil.showToast(getView(), "保存失败，请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ViewUtil.cancelDialog(getView());
                ToastUtil.showToast(getView(), "保存失败，请重试");
            }
        };
        model.saveUpdateAddress(getView(), id, update ? 2 : 1, address, receiverName, zipCode, mobile, subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
