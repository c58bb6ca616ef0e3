package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.MyJiFenModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyJiFenInfoUi;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 我的积分：按会员模板取积分明细，加载成功后才可选择年份
 */
public class MyJifenInfoUiPresenter extends Presenter<MyJiFenInfoUi> implements MyJiFenModel.OnMyJiFenListener {
    private MyJiFenModel model;
    private NetWorksSubscriber subscriber;
    private Dialog loadingDialog;
    private boolean loaded;

    @Override
    protected void onCreateView(MyJiFenInfoUi view) {
        super.onCreateView(view);
        model = new MyJiFenModel();
    }

    public void loadData() {
        if (model == null) {
            model = new MyJiFenModel();
        }
        String templateId = String.valueOf(getView().getIntent().getIntExtra("TemplateID", 0));
        if ("0".equals(templateId)) {
            templateId = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("utourid", "0");
        }
        loadingDialog = ToastUtil.showLoadingDialog(getView());
        subscriber = model.asynLoadData(getView(), templateId, this);
    }

    public boolean canSelectYear() {
        return loaded;
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onMyJiFenCompleted() {
        dismissLoading();
    }

    @Override
    public void onMyJiFenError(Throwable e) {
        dismissLoading();
        getView().postMessage(Message.obtain(null, 2));
    }

    @Override
    public void onMyJiFenNext(ReceiveDTO dto) {
        dismissLoading();
        try {
            if (dto != null && dto.getMC() == 1000 && !TextUtils.isEmpty(dto.getContent())) {
                String json = DesCipher.desDecrypt(dto.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                getView().onDataLoaded(json);
                loaded = true;
                return;
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        getView().postMessage(Message.obtain(null, 2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
